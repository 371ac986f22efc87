/*
 * Runs the card scan: the constructor inflates the layout and wires the torch button and the
 * sensor monitors, and onResume starts a background handler thread, the camera and a loop that
 * copies a preview bitmap into the tracker's input buffer, runs the model and posts overlay
 * updates back to the UI thread. The scan ends when the tracker's result holds both a number and
 * an expiry. That sets finished and posts the card to the callback. The finished flag, the tracker
 * and the background handler are shared by the UI thread and the loop, and onPause or onDestroy
 * stop the camera, sensors and thread.
 */
package com.torrator.android.dyscan;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The card-scan view: the camera preview, the prompt, the boxes of what is read and the torch. While
 * resumed it opens the camera, and every 350 ms runs the OCR model on the preview; once a number and an
 * expiry are stable it hands the card to its callback. The OCR model is an asset of the app (MODEL_ASSET);
 * without it the preview runs and nothing is read.
 */
public class DyScanView extends FrameLayout implements ScanMarker {
    /** Told of a scanned card, or of a failure (2 the scan service refused it, 3 no camera permission). */
    public interface Callback {
        void onSuccess(CreditCard card);

        void onFailure(int reason);
    }

    public static final String MODEL_ASSET = "dyscan/model.tflite";

    public Callback callback;
    public final Object stateLock = new Object();
    public Handler backgroundHandler;
    public OrientationTracker scanOptions;
    public LightSensorMonitor resultListener;
    public ResultOverlay overlay;
    public TextView hintView;
    public View cardView;
    public boolean enabled = true;
    public long duration = 300L;
    public boolean isVertical;
    public boolean cameraStarted;
    public boolean cameraFailed;
    public boolean finished;
    public JsonBuilder report;

    // The view's settings, reported with each upload.
    public String scanMode = "card";
    public boolean scanCompleted;
    public boolean torchEnabled;
    public boolean cancelled;
    public String overlayText = "";
    public int overlayColor = Color.BLACK;
    public int previewWidth;
    public int previewHeight;
    public boolean showOverlay = true;
    public String helperText = "";
    public boolean showHelperText = true;
    public float helperTextSize = 15f;
    public int helperTextColor = Color.WHITE;
    public int backgroundColor = Color.BLACK;
    public int cornerColor = Color.WHITE;
    public int lineColor = Color.WHITE;
    public int cornerThickness = 3;
    public boolean showCorners = true;
    public boolean vibrateOnScan;
    public String fontName = "";
    public boolean showLogo;
    public boolean autoTorch;
    public String language = Locale.getDefault().getLanguage();
    public int timeoutSeconds;
    public boolean showCancelButton = true;
    public boolean showCardNumber = true;
    public int cardNumberColor = Color.WHITE;
    public float cardNumberSize = 20f;
    public String titleText = "";
    public String subtitleText = "";
    public boolean showTitle;
    public boolean fullScreen = true;

    private final AutoFitTextureView textureView;
    private final ViewLayout frame;
    private Camera2Controller controller;
    private HandlerThread backgroundThread;
    private ScanTracker tracker;
    private PreviewFrame prompt;
    /**
     * Sliding window of recent frames' detections, which the tracker reads as a whole to decide
     * what is stable.
     */
    private final ArrayList<SampleBatch> history = new ArrayList<>();
    private long startTime;

