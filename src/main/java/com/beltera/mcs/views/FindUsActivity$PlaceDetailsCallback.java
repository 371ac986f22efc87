/*
 * Handles the asynchronous OkHttp answer for a tapped place's details. The body is parsed on the
 * callback thread; then, on the UI thread, the loading dialog is closed and, if parsing worked,
 * the detail is handed to FindUsActivity.deliverPlaceDetail.
 */
package com.beltera.mcs.views;

import com.beltera.mcs.location.PlaceDetailResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** Takes the places service's details of the pin the user tapped and shows them on the finder's popup. */
class FindUsActivity$PlaceDetailsCallback implements Callback {

    private final FindUsActivity activity;

    FindUsActivity$PlaceDetailsCallback(FindUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.runOnUiThread(activity::dismissDcsDialog);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        PlaceDetailResult result;
        try {
            // A body that isn't valid JSON gives a null result instead of an exception, so the
            // dialog is still dismissed and nothing is shown.
            result = new PlaceDetailResult(new JSONObject(response.body().string()));
        } catch (JSONException e) {
            result = null;
        }
        // Copied into an effectively final local so the UI-thread lambda can capture it.
        PlaceDetailResult detail = result;
        activity.runOnUiThread(() -> {
            activity.dismissDcsDialog();
            if (detail != null) {
                FindUsActivity.deliverPlaceDetail(activity, detail);
            }
        });
    }
}
