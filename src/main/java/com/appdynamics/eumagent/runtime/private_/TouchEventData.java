/*
 * Captures one touch from a MotionEvent: where it landed and its action. It also carries the keys
 * of the screenshots taken around it, which are filled in later. All five values are written as
 * JSON fields.
 */
package com.appdynamics.eumagent.runtime.private_;

import android.view.MotionEvent;

import com.appdynamics.repacked.gson.stream.JsonWriter;

import java.io.IOException;

/** A touch on the screen, with the keys of the screenshots taken before and after it. */
public final class TouchEventData extends BaseRecord {
    public final float x;
    public final float y;
    /**
     * getActionMasked strips the pointer index bits, leaving only the action code, such as down,
     * up or move.
     */
    public final int action;
    /**
     * This key and the next are left unset by the constructor and assigned after the touch is
     * built, once the captures exist.
     */
    public String keyBeforeCapture;
    public String keyAfterCapture;

    public TouchEventData(MotionEvent event) {
        super("touch", new Timestamp());
        this.x = event.getX();
        this.y = event.getY();
        this.action = event.getActionMasked();
    }

    @Override
    public void writeTo(JsonWriter writer) {
        try {
            writer.name("x").value(x);
            writer.name("y").value(y);
            writer.name("action").value(action);
            writer.name("before").value(keyBeforeCapture);
            writer.name("after").value(keyAfterCapture);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
