/*
 * Captures a view's pixels on request, then turns the picture into sixteen hashed tiles that go
 * out on the event bus. A ViewCaptureTask first checks that screenshots are allowed and that the
 * network rule passes. It then reads the pixels in one of three ways: an asynchronous PixelCopy
 * for a SurfaceView, a copy of a TextureView's bitmap, or drawing any other view onto a canvas.
 * Each way posts a CapturedBitmap. The capturer listens for that event on the same bus, scales the
 * image down, splits it into a 4x4 grid, hashes each tile and posts a BitmapFrames.
 */
package com.appdynamics.eumagent.runtime.private_;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlinx.coroutines.AwaitKt$1;

public final class ScreenshotCapturer implements EventBus.EventListener {
    /**
     * The capturer both listens for CapturedBitmap and posts BitmapFrames on this same bus, so
     * capture and processing are linked only through it.
     */
    final EventBus bus;
    /**
     * Only read in run, and only when the settings say wifiOnly.
     */
    DeviceInfoTracker policy;
    /**
     * The public constructor builds this on the main looper.
     */
    final Handler handler;
    final ScreenshotSettingsHandler stateChecker;
    /**
     * Volatile because it is written from whichever thread runs the task. run clears it before any
     * permission check, so it is reset even when the capture is skipped.
     */
    volatile boolean pending = false;

    private ScreenshotCapturer(
            EventBus eventBus,
            Handler handler,
            ScreenshotSettingsHandler stateChecker,
            DeviceInfoTracker policy) {
        this.bus = eventBus;
        this.handler = handler;
        this.stateChecker = stateChecker;
        this.policy = policy;
        // Registering here means the instance receives CapturedBitmap events as soon as it is
        // constructed.
        eventBus.listeners.addValue(CapturedBitmap.class, this);
    }

    public ScreenshotCapturer(
            EventBus eventBus,
            ScreenshotSettingsHandler allowedChecker, DeviceInfoTracker policy) {
        this(eventBus, new Handler(Looper.getMainLooper()), allowedChecker, policy);
    }

    /**
     * Hashes a bitmap's raw pixel bytes and returns the digest as a hex string from AgentUtils. If
     * the digest algorithm is missing, the checked exception is rethrown as an unchecked
     * RuntimeException.
     */
    private static String hashBitmap(Bitmap bitmap) {
        MessageDigest digest;
        try {
            int key = AwaitKt$1.substring();
            String algorithm = AwaitKt$1.substring(key * 2 % key == 0 ? "" : WindowInsetsControllerCompat$1.split(115, ""), 19);
            digest = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            int substring = AwaitKt$1.substring();
            String s = AwaitKt$1.substring(substring * 4 % substring == 0 ? "" : AwaitKt$1.substring("", 94), 35);
            throw new RuntimeException(s, e);
        }
        int bytes = bitmap.getWidth();
        if (Integer.parseInt("") == 0) {
            bytes *= bitmap.getHeight();
        }
        // The shift by two multiplies by four, the bytes per ARGB_8888 pixel. For example, an
        // 80x177 tile gives 56640 bytes.
        bytes <<= 2;
        ByteBuffer buffer = ByteBuffer.allocate(bytes);
        if (Integer.parseInt("") != 0) {
            buffer = null;
        } else {
            bitmap.copyPixelsToBuffer(buffer);
        }
        // copyPixelsToBuffer leaves the position at the end of the buffer. Without this rewind,
        // digest.update would find no bytes left to read.
        buffer.rewind();
        if (Integer.parseInt("") == 0) {
            digest.update(buffer);
        }
        return AgentUtils.toHexString(digest.digest());
    }

