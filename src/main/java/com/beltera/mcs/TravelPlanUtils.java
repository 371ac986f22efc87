/*
 * Static helpers that read and write small values in private SharedPreferences and fill a travel
 * plan with its destinations. loadTravelPlanDestinations queries a content provider for the plan's
 * rows using the prefKeys projection and builds one destination per row. It resolves display names
 * through lookupCountryName and lookupStateName, which scan MessageCatalog entry lists of
 * HashMaps. buildUsStateList turns three parallel string-array resources into a list of maps.
 * Preference file names and keys all come from decoded strings.
 */
package com.beltera.mcs;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.beltera.mcs.database.TravelDestinationProvider;
import com.beltera.mcs.model.OndotSubscriberTravelPlan;
import com.beltera.mcs.model.travelplan.TravelPlanDestination;
import com.beltera.mcs.views.travelplan.workflow.TravelPlanHelper$IOException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class TravelPlanUtils {

	// Column projection used when querying the travel destinations of a plan
	static final String[] prefKeys;
	static {
		// If decoding throws TravelPlanHelper$IOException, the exception is swallowed and prefKeys
		// stays null; a content query given a null projection returns all columns.
		String[] keys = null;
		try {
			keys = new String[]{
            StringDecryptor.decrypt(1403, ""),
            StringDecryptor.decrypt(29, ""),
            StringDecryptor.decrypt(-77, "")
			 };
		} catch (TravelPlanHelper$IOException e) {
		}
		prefKeys = keys;
	}

    public static int getPreferenceInt(Context context, int defaultValue) {
    	// Returns defaultValue when the key is absent, but returns 0, not defaultValue, when
    	// decoding a name throws.
    	try {
    		SharedPreferences preferences = context.getSharedPreferences(StringDecryptor.decrypt(-2, ""), Context.MODE_PRIVATE);
    		return preferences.getInt(StringDecryptor.decrypt(4, ""), defaultValue);
    	} catch (TravelPlanHelper$IOException e) {
    		return 0;
    	}
    }
    
    public static void savePreferenceInt(Context context, int value) {
    	SharedPreferences preferences = context.getSharedPreferences(StringDecryptor.decrypt(583, ""), Context.MODE_PRIVATE);
    	// Zero and negative values are never stored: they remove the key instead, and positive
    	// values are written with apply().
    	if (value <= 0) {
    		String emptyStr = "";
    		preferences.edit().remove(StringDecryptor.decrypt(Integer.parseInt(emptyStr) == 0?63:1, emptyStr)).apply();
    	} else {
    		String emptyStr = "";
    		preferences.edit().putInt(StringDecryptor.decrypt(Integer.parseInt(emptyStr) == 0?186:1, emptyStr), value).apply();
    	}
    }    

    /**
     * Return int value from preference using specified key.  In case of error return 0.
     */
    public static int readIntPreference(Context context, String key) {
        int usState = 0;
        SharedPreferences preferences = context.getSharedPreferences(StringDecryptor.decrypt(2035, ""), Context.MODE_PRIVATE);
        // The value is kept as a string and parsed here. For example, a stored "12" gives 12,
        // while "abc" or a missing key, read as the empty default, fails parsing, gets logged with
        // the exception message, and leaves 0.
        String us_state_str = preferences.getString(key, "");
        try
        {
            usState = Integer.parseInt(us_state_str);
        }
        catch(Exception e)
        {
            String emptyStr = "";
            new ErrorLogger().log(StringDecryptor.decrypt(Integer.parseInt(emptyStr)==0?(59 * 61):0, emptyStr), (Integer.parseInt(emptyStr)==0?StringDecryptor.decrypt(4, emptyStr):null) + e.getMessage());
        }
        return usState;
    }	

    public static boolean getStoredBoolean(Context context) {
        // Returns false both when the flag is absent and when decoding the file or key name
        // throws.
        try {
			SharedPreferences settings = context.getSharedPreferences(StringDecryptor.decrypt(3, ""), Context.MODE_PRIVATE);
			return settings.getBoolean(StringDecryptor.decrypt(-14, ""), false);
		} catch (TravelPlanHelper$IOException e) {
			return false;
		}
    }

	public static void loadTravelPlanDestinations(final Context context, final OndotSubscriberTravelPlan item, boolean testMode)
	{
		// The query URI is the provider's base string with the plan id appended.
		StringBuilder builder = new StringBuilder();
		String emptyStr = "";  //for junk code
		builder = Integer.parseInt(emptyStr)==0?builder.append(TravelDestinationProvider.e):(builder);
		builder = builder.append(Integer.parseInt(emptyStr)==0?item.getTravelPlanId():emptyStr);

		Uri uri = Integer.parseInt(emptyStr)==0?Uri.parse(builder.toString()):null;
		Cursor cursor = null;
		// In testMode no query runs, so the cursor stays null and the item is left unchanged.
		if (!testMode) {
			cursor = context.getContentResolver().query(uri, prefKeys, null, null, null);
		}
		if (cursor != null) {
			ArrayList<TravelPlanDestination> list = new ArrayList<>();
			// Each row becomes one destination. Reference, country and state ids are read by
			// column name, and names are resolved per row, so every row can cost up to two catalog
			// scans.
			while (cursor.moveToNext()) {
				String travelPlanReferenceId = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(10, "")));
				String countryId = Integer.parseInt(emptyStr)==0?cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(120, ""))):null;
				String stateId = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(119, "")));

				TravelPlanDestination travelPlanDestination = Integer.parseInt(emptyStr)==0?new TravelPlanDestination():null;
				emptyStr = Integer.parseInt(emptyStr)==0?"":emptyStr;
				travelPlanDestination.setTravelPlanReferenceId(travelPlanReferenceId);
				emptyStr = emptyStr!=null?emptyStr:"";
				travelPlanDestination.setCountryId(emptyStr!=null?countryId:null);
				emptyStr = Integer.parseInt(emptyStr)==0?"":emptyStr;
				travelPlanDestination.setCountryName(Integer.parseInt(emptyStr)==0?lookupCountryName(context, travelPlanDestination.getCountryId()):emptyStr);

				emptyStr = emptyStr!=null?emptyStr:"";
				travelPlanDestination.setStateId(Integer.parseInt(emptyStr)==0?stateId:emptyStr);
				String stateName = Integer.parseInt(emptyStr)==0?lookupStateName(context, travelPlanDestination.getStateId()):null;
				// A non-empty state name gets a decoded suffix appended, while an empty or null
				// name passes through unchanged.
				stateName = !StringUtils.isEmpty(stateName)?(stateName + StringDecryptor.decrypt(Integer.parseInt(emptyStr)==0?(49 * 21):0, emptyStr)):stateName;
				travelPlanDestination.setStateName(stateName);

				list.add(travelPlanDestination);
			}
			// Destinations are replaced only when at least one row came back, and the plan's own
			// country fields are copied from the first row only. An empty cursor leaves the item
			// as it was.
			if (!list.isEmpty()) {
				item.setDestinations(list);
				item.setCountryId(list.get(0).getCountryId());
				item.setCountryName(list.get(0).getCountryName());
			}
		}

		// The cursor is closed after the rows are read, whether or not any rows came back.
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}

    public static boolean getStoredFlag(Context context) {
        // Follows the same pattern as getStoredBoolean but uses its own file and key names,
        // returning false when the key is absent or decoding throws.
        try {
			SharedPreferences settings = context.getSharedPreferences(XorStringDecoder.decodeString("", 22), Context.MODE_PRIVATE);
			return settings.getBoolean(XorStringDecoder.decodeString("", 42), false);
		} catch (TravelPlanHelper$IOException e) {
			return false;
		}
    }

    public static String lookupStateName(final Context context, final String stateId)
    {
    	// An empty or null id returns an empty string before the catalog is loaded.
    	if (TextUtils.isEmpty(stateId)) { return ""; }
    	final String appDefaultId = context.getString(R.string.app_default_group_id);

        List<?> list =Integer.parseInt("")==0?MessageCatalog.getInstance().getEntryList(context, StringDecryptor.decrypt(203, ""), StringDecryptor.decrypt(78, ""), appDefaultId):null;
        // Linear scan in which non-HashMap entries are skipped, the id comparison ignores case,
        // and the first match wins. An empty string comes back when nothing matches.
        for (Object object:list) {
            if (!(object instanceof HashMap)) { continue; }

            HashMap<?, ?> map = (HashMap<?, ?>) object;
            if (map.containsKey(StringDecryptor.decrypt(-53, "")) && map.get(StringDecryptor.decrypt(106, "")).toString().equalsIgnoreCase(stateId)) {
                return map.get(StringDecryptor.decrypt(98, "")).toString();
            }
        }
        return "";
    }

    public static List<Object> buildUsStateList(final Context context)
    {
        final String[] stateIdArray =Integer.parseInt("")==0?context.getResources().getStringArray(R.array.usa_state_id):null;
        final String[] stateCodeArray = context.getResources().getStringArray(R.array.usa_state_code);
        final String[] stateNameArray = context.getResources().getStringArray(R.array.usa_state_name);
        List<Object> list = null;

        // A list is built only when the id and name arrays are non-empty and equal in length;
        // otherwise null is returned, not an empty list. The code array is indexed in step, so it
        // must be at least as long as the id array.
        if ((stateIdArray.length > 0) && (stateNameArray.length > 0) && (stateIdArray.length == stateNameArray.length)) {
            list = new ArrayList<Object>();
            for (int i = 0; i < stateIdArray.length; i++) {
            	HashMap<String, String> map =Integer.parseInt("")==0?new HashMap<String, String>():null;
            	// Each map holds one state's id, code and name under three decoded keys, in
            	// resource order.
            	map.put(XorStringDecoder.decodeString("", 6), stateIdArray[i]);
            	map.put(XorStringDecoder.decodeString("", 357), stateCodeArray[i]);
            	map.put(XorStringDecoder.decodeString("", 70), stateNameArray[i]);
                list.add(map);
            }
        }
        return list;
    }

    public static String lookupCountryName(final Context context, final String countryId)
    {
    	final String appDefaultId =Integer.parseInt("")==0?context.getString(R.string.app_default_group_id):"";

        // Same scan as lookupStateName but with no empty-id guard. A null countryId never matches,
        // because equalsIgnoreCase returns false for null, so the result is an empty string after
        // a full scan.
        List<?> list = MessageCatalog.getInstance().getEntryList(context, XorStringDecoder.decodeString("", -22), XorStringDecoder.decodeString("", -35), appDefaultId);
        for (Object object:list) {
            if (!(object instanceof HashMap)) { continue; }

            HashMap<?, ?> map = (HashMap<?, ?>) object;
            Object object1 =Integer.parseInt("")==0?map.get(XorStringDecoder.decodeString("", -54)):null;
            if (object1.toString().equalsIgnoreCase(countryId)) {
                return map.get(XorStringDecoder.decodeString("", 6)).toString();
            }
        }
        return "";
    }
}
