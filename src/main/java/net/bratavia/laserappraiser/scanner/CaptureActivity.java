/*
 * Drives the scanner screen. onResume opens the camera at once if the preview surface exists, or
 * else waits for surfaceCreated; onPause closes it. Each frame goes to the barcode decoder first,
 * and only frames without a barcode may reach the presenter's OCR. The presenter answers through
 * the CaptureView methods, which set flags and toggles or the thread limit, or open a found URL.
 */
package net.bratavia.laserappraiser.scanner;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.syledex.Syledex;
import com.syledex.SyledexConfig;

import dagger.android.AndroidInjection;

import java.io.IOException;

import javax.inject.Inject;

import net.bratavia.laserappraiser.R;
import net.bratavia.laserappraiser.browser.BrowserActivity;
import net.bratavia.laserappraiser.databinding.ActivityCaptureBinding;
import net.bratavia.laserappraiser.scanner.camera.CameraManager;
import net.bratavia.laserappraiser.shared.SoundAndVibrationHelper;

/**
 * Scanner screen: the camera preview goes frame by frame to the barcode decoder and, while the
 * menu's OCR item and the OCR toggle are on, to text recognition; a code found opens its page.
 */
public class CaptureActivity extends AppCompatActivity implements CaptureView,
        SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = "CaptureActivity";

    @Inject
    CapturePresenter presenter;
    @Inject
    MediaPlayer mediaPlayer;
    ActivityCaptureBinding binding;

    private SyledexConfig syledexConfig;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to choose between opening
     * the camera now and waiting for the holder callback.
     */
    private boolean hasSurface = false;
    private boolean ocrEnabled;
    /**
     * Set only by setIgnoreOcr and cleared only in onResume, so once set, OCR stays off until the
     * next resume.
     */
    private boolean ignoreOcr = false;
    /**
     * Set when a frame is handed to processOcr; only failedOcrScan and onResume clear it, and
     * while it is set no frame goes to OCR.
     */
    private boolean ocrInProgress = false;
    private String lastVerifiedOcr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs first so presenter and mediaPlayer are set before any use below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        binding = ActivityCaptureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The license result is only logged; onPreviewFrame decodes through this config whatever
        // the outcome.
        syledexConfig = new SyledexConfig(getApplicationContext(), getString(R.string.syledex_license_key),
                new Syledex.LicenseCheckListener() {
                    @Override
                    public void LicenseCheckCompleted(boolean licensed, String message) {
                        if (!licensed) {
                            Log.w(TAG, "Barcode decoder not licensed: " + message);
                        }
                    }
                });

        // The get calls below return nothing, so any answer has to come back through this view;
        // that is why attachView runs first.
        presenter.attachView(this);
        presenter.getOcrState();
        presenter.getRoiState();
        presenter.getMaxThreads();
        ocrEnabled = presenter.getOcrEnabled();
        binding.ocrToggle.setVisibility(ocrEnabled ? View.VISIBLE : View.GONE);

        // Listeners are set after the initial state calls, so a toggle set synchronously by them
        // does not echo back to the presenter.
        binding.ocrToggle.setOnCheckedChangeListener((button, checked) -> presenter.setOcrState(checked));
        binding.roiToggle.setOnCheckedChangeListener((button, checked) -> presenter.setRoiState(checked));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ignoreOcr = false;
        ocrInProgress = false;
        SurfaceHolder holder = binding.previewView.getHolder();
        // A surface kept across the pause gets no new surfaceCreated, so the camera is opened
        // here.
        if (hasSurface) {
            startCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        CameraManager.get().closeDriver();
        // The callback stays registered while a surface exists so surfaceDestroyed can still clear
        // hasSurface.
        if (!hasSurface) {
            binding.previewView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    private void startCamera(SurfaceHolder holder) {
        try {
            // Opening must come before orientation setup and preview; any IOException or
            // RuntimeException is logged, and the screen stays without a preview.
            CameraManager.get().openDriver(holder);
            presenter.setUpCameraOrientation();
            CameraManager.get().startPreview(this);
            binding.viewfinderView.drawViewfinder();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Camera could not be opened", e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            startCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        Syledex.Result result = syledexConfig.getDecoderConfig().DecodeImage(data, size.width, size.height);
        if (result != null) {
            presenter.handleDecode(result);
        } else if (ocrEnabled && binding.ocrToggle.isChecked() && !ignoreOcr && !ocrInProgress) {
            ocrInProgress = true;
            presenter.processOcr(data, size.width, size.height, lastVerifiedOcr);
        }
    }

    @Override
    public void setIgnoreOcr() {
        ignoreOcr = true;
    }

    @Override
    public void setMaxThreads(int maxThreads) {
        SyledexConfig.SetThreadsLimit(maxThreads);
    }

    @Override
    public void openUrlExternal(String url) {
        SoundAndVibrationHelper.playBeepSoundAndVibrate(this, mediaPlayer);
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Tells the browser which app sent the link, so it can reuse one window for this app's
        // links.
        i.putExtra(Browser.EXTRA_APPLICATION_ID, getPackageName());
        try {
            // With no app to open the URL the exception is ignored, and the user only gets the
            // beep.
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            // no browser installed
        }
    }

    @Override
    public void openUrlInternal(String url) {
        SoundAndVibrationHelper.playBeepSoundAndVibrate(this, mediaPlayer);
        BrowserActivity.startBrowser(this, url);
    }

    @Override
    public void setLastVerifiedOcr(String code) {
        lastVerifiedOcr = code;
    }

    @Override
    public void failedOcrScan() {
        ocrInProgress = false;
    }

    @Override
    public void setOcrViewState(Boolean ocrEnabled) {
        // setChecked fires the listener set in onCreate when the state changes, so this also calls
        // presenter.setOcrState.
        binding.ocrToggle.setChecked(ocrEnabled);
    }

    @Override
    public void setRoiViewState(Boolean roiEnabled) {
        binding.roiToggle.setChecked(roiEnabled);
    }
}
