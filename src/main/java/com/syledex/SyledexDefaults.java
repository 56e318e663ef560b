/*
 * Package-private constants that supply the starting values of a new SyledexConfig: line colors
 * and widths, session and result flags, the full-frame region of interest, the preview resolution,
 * beep, vibration and the duplicate-scan threshold. SyledexConfig copies each value it uses in its
 * constructor, so later setter calls never change these constants.
 */
package com.syledex;

import android.graphics.Color;

class SyledexDefaults {
    /**
     * Default decoder thread count. The SyledexConfig constructor caps it at the number of
     * available cores.
     */
    static final int THREADS_LIMIT_DEFAULT_VALUE = 2;

    static final int ROI_LINE_COLOR = Color.RED;
    static final float ROI_LINE_WIDTH = 3f;

    static final int LOCATION_LINE_COLOR = Color.RED;
    static final float LOCATION_LINE_WIDTH = 4f;

    static final float ROI_CORNER_RADIUS = 15f;
    /**
     * Black with alpha 102 of 255, which is roughly 40 percent opacity.
     */
    static final int ROI_OVERLAY_BACKGROUND_COLOR = Color.argb(102, 0, 0, 0);

    static final boolean CLOSE_SESSION_ON_RESULT_DEFAULT_VALUE = true;
    static final boolean ENABLE_IMAGE_RESULT_DEFAULT_VALUE = false;
    static final boolean ENABLE_LOCATION_IN_IMAGE_RESULT_DEFAULT_VALUE = false;

    static final boolean BARCODE_THUMBNAIL_ON_RESULT = true;

    /**
     * All four values are percentages of the preview. Together they select the whole frame, which
     * is the widest region setRegionOfInterest accepts.
     */
    static final int DECODER_ROI_LEFT_DEFAULT_VALUE = 0;
    static final int DECODER_ROI_TOP_DEFAULT_VALUE = 0;
    static final int DECODER_ROI_WIDTH_DEFAULT_VALUE = 100;
    static final int DECODER_ROI_HEIGHT_DEFAULT_VALUE = 100;
    static final boolean ENABLE_LOCATION_IN_PREVIEW_DEFAULT_VALUE = true;
    static final boolean ALLOW_PINCH_TO_ZOOM_DEFAULT_VALUE = false;
    static final boolean FORCE_CAMERA1_API_DEFAULT_VALUE = false;
    static final boolean INITIAL_FLASH_DEFAULT_VALUE = false;
    static final float INITIAL_ZOOM_DEFAULT_VALUE = 1.0f;
    static final boolean SHOW_ROI_DEFAULT_VALUE = false;
    static final SyledexResolution RESOLUTION_DEFAULT_VALUE = SyledexResolution.NORMAL;
    static final boolean BEEP_ON_SUCCESS_DEFAULT_VALUE = true;
    static final boolean VIBRATE_ON_SUCCESS_DEFAULT_VALUE = true;
    /**
     * Copied into thresholdBetweenDuplicatesScans when a SyledexConfig is constructed.
     */
    static final int THRES_HOLD_BETWEEEN_DUPLICATES_SCAN = 5;
}
