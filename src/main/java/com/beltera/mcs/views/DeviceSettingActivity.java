/*
 * Shows a screen with one toggle that marks whether this device is the subscriber's primary
 * device, and sends changes to that setting. A cursor loader with id 0 reads the subscriber rows.
 * For each row the stored device id is resolved through CryptoHelper.resolveSecret and compared
 * with OnDotApiUtils.getDeviceId, which sets the toggle and its accessibility labels. A user touch
 * on the toggle opens a confirm dialog, whose callback sends the update request through
 * activityLock; responses come back in onData. updateToggle and updateStatusLabel use
 * settingsView, primaryToggle and accessibilityFrame, which refreshData assigns, so refreshData
 * must run first.
 */
package com.beltera.mcs.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.R;
import com.beltera.mcs.DeploymentConfigHolder;
import com.beltera.mcs.database.SubscriberProvider;
import com.beltera.mcs.model.Tip;
import com.beltera.mcs.CryptoHelper;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.ActivityHelperImpl;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.NoOpListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.text.TextStringBuilder;

public class DeviceSettingActivity extends BaseActivity2 implements View.OnClickListener {
	int pendingState = 0;
	FrameLayout accessibilityFrame;
	String deviceName;
	String deviceId;
	private ToggleButton primaryToggle;
	View settingsView;
	/**
	 * Set by the toggle's touch listener and cleared after one checked-change, so only user
	 * touches open the confirm dialog, not the setChecked calls made by updateToggle or onStop.
	 */
	private boolean userTouched;
	String statusText;
	boolean dataLoaded = false;

    /**
     * Holds four column names for the subscriber query, built once when the class loads; if
     * building them throws, this is null and the loader is created with a null projection.
     */
    static final String projectionColumns[];
    static {
        String[] cols;
        try {
            cols = new String[] {
                    StringDecryptor.decrypt(2773, ""),
                    StringDecryptor.decrypt(621 , ""),
                    StringDecryptor.decrypt(101  , ""),
                    StringDecryptor.decrypt(5  , "")
            };
        } catch (DeviceSettingActivityIOException e) {
            cols = null;
        }
        projectionColumns = cols;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only loader id 0 is started, which is the single id that onCreateLoader handles.
        initLoaders(new int[]{0});
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Loader<Cursor> cursorloader = null;
        // Any other id gets a null loader.
        if(id == 0) {
            try {
                cursorloader = new CursorLoader(this, SubscriberProvider.SUBSCRIBER_URI, projectionColumns, null, null, null);
            } catch (DeviceSettingActivityIOException e) {
                cursorloader = null;
            }
        }
        return cursorloader;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> arg0) {
    }

    private boolean isPrimaryDevice(String param1) {
        boolean ret = false;

        try {
            String myDeviceId = OnDotApiUtils.getDeviceId(this);
            // Compares the stored id exactly with this device's id, so a row whose id column was
            // null (turned into "") only matches an empty device id.
            ret = param1.equals(myDeviceId);
        } catch (DeviceSettingActivityIOException e) {
            ret = false;
        }
        return ret;
    }

    private void updateToggle(String param1) {
        // This setChecked does not open the dialog, because userTouched is false when it runs.
        primaryToggle.setChecked(isPrimaryDevice(param1));
        updateStatusLabel(settingsView, primaryToggle.isChecked());
    }

