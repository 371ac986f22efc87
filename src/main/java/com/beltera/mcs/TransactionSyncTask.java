/*
 * Turns a status-checked parameter map into rows for the transactions content provider, then runs
 * the base class sync and reports the endpoint to a callback when done. doInBackground casts its
 * arguments to Context values and calls syncInBackground, which runs saveTransactions on the first
 * context before delegating to super.syncInBackground. onPostExecute hands the result to
 * onSyncFinished, which notifies the callback and then the base class. saveTransactions builds one
 * ContentValues per non-empty list entry, may clear stored rows when the new batch is smaller, and
 * bulk-inserts the batch; params, callback and endpoint are set once in the constructor and shared
 * by these steps.
 */
package com.beltera.mcs;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.beltera.mcs.database.OFWTransactionsProvider;
import com.beltera.mcs.database.operation.OfwTransactionListOperation$ParseException;
import com.beltera.mcs.model.MCSUserModel;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class TransactionSyncTask extends BaseSyncTask {

	/**
	 * Stores the inputs in inherited fields; params is the map saveTransactions reads later, and
	 * callback must be a ResponseCallback2 because onSyncFinished casts it back to that type.
	 */
	public TransactionSyncTask(String url, Map<String, Object> data,ResponseCallback2 callback) {
		this.params = data;
		this.callback = callback;
		this.endpoint = url;
	}
	
	@Override
	protected String syncInBackground(Context ... context) {
		// Saving runs before the base sync, so rows built from params reach the provider first; a
		// ParseException from either step yields a null result instead of propagating, and at
		// least one Context is required for context[0].
		try {
			saveTransactions(context[0]);
			return super.syncInBackground(context);
		} catch (OfwTransactionListOperation$ParseException ex) {
			return null;
		}
	}

	@Override
	protected Object doInBackground(Object[] args) {
		try {
			// The args array must hold Context objects for this cast; its first element is the
			// context saveTransactions uses.
			return this.syncInBackground((Context[])args);
		} catch (OfwTransactionListOperation$ParseException ex) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		try {
			// The result may be null when syncInBackground caught a ParseException, and it is
			// passed on unchanged.
			this.onSyncFinished((String)result);
		} catch (OfwTransactionListOperation$ParseException ex) {}
	}
	
	@Override
	protected void onSyncFinished(String result) {
		((ResponseCallback2)this.callback).onMessage(this.endpoint);
		// The callback receives the endpoint string, not the result, and is told before the base
		// class handles the result.
		super.onSyncFinished(result);
	}
	
	/**
	 * Does nothing when params is null or the status code is not 0; responseCode starts at -1, so
	 * a map without the status key stores nothing.
	 */
	@SuppressWarnings("unchecked")
	public void saveTransactions(Context context) {
		
		if( this.params != null ) {
			int responseCode = -1;
		
			// The status is read from a nested map and parsed with Integer.parseInt, so a
			// non-numeric value throws NumberFormatException out of this method.
			if( this.params.containsKey(StringDecryptor.decrypt(171, "")) )
				responseCode = Integer.parseInt(((Map<String,Object>)this.params.get(StringDecryptor.decrypt(123, ""))).get(StringDecryptor.decrypt(38, "")).toString());
			
			// only a response with status code 0 is stored
			if( responseCode == 0 ) {
			
				// A missing list ends the method with nothing deleted or inserted.
				List<Object> metadatas = (List<Object>)this.params.get(StringDecryptor.decrypt(819, ""));
				
				if( metadatas != null ) {
					List<ContentValues> contentValues = new ArrayList<ContentValues>();
					for(Object obj : metadatas) {
	
						Map<String, Object> mapData = (Map<String,Object>)obj;
	
						
						// Null or empty entries add no row, so they do not count toward the batch
						// size used in the delete check below.
						if( mapData == null || mapData.entrySet().iterator().hasNext() == false ) continue;
						
						
						
						ContentValues cv = new ContentValues();
						// Every row is tagged with the current subscriber credentials, the same
						// value later passed as the query's selection argument.
						cv.put(StringDecryptor.decrypt(429, ""), MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
						
						// Each optional column is written as toString() of a map value behind a
						// null check, so an absent or null value simply leaves that column out of
						// the row.
						if( mapData.get(StringDecryptor.decrypt(135, "")) != null ) 		cv.put(StringDecryptor.decrypt(6, ""),  mapData.get(StringDecryptor.decrypt(-70, "")).toString());
						if( mapData.get(StringDecryptor.decrypt(-36, "")) != null ) 		cv.put(StringDecryptor.decrypt(-21, ""), mapData.get(StringDecryptor.decrypt(5, "")).toString());
						if( mapData.get(StringDecryptor.decrypt(1485, ""))!= null ) 		cv.put(StringDecryptor.decrypt(15, ""),mapData.get(StringDecryptor.decrypt(3111, "")).toString());
						if( mapData.get(StringDecryptor.decrypt(-16, "")) != null ) 		cv.put(StringDecryptor.decrypt(-36, ""),	mapData.get(StringDecryptor.decrypt(49, "")).toString());
						if( mapData.get(StringDecryptor.decrypt(41, "")) != null ) {
							
							
							String labelValue = "";
							
							// When this field equals a fixed string, ignoring case, the stored
							// label is another field's value with one substring replaced;
							// otherwise a field's value is stored as is.
							if( mapData.get(StringDecryptor.decrypt(3, "")).toString().equalsIgnoreCase(StringDecryptor.decrypt(3721, "")) ) {
								String valueStr = mapData.get(StringDecryptor.decrypt(5, "")).toString();
								labelValue = valueStr.replace(StringDecryptor.decrypt(75, ""), StringDecryptor.decrypt(833, ""));
							}
							else {
								labelValue = mapData.get(StringDecryptor.decrypt(9, "")).toString();
							}
							cv.put(StringDecryptor.decrypt(1221, ""), labelValue);
						}
						if( mapData.get(StringDecryptor.decrypt(124, ""))!= null ) 		cv.put(StringDecryptor.decrypt(931, ""), mapData.get(StringDecryptor.decrypt(5, "")).toString());
						if( mapData.get(StringDecryptor.decrypt(-43, "")) != null ) 		cv.put(StringDecryptor.decrypt(23, ""), mapData.get(StringDecryptor.decrypt(4, "")).toString());
						if( mapData.get(StringDecryptor.decrypt(149, "")) != null ) 		cv.put(StringDecryptor.decrypt(-12, ""), mapData.get(StringDecryptor.decrypt(2805, "")).toString());
						// This column needs both the key to be present and its value to be
						// non-null.
						if( mapData.containsKey(StringDecryptor.decrypt(164, "")) ) {
							if( mapData.get(StringDecryptor.decrypt(6, "")) != null ) 	cv.put(StringDecryptor.decrypt(-25, ""), mapData.get(StringDecryptor.decrypt(65, "")).toString());
						}
						if( mapData.get(StringDecryptor.decrypt(1357, "")) != null ) {
							String address = mapData.get(StringDecryptor.decrypt(3, "")).toString();
							// Encoding uses the charset name from decrypt; if URLEncoder throws,
							// the unencoded string is stored instead.
							try { address = URLEncoder.encode(address, StringDecryptor.decrypt(2337, "")); } catch (Exception ex) {}
							cv.put(StringDecryptor.decrypt(-105, ""), address);
						}
						if( mapData.get(StringDecryptor.decrypt(1785, "")) != null ) 	cv.put(StringDecryptor.decrypt(4, ""),  mapData.get(StringDecryptor.decrypt(7, "")).toString());
						if( mapData.get(StringDecryptor.decrypt(100, "")) != null ) 		cv.put(StringDecryptor.decrypt(-27, ""),mapData.get(StringDecryptor.decrypt(1045, "")).toString());
						if( mapData.get(StringDecryptor.decrypt(-100, "")) != null ) 		cv.put(StringDecryptor.decrypt(17, ""), mapData.get(StringDecryptor.decrypt(43, "")).toString());
						if( mapData.get(StringDecryptor.decrypt(4, "")) != null ) 		cv.put(StringDecryptor.decrypt(75, ""), mapData.get(StringDecryptor.decrypt(-22, "")).toString());
						if( mapData.get(StringDecryptor.decrypt(65, "")) != null ) 		cv.put(StringDecryptor.decrypt(42, ""), mapData.get(StringDecryptor.decrypt(1925, "")).toString());
						if( mapData.get(StringDecryptor.decrypt(165, "")) != null ) 		cv.put(StringDecryptor.decrypt(3, ""), mapData.get(StringDecryptor.decrypt(46, "")).toString());
						if( mapData.get(StringDecryptor.decrypt(3, "")) != null ) 		cv.put(StringDecryptor.decrypt(37, ""), mapData.get(StringDecryptor.decrypt(4, "")).toString());
						if( mapData.get(StringDecryptor.decrypt(6, "")) != null ) 		cv.put(StringDecryptor.decrypt(1815, ""), mapData.get(StringDecryptor.decrypt(38, "")).toString());
						if( mapData.get(StringDecryptor.decrypt(957, "")) != null ) 		cv.put(StringDecryptor.decrypt(154, ""), mapData.get(StringDecryptor.decrypt(159, "")).toString());
						if( mapData.get(StringDecryptor.decrypt(3, "")) != null ) 		cv.put(StringDecryptor.decrypt(6, ""), mapData.get(StringDecryptor.decrypt(63, "")).toString());
						if( mapData.get(StringDecryptor.decrypt(62, "")) != null ) 		cv.put(StringDecryptor.decrypt(115, ""), mapData.get(StringDecryptor.decrypt(2891, "")).toString());
						if( mapData.get(StringDecryptor.decrypt(5, "")) != null ) 		cv.put(StringDecryptor.decrypt(627, ""), mapData.get(StringDecryptor.decrypt(130, "")).toString());
						if( mapData.get(StringDecryptor.decrypt(5, "")) != null ) 		cv.put(StringDecryptor.decrypt(6, ""),mapData.get(StringDecryptor.decrypt(5, "")).toString());
						
						if( mapData.get(StringDecryptor.decrypt(3, "")) != null ) 		cv.put(StringDecryptor.decrypt(-54, ""), mapData.get(StringDecryptor.decrypt(150, "")).toString());
						if( mapData.get(StringDecryptor.decrypt(46, "")) != null ) 		cv.put(StringDecryptor.decrypt(166, ""), mapData.get(StringDecryptor.decrypt(47, "")).toString());
						if( mapData.get(StringDecryptor.decrypt(6, "")) != null ) 		cv.put(StringDecryptor.decrypt(2915, ""),mapData.get(StringDecryptor.decrypt(1333, "")).toString());
						if( mapData.get(StringDecryptor.decrypt(4, "")) != null ) 		cv.put(StringDecryptor.decrypt(56, ""), mapData.get(StringDecryptor.decrypt(17, "")).toString());
						if( mapData.get(StringDecryptor.decrypt(4, "")) != null ) 		cv.put(StringDecryptor.decrypt(205, ""),mapData.get(StringDecryptor.decrypt(55, "")).toString());
						if( mapData.get(StringDecryptor.decrypt(18, "")) != null ) 		cv.put(StringDecryptor.decrypt(1215, ""), mapData.get(StringDecryptor.decrypt(7, "")).toString());
						if( mapData.get(StringDecryptor.decrypt(6, "")) != null ) 		cv.put(StringDecryptor.decrypt(3, ""), mapData.get(StringDecryptor.decrypt(59, "")).toString());
						if( mapData.get(StringDecryptor.decrypt(187, "")) != null ) 		cv.put(StringDecryptor.decrypt(16, ""), mapData.get(StringDecryptor.decrypt(9, "")).toString());
						if( mapData.get(StringDecryptor.decrypt(4, "")) != null ) 		cv.put(StringDecryptor.decrypt(93, ""), mapData.get(StringDecryptor.decrypt(38, "")).toString());
						if( mapData.get(StringDecryptor.decrypt(58, "")) != null ) 		cv.put(StringDecryptor.decrypt(2601, ""), mapData.get(StringDecryptor.decrypt(55, "")).toString());
						if( mapData.containsKey(StringDecryptor.decrypt(117, "")) ) {
							if( mapData.get(StringDecryptor.decrypt(605, "")) != null ) 	cv.put(StringDecryptor.decrypt(4, ""), mapData.get(StringDecryptor.decrypt(-113, "")).toString());
						}
						
						// Every row gets the current time in milliseconds, taken separately per
						// row, so rows in one batch can differ by a few milliseconds.
						cv.put(StringDecryptor.decrypt(3, ""), (new Date()).getTime());

						contentValues.add(cv);
					}
					
					ContentResolver cr = context.getContentResolver();
					// Counts the stored rows that match the selection for this subscriber; only
					// the count is used, never the column values.
					Cursor cursor = cr.query(OFWTransactionsProvider.e, new String[]{StringDecryptor.decrypt(6, "")}, StringDecryptor.decrypt(6, ""), new String[]{MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials()}, null);
					if( cursor != null ) {
						// Example: 5 stored rows and a batch of 3 triggers the delete, while 3
						// stored and 3 new does not, so rows are cleared only when the new batch
						// is smaller; the delete goes to the provider URI with a suffix appended
						// and no selection.
						if( cursor.getCount() > contentValues.size() ) {
							//delete all records
							StringBuilder builder = new StringBuilder();
							builder.append(OFWTransactionsProvider.e);
							builder.append(StringDecryptor.decrypt(30, ""));
							Uri deleteUri = Uri.parse(builder.toString());
							context.getContentResolver().delete(deleteUri, null, null);
						}
						// The cursor is closed only when the query returned one, after its count
						// has been read.
						cursor.close();
					}
					
					// An empty batch inserts nothing, yet the delete may already have run: with 2
					// stored rows and 0 usable entries, 2 > 0 clears the rows and nothing replaces
					// them.
					if( contentValues.isEmpty() == false ) {
						int size = contentValues.size();
						ContentValues [] cArray = new ContentValues[size];
						cArray = contentValues.toArray(cArray);
						// All rows go to the provider in one bulkInsert call; toArray fills the
						// presized array in list order.
						context.getContentResolver().bulkInsert(OFWTransactionsProvider.e, cArray);
					}
				}
			}
			
		}
		
	}

}