    public DyScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.dyscan_view_dyscan, this, true);
        textureView = findViewById(R.id.dyscanCameraPreviewTextureView);
        hintView = findViewById(R.id.dyscanHelperTextView);
        overlay = findViewById(R.id.dyscanResultOverlayView);
        View torch = findViewById(R.id.dyscanTorchButton);
        // The torch toggles only when a controller exists and reports a flash; torchEnabled is
        // read back from the controller rather than flipped here, so it follows the camera's real
        // state.
        torch.setOnClickListener(v -> {
            if (controller != null && controller.hasFlash()) {
                controller.toggleFlash();
                torchEnabled = controller.isFlashOn();
            }
        });
        frame = new ViewLayout(this);
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        scanOptions = new OrientationTracker(sensors);
        resultListener = new LightSensorMonitor(sensors);
    }

    public Activity getActivity() {
        Context context = getContext();
        // Walks down the wrapper chain until an Activity appears; a chain ending in another kind
        // of context makes the cast throw ClassCastException, and a null base context ends the
        // loop and returns null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    public ContentResolver getContentResolver() {
        return getContext().getContentResolver();
    }

    /** The scan service's host: this machine unless -Ddyscan.host names another. */
    public String getBaseUrl() {
        return System.getProperty("dyscan.host", "localhost");
    }

    public long getStartTime() {
        return startTime;
    }

    public void setReport(JsonBuilder report) {
        this.report = report;
    }

    /** Starts the scan: sensors, the camera and the frame loop. */
    public void onResume() {
        // elapsedRealtime is monotonic, so the start time does not move with wall-clock changes.
        startTime = SystemClock.elapsedRealtime();
        finished = false;
        // Each resume makes a fresh thread and stopScan quits it and clears the field, so resume
        // and pause are expected to alternate.
        backgroundThread = new HandlerThread("dyscan");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
        scanOptions.registerListeners();
        resultListener.startListening();
        prompt = new PromptFactory(DyScan.apiClient, getContext()).buildPrompt(language);
        hintView.setText(prompt.text);
        // Null when the model cannot be opened; the loop then skips scanning but keeps
        // rescheduling itself.
        tracker = loadTracker();
        controller = new Camera2Controller(frame, textureView, DeviceInfoCollector.getInstance(), this);
        controller.startCamera();
        // The first frame is read 350 ms after resume, giving the camera time to start.
        backgroundHandler.postDelayed(frameLoop, 350L);
        post(new DyScanViewRefresher(this));
    }

    public void onPause() {
        stopScan();
    }

    public void onDestroy() {
        stopScan();
        // Clearing the tracker makes any loop run still queued skip the scan.
        tracker = null;
    }

    /** Stops the camera, the sensors and the frame loop; a camera failure is reported once. */
    public void stopScan() {
        if (backgroundHandler != null) {
            // The pending loop is removed before the camera closes, so no frame is read from a
            // closed camera.
            backgroundHandler.removeCallbacks(frameLoop);
        }
        if (controller != null) {
            controller.closeCamera();
        }
        scanOptions.unregisterListeners();
        resultListener.stopListening();
        if (backgroundThread != null) {
            backgroundThread.quitSafely();
            backgroundThread = null;
        }
        // The finished check reports failure 1 at most once, and never after a card was already
        // handed over.
        if (cameraFailed && !finished && callback != null) {
            finished = true;
            callback.onFailure(1);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes the down event as well, which Android requires for the matching
        // ACTION_UP to reach this view; focus is requested only on the lift.
        if (controller != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
            controller.focusOnTap(event);
        }
        return true;
    }

    /** Lays the prompt and the frame out again. */
    public static void refresh(DyScanView view) {
        view.hintView.setVisibility(view.showHelperText ? View.VISIBLE : View.GONE);
        view.requestLayout();
        view.invalidate();
    }

    private ScanTracker loadTracker() {
        // openFd works only for assets stored uncompressed; a missing or compressed model throws
        // IOException and gives null.
        try (AssetFileDescriptor fd = getContext().getAssets().openFd(MODEL_ASSET);
             FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
            // Maps only the asset's byte range inside the package file, from its start offset, so
            // the model is read in place.
            MappedByteBuffer model = in.getChannel().map(FileChannel.MapMode.READ_ONLY, fd.getStartOffset(), fd.getDeclaredLength());
            return new ScanTracker(getContext(), model, DeviceInfoCollector.getInstance());
        } catch (IOException e) {
            DebugLog.logDebug("no OCR model: " + e);
            return null;
        }
    }

    private final Runnable frameLoop = new Runnable() {
        @Override
        public void run() {
            ScanTracker current = tracker;
            // getBitmap scales the preview to 681 by 480, so the tracker's pixel array must hold
            // 326,880 ints and its input buffer three bytes each, 980,640 bytes.
            if (current != null && textureView.isAvailable() && !finished) {
                scanFrame(current, textureView.getBitmap(681, 480));
            }
            // The loop reschedules only while no card has been accepted, so a successful scan
            // stops it.
            if (backgroundHandler != null && !finished) {
                backgroundHandler.postDelayed(this, 350L);
            }
        }
    };

    /** Runs the model on one preview frame and acts on what the tracker makes of the recent frames. */
    final void scanFrame(ScanTracker scanTracker, Bitmap bitmap) {
        // The tracker's arrays are reused on every frame instead of being allocated anew.
        int[] pixels = scanTracker.pixelValues;
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        ByteBuffer input = scanTracker.inputBuffer;
        // Rewinding makes each frame overwrite the buffer from its start.
        input.rewind();
        for (int pixel : pixels) {
            // Each ARGB pixel becomes three bytes, red, green and blue, with alpha dropped; the
            // byte cast keeps the low eight bits, so 0xFF336699 gives 0x33, 0x66, 0x99.
            input.put((byte) (pixel >> 16)).put((byte) (pixel >> 8)).put((byte) pixel);
        }
        // The model writes into the tracker's output arrays, which the loop below reads.
        scanTracker.interpreter.runForMultipleInputsOutputs(new Object[] {input}, scanTracker.cache);
        List<Candidate> found = new ArrayList<>();
        for (int i = 0; i < scanTracker.scoresBuffer[0].length; i++) {
            float[] box = scanTracker.pointsBuffer[0][i];
            // The label index is stored as a float; negative or too large indexes are skipped, so
            // a detection with no matching label is not kept.
            int label = (int) scanTracker.boundsBuffer[0][i];
            if (label >= 0 && label < scanTracker.labels.length) {
                found.add(new Candidate(scanTracker.scoresBuffer[0][i], scanTracker.labels[label],
                        new BoundingBox(box[0], box[1], box[2], box[3])));
            }
        }
        history.add(new SampleBatch(System.currentTimeMillis(), found.toArray(new Candidate[0])));
        // Once the window exceeds historySize the oldest frame is dropped, keeping at most
        // historySize entries.
        if (history.size() > scanTracker.historySize) {
            history.remove(0);
        }
        // The result is built from the whole window, not just this frame.
        OverlayConfig result = scanTracker.buildResult(history, false);
        post(new ViewFadeRunnable(this, result));
        post(new DyScanStateUpdater(prompt, result.frame));
        if (result.number != null && result.expiry != null) {
            // finished is set on the background thread before posting, so the next loop run
            // neither scans nor reschedules.
            finished = true;
            scanCompleted = true;
            Calendar expiry = Calendar.getInstance();
            expiry.setTime(result.expiry.date);
            post(new OnSuccessRunnable(this, new CreditCard(result.number.value,
                    expiry.get(Calendar.MONTH) + 1, expiry.get(Calendar.YEAR))));
        }
    }

    /** Draws the boxes of what was read over the preview. */
    public static final class ResultOverlay extends View {
        public boolean visible;
        public List<Candidate> data;
        public int config = Colors.WHITE;
        private final Paint paint = new Paint();

        public ResultOverlay(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4f);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Nothing is drawn until the overlay is made visible and given data.
            if (!visible || data == null) {
                return;
            }
            // config holds the stroke colour for every box.
            paint.setColor(config);
            for (Candidate candidate : data) {
                BoxRenderer.drawBox(canvas, candidate.region, paint);
            }
        }
    }
}
