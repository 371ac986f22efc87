package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.R;
import com.beltera.mcs.model.OndotSubscriberTravelPlan;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.ActivityCallback2;
import com.beltera.mcs.utils.SupportedFeatureCache;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class LocationAlertActivity extends BaseActivity2 implements View.OnClickListener, ActivityCallback2 {
    private LinearLayout alertsContainer;
    private boolean authReadAllowed = false;
    private boolean alertReadAllowed = false;
    private boolean authWriteAllowed = false;
    private boolean alertWriteAllowed = false;
    private boolean alertTypeShown = false;
    private boolean authWriteEnabled = false;
    private int alertType = -1;
    protected ImageView iconView;
    protected TextView countryNameLabel;
    private ArrayList<OndotSubscriberTravelPlan> travelPlans = new ArrayList<>();

    @SuppressLint("ClickableViewAccessibility")
    View.OnTouchListener onTouchListener = (v, event) -> {
        regionsChanged = true;
        toggleChangedByCode = false;
        return false;
    };

    private CompoundButton.OnCheckedChangeListener checkedChangeListener = (buttonView, isChecked) -> {
        // Only react to changes that started with a touch on the toggle
        if (regionsChanged) {
            int index = Integer.parseInt(buttonView.getTag().toString());
            isRegionChecked = index == 2 || index == 1;
            handleToggle(buttonView, index, isChecked, true, false);
            regionsChanged = false;
        }
    };


    /**
     * This method builds the location alert preference list items.
     *
     * @param type This represents the type of the row.
     * @param text This is the text to be shown on the row.
     * @param tag  This is the tag value to identify the specific list row item.
     */

    @SuppressLint("ClickableViewAccessibility")
    protected View buildRow(String type, String text, int tag) {
        View view = ((LayoutInflater) getSystemService(StringDecryptor.decrypt(149, ""))).inflate(R.layout.row_location_preference_list, null);
        String dummyText = text == null ? "" : text;
        // Initialize the views
        TextView txtTitle = view.findViewById(R.id.txtTitle);
        TextView txtSubTitle = view.findViewById(R.id.txt_subtitle);
        txtSubTitle.setClickable(false);

        // disable touch/click events on accessibility subtitle view
        InstrumentationCallbacks.setOnClickListenerCalled(txtSubTitle, null);
        txtSubTitle.setOnLongClickListener(null);
        txtSubTitle.setLongClickable(false);
        ViewCompat.setAccessibilityDelegate(txtSubTitle, new AccessibilityDelegateCompat() {
            @Override
            public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                host.setClickable(false);
                host.setLongClickable(false);
            }
        });

        countryNameLabel = view.findViewById(R.id.txt_country_of_residence);
        ToggleButton chkList = view.findViewById(R.id.checkbox);
        iconView = view.findViewById(R.id.right_arrow);
        ImageView iconEdit = view.findViewById(R.id.edit_icon);
        View shadowView = view.findViewById(R.id.row_shadow_view);
        LinearLayout parentLayout = view.findViewById(R.id.parent_layout_location_row);
        FrameLayout checkboxLayout = view.findViewById(R.id.checkbox_accessibility);
        txtTitle.setText(dummyText);

        if (type.equalsIgnoreCase(StringDecryptor.decrypt(67, ""))) { // row with a toggle button
            chkList.setVisibility(View.VISIBLE);
            checkboxLayout.setVisibility(View.VISIBLE);
            chkList.setTag(tag);
            chkList.setOnTouchListener(onTouchListener);
            chkList.setOnCheckedChangeListener(checkedChangeListener);

            txtSubTitle.setTag(tag);

            if (tag == 0 || tag == 3) {
                chkList.setEnabled(alertWriteAllowed);
                chkList.setAlpha(alertWriteAllowed ? 1.0f : 0.6f);
                txtTitle.setAlpha(alertWriteAllowed ? 1.0f : 0.6f);
                if (tag != 3) {
                    if (alertType == 5)
                        txtSubTitle.setText(appResources.getString(R.string.alert_my_location_description));
                    else
                        txtSubTitle.setText(appResources.getString(R.string.control_my_location_description));
                } else {
                    //Hide the subtitle for this line item
                    txtSubTitle.setVisibility(View.GONE);
                }

                view.findViewById(R.id.seprator).setVisibility(View.VISIBLE);
                //Hide separator view for current location line item.
                if (hasSubscriberChanged() && tag == 0) {
                    view.findViewById(R.id.seprator).setVisibility(View.GONE);
                }
                if (tag == 3) {
                    parentLayout.setPadding(getResources().getDimensionPixelOffset(R.dimen.dim_16dp),
                            getResources().getDimensionPixelOffset(R.dimen.dim_10dp), 0, 0);
                    chkList.setVisibility(View.GONE);
                    checkboxLayout.setVisibility(View.GONE);
                    txtTitle.setVisibility(View.GONE);
                    SpannableStringBuilder spanString = new SpannableStringBuilder(dummyText);
                    int start = dummyText.indexOf(getString(R.string.different_user_text_change_to_bold));
                    int end = start + getString(R.string.different_user_text_change_to_bold).length();
                    spanString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    txtSubTitle.setText(spanString);
                    txtSubTitle.setVisibility(View.VISIBLE);
                    TextViewCompat.setTextAppearance(txtSubTitle, R.style.text_small_alpha58);
                }


            }
            if (tag == 2) {
                chkList.setEnabled(alertTypeShown);
                chkList.setAlpha(alertTypeShown ? 1.0f : 0.6f);
                if (alertType == 5)
                    txtSubTitle.setText(appResources.getString(R.string.alert_my_region_description));
                else
                    txtSubTitle.setText(appResources.getString(R.string.control_my_region_description));
                txtTitle.setAlpha(alertTypeShown ? 1.0f : 0.6f);
            }
            if (tag == 1) {
                chkList.setEnabled(authWriteEnabled);
                chkList.setAlpha(authWriteEnabled ? 1.0f : 0.6f);
                if (alertType == 5)
                    txtSubTitle.setText(appResources.getString(R.string.alert_international_description));
                else if (hasLocationPermission())
                    txtSubTitle.setText(appResources.getString(R.string.decoupled_travel_plan_international_description));
                else
                    txtSubTitle.setText(appResources.getString(R.string.control_international_description));
                txtTitle.setAlpha(authWriteEnabled ? 1.0f : 0.6f);
                updateCountryRow();
            }

            if (tag == 0 || tag == 3) {
                view.setVisibility(authReadAllowed ? View.VISIBLE : View.GONE);
            } else if (tag == 1) {
                view.setVisibility(authWriteAllowed ? View.VISIBLE : View.GONE);
            } else {
                view.setVisibility(alertReadAllowed ? View.VISIBLE : View.GONE);
            }


        } else if (type.equalsIgnoreCase(StringDecryptor.decrypt(285, ""))) { // row with an add icon
            view.setBackgroundResource(R.color.DarkerWhite);
            iconView.setVisibility(View.VISIBLE);
            iconEdit.setVisibility(View.INVISIBLE);
            iconView.setImageResource(R.drawable.add_row);
            iconView.setColorFilter(ContextCompat.getColor(this, R.color.color_app_icon_image), PorterDuff.Mode.SRC_IN);
            iconView.setContentDescription(txtTitle.getText());
            view.setTag(tag);
            iconView.setTag(tag);
            if (alertTypeShown) {
                InstrumentationCallbacks.setOnClickListenerCalled(iconView, onAddRegionClick);
            }

            txtTitle.setAlpha(alertTypeShown ? 1.0f : 0.6f);
            txtSubTitle.setAlpha(alertTypeShown ? 1.0f : 0.6f);
            iconView.setAlpha(alertTypeShown ? 1.0f : 0.6f);


            txtTitle.setVisibility(View.GONE);
            txtSubTitle.setText(dummyText);
            TextViewCompat.setTextAppearance(txtSubTitle, R.style.text_list_title);


            view.findViewById(R.id.seprator).setVisibility(View.VISIBLE);
            view.setVisibility(alertReadAllowed ? View.VISIBLE : View.GONE);

        } else if (type.equalsIgnoreCase(StringDecryptor.decrypt(81, ""))) { // row with an add icon, clickable as a whole
            iconView.setVisibility(View.VISIBLE);
            shadowView.setVisibility(View.GONE);
            iconEdit.setVisibility(View.GONE);
            iconView.setImageResource(R.drawable.add_row);
            iconView.setColorFilter(ContextCompat.getColor(this, R.color.color_app_icon_image), PorterDuff.Mode.SRC_IN);
            iconView.setContentDescription(txtTitle.getText());
            view.setTag(tag);
            if (authWriteEnabled) {
                SupportedFeatureCache supportedFeatureCache = SupportedFeatureCache.getInstance(this);
                if (supportedFeatureCache.isFeatureSupported(StringDecryptor.decrypt(202, ""))) {
                    InstrumentationCallbacks.setOnClickListenerCalled(view, onAddPlanClick);
                }
            }
            txtTitle.setAlpha(authWriteEnabled ? 1.0f : 0.6f);
            txtTitle.setVisibility(View.GONE);
            txtSubTitle.setText(dummyText);
            TextViewCompat.setTextAppearance(txtSubTitle, R.style.text_list_title);
            txtSubTitle.setAlpha(alertTypeShown ? 1.0f : 0.6f);
            iconView.setAlpha(authWriteEnabled ? 1.0f : 0.6f);


            view.findViewById(R.id.seprator).setVisibility(View.GONE);
            view.setVisibility(authWriteAllowed ? View.VISIBLE : View.GONE);
        } else if (type.equalsIgnoreCase(StringDecryptor.decrypt(-8, ""))) { // row with delete and edit icons
            iconView.setVisibility(View.VISIBLE);
            iconEdit.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.drawable.delete_row);
            iconView.setColorFilter(ContextCompat.getColor(this, R.color.color_app_icon_image), PorterDuff.Mode.SRC_IN);
            iconView.setContentDescription(getString(R.string.remove) + " " + txtTitle.getText());
            view.setTag(tag);
            iconEdit.setTag(tag);//edit view
            txtTitle.setTag(tag); // This is for main title.
            iconView.setTag(tag);
            if (alertTypeShown) {
                InstrumentationCallbacks.setOnClickListenerCalled(iconEdit, onAddRegionClick);
                InstrumentationCallbacks.setOnClickListenerCalled(txtTitle, onAddRegionClick);
                InstrumentationCallbacks.setOnClickListenerCalled(iconView, onDeleteRegionClick);
            }
            txtTitle.setAlpha(alertTypeShown ? 1.0f : 0.6f);
            iconView.setAlpha(alertTypeShown ? 1.0f : 0.6f);
            view.findViewById(R.id.seprator).setVisibility(View.VISIBLE);
            view.setVisibility(alertReadAllowed ? View.VISIBLE : View.GONE);
            txtSubTitle.setVisibility(View.GONE);
        }
        iconEdit.setFocusable(true);
        iconEdit.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        String isCheckedSwitch = getString(chkList.isChecked() ? R.string.switch_on : R.string.switch_off);
        String desc = txtTitle.getText() + " " + isCheckedSwitch + " " + getString(R.string.accessibility_double_tap_to_toggle);
        checkboxLayout.setContentDescription(desc);
        return view;
    }
    public List<String> removeDuplicates(List<String> list) {
        LinkedHashSet<String> set = new LinkedHashSet<>(list);
        list.clear();
        list.addAll(set);
        return list;
    }
}
