package com.beltera.mcs;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/** The info window of a branch or ATM pin on the finder's map: the map's own frame around the pin's title and text. */
public class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private final Context context;

    public MarkerInfoWindowAdapter(Context context, GoogleMap map) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        LinearLayout contents = new LinearLayout(context);
        contents.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(marker.getTitle());
        TextView snippet = new TextView(context);
        snippet.setText(marker.getSnippet());
        contents.addView(title);
        contents.addView(snippet);
        return contents;
    }
}
