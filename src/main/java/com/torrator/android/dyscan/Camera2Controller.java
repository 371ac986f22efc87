/*
 * Shows a live preview from the first camera that is not front-facing and keeps its lens focused
 * on the scan frame. Starting runs startCamera, then openCamera once the texture surface exists,
 * which calls setUpCameraOutputs and configureTransform and then CameraManager.openCamera. When
 * the device opens, stateCallback builds the capture session and updatePreviewRequest installs the
 * repeating request. Results come back through captureCallback into handleCaptureResult, which
 * tracks lens distance and autofocus state and rebuilds the request when manual focus is dropped
 * or a tap focus runs. cameraLock is held from the open call until a device callback fires, and
 * failures become ScanUploadTask reports that mark the scan view as failed.
 */
package com.torrator.android.dyscan;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.util.Log;
import android.util.Size;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat$1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.AwaitKt$1;

/**
 * Implementation of {@link CameraController} for Android SDK 21+.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class Camera2Controller extends CameraController {

    /**
     * Supplies the scan frame's top and bottom edges, which createFocusArea turns into a point on
     * the sensor for focus and metering.
     */
    public final ViewLayout zoomState;

    /**
     * An {@link AutoFitTextureView} for camera preview.
     */
    public final AutoFitTextureView textureView;
    /**
     * Host view. It provides the activity, context, background handler, state lock and scan
     * options, and it receives failure reports, the cameraFailed flag and stopScan calls.
     */
    public final DyScanView scanView;

    /**
     * Camera description rebuilt by readCharacteristics each time updatePreviewRequest runs. It is
     * null before the first preview request, and failure reports built before then pass that null
     * to ScanUploadTask.
     */
    public ScanUploadTask.ScanConfig info;

    /**
     * Whether the torch is on.
     */
    public boolean torchOn = false;
    /**
     * Receives values recorded here: the chosen preview dimensions, the sensitivity and lens
     * distance of each frame, and the elapsed time at a disconnect or error.
     */
    public final DeviceInfoCollector cameraState;
    /**
     * A {@link CameraCaptureSession } for camera preview.
     */
    public CameraCaptureSession captureSession;

    /**
     * A reference to the opened {@link CameraDevice}.
     */
    public CameraDevice cameraDevice;

    /**
     * The {@link Size} of camera preview
     */
    public Size previewSize;

    /**
     * Id chosen by setUpCameraOutputs. openCamera opens the device by it, and updatePreviewRequest
     * and focusOnTap look up characteristics by it.
     */
    public String cameraId;
    /**
     * Wraps the texture view's SurfaceTexture. createCameraPreviewSession creates it, and it is
     * the only output target of every preview, cancel and focus request built in this class.
     */
    public Surface previewSurface;
    /**
     * Receives capture results and tracks the focus state.
     */
    public final CameraCaptureSession.CaptureCallback captureCallback
            = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureProgressed(CameraCaptureSession session,
                                        CaptureRequest request,
                                        CaptureResult partialResult) {
            // Partial results go through the same handler as full ones, so any key may be missing.
            // Focus distance and AF state are null-checked there.
            handleCaptureResult(Camera2Controller.this, partialResult);
        }

        @Override
        public void onCaptureCompleted(CameraCaptureSession session,
                                       CaptureRequest request,
                                       TotalCaptureResult result) {
            // A frame can reach the handler twice, once as a partial and once as a full result,
            // and each pass can count a focus miss.
            handleCaptureResult(Camera2Controller.this, result);
        }
    };
    /**
     * Runs on the thread of the handler the capture was submitted with, which is
     * scanView.backgroundHandler for the preview and tap requests. It reads and writes the
     * controller's focus flags without any lock.
     */
    public static void handleCaptureResult(
            Camera2Controller controller,
            CaptureResult result)
    {
        // The frame's sensor sensitivity (ISO) is stored in cameraState.batteryLevel, and the lens
        // focus distance below goes to cameraState.memoryRatio. Either value can be null on a
        // partial result.
        Integer sensitivity = result.get(CaptureResult.SENSOR_SENSITIVITY);
        controller.cameraState.batteryLevel = sensitivity;

        Float focusDistance = result.get(CaptureResult.LENS_FOCUS_DISTANCE);
        controller.cameraState.memoryRatio = focusDistance;
        // The manual-focus watch runs only while a fixed distance was requested and no tap focus
        // is active. Lens distance is in diopters and the tolerance is 0.1: with a target of 8.5,
        // a reading of 8.45 passes and a reading of 8.3 counts as a miss.
        if (controller.focusPending &&
                controller.targetFocusDistance != null && !controller.tapFocusActive) {
            if (focusDistance != null &&
                    Math.abs(controller.targetFocusDistance - focusDistance) > 0.1f) {
                int seed = WindowInsetsControllerCompat$1.split();
                String prefix = WindowInsetsControllerCompat$1.split(3,
                        seed * 5 % seed != 0 ? AwaitKt$1.substring("", 82) : "");
                int seed1 = WindowInsetsControllerCompat$1.split();
                // For each miss, the target and the reported distance are logged at debug level.
                DebugLog.logDebug(prefix +
                        controller.targetFocusDistance +
                        WindowInsetsControllerCompat$1.split(6,
                                seed1 * 3 % seed1 != 0 ? WindowInsetsControllerCompat$1.split(96, "") : "") +
                        focusDistance);

                // Each miss from a partial or full result adds one. The fourth miss (count 4 > 3)
                // drops manual focus, so with two passes per frame this can happen within two
                // frames.
                controller.focusAttempts++;
                if (controller.focusAttempts > 3) {
                    int seed2 = WindowInsetsControllerCompat$1.split();
                    DebugLog.logInfo(WindowInsetsControllerCompat$1.split(127,
                            seed2 * 4 % seed2 == 0 ? "" : AwaitKt$1.substring("", 107)));
                    // Clearing focusPending makes the next updatePreviewRequest take the
                    // continuous-autofocus branch instead of setting the lens distance again.
                    // info.active is set to true at the same moment.
                    controller.focusPending = false;
                    controller.info.active = true;

                    // Update repeating preview
                    if (controller.captureSession != null) {
                        try {
                            // Rebuilds and reinstalls the repeating request so the switch to
                            // autofocus takes effect. That rebuild calls readCharacteristics,
                            // which replaces info with a new object. An IllegalStateException from
                            // a closed session is caught here.
                            controller.updatePreviewRequest();
                        } catch (IllegalStateException e) {
                            int seed3 = WindowInsetsControllerCompat$1.split();
                            WindowInsetsControllerCompat$1.split(273,
                                    seed3 * 2 % seed3 == 0 ? "" : AwaitKt$1.substring("", 106));
                            int seed4 = WindowInsetsControllerCompat$1.split();
                            WindowInsetsControllerCompat$1.split(62,
                                    seed4 * 3 % seed4 != 0 ? AwaitKt$1.substring("", 71) : "");
                        }
                    } else {
                        // With no session, the switch is only logged. focusPending stays false, so
                        // the next updatePreviewRequest still chooses autofocus.
                        int seed3 = WindowInsetsControllerCompat$1.split();
                        DebugLog.logInfo(WindowInsetsControllerCompat$1.split(2709,
                                seed3 * 4 % seed3 != 0 ? AwaitKt$1.substring("", 60) : ""));
                    }
                }
            }
        } else if (controller.tapFocusActive) {
            // The tap branch runs on every result while tapFocusActive is set, because focusOnTap
            // stopped the repeating preview and this is where the preview is restarted. This
            // branch comes before the AF-state check below, so the result that ends the tap still
            // triggers one more rebuild.
            controller.focusPending = false;

            // Update repeating preview
            if (controller.captureSession != null) {
                try {
                    controller.updatePreviewRequest();
                } catch (IllegalStateException e) {
                    int seed = WindowInsetsControllerCompat$1.split();
                    WindowInsetsControllerCompat$1.split(273,
                            seed * 2 % seed == 0 ? "" : AwaitKt$1.substring("", 106));
                    int seed1 = WindowInsetsControllerCompat$1.split();
                    WindowInsetsControllerCompat$1.split(62,
                            seed1 * 3 % seed1 != 0 ? AwaitKt$1.substring("", 71) : "");
                }
            } else {
                int seed = WindowInsetsControllerCompat$1.split();
                DebugLog.logInfo(WindowInsetsControllerCompat$1.split(2709,
                        seed * 4 % seed != 0 ? AwaitKt$1.substring("", 60) : ""));
            }
        }

        // AF state is handled last. If the key is absent, handling ends here and tapFocusActive is
        // left unchanged.
        Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
        if (afState == null) {
            return;
        }
        switch (afState) {
            // A locked state (focused or not) or a passive focused state ends the tap focus.
            // Scanning states leave tapFocusActive set, so the branch above keeps rebuilding the
            // preview on each result.
            case CaptureRequest.CONTROL_AF_STATE_FOCUSED_LOCKED:
            case CaptureRequest.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED:
            case CaptureRequest.CONTROL_AF_STATE_PASSIVE_FOCUSED: {
                controller.tapFocusActive = false;
                break;
            }
        }
    }

    /**
     * Builder of the most recent preview request. It is kept so toggleFlash can change only the
     * flash mode and resubmit. It is null until updatePreviewRequest first runs.
     */
    public CaptureRequest.Builder requestBuilder;


    /**
     * startCamera registers this listener when the texture is not ready yet. It opens the camera
     * once the surface exists and reapplies the view transform when the view is resized.
     */
    public final TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(
                final SurfaceTexture texture,
                final int width,
                final int height) {
            // The surface size at the moment it becomes available is the minimum size requested
            // for the preview.
            openCamera(width, height);
        }

        @Override
        public void onSurfaceTextureSizeChanged(
                final SurfaceTexture texture,
                final int width,
                final int height) {

            // Only the transform is recomputed. The preview size chosen at open time stays the
            // same.
            configureTransform(width, height);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(final SurfaceTexture texture) {
            // Returning true lets the TextureView release the SurfaceTexture itself after this
            // callback. The camera is not closed here.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(final SurfaceTexture texture) {

        }
    };

    /**
     * A {@link Semaphore} guarding opening and closing of the camera.
     */
    public final Semaphore cameraLock = new Semaphore(1);

    /**
     * Device callbacks arrive on scanView.backgroundHandler, as passed to
     * CameraManager.openCamera. Each method releases the permit that openCamera took with
     * tryAcquire, so a later closeCamera or openCamera is not blocked.
     */
    public final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {

        @Override
        public void onOpened(final CameraDevice camera) {
            // The permit is returned before session creation, so it is freed even if building the
            // session fails.
            cameraLock.release();
            cameraDevice = camera;
            // Must come after cameraDevice is assigned, because createCameraPreviewSession and its
            // onConfigured callback both read that field.
            createCameraPreviewSession();
        }

        @Override
        public void onDisconnected(final CameraDevice camera) {
            // The elapsed time at disconnect is stored in cameraState.installTime. The device is
            // closed and the field cleared, but scanning is not stopped.
            cameraState.installTime = cameraState.getElapsedMillis();
            cameraLock.release();
            camera.close();
            cameraDevice = null;
        }

        @Override
        public void onError(final CameraDevice camera, final int error) {
            // On error, the elapsed time goes to cameraState.bootTime. Unlike a disconnect, this
            // path also stops the scan.
            cameraState.bootTime = cameraState.getElapsedMillis();
            cameraLock.release();
            camera.close();
            cameraDevice = null;
            // After this, isCameraOpen returns false, and any session callback that still arrives
            // sees a null cameraDevice.
            scanView.stopScan();
        }
    };

    /**
     * Starts true, so the first updatePreviewRequest tries a fixed manual focus distance. It
     * becomes false when manual focus is unsupported, after repeated misses in
     * handleCaptureResult, or while a tap focus is handled.
     */
    public boolean focusPending = true;
    /**
     * Lens distance in diopters that updatePreviewRequest requests. handleCaptureResult compares
     * each reported distance against it. It stays null until manual focus is first applied.
     */
    public Float targetFocusDistance = null;
    /**
     * Counts results whose distance missed targetFocusDistance by more than 0.1. In this class it
     * is only ever incremented.
     */
    public int focusAttempts = 0;

    /**
     * Only stores the collaborators. No camera work happens until startCamera is called.
     */
    public Camera2Controller(final ViewLayout zoomState,
                      final AutoFitTextureView textureView,
                      DeviceInfoCollector cameraState,
                      DyScanView scanView) {
        this.zoomState = zoomState;
        this.textureView = textureView;
        this.scanView = scanView;
        this.cameraState = cameraState;
    }

    /**
     * Replaces info with a new ScanConfig describing the camera. It runs on every preview rebuild,
     * so flags set on the previous info object are not carried over.
     */
    public final void readCharacteristics(CameraCharacteristics cameraChars) {
        // detect hardware support level
        Integer deviceLevel = cameraChars.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        // The hardware level becomes a label through AwaitKt$1.substring. A missing level and an
        // unrecognised value each get their own label.
        int levelSeed = AwaitKt$1.substring();
        final String levelString;
        if (deviceLevel == null) {
            levelString = AwaitKt$1.substring(levelSeed * 2 % levelSeed != 0
                    ? WindowInsetsControllerCompat$1.split(66, "") : "", 3);
        } else {
            switch (deviceLevel) {
                case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED:
                    levelString = AwaitKt$1.substring(levelSeed * 5 % levelSeed == 0 ? ""
                            : WindowInsetsControllerCompat$1.split(116, ""), 4);
                    break;
                case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL:
                    levelString = AwaitKt$1.substring(levelSeed * 3 % levelSeed == 0 ? ""
                            : AwaitKt$1.substring("", 101), 3);
                    break;
                case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY:
                    levelString = AwaitKt$1.substring(levelSeed * 2 % levelSeed == 0 ? ""
                            : WindowInsetsControllerCompat$1.split(62, ""), 1475);
                    break;
                case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3:
                    levelString = AwaitKt$1.substring(levelSeed * 5 % levelSeed != 0
                            ? WindowInsetsControllerCompat$1.split(73, "") : "", -11);
                    break;
                case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_EXTERNAL:
                    levelString = AwaitKt$1.substring(levelSeed * 3 % levelSeed == 0 ? ""
                            : AwaitKt$1.substring("", 5), -33);
                    break;
                default:
                    levelString = AwaitKt$1.substring(levelSeed * 2 % levelSeed != 0
                            ? WindowInsetsControllerCompat$1.split(54, "") : "", 36);
            }
        }

        // get available capabilities
        final int[] availableCapabilities = cameraChars.get(
                CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);

        // check if API allows manual sensor control
        boolean isManualSensorSupported = false;
        // The capability array is read twice. The raw array goes to info.colors, and this copy is
        // boxed into a list so contains can test for MANUAL_SENSOR. A null array leaves the flag
        // false.
        int[] capabilities = cameraChars.get(
                CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        if (capabilities != null) {
            List<Integer> lc = new ArrayList<>();
            for (int c : capabilities) {
                lc.add(c);
            }
            isManualSensorSupported = lc.contains(
                    CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_MANUAL_SENSOR);
        }

        // get focus values
        final Float minFocus = cameraChars.get(
                CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
        // Stays null when the calibration key is absent, in which case info.format is null.
        String calibnStr = null;
        Integer calibn = cameraChars.get(CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION);
        if(calibn != null){
            int calibnSeed = AwaitKt$1.substring();
            switch(calibn){
                case CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION_UNCALIBRATED:
                    calibnStr = AwaitKt$1.substring(calibnSeed * 3 % calibnSeed != 0
                            ? WindowInsetsControllerCompat$1.split(32, "") : "", 3);
                    break;
                case CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION_APPROXIMATE:
                    calibnStr = AwaitKt$1.substring(calibnSeed * 2 % calibnSeed != 0
                            ? WindowInsetsControllerCompat$1.split(11, "") : "", 6);
                    break;
                case CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION_CALIBRATED:
                    calibnStr = AwaitKt$1.substring(calibnSeed * 4 % calibnSeed != 0
                            ? WindowInsetsControllerCompat$1.split(96, "") : "", -1);
                    break;
                default:
                    calibnStr = AwaitKt$1.substring(calibnSeed * 3 % calibnSeed == 0 ? ""
                            : AwaitKt$1.substring("", 48), 116);
            }
        }

        // The active pixel array rectangle in sensor coordinates, stored as info.bounds.
        final Rect bounds = cameraChars.get(
                CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);

        // check optical stabilization
        boolean isOptStabilized = false;
        // Optical stabilization counts as supported only if its mode list contains ON. A null list
        // leaves it unsupported.
        int[] optStab = cameraChars.get(
                CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION);
        if (optStab != null) {
            List<Integer> lc = new ArrayList<>();
            for (int c : optStab) {
                lc.add(c);
            }
            isOptStabilized =  lc.contains(
                    CameraMetadata.LENS_OPTICAL_STABILIZATION_MODE_ON);
        }

        final Integer maxRegionsAf = cameraChars.get(
                CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
        final String hardwareVersion = cameraChars.get(
                CameraCharacteristics.INFO_VERSION);
        Objects.toString(bounds);
        // Field mapping: name is the hardware level label, colors the capability array, enabled
        // the manual-sensor flag, scale the minimum focus distance, format the calibration label,
        // bounds the active array, visible the stabilization flag, level the maximum AF regions,
        // and unit the INFO_VERSION string.
        info = new ScanUploadTask.ScanConfig();
        info.name = levelString;
        info.colors = availableCapabilities;
        info.enabled = isManualSensorSupported;
        info.scale = minFocus;
        info.format = calibnStr;
        info.bounds = bounds;
        info.visible= isOptStabilized;
        info.level = maxRegionsAf;
        info.unit = hardwareVersion;
    }

    /**
     * Sets up member variables related to camera.
     */

    public final void setUpCameraOutputs(int maxWidth,int maxHeight) {
        // Takes the first camera in getCameraIdList order that is not front-facing and has a
        // stream configuration map. It sets previewSize and cameraId for that camera and returns.
        // If no camera qualifies, both keep their previous values and no error is raised.
        final Activity activity = scanView.getActivity();
        int serviceSeed = WindowInsetsControllerCompat$1.split();
        final CameraManager manager = (CameraManager) activity.getSystemService(
                WindowInsetsControllerCompat$1.split(92,
                        serviceSeed * 3 % serviceSeed == 0 ? "" : WindowInsetsControllerCompat$1.split(91, "")));
        try {
            for (final String cameraId : manager.getCameraIdList()) {

                final CameraCharacteristics characteristics
                        = manager.getCameraCharacteristics(cameraId);

                // Skip front-facing cameras.
                final Integer cameraDirection = characteristics.get(CameraCharacteristics.LENS_FACING);
                // A camera that reports no facing value is not skipped.
                if (cameraDirection != null && cameraDirection == CameraCharacteristics.LENS_FACING_FRONT) {
                    continue;
                }

                final StreamConfigurationMap map = characteristics.get(
                        CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

                // Without a stream configuration map no output sizes can be chosen, so the camera
                // is skipped.
                if (map == null) {
                    continue;
                }

                // Largest available JPEG size.
                final Size largest = Collections.max(
                        Arrays.asList(map.getOutputSizes(ImageFormat.JPEG)),
                        new AreaComparator());


                // Find out if we need to swap dimension to get the preview size relative to sensor
                // coordinate.
                final int displayRotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                // Unboxing SENSOR_ORIENTATION throws NullPointerException if the key is absent.
                // That exception reaches the NullPointerException handler below, which reports the
                // failure and stops the scan.
                final int sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                boolean swappedDimensions = false;
                // Dimensions are swapped when the display and the sensor are a quarter turn apart.
                // For example, a portrait phone (ROTATION_0) with a 90-degree sensor needs the
                // view's width and height exchanged to compare with the sensor's landscape sizes.
                switch (displayRotation) {
                    case Surface.ROTATION_0:
                    case Surface.ROTATION_180:
                        if (sensorOrientation == 90 || sensorOrientation == 270) {
                            swappedDimensions = true;
                        }
                        break;
                    case Surface.ROTATION_90:
                    case Surface.ROTATION_270:
                        if (sensorOrientation == 0 || sensorOrientation == 180) {
                            swappedDimensions = true;
                        }
                        break;
                    default: {
                        // Any other rotation value leaves swappedDimensions false.
                        int rotationSeed = WindowInsetsControllerCompat$1.split();
                        String rotationMessage = WindowInsetsControllerCompat$1.split(49,
                                rotationSeed * 2 % rotationSeed == 0 ? ""
                                        : WindowInsetsControllerCompat$1.split(106, ""))
                                + displayRotation;
                        int rotationSeed1 = WindowInsetsControllerCompat$1.split();
                        WindowInsetsControllerCompat$1.split(72,
                                rotationSeed1 * 2 % rotationSeed1 != 0 ? AwaitKt$1.substring("", 68) : "");
                    }
                }

                final Point displaySize = new Point();
                // The display size in pixels for the current rotation sets the upper bound for the
                // preview.
                activity.getWindowManager().getDefaultDisplay().getSize(displaySize);


                int maximumWidth = displaySize.x;
                int maximumHeight = displaySize.y;
                //swap width/height
                if (swappedDimensions) {
                    // The loop returns after the first usable camera, so these swaps of the
                    // parameters and display size happen at most once per call.
                    int x = maxHeight;
                    maxHeight = maxWidth;
                    maxWidth = x;

                    x = maximumWidth;
                    maximumWidth = maximumHeight;
                    maximumHeight = x;
                }

                // The cap is applied after the swap. For example, a 1080x2340 portrait display
                // with a 90-degree sensor becomes 2340x1080 and is then capped to 1920x1080.
                if (maximumWidth > 1920) {
                    maximumWidth = 1920;
                }

                if (maximumHeight > 1080) {
                    maximumHeight = 1080;
                }

                // Takes the requested view size as the minimum and the capped display size as the
                // maximum, with the aspect ratio of the largest JPEG size.
                previewSize = chooseOptimalSize(map.getOutputSizes(SurfaceTexture.class),
                        maxWidth,
                        maxHeight,
                        maximumWidth,
                        maximumHeight,
                        largest);

                previewSize.getWidth();
                previewSize.getHeight();

                if (previewSize != null) {
                    // The chosen preview height and width are recorded in cameraState.screenHeight
                    // and cameraState.screenWidth.
                    cameraState.screenHeight = previewSize.getHeight();
                    cameraState.screenWidth = previewSize.getWidth();
                }

                // We fit the aspect ratio of TextureView to the size of preview we picked.
                final int orientation = scanView.getResources().getConfiguration().orientation;
                // Preview sizes are in sensor (landscape) terms, so in portrait the view's ratio
                // is given as height to width. For example, a 1440x1080 preview gives the view a
                // 1080:1440 ratio.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    textureView.setAspectRatio(previewSize.getWidth(), previewSize.getHeight());
                } else {
                    textureView.setAspectRatio(previewSize.getHeight(), previewSize.getWidth());
                }

                // The id is stored only here. openCamera reads it right after this method returns.
                this.cameraId = cameraId;
                return;
            }
        } catch (final CameraAccessException ex) {
            int seed = WindowInsetsControllerCompat$1.split();
            WindowInsetsControllerCompat$1.split(155,
                    seed * 2 % seed == 0 ? "" : AwaitKt$1.substring("", 75));
            int seed1 = WindowInsetsControllerCompat$1.split();
            WindowInsetsControllerCompat$1.split(5,
                    seed1 * 3 % seed1 == 0 ? "" : AwaitKt$1.substring("", 114));
            int seed2 = WindowInsetsControllerCompat$1.split();
            // Access failures go to reportCameraError, which uploads a report with the exception's
            // reason and stops the scan.
            reportCameraError(WindowInsetsControllerCompat$1.split(-5,
                    seed2 * 4 % seed2 == 0 ? "" : AwaitKt$1.substring("", 86)), ex);
        } catch (final NullPointerException ex) {
            int seed = WindowInsetsControllerCompat$1.split();
            // Any NullPointerException in the selection above, such as a missing sensor
            // orientation or a null service, ends here. A report is built with the current info,
            // which may still be null.
            ScanUploadTask task = new ScanUploadTask(
                    this.scanView,
                    WindowInsetsControllerCompat$1.split(65,
                            seed * 2 % seed == 0 ? "" : AwaitKt$1.substring("", 28)),
                    info,
                    this.scanView.scanOptions,
                    this.scanView.resultListener);
            int seed1 = WindowInsetsControllerCompat$1.split();
            // The payload holds a false flag and a failure string, the same shape the other inline
            // failure reports in this class use.
            task.payload.putBoolean(WindowInsetsControllerCompat$1.split(693,
                    seed1 * 2 % seed1 != 0 ? WindowInsetsControllerCompat$1.split(46, "") : ""), false);
            int seed2 = WindowInsetsControllerCompat$1.split();
            String key = WindowInsetsControllerCompat$1.split(319,
                    seed2 * 2 % seed2 != 0 ? AwaitKt$1.substring("", 109) : "");
            int seed3 = WindowInsetsControllerCompat$1.split();
            task.payload.putString(key, WindowInsetsControllerCompat$1.split(4,
                    seed3 * 3 % seed3 != 0 ? AwaitKt$1.substring("", 22) : ""));
            // The report is given to the scan view before the upload task starts. Then
            // cameraFailed and stopScan end the session.
            this.scanView.setReport(task.payload);
            task.execute(new Void[0]);
            this.scanView.cameraFailed = true;
            this.scanView.stopScan();
        }
    }

    /**
     * Closes the current CameraDevice
     */
    @Override
    public void closeCamera() {
        // Waiting for the permit means this cannot run while openCamera is still waiting for a
        // device callback. The session is closed before the device, and both fields are cleared so
        // isCameraOpen returns false.
        try {
            cameraLock.acquire();

            if (captureSession != null) {
                captureSession.close();
                captureSession = null;
            }
            if (cameraDevice != null) {
                cameraDevice.close();
                cameraDevice = null;
            }

        } catch (final InterruptedException e) {
            int seed = AwaitKt$1.substring();
            // An interruption while waiting is rethrown as an unchecked RuntimeException that
            // wraps the original.
            throw new RuntimeException(AwaitKt$1.substring(seed * 3 % seed == 0
                    ? ""
                    : AwaitKt$1.substring("", 21), 1537), e);
        } finally {
            cameraLock.release();
        }
    }

    /**
     * Creates a new CameraCaptureSession for camera preview.
     */
    public final void createCameraPreviewSession() {
        // Runs from stateCallback.onOpened on the background handler thread. previewSize must
        // already be set by setUpCameraOutputs, and cameraDevice has just been assigned.
        try {
            final SurfaceTexture texture = textureView.getSurfaceTexture();
            assert texture != null;

            // Setting the buffer to the chosen preview size makes camera frames arrive at that
            // size instead of the view's size. configureTransform then scales them to fit the
            // view.
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());


            // This is the output Surface we need to start preview.
            previewSurface = new Surface(texture);
            // The session has a single output surface. A null handler makes the session callbacks
            // run on this thread's looper, which is the background handler thread when called from
            // onOpened.
            cameraDevice.createCaptureSession(Arrays.asList(previewSurface),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(final CameraCaptureSession cameraCaptureSession) {
                            // The camera is already closed
                            if (null == cameraDevice) {
                                // If closeCamera ran while the session was being configured,
                                // cameraDevice is null and the new session is not used.
                                return;
                            }
                            // The session must be stored first, because updatePreviewRequest only
                            // submits its repeating request when captureSession is set.
                            captureSession = cameraCaptureSession;
                            updatePreviewRequest();
                        }

                        @Override
                        public void onConfigureFailed(
                                final CameraCaptureSession cameraCaptureSession) {
                            int seed = WindowInsetsControllerCompat$1.split();
                            WindowInsetsControllerCompat$1.split(6,
                                    seed * 4 % seed == 0 ? "" : WindowInsetsControllerCompat$1.split(104, ""));
                            int seed1 = WindowInsetsControllerCompat$1.split();
                            WindowInsetsControllerCompat$1.split(5,
                                    seed1 * 5 % seed1 != 0 ? WindowInsetsControllerCompat$1.split(110, "") : "");
                            int seed2 = WindowInsetsControllerCompat$1.split();
                            // A failed configuration produces the same report, failure flag and
                            // stopScan as the other inline failure paths.
                            ScanUploadTask task = new ScanUploadTask(
                                    scanView,
                                    WindowInsetsControllerCompat$1.split(135,
                                            seed2 * 4 % seed2 == 0 ? "" : WindowInsetsControllerCompat$1.split(80, "")),
                                    info,
                                    scanView.scanOptions,
                                    scanView.resultListener);
                            int seed3 = WindowInsetsControllerCompat$1.split();
                            task.payload.putBoolean(WindowInsetsControllerCompat$1.split(3,
                                    seed3 * 3 % seed3 != 0 ? WindowInsetsControllerCompat$1.split(109, "") : ""), false);
                            int seed4 = WindowInsetsControllerCompat$1.split();
                            String key = WindowInsetsControllerCompat$1.split(141,
                                    seed4 * 4 % seed4 == 0 ? "" : WindowInsetsControllerCompat$1.split(10, ""));
                            int seed5 = WindowInsetsControllerCompat$1.split();
                            task.payload.putString(key, WindowInsetsControllerCompat$1.split(32,
                                    seed5 * 2 % seed5 != 0 ? AwaitKt$1.substring("", 88) : ""));
                            scanView.setReport(task.payload);
                            task.execute(new Void[0]);
                            scanView.cameraFailed = true;
                            scanView.stopScan();
                        }
                    }, null
            );
        } catch (final CameraAccessException ex) {
            int seed = WindowInsetsControllerCompat$1.split();
            WindowInsetsControllerCompat$1.split(27,
                    seed * 2 % seed == 0 ? "" : AwaitKt$1.substring("", 65));
            int seed1 = WindowInsetsControllerCompat$1.split();
            WindowInsetsControllerCompat$1.split(61,
                    seed1 * 2 % seed1 == 0 ? "" : WindowInsetsControllerCompat$1.split(30, ""));
            int seed2 = WindowInsetsControllerCompat$1.split();
            // Device access errors go through reportCameraError, which also records the
            // exception's reason code.
            reportCameraError(WindowInsetsControllerCompat$1.split(27,
                    seed2 * 4 % seed2 != 0 ? AwaitKt$1.substring("", 26) : ""), ex);
        } catch (final IllegalStateException ex) {
            int seed = WindowInsetsControllerCompat$1.split();
            WindowInsetsControllerCompat$1.split(-45,
                    seed * 4 % seed == 0 ? "" : AwaitKt$1.substring("", 87));
            int seed1 = WindowInsetsControllerCompat$1.split();
            WindowInsetsControllerCompat$1.split(32,
                    seed1 * 3 % seed1 == 0 ? "" : AwaitKt$1.substring("", 23));
            int seed2 = WindowInsetsControllerCompat$1.split();
            // An IllegalStateException, for example from a device that is already closed, gets an
            // inline report instead, because reportCameraError only accepts a
            // CameraAccessException.
            ScanUploadTask task = new ScanUploadTask(
                    this.scanView,
                    WindowInsetsControllerCompat$1.split(136,
                            seed2 * 4 % seed2 == 0 ? "" : WindowInsetsControllerCompat$1.split(93, "")),
                    info,
                    this.scanView.scanOptions,
                    this.scanView.resultListener);
            int seed3 = WindowInsetsControllerCompat$1.split();
            task.payload.putBoolean(WindowInsetsControllerCompat$1.split(28,
                    seed3 * 3 % seed3 == 0 ? "" : AwaitKt$1.substring("", 70)), false);
            int seed4 = WindowInsetsControllerCompat$1.split();
            String key = WindowInsetsControllerCompat$1.split(23,
                    seed4 * 2 % seed4 != 0 ? WindowInsetsControllerCompat$1.split(49, "") : "");
            int seed5 = WindowInsetsControllerCompat$1.split();
            task.payload.putString(key, WindowInsetsControllerCompat$1.split(148,
                    seed5 * 5 % seed5 != 0 ? AwaitKt$1.substring("", 32) : ""));
            this.scanView.setReport(task.payload);
            task.execute(new Void[0]);
            this.scanView.cameraFailed = true;
            this.scanView.stopScan();
        }
    }

    /**
     * Opens the camera selected by {@link #setUpCameraOutputs(int, int)}.
     *
     * @param width  The width of available size for camera preview
     * @param height The height of available size for camera preview
     */
    @SuppressLint("MissingPermission")
    public final void openCamera(final int width, final int height) {
        // The permission check comes first. Without the permission, a report is sent and the
        // callback receives onFailure(3). Nothing is opened and no lock is taken.
        final View view = this.scanView;
        int permissionSeed = WindowInsetsControllerCompat$1.split();
        if (ContextCompat.checkSelfPermission(view.getContext(),
                WindowInsetsControllerCompat$1.split(315,
                        permissionSeed * 4 % permissionSeed == 0 ? "" : AwaitKt$1.substring("", 116)))
                != PackageManager.PERMISSION_GRANTED) {
            int seed = WindowInsetsControllerCompat$1.split();
            ScanUploadTask task = new ScanUploadTask(
                    this.scanView,
                    WindowInsetsControllerCompat$1.split(35,
                            seed * 5 % seed != 0 ? AwaitKt$1.substring("", 109) : ""),
                    info,
                    this.scanView.scanOptions,
                    this.scanView.resultListener);
            int seed1 = WindowInsetsControllerCompat$1.split();
            task.payload.putBoolean(WindowInsetsControllerCompat$1.split(5,
                    seed1 * 4 % seed1 == 0 ? "" : WindowInsetsControllerCompat$1.split(90, "")), false);
            int seed2 = WindowInsetsControllerCompat$1.split();
            String key = WindowInsetsControllerCompat$1.split(-43,
                    seed2 * 5 % seed2 != 0 ? WindowInsetsControllerCompat$1.split(25, "") : "");
            int seed3 = WindowInsetsControllerCompat$1.split();
            task.payload.putString(key, WindowInsetsControllerCompat$1.split(153,
                    seed3 * 2 % seed3 == 0 ? "" : WindowInsetsControllerCompat$1.split(73, "")));
            this.scanView.setReport(task.payload);
            task.execute(new Void[0]);
            this.scanView.cameraFailed = true;
            // This path notifies scanView.callback with code 3 and does not call stopScan, unlike
            // the other failure paths.
            this.scanView.callback.onFailure(3);
            return;
        }
        // Must run before configureTransform, which does nothing while previewSize is null, and
        // before the open call below, which needs cameraId.
        setUpCameraOutputs(width, height);
        configureTransform(width, height);
        final Activity activity = this.scanView.getActivity();
        int serviceSeed = WindowInsetsControllerCompat$1.split();
        final CameraManager manager = (CameraManager) activity.getSystemService(
                WindowInsetsControllerCompat$1.split(197,
                        serviceSeed * 5 % serviceSeed != 0 ? AwaitKt$1.substring("", 43) : ""));
        try {
            // The permit is held from here until one of the stateCallback methods releases it.
            // Waiting longer than 2500 ms throws a RuntimeException, which the RuntimeException
            // handler below turns into a failure report.
            if (!cameraLock.tryAcquire(
                    2500L,
                    TimeUnit.MILLISECONDS)) {
                int lockSeed = WindowInsetsControllerCompat$1.split();
                throw new RuntimeException(
                        WindowInsetsControllerCompat$1.split(27,
                                lockSeed * 5 % lockSeed != 0 ? WindowInsetsControllerCompat$1.split(126, "") : ""));
            }
            final String cameraId = this.cameraId;
            // Device callbacks are posted to scanView.backgroundHandler, the same handler later
            // used for capture results.
            manager.openCamera(cameraId, stateCallback, scanView.backgroundHandler);
        } catch (final CameraAccessException ex) {
            // Released here because no device callback follows a failed open.
            cameraLock.release();
            int seed = WindowInsetsControllerCompat$1.split();
            WindowInsetsControllerCompat$1.split(215,
                    seed * 4 % seed == 0 ? "" : WindowInsetsControllerCompat$1.split(12, ""));
            int seed1 = WindowInsetsControllerCompat$1.split();
            WindowInsetsControllerCompat$1.split(-11,
                    seed1 * 4 % seed1 == 0 ? "" : AwaitKt$1.substring("", 38));
            int seed2 = WindowInsetsControllerCompat$1.split();
            reportCameraError(WindowInsetsControllerCompat$1.split(188,
                    seed2 * 4 % seed2 != 0 ? WindowInsetsControllerCompat$1.split(61, "") : ""), ex);
        } catch (final IllegalArgumentException ex) {
            // A null or unknown camera id is only logged. The scan is not stopped, and execution
            // continues on to set cameraStarted.
            cameraLock.release();
            int seed = WindowInsetsControllerCompat$1.split();
            DebugLog.logError(WindowInsetsControllerCompat$1.split(117,
                    seed * 5 % seed != 0 ? AwaitKt$1.substring("", 63) : ""), ex);
        } catch (final InterruptedException ex) {
            // Interrupted while waiting, so the permit was never taken and none is released.
            int seed = WindowInsetsControllerCompat$1.split();
            WindowInsetsControllerCompat$1.split(59,
                    seed * 2 % seed == 0 ? "" : WindowInsetsControllerCompat$1.split(4, ""));
            int seed1 = WindowInsetsControllerCompat$1.split();
            WindowInsetsControllerCompat$1.split(28,
                    seed1 * 4 % seed1 != 0 ? WindowInsetsControllerCompat$1.split(23, "") : "");
            int seed2 = WindowInsetsControllerCompat$1.split();
            ScanUploadTask task = new ScanUploadTask(
                    this.scanView,
                    WindowInsetsControllerCompat$1.split(34,
                            seed2 * 3 % seed2 != 0 ? AwaitKt$1.substring("", 118) : ""),
                    info,
                    this.scanView.scanOptions,
                    this.scanView.resultListener);
            int seed3 = WindowInsetsControllerCompat$1.split();
            task.payload.putBoolean(WindowInsetsControllerCompat$1.split(245,
                    seed3 * 4 % seed3 == 0 ? "" : WindowInsetsControllerCompat$1.split(33, "")), false);
            int seed4 = WindowInsetsControllerCompat$1.split();
            String key = WindowInsetsControllerCompat$1.split(155,
                    seed4 * 3 % seed4 == 0 ? "" : AwaitKt$1.substring("", 75));
            int seed5 = WindowInsetsControllerCompat$1.split();
            task.payload.putString(key, WindowInsetsControllerCompat$1.split(2745,
                    seed5 * 5 % seed5 == 0 ? "" : AwaitKt$1.substring("", 69)));
            this.scanView.setReport(task.payload);
            task.execute(new Void[0]);
            this.scanView.cameraFailed = true;
            this.scanView.stopScan();
            return;
        } catch (final RuntimeException ex) {
            // Catches the lock timeout thrown above and any other unchecked failure from the open
            // call, then reports the failure and stops the scan.
            int seed = WindowInsetsControllerCompat$1.split();
            WindowInsetsControllerCompat$1.split(182,
                    seed * 4 % seed == 0 ? "" : WindowInsetsControllerCompat$1.split(35, ""));
            int seed1 = WindowInsetsControllerCompat$1.split();
            WindowInsetsControllerCompat$1.split(3,
                    seed1 * 4 % seed1 == 0 ? "" : WindowInsetsControllerCompat$1.split(52, ""));
            int seed2 = WindowInsetsControllerCompat$1.split();
            ScanUploadTask task = new ScanUploadTask(
                    this.scanView,
                    WindowInsetsControllerCompat$1.split(82,
                            seed2 * 4 % seed2 != 0 ? WindowInsetsControllerCompat$1.split(51, "") : ""),
                    info,
                    this.scanView.scanOptions,
                    this.scanView.resultListener);
            int seed3 = WindowInsetsControllerCompat$1.split();
            task.payload.putBoolean(WindowInsetsControllerCompat$1.split(83,
                    seed3 * 3 % seed3 == 0 ? "" : AwaitKt$1.substring("", 71)), false);
            int seed4 = WindowInsetsControllerCompat$1.split();
            String key = WindowInsetsControllerCompat$1.split(59,
                    seed4 * 3 % seed4 != 0 ? WindowInsetsControllerCompat$1.split(111, "") : "");
            int seed5 = WindowInsetsControllerCompat$1.split();
            task.payload.putString(key, WindowInsetsControllerCompat$1.split(4,
                    seed5 * 4 % seed5 == 0 ? "" : AwaitKt$1.substring("", 62)));
            this.scanView.setReport(task.payload);
            task.execute(new Void[0]);
            this.scanView.cameraFailed = true;
            this.scanView.stopScan();
            return;
        }
        // Reached after success, and also after the CameraAccessException and
        // IllegalArgumentException handlers, since neither returns. cameraStarted is written under
        // the scan view's stateLock.
        synchronized (scanView.stateLock) {
            scanView.cameraStarted = true;
        }
    }

    /**
     * Builds the preview request and sets it as the repeating request of the capture session.
     */
    public final void updatePreviewRequest() {

        // Builds a new preview request on every call instead of editing the previous one, so every
        // setting below is reapplied from the current torchOn and focusPending. It is called from
        // onConfigured and from handleCaptureResult.
        try {
            // Kept in the field so toggleFlash can resubmit the same request with a different
            // flash mode.
            requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            requestBuilder.addTarget(previewSurface);

            // Keeps the torch on across rebuilds triggered by focus changes.
            if (torchOn) {
                // Keep the torch on.
                requestBuilder.set(CaptureRequest.FLASH_MODE,
                        CaptureRequest.FLASH_MODE_TORCH);
            }

            int serviceSeed = AwaitKt$1.substring();
            final CameraCharacteristics cameraChars =
                    ((CameraManager) scanView.getActivity().getSystemService(
                            AwaitKt$1.substring(serviceSeed * 3 % serviceSeed == 0 ? ""
                                    : WindowInsetsControllerCompat$1.split(105, ""), 25))).
                            getCameraCharacteristics(cameraId);

            // Refreshes info on every rebuild, which replaces the previous info object.
            readCharacteristics(cameraChars);

            boolean canSetFocus = false;
            boolean needSetFocus = true;

            Float minFocus = cameraChars.get(
                    CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
            // Manual focus needs both a minimum focus distance and the MANUAL_SENSOR capability.
            // If either is missing, needSetFocus stays true and the autofocus path below is used.
            if (minFocus != null) {
                // check if API allows manual control over the AF
                int[] capabilities = cameraChars.get(
                        CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
                if (capabilities != null) {
                    List<Integer> lc = new ArrayList<>();
                    for (int c : capabilities) {
                        lc.add(c);
                    }
                    canSetFocus = lc.contains(
                            CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_MANUAL_SENSOR);
                }
                // Applied only while focusPending is true. Once handleCaptureResult gives up or a
                // tap focus runs, the autofocus path takes over.
                if (canSetFocus && focusPending) {
                    // The minimum focus distance is in diopters, so a cap of 8.5 keeps the lens no
                    // closer than about 1/8.5 m, which is roughly 12 cm.
                    if (minFocus > 8.5f) {
                        minFocus = 8.5f;
                    }
                    // Scaled by the ratio of scan view width to texture width. For example, a
                    // minimum focus of 10 is capped to 8.5, and with a 1080 px scan view and a
                    // 1440 px texture the target is 8.5 * 1080 / 1440 = 6.375.
                    targetFocusDistance = minFocus * scanView.getWidth() / textureView.getWidth();

                    // Autofocus must be off for LENS_FOCUS_DISTANCE to take effect.
                    requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
                    requestBuilder.set(CaptureRequest.LENS_FOCUS_DISTANCE, targetFocusDistance);
                    needSetFocus = false;
                }
            }
            // Fallback to continuous-picture autofocus. focusPending is cleared so later rebuilds
            // stay on this path.
            if (needSetFocus) {
                // no manual focus, so imitate it
                int focusSeed = AwaitKt$1.substring();
                DebugLog.logDebug(AwaitKt$1.substring(focusSeed * 2 % focusSeed == 0
                        ? ""
                        : WindowInsetsControllerCompat$1.split(94, ""), -49));
                requestBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
                requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                focusPending = false;

                final Integer availableMaxFocusAreas = cameraChars.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
                // The focus region is set only if the camera supports at least one AF region. AE
                // and AWB reuse the same rectangle, each only if that mode supports at least one
                // region.
                if (availableMaxFocusAreas != null && availableMaxFocusAreas > 0) {
                    final MeteringRectangle focusArea = createFocusArea(cameraChars);
                    requestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, new MeteringRectangle[]{focusArea});
                    // Set AE and AWB metering areas if supported
                    final Integer availableMaxMeterCount = cameraChars.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
                    if (availableMaxMeterCount != null && availableMaxMeterCount > 0) {
                        requestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, new MeteringRectangle[]{focusArea});
                    }

                    final Integer availableMaxAwbCount
                            = cameraChars.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
                    if (availableMaxAwbCount != null && availableMaxAwbCount > 0) {
                        requestBuilder.set(CaptureRequest.CONTROL_AWB_REGIONS, new MeteringRectangle[]{focusArea});
                    }
                }
            }

            // Optical stabilization
            boolean isOptStabilized = false;
            // Optical stabilization is turned on only when the lens lists the ON mode.
            int[] optStab = cameraChars.get(
                    CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION);
            if (optStab != null) {
                List<Integer> lc = new ArrayList<>();
                for (int c : optStab) {
                    lc.add(c);
                }
                isOptStabilized =  lc.contains(
                        CameraMetadata.LENS_OPTICAL_STABILIZATION_MODE_ON);
            }
            if (isOptStabilized) {
                requestBuilder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE,
                        CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_ON);
            }

            // The motion-tracking capture intent is requested only if that capability is listed.
            boolean isMotionTrackingSupported = false;
            int[] modIntent = cameraChars.get(
                    CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
            if (modIntent != null) {
                List<Integer> lc = new ArrayList<>();
                for (int c : modIntent) {
                    lc.add(c);
                }
                isMotionTrackingSupported =  lc.contains(
                        CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_MOTION_TRACKING);
            }

            if (isMotionTrackingSupported) {
                requestBuilder.set(CaptureRequest.CONTROL_CAPTURE_INTENT,
                        CaptureRequest.CONTROL_CAPTURE_INTENT_MOTION_TRACKING);
            }

            // Auto exposure and auto white balance are on whichever focus path was taken.
            requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            requestBuilder.set(CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_AUTO);

            // Build the request and set it as the repeating request.
            final CaptureRequest previewRequest = requestBuilder.build();

            // Finally, we start displaying the camera preview.
            if (captureSession != null) {
                // Results of the repeating request go to captureCallback on the background
                // handler. Without a session, the request is built but not submitted.
                captureSession.setRepeatingRequest(previewRequest, captureCallback, scanView.backgroundHandler);
            }
        } catch (final CameraAccessException ex) {
            int seed = AwaitKt$1.substring();
            AwaitKt$1.substring(seed * 3 % seed != 0 ? WindowInsetsControllerCompat$1.split(12, "") : "", 95);
            int seed1 = AwaitKt$1.substring();
            AwaitKt$1.substring(seed1 * 2 % seed1 == 0 ? "" : WindowInsetsControllerCompat$1.split(54, ""), 225);
            int seed2 = AwaitKt$1.substring();
            // Access errors are reported with their reason, and the scan is stopped.
            reportCameraError(AwaitKt$1.substring(seed2 * 5 % seed2 != 0
                    ? WindowInsetsControllerCompat$1.split(61, "") : "", 39), ex);
        }
    }

    @Override
    public void focusOnTap(MotionEvent event) {
        // With no session, the tap is only logged.
        if (captureSession == null) {
            int seed = WindowInsetsControllerCompat$1.split();
            DebugLog.logInfo(WindowInsetsControllerCompat$1.split(104,
                    seed * 3 % seed != 0 ? AwaitKt$1.substring("", 93) : ""));
            return;
        }

        try {
            // Stops the repeating preview. handleCaptureResult restarts it when results of the
            // focus request below arrive with tapFocusActive set.
            captureSession.stopRepeating();

            // Cancel any running autofocus trigger
            CaptureRequest.Builder requestBuilder =
                    cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            requestBuilder.addTarget(this.previewSurface);
            // A one-shot cancel clears any earlier AF trigger before a new one starts. It is
            // captured with no callback, so its results are not tracked.
            requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER,
                    CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
            if (torchOn) {
                // Keep the torch on.
                requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
            }
            captureSession.capture(requestBuilder.build(), null, null);

            // Setup request to trigger autofocus
            CaptureRequest.Builder focusBuilder =
                    cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            Surface surface = previewSurface;
            focusBuilder.addTarget(surface);

            // Retrieve max number of focus zones
            int serviceSeed = WindowInsetsControllerCompat$1.split();
            final CameraCharacteristics cameraChars =
                    ((CameraManager) scanView.getActivity().getSystemService(
                            WindowInsetsControllerCompat$1.split(3,
                                    serviceSeed * 5 % serviceSeed == 0 ? "" : AwaitKt$1.substring("", 98)))).
                            getCameraCharacteristics(cameraId);

            // The focus point comes from createFocusArea, the scan frame position, and not from
            // the touch location.
            final Integer availableMaxFocusAreas = cameraChars.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
            if (availableMaxFocusAreas != null && availableMaxFocusAreas > 0) {
                MeteringRectangle focusArea = createFocusArea(cameraChars);

                // Set focus area
                focusBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, new MeteringRectangle[] { focusArea });
                // Set AE and AWB metering areas if supported
                final Integer availableMaxMeterCount = cameraChars.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
                if (availableMaxMeterCount != null && availableMaxMeterCount > 0) {
                    focusBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, new MeteringRectangle[] { focusArea });
                }

                final Integer availableMaxAwbCount = cameraChars.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
                if (availableMaxAwbCount != null && availableMaxAwbCount > 0) {
                    focusBuilder.set(CaptureRequest.CONTROL_AWB_REGIONS, new MeteringRectangle[] { focusArea });
                }
            }

            // Start AF trigger
            focusBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
            // AUTO mode with TRIGGER_START runs a single focus scan that ends in a locked AF
            // state. handleCaptureResult uses that state to clear tapFocusActive.
            focusBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER,
                    CaptureRequest.CONTROL_AF_TRIGGER_START);
            if (torchOn) {
                // Keep the torch on.
                focusBuilder.set(CaptureRequest.FLASH_MODE,
                        CaptureRequest.FLASH_MODE_TORCH);
            }

            // Set before submitting, so the first result of this capture already sees the flag and
            // restarts the preview.
            tapFocusActive = true;
            captureSession.capture(focusBuilder.build(), captureCallback, this.scanView.backgroundHandler);

        } catch (CameraAccessException e) {
        }
    }
    /**
     * Creates a focus area based on a center point normalized to the view size
     * @param cameraChars camera characteristics to retrieve sensor size
     * @return MeteringRectangle of the focus area
     */
    public final MeteringRectangle createFocusArea(CameraCharacteristics cameraChars) {
        // Get the bounds of the active sensor array. This will be used to scale up our focus point to full sensor coordinates
        final Rect activeRect = cameraChars.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);

        // Unboxing throws NullPointerException if the orientation key is absent. Widths and
        // heights are in active-array pixels.
        final int sensorOrientation = cameraChars.get(CameraCharacteristics.SENSOR_ORIENTATION);
        final int sensorWidth = activeRect.width();
        final int sensorHeight = activeRect.height();
        activeRect.toString();

        // Fraction of the texture height at which to focus
        final float frameTop = zoomState.getCenteredTop();
        // The frame's top and bottom are summed with the height difference between texture and
        // scan view, then divided by twice the texture height. For example, top 600, bottom 1000,
        // texture 2000 and scan view 1800 give (1000 + 600 + 200) / 4000 = 0.45.
        float scale = (zoomState.getBottomEdge() + frameTop
                + (float) (this.textureView.getHeight() - this.scanView.getHeight()))
                / (this.textureView.getHeight() * 2.0f);

        float newX = 0;
        float newY = 0;

        // The fraction is placed along the sensor axis that matches the screen's vertical axis,
        // and the other axis is centred. For example, at orientation 90 on a 4000x3000 array with
        // scale 0.45, x = 1800 and y = 1500.
        switch (sensorOrientation) {
            case 0:
                newX = (sensorWidth / 2.0f);
                newY = sensorHeight * scale;
                break;
            case 90:
                newX = sensorWidth * scale;
                newY = (sensorHeight / 2.0f);
                break;
            case 180:
                newX = (sensorWidth / 2.0f);
                // At 180 and 270 degrees that axis runs the opposite way, so 1 - scale is used.
                newY = sensorHeight * (1.0f - scale);
                break;
            case 270:
                newX = sensorWidth * (1.0f - scale);
                newY = (sensorHeight / 2.0f);
                break;
            default:
                // Any orientation other than the four right angles throws.
                throw new IllegalStateException();
        }
        // The region is a fixed 200x200 sensor-pixel box around the point, with maximum weight.
        // For the point (1800, 1500), its corner is at x 1700, y 1400.
        int halfTouchWidth = 100;
        int halfTouchHeight = 100;
        return new MeteringRectangle((int) newX - halfTouchWidth, (int) newY - halfTouchHeight,
                halfTouchWidth * 2, halfTouchHeight * 2, MeteringRectangle.METERING_WEIGHT_MAX);
    }

    @Override
    public final ScanUploadTask.ScanConfig getCameraInfo() {
        // Returns null until the first updatePreviewRequest has run readCharacteristics.
        return info;
    }

    @Override
    public final boolean hasFlash() {
        // Checks the package manager's system feature first, then looks for any camera reporting
        // FLASH_INFO_AVAILABLE. The result is true if either check finds a flash.
        final Context context = scanView.getContext();
        int featureSeed = WindowInsetsControllerCompat$1.split();
        if (context.getPackageManager().hasSystemFeature(
                WindowInsetsControllerCompat$1.split(5,
                        featureSeed * 5 % featureSeed == 0 ? "" : WindowInsetsControllerCompat$1.split(91, "")))) {
            return true;
        }

        int serviceSeed = WindowInsetsControllerCompat$1.split();
        final CameraManager manager
                = (CameraManager) context.getSystemService(
                WindowInsetsControllerCompat$1.split(3025,
                        serviceSeed * 2 % serviceSeed == 0 ? "" : AwaitKt$1.substring("", 2)));
        try {
            final String[] ids = manager.getCameraIdList();

            for (final String cameraId : ids) {
                final CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
                final Boolean result = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (result) {
                    return true;
                }
            }
        } catch (final CameraAccessException ex) {
            // A camera access error counts as no flash.
            return false;
        }

        return false;
    }

    @Override
    public final boolean isCameraOpen() {
        // True from onOpened until closeCamera or a disconnect or error callback clears the
        // device.
        return cameraDevice != null;
    }

    @Override
    public final void toggleFlash() {
        // Also relies on requestBuilder from the last updatePreviewRequest, which exists once a
        // session has been configured.
        if (captureSession == null) {
            int seed = AwaitKt$1.substring();
            DebugLog.logInfo(AwaitKt$1.substring(seed * 3 % seed == 0
                    ? ""
                    : AwaitKt$1.substring("", 110), -52));
            return;
        }

        try {
            if (torchOn) {
                // Flash off.
                requestBuilder.set(CaptureRequest.FLASH_MODE,
                        CaptureRequest.FLASH_MODE_OFF);
                // Reuses the last builder, so focus and other settings stay as they were. No
                // callback is passed, so later frames stop reaching handleCaptureResult until
                // updatePreviewRequest runs again.
                captureSession.setRepeatingRequest(requestBuilder.build(), null, null);
                // torchOn changes only after the request is accepted. A failed call leaves it
                // unchanged, so later rebuilds apply the actual torch state.
                torchOn = false;
            } else {
                // Torch Flash.
                requestBuilder.set(CaptureRequest.FLASH_MODE,
                        CaptureRequest.FLASH_MODE_TORCH);
                captureSession.setRepeatingRequest(requestBuilder.build(), null, null);
                torchOn = true;
            }
        } catch (final CameraAccessException ex) {
            int seed = AwaitKt$1.substring();
            String tag = AwaitKt$1.substring(seed * 5 % seed == 0 ? "" : AwaitKt$1.substring("", 69), 16);
            int seed1 = AwaitKt$1.substring();
            String message = AwaitKt$1.substring(seed1 * 3 % seed1 == 0 ? "" : AwaitKt$1.substring("", 98), 149);
            // The failure is logged with Log.e and then reported, which stops the scan.
            Log.e(tag, message, ex);
            int seed2 = AwaitKt$1.substring();
            reportCameraError(AwaitKt$1.substring(seed2 * 2 % seed2 == 0 ? ""
                    : WindowInsetsControllerCompat$1.split(75, ""), 31), ex);
        }
    }

    /**
     * Uploads an error report for a camera access failure and stops scanning.
     */
    public final void reportCameraError(String msg, CameraAccessException ex) {
        // Unlike the inline reports, this one also stores the exception's reason code from
        // getReason next to msg. It passes info as it currently stands, which may be null.
        int seed = WindowInsetsControllerCompat$1.split();
        ScanUploadTask task = new ScanUploadTask(
                this.scanView,
                WindowInsetsControllerCompat$1.split(275,
                        seed * 4 % seed != 0 ? WindowInsetsControllerCompat$1.split(88, "") : ""),
                this.info,
                this.scanView.scanOptions,
                this.scanView.resultListener);
        int seed1 = WindowInsetsControllerCompat$1.split();
        task.payload.putBoolean(WindowInsetsControllerCompat$1.split(97,
                seed1 * 5 % seed1 != 0 ? WindowInsetsControllerCompat$1.split(121, "") : ""), false);
        int seed2 = WindowInsetsControllerCompat$1.split();
        task.payload.putString(WindowInsetsControllerCompat$1.split(32,
                seed2 * 2 % seed2 == 0 ? "" : WindowInsetsControllerCompat$1.split(7, "")), msg);
        int reason = ex.getReason();
        int seed3 = WindowInsetsControllerCompat$1.split();
        task.payload.putInt(WindowInsetsControllerCompat$1.split(103,
                seed3 * 3 % seed3 == 0 ? "" : WindowInsetsControllerCompat$1.split(19, "")), reason);
        // Every caller loses the scan here, because cameraFailed is set and stopScan is called.
        this.scanView.setReport(task.payload);
        task.execute(new Void[0]);
        this.scanView.cameraFailed = true;
        this.scanView.stopScan();
    }

    /**
     * Configures the necessary {@link Matrix} transformation to `textureView`.
     * This method should be called after the camera preview size is determined in
     * setUpCameraOutputs and also the size of `textureView` is fixed.
     *
     * @param viewWidth  The width of `textureView`
     * @param viewHeight The height of `textureView`
     */
    public final void configureTransform(final int viewWidth, final int viewHeight) {
        // Needs previewSize, so it does nothing until setUpCameraOutputs has picked one.
        // Size-change callbacks that come earlier have no effect.
        final Activity activity = scanView.getActivity();
        if (null == textureView || null == previewSize || null == activity) {
            return;
        }
        final int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        final Matrix matrix = new Matrix();
        final RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);
        // The buffer rectangle takes preview height as its width because preview sizes are
        // landscape while the view rectangle is in portrait terms.
        final RectF bufferRect = new RectF(0, 0, previewSize.getHeight(), previewSize.getWidth());
        final float centerX = viewRect.centerX();
        final float centerY = viewRect.centerY();
        // In landscape rotations, the view is mapped onto the centred buffer, scaled to cover the
        // view, and then rotated. ROTATION_90 (value 1) gives 90*(1-2) = -90 degrees, and
        // ROTATION_270 (value 3) gives +90.
        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
            // The larger ratio is used so the preview covers the view and overflow is cropped. For
            // a 1920x1080 view and a 1440x1080 preview, max(1080/1080, 1920/1440) is about 1.333.
            final float scale =
                    Math.max((float) viewHeight / previewSize.getHeight(), (float) viewWidth / previewSize.getWidth());
            matrix.postScale(scale, scale, centerX, centerY);
            matrix.postRotate(90 * (rotation - 2), centerX, centerY);
        } else if (Surface.ROTATION_180 == rotation) {
            // An upside-down display needs only a half turn. ROTATION_0 keeps the identity matrix.
            matrix.postRotate(180, centerX, centerY);
        }
        textureView.setTransform(matrix);
    }

    @Override
    public final boolean isFlashOn() {
        return torchOn;
    }

    @Override
    public final void startCamera() {
        // If the surface already exists, the camera opens at the view's current size. Otherwise
        // surfaceListener opens it once the surface becomes available.
        if (textureView.isAvailable()) {
            openCamera(textureView.getWidth(), textureView.getHeight());
        } else {
            textureView.setSurfaceTextureListener(surfaceListener);
        }
    }

    /**
     * Compares two {@code Size}s based on their areas.
     */
    public static final class AreaComparator implements Comparator<Size> {

        /**
         * Orders sizes by pixel area, for example 4000x3000 = 12,000,000. signum reduces the
         * difference to -1, 0 or 1.
         */
        @Override
        public final int compare(final Size first, final Size second) {
            // We cast here to ensure the multiplications won't overflow.
            long fhmul = (long) first.getWidth() * first.getHeight();
            long shmul = (long) second.getWidth() * second.getHeight();
            return Long.signum(fhmul - shmul);
        }
    }

    /**
     * Given {@code choices} of {@code Size}s supported by a camera, chooses the smallest one whose
     * width and height are at least as large as the respective requested values, and whose aspect
     * ratio matches with the specified value.
     *
     * @param choices       The list of sizes that the camera supports for the intended output class
     * @param width         The minimum desired width
     * @param height        The minimum desired height
     * @param maxWidth      The maximum allowed width
     * @param maxHeight     The maximum allowed height
     * @param referenceSize The aspect ratio
     * @return The optimal {@code Size}, the largest matching one if none were big enough,
     * or the first choice if none match
     */
    public static Size chooseOptimalSize(
            final Size[] choices,
            final int width,
            final int height,
            final int maxWidth,
            final int maxHeight,
            final Size referenceSize) {
        // Collect the supported resolutions that are at least as big as the preview Surface
        final List<Size> bigEnough = new ArrayList<>();
        // Sizes within the maximum and matching the ratio go into one of two lists depending on
        // the requested minimum. Off-ratio or oversized sizes go into neither.
        final List<Size> notBigEnough = new ArrayList<>();
        final int refWidth = referenceSize.getWidth();
        final int refHeight = referenceSize.getHeight();

        for (final Size option : choices) {
            // The aspect test uses integer arithmetic. With a 4032x3024 reference, 1440x1080
            // passes (1440*3024/4032 = 1080) and 1920x1080 fails (it gives 1440). Because of
            // truncation, heights must equal the rounded-down result exactly.
            if (option.getWidth() <= maxWidth && option.getHeight() <= maxHeight &&
                    option.getHeight() == option.getWidth() * refHeight / refWidth) {
                if (option.getWidth() >= width && option.getHeight() >= height) {
                    bigEnough.add(option);
                } else {
                    notBigEnough.add(option);
                }
            }
        }

        // Pick the smallest of those big enough. If there is no one big enough, pick the
        // largest of those not big enough.
        if (bigEnough.size() > 0) {
            // For example, with a requested size of 1280x960 and both 1280x960 and 1440x1080 in
            // range, the smaller area gives 1280x960.
            return Collections.min(bigEnough, new AreaComparator());
        } else if (notBigEnough.size() > 0) {
            return Collections.max(notBigEnough, new AreaComparator());
        } else {
            int seed = WindowInsetsControllerCompat$1.split();
            WindowInsetsControllerCompat$1.split(4,
                    seed * 3 % seed != 0 ? AwaitKt$1.substring("", 5) : "");
            int seed1 = WindowInsetsControllerCompat$1.split();
            WindowInsetsControllerCompat$1.split(425,
                    seed1 * 2 % seed1 == 0 ? "" : AwaitKt$1.substring("", 107));
            // Reached when no size passes the filters, so the first listed size is returned
            // whatever its ratio or bounds. An empty array throws ArrayIndexOutOfBoundsException.
            return choices[0];
        }
    }

}
