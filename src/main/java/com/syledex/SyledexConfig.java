/*
 * Holds the scanner settings for one session and bridges them to the native Syledex decoder. The
 * constructor runs license initialization to get the decoder's Syledex.Config, sets the shared
 * thread limit, and copies the display and result options from SyledexDefaults into plain fields
 * that the getters and setters read and write. The region of interest is stored in configROI as
 * percentages of the on-screen preview. implementDecoderRoiFromConfigRoi converts it into
 * camera-frame percentages for the current display rotation, pushes it to the decoder and records
 * what it pushed in decoderROI. The static methods read and write numbered Syledex global options
 * rather than instance fields, so a change through one instance affects every instance.
 */
package com.syledex;

import android.content.Context;
import android.view.Surface;

public class SyledexConfig {
    public static boolean LogsEnabled = false;
    private static final String TAG = "SyledexConfig";

    /**
     * Returned by license initialization and handed out as-is by getDecoderConfig, so callers work
     * on the same object this class pushes the ROI into.
     */
    private final Syledex.Config decoderConfig;
    /**
     * The ROI value most recently pushed to the decoder. It is null until
     * implementDecoderRoiFromConfigRoi first runs, which makes that first call always push.
     */
    Syledex.BKRect decoderROI;

    private int locationLineColor;
    private float locationLineWidth;

    private int roiLineColor;
    private float roiLineWidth;
    private int roiOverlayBackgroundColor;

    private boolean closeSessionOnResultEnabled;
    private boolean imageResultEnabled;

    private boolean locationInImageResultEnabled;
    /**
     * ROI as left, top, width and height in percent of the preview. It starts as the full
     * 0,0,100,100 frame and is replaced with a new object on each accepted setRegionOfInterest
     * call.
     */
    private Syledex.BKRect configROI;
    private boolean locationInPreviewEnabled;
    private boolean pinchToZoomEnabled;
    private boolean regionOfInterestVisible;
    private SyledexResolution syledexResolution;
    private boolean beepOnSuccessEnabled;
    private boolean vibrateOnSuccessEnabled;
    private int thresholdBetweenDuplicatesScans;

    private boolean barcodeThumbnailOnResult;

    public SyledexConfig(Context context, String licenseKey, Syledex.LicenseCheckListener licenseResultListener) {

        // The license check runs first because it produces the config object, and ConfigInit is
        // called on that object before any option is set.
        decoderConfig = Syledex.InitializeWithLicenseKey(context.getApplicationContext(), licenseKey, licenseResultListener);
        decoderConfig.ConfigInit();

        locationLineColor = SyledexDefaults.LOCATION_LINE_COLOR;
        locationLineWidth = SyledexDefaults.LOCATION_LINE_WIDTH;

        roiLineColor = SyledexDefaults.ROI_LINE_COLOR;
        roiLineWidth = SyledexDefaults.ROI_LINE_WIDTH;
        roiOverlayBackgroundColor = SyledexDefaults.ROI_OVERLAY_BACKGROUND_COLOR;

        closeSessionOnResultEnabled = SyledexDefaults.CLOSE_SESSION_ON_RESULT_DEFAULT_VALUE;

        imageResultEnabled = SyledexDefaults.ENABLE_IMAGE_RESULT_DEFAULT_VALUE;

        locationInImageResultEnabled = SyledexDefaults.ENABLE_LOCATION_IN_IMAGE_RESULT_DEFAULT_VALUE;

        // Global option 0: maximum number of decoder threads
        Syledex.SetGlobalOption(0, Math.min(SyledexDefaults.THREADS_LIMIT_DEFAULT_VALUE, Runtime.getRuntime().availableProcessors()));

        this.configROI = new Syledex.BKRect(
                SyledexDefaults.DECODER_ROI_LEFT_DEFAULT_VALUE,
                SyledexDefaults.DECODER_ROI_TOP_DEFAULT_VALUE,
                SyledexDefaults.DECODER_ROI_WIDTH_DEFAULT_VALUE,
                SyledexDefaults.DECODER_ROI_HEIGHT_DEFAULT_VALUE);

        locationInPreviewEnabled = SyledexDefaults.ENABLE_LOCATION_IN_PREVIEW_DEFAULT_VALUE;
        pinchToZoomEnabled = SyledexDefaults.ALLOW_PINCH_TO_ZOOM_DEFAULT_VALUE;
        regionOfInterestVisible = SyledexDefaults.SHOW_ROI_DEFAULT_VALUE;
        syledexResolution = SyledexDefaults.RESOLUTION_DEFAULT_VALUE;
        beepOnSuccessEnabled = SyledexDefaults.BEEP_ON_SUCCESS_DEFAULT_VALUE;
        vibrateOnSuccessEnabled = SyledexDefaults.VIBRATE_ON_SUCCESS_DEFAULT_VALUE;
        thresholdBetweenDuplicatesScans = SyledexDefaults.THRES_HOLD_BETWEEEN_DUPLICATES_SCAN;

        barcodeThumbnailOnResult = SyledexDefaults.BARCODE_THUMBNAIL_ON_RESULT;
    }

