/*
 * Inflates a bold action-row layout for one DynamicLink, fills its two labels from the link and
 * forwards taps on the row to a DynamicLinkCallback along with this binder. createView stores the
 * root layout and both label views in fields, so those fields are null until it has run.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.views.dynamiclink.DynamicLink;
import com.beltera.mcs.views.dynamiclink.uicomponent.DynamicLinkActionRowBoldComponent;

public class DynamicLinkRowBinder{

    Context context;
    DynamicLink dynamicLink;
    DynamicLinkCallback actionHandler;
    TextView label1;
    TextView label2;
    RelativeLayout layout;


    public DynamicLinkRowBinder(Context context, DynamicLink dynamicLink, DynamicLinkCallback dynamicLinkCallback){
        this.context = context;
        this.dynamicLink = dynamicLink;
        this.actionHandler = dynamicLinkCallback;
    }

    public View createView(){
        // The context must be an Activity; any other Context fails this cast with
        // ClassCastException.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        // With a null parent, the layout_* attributes of the XML root are ignored until the caller
        // adds the view to a parent.
        View view = inflater.inflate(R.layout.dynamic_link_bold_action_row, null);
        this.layout = (RelativeLayout) view;
        ImageView linkIcon = (ImageView) layout.findViewById(R.id.icon_link);
        linkIcon.setVisibility(View.GONE);
        LinearLayout rightView = (LinearLayout) layout.findViewById(R.id.right_view);
        label1 = (TextView) layout.findViewById(R.id.tv_label_1);
        label2 = (TextView) layout.findViewById(R.id.tv_label_2);

        // With a null link, or with a null or empty label, that label keeps the visibility set in
        // the layout XML; only non-empty text makes a label visible.
        String labelValue1 = null;
        String labelValue2 = null;

        if(dynamicLink != null) {
            labelValue1 = dynamicLink.getLinkLabel1();
            labelValue2 = dynamicLink.getLinkLabel2();
        }

        if(labelValue1 != null && !labelValue1.isEmpty()) {
            label1.setVisibility(View.VISIBLE);
            label1.setText(labelValue1);
        }

        if(labelValue2 != null && !labelValue2.isEmpty()) {
            label2.setVisibility(View.VISIBLE);
            label2.setText(labelValue2);
        }

        rightView.setVisibility(View.VISIBLE);
        // The listener is set through the instrumentation helper, which installs it on the whole
        // row. The handler receives this binder, so it can reach the label fields filled above.
        InstrumentationCallbacks.setOnClickListenerCalled(layout, v -> {
            try {
                actionHandler.onDynamicLinkClick(
                        dynamicLink,
                        this
                );
            } catch (DynamicLinkActionRowBoldComponent.Exception e) {
            }
        });

        return layout;
    }
}
