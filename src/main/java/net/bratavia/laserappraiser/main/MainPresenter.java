/*
 * Turns main-screen actions into calls on an attached MainView, using stored preferences to choose
 * how URLs open and what the settings popup shows. Each menu click fetches a URL from URLHelper
 * and passes it to handleUrlAction, which reads the external-browser preference to pick
 * openUrlExternal or openUrlInternal. The toggle methods read a stored boolean and write back its
 * negation. checkClipboard runs the clipboard text through the VIN check and alerts the view only
 * for a non-empty VIN that differs from the last one stored. attachView must come before any
 * method that calls the view, and detachView clears it and disposes the pending VIN check.
 */
package net.bratavia.laserappraiser.main;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import net.bratavia.laserappraiser.main.usecase.CheckClipboardUseCase;
import net.bratavia.laserappraiser.shared.SharedPreferencesHelper;
import net.bratavia.laserappraiser.shared.ShowRatingHelper;
import net.bratavia.laserappraiser.shared.URLHelper;
import net.bratavia.laserappraiser.shared.UrlConfigEnum;
import net.bratavia.laserappraiser.shared.usecase.CheckVinUseCase;

public class MainPresenter {
    /**
     * Set by attachView and cleared by detachView; the clipboard callback checks it for null
     * before using it.
     */
    private MainView mView;

    private URLHelper urlHelper;
    private SharedPreferencesHelper preferencesHelper;
    private ShowRatingHelper showRatingHelper;

    private CheckClipboardUseCase checkClipboardUseCase;
    private CheckVinUseCase checkVinUseCase;

    /**
     * Handle from the latest checkClipboard subscription, kept so detachView can dispose it; each
     * new check overwrites it.
     */
    private Disposable checkVinDisposable;

    @Inject
    public MainPresenter(URLHelper urlHelper,
                         SharedPreferencesHelper preferencesHelper,
                         ShowRatingHelper showRatingHelper,
                         CheckClipboardUseCase checkClipboardUseCase,
                         CheckVinUseCase checkVinUseCase) {
        this.urlHelper = urlHelper;
        this.preferencesHelper = preferencesHelper;
        this.showRatingHelper = showRatingHelper;
        this.checkClipboardUseCase = checkClipboardUseCase;
        this.checkVinUseCase = checkVinUseCase;
    }

    public void optionsClicked() {
        handleUrlAction(urlHelper.getOptionsUrl());
    }

    public void historyClicked() {
        handleUrlAction(urlHelper.getHistoryUrl());
    }

    public void auctionClicked() {
        handleUrlAction(urlHelper.getAuctionUrl());
    }

    public void yearMakeModelClicked() {
        handleUrlAction(urlHelper.getYearMakeModelUrl());
    }

    public void myFoldersClicked() {
        handleUrlAction(urlHelper.getMyFoldersUrl());
    }

    /**
     * The decision rests wholly with ShowRatingHelper; a view must be attached when it returns
     * true.
     */
    public void showRatingIfNecessary() {
        if (showRatingHelper.shouldShowRateDialog()) {
            mView.showRatingDialog();
        }
    }

    public void disableRatePopup() {
        preferencesHelper.setShouldShowRatePopup(false);
    }

    public void attachView(MainView mView) {
        this.mView = mView;
    }

    /**
     * The view is cleared and any running VIN check is disposed, so the clipboard callback cannot
     * reach a view that is gone; the isDisposed test skips a handle that has already ended.
     */
    public void detachView() {
        this.mView = null;

        if (checkVinDisposable != null && !checkVinDisposable.isDisposed()) {
            checkVinDisposable.dispose();
        }
    }

    /**
     * Shared by every menu click and by browseClipboardVin, so the external-browser preference
     * governs all URL opening except prepareSignUp.
     */
    private void handleUrlAction(String url) {
        if (preferencesHelper.getUseExternalBrowser()) {
            mView.openUrlExternal(url);
        } else {
            mView.openUrlInternal(url);
        }
    }

    /**
     * The four settings are read at call time, so after toggleOcrEnabled turns OCR from true to
     * false, the next menu receives false.
     */
    public void preparePopUpMenu() {
        final boolean useExternalBrowser = preferencesHelper.getUseExternalBrowser();
        final boolean hardwareXlState = preferencesHelper.getHardwareXlState();
        final boolean ocrEnabled = preferencesHelper.getOcrEnabled();
        final UrlConfigEnum currentConfig = preferencesHelper.getCurrentUrlConfig();
        mView.showPopupMenu(useExternalBrowser, hardwareXlState, ocrEnabled, currentConfig);
    }

    public void toggleBrowserSettingState() {
        // Read-then-write negation: a stored true becomes false and a stored false becomes true;
        // the three toggles below follow the same pattern.
        preferencesHelper.setUseExternalBrowser(!preferencesHelper.getUseExternalBrowser());
    }

    public void toggleHardwareXlState() {
        preferencesHelper.setHardwareXlState(!preferencesHelper.getHardwareXlState());
    }

    public void toggleOcrEnabled() {
        preferencesHelper.setOcrEnabled(!preferencesHelper.getOcrEnabled());
    }

    public void toggleRoiEnabled() {
        preferencesHelper.setRoiEnabled(!preferencesHelper.getRoiEnabled());
    }

    public void setUrlConfig(UrlConfigEnum config) {
        preferencesHelper.setCurrentUrlConfig(config);
    }

    public void checkClipboard() {
        final String clipboardContent = checkClipboardUseCase.checkClipboardContent();
        // A null clipboard result ends the method without starting a VIN check.
        if (clipboardContent != null) {
            checkVinUseCase.checkVinObs(clipboardContent).subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Stored so that detachView can cancel this check.
                    checkVinDisposable = d;
                }

                @Override
                public void onNext(String vin) {
                    // An empty string counts as no VIN, and the view check stops the callback from
                    // calling a detached view.
                    if (vin.length() > 0 && mView != null) {
                        // Comparing with the last alerted VIN means one VIN alerts only once: if
                        // the clipboard still holds the VIN already shown, nothing happens, while
                        // a new VIN replaces the stored one and raises the alert.
                        if (!preferencesHelper.getLastClipboardVin().equals(vin)) {
                            preferencesHelper.setLastClipboardVin(vin);
                            mView.showVinInClipboardAlert(vin);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    public void browseClipboardVin(String vin) {
        // The VIN becomes a URL through URLHelper and then opens according to the browser
        // preference.
        handleUrlAction(urlHelper.buildURI(vin));
    }

    public void prepareSignUp() {
        // Always opens internally, whatever the external-browser preference, and passes the fixed
        // argument "home".
        mView.openUrlInternal(urlHelper.getSignUpNowUrl("home"));
    }
}