    public Syledex.Config getDecoderConfig() {
        return decoderConfig;
    }

    public int getLocationLineColor() {
        return locationLineColor;
    }

    public void setLocationLineColor(int locationLineColor) {
        this.locationLineColor = locationLineColor;
    }

    public float getLocationLineWidth() {
        return locationLineWidth;
    }

    public void setLocationLineWidth(float locationLineWidth) {
        this.locationLineWidth = locationLineWidth;
    }

    public int getRoiLineColor() {
        return roiLineColor;
    }

    public void setRoiLineColor(int roiLineColor) {
        this.roiLineColor = roiLineColor;
    }

    public float getRoiLineWidth() {
        return roiLineWidth;
    }

    public void setRoiLineWidth(float roiLineWidth) {
        this.roiLineWidth = roiLineWidth;
    }

    public int getRoiOverlayBackgroundColor() {
        return roiOverlayBackgroundColor;
    }

    public void setRoiOverlayBackgroundColor(int roiOverlayBackgroundColor) {
        this.roiOverlayBackgroundColor = roiOverlayBackgroundColor;
    }

    public boolean isCloseSessionOnResultEnabled() {
        return closeSessionOnResultEnabled;
    }

    public void setCloseSessionOnResultEnabled(boolean closeSessionOnResultEnabled) {
        this.closeSessionOnResultEnabled = closeSessionOnResultEnabled;
    }

    public boolean isImageResultEnabled() {
        return imageResultEnabled;
    }

    public void setImageResultEnabled(boolean imageResultEnabled) {
        this.imageResultEnabled = imageResultEnabled;
    }

    public boolean isLocationInImageResultEnabled() {
        return locationInImageResultEnabled;
    }

    public void setLocationInImageResultEnabled(boolean locationInImageResultEnabled) {
        this.locationInImageResultEnabled = locationInImageResultEnabled;
    }

    /**
     * Returns a new BKRect copied from configROI, so edits to the result do not change the stored
     * ROI or the change check in implementDecoderRoiFromConfigRoi.
     */
    public Syledex.BKRect getRegionOfInterest() {
        return new Syledex.BKRect(configROI.left, configROI.top, configROI.width, configROI.height);
    }

    /**
     * Accepts left and top in [0, 99], and width and height greater than 0 and at most 100. The
     * rectangle must also fit inside the frame: for example, left 60 with width 50 passes the
     * first two checks but fails the third, because 110 > 100.
     */
    public void setRegionOfInterest(float left, float top, float width, float height) {
        if (left < 0 || left > 99 || top < 0 || top > 99) {
            throw new IllegalArgumentException("left and top must be between 0 and 99");
        }

        if (width > 100 || width <= 0 || height > 100 || height <= 0) {
            throw new IllegalArgumentException("width and height must be between 1 and 100");
        }

        if (left + width > 100 || top + height > 100) {
            throw new IllegalArgumentException("left + width and top + height must be <= 100");
        }

        // Because a new object is stored, decoderROI still holds the old values. The next
        // implementDecoderRoiFromConfigRoi call sees a field mismatch and pushes the new ROI.
        this.configROI = new Syledex.BKRect(left, top, width, height);
    }

