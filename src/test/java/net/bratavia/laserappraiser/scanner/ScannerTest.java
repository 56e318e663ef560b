package net.bratavia.laserappraiser.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;

import com.syledex.SyledexConfig;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.time.Duration;
import java.util.Arrays;

import net.bratavia.laserappraiser.Host;
import net.bratavia.laserappraiser.R;
import net.bratavia.laserappraiser.browser.BrowserActivity;
import net.bratavia.laserappraiser.main.MainActivity;
import net.bratavia.laserappraiser.scanner.camera.CameraManager;
import net.bratavia.laserappraiser.shared.UrlConfigEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Scan start from the main screen, and the scanner with a camera whose sensor is turned 90
 * degrees, as on most phones.
 */
@RunWith(RobolectricTestRunner.class)
public class ScannerTest {
    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;

    @Before
    public void setUp() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        Host.beepPlayable();
        Host.preferences().setCurrentUrlConfig(UrlConfigEnum.CAMERON);
    }

    /** A camera frame (NV21) of a printed line, upright once the sensor's turn is undone. */
    private static byte[] frame(String text) {
        BufferedImage upright = new BufferedImage(HEIGHT, WIDTH, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = upright.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, HEIGHT, WIDTH);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
        g.drawString(text, 40, WIDTH / 2);
        g.dispose();
        byte[] pixels = ((DataBufferByte) upright.getRaster().getDataBuffer()).getData();
        byte[] nv21 = new byte[WIDTH * HEIGHT * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                nv21[y * WIDTH + x] = pixels[x * HEIGHT + (HEIGHT - 1 - y)];
            }
        }
        return nv21;
    }

    private static ActivityController<CaptureActivity> scanner() {
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class).setup();
        CaptureActivity capture = controller.get();
        capture.surfaceCreated(capture.binding.previewView.getHolder());
        Camera camera = CameraManager.get().camera;
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(WIDTH, HEIGHT);
        camera.setParameters(parameters);
        return controller;
    }

    /** Shows the frame to the camera until the scanner opens a page, for the given time at most. */
    private static Intent showUntilOpened(CaptureActivity capture, byte[] frame, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(CameraManager.get().camera).invokePreviewCallback(frame);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(capture).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void scanStartsOnceTheCameraIsGranted() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.scanClicked(null);
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(345, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(CaptureActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("lascan://bratavia"));
        MainActivity linked = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        assertEquals(CaptureActivity.class.getName(), shadowOf(linked).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedCameraShowsTheRationaleOrTheFinalWord() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] refused = {PackageManager.PERMISSION_DENIED};
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        main.onRequestPermissionsResult(345, new String[] {Manifest.permission.CAMERA}, refused);
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.camera_rationale), shadowOf(rationale).getMessage().toString());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.await(() -> true);
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        main.onRequestPermissionsResult(345, new String[] {Manifest.permission.CAMERA}, refused);
        assertEquals(main.getString(R.string.camera_rationale_finish),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void ocrOpensAVinPageOnceAndKeepsScanningOtherwise() {
        ActivityController<CaptureActivity> controller = scanner();
        CaptureActivity capture = controller.get();
        assertTrue(shadowOf(CameraManager.get().camera).isPreviewing());
        assertEquals(90, shadowOf(CameraManager.get().camera).getDisplayOrientation());

        shadowOf(CameraManager.get().camera).invokePreviewCallback(frame("Laser Appraiser"));
        Intent page = showUntilOpened(capture, frame("1HGCM82633A004352"), 20_000);
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url_extra").contains("&vin=1HGCM82633A004352&"));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(capture.mediaPlayer).getState());

        // Back from the page: the same VIN counts as failed, and the scanner goes on to the next.
        controller.pause().resume();
        capture.surfaceCreated(capture.binding.previewView.getHolder());
        assertNull(showUntilOpened(capture, frame("1HGCM82633A004352"), 3_000));
        page = showUntilOpened(capture, frame("1M8GDM9AXKP042788"), 20_000);
        assertTrue(page.getStringExtra("url_extra").contains("&vin=1M8GDM9AXKP042788&"));
        controller.pause();
        assertNull(CameraManager.get().camera);
    }

    @Test
    public void togglesAreStoredAndDecideWhatOcrReads() {
        CaptureActivity capture = scanner().get();
        assertTrue(capture.binding.ocrToggle.isChecked());
        assertFalse(capture.binding.roiToggle.isChecked());
        capture.binding.ocrToggle.performClick();
        capture.binding.roiToggle.performClick();
        assertFalse(Host.preferences().getOcrState());
        assertTrue(Host.preferences().getRoiState());
        assertNull(showUntilOpened(capture, frame("1HGCM82633A004352"), 2_000));

        CaptureActivity again = scanner().get();
        assertFalse(again.binding.ocrToggle.isChecked());
        assertTrue(again.binding.roiToggle.isChecked());
        // With the region of interest on, only the middle third of the sensor's rows is read,
        // which cuts a line printed across the screen.
        again.binding.ocrToggle.performClick();
        assertNull(showUntilOpened(again, frame("1HGCM82633A004352"), 3_000));
        again.binding.roiToggle.performClick();
        assertTrue(showUntilOpened(again, frame("1HGCM82633A004352"), 20_000)
                .getStringExtra("url_extra").contains("&vin=1HGCM82633A004352&"));
    }

    @Test
    public void refusedDecoderLicenceLeavesTheScannerRunning() {
        CaptureActivity capture = scanner().get();
        assertTrue(ShadowLog.getLogsForTag("CaptureActivity").stream()
                .anyMatch(log -> log.msg.startsWith("Barcode decoder not licensed")));
        int cores = Runtime.getRuntime().availableProcessors();
        assertEquals(cores > 3 ? cores - 1 : cores, SyledexConfig.GetThreadsLimit());
        shadowOf(CameraManager.get().camera).invokePreviewCallback(frame("1HGCM82633A004352"));
        assertFalse(capture.isFinishing());
        assertTrue(shadowOf(CameraManager.get().camera).isPreviewing());
    }
}
