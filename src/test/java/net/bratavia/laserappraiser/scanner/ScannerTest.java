/*
 * Tests the camera scan path from the main screen, and the capture screen's text recognition and
 * region-of-interest toggles, on an emulated landscape display. setUp registers a back camera
 * whose sensor reports 90 degrees and rotates the default display by 90. frame renders one line of
 * text into an NV21 preview buffer. scanner builds the capture screen, creates its surface and
 * sets the preview size to the frame's size. showUntilOpened feeds a frame through the preview
 * callback and idles the main looper until a page intent appears or time runs out. The tests cover
 * the permission flow, a VIN opening its page once, region cropping and a refused decoder licence.
 */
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
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.Surface;
import android.view.View;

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
import net.bratavia.laserappraiser.main.MainTest;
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
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Scan start from the main screen, and the scanner on a landscape display with a camera whose
 * sensor is turned 90 degrees, as on most phones.
 */
@RunWith(RobolectricTestRunner.class)
public class ScannerTest {
    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;
    /**
     * Baseline just under the middle row: 480 / 2 + 10 = 250, inside the middle third of rows 160
     * to 320 that the region of interest keeps.
     */
    private static final int MIDDLE = HEIGHT / 2 + 10;
    /**
     * Baseline at row 40, well above row 160, so this text lies outside the band when the region
     * of interest is on.
     */
    private static final int TOP = 40;
    /**
     * The same object is registered with the camera shadow, so changes made to it later are seen
     * by the camera info lookups.
     */
    private final Camera.CameraInfo sensor = new Camera.CameraInfo();

    @Before
    public void setUp() {
        sensor.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        sensor.orientation = 90;
        ShadowCamera.addCameraInfo(0, sensor);
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        Host.beepPlayable();
        Host.preferences().setCurrentUrlConfig(UrlConfigEnum.CAMERON);
    }