    /**
     * Maps configROI from preview percentages to camera-frame percentages for display rotation cs
     * and pushes the result to the decoder. It returns true when it pushes and false when it
     * skips. The preview sizes let it undo a centered crop along one axis.
     */
    boolean implementDecoderRoiFromConfigRoi(boolean forceOverrideROI, int cs, int previewWidth, int previewHeight, int cameraPreviewResolutionWidth, int cameraPreviewResolutionHeight) {
        // Fields are compared instead of references because decoderROI is set to the configROI
        // object itself. A forced call always re-maps, which is needed when the rotation or
        // preview size changes while the ROI stays the same.
        if (!forceOverrideROI && decoderROI != null && decoderROI.left == configROI.left && decoderROI.top == configROI.top && decoderROI.width == configROI.width && decoderROI.height == configROI.height) {
            return false;
        }

        float decoderROIX = configROI.left;
        float decoderROIY = configROI.top;
        float decoderROIWidth = configROI.width;
        float decoderROIHeight = configROI.height;

        // ROTATION_0 and ROTATION_180 leave the switch through the empty block and continue to the
        // axis-swapping code after it. ROTATION_90 and ROTATION_270 return from inside the switch,
        // and any other value pushes the ROI unmapped.
        switch (cs) {
            case Surface.ROTATION_0, Surface.ROTATION_180 -> {
            }

            case Surface.ROTATION_90, Surface.ROTATION_270 -> {
                // The preview shows a centered crop of the camera frame; map the ROI onto the full frame
                if (previewHeight != cameraPreviewResolutionHeight) {
                    decoderROIY = (configROI.top / 100f * previewHeight + (cameraPreviewResolutionHeight - previewHeight) / 2f) / cameraPreviewResolutionHeight * 100f;
                    decoderROIHeight = configROI.height / 100f * previewHeight / cameraPreviewResolutionHeight * 100f;
                } else if (previewWidth != cameraPreviewResolutionWidth) {
                    decoderROIX = (configROI.left / 100f * previewWidth + (cameraPreviewResolutionWidth - previewWidth) / 2f) / cameraPreviewResolutionWidth * 100f;
                    decoderROIWidth = configROI.width / 100f * previewWidth / cameraPreviewResolutionWidth * 100f;
                }

                // ROTATION_270 views the frame upside down relative to 90, so the rectangle is
                // mirrored on both axes. Continuing the example, Y becomes 100 − (20 + 37.5) =
                // 42.5.
                if (cs == Surface.ROTATION_270) {
                    decoderROIY = 100 - (decoderROIY + decoderROIHeight);
                    decoderROIX = 100 - (decoderROIX + decoderROIWidth);
                }

                decoderConfig.SetRegionOfInterest(decoderROIX, decoderROIY, decoderROIWidth, decoderROIHeight);
                decoderROI = configROI;
                return true;
            }

            // Unrecognized rotation values send the preview percentages through unchanged.
            default -> {
                decoderConfig.SetRegionOfInterest(decoderROIX, decoderROIY, decoderROIWidth, decoderROIHeight);
                decoderROI = configROI;
                return true;
            }
        }

        // Portrait orientations: the camera frame is rotated relative to the preview, so the axes are swapped
        if (previewHeight != cameraPreviewResolutionHeight) {
            decoderROIX = (configROI.top / 100f * previewHeight + (cameraPreviewResolutionHeight - previewHeight) / 2f) / cameraPreviewResolutionHeight * 100f;
            decoderROIY = 100 - (configROI.left + configROI.width);
            decoderROIWidth = configROI.height / 100f * previewHeight / cameraPreviewResolutionHeight * 100f;
            decoderROIHeight = configROI.width;
        } else if (previewWidth != cameraPreviewResolutionWidth) {
            decoderROIX = configROI.top;
            decoderROIY = (cameraPreviewResolutionWidth - ((configROI.left + configROI.width) / 100f * previewWidth + (cameraPreviewResolutionWidth - previewWidth) / 2f)) / cameraPreviewResolutionWidth * 100f;
            decoderROIWidth = configROI.height;
            decoderROIHeight = configROI.width / 100f * previewWidth / cameraPreviewResolutionWidth * 100f;
        } else {
            // Without cropping, the axes are only swapped. For example, left 10, top 20, width 30,
            // height 40 becomes X 20, Y 100 − (10 + 30) = 60, width 40, height 30.
            decoderROIX = configROI.top;
            decoderROIY = 100 - (configROI.left + configROI.width);
            decoderROIWidth = configROI.height;
            decoderROIHeight = configROI.width;
        }

        // The 180 case mirrors the swapped rectangle. In the example above, Y becomes 100 − (60 +
        // 30) = 10 and X becomes 100 − (20 + 40) = 40.
        if (cs == Surface.ROTATION_180) {
            decoderROIY = 100 - (decoderROIY + decoderROIHeight);
            decoderROIX = 100 - (decoderROIX + decoderROIWidth);
        }

        decoderConfig.SetRegionOfInterest(decoderROIX, decoderROIY, decoderROIWidth, decoderROIHeight);
        // Records the pushed ROI so that a later unforced call with identical values returns false
        // without calling the decoder.
        decoderROI = configROI;

        return true;
    }

