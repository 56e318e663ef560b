package net.bratavia.laserappraiser.scanner.usecase;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.Surface;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata;
import com.google.firebase.ml.vision.text.FirebaseVisionText;
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;

import java.util.Arrays;

import javax.inject.Inject;

import net.bratavia.laserappraiser.shared.SharedPreferencesHelper;

public class ScanOcrUseCase {

    private Display display;
    private static final SparseIntArray ORIENTATIONS = new SparseIntArray();
    static {
        ORIENTATIONS.append(Surface.ROTATION_0, 90);
        ORIENTATIONS.append(Surface.ROTATION_90, 0);
        ORIENTATIONS.append(Surface.ROTATION_180, 270);
        ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }

    @Inject
    SharedPreferencesHelper shared;

    @Inject
    ScanOcrUseCase(Display display){
        this.display = display;
    }

    public void scanOcr(byte[] byteArray, int width, int height, OnSuccessListener<FirebaseVisionText> succ, OnFailureListener fail){

        if (shared.getRoiState()) {
            // Keep only a third of the image rows, with neutral chroma
            height = ((int)(height * 0.33f));
            int halfOfNewLength = width*height;

            byte[] croppedByteArray = new byte[halfOfNewLength*2];

            Arrays.fill(croppedByteArray, halfOfNewLength, croppedByteArray.length -1, (byte) (128));
            System.arraycopy(byteArray, halfOfNewLength, croppedByteArray, 0, halfOfNewLength);

            byteArray = croppedByteArray;
        }

        FirebaseVisionImageMetadata metadata = new FirebaseVisionImageMetadata.Builder()
                .setWidth(width)
                .setHeight(height)
                    .setFormat(ImageFormat.NV21)
                    .setRotation(getRotationCompensation())
                .build();

        FirebaseVisionImage firebaseVisionImage = FirebaseVisionImage.fromByteArray(byteArray, metadata);

        FirebaseVisionTextRecognizer textRecognizer = FirebaseVision.getInstance().getOnDeviceTextRecognizer();

        textRecognizer.processImage(firebaseVisionImage)
                .addOnSuccessListener(succ)
                .addOnFailureListener(fail);
    }

    /**
     * Get the angle by which an image must be rotated given the device's current
     * orientation.
     */
    private int getRotationCompensation() {
        int result = 0;
        // Get the device's current rotation relative to its "native" orientation.
        // Then, from the ORIENTATIONS table, look up the angle the image must be
        // rotated to compensate for the device's rotation.
        int deviceRotation = display.getRotation();
        int rotationCompensation = ORIENTATIONS.get(deviceRotation);

        // On most devices, the sensor orientation is 90 degrees, but for some
        // devices it is 270 degrees. For devices with a sensor orientation of
        // 270, rotate the image an additional 180 ((270 + 270) % 360) degrees.
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(0, info);
        int sensorOrientation = info.orientation;

        rotationCompensation = (rotationCompensation + sensorOrientation + 270) % 360;

        switch (rotationCompensation) {
            case 0:
                result = FirebaseVisionImageMetadata.ROTATION_0;
                break;
            case 90:
                result = FirebaseVisionImageMetadata.ROTATION_90;
                break;
            case 180:
                result = FirebaseVisionImageMetadata.ROTATION_180;
                break;
            case 270:
                result = FirebaseVisionImageMetadata.ROTATION_270;
                break;
        }
        return result;
    }

}
