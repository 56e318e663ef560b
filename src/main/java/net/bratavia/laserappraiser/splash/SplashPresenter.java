/*
 * Decides where the app goes after the splash screen. generateDeviceIdAndInit stamps a start time,
 * generates the device id, then chains the account status request; the JSON reply's goto value
 * selects the main screen, login, or a free-trial or sign-up page, and any failure or unknown
 * reply falls back to the main screen. attachView must come first, because every outcome is
 * dropped while the view is null, and detachView both clears the view and disposes the request
 * held in checkRegisterDisposable.
 */
package net.bratavia.laserappraiser.splash;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.IOException;

import javax.inject.Inject;

import net.bratavia.laserappraiser.shared.ShowRatingHelper;
import net.bratavia.laserappraiser.shared.URLHelper;
import net.bratavia.laserappraiser.splash.usecase.CheckAccountUseCase;
import net.bratavia.laserappraiser.splash.usecase.GenerateDeviceIdUseCase;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class SplashPresenter {

    /**
     * JSON keys and goto values the account reply is matched against; matching is exact and
     * case-sensitive, as switch on strings is.
     */
    private static final String OFFER_TRIAL_KEY = "offerTrial";
    private static final String OFFER_SIGN_UP_KEY = "offerSignup";
    private static final String GOTO_KEY = "goto";
    private static final String GOTO_TRIAL_VAL = "trial";
    private static final String GOTO_SIGN_UP_VAL = "signup";
    private static final String GOTO_LOGIN_VAL = "login";
    private static final String GOTO_HOME_VAL = "home";

    private SplashView mView;

    private final GenerateDeviceIdUseCase generateDeviceIdUseCase;
    private final CheckAccountUseCase checkAccountUseCase;

    private final ShowRatingHelper showRatingHelper;

    private final URLHelper urlHelper;

    /**
     * Minimum time in milliseconds the splash stays visible, measured from startTimeMillis by
     * getDelay.
     */
    private static final int SPLASH_DELAY = 1000;

    @Inject
    SplashPresenter(GenerateDeviceIdUseCase generateDeviceIdUseCase,
                    CheckAccountUseCase checkAccountUseCase,
                    ShowRatingHelper showRatingHelper,
                    URLHelper urlHelper) {
        this.generateDeviceIdUseCase = generateDeviceIdUseCase;
        this.checkAccountUseCase = checkAccountUseCase;
        this.showRatingHelper = showRatingHelper;
        this.urlHelper = urlHelper;
    }

    /**
     * Set in onSubscribe so detachView can cancel the chained request; startTimeMillis is written
     * when the check begins and read by getDelay.
     */
    Disposable checkRegisterDisposable;
    long startTimeMillis;

    void generateDeviceIdAndInit(){
        startTimeMillis = System.currentTimeMillis();
        generateDeviceIdUseCase.generateDeviceIdObs()
                .flatMap(new Function<Boolean, Observable<Response<ResponseBody>>>() {
                    @Override
                    public Observable<Response<ResponseBody>> apply(Boolean aBoolean) {
                        return checkAccountUseCase.checkRegisterStatusObs();
                    }
                })
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        checkRegisterDisposable = d;
                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        // A null view means detachView already ran, so the reply is dropped
                        // without navigating.
                        if(mView != null){
                            long delay = getDelay();
                            if(response.body() != null){
                                // Any IOException while reading the body or JSONException while
                                // parsing, including a non-boolean offer flag in the prepare
                                // methods, is swallowed and ends in the main-screen fallback
                                // below.
                                try {
                                    // A non-2xx reply is still emitted here rather than sent to
                                    // onError, so this check routes it to the main-screen
                                    // fallback.
                                    if(response.isSuccessful()) {
                                        String responseValue =  response.body().string();
                                        JSONObject checkResponseJSON = new JSONObject(responseValue);
                                        if(checkResponseJSON.has(GOTO_KEY)) {
                                            String gotoValue = checkResponseJSON.getString(GOTO_KEY);
                                            int gotoTarget = -1;

                                            // The goto string is first mapped to a number and then
                                            // acted on; a value matching no case keeps -1, reaches
                                            // the empty default branch and falls through to the
                                            // main-screen start.
                                            switch (gotoValue) {
                                                case GOTO_HOME_VAL:
                                                    gotoTarget = 0;
                                                    break;
                                                case GOTO_TRIAL_VAL:
                                                    gotoTarget = 1;
                                                    break;
                                                case GOTO_SIGN_UP_VAL:
                                                    gotoTarget = 2;
                                                    break;
                                                case GOTO_LOGIN_VAL:
                                                    gotoTarget = 3;
                                                    break;
                                            }
                                            switch (gotoTarget) {
                                                case 0 : {
                                                    prepareGoToHome(delay, checkResponseJSON);
                                                    return;
                                                }
                                                // Trial and sign-up pages open right away, ignoring
                                                // the computed delay, with an empty string passed to
                                                // the URL helper.
                                                case 1 : {
                                                    String url = urlHelper.getActivateFreeTrialUrl("");
                                                    mView.openUrlInternal(url);
                                                    return;
                                                }
                                                case 2 : {
                                                    String url = urlHelper.getSignUpNowUrl("");
                                                    mView.openUrlInternal(url);
                                                    return;
                                                }
                                                case 3 : {
                                                    prepareLogin(delay, checkResponseJSON);
                                                    return;
                                                }
                                                default: {

                                                }
                                            }
                                        }
                                    }
                                } catch(IOException | JSONException e){
                                }
                            }
                            // Unknown or unreadable response: fall back to the main screen
                            mView.startMainActivity(delay, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures from either the device-id step or the request end here and
                        // still respect the minimum splash time.
                        if(mView != null){
                            mView.startMainActivity(getDelay(), false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A missing offerSignup key means no sign-up message; a present key must hold a boolean or
     * getBoolean throws JSONException back to onNext.
     */
    private void prepareGoToHome(long delay, JSONObject checkResponseJSON) throws JSONException {
        boolean showSignupNow = checkResponseJSON.has(OFFER_SIGN_UP_KEY) && checkResponseJSON.getBoolean(OFFER_SIGN_UP_KEY);
        mView.startMainActivity(delay, showSignupNow);
    }

    /**
     * Both offer flags default to false when their keys are absent, e.g.
     * {"goto":"login","offerTrial":true} starts login with a trial offer but no sign-up offer.
     */
    private void prepareLogin(long delay, JSONObject checkResponseJSON) throws JSONException {

        boolean offerTrial = checkResponseJSON.has(OFFER_TRIAL_KEY) && checkResponseJSON.getBoolean(OFFER_TRIAL_KEY);
        boolean offerSignUp = checkResponseJSON.has(OFFER_SIGN_UP_KEY) && checkResponseJSON.getBoolean(OFFER_SIGN_UP_KEY);

        mView.startLoginActivity(offerTrial, offerSignUp, delay);

    }

    // Remaining time so the splash screen shows for at least SPLASH_DELAY ms
    private long getDelay(){
        // For example, a reply after 300 ms gives 700; after 1500 ms the negative result is
        // clamped to 0, so navigation is immediate.
        return Math.max(SPLASH_DELAY - (System.currentTimeMillis() - startTimeMillis), 0);
    }

    public void attachView(SplashView view){
        this.mView = view;
    }

    public void detachView(){
        mView = null;
        // Disposal is skipped when the request never subscribed or was already disposed.
        if(checkRegisterDisposable != null && !checkRegisterDisposable.isDisposed()){
            checkRegisterDisposable.dispose();
        }
    }

    /**
     * Delegates entirely to the helper; the activity calls it in onCreate before the account
     * check.
     */
    public void updateRatingCount() {
        showRatingHelper.updateShowRating();
    }
}
