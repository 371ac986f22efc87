/*
 * Shows where one transaction happened inside a page's container, either as a map with a marker or
 * as a street-view panorama. Both views are made up front and are switched only by visibility.
 * bindTransaction picks the transaction's coordinates, or else the subscriber's, and refresh shows
 * that place in both views, or hides the container when neither pair parses. Touches and
 * street-view availability go to two optional listeners and are dropped while a listener is unset.
 */
package com.beltera.mcs.views.transaction.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.beltera.mcs.model.OndotTransaction;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.StreetViewPanoramaView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * The map of a transaction page: where the transaction took place, as a map or as a street view,
 * in the page's map container. The page hears when street view is known to be there or not, and
 * when the map is touched, so that it can stop scrolling and hide its button meanwhile.
 */
public class MapController {

    public enum MapViewType {
        MAP,
        STREET_VIEW
    }

    /**
     * Told on each panorama change whether there is a panorama with links at the place.
     */
    public interface MapReadyListener {
        void setStreetViewVisible(boolean available);
    }

    public interface MapEventListener {
        void setFabVisible(boolean visible);

        void setScrollLocked(boolean locked);
    }

    private static final float ZOOM = 15f;

    private final ViewGroup mapContainer;
    private final MapView mapView;
    private final StreetViewPanoramaView streetView;
    private MapReadyListener mapReadyListener;
    private MapEventListener mapEventListener;
    private MapViewType mapViewType = MapViewType.MAP;
    /**
     * Null until bindTransaction runs, and stays null when neither coordinate pair parses.
     */
    private LatLng location;

    @SuppressLint("ClickableViewAccessibility")
    public MapController(ViewGroup mapContainer, ViewGroup headerContainer, Context context, FragmentManager fragmentManager) {
        this.mapContainer = mapContainer;
        mapView = new MapView(context);
        // Created with no saved state, so neither view restores an earlier camera or panorama.
        mapView.onCreate(null);
        streetView = new StreetViewPanoramaView(context);
        streetView.onCreate(null);
        streetView.setVisibility(View.GONE);
        // Added at indexes 0 and 1, so any views the container already holds come after them in
        // child order.
        mapContainer.addView(mapView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mapContainer.addView(streetView, 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mapContainer.setOnTouchListener((view, event) -> {
            // DOWN and MOVE count as touching; UP, CANCEL and any other action unlock scrolling
            // and show the button again.
            boolean touching = event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_MOVE;
            if (mapEventListener != null) {
                mapEventListener.setScrollLocked(touching);
                mapEventListener.setFabVisible(!touching);
            }
            // Returning false does not consume the event, so the container's own touch handling
            // still runs.
            return false;
        });
    }

    public void setMapReadyListener(MapReadyListener listener) {
        this.mapReadyListener = listener;
    }

    public void setMapEventListener(MapEventListener listener) {
        this.mapEventListener = listener;
    }

    public void bindTransaction(OndotTransaction transaction) {
        location = toLatLng(transaction.getTransactionLatitude(), transaction.getTransactionLongitude());
        if (location == null) {
            location = toLatLng(transaction.getSubscriberLat(), transaction.getSubscriberLong());
        }
        refresh();
    }

    /** Shows the transaction's place again, on the map and in street view. */
    public void refresh() {
        if (location == null) {
            mapContainer.setVisibility(View.GONE);
            return;
        }
        mapContainer.setVisibility(View.VISIBLE);
        // Both views are requested again on every refresh, so a later call re-centres the map and
        // moves the panorama.
        mapView.getMapAsync(this::showLocation);
        streetView.getStreetViewPanoramaAsync(panorama -> {
            // A null place, meaning there is no panorama there, or a place without links reports
            // street view as unavailable.
            panorama.setOnStreetViewPanoramaChangeListener(place -> {
                if (mapReadyListener != null) {
                    mapReadyListener.setStreetViewVisible(place != null && place.links != null);
                }
            });
            // The position is set after the listener, so the change this move causes is reported.
            panorama.setPosition(location);
        });
    }

    private void showLocation(GoogleMap map) {
        // Clearing first leaves a single marker after repeated refreshes.
        map.clear();
        map.addMarker(new MarkerOptions().position(location));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, ZOOM));
    }

    public MapViewType getMapViewType() {
        return mapViewType;
    }

    public void setMapViewType(MapViewType type) {
        mapViewType = type;
        // Exactly one of the two views is visible afterwards; the location is not reloaded here.
        mapView.setVisibility(type == MapViewType.MAP ? View.VISIBLE : View.GONE);
        streetView.setVisibility(type == MapViewType.STREET_VIEW ? View.VISIBLE : View.GONE);
    }

    /** The map view, whose life cycle follows the page's. */
    public MapView e() {
        return mapView;
    }

    private static LatLng toLatLng(String latitude, String longitude) {
        try {
            // parseDouble throws NullPointerException for a null string and NumberFormatException
            // for text like "abc", and either case returns null. LatLng clamps latitude to -90..90
            // and wraps longitude into -180..180 rather than rejecting out-of-range values.
            return new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }
}
