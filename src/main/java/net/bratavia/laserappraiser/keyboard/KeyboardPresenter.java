/*
 * Receives every change to the keyboard text, checks it through CheckVinUseCase and decides what
 * the attached view does with the answer. A non-empty result becomes a URL that opens externally
 * or internally according to a stored preference. An empty result instead triggers a search for an
 * embedded run of 17 alphanumeric characters, which is written back as the input. attachView must
 * run before text arrives, and detachView when the view goes away.
 */
package net.bratavia.laserappraiser.keyboard;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import net.bratavia.laserappraiser.shared.SharedPreferencesHelper;
import net.bratavia.laserappraiser.shared.URLHelper;
import net.bratavia.laserappraiser.shared.usecase.CheckVinUseCase;

public class KeyboardPresenter {

    private CheckVinUseCase checkVinUseCase;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private URLHelper urlHelper;
    /**
     * Holds only the subscription of the most recent check, because each afterTextChanged call
     * overwrites it.
     */
    private Disposable checkVinDisposable;
    KeyboardView view;

    @Inject
    public KeyboardPresenter(CheckVinUseCase checkVinUseCase, SharedPreferencesHelper sharedPreferencesHelper, URLHelper urlHelper) {
        this.checkVinUseCase = checkVinUseCase;
        this.sharedPreferencesHelper = sharedPreferencesHelper;
        this.urlHelper = urlHelper;
    }

    void attachView(KeyboardView view) {
        this.view = view;
    }

    void detachView() {
        this.view = null;
        if (checkVinDisposable != null && !checkVinDisposable.isDisposed()) {
            checkVinDisposable.dispose();
        }
    }

    public void afterTextChanged(String text) {
        checkVinUseCase.checkVinObs(text).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                checkVinDisposable = d;
            }

            @Override
            public void onNext(String vin) {
                // An earlier check that detachView did not dispose may still answer.
                if (view == null) {
                    return;
                }
                if (vin.length() > 0) {
                    String url = urlHelper.buildURI(vin);
                    if (sharedPreferencesHelper.getUseExternalBrowser()) {
                        view.openUrlExternal(url);
                    } else {
                        view.openUrlInternal(url);
                    }
                } else {
                    //search for vin in string
                    for (int i = 0; i <= text.length() - 17; i++) {
                        String nextVin = text.substring(i, i + 17)
                                .replaceAll("[^A-Za-z0-9]", "");
                        // Skipping a match equal to the whole text prevents a loop: setInputText
                        // fires afterTextChanged again with the found string, whose only window
                        // equals itself.
                        if (nextVin.length() == 17 && !nextVin.equals(text)) {
                            view.setInputText(nextVin);
                            break;
                        }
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
