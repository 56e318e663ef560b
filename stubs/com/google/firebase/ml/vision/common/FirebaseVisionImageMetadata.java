package com.google.firebase.ml.vision.common;

/**
 * Stand-in (see FirebaseVision): the size, format and rotation of a camera frame. A rotation is
 * the number of quarter turns, clockwise, that make the frame upright.
 */
public class FirebaseVisionImageMetadata {
    public static final int ROTATION_0 = 0;
    public static final int ROTATION_90 = 1;
    public static final int ROTATION_180 = 2;
    public static final int ROTATION_270 = 3;

    private int width;
    private int height;
    private int format;
    private int rotation;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }

    public static class Builder {
        private final FirebaseVisionImageMetadata metadata = new FirebaseVisionImageMetadata();

        public Builder setWidth(int width) {
            metadata.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            metadata.height = height;
            return this;
        }

        public Builder setFormat(int format) {
            metadata.format = format;
            return this;
        }

        public Builder setRotation(int rotation) {
            metadata.rotation = rotation;
            return this;
        }

        public FirebaseVisionImageMetadata build() {
            return metadata;
        }
    }
}
