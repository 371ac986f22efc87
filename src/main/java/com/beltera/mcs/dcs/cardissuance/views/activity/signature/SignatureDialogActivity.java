/*
 * Lays out a signature pad that fills the free height, with a name field and Clear and Done
 * buttons. The pad records touch strokes into one Path and tracks whether anything has been drawn.
 * Done ignores taps while the pad is empty; otherwise it renders the pad to a bitmap, encodes it
 * as PNG, and stores the bytes, the DRAWN method and the typed name in the SignatureData
 * singleton. The result is then RESULT_OK with no intent data, so the signature reaches the caller
 * only through SignatureData.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.signature;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.data.model.SignatureData;

import java.io.ByteArrayOutputStream;

/**
 * Captures the applicant's signature: drawn with a finger on the pad, with the name typed beside it. Done hands
 * the signature (PNG) back through SignatureData and closes with RESULT_OK; an empty pad is not accepted.
 */
public class SignatureDialogActivity extends Activity {

    /**
     * Method tag stored with every signature captured on this screen.
     */
    public static final String METHOD_DRAWN = "DRAWN";

    private SignaturePad pad;
    private EditText name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        pad = new SignaturePad(this);
        pad.setContentDescription(getString(R.string.dcs_sign_here));
        // A height of 0 with weight 1 lets the pad take all the height left over by the views
        // below it.
        page.addView(pad, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        name = new EditText(this);
        name.setHint(R.string.dcs_signed_name_hint);
        page.addView(name);
        Button clear = new Button(this);
        clear.setText(R.string.dcs_clear);
        clear.setOnClickListener(v -> pad.clear());
        page.addView(clear);
        Button done = new Button(this);
        done.setText(R.string.dcs_done);
        done.setOnClickListener(v -> finishWithSignature());
        page.addView(done);
        setContentView(page);
    }

    private void finishWithSignature() {
        // On an empty pad, Done gives no message and sets no result, and the screen stays open.
        if (pad.isEmpty()) {
            return;
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the encoder ignores the quality value 100.
        pad.getSignature().compress(Bitmap.CompressFormat.PNG, 100, png);
        // The name may be empty; only the drawing is checked.
        SignatureData.getInstance().setSignature(png.toByteArray(), METHOD_DRAWN, name.getText().toString());
        setResult(RESULT_OK);
        finish();
    }

    /** The pad: the strokes drawn on it, in black on white. */
    static class SignaturePad extends View {
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Starts true and turns false on the first event that is not ACTION_DOWN. Since ACTION_UP
         * also takes that branch, a bare tap counts as a signature.
         */
        private boolean empty = true;

        SignaturePad(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6);
            setBackgroundColor(Color.WHITE);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // getAction is compared without masking, so every other action, including MOVE, UP,
            // CANCEL and pointer actions, extends the current stroke to the event point.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
            } else {
                path.lineTo(event.getX(), event.getY());
                empty = false;
            }
            // invalidate schedules onDraw, which repaints the whole path. Returning true keeps the
            // later events of the gesture coming to this view.
            invalidate();
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(path, paint);
        }

        void clear() {
            // Resetting the path and the flag together keeps isEmpty in step with what is shown.
            path.reset();
            empty = true;
            invalidate();
        }

        boolean isEmpty() {
            return empty;
        }

        Bitmap getSignature() {
            // Math.max stops a view that has not been laid out yet from passing a width or height
            // of 0, which would make createBitmap throw. draw then paints the white background
            // and, through onDraw, the path.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
            draw(new Canvas(bitmap));
            return bitmap;
        }
    }
}