    private void showOverflowMenu(View widget) {
        try {
            ArrayList<Tip> tops = new ArrayList<Tip>();
            PopupMenu popup = new PopupMenu(this, widget, Gravity.END);
            Menu menu = popup.getMenu();
            // The single menu item shows the same primary-device tip that the tips row opens in
            // onClick.
            menu.add(Menu.FIRST, R.id.menu_learn_more, 0,
                    getString(R.string.menu_tell_me_more));

            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    Tip t = new Tip("" , getString(R.string.tips_settings_primary_device));
                    tops.add(t);
                    showTips(tops);
                    return false;
                }
            });
            popup.show();
        } catch (DeviceSettingActivityIOException e) {
        }

    }

    private String resultMessage(Map<String, Object> map) {
        try {
            // Any exception yields null, and showResult then shows nothing.
            return getResponseMessage(map, null);
        } catch (DeviceSettingActivityIOException e) {
            return null;
        }
    }

    @Override
    public void setupLayout() {
        if (activityLock == null) {
            // The helper is created lazily here and in sendToggleRequest, by whichever runs first.
            activityLock = new ActivityHelperImpl(this, this);
        }
        Map<String, Object> params = new HashMap<String, Object>();
        // Flag positions 0, 1 and 5 are combined by OnDotApiUtils.bitmaskOf into the value sent
        // with the setup request.
        int[] flags = new int[]{0, 1, 5};
        params.put(XorStringDecoder.decodeString("", 3), OnDotApiUtils.bitmaskOf(flags));
        activityLock.handleRequest(XorStringDecoder.decodeString("", 5), params);
    }

    @Override
    public void onData(Map<String, Object> map) {
        // The checks run in order: null map, a deep link that handleDeepLink takes, encoded params
        // equal to one fixed string, then a missing nested payload; each of them ends the call
        // before any result is shown.
        if (map == null) {
            return;
        }
        Map<String, Object> payload = extractNestedMap(map);
        if (handleDeepLink(encodeParams(map))) {
            return;
        }
        if (StringDecryptor.decrypt(105, "").equalsIgnoreCase(encodeParams(map))) {
            return;
        }
        if (payload == null) {
            return;
        }
        // This code decides in showResult whether a page is opened.
        int resultCode = getIntValue(payload);
        showResult(resultCode, resultMessage(payload));
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        try {
            // Exceptions from the shared load handling are swallowed, so a failed load leaves the
            // screen as it was.
            onLoadFinished2(loader, (Cursor)data);
        } catch (DeviceSettingActivityIOException e) {
        }
    }

    @Override
    protected void onPostResume() {
        try {
            super.onPostResume();
            // Passes a delay of 1000 ms to the inherited focus scheduling, after the base resume
            // steps have run.
            super.scheduleAccessibilityFocus(1000L);
        } catch (DeviceSettingActivityIOException e) {
        }
    }

    @Override
    public void refreshData() {
        // layout added to form
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(StringDecryptor.decrypt(-54, ""));
        // Kept in settingsView because updateStatusLabel looks up the title, description and
        // container inside it.
        settingsView = inflater.inflate(R.layout.layout_device_setings, null);
        setPageView(settingsView);
        configureTitleBar(true, true, true, getString(R.string.app_setting_primaryDevice_text));
        // Looked up on the activity, so setPageView must already have placed the inflated layout.
        primaryToggle = (ToggleButton) this.findViewById(R.id.primarydevice);
        primaryToggle.setOnTouchListener(
                (view, motionEvent) -> {
                    try {
                        userTouched = true;
                    } catch (DeviceSettingActivityIOException e) {
                    }
                    // Returning false lets the touch reach the toggle, so it still flips and fires
                    // the checked-change listener.
                    return false;
                }
        );

        // only react to changes the user started by touching the toggle
        primaryToggle.setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    if (!userTouched) return;
                    // The dialog is given the new state; userTouched is cleared right after, so
                    // the revert done in onStop returns early here.
                    confirmToggleChange(primaryToggle, true, isChecked);
                    userTouched = false;
                    updateStatusLabel(settingsView, isChecked);
                }
        );
        accessibilityFrame = (FrameLayout) findViewById(R.id.accessibility_primarydevice);
        // backgroundImage, inherited from the base class, serves as the button that opens the
        // overflow menu.
        backgroundImage.setImageResource(R.drawable.sub_menu);
        InstrumentationCallbacks.setOnClickListenerCalled(backgroundImage, v -> {
                    try {
                        showOverflowMenu(backgroundImage);
                    } catch (DeviceSettingActivityIOException e) {
                    }
                }
        );

        ((ImageView) this.findViewById(R.id.titlebar_icon_left)).setAccessibilityTraversalAfter(R.id.titlebar_text);
        backgroundImage.setContentDescription(this.getText(R.string.more_button_accessibility));
    }

    public void updateStatusLabel(View v, boolean isChecked) {
        if(isChecked) {
            statusText = getString(R.string.app_primary_device_status_enabled);
        } else {
            statusText = getString(R.string.app_primary_device_status_disabled);
        }

        // The frame's description is the status text, a space, then the double-tap hint.
        accessibilityFrame.setContentDescription(new StringBuilder()
                .append(statusText)
                .append(" ")
                .append(getString(R.string.accessibility_double_tap_to_toggle))
                .toString());

        TextView title  = (TextView)v.findViewById(R.id.title);
        TextView desc   = (TextView)v.findViewById(R.id.donot_disturb_desc);
        LinearLayout p  = (LinearLayout)v.findViewById(R.id.layout_device_setting);
        // TextStringBuilder joins title, a separator, description, a second separator and the
        // status; the builder is passed directly, since it is a CharSequence.
        p.setContentDescription(new TextStringBuilder()
                .append(title.getText())
                .append(StringDecryptor.decrypt(19, ""))
                .append(desc.getText())
                .append(StringDecryptor.decrypt(-65, ""))
                .append(statusText));
    }

    @Override
    public void onClick(View v) {
        // action_button sends the request directly, without the confirm dialog the toggle goes
        // through.
        if (v.getId() == R.id.action_button) {
            sendToggleRequest();
        } else if (v.getId() == R.id.tipsrow) {
            ArrayList<Tip> tips = new ArrayList<Tip>();
            Tip t = new Tip("", getString(R.string.tips_settings_primary_device));
            tips.add(t);
            showTips(tips);
        }
    }

    private void sendToggleRequest() {
        // Flag position 8 is the mask sent with this update request.
        int bitmask = OnDotApiUtils.bitmaskOf(new int[]{8});
        Map<String, Object> params = new HashMap<String, Object>();
        Map<String, Object> settings = new HashMap<String, Object>();

        // Stays null when the toggle is off, so an unchecked toggle sends a null entry under the
        // settings key.
        Map<String, Object> deviceSettings = null;

        if(primaryToggle.isChecked()) {
            // When checked, the request carries this device's id and the app token from the
            // deployment configuration.
            String deviceId = OnDotApiUtils.getDeviceId(this);
            deviceSettings = new HashMap<String, Object>();
            deviceSettings.put(XorStringDecoder.decodeString("", 122), deviceId);
            deviceSettings.put(XorStringDecoder.decodeString("", 243), DeploymentConfigHolder.getInstance().getConfiguration().getAppToken());
            SharedPreferences prefs = this.getSharedPreferences(
                    XorStringDecoder.decodeString("", 107), Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            // The key is a fixed prefix followed by a value read from the same preferences file,
            // or "" if that is absent; commit writes before the request is sent.
            StringBuilder key = new StringBuilder();
            key.append(XorStringDecoder.decodeString("", 3));
            key.append(prefs.getString(XorStringDecoder.decodeString("", 1479), ""));
            edit.putString(key.toString(), "").commit();
        }
        settings.put(XorStringDecoder.decodeString("", 27), deviceSettings);
        params.put(XorStringDecoder.decodeString("", 4), bitmask);
        params.put(XorStringDecoder.decodeString("", 6), settings);
        if(activityLock == null) {
            activityLock = new ActivityHelperImpl(this, this);
        }
        activityLock.handleRequest(XorStringDecoder.decodeString("", 25), params);
    }

    @Override
    public void onLoadFinished2(Loader<Cursor> loader, Cursor data) {
        try {
            super.onLoadFinished2(loader, data);
            // Only loader 0's cursor is read, and every row updates the toggle in turn, so the
            // last row decides the final state.
            if (data != null && loader.getId() == 0) {
                while (data.moveToNext()) {
                    String columnValue = data.getString(data.getColumnIndex(XorStringDecoder.decodeString("", 4)));
                    deviceName = columnValue;
                    columnValue = data.getString(data.getColumnIndex(XorStringDecoder.decodeString("", 165)));
                    deviceId = columnValue;
                    // A null id column becomes "" and is not passed to resolveSecret.
                    if (columnValue == null) {
                        deviceId = "";
                    } else {
                        deviceId = CryptoHelper.resolveSecret(null, columnValue, getApplicationContext());
                    }
                    updateToggle(deviceId);
                }
            }
        } catch (DeviceSettingActivityIOException e) {
        }
    }

    protected void confirmToggleChange(final ToggleButton t, boolean assoc, final boolean isChecked) {
        // With assoc true, checked gives the turning-on text and unchecked the turning-off text;
        // with assoc false the message stays empty.
        String _message = assoc && isChecked ? getString(R.string
                .app_setting_primaryDeviceTurningOn_text) : "";
        if (assoc && !isChecked) _message = getString(R.string.app_setting_primaryDeviceTurningOff_text);
        final Context ctx = this;
        // Given to showConfirmDialog: onStart sends the update, while onStop flips the toggle back
        // to !isChecked, refreshes the label and writes a preference entry.
        NoOpListener rcb = new NoOpListener() {
            @Override
            public void onStart() {
                try {
                    sendToggleRequest();
                } catch (DeviceSettingActivityIOException e) {
                }
            }

            @Override
            public void onStop() {
                // This is a programmatic change; userTouched is already false, so the
                // checked-change listener ignores it.
                t.setChecked(!isChecked);
                updateStatusLabel(settingsView, primaryToggle.isChecked());
                SharedPreferences prefs =
                        ctx.getSharedPreferences(XorStringDecoder.decodeString("", 150), Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = prefs.edit();

                // The key is built like the one in sendToggleRequest, a fixed prefix plus a stored
                // value; the value written comes from the same decodeString call as the prefix.
                StringBuilder key = new StringBuilder();
                key.append(XorStringDecoder.decodeString("", 5));
                key.append(prefs.getString(XorStringDecoder.decodeString("", 81), ""));
                edit.putString(key.toString(), XorStringDecoder.decodeString("", 5)).commit();
            }
        };

        showConfirmDialog(rcb, getString(R.string.app_appName_value), _message,
                getString(R.string.app_global_yes_text), getString(R.string.app_global_no_text), null);
    }

    /** A failed request's message is shown as the other card screens show it. */
    private void showResult(int resultCode, String message) {
        // Only codes -1 and 2 with a non-empty message open a page; for example, code 2 with an
        // empty message does nothing, and neither does code 0 with any message.
        if ((resultCode == -1 || resultCode == 2) && message != null && message.length() > 0) {
            openPage(message, false);
        }
    }
}
