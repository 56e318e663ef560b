/*
 * Turns the camera image to match the screen. It reads the mounting angle of camera 0 and the
 * display's current rotation, derives an angle, and applies it to the camera held by
 * CameraManager. Nothing is applied when the device reports no cameras or no camera is open.
 */
package net.bratavia.laserappraiser.scanner.usecase;

import android.hardware.Camera;
import android.view.Display;
import android.view.Surface;

import javax.inject.Inject;

import net.bratavia.laserappraiser.scanner.camera.CameraManager;

public class SetupCameraOrientationUseCase {

    private Display defaultDisplay;

    @Inject
    SetupCameraOrientationUseCase(Display defaultDisplay){
        this.defaultDisplay = defaultDisplay;
    }

    public void setUpCameraOrientation() {
        if (Camera.getNumberOfCameras() > 0){
            int rotation = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();

            Camera.getCameraInfo(0, info);

            int displayRotation = defaultDisplay.getRotation();
            // Maps the Surface rotation constant to degrees; any other value leaves rotation at 0.
            switch (displayRotation) {
                case Surface.ROTATION_0:
                    rotation = 0;
                    break;
                case Surface.ROTATION_90:
                    rotation = 90;
                    break;
                case Surface.ROTATION_180:
                    rotation = 180;
                    break;
                case Surface.ROTATION_270:
                    rotation = 270;
                    break;
            }

            int result;
            // Example: a front camera mounted at 270 with the display at 0 gives 270, then (360 -
            // 270) % 360 = 90 after mirroring; a back camera at 90 with the display at 90 gives
            // (90 - 90 + 360) % 360 = 0.
            boolean facingFront = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
            if (facingFront) {
                result = (info.orientation + rotation) % 360;
                result = (360 - result) % 360; // compensate the mirror
            } else { // back-facing
                result = (info.orientation - rotation + 360) % 360;
            }

            Camera camera = CameraManager.get().camera;

            if (camera != null) {
                try {
                    // The same angle goes to the preview and, through Parameters.setRotation, to
                    // captured pictures. An exception from any of these calls is caught, and the
                    // method returns normally.
                    camera.setDisplayOrientation(result);

                    Camera.Parameters parameters = camera.getParameters();
                    parameters.setRotation(result);
                    camera.setParameters(parameters);
                } catch (Exception e) {
                }
            }
        }
    }

}