    /** A camera frame (NV21) of a line printed at the given height; in landscape it is upright. */
    private static byte[] frame(String text, int baseline) {
        // A gray image with one byte per pixel, so its raster is exactly the Y plane of NV21: 640
        // × 480 = 307,200 bytes.
        BufferedImage upright = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = upright.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, WIDTH, HEIGHT);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
        g.drawString(text, 40, baseline);
        g.dispose();
        // NV21 takes 1.5 bytes per pixel: 640 × 480 × 3 / 2 = 460,800 bytes. copyOf pads the extra
        // 153,600 bytes, and the fill sets that chroma part to the neutral value 128, which leaves
        // a plain gray picture.
        byte[] nv21 = Arrays.copyOf(((DataBufferByte) upright.getRaster().getDataBuffer()).getData(), WIDTH * HEIGHT * 3 / 2);
        Arrays.fill(nv21, WIDTH * HEIGHT, nv21.length, (byte) 128);
        return nv21;
    }

    /** Checks the main menu's text recognition item. */
    private static void checkOcrMenuItem() {
        // Builds a main screen only to reach its menu. The choice is stored in preferences, which
        // the next capture screen reads.
        MainTest.choose(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.ocrEnabled);
    }

    private ActivityController<CaptureActivity> scanner() {
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class).setup();
        CaptureActivity capture = controller.get();
        // The surface callback is called by hand. After it, CameraManager.get().camera is expected
        // to be open and is used directly.
        capture.surfaceCreated(capture.binding.previewView.getHolder());
        // Robolectric writes the display orientation into the sensor's info; a device's sensor
        // keeps its own.
        sensor.orientation = 90;
        Camera camera = CameraManager.get().camera;
        Camera.Parameters parameters = camera.getParameters();
        // Set to the frames' own size, so each 460,800-byte buffer is read as 640 × 480.
        parameters.setPreviewSize(WIDTH, HEIGHT);
        camera.setParameters(parameters);
        return controller;
    }

    /** Shows the frame to the camera until the scanner opens a page, for the given time at most. */
    private static Intent showUntilOpened(CaptureActivity capture, byte[] frame, long millis) {
        // The loop is bounded by real elapsed time. Each pass also idles the main looper for 100
        // ms, so posted results get delivered before the started intent is checked.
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
        // Scanning without the permission first asks for the camera. The grant is then reported
        // with request code 345, which starts the capture screen.
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(345, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(CaptureActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A lascan link starts the scanner as soon as the main screen opens.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("lascan://bratavia"));
        MainActivity linked = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        assertEquals(CaptureActivity.class.getName(), shadowOf(linked).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedCameraShowsTheRationaleOrTheFinalWord() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] refused = {PackageManager.PERMISSION_DENIED};
        // When a rationale should be shown, a refusal explains why, and the positive button asks
        // again. When it should not, a final message is shown instead.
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
    public void menuItemTurnsOcrOnWhichOpensAVinPageOnceAndKeepsScanningOtherwise() throws Exception {
        ActivityController<CaptureActivity> unchecked = scanner();
        assertEquals(View.GONE, unchecked.get().binding.ocrToggle.getVisibility());
        // With text recognition not checked in the menu, the toggle is hidden and a VIN printed as
        // text is never read.
        assertNull(showUntilOpened(unchecked.get(), frame("1HGCM82633A004352", MIDDLE), 2_000));
        unchecked.pause();

        checkOcrMenuItem();
        ActivityController<CaptureActivity> controller = scanner();
        CaptureActivity capture = controller.get();
        assertEquals(View.VISIBLE, capture.binding.ocrToggle.getVisibility());
        // The screen is fixed to landscape. For a back camera the preview rotation is (90 sensor −
        // 90 display + 360) % 360 = 0, so no extra turn is applied.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                capture.getPackageManager().getActivityInfo(capture.getComponentName(), 0).screenOrientation);
        assertTrue(shadowOf(CameraManager.get().camera).isPreviewing());
        assertEquals(0, shadowOf(CameraManager.get().camera).getDisplayOrientation());

        // A frame with text that is not a VIN comes first and must not open anything before the
        // VIN frame does.
        shadowOf(CameraManager.get().camera).invokePreviewCallback(frame("Laser Appraiser", MIDDLE));
        Intent page = showUntilOpened(capture, frame("1HGCM82633A004352", MIDDLE), 20_000);
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url_extra").contains("&vin=1HGCM82633A004352&"));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(capture.mediaPlayer).getState());

        // Back from the page: the same VIN counts as failed, and the scanner goes on to the next.
        controller.pause().resume();
        // Resuming runs the camera setup again, which overwrites the sensor orientation, so it is
        // put back to 90.
        sensor.orientation = 90;
        assertNull(showUntilOpened(capture, frame("1HGCM82633A004352", MIDDLE), 3_000));
        page = showUntilOpened(capture, frame("1M8GDM9AXKP042788", MIDDLE), 20_000);
        assertTrue(page.getStringExtra("url_extra").contains("&vin=1M8GDM9AXKP042788&"));
        controller.pause();
        // Pausing releases the camera and clears CameraManager's reference to it.
        assertNull(CameraManager.get().camera);
    }

    @Test
    public void togglesAreStoredAndRoiReadsOnlyTheViewfinderBand() {
        checkOcrMenuItem();
        ActivityController<CaptureActivity> first = scanner();
        CaptureActivity capture = first.get();
        assertTrue(capture.binding.ocrToggle.isChecked());
        assertFalse(capture.binding.roiToggle.isChecked());
        // Each toggle writes its state as soon as it is clicked: text recognition off, region of
        // interest on.
        capture.binding.ocrToggle.performClick();
        capture.binding.roiToggle.performClick();
        assertFalse(Host.preferences().getOcrState());
        assertTrue(Host.preferences().getRoiState());
        assertNull(showUntilOpened(capture, frame("4T3ZK3BB1AU028467", MIDDLE), 2_000));
        first.pause();

        // With the region of interest on, only the middle third of the rows, the viewfinder's
        // band, is read.
        ActivityController<CaptureActivity> second = scanner();
        CaptureActivity again = second.get();
        assertFalse(again.binding.ocrToggle.isChecked());
        assertTrue(again.binding.roiToggle.isChecked());
        again.binding.ocrToggle.performClick();
        // Text recognition is turned back on here. The line at the top lies outside the band and
        // is not read, while the same VIN in the middle is.
        assertNull(showUntilOpened(again, frame("4T3ZK3BB1AU028467", TOP), 3_000));
        assertTrue(showUntilOpened(again, frame("4T3ZK3BB1AU028467", MIDDLE), 20_000)
                .getStringExtra("url_extra").contains("&vin=4T3ZK3BB1AU028467&"));
        second.pause();

        // This third screen starts with the region of interest on from the stored state. Turning
        // it off lets the top line be read.
        CaptureActivity roiOff = scanner().get();
        roiOff.binding.roiToggle.performClick();
        assertTrue(showUntilOpened(roiOff, frame("4T3ZK3BB1AU028467", TOP), 20_000)
                .getStringExtra("url_extra").contains("&vin=4T3ZK3BB1AU028467&"));
    }

    @Test
    public void refusedDecoderLicenceLeavesTheScannerRunning() {
        CaptureActivity capture = scanner().get();
        // The barcode decoder's licence is refused in this run. That is logged under the
        // CaptureActivity tag rather than stopping the screen.
        assertTrue(ShadowLog.getLogsForTag("CaptureActivity").stream()
                .anyMatch(log -> log.msg.startsWith("Barcode decoder not licensed")));
        int cores = Runtime.getRuntime().availableProcessors();
        // The decoder gets one thread fewer than the cores when there are more than three: 8 cores
        // give 7, 3 give 3.
        assertEquals(cores > 3 ? cores - 1 : cores, SyledexConfig.GetThreadsLimit());
        // A frame that arrives after the refusal neither finishes the screen nor stops the
        // preview.
        shadowOf(CameraManager.get().camera).invokePreviewCallback(frame("1HGCM82633A004352", MIDDLE));
        assertFalse(capture.isFinishing());
        assertTrue(shadowOf(CameraManager.get().camera).isPreviewing());
    }
}
