package com.beltera.mcs;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import com.beltera.mcs.constants.ViewConstants;
import com.beltera.mcs.database.FiAssetIdProvider;
import com.beltera.mcs.database.operation.AssetListOperation$IOException;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.simple.JSONValue;

/**
 * Task that stores the asset entries of the response map into the asset provider
 * as {@link ContentValues} before passing the result on.
 * 
 * @see BaseSyncTask
 */
public class TrackableEvent extends BaseSyncTask {	
	
	
	public TrackableEvent(String url, Map<String, Object> listener,ResponseCallback2 listener2) {		
		super();
		this.listener = listener;
		this.listener2 = listener2;
		this.requestUrl = url;
	}
	
	/**
	 * Saves the card mappings and refreshes the cached cards.
	 * @param context the context used for the update
	 */
	private void persistAssets(Context context) {
		try {
			CardCacheUtils.saveCardMappings(ViewConstants.getList(), context);
			CardCacheUtils.refreshCards(context);		
		}  catch (ConcurrentModificationException ce) {
			new ErrorLogger().logError(StringLookup.decodeString("", 15 * 11), StringLookup.decodeString("", -64 - 32), ce);
		} catch (Exception e) {
			
		}
	}
	
	@Override
	protected String syncInBackground(Context... params) {
		try {
			Context c = params[0];
			//Store the asset entries before running the request
			storeAssetEntries(c);
			
			return super.syncInBackground(params);
		} catch (AssetListOperation$IOException e) {
			return null;
		}
	}	
	
	
	@SuppressWarnings("unchecked")
	private void storeAssetEntries(Context context) {
		HashMap<String,Object> assetEntries = null;
		ArrayList<HashMap<String,Object>> assets = null;
		
		String assetGroup ="";
		
		int successId = -1;
		
		SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decrypt(527,""), 0);
		
		if (this.listener == null) return;
		//Entries are only stored when the nested status value is 0
		if (listener.containsKey(StringDecoder.decrypt(-93,""))) successId = Integer.parseInt(((Map)this.listener.get(StringDecoder.decrypt(11,""))).get(StringDecoder.decrypt(6,"")).toString());
		if (successId != 0)return;
			
		//Get the assets from the response map		
		assets = (ArrayList<HashMap<String,Object>>)this.listener.get(StringDecoder.decrypt(5,""));
		
		for (HashMap<String,Object> entries : assets) {
			assetEntries = (HashMap<String,Object>) entries.get(StringDecoder.decrypt(-9,""));
			assetGroup = entries.containsKey(StringDecoder.decrypt(165,"")) && entries.get(StringDecoder.decrypt(261,"")) != null ? (String)entries.get(StringDecoder.decrypt(2585,"")) : context.getString(R.string.app_default_group_id);
			for(String key : assetEntries.keySet()) {
				ContentValues cv = new ContentValues();
				HashMap<String,Object>  values = (HashMap<String, Object>) assetEntries.get(key);
				
				//Value stored in the preferences for this FI token and key
				String assetStatus = prefs.getString(MCSUserModel.getSharedInstance(context).getFiToken() + StringDecoder.decrypt(111,"") + key, "");
				
				if (values != null) {
					String json = JSONValue.toJSONString(values);
					cv.put(StringDecoder.decrypt(19,""), key);
					if (json != null)cv.put(StringDecoder.decrypt(3087,""), json);
					cv.put(StringDecoder.decrypt(6,""), assetGroup);
					cv.put(StringDecoder.decrypt(1581,""), MCSUserModel.getSharedInstance(context).getFiToken());
					cv.put(StringDecoder.decrypt(113,""), Locale.getDefault().getLanguage());
					cv.put(StringDecoder.decrypt(5, ""), assetStatus);
					cv.put(StringDecoder.decrypt(6, ""), (new Date()).getTime());
					context.getContentResolver().insert(FiAssetIdProvider.CONTENT_URI, cv);
				}				

				//Handle the files referenced by this entry
				if (key.equalsIgnoreCase(StringDecoder.decrypt(53,"")) && values != null) {
					processAssetFiles(context,values);
				}

			}
			
			
		}	
		
		persistAssets(context);	
		
	}
	
	/**
	 * Requests every file referenced by the given values that is not cached yet,
	 * skipping card bin images.
	 * @param context the context used for files and preferences
	 * @param values the file values of the entry
	 */
	private void processAssetFiles(Context context, HashMap<String,Object> values) {
		try {
			File cacheDir = new File(context.getFilesDir(), context.getResources().getString(R.string.app_appName_value));
			
			Set<String> keyset = values.keySet();	

			SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decrypt(725,""), 0);
			String baseUrl;
			
			//The path suffix is appended to the base URL when it matches the constant
			if (StringDecoder.decrypt(47 * 21,"").equalsIgnoreCase(AppConfig.getInstance().getPathSuffix())) {
				baseUrl = new StringBuilder().append(prefs.getString(StringDecoder.decrypt(94,""), AppConfig.getInstance().getDefaultBaseUrl())).append(AppConfig.getInstance().getPathSuffix()).toString();
			} else {
				baseUrl = prefs.getString(StringDecoder.decrypt(100,""),AppConfig.getInstance().getDefaultBaseUrl());
			}
			
			for (String key : keyset) {
				boolean cardBin = false;
				if (key.contains(context.getResources().getString(R.string.app_cards_cardImageFront_bin_type_prefix_value))) { 
					cardBin = true;
				}
				
				//Generate the full file path based on the asset value
				String filePath = new StringBuilder().append(baseUrl).append(values.get(key)).toString();
				//Check if we have the file
				if (!hasCachedFile(cacheDir, filePath) && !cardBin) {				
					 EventReporter.getInstance().sendToUrl(StringDecoder.decrypt(41,""),context,null, filePath, null);														
					 
				}
			}
		} catch (Exception e) {
			
		}
		
	}
	
	/**
	 * Checks if the directory has a file named after the hash code of the given path
	 * @param cacheDir the directory to look in
	 * @param assetId the path whose hash code names the file
	 * @return true if the file exists
	 */
	private static boolean hasCachedFile(File cacheDir, String assetId) {
		if (cacheDir == null || assetId == null) return false;
		//Generate hash code and check if we have the file
		String key = String.valueOf(assetId.hashCode());
		File f = new File(cacheDir,key);
		return f.exists();
	}

	@Override
	protected Object doInBackground(Object... args) {
		try {
			return syncInBackground((Context[])args);
		} catch (AssetListOperation$IOException e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		try {
			this.onSyncFinished((String)result);
		} catch (AssetListOperation$IOException e) {
		}
	}
	
	@Override
	protected void onSyncFinished(String result) {
		try {
			if (OnDotAppUtils.isMessageModeEnabled()) {
				this.listener2.onMessage(super.requestUrl);
			} else {
				this.listener2.onSuccess(null,this.listener);
			}
			super.onSyncFinished(result);
		} catch (AssetListOperation$IOException e) {
		}
	}
	

	
}
