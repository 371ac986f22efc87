/*
 * Builds and updates one tappable row for a DynamicLink. createView inflates the row layout, fills
 * up to four labels, a numeric badge and an optional remote icon from the link, and forwards taps
 * to the DynamicLinkCallback together with this holder. The label and badge views are kept in
 * fields so setLabels can change their text later, which makes createView a required first call. A
 * null link yields an empty row with the description layout shown.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkActionRowComponent$NullPointerException;
import com.squareup.picasso.Callback;

public class DynamicLinkViewHolder {

    Context context;
    DynamicLinkCallback clickListener;
    DynamicLink link;

    TextView label1;
    TextView label2;
    TextView label3;
    TextView label4;
    TextView badgeView;
    RelativeLayout rootView;

    public DynamicLinkViewHolder(Context context, DynamicLink link, DynamicLinkCallback clickListener) {
        this.context = context;
        this.link = link;
        this.clickListener = clickListener;
    }

    /**
     * False for a null link, so a row without a link still shows the description layout; true only
     * when labels 3 and 4 are both null or empty.
     */
    private boolean hasNoExtraLabels() {
        return link != null && TextUtils.isEmpty(link.getLinkLabel3()) && TextUtils.isEmpty(link.getLinkLabel4());
    }

    public View createView() {
        // The context must be an Activity, since its inflater is reached through a cast; the row
        // is inflated with no parent.
        LayoutInflater inflator = ((Activity) context).getLayoutInflater();
        rootView = (RelativeLayout) inflator.inflate(R.layout.dynamic_link_action_row, null);

        ImageView icon = rootView.findViewById(R.id.icon_link);
        // The icon stays hidden until loadIcon's image loads, and remains hidden if there is no
        // icon string or the load fails.
        icon.setVisibility(View.GONE);

        LinearLayout layLabels =
                (LinearLayout) rootView.findViewById(R.id.layoutDescription);

        label1 = rootView.findViewById(R.id.tv_label_1);
        label2 = rootView.findViewById(R.id.tv_label_2);
        label3 = rootView.findViewById(R.id.tv_label_3);
        label4 = rootView.findViewById(R.id.tv_label_4);
        badgeView = rootView.findViewById(R.id.badge_update_count);
        LinearLayout layRightIcon = (LinearLayout) rootView.findViewById(R.id.right_view);

        String linkIcon = null;
        String linkText1 = null;
        String linkText2 = null;
        String linkText3 = null;
        String linkText4 = null;
        boolean isTinted = false;
        String linkBadgeCount = null;

        if (link != null) {
            linkIcon = link.getLinkIcon();
            linkText1 = link.getLinkLabel1();
            linkText2 = link.getLinkLabel2();
            linkText3 = link.getLinkLabel3();
            linkText4 = link.getLinkLabel4();
            linkBadgeCount = link.getBadgeCount();
            isTinted = link.isTinted();
        }

        if (!TextUtils.isEmpty(linkIcon)) {
            loadIcon(linkIcon, isTinted, icon);
        }

        if (!(linkText1 == null || linkText1.isEmpty())) {
            label1.setVisibility(View.VISIBLE);
            label1.setText(linkText1);

            // link is non-null here because linkText1 is only set from it; a link type equal to
            // the fixed string, ignoring case, makes the first label bold.
            if (link.getLinkType().equalsIgnoreCase(
                    XorStringDecoder.decodeString("Aga{bMq{yr", -2 + 15))) {
                label1.setTextAppearance(R.style.text_medium_bold);
            }
        }

        if (!(linkText2 == null || linkText2.isEmpty())) {
            label2.setVisibility(View.VISIBLE);
            label2.setText(linkText2);
        }

        if (badgeView != null && !TextUtils.isEmpty(linkBadgeCount)) {
            // A count that is not a number is logged and left at zero; only a positive value is
            // made visible, so "3" shows 3 while "0", "-2" or "x" never make the badge visible.
            int badgeCount = 0;
            try {
                    badgeCount = Integer.parseInt(linkBadgeCount);

            } catch (NumberFormatException e) {
                ErrorLogger errorLogger = new ErrorLogger();
                errorLogger.log(
                        XorStringDecoder.decodeString("/,>\u001d%(9", -20 - 36),
                        e.getMessage());
            }

            if (badgeCount > 0) {
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setText(new StringBuilder().append("")
                        .append(badgeCount).toString());
            }
        }

        // With no third or fourth label, the description layout is hidden and the right-hand
        // layout shown; otherwise the reverse happens, and each non-empty extra label is filled.
        if (hasNoExtraLabels()) {
            layLabels.setVisibility(View.GONE);
            layRightIcon.setVisibility(View.VISIBLE);
        } else {
            layLabels.setVisibility(View.VISIBLE);
            layRightIcon.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(linkText3)) {
                label3.setVisibility(View.VISIBLE);
                label3.setText(linkText3);
            }

            if (!TextUtils.isEmpty(linkText4)) {
                label4.setVisibility(View.VISIBLE);
                label4.setText(linkText4);
            }
        }


        // The listener is registered through the AppDynamics instrumentation call; a tap passes
        // both the link and this holder to the callback.
        InstrumentationCallbacks.setOnClickListenerCalled(rootView, v -> {
            try {
                clickListener.onLinkClick(link, this);
            } catch (DynamicLinkActionRowComponent$NullPointerException e) {
            }
        });

        return rootView;
    }

    public void setLabels(String text1, String text2, String text3, String text4, String badgeCount) {
        // Requires createView first, because rootView is used below without a null check; a null
        // text leaves its label unchanged, while an empty string clears it.
        if (label1 != null && text1 != null) {
            label1.setText(text1);
        }

        if (label2 != null && text2 != null) {
            label2.setText(text2);
        }

        if (label3 != null && text3 != null) {
            label3.setText(text3);
        }

        if (label4 != null && text4 != null) {
            label4.setText(text4);
        }

        // The whole row is hidden when all four texts are null or empty, even though labels given
        // null keep their old text.
        if (TextUtils.isEmpty(text1) && TextUtils.isEmpty(text2) &&
                TextUtils.isEmpty(text3) && TextUtils.isEmpty(text4)) {
            rootView.setVisibility(View.GONE);
        } else {
            rootView.setVisibility(View.VISIBLE);
        }

        // Same parsing as in createView; a zero or unparseable count does not hide a badge that is
        // already shown.
        if (badgeView != null && !TextUtils.isEmpty(badgeCount)) {
            int count = 0;
            try {
                count = Integer.parseInt(badgeCount);
            } catch (NumberFormatException e) {
                ErrorLogger crashlityc = new ErrorLogger();
                crashlityc.log(StringDecryptor.decrypt(3, "vtagsm"), e.getMessage());
            }

            if (count > 0) {
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setText(new StringBuilder().
                        append("").append(count).toString());
            }
        }
    }

    private void loadIcon(String iconURL, boolean isTinted, ImageView icon) {
        try {
            String path = iconURL;

            // Paths without the fixed prefix are treated as relative and appended to the base URL
            // from OnDotAppUtils; for example, "icons/a.png" becomes the base URL followed
            // directly by "icons/a.png".
            if (!path.startsWith(XorStringDecoder.decodeString("{`af", 51))) {
                path = new StringBuilder().append(OnDotAppUtils.getBaseUrl(context)).append(path).toString();
            }

            // Picasso comes from the shared ServiceLocator; the callback runs after the load
            // finishes and reveals the icon only on success.
            ServiceLocator.getInstance().getPicasso().load(path).into(icon, new Callback() {
                @Override
                public void onSuccess() {
                    icon.setVisibility(View.VISIBLE);
                    // Tinting through SRC_IN replaces the image's colours with the app icon colour
                    // and keeps only its shape.
                    if (isTinted) {
                        icon.setColorFilter(ContextCompat.getColor(context, R.color.color_app_icon_image),
                                PorterDuff.Mode.SRC_IN);
                    }
                }

                @Override
                public void onError(Exception e) {
                    try {
                        icon.setVisibility(View.GONE);
                    } catch (DynamicLinkActionRowComponent$NullPointerException e1) {
                    }
                }
            });
        } catch (DynamicLinkActionRowComponent$NullPointerException e) {
        }
    }
}
