package net.bratavia.laserappraiser.scanner.camera;

/**
 * Tracks the current state of the camera preview.
 */

public enum State {
    /**
     * Plain states with no data. Declaration order fixes each ordinal value.
     */
    STOPPED, PREVIEW, DECODING
}
