package net.bratavia.laserappraiser.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebViewClient;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.bratavia.laserappraiser.Host;
import net.bratavia.laserappraiser.R;
import net.bratavia.laserappraiser.browser.usecase.ClearCacheUseCase_Factory;
import net.bratavia.laserappraiser.browser.usecase.UploadImageUseCase;
import net.bratavia.laserappraiser.login.LoginActivity;
import net.bratavia.laserappraiser.main.MainActivity;
import net.bratavia.laserappraiser.scanner.CaptureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The in-app browser: its links, photo upload to the backend stand-in, the sticker overlay, the
 * back key and page analytics.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    /**
     * Every browser here starts on this page. After a successful upload the page is reloaded with
     * more query text appended.
     */
    private static final String PHOTOS_PAGE = "http://localhost:8080/waviswrk/wdVinPartnerData.jsp?partner=PHOTO";
    /**
     * Order matters: the tests expect the first entry to be requested first, and they pass grant
     * results by position against these three.
     */
    private static final String[] UPLOAD_PERMISSIONS = {
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.CAMERA};
    @Rule
    public final Host.Backend backend = new Host.Backend();
    /**
     * Holds the controller of the browser built last. Each browser() call replaces it.
     */
    private static ActivityController<BrowserActivity> screen;

    private static BrowserActivity browser(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class);
        intent.putExtra("url_extra", url);
        // setup() runs create, start and resume, so the page in url_extra has already been loaded
        // when the activity is returned.
        screen = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        return screen.get();
    }

    private static ShadowWebView web(BrowserActivity browser) {
        return shadowOf(browser.binding.webView);
    }

    private static boolean follow(BrowserActivity browser, String url) {
        WebViewClient client = web(browser).getWebViewClient();
        // The result follows WebView's rule: true when the activity takes over the link, false
        // when the WebView should load it itself.
        return client.shouldOverrideUrlLoading(browser.binding.webView, url);
    }

    private static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Intents that name a component are app screens. The rest, such as dial or send, are
        // identified by their action. A null intent, meaning nothing was started, throws.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    @Test
    public void loadsItsUrlWithTheHardwareSetting() {
        BrowserActivity browser = browser(PHOTOS_PAGE);
        assertEquals(PHOTOS_PAGE, web(browser).getLastLoadedUrl());
        assertEquals(View.LAYER_TYPE_HARDWARE, browser.binding.webView.getLayerType());
        assertTrue(browser.binding.webView.getSettings().getJavaScriptEnabled());
        // The layer type is read from the stored hardware setting when a browser is created, so a
        // fresh browser is needed to see the change.
        Host.preferences().setHardwareXlState(false);
        assertEquals(View.LAYER_TYPE_SOFTWARE, browser(PHOTOS_PAGE).binding.webView.getLayerType());
    }

    @Test
    public void appLinksDoWhatTheyName() {
        BrowserActivity browser = browser(PHOTOS_PAGE);
        // A page on the backend site is left to the WebView, while custom-scheme links are taken
        // over.
        assertFalse(follow(browser, "http://localhost:8080/waviswrk/wdOptions.jsp"));
        assertTrue(follow(browser, "lascan://bratavia"));
        assertEquals(Manifest.permission.CAMERA, shadowOf(browser).getLastRequestedPermission().requestedPermissions[0]);
        // The request code 8888 is passed together with the camera permission the link asked for.
        // A denial brings up the final rationale dialog.
        browser.onRequestPermissionsResult(8888, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(browser.getString(R.string.camera_rationale_finish),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Drains whatever the denial started, so the next read sees only what the granted link
        // starts.
        shadowOf(browser).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(follow(browser, "lascan://bratavia"));
        assertEquals(CaptureActivity.class.getName(), started(browser));
        assertTrue(browser.isFinishing());

        browser = browser(PHOTOS_PAGE);
        follow(browser, "labrb://bratavia?offerSignup=true");
        Intent main = shadowOf(browser).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("labrb://bratavia?offerSignup=true", main.getDataString());
        // The main screen gets the link as its data and is started with CLEAR_TASK, which replaces
        // the task's back stack.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        follow(browser, "lalogin://bratavia?offerTrial=true");
        assertEquals(LoginActivity.class.getName(), started(browser));
        follow(browser, "mailto:support@vehicletool.example");
        assertEquals(Intent.ACTION_SENDTO, started(browser));
        follow(browser, "tel:5550100");
        assertEquals(Intent.ACTION_DIAL, started(browser));
        // From here activities must resolve, so the dial intent finds no app. The browser then
        // shows a toast and stays open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        follow(browser, "tel:5550100");
        assertEquals(browser.getString(R.string.no_suitable_app), ShadowToast.getTextOfLatestToast());
        assertFalse(browser.isFinishing());
        follow(browser, "lanc://bratavia");
        assertTrue(browser.isFinishing());
    }

    /** Opens a laphoto link with the permissions given, and picks the chooser's item. */
    private static BrowserActivity choosePhotoSource(String vehicleId, int item) {
        BrowserActivity browser = browser(PHOTOS_PAGE);
        assertTrue(follow(browser, "laphoto://upload&vehicleId=" + vehicleId));
        // A browser that already holds the permissions asks for none, so the grant step runs only
        // when a request was made.
        if (shadowOf(browser).getLastRequestedPermission() != null) {
            assertEquals(UPLOAD_PERMISSIONS[0], shadowOf(browser).getLastRequestedPermission().requestedPermissions[0]);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(UPLOAD_PERMISSIONS);
            // Zero is PERMISSION_GRANTED, so all three permissions are reported as granted.
            browser.onRequestPermissionsResult(7777, UPLOAD_PERMISSIONS, new int[] {0, 0, 0});
        }
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(browser.getString(R.string.choose_image_source), shadowOf(chooser).getTitle().toString());
        // In the tests below, item 0 leads to the gallery picker and item 1 to the camera.
        shadowOf(chooser).clickOnItem(item);
        return browser;
    }

    /** The next activity started for the action, passing over the permission request. */
    private static Intent startedFor(Activity activity, String action) {
        return Host.await(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Other intents, such as the permission request, are dropped while polling. Returning
            // null keeps Host.await waiting.
            return next != null && action.equals(next.getAction()) ? next : null;
        });
    }

    private static File photo(File file, int width, int height) throws IOException {
        // Writes an all-black JPEG of the given size, which is enough for decoding and sampling.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    private static File[] arrived(String vehicleId) {
        Path folder = Host.photoDir.resolve(vehicleId);
        return Host.await(() -> folder.toFile().listFiles());
    }

    @Test
    public void cameraPhotoIsScaledAndUploadedUnderItsVehicleAfterRecreation() throws Exception {
        BrowserActivity taking = choosePhotoSource("V7", 1);
        Intent capture = startedFor(taking, MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is pointed at a content Uri under the app's own authority. The file already
        // exists in the pictures folder, so the test can fill it in place of the camera.
        assertEquals("net.bratavia.laserappraiser.provider", output.getAuthority());
        File[] taken = taking.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // A picture large enough to be sampled down, so the stored file has to be the scaled copy.
        photo(taken[0], 2000, 1600);

        // The system recreates the browser while the camera app is open.
        BrowserActivity browser = screen.recreate().get();
        // The recreated browser loads the same page again, so the page URL survived recreation.
        assertEquals(PHOTOS_PAGE, web(browser).getLastLoadedUrl());
        // The camera result arrives at the new instance with no data intent. The upload below can
        // only use the photo file the browser remembered across recreation.
        shadowOf(browser).callOnActivityResult(2233, Activity.RESULT_OK, null);
        File[] stored = arrived("V7");
        assertTrue(stored[0].getName(), stored[0].getName().startsWith("lascaledimage"));
        Host.await(() -> browser.getString(R.string.photo_upload_success).equals(ShadowToast.getTextOfLatestToast()));
        // A successful upload reloads the page with refresh=false appended.
        Host.await(() -> web(browser).getLastLoadedUrl().startsWith(PHOTOS_PAGE + "&refresh=false"));
    }

    /** The device's media store, holding one picture. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * File path returned in the DATA column for row 42. It is static because Robolectric
         * creates the provider instance itself.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            // A document's id comes as the selection; a photo picker Uri names its own row.
            if ("42".equals(args != null ? args[0] : uri.getLastPathSegment())) {
                cursor.addRow(new Object[] {path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void galleryPhotoIsUploadedAndEachFailureShowsAndEndsTheSpinner() throws Exception {
        MediaStoreProvider.path = photo(File.createTempFile("gallery", ".jpg"), 1200, 900).getPath();
        // Registers the fake under the authority media, which the picker Uri below names. For the
        // documents Uri, the id 42 reaches the provider through the selection arguments instead.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        BrowserActivity browser = choosePhotoSource("V8", 0);
        Intent pick = startedFor(browser, MediaStore.ACTION_PICK_IMAGES);
        Intent chosen = new Intent().setData(Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/42"));
        // receiveResult matches the pending request by its intent, so the browser handles the
        // result as the answer to its own pick.
        shadowOf(browser).receiveResult(pick, Activity.RESULT_OK, chosen);
        assertEquals(1, arrived("V8").length);

        Intent picked = new Intent().setData(Uri.parse("content://com.android.providers.media.documents/document/image%3A42"));
        BrowserActivity refused = choosePhotoSource("", 0);
        shadowOf(refused).receiveResult(startedFor(refused, MediaStore.ACTION_PICK_IMAGES), Activity.RESULT_OK, picked);
        Host.await(() -> (refused.getString(R.string.photo_upload_failed) + "Bad Request").equals(ShadowToast.getTextOfLatestToast()));

        // A path that can't be found, then a backend that can't be reached, end the spinner too.
        Intent gone = new Intent().setData(Uri.parse("content://uninstalled.gallery/image/42"));
        for (Intent result : new Intent[] {gone, picked}) {
            // The second round stops the backend, so the upload can't connect.
            if (result == picked) {
                backend.stop();
            }
            // Resetting lets the wait below see only this round's toast.
            ShadowToast.reset();
            BrowserActivity failed = choosePhotoSource("V8", 0);
            shadowOf(failed).receiveResult(startedFor(failed, MediaStore.ACTION_PICK_IMAGES), Activity.RESULT_OK, result);
            Host.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith(failed.getString(R.string.photo_upload_failed)));
            // The spinner has to be hidden on each failure path, not only on success.
            Host.await(() -> failed.binding.progressBar.getVisibility() == View.GONE);
        }
    }

    @Test
    public void refusedUploadPermissionsShowTheFinalWord() {
        BrowserActivity browser = browser(PHOTOS_PAGE);
        follow(browser, "laphoto://upload&vehicleId=V9");
        // Results match UPLOAD_PERMISSIONS by position. Refusing only the second,
        // READ_MEDIA_VIDEO, is already enough for the final rationale.
        browser.onRequestPermissionsResult(7777, UPLOAD_PERMISSIONS, new int[] {0, -1, 0});
        assertEquals(browser.getString(R.string.write_external_rationale_finish),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Storage granted and the camera refused: the gallery stays, the camera says why not.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(UPLOAD_PERMISSIONS[0], UPLOAD_PERMISSIONS[1]);
        browser.onRequestPermissionsResult(7777, UPLOAD_PERMISSIONS, new int[] {0, 0, -1});
        // Item 1 picks the camera, which was refused, so a dialog explains why instead of a
        // capture starting.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(browser.getString(R.string.camera_photo_refused),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Time passes so that any late capture intent would already be queued. Every started
        // intent is then drained, and none may be an image capture.
        Host.pass(1000);
        for (Intent next; (next = shadowOf(browser).getNextStartedActivity()) != null; ) {
            assertFalse(MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction()));
        }
    }

    @Test
    public void imageSamplingHalvesWhileBothSidesStayOver800() {
        // Each case is {width, height, expected sample size}. 3264x2448 gives 2 because halving
        // once leaves 1632x1224, and halving again would leave 612 on the short side. 6000x4000
        // gives 4, since 1500x1000 is still over 800. 1700x1700 gives 2 (850x850). 4000x1200 stays
        // 1 because halving leaves the short side at 600.
        int[][] cases = {{3264, 2448, 2}, {800, 600, 1}, {6000, 4000, 4}, {1700, 1700, 2}, {4000, 1200, 1}};
        for (int[] c : cases) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.outWidth = c[0];
            options.outHeight = c[1];
            assertEquals(c[2], UploadImageUseCase.calculateInSampleSize(options));
        }
    }

    @Test
    public void stickerLoadsIntoTheOverlayOrShowsTheFailure() throws Exception {
        HttpServer pdf = HttpServer.create(new InetSocketAddress("localhost", 8081), 0);
        pdf.createContext("/sticker.pdf", exchange -> {
            byte[] bytes = "%PDF-1.4\n%%EOF\n".getBytes();
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        pdf.start();
        try {
            BrowserActivity browser = browser(PHOTOS_PAGE);
            browser.presenter.getStickerInputStream("http://localhost:8081/sticker.pdf");
            Host.await(() -> browser.binding.pdfView.getVisibility() == View.VISIBLE);
            // While the overlay is showing, back closes it instead of the browser.
            browser.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertEquals(View.GONE, browser.binding.pdfView.getVisibility());
            assertFalse(browser.isFinishing());
            browser.presenter.getStickerInputStream("http://localhost:8081/sticker.pdf");
            Host.await(() -> browser.binding.pdfView.getVisibility() == View.VISIBLE);
            browser.closePdfViewer(null);
            assertEquals(View.GONE, browser.binding.pdfView.getVisibility());
            // Two stickers asked for, then the browser closes before they arrive.
            Host.withoutRxErrors(() -> {
                browser.presenter.getStickerInputStream("http://localhost:8081/sticker.pdf");
                browser.presenter.getStickerInputStream("http://localhost:8081/sticker.pdf");
                // Destroying the browser while both downloads are pending must not push an error
                // to RxJava's global handler.
                screen.pause().stop().destroy();
                Host.pass(1000);
            });
        } finally {
            pdf.stop(0);
        }

        // No network here: the download goes through a proxy on this machine that is not there.
        System.setProperty("https.proxyHost", "localhost");
        System.setProperty("https.proxyPort", "8082");
        try {
            BrowserActivity browser = browser(PHOTOS_PAGE);
            // A sticker link on an outside site is taken over and downloaded by the app. With the
            // proxy refusing the connection, the failure toast shows and the overlay stays hidden.
            assertTrue(follow(browser, "https://www.carfax.com/sticker/1HGCM82633A004352.cfx"));
            Host.await(() -> "Sticker loading failed.".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, browser.binding.pdfView.getVisibility());
        } finally {
            // Proxy properties apply to the whole JVM, so they are cleared for the tests that run
            // later.
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }

    @Test
    public void backWalksThePageHistoryThenCloses() {
        BrowserActivity browser = browser(PHOTOS_PAGE);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // setCanGoBack fakes page history. The browser then evaluates script and decides what back
        // does from the answer.
        web(browser).setCanGoBack(true);
        browser.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // An answer of false lets the WebView go back through its own history.
        web(browser).getLastEvaluatedJavascriptCallback().onReceiveValue("false");
        assertEquals(1, web(browser).getGoBackInvocations());
        browser.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // An answer of true hands the step to the page's navBack script, and the activity stays
        // open.
        web(browser).getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        assertEquals("javascript:navBack();", web(browser).getLastLoadedUrl());
        assertFalse(browser.isFinishing());
        web(browser).setCanGoBack(false);
        // With no history left, back finishes the activity.
        browser.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(browser.isFinishing());
    }

    @Test
    public void pageEventsReachAnalytics() {
        BrowserActivity browser = browser(PHOTOS_PAGE);
        // The page reaches the app through the JavaScript interface registered under the name
        // Android.
        WebAppInterface page = (WebAppInterface) web(browser).getJavascriptInterface("Android");
        page.trackEvent("photo_opened", "vin", "1HGCM82633A004352");
        // Under Robolectric the event shows up as a log line under the FirebaseAnalytics tag, with
        // its parameters in the message.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.startsWith("photo_opened") && log.msg.contains("vin=1HGCM82633A004352")));
    }

    private static void fill(File file, int bytes) throws IOException {
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength gives the file exactly that many bytes without writing them one by one.
            out.setLength(bytes);
        }
    }

    private static void clear(File cache) {
        // blockingFirst waits for the first emission, so clearing has finished when this returns.
        ClearCacheUseCase_Factory.newInstance(cache).clearCacheObs().blockingFirst();
    }

    @Test
    public void cacheKeepsSmallEntriesUnlessItIsLargeOrStorageIsLow() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        File big = new File(cache, "big");
        File small = new File(cache, "small");
        // One 3 MiB file and one 1 KiB file: a clear removes only the larger one.
        fill(big, 3 * 1024 * 1024);
        fill(small, 1024);
        clear(cache);
        assertFalse(big.exists());
        assertTrue(small.exists());

        // Seven 1900 KiB files make about 13 MiB in total. A cache this large loses even the small
        // entry and files of that size.
        File[] parts = new File[7];
        for (int i = 0; i < parts.length; i++) {
            parts[i] = new File(cache, "part" + i);
            fill(parts[i], 1900 * 1024);
        }
        clear(cache);
        assertFalse(small.exists() || parts[0].exists());

        fill(parts[0], 1900 * 1024);
        fill(parts[1], 1900 * 1024);
        // Arguments are block count, free blocks and available blocks. With 10 of 1000 blocks
        // available, storage counts as low and the two 1900 KiB files are removed.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 990, 10);
        clear(cache);
        assertFalse(parts[0].exists() || parts[1].exists());
        fill(parts[0], 1900 * 1024);
        fill(parts[1], 1900 * 1024);
        // With half the blocks available, the same two files stay.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 500, 500);
        clear(cache);
        assertTrue(parts[0].exists() && parts[1].exists());
    }
}