    @Override
    public final void handle(Object event) {
        if (event instanceof CapturedBitmap) {
            int key;
            int tagSeed;
            if (Integer.parseInt("") != 0) {
                key = 1;
                tagSeed = 1;
            } else {
                key = WindowInsetsControllerCompat$1.split();
                tagSeed = 1595;
            }
            String tag = WindowInsetsControllerCompat$1.split(tagSeed, key * 2 % key != 0 ? AwaitKt$1.substring("", 110) : "");
            CapturedBitmap captured;
            if (Integer.parseInt("") != 0) {
                captured = null;
            } else {
                ADLog.logVerbose(tag);
                captured = (CapturedBitmap) event;
            }
            Bitmap bitmap = captured.bitmap;
            int bitmapWidth;
            if (Integer.parseInt("") != 0) {
                bitmapWidth = 1;
            } else {
                bitmapWidth = bitmap.getWidth();
                bitmap = captured.bitmap;
            }
            int bitmapHeight = bitmap.getHeight();
            double ratio = 1.0;
            int displayedWidth;
            int displayedHeight;
            // Scale so that the shorter side is at most 320 pixels
            if (bitmapHeight > bitmapWidth) {
                displayedWidth = (Integer.parseInt("") != 0) ? 1 : Math.min(bitmapWidth, 320);
                if (Integer.parseInt("") == 0) {
                    ratio = displayedWidth / (double) bitmapWidth;
                }
                displayedHeight = (int) (bitmapHeight * ratio);
            } else {
                displayedHeight = (Integer.parseInt("") != 0) ? 1 : Math.min(bitmapHeight, 320);
                if (Integer.parseInt("") == 0) {
                    ratio = displayedHeight / (double) bitmapHeight;
                }
                displayedWidth = (int) (bitmapWidth * ratio);
            }
            Bitmap scaledBitmap;
            if (Integer.parseInt("") != 0) {
                scaledBitmap = Bitmap.createScaledBitmap(captured.bitmap, 1, 1, false);
            } else {
                // Filtering is turned on so the downscaled image is smoothed instead of sampled
                // pixel by pixel.
                scaledBitmap = Bitmap.createScaledBitmap(captured.bitmap, displayedWidth, displayedHeight, true);
            }
            Bitmap[] parts = (Integer.parseInt("") != 0) ? null : new Bitmap[16];
            int width = scaledBitmap.getWidth();
            int height = (Integer.parseInt("") != 0) ? 1 : scaledBitmap.getHeight();
            // Tile sizes use integer division. A 320x711 image gives tiles 80 wide and 177 tall.
            int colCount = (Integer.parseInt("") != 0) ? 1 : width / 4;
            int rowCount = height / 4;

            // Split the scaled bitmap into a 4x4 grid of tiles
            int partIndex = 0;
            for (int row = 0; row < 4; row++) {
                int top = row * rowCount;
                // The last row and column take the remainder, so every pixel is covered. For 711
                // rows, the last row is 711 − 3×177 = 180 tall.
                int partHeight = (row < 3) ? rowCount : height - top;
                for (int col = 0; col < 4; col++) {
                    int left = col * colCount;
                    int partWidth = (col < 3) ? colCount : width - left;

                    // Tiles are stored row by row, from top-left to bottom-right.
                    parts[partIndex++] = Bitmap.createBitmap(
                            scaledBitmap,
                            left,
                            top,
                            partWidth,
                            partHeight
                    );
                }
            }

            // Each hash sits at the same index as its tile, so both arrays describe the grid in
            // the same row-by-row order.
            String[] hashes = new String[16];
            for (int hashIndex = 0; hashIndex < 16; hashIndex++) {
                hashes[hashIndex] = hashBitmap(parts[hashIndex]);
            }

            // Carries the scaled dimensions, not those of the original capture.
            this.bus.post(new BitmapFrames(parts, hashes, displayedWidth, displayedHeight));
        }
    }


    /**
     * The event that carries a full-resolution capture from ViewCaptureTask to handle.
     */
    protected static class CapturedBitmap {
        final Bitmap bitmap;

        CapturedBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    /**
     * Captures one view. Every path that succeeds hands its bitmap to the bus as a CapturedBitmap
     * instead of returning it.
     */
    final class ViewCaptureTask implements Runnable {
        final private View view;
        private ScreenshotCapturer owner = ScreenshotCapturer.this;

        ViewCaptureTask(View view) {
            this.view = view;
        }

