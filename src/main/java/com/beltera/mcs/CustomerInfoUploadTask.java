/*
 * A background sync task that writes customer contact data from callerParams into a content
 * provider before running the inherited request. doInBackground saves the data using the first
 * context, then hands over to super.doInBackground. Saving goes ahead only when a status value
 * parses to 0. It then walks a list of maps, collecting one customer value plus address, email and
 * phone entries, and inserts one row in which the three lists are stored as JSON.
 */
package com.beltera.mcs;

import android.content.ContentValues;
import android.content.Context;

import com.google.gson.Gson;
import com.beltera.mcs.database.CustomerInfoChannelProvider;
import com.beltera.mcs.database.operation.CustomerInfoListOperation$NullPointerException;
import com.beltera.mcs.model.MCSUserModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CustomerInfoUploadTask extends BaseSyncTask
{
    /**
     * Any parse failure, whether from a null or a non-numeric string such as "abc", becomes -1,
     * which saveCustomerInfo treats as a failure status.
     */
    private Integer parseIntSafely(String intStr)
    {
        try
        {
            return Integer.parseInt(intStr);
        }
        catch (Exception e)
        {
            return -1;
        }
    }

    public CustomerInfoUploadTask(String url, Map<String, Object> params, Map<String, Object> callerParams, ResponseCallback2 responseCallback)
    {
        // These fields belong to BaseSyncTask, whose doInBackground uses them for the request
        // itself.
        this.params = params;
        this.callerParams = callerParams;
        this.responseCallback = responseCallback;
        this.url = url;

    }

    @Override
    protected String doInBackground(Context... contexts)
    {
        try
        {
            // Requires at least one context. Saving finishes before the inherited request runs,
            // and the caught exception makes the task return null without making the request.
            saveCustomerInfo(contexts[0]);
            return super.doInBackground(contexts);
        }
        catch (CustomerInfoListOperation$NullPointerException e)
        {
            return null;
        }
    }

    private void saveCustomerInfo(Context context)
    {
        if(callerParams!=null)
        {
            // Defaults to -1, so when the status key is absent nothing is saved.
            int status = -1;

            if(callerParams.containsKey(TextDecoder.decode("", 1003)))
                status = parseIntSafely( ((Map)callerParams.get(TextDecoder.decode("", 123)) ).get(TextDecoder.decode("", 5)).toString());

            // Only status 0 continues; -1 from a failed parse, or any other code, returns without
            // saving.
            if(status!=0)
                return;

            // The entry must hold a list of maps; when it is absent, the isEmpty call below throws
            // NullPointerException.
            ArrayList<Map<String, Object>> customerDataList
                    =(ArrayList<Map<String, Object>>) callerParams.get(TextDecoder.decode("", 6));

            Gson gson = new Gson();

            if(!customerDataList.isEmpty())
            {
                ArrayList<Map<String, String>> addrList = new ArrayList<Map<String, String>>();
                ArrayList<Map<String, String>> emailList = new ArrayList<Map<String, String> >();
                ArrayList<Map<String, String>> phoneList = new ArrayList<Map<String, String> >();

                // One ContentValues is shared by all items, so a later put under the same key
                // replaces an earlier one, and the subscriber credential is written again for each
                // item.
                ContentValues values = new ContentValues();

                // Makes sure only the first item that carries the customer value is recorded, even
                // when later items carry one too.
                boolean customerDataSaved = false;

                for(Map<String, Object> item : customerDataList)
                {

                    if(item!=null)
                    {
                        Map<String, Object> itemVal = null;

                        values.put(TextDecoder.decode("", 605), MCSUserModel.getSharedInstance(context)
                                .getUniqueSubscriberCredentials() );

                        if(!customerDataSaved && item.containsKey(TextDecoder.decode("", 97))
                            && item.get(TextDecoder.decode("", -26))!=null  ) {
                            itemVal = (Map<String, Object>) item.get(TextDecoder.decode("", 5)   );

                            if(itemVal.containsKey(TextDecoder.decode("", 649)   )
                                && itemVal.get(TextDecoder.decode("", 104))!=null ) {
                                values.put(TextDecoder.decode("", 3)   ,
                                        itemVal.get(TextDecoder.decode("", 6)).toString());

                                customerDataSaved  =true;
                            }
                        }

                        // Addresses, emails and phones are appended from every item, so with two
                        // items holding one address each, addrList ends up with two entries.
                        if(item.containsKey(TextDecoder.decode("", 104)) && item.get(TextDecoder.decode("", -8))!=null  )
                        {
                            itemVal = (Map<String, Object>) item.get(TextDecoder.decode("", 4));

                            if(  itemVal.containsKey(TextDecoder.decode("", 1071)   )
                                    && itemVal.get(TextDecoder.decode("", 0x1e))!=null ) {
                                addrList.addAll( (List) itemVal.get(TextDecoder.decode("", 5)) );
                            }

                            if(  itemVal.containsKey(TextDecoder.decode("", 0x6)   )
                                    && itemVal.get(TextDecoder.decode("", 0x4f))!=null ) {

                                emailList.addAll( (List) itemVal.get(TextDecoder.decode("", 0x4c9)   ) );
                            }
                        }

                        if(  item.containsKey(TextDecoder.decode("", 0x04)   )
                                && item.get(TextDecoder.decode("", -7))!=null ) {
                            phoneList.addAll( (List) item.get(TextDecoder.decode("", -80)   )  );
                        }
                    }
                }//end for

                    // The lists are serialised only after the loop, so a category with no entries
                    // is stored as the JSON text "[]".
                    values.put(TextDecoder.decode("", 0x83)   ,
                            gson.toJson( phoneList ) );

                //save remaining values after iteration
                values.put(TextDecoder.decode("", 0x38), gson.toJson( addrList));

                values.put( TextDecoder.decode("", 0x58d)  , gson.toJson(emailList) );

                // Exactly one row is inserted per call, and only when customerDataList is not
                // empty.
                context.getContentResolver().insert(CustomerInfoChannelProvider.CUSTOMER_INFO_URI, values);

            }
        }
    }
}
