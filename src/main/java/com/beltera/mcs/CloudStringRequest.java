/*
 * Volley StringRequest that sends a fixed string body and adds four headers built from string
 * resources, the shared MCSUserModel token and the configuration held by DeploymentConfigHolder.
 * The listener and error listener pass to StringRequest unchanged, so responses arrive as plain
 * strings.
 */
package com.beltera.mcs;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.beltera.mcs.http.CloudVolleyStringRequest$NullPointerException;
import com.beltera.mcs.model.MCSUserModel;

import java.util.HashMap;
import java.util.Map;

public class CloudStringRequest extends StringRequest {

    Context context;
    String body;

    public CloudStringRequest(int method, String url, Context context, String body, VolleyRequestManager.GsonStringResponseListener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.context = context;
        this.body = body;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        try {
            // Encodes with the platform default charset; null is returned only when the caught
            // exception type is thrown.
            return body.getBytes();
        } catch (CloudVolleyStringRequest$NullPointerException unused) {
            return null;
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(Integer.parseInt("") != 0 ? null : StringDecryptor.decrypt(-26, ""), Integer.parseInt("") != 0 ? null : StringDecryptor.decrypt(1785, ""));
        hashMap.put(Integer.parseInt("") != 0 ? null : StringDecryptor.decrypt(85, ""), Integer.parseInt("") != 0 ? null : CryptoHelper.resolveSecret(null, context.getString(R.string.app_mde_cloud_authorization_header), context));
        hashMap.put(Integer.parseInt("") != 0 ? null : StringDecryptor.decrypt(75, ""), Integer.parseInt("") != 0 ? null : MCSUserModel.getSharedInstance(context).getFiToken());
        // Requires DeploymentConfigHolder.init to have run with a non-null configuration, because
        // getInstance returns null before that.
        hashMap.put(StringDecryptor.decrypt(6, ""), DeploymentConfigHolder.getInstance().getConfiguration().getDeploymentToken());
        return hashMap;
    }
}