        @Override
        public final void run() {
            try {
                final ScreenshotCapturer capturer = owner;
                ViewCaptureTask task;
                if (Integer.parseInt("") != 0) {
                    task = null;
                } else {
                    capturer.pending = false;
                    task = this;
                }
                // If screenshots are not allowed, it returns without capturing or logging.
                if (!task.owner.stateChecker.isScreenshotAllowed()) return;
                // With wifiOnly set, an unknown network type is enough to skip the capture.
                if (owner.stateChecker.settings.wifiOnly && owner.policy.isNetworkTypeUnknown()) return;

                int key = AwaitKt$1.substring();
                String tag = key * 4 % key == 0 ? "" : AwaitKt$1.substring("", 34);
                ADLog.logVerbose(Integer.parseInt("") == 0 ? AwaitKt$1.substring(tag, 57) : tag);
                View targetView = (Integer.parseInt("") != 0) ? null : view;
                int prefixKey = AwaitKt$1.substring();

                StringBuilder sb = new StringBuilder(AwaitKt$1.substring(prefixKey * 5 % prefixKey == 0 ? "" : AwaitKt$1.substring("", 26), 39));
                if (Integer.parseInt("") == 0) {
                    sb.append(targetView.getClass());
                }
                ADLog.logAgentError(sb.toString());

                // View.draw does not render a SurfaceView's surface content, so its pixels are
                // read through PixelCopy instead.
                if (targetView instanceof SurfaceView) {
                    int viewWidth = targetView.getWidth();
                    int viewHeight = 1;
                    Bitmap.Config surfaceConfig = null;
                    if (Integer.parseInt("") == 0) {
                        viewHeight = targetView.getHeight();
                        surfaceConfig = Bitmap.Config.ARGB_8888;
                    }
                    final Bitmap screenshot = Bitmap.createBitmap(viewWidth, viewHeight, surfaceConfig);

                    PixelCopy.OnPixelCopyFinishedListener listener = new PixelCopy.OnPixelCopyFinishedListener() {
                        @Override
                        public final void onPixelCopyFinished(int result) {
                            // Zero is PixelCopy's success code. On any other result nothing is
                            // posted and the bitmap is dropped.
                            if (result != 0) {
                                int errorKey = AwaitKt$1.substring();
                                ADLog.logAgentError(AwaitKt$1.substring(errorKey * 5 % errorKey == 0 ? "" : AwaitKt$1.substring("", 89), 1325));
                                return;
                            }
                            capturer.bus.post(new CapturedBitmap(screenshot));
                        }
                    };

                    PixelCopy.OnPixelCopyFinishedListener callbackListener = null;
                    SurfaceView surfaceView;
                    if (Integer.parseInt("") != 0) {
                        surfaceView = null;
                    } else {
                        surfaceView = (SurfaceView) targetView;
                        callbackListener = listener;
                    }
                    // A Handler made with no arguments binds to the calling thread's looper. The
                    // listener therefore runs there later, after run has returned.
                    PixelCopy.request(surfaceView, screenshot, callbackListener, new Handler());
                } else if (targetView instanceof TextureView) {
                    final TextureView textureView = (TextureView) targetView;

                    // getBitmap takes a snapshot of the texture's current frame, which is then
                    // copied into a mutable ARGB_8888 bitmap.
                    final Bitmap texture = (Integer.parseInt("") != 0) ? null : textureView.getBitmap();
                    final Bitmap.Config config = (Integer.parseInt("") != 0) ? null : Bitmap.Config.ARGB_8888;
                    final boolean mutable = !(Integer.parseInt("") != 0);

                    final Bitmap result = texture.copy(config, mutable);
                    capturer.bus.post(new CapturedBitmap(result));
                } else {
                    // Default fallback
                    int viewWidth = targetView.getWidth();
                    int viewHeight = 1;
                    Bitmap.Config config = null;
                    if (Integer.parseInt("") == 0) {
                        viewHeight = targetView.getHeight();
                        config = Bitmap.Config.ARGB_8888;
                    }
                    // Android's createBitmap throws IllegalArgumentException when the view has
                    // zero width or height. That exception is caught by the handler below.
                    final Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, config);

                    final Canvas canvas = new Canvas(bitmap);
                    if (!(Integer.parseInt("") != 0)) {
                        targetView.draw(canvas);
                    }

                    capturer.bus.post(new CapturedBitmap(bitmap));
                }

            } catch (RuntimeException e) {
                int key = AwaitKt$1.substring();
                String seed = key * 4 % key == 0 ? "" : WindowInsetsControllerCompat$1.split(72, "");
                String expected = Integer.parseInt("") == 0 ? AwaitKt$1.substring(seed, 3) : seed;

                // A RuntimeException whose message equals one particular text is logged only at
                // verbose level and swallowed. Every other one is logged as an agent error along
                // with the exception.
                if (expected.equals(e.getMessage())) {
                    int verboseKey = AwaitKt$1.substring();
                    ADLog.logVerbose(AwaitKt$1.substring(verboseKey * 4 % verboseKey == 0 ? "" : AwaitKt$1.substring("", 58), 4));
                    return;
                }
                int errorKey = AwaitKt$1.substring();
                ADLog.logAgentError(AwaitKt$1.substring(errorKey * 2 % errorKey == 0 ? "" : WindowInsetsControllerCompat$1.split(122, ""), 6), e);
            }
        }

    }
}
