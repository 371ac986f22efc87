/*
 * Shows a text popup just above the bottom edge of an anchor view. The constructor inflates
 * tooltip_layout once and keeps its text, close and two arrow views. setText, setGravity and
 * setAutoDismiss change state that show reads later. show sizes and configures the PopupWindow,
 * finds the anchor's on-screen rectangle, pads the content horizontally according to gravity,
 * displays the popup and wires up dismissal. dpToPx converts sizes with the system display
 * density.
 */
package com.beltera.mcs;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.dynamicworkflow.views.widgets.TooltipWindow$Exception;

public class Tooltip {

    private final TextView textView;
    private final View contentView;
    /**
     * When true, show schedules a dismiss four seconds after displaying.
     */
    private boolean autoDismiss;
    /**
     * Only START and END change the layout in show. Any other value leaves padding and arrows as
     * they are.
     */
    private int gravity;
    private final ImageView closeIcon;
    /**
     * navUpIcon and navUpEndIcon are changed only in the END branch of show, which shows the end
     * arrow and hides this one.
     */
    private final ImageView navUpIcon;
    private final ImageView navUpEndIcon;
    private final PopupWindow popupWindow;

    public Tooltip(Context context) {
        this.gravity = Gravity.START;
        this.autoDismiss = true;

        // The popup gets its content, size and flags only in show, so it cannot be displayed
        // before show runs.
        popupWindow = new PopupWindow(context);

        // The system service name comes from StringDecryptor, and the result is cast to
        // LayoutInflater for inflating the tooltip layout.
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(StringDecryptor.decrypt(2585, ""));
        // Inflated with a null parent, so layout params on the root of tooltip_layout are not
        // applied. The popup's own width and height decide its size.
        contentView = inflater.inflate(R.layout.tooltip_layout, null);
        textView = contentView.findViewById(R.id.tooltip_text);
        closeIcon = contentView.findViewById(R.id.tooltip_close_icon);

        navUpIcon = contentView.findViewById(R.id.tooltip_nav_up);
        navUpEndIcon = contentView.findViewById(R.id.tooltip_nav_up_end);

        setGravity(Gravity.START);
        setAutoDismiss(true);

    }

    /**
     * Read only when show runs, so a change affects the next display, not one already on screen.
     */
    public void setGravity(int gravity) {
        try {
            this.gravity = gravity;
        } catch (TooltipWindow$Exception e) {
        }
    }

