package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the PDF viewer library, which no registry here serves: a plain container that
 * reads the document stream it is handed and draws no pages.
 */
public class PDFView extends FrameLayout {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    /**
     * Loads one document.
     */
    public class Configurator {
        private final InputStream stream;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        public void load() {
            try (InputStream in = stream) {
                in.readAllBytes();
            } catch (IOException e) {
                // an unreadable document shows nothing
            }
        }
    }
}
