package com.google.firebase.ml.vision.text;

/**
 * Stand-in (see FirebaseVision): the text read from a frame.
 */
public class FirebaseVisionText {
    private final String text;

    public FirebaseVisionText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