    /**
     * The checks on length, decode2 and parseInt1 decide the order of the popup setup steps below:
     * height, width, touch flags, clipping, background, content, anchor rectangle, then vertical
     * position.
     */
    public void show(View anchorView) {
        PopupWindow popup = popupWindow;
        String decode0 = "";
        int parseInt = Integer.parseInt("");
        int step = 2;
        String decode1 = "";
        Tooltip tooltip;
        String decode2;
        int length;
        if (parseInt != 0) {
            decode2 = "";
            length = 10;
            tooltip = null;
        } else {
            // -2 is WRAP_CONTENT, so the height follows the tooltip content. The width below uses
            // -1, MATCH_PARENT, before any END adjustment.
            popup.setHeight(-2);
            tooltip = this;
            length = 2;
            decode2 = "";
        }
        if (length != 0) {
            tooltip.popupWindow.setWidth(-1);
            decode2 = "";
            length = 0;
        } else {
            length += 5;
        }
        boolean outsideTouchable;
        PopupWindow window;
        if (Integer.parseInt(decode2) != 0) {
            length += 4;
            outsideTouchable = false;
            window = null;
        } else {
            window = popupWindow;
            length += 4;
            decode2 = "";
            outsideTouchable = true;
        }
        if (length != 0) {
            // Outside-touchable, combined with the focusable flag and background set below, lets a
            // touch outside the popup close it.
            window.setOutsideTouchable(outsideTouchable);
            window = popupWindow;
            decode2 = "";
            length = 0;
        } else {
            length += 4;
        }
        Tooltip tooltip2;
        if (Integer.parseInt(decode2) != 0) {
            length += 7;
            tooltip2 = null;
        } else {
            window.setTouchable(true);
            length += 8;
            tooltip2 = this;
            decode2 = "";
        }
        if (length != 0) {
            // A focusable popup takes input focus, so the back key closes it.
            tooltip2.popupWindow.setFocusable(true);
            decode2 = "";
            length = 0;
        } else {
            length += 6;
        }
        PopupWindow window1;
        if (Integer.parseInt(decode2) != 0) {
            length += 14;
            window1 = null;
        } else {
            window1 = popupWindow;
            length += 13;
            decode2 = "";
        }
        if (length != 0) {
            // With clipping off, the popup may be placed partly outside the screen bounds instead
            // of being pushed inside them.
            window1.setClippingEnabled(false);
            window1 = popupWindow;
            decode2 = "";
            length = 0;
        } else {
            length += 12;
        }
        ColorDrawable background;
        if (Integer.parseInt(decode2) != 0) {
            length += 9;
            background = null;
        } else {
            // ColorDrawable(0) is fully transparent, so only the tooltip layout's own drawing is
            // visible.
            background = new ColorDrawable(0);
            length += 8;
            decode2 = "";
        }
        if (length != 0) {
            window1.setBackgroundDrawable(background);
            window1 = popupWindow;
            decode2 = "";
            length = 0;
        } else {
            length += 8;
        }
        if (Integer.parseInt(decode2) != 0) {
            length += 15;
        } else {
            // The content view is set again on every show, so the same inflated layout is reused.
            window1.setContentView(contentView);
            length += 8;
            decode2 = "";
        }
        RectF anchorRect;
        if (length != 0) {
            // Screen coordinates of the anchor. A null anchor gives an all-zero rectangle.
            anchorRect = getAnchorRect(anchorView);
            decode2 = "";
            length = 0;
        } else {
            length += 15;
            anchorRect = null;
        }
        int parseInt1 = Integer.parseInt(decode2);
        float padding = 1.0f;
        float value;
        if (parseInt1 != 0) {
            length += 9;
            value = 1.0f;
            anchorRect = null;
        } else {
            // The anchor's horizontal centre becomes centerX, which both gravity branches use as
            // the arrow position.
            value = anchorRect.centerX();
            length += 8;
            decode2 = "";
        }
        int step2;
        float centerX;
        if (length != 0) {
            // The anchor's bottom edge is used for the vertical placement computed next.
            float bottom = anchorRect.bottom;
            decode2 = "";
            step2 = 0;
            centerX = value;
            value = bottom;
        } else {
            step2 = length + 10;
            centerX = 1.0f;
        }
        float offset;
        Tooltip tooltip3;
        if (Integer.parseInt(decode2) != 0) {
            step2 += 7;
            offset = 1.0f;
            tooltip3 = null;
        } else {
            step2 += 8;
            tooltip3 = this;
            offset = 10.0f;
        }
        // vertical position just above the anchor's bottom edge
        float y = step2 != 0 ? value - tooltip3.dpToPx(offset) : 1.0f;
        // START sets the left padding to centerX minus 20dp and the right padding to 60dp. For
        // example, with centerX 300 and density 2, the padding is left 260 and right 120.
        if (gravity == Gravity.START) {
            float arrowOffset;
            if (Integer.parseInt("") != 0) {
                decode1 = "";
                step = 7;
                arrowOffset = 1.0f;
            } else {
                // 20dp is the distance between the anchor centre and where the content starts.
                arrowOffset = dpToPx(20.0f);
            }
            float left;
            Tooltip tooltip4;
            if (step != 0) {
                left = centerX - arrowOffset;
                tooltip4 = this;
                step = 0;
            } else {
                step += 12;
                decode0 = decode1;
                left = 1.0f;
                tooltip4 = null;
            }
            int paddingLeft;
            View view1;
            if (Integer.parseInt(decode0) != 0) {
                step += 13;
                paddingLeft = 1;
                view1 = null;
            } else {
                view1 = tooltip4.contentView;
                // The cast truncates the pixel value. A negative result happens when the anchor
                // centre is within 20dp of the screen's left edge.
                paddingLeft = (int) left;
                step += 5;
            }
            Tooltip tooltip5;
            float right;
            int paddingTop;
            if (step != 0) {
                tooltip5 = this;
                right = 60.0f;
                paddingTop = 0;
            } else {
                right = 1.0f;
                tooltip5 = null;
                paddingTop = 1;
            }
            // Only horizontal padding is set. Top and bottom are 0.
            view1.setPadding(paddingLeft, paddingTop, (int) tooltip5.dpToPx(right), 0);
        } else if (gravity == Gravity.END) {
            String decode3;
            int step3;
            float arrowOffset;
            if (Integer.parseInt("") != 0) {
                decode3 = "";
                step3 = 13;
                arrowOffset = 1.0f;
            } else {
                arrowOffset = dpToPx(20.0f);
                step3 = 2;
                decode3 = "";
            }
            float right;
            Tooltip tooltip4;
            if (step3 != 0) {
                // The right edge of the content sits 20dp past the anchor centre.
                right = centerX + arrowOffset;
                tooltip4 = this;
                decode3 = "";
                step3 = 0;
            } else {
                step3 += 12;
                right = 1.0f;
                tooltip4 = null;
            }
            float endMargin;
            if (Integer.parseInt(decode3) != 0) {
                step3 += 9;
                endMargin = 1.0f;
            } else {
                // The extra 20dp at the end becomes both the right padding and part of the width.
                endMargin = tooltip4.dpToPx(20.0f);
                step3 += 2;
                decode3 = "";
            }
            Tooltip tooltip5;
            int step4;
            int paddingRight;
            if (step3 != 0) {
                paddingRight = (int) endMargin;
                tooltip5 = this;
                decode3 = "";
                step4 = 0;
            } else {
                step4 = step3 + 10;
                paddingRight = 1;
                tooltip5 = null;
            }
            int width;
            PopupWindow window2;
            if (Integer.parseInt(decode3) != 0) {
                step4 += 14;
                width = 1;
                window2 = null;
            } else {
                window2 = tooltip5.popupWindow;
                width = (int) right;
                step4 += 10;
                decode3 = "";
            }
            int step5;
            if (step4 != 0) {
                // This overrides the MATCH_PARENT width set earlier.
                window2.setWidth(width + paddingRight);
                decode3 = "";
                step5 = 0;
            } else {
                step5 = step4 + 7;
            }
            View view1;
            Tooltip tooltip6;
            if (Integer.parseInt(decode3) != 0) {
                step5 += 11;
                view1 = null;
                tooltip6 = null;
            } else {
                view1 = contentView;
                step5 += 5;
                tooltip6 = this;
                decode3 = "";
            }
            if (step5 != 0) {
                // The 60dp left padding uses the padding variable, which stays 1.0f in the START
                // branch where it is not used.
                padding = tooltip6.dpToPx(60.0f);
                decode3 = "";
                step5 = 0;
            } else {
                step5 += 15;
            }
            int paddingTop;
            int paddingLeft;
            if (Integer.parseInt(decode3) != 0) {
                step5 += 14;
                paddingTop = 1;
                paddingRight = 1;
                paddingLeft = 1;
            } else {
                paddingLeft = (int) padding;
                step5 += 2;
                decode3 = "";
                paddingTop = 0;
            }
            Tooltip tooltip7;
            if (step5 != 0) {
                view1.setPadding(paddingLeft, paddingTop, paddingRight, 0);
                tooltip7 = this;
                decode3 = "";
                step5 = 0;
            } else {
                step5 += 4;
                tooltip7 = null;
            }
            if (Integer.parseInt(decode3) != 0) {
                step5 += 15;
                decode1 = decode3;
            } else {
                // The end arrow is made visible here. The start arrow is hidden just after.
                tooltip7.navUpEndIcon.setVisibility(View.VISIBLE);
                step5 += 13;
            }
            ImageView upIcon;
            int visibility;
            if (step5 != 0) {
                upIcon = navUpIcon;
                visibility = View.GONE;
            } else {
                decode0 = decode1;
                visibility = 0;
                upIcon = null;
            }
            ViewGroup.MarginLayoutParams params;
            if (Integer.parseInt(decode0) != 0) {
                params = null;
            } else {
                upIcon.setVisibility(visibility);
                // navUpIcon gets new full-width, wrap-content params, replacing those from the
                // inflated layout.
                params = new LinearLayout.LayoutParams(-1, -2);
            }
            params.setLayoutDirection(gravity);
            navUpIcon.setLayoutParams(params);
        }
        // Gravity 0 places the popup at x 0 and y in screen coordinates. With a null anchor
        // nothing is shown, but the timer and close listener below are still set up.
        if (anchorView != null) {
            popupWindow.showAtLocation(anchorView, 0, 0, (int) y);
        }
        if (autoDismiss) {
            // The delayed dismiss runs on the main looper after 4000 ms. dismiss checks isShowing,
            // so it does nothing if the popup was already closed.
            new Handler(Looper.getMainLooper()).postDelayed(this::dismiss, 4000);
        }
        // A click on the close icon dismisses the popup. The lambda is registered through
        // InstrumentationCallbacks.
        InstrumentationCallbacks.setOnClickListenerCalled(closeIcon, view -> dismiss());
    }

