package com.google.firebase.ml.vision.common;

/**
 * Stand-in (see FirebaseVision): an NV21 frame and its metadata.
 */
public class FirebaseVisionImage {
    private final byte[] bytes;
    private final FirebaseVisionImageMetadata metadata;

    private FirebaseVisionImage(byte[] bytes, FirebaseVisionImageMetadata metadata) {
        this.bytes = bytes;
        this.metadata = metadata;
    }

    public static FirebaseVisionImage fromByteArray(byte[] bytes, FirebaseVisionImageMetadata metadata) {
        return new FirebaseVisionImage(bytes, metadata);
    }

    public byte[] getBytes() {
        return bytes;
    }

    public FirebaseVisionImageMetadata getMetadata() {
        return metadata;
    }
}
