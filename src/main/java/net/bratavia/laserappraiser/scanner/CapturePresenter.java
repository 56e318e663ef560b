/*
 * Runs the capture screen's OCR and decode handling and relays its settings. processOcr sends a
 * camera frame to ScanOcrUseCase, and on success passes the recognized text through
 * CheckVinUseCase. The resulting observable either schedules opening a URL built from an accepted
 * code, after 500 ms, or reports a failed scan to the view. handleDecode opens a URL built from a
 * decoded result directly. Each URL opens in an external or internal browser, chosen by the stored
 * preference. The view is held from attachView until detachView, and every asynchronous callback
 * touches it only while it is still attached.
 */
package net.bratavia.laserappraiser.scanner;

import android.os.Handler;

import com.syledex.Syledex;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.ml.vision.text.FirebaseVisionText;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import net.bratavia.laserappraiser.scanner.usecase.ScanOcrUseCase;
import net.bratavia.laserappraiser.scanner.usecase.SetupCameraOrientationUseCase;
import net.bratavia.laserappraiser.shared.SharedPreferencesHelper;
import net.bratavia.laserappraiser.shared.URLHelper;
import net.bratavia.laserappraiser.shared.usecase.CheckVinUseCase;

public class CapturePresenter {

    /**
     * Null whenever no view is attached. The OCR callbacks and the delayed runnable check it
     * before each use because they can fire after detachView.
     */
    CaptureView mView;
    private ScanOcrUseCase scanOcrUseCase;
    private CheckVinUseCase checkVinUseCase;
    private SetupCameraOrientationUseCase setupCameraOrientationUseCase;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Set in onSubscribe of the code check. Each new subscription replaces the stored handle, so
     * detachView disposes only the latest one.
     */
    private Disposable checkVinDisposable;
    private URLHelper urlHelper;

    @Inject
    CapturePresenter(ScanOcrUseCase scanOcrUseCase, CheckVinUseCase checkVinUseCase,
                     SetupCameraOrientationUseCase setupCameraOrientationUseCase,
                     SharedPreferencesHelper sharedPreferencesHelper, URLHelper urlHelper) {
        this.scanOcrUseCase = scanOcrUseCase;
        this.checkVinUseCase = checkVinUseCase;
        this.setupCameraOrientationUseCase = setupCameraOrientationUseCase;
        this.sharedPreferencesHelper = sharedPreferencesHelper;
        this.urlHelper = urlHelper;
    }

    public void attachView(CaptureView mView) {
        this.mView = mView;
    }
    /**
     * Clears the view before disposing, so any callback that still arrives sees a null view and
     * does nothing.
     */
    public void detachView() {
        mView = null;
        if (checkVinDisposable != null && !checkVinDisposable.isDisposed()) {
            checkVinDisposable.dispose();
        }
    }

    /**
     * Reports the processor count, minus one when there are more than three. For example, 8
     * processors give 7, 4 give 3, and 3 or 2 are passed through unchanged.
     */
    public void getMaxThreads() {
        int maxSyledexThreads = Runtime.getRuntime().availableProcessors();
        if (maxSyledexThreads > 3)
            maxSyledexThreads = maxSyledexThreads - 1;
        mView.setMaxThreads(maxSyledexThreads);
    }

    /**
     * Starts the asynchronous chain for one frame. lastVerifiedOCR is the code accepted last time;
     * a result equal to it counts as a failed scan, so the same code is not opened twice in a row.
     */
    public void processOcr(byte[] yuv, int width, int height, String lastVerifiedOCR) {
        scanOcrUseCase.scanOcr(yuv, width, height, new OnSuccessListener<FirebaseVisionText>() {
            @Override
            public void onSuccess(FirebaseVisionText firebaseVisionText) {
                if (mView != null) {
                    final String code = checkVinUseCase.prepareOcrTextForVinCheck(firebaseVisionText.getText());
                    checkVinUseCase.checkVinObs(code).subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Kept so detachView can cancel a code check that is still pending.
                            checkVinDisposable = d;
                        }

                        @Override
                        public void onNext(String s) {
                            if (mView != null) {
                                // Accepts only a non-empty result that differs from
                                // lastVerifiedOCR. setIgnoreOcr is called at once, before the
                                // delayed work runs.
                                if (s != null && s.length() > 0 && !s.equals(lastVerifiedOCR)) { // found - and not the same as last time
                                    mView.setIgnoreOcr();
                                    // pause slightly, then do the work
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            // The view may have been detached during the 500 ms
                                            // delay. If buildURI returns null, the code is still
                                            // recorded as last verified but nothing is opened.
                                            if (mView != null) {
                                                mView.setLastVerifiedOcr(s);
                                                String url = urlHelper.buildURI(s);
                                                if (url != null) {
                                                    if (sharedPreferencesHelper.getUseExternalBrowser())
                                                        mView.openUrlExternal(url);
                                                    else
                                                        mView.openUrlInternal(url);
                                                }
                                            }
                                        }
                                    }, 500);
                                } else {
                                    mView.failedOcrScan();
                                }
                            }
                        }

                        // A code-check error and an OCR failure below both end in the same
                        // failedOcrScan call as a rejected result.
                        @Override
                        public void onError(Throwable e) {
                            if (mView != null) {
                                mView.failedOcrScan();
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
                }
            }
        }, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (mView != null) {
                    mView.failedOcrScan();
                }
            }
        });
    }

    /**
     * Builds a URL from the decoded text and opens it as the OCR path does. A null URL is ignored,
     * and no delay or duplicate check applies here.
     */
    public void handleDecode(Syledex.Result result) {
        String url = urlHelper.buildURI(result.textualData);
        if (url != null) {
            if (sharedPreferencesHelper.getUseExternalBrowser()) {
                mView.openUrlExternal(url);
            } else {
                mView.openUrlInternal(url);
            }
        }
    }

    public void setUpCameraOrientation() {
        setupCameraOrientationUseCase.setUpCameraOrientation();
    }

    /**
     * Pushes the stored OCR setting into the view. getRoiState does the same for ROI.
     */
    public void getOcrState() {
        mView.setOcrViewState(sharedPreferencesHelper.getOcrState());
    }

    public Boolean getOcrEnabled() {
        return sharedPreferencesHelper.getOcrEnabled();
    }

    public Boolean getRoiEnabled() {
        return sharedPreferencesHelper.getRoiEnabled();
    }

    /**
     * Only persists the value; the view is updated when getOcrState is called.
     */
    public void setOcrState(boolean state) {
        sharedPreferencesHelper.setOcrState(state);
    }

    public void setRoiState(boolean state) {
        sharedPreferencesHelper.setRoiState(state);
    }

    public void getRoiState() {
        mView.setRoiViewState(sharedPreferencesHelper.getRoiState());
    }
}
