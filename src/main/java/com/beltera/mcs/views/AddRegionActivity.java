/*
 * Lets the user choose an area on a map and save it as a named region, or rename, move or delete
 * an existing region passed in through the launching intent. onStart checks a location permission
 * and calls setupMap. When the map is ready, it registers the click and camera-idle listeners,
 * moves to any location the intent names, then starts the location manager, which resolves the
 * current position. From there it either frames the stored region or turns the device position
 * into an address search. Camera-idle events keep selectedLatLng and regionRadius matched to what
 * is on screen, and cameraMovedByCode separates moves made by code from moves made by the user.
 * Search, save and delete each build a request map and send it through an ActionHandler; onData
 * handles the replies, reframing the map for search results and finishing with result code 111 for
 * other successes.
 */
package com.beltera.mcs.views;

import com.beltera.mcs.CustomDialogWithInput;
import androidx.core.app.ActivityCompat;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Insets;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.gson.Gson;
import com.google.maps.android.SphericalUtil;
import com.beltera.mcs.R;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.constants.OndotConstants;
import com.beltera.mcs.model.OndotSubscriberRegion;
import com.beltera.mcs.ActionHandler;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.NoOpListener;
import com.beltera.mcs.ResponseCallback3;
import com.beltera.mcs.widgets.CustomEditText;
import com.beltera.mcs.WalletCallback;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click, editor-action, text, map-click and camera-idle listener. It is
 * passed as both constructor arguments of every ActionHandler it creates, so request results come
 * back to onData, onError, onUpdateProgress and onUpdateComplete.
 */
public class AddRegionActivity extends PasscodeLockActivity implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher, GoogleMap.OnMapClickListener, GoogleMap.OnCameraIdleListener, WalletCallback {

    private CustomEditText searchEditText;
    private ImageButton clearButton;

    /**
     * Null until onMapReady runs in setupMap; methods that touch the map either check for null or
     * are reached only after it is set.
     */
    private GoogleMap map = null;
    /**
     * Set when the user taps or pans the map; navigateBack reads it for an existing region to
     * decide whether to ask about saving changes.
     */
    private boolean userMovedMap = false;
    /**
     * Raised before the camera is moved by code so that the next onCameraIdle treats the move as
     * not made by the user; onCameraIdle lowers it again.
     */
    boolean cameraMovedByCode = false;

    /**
     * Replaced in refreshData with the subscriber id extra; saveRegion and deleteRegion parse it
     * with new BigInteger, so it must hold an integer in decimal digits by then.
     */
    private         String subscriberIdText = XorStringDecoder.decodeString("", 111);
    /**
     * Non-null only when an existing region was passed in the intent; resolveCurrentLocation sets
     * it, and its presence changes the title bar, the menu button, navigateBack and the rename
     * path of saveRegion.
     */
    private         OndotSubscriberRegion region;
    /**
     * Read from the intent extras in refreshData; a value of 5 makes saveRegion and deleteRegion
     * use a different set of request keys.
     */
    private         int regionType;
    /**
     * Stays 0 for a new region; filled from the stored region's id when one is being edited or
     * renamed.
     */
    private         int         regionId = 0;
    private         ProgressBar progressBar;
    /**
     * Centre of the area the user has chosen. It is updated by onCameraIdle, fitCircleBounds,
     * showLocationOrDefault and loadRegionFromJson, and saveRegion reads it when no rename is in
     * progress.
     */
    private LatLng   selectedLatLng;
    /**
     * In meters, taken from the stored region or recomputed from the visible map width whenever
     * the user moves the map.
     */
    private         double regionRadius;
    /**
     * Latest fix from locationListener, or the provider's last known location if no fix has
     * arrived yet.
     */
    private         Location    lastLocation;
    private         String      locationProvider;
    private LocationManager locationManager;
    private         CustomEditText regionNameEditText;
    private         Dialog      progressDialog;
    private         ImageView   infoIcon;
    private         TextView    infoTextView;
    private         LinearLayout infoLayout;
    private         String sessionKey;
    /**
     * True after the edit-location menu item is chosen; submitRegion then saves straight away
     * under the region's existing name instead of asking for a name.
     */
    private boolean editingLocation = false;
    /**
     * Set by deleteRegion so that onData puts the region id into the result intent when the delete
     * succeeds.
     */
    private boolean regionModified;
    /**
     * Regular expression that the whole region name must match before saveRegion sends anything.
     */
    private String regionNamePattern = XorStringDecoder.decodeString("", 69);
    /**
     * Counts onStart calls after the permission request; onStart calls setupMap again once it
     * reaches 2.
     */
    int permissionRetryCount = 0;


    /**
     * Only keeps the most recent fix; resolveCurrentLocation unregisters this listener on its
     * first run, so at most one position is used.
     */
    private final LocationListener locationListener = new LocationListener() {


        @Override
        public void onLocationChanged(Location location) {
            try {
                lastLocation = location;
            }
            catch (Exception e) {

            }
        }

        @Override
        public void onProviderEnabled(String provider) {}


        @Override
        public void onProviderDisabled(String provider) {}


    };



    /**
     * Shows the blocking progress dialog and sends the address text as a search request; the reply
     * arrives in onData, which dismisses the dialog and reframes the map.
     */
    private void searchAddress(String addressText) {
        try {
            showProgressDialog();

            // The ActionHandler is created on first use and reused for later requests.
            if (activityLock == null)
                activityLock = new ActionHandler(this, this);

            Map<String,Object> request = new HashMap<String,Object>();

            request.put(StringDecryptor.decrypt(64,""), addressText);

            activityLock.handleRequest(StringDecryptor.decrypt(513,""), request);
        }
        catch (Exception e) {

        }
    }



