/*
 * Shows nearby ATM and branch places as markers on a map, and opens a detail popup from which the
 * user can call a place or get directions to it. refreshData inflates the screen, wires the views
 * and calls startSearch, which picks the search criteria from feature flags, starts the
 * asynchronous map setup and launches an OndotBranchLocationSearchTask. The task reports back
 * through the listener callbacks (onLoadingStarted, onLocationFound, onPlacesFound,
 * onGeocodeResponse), and onPlacesFound hands the list to showPlaces to draw it. A marker tap
 * stores selectedPlaceId and runs fetchPlaceDetails over HTTP, and the result reaches
 * showPlaceDetail through deliverPlaceDetail. The flags resultsReady, mapMovedByUser,
 * userInteracted and searchSuppressed decide whether a camera stop after a drag starts a new
 * search and whether results refit the camera.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.webkit.WebViewFeature;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.appdynamics.eumagent.runtime.networkrequests.OkHttp3$Request$Builder$build;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.beltera.mcs.R;
import com.beltera.mcs.DeploymentConfigHolder;
import com.beltera.mcs.MarkerInfoWindowAdapter;
import com.beltera.mcs.location.OndotBranchLocationSearchTask;
import com.beltera.mcs.location.OndotBranchLocationTaskRequest;
import com.beltera.mcs.location.Place;
import com.beltera.mcs.location.PlaceDetailResult;
import com.beltera.mcs.location.PlacesList;
import com.beltera.mcs.model.Help;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.HttpClientHolder;
import com.beltera.mcs.LocationResultListener;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.AppStateHelper;
import com.beltera.mcs.IntegrityChecker;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.NoOpListener;
import com.beltera.mcs.PlacesResultListener;
import com.beltera.mcs.widgets.CustomEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the listener for the search task, the search box's editor action, map taps and
 * camera-idle events, so every result and user gesture comes back through its own callbacks.
 */
public class FindUsActivity extends PasscodeLockActivity implements LocationResultListener, TextView.OnEditorActionListener, PlacesResultListener, GoogleMap.OnMapClickListener, GoogleMap.OnCameraIdleListener {

    /**
     * The request codes let onRequestPermissionsResult tell a phone-call grant apart from a
     * location grant.
     */
    private static final int PERMISSION_CALL = 1;
    private static final int LOCATION_REQUEST_CODE = 101;

    private static final String logTag = "";

    /**
     * Set by the marker click handler in showPlaces, then sent by fetchPlaceDetails as a query
     * parameter, so it must be set before that call.
     */
    private String selectedPlaceId;
    /**
     * startSearch may replace this with a criteria string chosen by feature flags; every search
     * request built in this class carries the current value.
     */
    private String searchCriteria = StringDecryptor.decrypt(301, "");

    TextView atmNameView, atmDescriptionView;
    Button descriptionButton, callButton;
    CustomEditText zipcodeEditText;
    ImageButton clearButton;
    /**
     * Replaced only by a non-null location from onLocationFound or onPlacesFound; showPlaces uses
     * it for the current-location pin, moveToInitialLocation uses it as a fallback, and
     * openDirections uses it as the route origin.
     */
    private Location lastLocation;


    /**
     * Kept in a field so that onRequestPermissionsResult can start the same call intent once the
     * call permission is granted.
     */
    Intent pendingIntent;

    /**
     * Replaced whole by onPlacesFound and cleared before each new search; it may become null if
     * the result list returns null, which is why users check it before clearing.
     */
    List<Place> places = new ArrayList<>();
    private BroadcastReceiver connectivityReceiver;
    RelativeLayout popupLayout;
    private LinearLayout locationDisabledLayout;

    /**
     * 8046 m is about 5 miles; refreshData overwrites it from an integer resource, and it is the
     * radius for typed searches and the zoom basis in onGeocodeResponse.
     */
    private int proximityRange = 8046; // 5 miles

    /**
     * False while a search is loading (onLoadingStarted) and true once onLocationFound runs, so a
     * camera stop during loading never starts another search.
     */
    private boolean resultsReady = false;
    /**
     * Set by dispatchTouchEvent when a drag falls inside the map view; onCameraIdle clears it
     * after acting on it, and typed searches and refreshData reset it.
     */
    private boolean mapMovedByUser = false;
    /**
     * Set by any drag anywhere on screen; while true, showPlaces leaves the camera where the user
     * put it, and an IME search resets it so new results are fitted again.
     */
    private boolean userInteracted = false;
    /**
     * Static, so it lasts across instances; moveToInitialLocation sets it when it falls back to
     * the default coordinates, and nothing in this class sets it back to false.
     */
    private static boolean wideZoom;
    /**
     * Static one-shot flag: when set, the next user-driven camera stop skips its search and clears
     * the flag; refreshData clears it on each rebuild.
     */
    private static boolean searchSuppressed;
    GoogleMap map;
    View mapFragmentView;

