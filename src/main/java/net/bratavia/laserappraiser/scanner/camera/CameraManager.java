package net.bratavia.laserappraiser.scanner.camera;

import android.content.res.Resources;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Opens, previews and releases the back camera, and knows the framing rectangle the scanner
 * looks through. One instance serves the process.
 */
public final class CameraManager {

    private static CameraManager cameraManager;

    public Camera camera;
    private Rect framingRect;

    public static synchronized CameraManager get() {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
        }
        camera.setPreviewDisplay(holder);
    }

    /**
     * Every preview frame goes to the callback, in the camera's preview format (NV21).
     */
    public void startPreview(Camera.PreviewCallback callback) {
        camera.setPreviewCallback(callback);
        camera.startPreview();
    }

    public void closeDriver() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * A band across the middle of the screen, three quarters of its width and a fifth of its
     * height, where a VIN is aimed.
     */
    public Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            int width = metrics.widthPixels * 3 / 4;
            int height = metrics.heightPixels / 5;
            int left = (metrics.widthPixels - width) / 2;
            int top = (metrics.heightPixels - height) / 2;
            framingRect = new Rect(left, top, left + width, top + height);
        }
        return framingRect;
    }
}