    /**
     * Sends an add or update request for the region. When saveRegionFromMenu is true, the
     * coordinates, radius and id come from the stored region and only the name changes. Otherwise
     * they come from the map centre and the visible map width. A name that does not match
     * regionNamePattern only shows an error dialog.
     */
    private void saveRegion(String regionName, boolean saveRegionFromMenu) {
        if (Pattern.compile(regionNamePattern).matcher(regionName).matches()) {

            if (activityLock == null)
                activityLock = new ActionHandler(this, this);

            Map<String, Object> args = new HashMap<String, Object>();
            // The subscriber id and the region-type bitmask from OnDotApiUtils.bitmaskOf head
            // every save request.
            args.put(StringDecryptor.decrypt(82, ""), new BigInteger(subscriberIdText));
            args.put(StringDecryptor.decrypt(6, ""), OnDotApiUtils.bitmaskOf(new int[]{regionType}));

            Map closerRegions = new HashMap();
            List closerRegionsList = new ArrayList();

            // regionType 5 chooses a different pair of keys; both pairs carry the bitmask of type
            // 5.
            if (regionType == 5) {
                closerRegions.put(StringDecryptor.decrypt(189,""), OnDotApiUtils.bitmaskOf(new int[]{5}));
                closerRegions.put(StringDecryptor.decrypt(11,""), OnDotApiUtils.bitmaskOf(new int[]{5}));
            } else {
                closerRegions.put(StringDecryptor.decrypt(66,""), OnDotApiUtils.bitmaskOf(new int[]{5}));
                closerRegions.put(StringDecryptor.decrypt(3,""), OnDotApiUtils.bitmaskOf(new int[]{5}));
            }

            Map<String, Object> addRegion = new HashMap<String, Object>();
            if (saveRegionFromMenu) {
                // If parsing fails, the coordinates stay at 0 and the error is logged;
                // regionRadius and regionId keep whatever values they held before.
                double lat = 0, lon = 0;
                try {
                    lat = Double.parseDouble(region.getLatitude());
                    lon = Double.parseDouble(region.getLongitude());
                    // The stored radius is parsed as a float and widened into the double field.
                    regionRadius = Float.parseFloat(region.getRadiusOfCircle());
                    regionId = Integer.parseInt(region.getRegionId());
                } catch (NumberFormatException | NullPointerException e){
                    logger.logError(StringDecryptor.decrypt(113,""), e.getMessage());
                }

                addRegion.put(StringDecryptor.decrypt(149, ""), regionId);
                addRegion.put(StringDecryptor.decrypt(3, ""), StringDecryptor.decrypt(101, ""));
                addRegion.put(StringDecryptor.decrypt(71, ""), "");
                addRegion.put(StringDecryptor.decrypt(875, ""), regionName);

                addRegion.put(StringDecryptor.decrypt(217, ""), lat);
                addRegion.put(StringDecryptor.decrypt(57, ""), lon);
                addRegion.put(StringDecryptor.decrypt(5, ""), regionRadius);
                closerRegionsList.add(addRegion);
                closerRegions.put(StringDecryptor.decrypt(3, ""), closerRegionsList);
            } else if (selectedLatLng != null) {
                // A centre with an exact zero latitude or longitude counts as no selection, so a
                // page explaining the search failure opens instead of a save.
                if (!hasSelectedLocation()) {
                    openPage(getString(R.string.app_region_unableToSearch_text), false);
                    return;
                }

                double lng = selectedLatLng.longitude;
                double lat = selectedLatLng.latitude;
                // The radius sent is the full far-left to far-right width of the map in meters.
                // For example, a view about 2 miles across gives roughly 3218.68 meters.
                double radiusMeters = getVisibleRadiusMeters();
                // If the area is too small, a dialog appears and no request is sent; the dialog
                // listener's onStart shows the save button again so the user can zoom out and
                // retry.
                if (radiusMeters <= getResources().getInteger(R.integer.app_locationpreference_minRegionRadius_value)) {
                    OnDotDialogUtils.showDialog(AddRegionActivity.this, new NoOpListener() {
                        @Override
                        public void onStart() {
                            try {
                                setSaveButtonVisibility(View.VISIBLE);
                            } catch (Exception e)
                            { }
                        }

                    }
                            , getString(R.string.app_appName_value)
                            , getString(R.string.app_region_minRadius_text)
                            , getString(R.string.app_global_ok_text)
                            , (String) null
                            , (String) null
                    );
                    return;
                }

                if (regionType == 5) {
                    closerRegions.put(StringDecryptor.decrypt(4,""), OnDotApiUtils.bitmaskOf(new int[]{5}));
                    closerRegions.put(StringDecryptor.decrypt(57,""), OnDotApiUtils.bitmaskOf(new int[]{5}));
                } else {
                    closerRegions.put(StringDecryptor.decrypt(-22,""), OnDotApiUtils.bitmaskOf(new int[]{5}));
                    closerRegions.put(StringDecryptor.decrypt(233,""), OnDotApiUtils.bitmaskOf(new int[]{5}));
                }

                addRegion.put(StringDecryptor.decrypt(429, ""), regionId);
                addRegion.put(StringDecryptor.decrypt(164, ""), StringDecryptor.decrypt(78, ""));
                addRegion.put(StringDecryptor.decrypt(4, ""), "");
                addRegion.put(StringDecryptor.decrypt(38, ""), regionName);

                addRegion.put(StringDecryptor.decrypt(1829, ""), lat);
                addRegion.put(StringDecryptor.decrypt(1377, ""), lng);
                addRegion.put(StringDecryptor.decrypt(6, ""), radiusMeters);
                closerRegionsList.add(addRegion);
                closerRegions.put(StringDecryptor.decrypt(-38, ""), closerRegionsList);
            }

            // The save button stays disabled until onData or onError re-enables it, which blocks a
            // second submission while one is pending.
            if (fab != null) fab.setEnabled(false);

            //Send correct type of region
            if(regionType == 5){
                args.put(StringDecryptor.decrypt(671,""), closerRegions);
            } else{
                args.put(StringDecryptor.decrypt(3,""), closerRegions);
            }

            // The reply is handled in onData; on success that method finishes the activity with
            // result code 111.
            activityLock.handleRequest(StringDecryptor.decrypt(459,""), args);
        } else {
            showConfirmDialog((NoOpListener) null,
                    getString(R.string.app_appName_value),
                    getString(R.string.app_region_enterCorrectRegionName_text),
                    getString(R.string.app_global_ok_text),
                    (String) null,
                    (String) null);
        }
    }


    /**
     * When the menu button (backgroundImage) is visible, screen readers move from the left title
     * icon to the menu button and then to the name field. When it is hidden, the name field
     * follows the title icon directly. Call this after any change to the menu button's visibility.
     */
    private void updateAccessibilityOrder() {
        if (backgroundImage.getVisibility() == View.VISIBLE) {
            backgroundImage.setAccessibilityTraversalAfter(R.id.titlebar_icon_left);
            regionNameEditText.setAccessibilityTraversalAfter(R.id.image_main_top_bar_right_button);
        } else {
            regionNameEditText.setAccessibilityTraversalAfter(R.id.titlebar_icon_left);
        }
    }



