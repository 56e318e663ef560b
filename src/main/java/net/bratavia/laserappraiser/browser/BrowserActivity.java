/*
 * Hosts a WebView that loads a URL from the launch intent and turns the page's custom-scheme links
 * into native actions. These are barcode scanning, opening other activities, photo capture,
 * showing a sticker PDF, and mail or dial intents. The presenter handles setup, sticker download
 * and uploads, and reaches the screen through the BrowserView methods this class implements. The
 * activity owns the permission requests, the picker and camera intents, and their results.
 * savedUrl, cameBackFromPhotoCapture, mCurrentPhotoPath and mVehicleId carry state across pause,
 * resume and recreation, so that a returning photo result uploads the right file and reloads the
 * right page.
 */
package net.bratavia.laserappraiser.browser;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import dagger.android.AndroidInjection;

import java.io.File;
import java.io.InputStream;

import javax.inject.Inject;

import net.bratavia.laserappraiser.R;
import net.bratavia.laserappraiser.databinding.ActivityBrowserBinding;
import net.bratavia.laserappraiser.login.LoginActivity;
import net.bratavia.laserappraiser.main.MainActivity;
import net.bratavia.laserappraiser.scanner.CaptureActivity;

public class BrowserActivity extends AppCompatActivity implements BrowserView {
    /**
     * The same key names the launch intent extra and the saved-state URL, so onCreate tests for
     * its presence to tell a recreation apart.
     */
    private static final String URL_EXTRA = "url_extra";
    private static final String PHOTO_PATH_STATE = "photo_path";
    private static final String VEHICLE_ID_STATE = "vehicle_id";
    /**
     * Request code for the camera-only permission asked before scanning.
     */
    private static final int CAMERA_REQUEST = 8888;
    /**
     * Request code for the storage and camera permission set asked before a photo upload.
     */
    private static final int REQUEST_WRITE_PERMISSION = 7777;
    /**
     * The gallery and camera codes are the only result codes onActivityResult acts on.
     */
    private static final int REQUEST_GALLERY = 1122;
    private static final int REQUEST_TAKE_PICTURE = 2233;
    /**
     * Absolute path of the file handed to the camera in takePicture. It is read when the capture
     * result arrives.
     */
    private String mCurrentPhotoPath;
    /**
     * Set when a gallery or camera result arrives, so the next onResume reloads savedUrl. It is
     * reset right after that reload.
     */
    private boolean cameBackFromPhotoCapture = false;
    /**
     * URL recorded in onPause or restored from saved state. It stays null until the first pause,
     * which is how onResume recognizes the first launch.
     */
    private String savedUrl;
    /**
     * Set by the presenter through setVehicleId and sent with every upload.
     */
    private String mVehicleId;
    ActivityBrowserBinding binding;
    /**
     * Permissions requested below API 33, where broad storage access still applies.
     */
    public static String[] storagePermissionsLessThan33 = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    /**
     * From API 33 the media-specific read permissions replace the storage ones.
     */
    public static String[] storagePermissions33 = {
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.CAMERA};