    /**
     * Builds the call intent first so it can be started right away when the permission is held, or
     * later from onRequestPermissionsResult after the request dialog.
     */
    private void callPhone(String phone) {
        pendingIntent = new Intent(StringDecryptor.decrypt(5, ""), Uri.parse(StringDecryptor.decrypt(325, "") + phone));
        pendingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without the permission only the request is sent; the call waits for the PERMISSION_CALL
        // result.
        if (ContextCompat.checkSelfPermission(this, StringDecryptor.decrypt(1221, "")) != PackageManager.PERMISSION_GRANTED) {// If Permission not granted
            ActivityCompat.requestPermissions(this,
                    new String[]{StringDecryptor.decrypt(135, "")},
                    PERMISSION_CALL);
        } else {
            startActivity(pendingIntent);
        }
    }

    /**
     * Removes every marker, including the current-location pin; the map arrives asynchronously, so
     * this does nothing before initMap's callback runs.
     */
    private void clearMarkers() {
        if (map != null) {
            map.clear();
        }
    }

    /**
     * Builds a new receiver on each call; onResume registers it and onStop unregisters it and
     * drops the field.
     */
    private void registerConnectivityReceiver() {
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                // Check if GPS ON/OFF
                if (AppStateHelper.isLocationEnabled(FindUsActivity.this)) {
                    if (FindUsActivity.this.locationDisabledLayout != null) {
                        FindUsActivity.this.locationDisabledLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (FindUsActivity.this.locationDisabledLayout != null) {
                        FindUsActivity.this.locationDisabledLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

        };

        // Registered as not exported and with a permission derived from the package name, so only
        // senders holding that permission can reach it.
        registerReceiver(connectivityReceiver, new IntentFilter(StringDecryptor.decrypt(41, "")),
                getPackageName() + StringDecryptor.decrypt(-40, ""), null, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Adds a marker for every place found and fits the camera to them.
     */
    private void showPlaces() {

        logger.log(logTag, StringDecryptor.decrypt(44, "") + places.size());


        // The current-location pin goes first because addCurrentLocationMarker clears every
        // marker; placing it after the loop would wipe the place markers.
        if (lastLocation != null) {
            LatLng currenLocationLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            addCurrentLocationMarker(currenLocationLatLng);
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Place place : places) {

            String category;
            // A place needs a category and coordinates to get a marker; a place with coordinates
            // but no category still widens the camera bounds below.
            if (place.getCategory() != null && place.getGeometry() != null && place.getGeometry().getLocation() != null) {

                double lat = place.getGeometry().getLocation().getLat();
                double lng = place.getGeometry().getLocation().getLng();
                LatLng position = new LatLng(lat, lng);
                MCSUserModel model = MCSUserModel.getSharedInstance(FindUsActivity.this);
                String fiToken = model.getFiToken();
                category = place.getCategory();
                int markerIcon = R.drawable.map_pin_others_atm_icon;

                // The own-ATM icon is used only when the category matches the my-ATM criteria
                // string and the user's token is non-null and differs from a fixed value; every
                // other place keeps the default icon.
                if (category.equalsIgnoreCase(getString(R.string.app_findus_myAtmSearchCriteria_value)) &&
                        fiToken != null && !fiToken.equalsIgnoreCase(StringDecryptor.decrypt(6, ""))) {
                    markerIcon = R.drawable.map_pin_my_atm_icon;
                }

                // The snippet joins place id, address and phone; the click handler below splits it
                // and takes the first piece as selectedPlaceId.
                map.addMarker(new MarkerOptions()
                        .position(position)
                        .title(place.getTitle())
                        .snippet(place.getPlaceId() + "" + place.getAddress() + "" + place.getPhone())
                        .icon(createMarkerIcon(markerIcon))
                        .infoWindowAnchor(0.5f, 0.5f));
            }
            if (place.getGeometry() != null && place.getGeometry().getLocation() != null) {
                LatLng mapCenter = new LatLng(place.getGeometry().getLocation().getLat(),
                        place.getGeometry().getLocation().getLng());
                builder.include(mapCenter);
            }
        }

        // LatLngBounds.Builder.build needs at least one included point, so at least one place must
        // have coordinates; padding is 20 px around the bounds.
        if (!userInteracted) {
            LatLngBounds bounds = builder.build();
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 20));
        }

        // The listener is set again on each call, replacing the previous one.
        map.setOnMarkerClickListener(marker1 -> {// Handle a click event on a marker
            if (marker1 != null && marker1.getSnippet() != null) {
                String snippet = marker1.getSnippet();
                String[] info = snippet.split("");
                selectedPlaceId = info[0];
                fetchPlaceDetails();
            }
            // Returning true consumes the tap, so the map does not show its default info window or
            // move the camera; the detail popup replaces both.
            return true;
        });
    }

    /**
     * Joins the name and description into one content description so a screen reader reads the
     * popup as a single item, then sends events that pull accessibility focus onto it.
     */
    private void updatePopupAccessibility() {
        if (popupLayout != null) {
            popupLayout.setVisibility(View.VISIBLE);
            popupLayout.setContentDescription(
                    atmNameView.getText() + XorStringDecoder.decodeString("", 66) +
                            atmDescriptionView.getText());

            popupLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
            popupLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
        }
    }

    /*
     * Displays or hides progress bar
     */
    private void setProgressVisibility(int visibility) {
        // The progress bar lookup is null-checked because not every layout state contains it.
        if (findViewById(R.id.progressbar) != null) {
            findViewById(R.id.progressbar).setVisibility(visibility);
        }
    }


    /**
     * The map is delivered asynchronously, so map stays null until the callback runs; every other
     * use of map before that point must be guarded or must happen after it.
     */
    private void initMap(boolean isAccessibilityEnabled) {
        SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragmentView = fragment.getView();
        fragment.getMapAsync(googleMap -> {//Manipulates the map once available.

            // The map style is chosen from the app's dark-mode check only when the named WebView
            // feature is supported; otherwise the map keeps its default style.
            if (WebViewFeature.isFeatureSupported(XorStringDecoder.decodeString("", 3))) {
                if (IntegrityChecker.isDarkMode(FindUsActivity.this)) {
                    googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(FindUsActivity.this, R.raw.mapstyle_dark));

                } else {
                    googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(FindUsActivity.this, R.raw.mapstyle_standard));

                }
            }

            map = googleMap;
            map.setOnMapClickListener(FindUsActivity.this);
            map.setOnCameraIdleListener(FindUsActivity.this);

            // Location access is requested only when both location permissions are missing;
            // holding either one turns on the my-location layer.
            if (ContextCompat.checkSelfPermission(FindUsActivity.this, XorStringDecoder.decodeString("", 675)) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(FindUsActivity.this,
                            XorStringDecoder.decodeString("", 12)) != PackageManager.PERMISSION_GRANTED) {
                String[] permissionNeeded = new String[1];

                permissionNeeded[0] = XorStringDecoder.decodeString("", 22);
                ActivityCompat.requestPermissions(FindUsActivity.this, permissionNeeded, LOCATION_REQUEST_CODE);
            } else {
                map.setMyLocationEnabled(true);
            }
            map.setInfoWindowAdapter(new MarkerInfoWindowAdapter(FindUsActivity.this, map));
            map.getUiSettings().setMyLocationButtonEnabled(true);
            map.getUiSettings().setZoomControlsEnabled(false);
            // Centers the camera once the map exists; calls made earlier from startSearch ran with
            // a null map and moved nothing.
            moveToInitialLocation();
        });

        // Looks up the map's built-in location button by its view tag, drops its align-top rule
        // and sets an 80dp top margin; any failure is only logged and the button keeps its default
        // place.
        try {
            View locationButton = fragment.getView().findViewWithTag(XorStringDecoder.decodeString("", 72));
            if (locationButton != null) {
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
                rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                rlp.setMargins(0, (int) getResources().getDimension(R.dimen.dim_80dp), 0, 0);
            }
        } catch (Exception e) {
            logger.log(XorStringDecoder.decodeString("", 663), e.getMessage(), e);
        }
    }