    /**
     * Sends a delete request through the lockTimer handler, which is created here if needed.
     * Setting regionModified makes onData return the deleted region's id in the result intent.
     */
    private void deleteRegion() {
        if (lockTimer == null)
            lockTimer = new ActionHandler(this, this);

        regionModified = true;
        Map<String, Object> args = new HashMap<String, Object>();
        args.put(StringDecryptor.decrypt(1891,""), new BigInteger(subscriberIdText));
        args.put(StringDecryptor.decrypt(4,""), OnDotApiUtils.bitmaskOf(new int[]{regionType}));

        Map closerRegions = new HashMap();
        List closerRegionsList = new ArrayList();

        if (regionType == 5) {
            closerRegions.put(StringDecryptor.decrypt(-63,""), OnDotApiUtils.bitmaskOf(new int[]{5}));
            closerRegions.put(StringDecryptor.decrypt(4,""), OnDotApiUtils.bitmaskOf(new int[]{5}));
        } else {
            closerRegions.put(StringDecryptor.decrypt(-41,""), OnDotApiUtils.bitmaskOf(new int[]{5}));
            closerRegions.put(StringDecryptor.decrypt(73,""), OnDotApiUtils.bitmaskOf(new int[]{5}));
        }

        // Without a stored region no delete entry is added, and the request carries only the
        // subscriber id and type.
        if (region != null) {
            Map<String, Object> deleteRegion = new HashMap<String, Object>();
            deleteRegion.put(StringDecryptor.decrypt(57,""), region.getRegionId());
            deleteRegion.put(StringDecryptor.decrypt(63,""), StringDecryptor.decrypt(295,""));
            closerRegionsList.add(deleteRegion);
            closerRegions.put(StringDecryptor.decrypt(-28,""), closerRegionsList);
            if (regionType == 5)
                args.put(StringDecryptor.decrypt(-87,""), closerRegions);
            else
                args.put(StringDecryptor.decrypt(6,""), closerRegions);
        }

        lockTimer.handleRequest(StringDecryptor.decrypt(3,""), args);
    }



    /**
     * Gets the input method service by name and hides the soft keyboard attached to the element's
     * window.
     */
    private void hideKeyboard(View element) {
        ((InputMethodManager)getSystemService(XorStringDecoder.decodeString("",123)))
                .hideSoftInputFromWindow(element.getWindowToken(), 0);
    }