    /**
     * Picks the array that requestWriteAndCameraPermission requests.
     */
    public static String[] permissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return storagePermissions33;
        } else {
            return storagePermissionsLessThan33;
        }
    }

    @Inject
    BrowserPresenter presenter;

    /**
     * The URL stored here is loaded by onResume on the first resume only.
     */
    public static void startBrowser(Context mContext, String url) {
        Intent intent = new Intent(mContext, BrowserActivity.class);
        intent.putExtra(URL_EXTRA, url);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection has to happen before super.onCreate.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        binding =  ActivityBrowserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The view is attached first so that the presenter calls that follow can reach it.
        presenter.attachView(this);
        presenter.clearBrowserCache();
        presenter.prepareBrowserSetUp();
        // Stays visible until onPageFinished hides it.
        showProgressBar();
        // A restored URL stops onResume from loading the launch URL again after recreation. The
        // photo path and vehicle id are restored for a camera result that arrives after it.
        if (savedInstanceState != null && savedInstanceState.containsKey(URL_EXTRA)) {
            savedUrl = savedInstanceState.getString(URL_EXTRA);
            mCurrentPhotoPath = savedInstanceState.getString(PHOTO_PATH_STATE);
            mVehicleId = savedInstanceState.getString(VEHICLE_ID_STATE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // getUrl is null if no page has loaded yet, and then nothing is restored.
        outState.putString(URL_EXTRA, binding.webView.getUrl());
        outState.putString(PHOTO_PATH_STATE, mCurrentPhotoPath);
        outState.putString(VEHICLE_ID_STATE, mVehicleId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WebView timer calls are process-wide and affect every WebView, not only this one.
        binding.webView.resumeTimers();
        // createInstance has to run before getInstance, or getInstance throws
        // IllegalStateException. stopSync in onPause relies on this having happened.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
        // savedUrl is null only on the first resume, so the launch URL loads once. Later resumes
        // keep the current page and reload it only after a gallery or camera result, or into the
        // empty WebView of a recreated activity. If no page URL exists by the first pause, the
        // launch URL loads again.
        if (savedUrl != null) {
            if (cameBackFromPhotoCapture || binding.webView.getUrl() == null) {
                binding.webView.loadUrl(savedUrl);
                cameBackFromPhotoCapture = false;
            }
            return;
        }
        // If the launch intent carries no URL, the WebView stays empty.
        String url = getIntent().getStringExtra(URL_EXTRA);
        if (url != null) {
            binding.webView.loadUrl(url);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        savedUrl = binding.webView.getUrl();
        CookieSyncManager.getInstance().stopSync();
        binding.webView.pauseTimers();
    }

    @Override
    public void setUpBrowser(boolean enableHardwareAcceleration) {
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        if (enableHardwareAcceleration) {
            binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        binding.webView.clearFormData();
        binding.webView.setVerticalScrollBarEnabled(false);
        binding.webView.setHorizontalScrollBarEnabled(false);
        // A scale of 0 tells the WebView to use its default initial scale.
        binding.webView.setInitialScale(0);
        binding.webView.getSettings().setBuiltInZoomControls(false);
        binding.webView.getSettings().setLoadsImagesAutomatically(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // Pages loaded in this WebView can call the annotated methods of WebAppInterface from
        // JavaScript under the name Android.
        binding.webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        binding.webView.setWebChromeClient(new WebChromeClient());
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setSupportZoom(false);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setSupportMultipleWindows(false);
        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url.equalsIgnoreCase("lascan://bratavia")) {
                    requestCameraPermissionAndStartScanner();
                    return true;
                }

                if (url.startsWith("labrb://bratavia")){
                    startActivityScheme(url, MainActivity.class);
                    return true;
                }

                if (url.startsWith("laphoto:")) {
                    presenter.prepareImageCapture(url);
                    return true;
                }

                if (url.equalsIgnoreCase("lanc://bratavia")) {
                    finish();
                    return true;
                }

                // The sticker file is fetched by the presenter and comes back through loadSticker
                // or showLoadStickerFailedMessage.
                if (url.startsWith("https://www.carfax.com") && url.endsWith(".cfx")) {
                    presenter.getStickerInputStream(url);
                    return true;
                }

                if (url.startsWith("mailto:")) {
                    startIntentSafely(new Intent(
                            Intent.ACTION_SENDTO, Uri.parse(url)));
                    return true;
                }

                if (url.startsWith("tel:")) {
                    startIntentSafely(new Intent(Intent.ACTION_DIAL,
                            Uri.parse(url)));
                    return true;
                }

                if (url.startsWith("lalogin://bratavia")) {
                    startActivityScheme(url, LoginActivity.class);
                    return true;
                }


                // Any other URL falls through to the default, and the WebView loads it itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every finished page, and hideProgressBar hides the bar after a delay.
                hideProgressBar();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(BrowserActivity.this, "Connection error: " + description, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Starting mailto or tel intents throws ActivityNotFoundException when no app handles them.
     * The user gets a toast instead of a crash.
     */
    private void startIntentSafely(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.no_suitable_app, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void loadSticker(InputStream stream) {
        // The PDF view is drawn over the page. The back key or closePdfViewer hides it again.
        binding.pdfView.fromStream(stream).load();
        binding.pdfView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadStickerFailedMessage() {
        Toast.makeText(BrowserActivity.this, "Sticker loading failed.", Toast.LENGTH_LONG).show();
    }

    private void startActivityScheme(String url, Class<?> activityClass) {
        Intent intent = new Intent(this, activityClass);
        Uri data = Uri.parse(url);
        intent.setData(data);
        // NEW_TASK together with CLEAR_TASK clears the current task, so the target activity,
        // carrying the link as its data, becomes the only one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * With the camera permission the scanner opens at once. Otherwise the flow continues in
     * onRequestPermissionsResult under CAMERA_REQUEST.
     */
    private void requestCameraPermissionAndStartScanner() {
        if (hasPermission(Manifest.permission.CAMERA)) {
            startScanner();
            return;
        }
        requestCameraPermission();
    }

    private boolean hasPermission(String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    private void requestCameraPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST);
    }

    private void requestWriteAndCameraPermission() {
        ActivityCompat.requestPermissions(this, BrowserActivity.permissions(), REQUEST_WRITE_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_WRITE_PERMISSION) {
            // Only the first two results are checked. On API 33 with results [GRANTED, GRANTED,
            // DENIED] the upload dialog still opens, which is why showUploadDialog checks the
            // camera again.
            if (grantResults.length <= 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The message appears only when no listed permission would show a rationale.
                    // After an ordinary denial, when a rationale is still allowed, nothing is
                    // shown.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.READ_MEDIA_IMAGES) &&
                            !ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.READ_MEDIA_VIDEO) &&
                            !ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.CAMERA)) {
                        //rationale doesn't exist
                        showRationaleFinishDialog(R.string.write_external_rationale_finish);
                    }
                } else {
                    // Below API 33 only the write and camera permissions are consulted here.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                            !ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.CAMERA)) {
                        //rationale doesn't exist
                        showRationaleFinishDialog(R.string.write_external_rationale_finish);
                    }
                }
            } else {
                showUploadDialog();
            }
        } else if (requestCode == CAMERA_REQUEST) {
            // grantResults can be empty if the permission request was interrupted, which counts as
            // a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScanner();
                return;
            }
            // A rationale means the user may be asked again. Otherwise the request was refused for
            // good, and only a message is shown.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                showRationaleDialog();
            } else {
                showRationaleFinishDialog(R.string.camera_rationale_finish);
            }
        }
    }

    private void showUploadDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.choose_image_source)
                .setItems(new CharSequence[]{getString(R.string.gallery), getString(R.string.camera)}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0: // Gallery
                                BrowserActivity.this.getImageFromGallery();
                                break;
                            case 1: // Camera
                                // The camera permission may have been refused while the
                                // storage ones were granted.
                                if (hasPermission(Manifest.permission.CAMERA)) {
                                    presenter.prepareTakePicture();
                                } else {
                                    showRationaleFinishDialog(R.string.camera_photo_refused);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
        builder.show();
    }

    /**
     * Both branches return under REQUEST_GALLERY. From API 33 the system photo picker is limited
     * to one image, and older versions pick from external images.
     */
    private void getImageFromGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 1);
            startActivityForResult(intent, REQUEST_GALLERY);
        } else {
            startActivityForResult(
                    new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    REQUEST_GALLERY);
        }
    }

    /**
     * Only shows the message with an OK button that dismisses the dialog.
     */
    private void showRationaleFinishDialog(int messageId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(messageId)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    private void startScanner() {
        // The browser finishes after starting the scanner, so it does not stay in the back stack.
        startActivity(new Intent(this, CaptureActivity.class));
        finish();
    }

    private void showRationaleDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.camera_rationale)
                .setPositiveButton(R.string.grant, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Grant asks again, and the answer comes back to
                        // onRequestPermissionsResult.
                        BrowserActivity.this.requestCameraPermission();
                    }
                }).setNegativeButton(android.R.string.cancel, null)
                .show();
    }


    @Override
    public void takePicture(File imageFile) {
        // The path is stored before launch because the camera intent returns no file.
        // onActivityResult uploads this path.
        this.mCurrentPhotoPath = imageFile.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority is the package name plus ".provider". getUriForFile throws
        // IllegalArgumentException if no FileProvider with that authority is configured.
        Uri photoURI = FileProvider.getUriForFile(this,
                getApplicationContext().getPackageName()
                        + ".provider", imageFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        startActivityForResult(intent, REQUEST_TAKE_PICTURE);
    }

    @Override
    public void setVehicleId(String vehicleId) {
        this.mVehicleId = vehicleId;
    }

    @Override
    public void requestPermissionAndShowDialog() {
        // When the permissions are already held the dialog opens directly. Otherwise the request
        // result decides in onRequestPermissionsResult. Below API 33 READ_EXTERNAL_STORAGE is
        // requested but not checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (hasPermission(Manifest.permission.READ_MEDIA_IMAGES) &&
                    hasPermission(Manifest.permission.READ_MEDIA_VIDEO) &&
                    hasPermission(Manifest.permission.CAMERA)) {
                showUploadDialog();
            } else {
                requestWriteAndCameraPermission();
            }

        } else {
            if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                    hasPermission(Manifest.permission.CAMERA)) {
                showUploadDialog();
            } else {
                requestWriteAndCameraPermission();
            }
        }

    }

    @Override
    public void showProgressBar() {
        // The guard lets this be called before the layout is inflated.
        if(binding != null && binding.progressBar != null) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        // runOnUiThread lets callers use this from any thread. The Handler is created on the main
        // thread, and the bar hides 500 ms later if the binding still exists.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(binding != null) {
                        binding.progressBar.setVisibility(View.GONE);
                    }
                }
            }, 500);
            }
        });
    }

    @Override
    public void showPhotoUploadSuccessfulToast() {
        Toast.makeText(this, R.string.photo_upload_success, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showPhotoUploadFailedToast(String errorMessage) {
        // The error text is appended directly after the resource string.
        Toast.makeText(this, getString(R.string.photo_upload_failed) + errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void reloadPhotosPage(String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Loads the given URL on the main thread after a 2000 ms delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.webView.loadUrl(url);
                    }
                }, 2000);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or foreign results return early and leave cameBackFromPhotoCapture unchanged,
        // so the current page stays as it is.
        if ((requestCode != REQUEST_GALLERY && requestCode != REQUEST_TAKE_PICTURE) || resultCode != RESULT_OK) {
            // return if important result codes do not match
            return;
        }

        // onActivityResult runs before onResume, so the flag is already set when onResume decides
        // whether to reload savedUrl.
        cameBackFromPhotoCapture = true;
        switch (requestCode) {
            case REQUEST_GALLERY:
                // A gallery result without data uploads nothing, but the page is still reloaded on
                // resume.
                if (data != null) {
                    presenter.getPathAndUploadImage(data.getData(), mVehicleId, binding.webView.getUrl());
                }
                break;
            case REQUEST_TAKE_PICTURE:
                // mCurrentPhotoPath and mVehicleId come from saved state if the activity was
                // recreated while the camera was open.
                presenter.uploadPhoto(mCurrentPhotoPath, mVehicleId, binding.webView.getUrl());
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The back key first closes the PDF, then steps back in page history, and only then
        // finishes. It is always consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.pdfView.getVisibility() == View.VISIBLE) {
                binding.pdfView.setVisibility(View.GONE);
            } else if (binding.webView.canGoBack()) {
                // Check if navBack() exists
                binding.webView.evaluateJavascript("typeof navBack === \"function\"", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        // The result comes back asynchronously as a JSON-encoded string, which
                        // reads "true" only when the page defines navBack as a function.
                        if (s.equalsIgnoreCase("true")) {
                            // Let the page handle back navigation (navBack exists)
                            binding.webView.loadUrl("javascript:navBack();");
                        } else {
                            binding.webView.goBack();
                        }
                    }
                });
            } else {
                // If there's no more back then exit the browser
                finish();
            }

            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Has the View-argument signature of an XML onClick handler, and hides the PDF just like the
     * back key does.
     */
    public void closePdfViewer(View view) {
        binding.pdfView.setVisibility(View.GONE);
    }
}