    /**
     * Guards against a missing popup and reports only whether it is currently on screen.
     */
    private boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void setAutoDismiss(boolean autoDismiss) {
        try {
            this.autoDismiss = autoDismiss;
        } catch (TooltipWindow$Exception e) {

        }
    }

    public void setText(String text) {
        try {
            textView.setText(text);
        } catch (TooltipWindow$Exception e) {
        }
    }

    /**
     * Builds the rectangle from the on-screen position plus the measured size, so the anchor must
     * already be measured. For example, location (100, 400) with measured size 200x100 gives (100,
     * 400, 300, 500), with centerX 200 and bottom 500.
     */
    public RectF getAnchorRect(View anchorView) {
        RectF rectF;
        try {
            int[] location = new int[2];
            if (anchorView != null) {
                anchorView.getLocationOnScreen(location);
                // Measured width and height are 0 before layout, which collapses the rectangle to
                // a point at the anchor's position.
                rectF = new RectF((float) location[0], (float) location[1], ((float) location[0]) + anchorView.getMeasuredWidth(),
                        ((float) location[1]) + anchorView.getMeasuredHeight());
            } else {
                rectF = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
            }

        } catch (TooltipWindow$Exception e) {
            rectF = null;
        }

        return rectF;
    }

    /**
     * Uses the system Resources density rather than a Context's, so overridden display
     * configurations are not reflected. For example, 20dp at density 2.75 gives 55 px.
     */
    public float dpToPx(float dp) {
        float f;
        try {
            f = dp *
                    Resources.getSystem().getDisplayMetrics().density;
        } catch (TooltipWindow$Exception e) {
            f = 0.0f;
        }

        return f;
    }

    /**
     * Does nothing when the popup is not showing, so both the timer and the close icon can call it
     * in either order.
     */
    public void dismiss() {
        if (isShowing()) {
            popupWindow.dismiss();
       }
    }

}