    /**
     * Dismisses and drops any leftover progress dialog, picks the criteria, starts the map and,
     * when location services are on, runs a current-area search.
     */
    private void startSearch(boolean isAccessibilityEnabled) {
        try {
            if (this.progressDialog != null) {
                if (this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
            }
        } catch (Exception e) {
            logger.logError(XorStringDecoder.decodeString("", 3), e.getMessage());
        } finally {
            this.progressDialog = null;
        }
        zipcodeEditText.setOnEditorActionListener(this);
        // The feature-flag branches are checked in order and the first match wins; when none
        // match, searchCriteria keeps its current value.
        if (FeatureFlagStore.getInstance(this.getApplicationContext()).isFeatureEnabled(XorStringDecoder.decodeString("", 441))
                && !FeatureFlagStore.getInstance(this.getApplicationContext()).isFeatureEnabled(XorStringDecoder.decodeString("", 24))) {
            searchCriteria = getString(R.string.app_findus_myAtmSearchCriteria_value);
        } else if (!FeatureFlagStore.getInstance(this.getApplicationContext()).isFeatureEnabled(XorStringDecoder.decodeString("", 3))
                && FeatureFlagStore.getInstance(this.getApplicationContext()).isFeatureEnabled(XorStringDecoder.decodeString("", 88))) {
            searchCriteria = getString(R.string.app_findus_allAtmSearchCriteria_value);
        } else if (FeatureFlagStore.getInstance(this.getApplicationContext()).isFeatureEnabled(XorStringDecoder.decodeString("", -30))
                && FeatureFlagStore.getInstance(this.getApplicationContext()).isFeatureEnabled(XorStringDecoder.decodeString("", -29))) {
            searchCriteria = getString(R.string.app_findus_allAtmSearchCriteria_value);
        }

        logger.log(logTag, XorStringDecoder.decodeString("", 156));
        logger.log(logTag, XorStringDecoder.decodeString("", 4) + searchCriteria);


        initMap(isAccessibilityEnabled);

        // With location services off no search starts; the banner is shown and the camera is moved
        // to a fallback spot once the map exists.
        if (!AppStateHelper.isLocationEnabled(this)) {
            locationDisabledLayout.setVisibility(View.VISIBLE);
            moveToInitialLocation();
        } else {
            locationDisabledLayout.setVisibility(View.GONE);
            // An empty zip code plus the permission flag asks the task to search around the device
            // location within proximityRange meters.
            OndotBranchLocationTaskRequest request =
                    new OndotBranchLocationTaskRequest(searchCriteria, "",
                            isAccessibilityEnabled, proximityRange);

            new OndotBranchLocationSearchTask(this, isAccessibilityEnabled)
                    .execute(request);
        }

    }

    @Override
    public void setupLayout() {
    }

    /**
     * Static setter for the zoom choice in moveToInitialLocation: zoom 3 when true, 10 when false.
     */
    public static void setWideZoom(boolean wideZoom) {
        FindUsActivity.wideZoom = wideZoom;
    }

    /**
     * Static setter; when true, the next user-driven camera stop skips its search.
     */
    public static void setSearchSuppressed(boolean suppressed) {
        FindUsActivity.searchSuppressed = suppressed;
    }

    /**
     * Rebuilds the whole screen each time: inflates the layout, reloads the range, resets the move
     * and suppression flags, rewires the views and starts a new search.
     */
    @Override
    public void refreshData() {
        super.refreshData();
        View parentView = ((LayoutInflater) this
                .getSystemService(StringDecryptor.decrypt(62, ""))).inflate(
                R.layout.branch_location_search2, null);

        // set the parent view as the inflated layout for this activity
        setPageView(parentView);

        proximityRange = this.getResources().getInteger(R.integer.app_findus_proximityRange_value);


        setSearchSuppressed(false);
        mapMovedByUser = false;
        this.getSharedPreferences(StringDecryptor.decrypt(533, ""), Context.MODE_PRIVATE)
                .getInt(StringDecryptor.decrypt(5, ""), 0);

        zipcodeEditText = (CustomEditText) this.findViewById(R.id.branch_location_search_edittext_zipcodesearch);
        clearButton = (ImageButton) this.findViewById(R.id.clear_text);
        clearButton.setAccessibilityTraversalAfter(R.id.branch_location_search_edittext_zipcodesearch);
        final TextWatcher watcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // The clear button is visible only while the search box holds text.
                    OnDotAppUtils.setViewVisible(s.length() > 0, clearButton);
                } catch (FindUsActivity$ArrayOutOfBoundsException e) {
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        };
        zipcodeEditText.addTextChangedListener(watcher);

        // Clearing empties the box, hides the button and moves both input and accessibility focus
        // back to the search box.
        InstrumentationCallbacks.setOnClickListenerCalled(clearButton, v -> {
            zipcodeEditText.setText("");
            clearButton.setVisibility(View.GONE);
            zipcodeEditText.requestFocus();
            zipcodeEditText.setFocusable(true);
            zipcodeEditText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

            zipcodeEditText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        });

        locationDisabledLayout = (LinearLayout) this.findViewById(R.id.app_global_locationServiceDisable_text_msg);
        callButton = (Button) this.findViewById(R.id.btn_call);
        descriptionButton = (Button) this.findViewById(R.id.btn_description);
        atmNameView = (TextView) this.findViewById(R.id.tv_atm_name);
        atmDescriptionView = (TextView) this.findViewById(R.id.tv_atm_description);
        popupLayout = (RelativeLayout) this.findViewById(R.id.rl_popup);
        // The popup stays hidden until showPlaceDetail fills and shows it.
        popupLayout.setVisibility(View.INVISIBLE);

        // The popup hides itself whenever its focus changes.
        InstrumentationCallbacks.setOnFocusChangeListenerCalled(popupLayout, (v, event) -> {
            try {
                popupLayout.setVisibility(View.GONE);
            } catch (FindUsActivity$ArrayOutOfBoundsException e) {
            }
        });

        // The second title-bar flag is true only when the launching intent carries an extra equal
        // to 1; a missing extra reads as -1.
        configureTitleBar(true, this.getIntent().getIntExtra(StringDecryptor.decrypt(40, ""), -1) == 1,
                false, this.getString(R.string.app_findus_findUsTitle_text));

        // The search uses the device location only when the location permission is already held.
        startSearch(ContextCompat.checkSelfPermission(this,
                StringDecryptor.decrypt(58, "")) == PackageManager.PERMISSION_GRANTED);
        titleText2.requestFocus();

        // Screen-reader order runs title, then the left icon when visible, then the search box.
        if (imageLeft.getVisibility() == View.VISIBLE) {
            imageLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);
            zipcodeEditText.setAccessibilityTraversalAfter(R.id.titlebar_icon_left);

        } else {
            zipcodeEditText.setAccessibilityTraversalAfter(R.id.titlebar_text);
        }
    }


    /**
     * Runs for every drag on screen: any move sets userInteracted, and mapMovedByUser becomes true
     * only when the touch lies inside the map.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            Rect hitRect = new Rect();
            int[] googleMapDrawingRectParentLocation = new int[2];
            int statusBarOffset;

            mapFragmentView.getDrawingRect(hitRect);
            mapFragmentView.getLocationInWindow(googleMapDrawingRectParentLocation);
            statusBarOffset = googleMapDrawingRectParentLocation[1];

            // The touch y is shifted by the map's window offset into the map's own rectangle; for
            // a map starting at window y 200, a touch at y 350 tests y 150.
            mapMovedByUser = hitRect.contains((int) ev.getX(), (int) ev.getY() - statusBarOffset);
            userInteracted = true;
        }   // if
        return super.dispatchTouchEvent(ev);
    }   // dispatchTouchEvent


    /**
     * Returns a search radius in meters from the visible map, or 0 when the map is not ready.
     */
    public double getVisibleRadius() {
        /*
         * get the visible region and use the UL and LR corners to calculate the
         * distance between the two points
         */
        double proposedRadius = 0;

        if (map != null) {
            VisibleRegion vRegion = map.getProjection().getVisibleRegion();

            float[] distBetweenULAndLR = new float[3];
            // The two points measured are the top-left and top-right corners, so the radius is
            // half the width of the visible top edge.
            Location.distanceBetween(vRegion.farLeft.latitude,
                    vRegion.farLeft.longitude,
                    vRegion.farRight.latitude,
                    vRegion.farRight.longitude, distBetweenULAndLR);
            /*
             * use half the distance between UL and LR as the proposed radius.
             * The proposed radius is actually based on the assumption that
             * users are looking for all the places that are visible on the map.
             * Places between the visible area and the corners of the visible
             * region are ignored.
             */
            proposedRadius = distBetweenULAndLR[0];
        }
        // For example a 20000 m top edge gives 10000 m; the result never exceeds 800450 m.
        proposedRadius = proposedRadius / 2.0;
        return proposedRadius > 800450 ? 800450
                : proposedRadius;
    }

    /**
     * Back closes the drawer first, then the detail popup, and leaves the screen only when neither
     * is open.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer();
        } else if (popupLayout.getVisibility() == View.VISIBLE) {
            popupLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Starts a new search only when the last one has finished and the camera stopped after a drag
     * inside the map; the move flag is cleared first so one drag triggers at most one search.
     */
    @Override
    public void onCameraIdle() {
        CameraPosition cameraPos = map.getCameraPosition();
        logger.log(logTag, StringDecryptor.decrypt(38, ""));
        if (resultsReady && mapMovedByUser) {
            mapMovedByUser = false;
            // A pending suppression uses up this camera stop and is cleared, so the following drag
            // searches again.
            if (searchSuppressed) {
                setSearchSuppressed(false);
            } else {
                if (places != null)
                    places.clear();
                clearMarkers();
                logger.log(logTag, StringDecryptor.decrypt(115,
                        "") + searchCriteria + StringDecryptor.decrypt(4, "") + cameraPos.target.toString());
                // The search is centered on the camera target with a radius from getVisibleRadius,
                // so results match what is on screen.
                OndotBranchLocationTaskRequest request = new OndotBranchLocationTaskRequest(searchCriteria,
                        cameraPos.target, false, (int) getVisibleRadius());

                new OndotBranchLocationSearchTask(this, true).execute(request);
            }
        }   // if

        // Hides the location-disabled banner again whenever location services are on after the
        // camera settles.
        if (AppStateHelper.isLocationEnabled(this)) {
            if (locationDisabledLayout != null)
                locationDisabledLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles the layout's views, then unregisters the inherited screen receiver if one is
        // set.
        OnDotAppUtils.recycleView(findViewById(R.id.branch_location_parent_layout));

        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }

    }

    /**
     * An empty search box means a search around the device location, but only when the permission
     * is held; otherwise the typed text is sent as is.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String inputZipcode = zipcodeEditText.getText().toString();
        boolean isCurrentLocation = inputZipcode == null || inputZipcode.length() <= 0;
        if (ContextCompat.checkSelfPermission(this,
                StringDecryptor.decrypt(11, "")) != PackageManager.PERMISSION_GRANTED) {
            isCurrentLocation = false;
        }


        // Only the IME search action triggers a search; the flags are reset so the new results
        // refit the camera.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (places != null)
                places.clear();

            mapMovedByUser = false;
            userInteracted = false;

            clearMarkers();
            OndotBranchLocationTaskRequest request = new OndotBranchLocationTaskRequest(searchCriteria, inputZipcode,
                    isCurrentLocation, proximityRange);
            new OndotBranchLocationSearchTask(this, isCurrentLocation).execute(request);
            logger.log(logTag, StringDecryptor.decrypt(105, "") + searchCriteria + StringDecryptor.decrypt(136, "") + inputZipcode);
        }
        // Returning false lets the framework's default editor-action handling run as well.
        return false;
    }

    @Override
    protected void onPostResume() {
        try {

            // Accessibility focus is scheduled 2000 ms later so the rebuilt layout is in place
            // before focus moves.
            super.onPostResume();
            /*
             * schedule accessibility focus after a delay
             */
            super.scheduleAccessibilityFocus(2000L);
        } catch (FindUsActivity$ArrayOutOfBoundsException e) {
        }
    }


    /**
     * Results are routed by request code; an empty grant array, as when the request is cancelled,
     * counts as a denial.
     */
    @Override
    @SuppressLint("Override")
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PERMISSION_CALL: {
                // On a call grant the stored pendingIntent is started; on denial a short toast is
                // shown.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { //Call PhoneNumber
                    startActivity(pendingIntent);
                } else {
                    Toast.makeText(this, XorStringDecoder.decodeString("", 245), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case LOCATION_REQUEST_CODE: //Location Permission
                // A location grant reruns startSearch with the device location enabled; exceptions
                // from it are ignored.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        startSearch(true);
                    } catch (Exception ex) {
                    }
                }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration here pairs with the removal in onStop.
        registerConnectivityReceiver();
        /*
         * set the help id every time the screen resumes
         */
        Help.getSharedInstance().setOpId(this.getString(R.string.helpid_find_us));

        // Shows or hides the location banner to match current location state each time the screen
        // resumes.
        if (AppStateHelper.isLocationEnabled(this)) {
            if (locationDisabledLayout != null)
                locationDisabledLayout.setVisibility(View.GONE);
        } else {
            if (locationDisabledLayout != null)
                locationDisabledLayout.setVisibility(View.VISIBLE);
            logger.log(logTag, XorStringDecoder.decodeString("", 3));
        }
        this.onPostResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter screen_filter = new IntentFilter();
        screen_filter.addAction(XorStringDecoder.decodeString("", 6));
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
    }

    /**
     * Static entry point that forwards a detail result to the given activity's showPlaceDetail.
     */
    static void deliverPlaceDetail(FindUsActivity activity, PlaceDetailResult placeResult) {
        try {
            activity.showPlaceDetail(placeResult);
        } catch (FindUsActivity$ArrayOutOfBoundsException e) {
        }
    }

    /**
     * Disables the search box and shows progress while a search runs; clearing resultsReady stops
     * camera-idle searches until onLocationFound.
     */
    @Override
    public void onLoadingStarted() {
        resultsReady = false;
        zipcodeEditText.setEnabled(false);
        setProgressVisibility(View.VISIBLE);
    }

    /**
     * Ends the loading state; when the place list is empty it shows a message dialog, choosing the
     * no-location text only for one specific result message.
     */
    @Override
    public void onLocationFound(String resultMessage, Location location) {
        try {
            if (location != null)
                lastLocation = location;
            resultsReady = true;
            zipcodeEditText.setEnabled(true);
            setProgressVisibility(View.GONE);
            String dialogText = this.getString(R.string.app_findus_noSearchResultFound_text);
            if (resultMessage != null && resultMessage.equalsIgnoreCase(XorStringDecoder.decodeString("", 54))) {
                dialogText = this.getString(R.string.app_findus_noLocationFound_text);
            }
            // A null list shows no dialog; the camera returns to the initial spot only when the
            // user has not dragged the map.
            if (places != null && places.isEmpty()) {
                if (!mapMovedByUser) {
                    moveToInitialLocation();
                }
                showConfirmDialog((NoOpListener) null, this.getString(R.string.app_appName_value), dialogText,
                        this.getString(R.string.app_global_ok_text), (String) null, (String) null);
            }
        } catch (FindUsActivity$ArrayOutOfBoundsException e) {
        }
    }


    /**
     * Replaces the list with the result; markers are drawn only when it holds at least one place.
     */
    @Override
    public void onPlacesFound(PlacesList places, Location location) {
        if (location != null) {
            lastLocation = location;
        }
        this.places = places.getPlaces();
        if (this.places != null && !this.places.isEmpty()) {
            showPlaces();
        }
    }

    /**
     * Fills the popup from the detail; with a phone number the description is followed by a space
     * and the number and the call button is shown, otherwise the description stands alone and the
     * call button is hidden.
     */
    private void showPlaceDetail(PlaceDetailResult placeResult) {

        if (atmNameView != null && placeResult.getDetail() != null && placeResult.getDetail().getName() != null) {
            atmNameView.setText(placeResult.getDetail().getName());
        }

        if (placeResult.getDetail() != null) {
            if (placeResult.getDetail().getPhone() != null) {
                atmDescriptionView.setText(new StringBuilder().append(placeResult.getDetail().getDescription()).append(" ").append(placeResult.getDetail().getPhone()).toString());
                OnDotAppUtils.setViewVisible(true, callButton);
            } else {
                if (placeResult.getDetail().getDescription() != null) {
                    atmDescriptionView.setText(placeResult.getDetail().getDescription());
                }
                OnDotAppUtils.setViewVisible(false, callButton);

            }
        }
        if (popupLayout != null) {
            popupLayout.setVisibility(View.VISIBLE);
        }
        updatePopupAccessibility();

        // The click handlers are set again on each call, so the call and directions buttons always
        // act on the latest detail.
        if (callButton != null) {
            InstrumentationCallbacks.setOnClickListenerCalled(callButton, v -> {
                try {
                    callPhone(placeResult.getDetail().getPhone());
                } catch (FindUsActivity$ArrayOutOfBoundsException e) {
                }
            });
        }

        if (descriptionButton != null) {
            InstrumentationCallbacks.setOnClickListenerCalled(descriptionButton, v -> {
                try {
                    openDirections(placeResult);
                } catch (FindUsActivity$ArrayOutOfBoundsException e) {
                }
            });
        }
    }

    @Override
    public void onProgressChanged(boolean isVisible) {
    }

    /**
     * A map tap hides the keyboard and the popup.
     */
    @Override
    public void onMapClick(LatLng point) {
        hideKeyboard(zipcodeEditText);

        popupLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Method to create a bitmap from a drawable resource for map markers.
     */

    private BitmapDescriptor createMarkerIcon(int drawableResId) {
        final Drawable markerDrawable = this.getDrawable(drawableResId);

        int height = markerDrawable.getMinimumHeight();
        int width = markerDrawable.getMinimumWidth();
        markerDrawable.setBounds(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        markerDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);

    }

    /**
     * Asks for the best enabled provider and returns its last fix; it returns null when the
     * manager or the provider is missing or the provider has no fix.
     */
    private Location getLastKnownLocation() {
        LocationManager manager = (LocationManager)
                getSystemService(StringDecryptor.decrypt(837, ""));
        String provider = manager == null ? null : manager.getBestProvider(new Criteria(), true);

        if (manager != null) {
            if (ContextCompat.checkSelfPermission(this, StringDecryptor.decrypt(159, "")) != PackageManager.PERMISSION_GRANTED) {
                ContextCompat.checkSelfPermission(this, StringDecryptor.decrypt(78, ""));
            }
        }
        return provider == null ? null : manager.getLastKnownLocation(provider);
    }

    /**
     * Shows the loading UI, builds the detail URL with the configured API key, selectedPlaceId and
     * a fixed third parameter, and enqueues the request; enqueue returns at once and the callback
     * receives the response.
     */
    public void fetchPlaceDetails() {

        showProgressBanner(1, 1, 0, null);
        showLoadingDialog(this);
        OkHttpClient client = HttpClientHolder.getClient();
        Call call;

        String url = StringDecryptor.decrypt(6, "");
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        urlBuilder.addQueryParameter(StringDecryptor.decrypt(3, ""), DeploymentConfigHolder
                .getInstance().getConfiguration().getGoogleAPIKey());
        urlBuilder.addQueryParameter(StringDecryptor.decrypt(79, ""), selectedPlaceId);
        urlBuilder.addQueryParameter(StringDecryptor.decrypt(165, ""), StringDecryptor.decrypt(3021, ""));
        url = urlBuilder.build().toString();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder = requestBuilder.url(url);

        OkHttp3$Request$Builder$build.Enter(requestBuilder);
        Request request = requestBuilder.build();

        call = client.newCall(request);
        call.enqueue(new FindUsActivity$PlaceDetailsCallback(this));
    }

    /**
     * The camera target comes from the last known device location when the permission is held,
     * else from lastLocation, else from the default coordinates, and only the default case sets
     * wideZoom.
     */
    private void moveToInitialLocation() {
        LatLng cameraLatLng = null;
        if (ContextCompat.checkSelfPermission(this, XorStringDecoder.decodeString("", -52)) == PackageManager.PERMISSION_GRANTED) {
            // With the permission held and no last known fix, the target stays null and the camera
            // does not move.
            Location location = getLastKnownLocation();
            if (location != null) {
                cameraLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            }
        } else if (lastLocation != null) {
            cameraLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        } else {
            // The default coordinates are stored as integers in millionths of a degree, so
            // 40000000 becomes 40.0.
            double lat = Integer.parseInt(this.getString(R.string.app_findus_defaultLatitude_value)) / 1E6;
            double lon = Integer.parseInt(this.getString(R.string.app_findus_defaultLongitude_value)) / 1E6;
            setWideZoom(true);
            cameraLatLng = new LatLng(lat, lon);
        }
        if (map != null && cameraLatLng != null) {
            if (wideZoom) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(cameraLatLng, 3.0f));
            } else {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(cameraLatLng, 10.0f));
            }
            addCurrentLocationMarker(cameraLatLng);
        }
    }

    /**
     * Clears every marker and then adds the current-location pin; a (0, 0) position is treated as
     * no location and gets no pin, and map must already be set.
     */
    private void addCurrentLocationMarker(LatLng cameraLatLng) {
        clearMarkers();
        if (cameraLatLng != null && (cameraLatLng.latitude != 0.0 || cameraLatLng.longitude != 0.0)) {
            map.addMarker(new MarkerOptions().
                    draggable(false).
                    icon(this.createMarkerIcon(R.drawable.findus_current_location_pin_icon)).
                    position(cameraLatLng)
            );
        }
    }

	/**
	 * When the status field matches the expected value, reads longitude and latitude from the
	 * first result and centers the camera at a zoom that fits proximityRange; otherwise it falls
	 * back to moveToInitialLocation.
	 */
	@Override
	public void onGeocodeResponse(JSONObject response, String sourceAddress) {
		boolean isResultAvailable = false;
		if (response != null) {
			try {
				isResultAvailable = response.getString(StringDecryptor.decrypt(43, "")).equals(StringDecryptor.decrypt(10, ""));
			} catch (JSONException e) {
				logger.logError(StringDecryptor.decrypt(5, ""), e.getMessage());
			}
		}

		if (isResultAvailable) {
			try {
				JSONObject longitudeSource = ((JSONArray) response.get(StringDecryptor.decrypt(4, ""))).getJSONObject(0)
						.getJSONObject(StringDecryptor.decrypt(5, ""))
						.getJSONObject(StringDecryptor.decrypt(-81, ""));
				double lng = longitudeSource.getDouble(StringDecryptor.decrypt(204, ""));

				JSONObject latitudeSource = ((JSONArray) response.get(StringDecryptor.decrypt(6, ""))).getJSONObject(0)
						.getJSONObject(StringDecryptor.decrypt(1225, ""))
						.getJSONObject(StringDecryptor.decrypt(4, ""));
				double lat = latitudeSource.getDouble(StringDecryptor.decrypt(-74, ""));

				LatLng cameraLatLng = new LatLng(lat, lng);
				// Any parse failure or null map on this path is ignored, leaving the camera where
				// it was.
				map.moveCamera(CameraUpdateFactory.newLatLngZoom(cameraLatLng, computeZoomForDistance(proximityRange)));
			} catch (Exception e) {
			}
		} else {
			moveToInitialLocation();
		}
	}

	/**
	 * Computes the optimal zoom level for displaying all the content included
	 * within a circular area whose radius is given in meters.
	 *
	 */
	private byte computeZoomForDistance(double distInMeters) {
		double equator = 3.98416E7;
		double zoom = Math.log(equator / distInMeters);
		zoom /= Math.log(2.0);

		// final zoom level is kept between 1 and 16
		byte zoomLevel = (byte) (int) Math.round(zoom + 1.0);
		return zoomLevel > 16 ? (byte) 16
				: zoomLevel < 1 ? (byte) 1 : zoomLevel;
	}

	/**
	 * Builds a directions URI from the place's formatted address and the last known latitude and
	 * longitude, and views it with an intent; without lastLocation it opens the
	 * directions-not-available page instead, and the detail must be non-null.
	 */
	private void openDirections(PlaceDetailResult placeResult) {

	    Intent intent;

		if (lastLocation != null) {
			StringBuilder directionsUrl = new StringBuilder();

			directionsUrl.
					append(StringDecryptor.decrypt(13, "")).
					append(placeResult.getDetail().formattedAddress).
					append(StringDecryptor.decrypt(61, "")).
					append(lastLocation.getLatitude());
			directionsUrl.
					append("").
					append(lastLocation.getLongitude());

			intent = new Intent(StringDecryptor.decrypt(-14, ""),
					Uri.parse(directionsUrl.toString()));
			startActivity(intent);
		} else {
			openPage(getString(R.string.directions_not_available), false);
		}
	}


}