    /**
     * Reads global option 0, the value written by the constructor as min(2, core count) or by
     * SetThreadsLimit.
     */
    public static int GetThreadsLimit() {
        return Syledex.GetGlobalOption(0);
    }

    public static void SetThreadsLimit(int threadsLimit) {
        // Global option 0 is static and shared by every SyledexConfig. Values above the core
        // count throw.
        if (threadsLimit > Runtime.getRuntime().availableProcessors()) {
            throw new IllegalArgumentException("threadsLimit exceed the number of available CPU cores");
        }

        Syledex.SetGlobalOption(0, threadsLimit);
    }

    /**
     * Returns true only when option 2 is exactly 1. SetMulticodeCachingEnabled writes only 1 or 0.
     */
    public static boolean IsMulticodeCachingEnabled() {
        return Syledex.GetGlobalOption(2) == 1;
    }

    public static void SetMulticodeCachingEnabled(boolean enabled) {
        Syledex.SetGlobalOption(2, enabled ? 1 : 0);
    }

    public static int GetMulticodeCachingDuration() {
        return Syledex.GetGlobalOption(3);
    }

    /**
     * Writes the duration into global option 3 unchanged. Like the other static options, it is
     * shared by every SyledexConfig.
     */
    public static void SetMulticodeCachingDuration(int duration) {
        Syledex.SetGlobalOption(3, duration);
    }

    public boolean isLocationInPreviewEnabled() {
        return locationInPreviewEnabled;
    }

    public void setLocationInPreviewEnabled(boolean locationInPreviewEnabled) {
        this.locationInPreviewEnabled = locationInPreviewEnabled;
    }

    public boolean isPinchToZoomEnabled() {
        return pinchToZoomEnabled;
    }

    public void setPinchToZoomEnabled(boolean pinchToZoomEnabled) {
        this.pinchToZoomEnabled = pinchToZoomEnabled;
    }

    public boolean isRegionOfInterestVisible() {
        return regionOfInterestVisible;
    }

    public void setRegionOfInterestVisible(boolean regionOfInterestVisible) {
        this.regionOfInterestVisible = regionOfInterestVisible;
    }

    public SyledexResolution getSyledexResolution() {
        return syledexResolution;
    }

    public void setSyledexResolution(SyledexResolution syledexResolution) {
        this.syledexResolution = syledexResolution;
    }

    public boolean isBeepOnSuccessEnabled() {
        return beepOnSuccessEnabled;
    }

    public void setBeepOnSuccessEnabled(boolean beepOnSuccessEnabled) {
        this.beepOnSuccessEnabled = beepOnSuccessEnabled;
    }

    public boolean isVibrateOnSuccessEnabled() {
        return vibrateOnSuccessEnabled;
    }

    public void setVibrateOnSuccessEnabled(boolean vibrateOnSuccessEnabled) {
        this.vibrateOnSuccessEnabled = vibrateOnSuccessEnabled;
    }

    public void setThresholdBetweenDuplicatesScans(int thresholdBetweenDuplicatesScans) {
        this.thresholdBetweenDuplicatesScans = thresholdBetweenDuplicatesScans;
    }

    public int getThresholdBetweenDuplicatesScans() {
        return thresholdBetweenDuplicatesScans;
    }

    public void setThumbnailOnResultEnabled (boolean thumbnailOnResultEnabled) {
        this.barcodeThumbnailOnResult = thumbnailOnResultEnabled;
    }

    /**
     * Reads the same field that setThumbnailOnResultEnabled writes. The field defaults to
     * SyledexDefaults.BARCODE_THUMBNAIL_ON_RESULT, which is true.
     */
    public boolean getThumbnailOnResulEnabled () {
        return this.barcodeThumbnailOnResult;
    }

}