    /**
     * The activity's own TextWatcher methods do nothing; the search field uses a separate watcher,
     * added in refreshData, to show and hide the clear button.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }



    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }



    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }



    /**
     * The menu key opens the drawer. Back closes an open drawer, or otherwise goes through
     * navigateBack, which may first ask to save. Both keys are consumed. An exception makes the
     * method return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                openDrawer();
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (drawerLayout.isDrawerOpen(GravityCompat.START))
                    closeDrawer();
                else
                    navigateBack(false);
                return true;
            }
            else
                return super.onKeyDown(keyCode, event);
        }
        catch (Exception e) {}
        return false;
    }



    /**
     * Requests the map asynchronously, so the callback body runs later. The my-location layer is
     * turned on only if one of the two permissions is granted, while the button setting is applied
     * either way. moveToIntentLocation runs before initLocationManager, so the intent's location
     * is shown first and can later be replaced by the resolved position.
     */
    private void setupMap() {
        SupportMapFragment fragment = (SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map);
        fragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map = googleMap;
                map.setOnMapClickListener(AddRegionActivity.this);
                map.setOnCameraIdleListener(AddRegionActivity.this);

                if (ContextCompat.checkSelfPermission(AddRegionActivity.this, XorStringDecoder.decodeString("",30)) == PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(AddRegionActivity.this, XorStringDecoder.decodeString("",39)) == PackageManager.PERMISSION_GRANTED) {
                    map.setMyLocationEnabled(true);
                }
                map.getUiSettings().setMyLocationButtonEnabled(true);
                map.getUiSettings().setZoomControlsEnabled(false);
                moveToIntentLocation();
                initLocationManager();
            }
        });

        // Finds a view by tag inside the map fragment's view, removes its align-parent-top rule
        // and gives it a top margin of dim_80dp; any failure is only logged.
        try {
            View loc = fragment.getView().findViewWithTag(StringDecryptor.decrypt(76,""));
            if (loc != null) {
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams)loc.getLayoutParams();
                rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                int topMargin = (int) AddRegionActivity.this.getResources().getDimension(R.dimen.dim_80dp);
                rlp.setMargins(0, topMargin, 0, 0);
            }
        }
        catch (Exception e) {
            logger.logException("", StringDecryptor.decrypt(36,"") + e.getMessage());
        }

        // Set synchronously, before the map is ready, so the first camera-idle event after the
        // initial moves is not counted as a user move.
        cameraMovedByCode = true;
    }

    /**
     * Builds a popup with three items in group 1, ordered 0 to 2. Delete sends the delete request.
     * Edit name hides the save button and opens the name dialog filled with the stored name. Edit
     * location shows the save button and sets editingLocation, so the next save click stores the
     * new map position under the existing name.
     */
    private void showRegionMenu(View v) {
        final PopupMenu popupMenu = new PopupMenu(this, v, Gravity.END);
        Menu menu = popupMenu.getMenu();
        menu.add(1, R.id.menu_edit_location, 0, getString(R.string.menu_edit_location));
        menu = popupMenu.getMenu();
        menu.add(1, R.id.menu_edit_region, 1, getString(R.string.menu_edit_region_name));
        menu = popupMenu.getMenu();
        menu.add(1, R.id.menu_delete_location, 2, getString(R.string.menu_delete_location));
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_delete_location) {
                    deleteRegion();
                    editingLocation = false;
                } else if (item.getItemId() == R.id.menu_edit_region) {
                    setSaveButtonVisibility(View.GONE);
                    editingLocation = false;
                    submitRegion(true);
                } else if (item.getItemId() == R.id.menu_edit_location) {
                    setSaveButtonVisibility(View.VISIBLE);
                    editingLocation = true;
                }
                return true;
            }
        });

        popupMenu.show();
    }

    /**
     * Reads an int extra where -1 means it is absent, and jumps to the location OnDotAppUtils
     * returns for that id; if the lookup returns null, the camera stays where it is.
     */
    private void moveToIntentLocation() {
        int id = getIntent().getIntExtra(XorStringDecoder.decodeString("",-41), -1);
        if (id != -1) {
            LatLng latLng = OnDotAppUtils.getLocationForId(this, id, sessionKey);
            if (latLng != null)
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, OndotConstants.DEFAULT_ZOOM));
        }
    }

    /**
     * Runs on the UI thread. It first stops location updates, then uses the latest fix or, with
     * permission, the provider's last known location. If neither permission is granted it returns
     * here, without setting up the title bar for either case.
     */
    private void resolveCurrentLocation() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cameraMovedByCode = true;
                    locationManager.removeUpdates(locationListener);
                    LatLng currentLocation = null;
                    if (lastLocation != null)
                        currentLocation = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                    else if (locationProvider != null) {
                        if (ContextCompat.checkSelfPermission(getApplicationContext(), XorStringDecoder.decodeString("",5)) != PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(getApplicationContext(), XorStringDecoder.decodeString("",39)) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        lastLocation = locationManager.getLastKnownLocation(locationProvider);
                        if (lastLocation != null)
                            currentLocation = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                    }

                    Intent intent = getIntent();
                    Bundle extra = intent.getExtras();
                    // The intent must carry extras; refreshData already reads them. A serializable
                    // extra means an existing region is being edited.
                    if (extra.getSerializable(XorStringDecoder.decodeString("",176)) != null) {
                        setSaveButtonVisibility(View.GONE);

                        region = (OndotSubscriberRegion) getIntent().getExtras().getSerializable(XorStringDecoder.decodeString("",6));

                        // Coordinates fall back to 0 if the stored values are null; the radius and
                        // id keep their earlier values in that case.
                        double lat = 0, lng = 0;
                        try {
                            lat = Double.parseDouble(region.getLatitude());
                            lng = Double.parseDouble(region.getLongitude());
                            regionRadius = Float.parseFloat(region.getRadiusOfCircle());
                            regionId = Integer.parseInt(region.getRegionId());
                        } catch (NullPointerException e) {
                            logger.logError(XorStringDecoder.decodeString("",25), e.getMessage());
                        }

                        // Frames a square around the stored centre sized from its radius, and sets
                        // selectedLatLng to that centre.
                        LatLng newLatLng = new LatLng(lat, lng);
                        fitCircleBounds(newLatLng, regionRadius);
                        // The title shows the region's name, and the menu button opens
                        // showRegionMenu for rename, move and delete.
                        configureTitleBar(true, true, true, region.getName());

                        backgroundImage.setImageResource(R.drawable.sub_menu);
                        updateAccessibilityOrder();
                        titleText2.setFocusable(true);
                        titleText2.requestFocus();
                        titleText2.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                        titleText2.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                        InstrumentationCallbacks.setOnClickListenerCalled(backgroundImage, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    showRegionMenu(backgroundImage);
                                } catch (Exception ignored) {
                                    // can't do anything about it
                                }
                            }
                        });

                    } else {
                        // A new region gets the generic title and no menu button, because there is
                        // nothing yet to rename or delete.
                        configureTitleBar(true, true, false, getString(R.string.app_region_RegionTitle_text));
                        backgroundImage.setVisibility(View.GONE);
                        updateAccessibilityOrder();
                        titleText2.setFocusable(true);
                        titleText2.requestFocus();
                        titleText2.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                        titleText2.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

                        // Reverse-geocodes the position to a single address and builds a search
                        // string from its locality, admin area and country, joined with empty
                        // separators. If that string is empty, the second address line is used.
                        // Any exception, such as an empty result list or a geocoder failure, falls
                        // back to showing the position directly.
                        try {
                            if (currentLocation != null) {
                                Geocoder geocoder = new Geocoder(AddRegionActivity.this, Locale.getDefault());
                                List<Address> addressList = geocoder.getFromLocation(currentLocation.latitude, currentLocation.longitude, 1);

                                String addressName = new StringBuilder().append(addressList.get(0).getLocality())
                                        .append("")
                                        .append(addressList.get(0).getAdminArea())
                                        .append("")
                                        .append(addressList.get(0).getCountryName())
                                        .toString();

                                if (addressName.isEmpty())
                                    addressName = addressList.get(0).getAddressLine(1);

                                if (!addressName.isEmpty())
                                    searchAddress(addressName);
                                else
                                    showLocationOrDefault(currentLocation, computeZoomLevel(getResources().getInteger(R.integer.app_locationpreference_minRegionRadius_value), AddRegionActivity.this));
                            }
                            else
                                showLocationOrDefault(currentLocation, computeZoomLevel(getResources().getInteger(R.integer.app_locationpreference_minRegionRadius_value), AddRegionActivity.this));
                        }
                        catch (Exception e) {
                            showLocationOrDefault(currentLocation, computeZoomLevel(getResources().getInteger(R.integer.app_locationpreference_minRegionRadius_value), AddRegionActivity.this));
                        }
                    }
                }
            });
        }
        catch (Exception e) {
            // can't do anything about it
        }
    }

    /**
     * Requires both coordinates to be non-zero. For example, (0, 12.5) is rejected even though it
     * is a real point on the equator.
     */
    private boolean hasSelectedLocation() {
        return selectedLatLng != null && selectedLatLng.longitude != 0 && selectedLatLng.latitude != 0;
    }

    /**
     * Chooses one of three paths. While editing the location, it saves at once under the stored
     * name. A rename from the menu asks for a name starting from the stored one. A new region asks
     * for a name starting from the search field's text.
     */
    private void submitRegion(boolean saveRegionFromMenu) {
        try {
            String regionName = (region == null ? null : region.getName());
            if (editingLocation) {
                saveRegion(regionName, saveRegionFromMenu);
            } else if (saveRegionFromMenu) {
                showRegionNameDialog(saveRegionFromMenu, regionName);
            } else {
                showRegionNameDialog(saveRegionFromMenu, searchEditText.getText().toString());
            }
        }
        catch (Exception ignored) {
            // can't do anything about it
        }
    }

    /**
     * Builds the page from the intent extras and inflates layout_add_region. It wires the save
     * button, the menu button, the clear button and the info toggle. The search field and
     * regionNameEditText are the same text_search view.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void refreshData() {
        super.refreshData();

        if (activityLock == null)
            activityLock = new ActionHandler(this, this);

        subscriberIdText = getIntent().getExtras().getString(StringDecryptor.decrypt(3,""));
        // sessionKey is set only when the extra exists with a non-null string; otherwise it stays
        // null and is passed as null to MessageCatalog and OnDotAppUtils.
        if (getIntent().hasExtra(StringDecryptor.decrypt(405,"")) &&
                getIntent().getStringExtra(StringDecryptor.decrypt(50, "")) != null) {
            sessionKey = getIntent().getExtras().getString(StringDecryptor.decrypt(67, ""));
        }


        regionType = getIntent().getExtras().getInt(StringDecryptor.decrypt(34,""));
        setPageView(((LayoutInflater)getSystemService(StringDecryptor.decrypt(24,"")))
                .inflate(R.layout.layout_add_region, null));
        searchEditText = (CustomEditText)findViewById(R.id.text_search);
        clearButton = (ImageButton) findViewById(R.id.clear_text);
        progressBar = (ProgressBar)findViewById(R.id.progressbar);
        searchEditText.setOnEditorActionListener(this);
        // The floating button becomes the save action, and its clicks go to this activity's
        // onClick.
        fab.setVisibility(View.VISIBLE);
        fab.setImageResource(R.drawable.save_action_icon);
        InstrumentationCallbacks.setOnClickListenerCalled(fab, this);
        configureTitleBar(true, true, false, getString(R.string.app_region_RegionTitle_text));
        backgroundImage.setImageResource(R.drawable.sub_menu);
        titleText2.setFocusable(true);
        titleText2.requestFocus();
        titleText2.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        titleText2.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        InstrumentationCallbacks.setOnClickListenerCalled(backgroundImage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    showRegionMenu(backgroundImage);
                } catch (Exception ignored) {
                    // can't do anything about it
                }
            }
        });
        isAuthenticated = true;

        clearButton.setAccessibilityTraversalAfter(R.id.text_search);
        // The clear button is visible only while the search field holds text.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                OnDotAppUtils.setViewVisible(s.length() > 0, clearButton);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Clearing empties the field, hides the button and moves both input focus and
        // accessibility focus back to the field.
        InstrumentationCallbacks.setOnClickListenerCalled(clearButton, new View.OnClickListener() {

            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View v) {
                searchEditText.setText("");
                clearButton.setVisibility(View.GONE);
                searchEditText.requestFocus();
                searchEditText.setFocusable(true);
                searchEditText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                searchEditText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
            }
        });

        TextView titleBarText = (TextView) findViewById(R.id.titlebar_text);
        regionNameEditText = (CustomEditText) findViewById(R.id.text_search);

        // The hint comes from the message catalog; if the result is empty, the layout's own hint
        // stays.
        String hint = MessageCatalog.getInstance().getFormattedText(getApplicationContext(),
                StringDecryptor.decrypt(59, ""), sessionKey);
        if (!TextUtils.isEmpty(hint))
            regionNameEditText.setHint(hint);


        infoIcon = (ImageView) findViewById(R.id.iv_info);
        infoTextView = (TextView) findViewById(R.id.tv_info);
        infoLayout = (LinearLayout) findViewById(R.id.ll_info);
        // Taps on the info row toggle the explanation text in onClick.
        InstrumentationCallbacks.setOnClickListenerCalled(infoLayout, AddRegionActivity.this);


        // Sets the traversal order for screen readers: the left icon follows the title text, and
        // the title text follows the action button.
        imageLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);
        titleBarText.setAccessibilityTraversalAfter(R.id.action_button);
        updateAccessibilityOrder();
    }

    /**
     * The reference is cleared only when the dialog was showing, so a later showProgressDialog
     * starts clean.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Converts the visible width from miles back to meters. A width of 3218.68 m becomes 2 miles
     * and then 3218.68 m again. Returns 0 when the map is not ready or an exception occurs.
     */
    public double getVisibleRadiusMeters() {
        double visibleRadiusMeters = 0;
        try {
            visibleRadiusMeters = getVisibleRadiusMiles();
            visibleRadiusMeters *= 1609.34; // convert miles to meters
        }
        catch (Exception ignored) {
            // can't do anything about it
        }

        return visibleRadiusMeters;
    }



    /**
     * Returns the distance between the far left and far right corners of the
     * currently displayed map view.
     *
     * @return The distance in miles, or 0 when the map is not ready.
     */
    public double getVisibleRadiusMiles() {
        double visibleRadiusMiles = 0;
        if (map != null) {
            final VisibleRegion visibleRegion = map.getProjection().getVisibleRegion();
            // Location.distanceBetween writes the distance in meters to index 0 and the bearings
            // to the next indices.
            float[] distanceWidth = new float[3];
            Location.distanceBetween(visibleRegion.farLeft.latitude, visibleRegion.farLeft.longitude
                    , visibleRegion.farRight.latitude, visibleRegion.farRight.longitude
                    , distanceWidth);
            visibleRadiusMiles = distanceWidth[0];
        }

        // A zero width skips the division and is returned as 0.
        if (visibleRadiusMiles != 0)
            visibleRadiusMiles = visibleRadiusMiles / 1609.34; // convert meters to miles

        return visibleRadiusMiles;
    }

    /**
     * Any failure to change the button is ignored.
     */
    @SuppressLint("RestrictedApi")
    public void setSaveButtonVisibility(int visibility) {
        try {
            fab.setVisibility(visibility);
        }
        catch (Exception ignored) {
            // can't do anything about it
        }
    }

    /**
     * Dismisses any earlier dialog first, so only one is ever showing. The new one is
     * non-cancelable, so it stays until dismissProgressDialog is called from onData or another
     * caller. Its spinner is tinted with the primary button colour.
     */
    public void showProgressDialog() {
        dismissProgressDialog();

        AlertDialog.Builder progressDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.progress_dialog, null);
        ProgressBar progressBar = dialogView.findViewById(R.id.progress_dialog);
        Drawable iconDrawable = progressBar.getIndeterminateDrawable();
        int iconColor = ContextCompat.getColor(this, R.color.color_primary_button_background);

        iconDrawable.setTint(iconColor);
        TextView loadingMsg = dialogView.findViewById(R.id.loading_msg);
        loadingMsg.setText(getString(R.string.msg_add_region_location_search_dialog));

        progressDialogBuilder.setView(dialogView);
        progressDialogBuilder.setCancelable(false);

        progressDialog = progressDialogBuilder.create();
        progressDialog.show();
    }



    /**
     * Called only after onMapReady has set map. The centre is recorded on every idle event. A move
     * made by code clears both flags; any other move marks the map as moved by the user and
     * recomputes the radius from the new view.
     */
    @Override
    public void onCameraIdle() {
        selectedLatLng = map.getCameraPosition().target;
        if (cameraMovedByCode) {
            userMovedMap = false;
            cameraMovedByCode = false;
        } else {
            userMovedMap = true;
            regionRadius = getVisibleRadiusMeters();
        }
    }

    /**
     * The left title icon opens the drawer, the action button submits a new region or a changed
     * location, and the info row toggles the text and swaps its icon.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.titlebar_icon_left)
            openDrawer();
        else if (view.getId() == R.id.action_button) {
            submitRegion(false);
        } else if (view.getId() == R.id.ll_info) {
            if (infoTextView.getVisibility() == View.VISIBLE) {
                infoTextView.setVisibility(View.GONE);
                infoIcon.setImageResource(R.drawable.info_icon);
            } else {
                infoTextView.setVisibility(View.VISIBLE);
                infoIcon.setImageResource(R.drawable.delete_icon_edit_text);
            }
        }
    }

    /**
     * Dismisses the location alert and unregisters screenReceiver if it is registered, then clears
     * the field so the receiver is not unregistered twice.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        OnDotAppUtils.dismissAlert((View) findViewById(R.id.location_alert_container));

        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
    }

    /**
     * Acts only on the search action. Empty text shows a dialog and consumes the event. Otherwise
     * it hides the keyboard and starts a search, then returns false so the editor's default
     * handling still runs.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String addressText = textView.getText().toString();
            if (TextUtils.isEmpty(addressText)) {
                showConfirmDialog((NoOpListener) null,
                        getString(R.string.app_appName_value),
                        getString(R.string.app_region_enterSearchString_text),
                        getString(R.string.app_global_ok_text),
                        (String) null,
                        (String) null);
                return true;
            }

            hideKeyboard(textView);
            searchAddress(addressText);
        }
        return false;
    }

    /**
     * Brings the menu button back when editing a region and re-enables the save button that
     * saveRegion disabled.
     */
    @Override
    public void onError() {
        if (backgroundImage != null && region != null)
            backgroundImage.setVisibility(View.VISIBLE);
        if (fab != null) {
            fab.setEnabled(true);
        }

        updateAccessibilityOrder();

        super.onError();
    }

    /**
     * A tap counts as a user move and centres the map on the tapped point.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        try {
            userMovedMap = true;
            animateToLocation(latLng);
        }
        catch (Exception e) {}
    }

    /**
     * Asks the base class to move accessibility focus after 1500 ms, giving the layout time to
     * settle after resuming.
     */
    @Override
    protected void onPostResume() {
        try {
            super.onPostResume();
            super.scheduleAccessibilityFocus(1500L);
        }
        catch (Exception ignored) {
            // can't do anything about it
        }
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onQuit() {

    }

    /**
     * Request 1234 returning result code 0 opens a page saying Google Play services are required.
     */
    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onReceiveActivityResult(requestCode, resultCode, intent);

        if (requestCode == 1234 && resultCode == 0) {
            openPage(getResources().getString(R.string.msg_google_play_service_required), false);
        }
    }

    /**
     * Request code 2001 matches the request made in onStart. When the first permission is granted,
     * any base progress dialog is dismissed and setupMap runs again, so the my-location layer can
     * be enabled. A denial changes nothing.
     */
    @SuppressLint("Override")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2001) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                try {
                    try {
                        if (getProgressDialog() != null && getProgressDialog().isShowing())
                            getProgressDialog().dismiss();
                    } catch (Exception e) {
                        logger.logError(XorStringDecoder.decodeString("",1029), e.getMessage());
                    }
                    setupMap();
                }
                catch (Exception e) {
                }
            }
        }
    }


    /**
     * First start: if the permission is missing, it is requested, the count becomes 1 and setupMap
     * still runs. Next start: the count becomes 2 and setupMap runs again through the check below.
     * Each later start raises the count and calls setupMap. If the permission is already granted,
     * the count stays 0 and every start repeats the check and calls setupMap once.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (permissionRetryCount <= 0) {
            permissionRetryCount = 0;

            int result = ContextCompat.checkSelfPermission(AddRegionActivity.this, StringDecryptor.decrypt(84, ""));

            if (result != PackageManager.PERMISSION_GRANTED) {
                String[] permissionsList = new String[1];
                permissionsList[0] = StringDecryptor.decrypt(6,"");
                ActivityCompat.requestPermissions(this, permissionsList, 2001);
                permissionRetryCount++;
            }

            try {
                setupMap();
            }
            catch (Exception e) {
                logger.logError(StringDecryptor.decrypt(38,""), e.getMessage());
            }
        }
        else
            permissionRetryCount++;
        if (permissionRetryCount >= 2) {
            try {
                setupMap();
            }
            catch (Exception e) {
                logger.logError(StringDecryptor.decrypt(897,""), e.getMessage());
            }
        }
    }



    /**
     * Ends the busy state: the menu button returns for an existing region and the progress bar
     * hides.
     */
    @Override
    public void onUpdateComplete(String message) {
        if (backgroundImage != null && region != null)
            backgroundImage.setVisibility(View.VISIBLE);

        if (progressBar != null)
            progressBar.setVisibility(View.INVISIBLE);

        updateAccessibilityOrder();
    }

    /**
     * Starts the busy state: the menu button is hidden while online and the progress bar shows.
     */
    @Override
    public void onUpdateProgress() {
        if (backgroundImage != null && region != null && !OnDotAppUtils.isOffline()) {
            backgroundImage.setVisibility(View.GONE);
        }

        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);

        updateAccessibilityOrder();
    }

    /**
     * For a new region it always asks whether to save; for an existing region it asks only if the
     * user moved the map. Yes calls submitRegion(false); no uses the base class's back navigation
     * with the same isBusy flag. If nothing changed, it goes back at once.
     */
    @Override
    public void navigateBack(boolean isBusy) {
        try {
            NoOpListener confirmHandler = new NoOpListener() {
                @Override
                public void onStart() {
                    try {
                        submitRegion(false);
                    }
                    catch (Exception ignored) {
                        // can't do anything about it
                    }
                }

                @Override
                public void onStop() {
                    try {
                        AddRegionActivity.super.navigateBack(isBusy);
                    }
                    catch (Exception ignored) {
                        // can't do anything about it
                    }
                }
            };
           if(region == null){
               OnDotDialogUtils.showDialog(this, confirmHandler
                       , getString(R.string.app_appName_value)
                       , getString(R.string.confirm_changes_save)
                       , getString(R.string.app_global_yes_text)
                       , getString(R.string.app_global_no_text)
                       , null);
           } else if (userMovedMap) {
                OnDotDialogUtils.showDialog(this, confirmHandler
                        , getString(R.string.app_appName_value)
                        , getString(R.string.confirm_changes_save)
                        , getString(R.string.app_global_yes_text)
                        , getString(R.string.app_global_no_text)
                        , null);
            } else {
                super.navigateBack(isBusy);
            }
        }
        catch (Exception ignored) {
            // can't do anything about it
        }
    }

    /**
     * Opens a text dialog filled with regionName. Save hides the keyboard and passes the entered
     * text to saveRegion with the same saveRegionFromMenu flag. Cancel does nothing.
     */
    public void showRegionNameDialog(final boolean saveRegionFromMenu, String regionName) {
        try {
            ResponseCallback3 saveHandler = new ResponseCallback3() {
                @Override
                public void onSuccess(Object regionName) {
                    hideKeyboard(searchEditText);
                    saveRegion(regionName.toString(), saveRegionFromMenu);
                }

                @Override
                public void onFailure(Object message) {
                }

                @Override
                public void onCancel(Object message) {

                }
            };

            // Only the first two labels are used by showInputDialog: save and cancel.
            showInputDialog(saveHandler, getString(R.string.app_region_enterRegionName_text), null, getString(R.string.app_region_RegionNameHint_text), regionName, new String[]{getString(R.string.app_global_save_text), getString(R.string.app_global_cancel_text), null});
        }
        catch (Exception ignored) {
            // can't do anything about it
        }
    }

    /**
     * Does the same as the search action in onEditorAction, but reads the search field directly.
     */
    @Override
    public void onComplete() {
        try {
            String addressText = searchEditText.getText().toString();
            if (addressText.isEmpty()) {
                showConfirmDialog((NoOpListener) null,
                        getString(R.string.app_appName_value),
                        getString(R.string.app_region_enterSearchString_text),
                        getString(R.string.app_global_ok_text),
                        (String) null,
                        (String) null);
                return;
            }

            hideKeyboard(searchEditText);
            searchAddress(addressText);
        }
        catch (Exception ignored) {
            // can't do anything about it
        }
    }

    /**
     * Handles every request reply. It parses a status and a message from the nested map, and the
     * status must be numeric or Integer.parseInt throws. The command then picks the action: a
     * startup check, an ignored command, an error page for status -1 or 2, loading results, or
     * finishing with the result intent.
     */
    @Override
    public void onData(Map<String, Object> data) {
        if(data == null)
            return;
        int status = 0;
        String message = "";

        if(hasNonNullKey(data, StringDecryptor.decrypt(1357,""))){
            Map dataNew = (Map)data.get(StringDecryptor.decrypt(2145,""));
            status = Integer.parseInt(dataNew.get(StringDecryptor.decrypt(94,"")).toString());

            // A non-empty direct message wins; otherwise a message key is looked up in
            // MessageCatalog and, when the template contains the placeholder text, filled with the
            // extra value.
            if(hasNonNullKey(dataNew, StringDecryptor.decrypt(2091,"")) && dataNew.get(StringDecryptor.decrypt(-32,"")).toString().length() > 0){
                message = dataNew.get(StringDecryptor.decrypt(5,"")).toString();
            } else if(hasNonNullKey(dataNew, StringDecryptor.decrypt(3,""))){
                message = MessageCatalog.getInstance().getFormattedText(getApplicationContext(),
                        dataNew.get(StringDecryptor.decrypt(5,"")).toString(), sessionKey);
                if (dataNew.containsKey(StringDecryptor.decrypt(6,"")) && message.contains(StringDecryptor.decrypt(37,"")))
                    message = MessageCatalog.fillTemplate(message,
                            dataNew.get(StringDecryptor.decrypt(118,"")));
            }
        }

        String command = "";
        if (hasNonNullKey(data, StringDecryptor.decrypt(189,"")))
            command = data.get(StringDecryptor.decrypt(3,"")).toString();

        // This command only triggers requestStartupCheck(false), and the save button is not
        // re-enabled.
        if(command.equalsIgnoreCase(StringDecryptor.decrypt(3,""))) {
            requestStartupCheck(false);
            return;
        }
        // These two commands are ignored entirely, so the progress dialog and the save button are
        // left as they are.
        if (!command.equalsIgnoreCase(StringDecryptor.decrypt(164,"")) && !command.equalsIgnoreCase(StringDecryptor.decrypt(1989,""))) {
            if(status != -1 && status != 2){
                if(status == 0) {
                    if (command.equalsIgnoreCase(StringDecryptor.decrypt(3,""))) {
                        dismissProgressDialog();

                        // Each result map is turned into JSON with Gson and loaded with
                        // loadRegionFromJson. An entry without the required key, or a null entry,
                        // stops processing and returns before the save button is re-enabled.
                        for(HashMap geoLocationMap : (ArrayList<HashMap>) data.get(StringDecryptor.decrypt(95,""))){
                            if (geoLocationMap != null && geoLocationMap.get(StringDecryptor.decrypt(143,"")) != null) {
                                new JSONObject(geoLocationMap);
                                try {
                                    Gson gson = new Gson();
                                    String mapData = gson.toJson(geoLocationMap);

                                    loadRegionFromJson(new JSONObject(mapData));
                                } catch (Exception e) {
                                    logger.logError(StringDecryptor.decrypt(1333,""), e.getMessage());
                                }
                            } else
                                return;
                        }

                    } else {
                        Intent intent = new Intent();
                        // The region id is returned only after a delete, and only when it is not
                        // -1; parseInt requires the stored id to be numeric.
                        if (regionModified) {
                            if (region != null && Integer.parseInt(region.getRegionId()) != -1)
                                intent.putExtra(StringDecryptor.decrypt(1581,""), region.getRegionId());
                        }
                        // isBusy is the base class's field; when it is set, the base back
                        // navigation is used instead of returning result 111.
                        if (isBusy) {
                            super.navigateBack(isBusy);
                        } else {
                            setResult(111, intent);
                            finish();
                        }
                    }
                }
            }else {
                dismissProgressDialog();
                openPage(message, false);
            }
            // Re-enables saving after any reply that is not ignored, including statuses other than
            // 0, -1 and 2.
            if (fab != null) {
                fab.setEnabled(true);
            }
        }
    }

    /**
     * Picks the best enabled provider that needs neither altitude nor bearing, allows cost and
     * uses low power. It subscribes for updates with no minimum time or distance. Without either
     * location permission it returns early and skips resolveCurrentLocation.
     */
    private void initLocationManager() {
        locationManager = (LocationManager)getSystemService(StringDecryptor.decrypt(6,""));

        // Criteria mCriteria used for selecting location provider
        Criteria mCriteria = new Criteria();
        mCriteria.setAltitudeRequired(false);
        mCriteria.setBearingRequired(false);
        mCriteria.setCostAllowed(true);
        mCriteria.setPowerRequirement(Criteria.POWER_LOW);

        // Retrieving the best location provider
        locationProvider = locationManager.getBestProvider(mCriteria, true);

        if (locationProvider != null) {
            if (ContextCompat.checkSelfPermission(AddRegionActivity.this,
                    StringDecryptor.decrypt(2867,""))
                    != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(AddRegionActivity.this,
                            StringDecryptor.decrypt(1333,""))
                            != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            locationManager.requestLocationUpdates(locationProvider, 0L, 0.0F, locationListener);
        }
        resolveCurrentLocation();
    }

    /**
     * Animates the map to a new position
     *
     * @param newLatLng     The center of the new view for the map
     */
    private void animateToLocation(LatLng newLatLng) {
        if (map != null && newLatLng != null) {
            selectedLatLng = map.getCameraPosition().target;

            map.animateCamera(CameraUpdateFactory.newLatLngZoom(newLatLng, 3.0f));
        }
        regionRadius = getVisibleRadiusMeters();
    }

    /**
     * Computes the best zoom level based on a range such that the
     * entire visible range is visible
     *
     * @param widthMeter  the width in meters
     * @param activity    the current active activity
     * @return the new zoom level between 1 - 21
     */
    public static byte computeZoomLevel(double widthMeter, Activity activity) {
        int screenWidth;
        // On API 30 and later, the width is the window bounds minus the left and right insets of
        // the navigation bars and display cutout. Older versions use the display's size.
        if (Build.VERSION.SDK_INT >= 30) {
            final WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
            final WindowInsets windowInsets = windowMetrics.getWindowInsets();
            Insets insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars() | WindowInsets.Type.displayCutout());
            int insetsWidth = insets.right + insets.left;
            screenWidth = windowMetrics.getBounds().width() - insetsWidth;
        }
        else {
            final Display display = activity.getWindowManager()
                    .getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
        }

        double widthInPixels = screenWidth;
        // Starting at zoom 1, each step halves the meters per pixel and adds one zoom level until
        // the screen width covers no more than widthMeter. For example, 1000 px and 500 m stops
        // after 16 halvings, at about 380 m across, giving zoom 17.
        double metersPerPixel = 24914.594875;
        byte zoomLevel = 1;
        while ((metersPerPixel * widthInPixels) > widthMeter) {
            metersPerPixel /= 2;
            ++zoomLevel;
        }
        // The result is clamped to the range 1 to 21.
        zoomLevel = zoomLevel > 21 ? 21 : zoomLevel;
        return zoomLevel < 1 ? 1 : zoomLevel;
    }

    private void fitCircleBounds(final LatLng center, final double radius) {

        // The centre is stored and the camera recentred immediately; fitting the bounds is posted
        // to the view's queue so it runs once layout has happened, which newLatLngBounds with
        // padding 0 needs.
        selectedLatLng = center;

        if (map != null) { map.moveCamera(CameraUpdateFactory.newLatLng(center));}

        backgroundImage.post(new Runnable() {
            @Override
            public void run() {
                // Offsets of radius divided by √2 at 45 and 225 degrees give the north-east and
                // south-west corners of a square whose side equals the radius. For example, radius
                // 1000 gives d of about 707 m, which puts each corner 500 m north or south and
                // east or west of the centre.
                double d = radius / Math.sqrt(2);
                LatLngBounds bounds = LatLngBounds.builder()
                        .include(SphericalUtil.computeOffset(center, d, 45))
                        .include(SphericalUtil.computeOffset(center, d, 225))
                        .build();

                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 0);
                map.moveCamera(cameraUpdate);

            }
        });
    }


    /**
     * With no position, it uses the default coordinates from the string resources, stored as
     * millionths of a degree and divided by 1E6. An intent location id overrides them. The map
     * animates there at the default zoom and shows a no-location dialog. Otherwise it animates to
     * the position at the given zoom.
     */
    private void showLocationOrDefault(LatLng currentLocation, int defaultZoomLevel) {
        LatLng defaultLatLng = currentLocation;
        if (currentLocation == null) {
            double defaultLat = Double.parseDouble(getString(R.string.app_findus_defaultLatitude_value)) / 1E6;
            double defaultLng = Double.parseDouble(getString(R.string.app_findus_defaultLongitude_value)) / 1E6;

            Intent intent = getIntent();
            int id = intent.getIntExtra(StringDecryptor.decrypt(2499,""), -1);
            if (id != -1) {
                LatLng latLng = OnDotAppUtils.getLocationForId(this, id, sessionKey);
                if (latLng != null) {
                    defaultLat = latLng.latitude;
                    defaultLng = latLng.longitude;
                }
            }
            defaultLatLng = new LatLng(defaultLat, defaultLng);

            map.animateCamera(CameraUpdateFactory.newLatLngZoom(defaultLatLng
                    , OndotConstants.DEFAULT_ZOOM)
                    , 1000, null);
            showConfirmDialog((NoOpListener) null, getString(R.string.app_appName_value), getString(R.string.app_findus_noLocationFound_text), getString(R.string.app_global_ok_text), (String) null, (String) null);
        }
        else {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLocation
                    , defaultZoomLevel)
                    , 1000, null);
        }
        // The radius is recomputed only when it is still unset (0 or NaN), so a stored region's
        // radius is kept.
        selectedLatLng = defaultLatLng;

        if (Double.isNaN(regionRadius) || regionRadius == 0)
            regionRadius = getVisibleRadiusMeters();
    }

    /**
     * Does nothing if the activity is finishing or destroyed, or the session has expired. It reads
     * a centre point and two corners from nested objects, and getDouble throws JSONException when
     * one is missing.
     */
    public void loadRegionFromJson(JSONObject regionData) throws JSONException {
        if (!isFinishing() && !OnDotAppUtils.isSessionExpired(getApplicationContext()) && !isDestroyed()) {
            double lat = ((JSONObject) regionData.get(StringDecryptor.decrypt(5,""))).getJSONObject(StringDecryptor.decrypt(5,"")).getDouble(StringDecryptor.decrypt(-17,""));
            double lng = ((JSONObject) regionData.get(StringDecryptor.decrypt(3,""))).getJSONObject(StringDecryptor.decrypt(6,"")).getDouble(StringDecryptor.decrypt(34,""));
            double firstCornerLat = ((JSONObject) regionData.get(StringDecryptor.decrypt(-32,""))).getJSONObject(StringDecryptor.decrypt(4,"")).getJSONObject(StringDecryptor.decrypt(148,"")).getDouble(StringDecryptor.decrypt(4,""));
            double firstCornerLng = ((JSONObject) regionData.get(StringDecryptor.decrypt(1593,""))).getJSONObject(StringDecryptor.decrypt(-41,"")).getJSONObject(StringDecryptor.decrypt(3,"")).getDouble(StringDecryptor.decrypt(3,""));
            double secondCornerLat = ((JSONObject) regionData.get(StringDecryptor.decrypt(126,""))).getJSONObject(StringDecryptor.decrypt(4,"")).getJSONObject(StringDecryptor.decrypt(-7,"")).getDouble(StringDecryptor.decrypt(765,""));
            double secondCornerLng = ((JSONObject) regionData.get(StringDecryptor.decrypt(109,""))).getJSONObject(StringDecryptor.decrypt(1147,"")).getJSONObject(StringDecryptor.decrypt(107,"")).getDouble(StringDecryptor.decrypt(175,""));


            LatLng firstCorner = new LatLng(firstCornerLat, firstCornerLng);
            LatLng secondCorner = new LatLng(secondCornerLat, secondCornerLng);
            LatLng point = new LatLng(lat, lng);

            selectedLatLng = point;
            if(map != null){
                map.moveCamera(CameraUpdateFactory.newLatLng(selectedLatLng));
                // The radius is measured after fitting the two corners. If it is at or below the
                // minimum, the map animates to the centre one zoom level further out than
                // computeZoomLevel gives, for example 16 instead of 17. Otherwise it fits the
                // corners again.
                zoomToPoints(firstCorner, secondCorner);
                regionRadius = getVisibleRadiusMeters();
                if (regionRadius <= getResources().getInteger(R.integer.app_locationpreference_minRegionRadius_value)) {
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(point, computeZoomLevel(regionRadius, AddRegionActivity.this) - 1.0F));
                }
                else {
                    zoomToPoints(firstCorner, secondCorner);
                }
            }
        }
    }

    /**
     * Moves the map so that all the given points are visible.
     *
     * @param points        The list of points to include in the view
     */

    public void zoomToPoints(LatLng ... points) {
        // A null or empty argument leaves the camera unchanged. The map must already be ready,
        // because it is used here without a null check.
        if (points == null) return;
        if (points.length <= 0) return;
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        for (LatLng point: points){
            b.include(point);
        }
        LatLngBounds bounds = b.build();

        CameraUpdate zoomPosition = CameraUpdateFactory.newLatLngBounds(bounds, 0);

        map.moveCamera(zoomPosition);
    }

    /** Asks for a text (the region's name): the first button hands it to the callback, the second cancels. */
    private void showInputDialog(ResponseCallback3 callback, String title, String message, String hint, String value, String[] buttons) {
        // buttons must have at least two entries. Both buttons dismiss the dialog before calling
        // the callback, and onFailure is never called from here.
        CustomDialogWithInput dialog = new CustomDialogWithInput(this, buttons);
        dialog.setTitle(title);
        if (message != null) {
            dialog.setMessage(message);
        }
        dialog.showInputField();
        dialog.setInputValues(hint, value);
        dialog.setFirstButton(buttons[0], v -> {
            dialog.dismiss();
            callback.onSuccess(dialog.getInputText());
        });
        dialog.setSecondButton(buttons[1], v -> {
            dialog.dismiss();
            callback.onCancel(null);
        });
        dialog.show();
    }
}
