/*
 * Builds a clickable banner for one DynamicLink. createView picks one of two layouts, depending on
 * whether the link type matches a fixed value. It fills the title and, for that type, the primary
 * and secondary texts, starts an asynchronous Picasso load of the icon, and routes clicks to the
 * DynamicLinkCallback. setLabels later overwrites the texts on the views that createView found, so
 * it must be called after createView. It also hides the whole banner when all three labels are
 * empty.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkBannerPanelComponent;
import com.squareup.picasso.Callback;

/**
 * Builds the banner view for a dynamic link
 */
public class DynamicLinkBannerView {

    /**
     * createView casts this to Activity to get a LayoutInflater, so it must be an Activity. It is
     * also used for the base URL and the tint colour.
     */
    Context context;
    RelativeLayout bannerView;
    DynamicLink link;
    /**
     * createView fills these. primaryTextView and secondaryTextView stay null unless the link type
     * matches, so setLabels skips them.
     */
    TextView titleView,primaryTextView,secondaryTextView;
    DynamicLinkCallback listener;


    public DynamicLinkBannerView(Context context, DynamicLink link, DynamicLinkCallback listener) {
        this.context = context;
        this.link = link;
        this.listener = listener;
    }

    /**
     * Check if the link type needs the banner layout with primary and secondary text
     */
    private boolean isSpecialLinkType() {
        try {
            if(link!=null)
            {
                // Matches the link type against a decoded constant, ignoring case. A null link, or
                // a ParseException from getLinkType, gives false.
                return link.getLinkType().equalsIgnoreCase(StringLookup.decodeString("Ss}zpdHhxt~pB/", 177));
            }
        } catch (DynamicLinkBannerPanelComponent.ParseException e) {

        }
        return false;
    }

    /** Inflate, setListeners and setText. Additionally load the icon using Picasso
     * @return view
     */
    public View createView () {
        if(Integer.parseInt("0")==0) {
            Activity activity = (Activity) context;
            LayoutInflater inflater = activity.getLayoutInflater();
            // Inflated with no parent, so layout attributes on the layout's root view are not
            // applied.
            bannerView = (RelativeLayout) inflater.inflate(R.layout.dynamic_link_banner_2_view, null);
            if (isSpecialLinkType()) {
                // The two-text layout replaces the default layout for the matching link type.
                // isSpecialLinkType is evaluated again below to decide whether to look up its
                // extra views.
                bannerView = (RelativeLayout) inflater.inflate(R.layout.dynamic_link_banner_view, null);
            }
        }
        else
        {
            bannerView=null;
        }

        String linkIcon = null;
        String linkLabel1 = null;
        String linkLabel3 = null;
        String linkLabel4 = null;
        boolean appUseTintIcon = false;

        if (Integer.parseInt("0")==0 && link != null) {
            // If link is null, these keep their null and false defaults, so the banner has no icon
            // and an empty title.
            linkIcon = link.getLinkIcon();
            linkLabel1 = link.getLinkLabel1();
            linkLabel3 = link.getLinkLabel3();
            linkLabel4 = link.getLinkLabel4();
            appUseTintIcon = link.isAppUseTintIcon();
        }

        if(Integer.parseInt("0")==0)
        {
        // Load Icon
        ImageView image = bannerView.findViewById(R.id.icon_link);
        // The icon stays hidden until a Picasso load succeeds, so an empty or null icon path
        // leaves it hidden.
        image.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(linkIcon)) {
            loadIcon(linkIcon, appUseTintIcon, image);
        }

        // Set Label 1
        titleView = bannerView.findViewById(R.id.tv_label);
        // The title is set even when linkLabel1 is null, which leaves the view empty.
        titleView.setText(linkLabel1);
        }
        else
        {
            // Load Icon
            ImageView image = null;
            image.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(linkIcon)) {
                loadIcon(linkIcon, appUseTintIcon, image);
            }

            // Set Label 1
            titleView = null;
            titleView.setText(linkLabel1);
        }

        if (isSpecialLinkType()) {
            if(Integer.parseInt("0")==0)
            {
            primaryTextView = bannerView.findViewById(R.id.tv_primary_text);
            secondaryTextView = bannerView.findViewById(R.id.tv_secondary_text);
            }
            else
            {
                primaryTextView = null;
                secondaryTextView = null;
            }

            if (!TextUtils.isEmpty(linkLabel3)) {
                primaryTextView.setText(linkLabel3);
            }

            if (!TextUtils.isEmpty(linkLabel4)) {
                secondaryTextView.setText(linkLabel4);
                // The secondary text is made visible only when linkLabel4 is non-empty; otherwise
                // its visibility comes from the layout.
                secondaryTextView.setVisibility(View.VISIBLE);
            }
        }

        // Set listener for performing click action
        InstrumentationCallbacks.setOnClickListenerCalled(bannerView, view -> {
            try {
                // A ParseException thrown by the callback is caught and ignored, so the click
                // simply ends.
                listener.onLinkClick(link, DynamicLinkBannerView.this);
            } catch (DynamicLinkBannerPanelComponent.ParseException e) {
            }
        });
        return bannerView;
    }

    public void setLabels(String label, String label2, String label3) {
        if (titleView != null && label != null) {
            titleView.setText(label);
        }
        if (primaryTextView != null && label2 != null) {
            primaryTextView.setText(label2);
        }
        if (secondaryTextView != null && label3 != null) {
            secondaryTextView.setText(label3);
        }

        // Example: setLabels("", null, "") sets the title to "" and skips the primary text. It
        // sets the secondary text to "", then hides the banner because all three labels are empty.
        if (TextUtils.isEmpty(label) && TextUtils.isEmpty(label2) && TextUtils.isEmpty(label3)) {
            bannerView.setVisibility(View.GONE);
        }
    }

    /**
     * Load the link icon into the given view, prepending the app's base URL when needed,
     * and tint it if requested.
     * @param linkIcon
     * @param appUseTintIcon
     * @param icon
     */
    private void loadIcon(final String linkIcon, boolean appUseTintIcon, final ImageView icon)  {
        final boolean tinted = appUseTintIcon;
        String url = null;
        // An icon path that doesn't start with the decoded prefix is appended to the base URL from
        // OnDotAppUtils, and other paths are used unchanged. No separator is inserted: base "B"
        // with path "img/a.png" gives "Bimg/a.png".
        if(Integer.parseInt("0")==0 && !linkIcon.startsWith(StringLookup.decodeString("kpqv", 3))) {
            url=(Integer.parseInt("0") != 0 ? null : OnDotAppUtils.getBaseUrl(context)) + linkIcon;
        }
        else
        {
            url=linkIcon;
        }
        // Picasso loads the icon asynchronously, and visibility changes only in the callbacks
        // below.
        ServiceLocator.getInstance().getPicasso().load(url)
                .into(icon, new Callback() {
                    @Override
                    public void onSuccess() {
                        icon.setVisibility(View.VISIBLE);
                        if (tinted) {
                            // SRC_IN recolours the icon with color_app_icon_image while keeping
                            // its alpha shape.
                            icon.setColorFilter(ContextCompat.getColor(Integer.parseInt("0")!=0 ? null:context, R.color.color_app_icon_image), PorterDuff.Mode.SRC_IN);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                      try{
                    if(Integer.parseInt("0")==0)
                    {
                        // A failed load keeps the icon view gone, so it takes up no space.
                        icon.setVisibility(View.GONE);
                    }
                }    catch(DynamicLinkBannerPanelComponent.ParseException e1){}

                    }
                });

    }
}
