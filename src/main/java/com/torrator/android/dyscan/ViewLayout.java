/*
 * Computes screen positions around a frame centered in a DyScanView. The frame width is a share of
 * the view width, its other side follows from a 1.586 ratio, and it is centered vertically.
 * getStartOffset and getEndOffset use the mode string to pick a position above the frame, near its
 * middle, or below it, offset by the margin fields.
 */
package com.torrator.android.dyscan;

import android.view.View;

import androidx.core.view.WindowInsetsControllerCompat$1;

import kotlinx.coroutines.AwaitKt$1;

public final class ViewLayout {
    /**
     * 60 dp converted to pixels once, in the constructor; smallMargin is 15 dp, converted the same
     * way.
     */
    public final float largeMargin;
    public final float smallMargin;
    /**
     * Public and not final, so callers may change it; both offset methods read it on each call,
     * and it must not be null because they call hashCode on it.
     */
    public String mode;
    public final DyScanView view;

    public ViewLayout(DyScanView dyScanView) {
        this.view = dyScanView;
        int seed = AwaitKt$1.substring();
        this.mode = AwaitKt$1.substring(seed * 4 % seed == 0 ? "" : WindowInsetsControllerCompat$1.split(115, ""), -17);
        this.largeMargin = DeviceUtils.dpToPx(60.0f, dyScanView.getResources());
        this.smallMargin = DeviceUtils.dpToPx(15.0f, dyScanView.getResources());
    }

    public final float getBaseWidth() {
        DyScanView dyScanView = this.view;
        // Vertical mode uses 60% of the view width, otherwise 90%; before layout getWidth()
        // returns 0, so every size here becomes 0.
        return (dyScanView.isVertical ? 0.6f : 0.9f) * dyScanView.getWidth();
    }

    // 1.586 is the width-to-height ratio of the frame.
    public final float getCellSize() {
        // Vertical mode gives the taller frame, base times 1.586, and otherwise base divided by
        // 1.586. Example: a 1000 px wide horizontal view gives base 900 and a cell of about 567.5.
        return this.view.isVertical ? getBaseWidth() * 1.586f : getBaseWidth() / 1.586f;
    }

    public final float getCenteredTop() {
        View view = this.view;
        float height;
        ViewLayout layout;
        if (Integer.parseInt("") != 0) {
            height = 1.0f;
            layout = null;
        } else {
            height = view.getHeight();
            layout = this;
        }
        // Centers the cell in the view height. Example: height 2000 and cell 567.5 give a top of
        // 716.25.
        return (height - layout.getCellSize()) / 2.0f;
    }

    public final float getBottomEdge() {
        // Continuing the example: 716.25 + 567.5 gives a bottom edge of 1283.75.
        return getCenteredTop() + getCellSize();
    }

    public final float getStartOffset() {
        String mode = this.mode;
        int guard;
        String current;
        int index;
        if (Integer.parseInt("") != 0) {
            guard = 14;
            current = null;
            index = 1;
        } else {
            current = mode;
            index = -1;
            guard = 5;
        }
        int hashCode;
        int hashToMatch;
        if (guard != 0) {
            // The mode is matched by comparing mode.hashCode() with three constants and then
            // confirming with equals, so another string with the same hash still falls through;
            // with no match, index stays -1.
            hashCode = mode.hashCode();
            hashToMatch = hashCode;
        } else {
            hashCode = 1;
            hashToMatch = 1;
            index = 1;
        }
        if (hashToMatch != -1383228885) {
            if (hashCode != -1364013995) {
                if (hashCode == 115029) {
                    int seed = WindowInsetsControllerCompat$1.split();
                    if (current.equals(WindowInsetsControllerCompat$1.split(16,
                            seed * 3 % seed != 0 ? WindowInsetsControllerCompat$1.split(57, "") : ""))) {
                        index = 0;
                    }
                }
            } else {
                int seed = WindowInsetsControllerCompat$1.split();
                if (current.equals(WindowInsetsControllerCompat$1.split(135,
                        seed * 4 % seed != 0 ? WindowInsetsControllerCompat$1.split(37, "") : ""))) {
                    index = 1;
                }
            }
        } else {
            int seed = WindowInsetsControllerCompat$1.split();
            if (current.equals(WindowInsetsControllerCompat$1.split(4,
                    seed * 4 % seed == 0 ? "" : WindowInsetsControllerCompat$1.split(56, "")))) {
                index = 2;
            }
        }
        // Index 0 places the start above the frame, 1 near its middle, and 2 or no match below it.
        if (index != 0) {
            if (index != 1) {
                return getBottomEdge() + this.smallMargin;
            }
            float cellSize;
            int marginGuard;
            float centeredTop;
            if (Integer.parseInt("") != 0) {
                cellSize = 1.0f;
                marginGuard = 6;
                centeredTop = 1.0f;
            } else {
                centeredTop = getCenteredTop();
                cellSize = getCellSize();
                marginGuard = 9;
            }
            // Middle case: (cell - largeMargin) / 2 + top is the frame centre minus half the large
            // margin. Example: cell 567.5, margin 60 and top 716.25 give 970.
            return (marginGuard != 0 ? cellSize - this.largeMargin : cellSize) / 2.0f + centeredTop;
        }
        // Index 0: the frame top minus the large margin, e.g. 716.25 - 60 = 656.25.
        return getCenteredTop() - this.largeMargin;
    }

    public final float getEndOffset() {
        String mode = this.mode;
        int parsed = Integer.parseInt("");
        // selected starts at 1 and index at -1. Only the hash 115029 case with a matching string
        // sets 0; every other value, including no match, gives the position above the frame.
        int selected = 1;
        String current;
        int guard;
        int index;
        if (parsed != 0) {
            current = null;
            guard = 6;
            index = 1;
        } else {
            guard = 3;
            index = -1;
            current = mode;
        }
        int hashCode;
        int hashToMatch;
        if (guard != 0) {
            hashCode = mode.hashCode();
            hashToMatch = hashCode;
        } else {
            hashCode = 1;
            hashToMatch = 1;
            index = 1;
        }
        if (hashToMatch != -1383228885) {
            if (hashCode != -1364013995) {
                if (hashCode == 115029) {
                    int seed = AwaitKt$1.substring();
                    if (current.equals(AwaitKt$1.substring(seed * 2 % seed == 0 ? ""
                            : WindowInsetsControllerCompat$1.split(7, ""), 2907))) {
                        selected = 0;
                    } else {
                        selected = index;
                    }
                } else {
                    selected = index;
                }
            } else {
                int seed = AwaitKt$1.substring();
                if (!current.equals(AwaitKt$1.substring(seed * 3 % seed != 0
                        ? AwaitKt$1.substring("", 94) : "", 735))) {
                    selected = index;
                }
            }
        } else {
            int seed = AwaitKt$1.substring();
            if (current.equals(AwaitKt$1.substring(seed * 3 % seed != 0
                    ? AwaitKt$1.substring("", 33) : "", 6))) {
                selected = 2;
            } else {
                selected = index;
            }
        }
        if (selected != 0) {
            return getCenteredTop() - this.largeMargin;
        }
        // Reached only when selected is 0: the frame bottom plus the small margin.
        return getBottomEdge() + this.smallMargin;
    }
}
