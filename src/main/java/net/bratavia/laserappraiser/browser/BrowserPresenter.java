/*
 * Coordinates a browser screen's photo capture, photo upload, sticker PDF loading and cache
 * clearing by subscribing to use-case Observables and passing their results to an attached
 * BrowserView. A caller attaches the view with attachView before using the other methods, several
 * of which call mView without a null check, and calls detachView when done, which drops the view
 * and disposes the stored subscriptions. Photo upload runs in two stages: getPathAndUploadImage
 * turns a content Uri into a file path, then uploadPhoto prepares and uploads that file and
 * reloads the photos page. Callbacks that can arrive after detachView check mView for null before
 * touching the view.
 */
package net.bratavia.laserappraiser.browser;

import android.net.Uri;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.InputStream;

import javax.inject.Inject;

import net.bratavia.laserappraiser.browser.usecase.ClearCacheUseCase;
import net.bratavia.laserappraiser.browser.usecase.CreateImageFileUseCase;
import net.bratavia.laserappraiser.browser.usecase.GetPathUseCase;
import net.bratavia.laserappraiser.browser.usecase.GetPdfInputStreamUseCase;
import net.bratavia.laserappraiser.browser.usecase.UploadImageUseCase;
import net.bratavia.laserappraiser.shared.SharedPreferencesHelper;
import net.bratavia.laserappraiser.shared.URLHelper;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class BrowserPresenter {

    /**
     * The attached view; it is null before attachView and after detachView, and that null is how
     * late callbacks know to skip view updates.
     */
    private BrowserView mView;
    private URLHelper urlHelper;
    private ClearCacheUseCase clearCacheUseCase;
    private CreateImageFileUseCase createImageFileUseCase;
    private GetPathUseCase getPathUseCase;
    private UploadImageUseCase uploadImageUseCase;
    private GetPdfInputStreamUseCase getPdfInputStreamUseCase;
    private SharedPreferencesHelper preferencesHelper;

    /**
     * Each field holds the most recent subscription of its kind so detachView can dispose it; a
     * repeat call overwrites the field, so only the latest subscription of each kind is kept.
     */
    private Disposable clearCacheDisposable;
    private Disposable createImageFileDisposable;
    private Disposable getPathUseCaseDisposable;
    private Disposable uploadImageDisposable;
    private Disposable getPdfInputStreamDisposable;

    @Inject
    BrowserPresenter(URLHelper urlHelper, ClearCacheUseCase clearCacheUseCase,
                     CreateImageFileUseCase createImageFileUseCase,
                     GetPathUseCase getPathUseCase, UploadImageUseCase uploadImageUseCase,
                     GetPdfInputStreamUseCase getPdfInputStreamUseCase,
                     SharedPreferencesHelper preferencesHelper) {
        this.urlHelper = urlHelper;
        this.clearCacheUseCase = clearCacheUseCase;
        this.createImageFileUseCase = createImageFileUseCase;
        this.getPathUseCase = getPathUseCase;
        this.uploadImageUseCase = uploadImageUseCase;
        this.getPdfInputStreamUseCase = getPdfInputStreamUseCase;
        this.preferencesHelper = preferencesHelper;
    }

    public void clearBrowserCache() {
        // The Observable is subscribed with no callbacks, so any result is ignored; the disposable
        // is kept only so detachView can cancel the work.
        clearCacheDisposable = clearCacheUseCase.clearCacheObs().subscribe();
    }

    void attachView(BrowserView mView) {
        this.mView = mView;
    }

    void detachView() {
        mView = null;
        // Disposing stops pending work from reaching the callbacks; fields for operations that
        // were never started are still null, and disposeOfDisposables skips those.
        disposeOfDisposables(clearCacheDisposable, createImageFileDisposable, getPathUseCaseDisposable,
                uploadImageDisposable, getPdfInputStreamDisposable);
    }

    /**
     * Subscribes to the {@link CreateImageFileUseCase#createImageFileObs()} Observable to create the
     * file for the captured image.
     * <p>
     * If a file is created, {@link BrowserView#takePicture(File)} is called.
     */
    public void prepareTakePicture() {
        createImageFileUseCase.createImageFileObs().subscribe(new Observer<File>() {
            @Override
            public void onSubscribe(Disposable d) {
                createImageFileDisposable = d;
            }

            @Override
            public void onNext(File file) {
                // A null file or a detached view means takePicture is not called.
                if (file != null && mView != null) {
                    mView.takePicture(file);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.showPhotoUploadFailedToast(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void prepareImageCapture(String url) {
        url = url.replace("\\\\", "//")
                .replace("&", "?");
        Uri parsedUrlUri = Uri.parse(url);

        // Returns null when the parameter is absent, and that null is passed to the view
        // unchanged.
        String vehicleId = parsedUrlUri.getQueryParameter("vehicleId");

        // mView is used without a null check, so attachView must have been called first.
        mView.setVehicleId(vehicleId);

        mView.requestPermissionAndShowDialog();
    }

    /**
     * Prepares the image at {@code imagePath} with {@link UploadImageUseCase#prepareImageForUploadObs(String)}
     * and then uploads it with {@link UploadImageUseCase#uploadImageObs(String, String, String)} for the
     * given {@code vehicleId} and {@code currentUrl}.
     * <p>
     * Depending on if the HTTP response is successful, {@link BrowserView#showPhotoUploadSuccessfulToast()}
     * or {@link BrowserView#showPhotoUploadFailedToast(String)} is called. On completion the photos page
     * is reloaded.
     *
     * @param imagePath the filepath of the image as given by {@link GetPathUseCase#getRealPathFromUriObs(Uri)}
     */
    public void uploadPhoto(String imagePath, String vehicleId, String currentUrl) {

        // The progress bar is hidden in onComplete, or in onError after a transport failure.
        mView.showProgressBar();

        // prepareImageForUploadObs emits a path, and flatMap hands it to uploadImageObs along with
        // vehicleId and currentUrl captured from this call; an error in either stage goes to
        // onError, and observeOn moves all callbacks onto the Android main thread so they can
        // update the view.
        uploadImageUseCase.prepareImageForUploadObs(imagePath)
                .flatMap(new Function<String, Observable<Response<ResponseBody>>>() {
                    @Override
                    public Observable<Response<ResponseBody>> apply(String imagePath) {

                        return uploadImageUseCase.uploadImageObs(imagePath, vehicleId, currentUrl);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        uploadImageDisposable = d;
                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        // Retrofit delivers a non-2xx reply as a Response here rather than as an
                        // error, so a 404 shows the failure toast with the response's status
                        // message and the stream still completes.
                        if (response.isSuccessful()) {
                            if (mView != null) {
                                mView.showPhotoUploadSuccessfulToast();
                            }
                        } else {
                            if (mView != null) {
                                mView.showPhotoUploadFailedToast(response.message());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.hideProgressBar();
                            mView.showPhotoUploadFailedToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.hideProgressBar();
                            // Runs after either toast, so the photos page reloads whether or not
                            // the server accepted the photo.
                            mView.reloadPhotosPage(urlHelper.getPhotosUrl());
                        }
                    }
                });
    }

    /**
     * Calls {@link BrowserView#setUpBrowser(boolean)} with the stored hardware XL state.
     */
    public void prepareBrowserSetUp() {
        boolean hardwarexl = preferencesHelper.getHardwareXlState();

        // Both branches pass the stored flag through unchanged: false when it is stored as false,
        // true otherwise.
        if (!hardwarexl) {
            mView.setUpBrowser(false);
        } else {
            mView.setUpBrowser(true);
        }
    }

    /**
     * Subscribe to the {@link GetPathUseCase#getRealPathFromUriObs(Uri)} Observable to retrieve
     * {@code imagePath}, then call {@link BrowserPresenter#uploadPhoto(String, String, String)}
     * to start uploading the photo.
     */
    public void getPathAndUploadImage(Uri imageUri, String vehicleId, String currentUrl) {

        // uploadPhoto calls showProgressBar again before uploading, and its callbacks hide the bar
        // once the upload ends.
        mView.showProgressBar();

        getPathUseCase.getRealPathFromUriObs(imageUri).subscribe(new Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {
                getPathUseCaseDisposable = d;
            }

            @Override
            public void onNext(String imagePath) {
                // Only a non-null path starts the upload.
                if (imagePath != null) {
                    uploadPhoto(imagePath, vehicleId, currentUrl);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure to resolve the path hides the progress bar and reports the error
                // message, and no upload is attempted.
                mView.hideProgressBar();
                mView.showPhotoUploadFailedToast(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Skips null entries, which are subscriptions never started, and entries that are already
     * disposed.
     */
    private void disposeOfDisposables(Disposable... disps) {
        for (Disposable disposable : disps) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    /**
     * Subscribe to the {@link GetPdfInputStreamUseCase#getPdfInputStreamObs(String)} Observable
     * to retrieve an InputStream representing a pdf, then call {@link BrowserView#loadSticker(InputStream)}
     * so the sticker pdf can be displayed.
     */
    public void getStickerInputStream(String pdfUrl) {
        // The bar is hidden in onNext once the stream has been handed to the view, or in onError
        // alongside the failure message.
        mView.showProgressBar();
        getPdfInputStreamUseCase.getPdfInputStreamObs(pdfUrl).subscribe(new Observer<InputStream>() {
            @Override
            public void onSubscribe(Disposable d) {
                getPdfInputStreamDisposable = d;
            }

            @Override
            public void onNext(InputStream inputStream) {
                // The stream is handed to the view, which then owns it. An earlier download that
                // detachView did not dispose may still answer.
                if (mView != null) {
                    mView.loadSticker(inputStream);
                    mView.hideProgressBar();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.showLoadStickerFailedMessage();
                    mView.hideProgressBar();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
