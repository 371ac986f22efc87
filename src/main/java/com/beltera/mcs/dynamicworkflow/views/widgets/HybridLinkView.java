/*
 * Underlined text view that carries a LinkType. A tap passes the view, the current link type and
 * an empty Bundle to the LinkClickListener set through setLinkViewClickListener. Subclasses pick
 * the type through the protected constructor and may change it later with setLinkType. Its form
 * value is the text it shows.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.beltera.mcs.FormWidget;
import com.beltera.mcs.LinkClickListener;
import com.beltera.mcs.LinkFormField;
import com.beltera.mcs.dynamicworkflow.common.constant.LinkType;

/**
 * A workflow link (underlined text); a tap hands its link type to the form's link listener. This
 * one reports a lost or stolen card.
 */
public class HybridLinkView extends AppCompatTextView implements FormWidget, LinkFormField {

    private LinkType linkType;
    private LinkClickListener listener;

    public HybridLinkView(Context context) {
        this(context, LinkType.REPORT_LOST_STOLEN);
    }

    protected HybridLinkView(Context context, LinkType linkType) {
        super(context);
        this.linkType = linkType;
        setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The lambda reads the fields at click time, so a listener set later, or a type changed by
        // setLinkType, takes effect; with no listener, a tap does nothing.
        setOnClickListener(view -> {
            if (listener != null) {
                listener.handleLinkClick(view, this.linkType, new Bundle());
            }
        });
    }

    public LinkType getLinkType() {
        return linkType;
    }

    protected void setLinkType(LinkType linkType) {
        this.linkType = linkType;
    }

    @Override
    public void setLinkViewClickListener(LinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public Object getValue() {
        return getText().toString();
    }

    @Override
    public void setValue(Object value) {
        // A null value becomes empty text, so getValue then returns "" rather than null.
        setText(value == null ? "" : value.toString());
    }
}
