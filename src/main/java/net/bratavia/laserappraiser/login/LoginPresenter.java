/*
 * Moves login logic out of the activity: it checks input, runs the forgot-password and login
 * requests, reads their JSON answers and drives a LoginView. A request shows the progress bar,
 * subscribes to a use-case Observable, keeps the Disposable, and hides progress on completion or
 * error. On a successful login the credentials are saved, which later lets the biometric button
 * appear; a biometric success replays those saved credentials through the same login path.
 * attachView must run before any public method, and detachView clears the view and disposes open
 * requests.
 */
package net.bratavia.laserappraiser.login;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import net.bratavia.laserappraiser.R;
import net.bratavia.laserappraiser.login.usecase.ForgotPasswordUseCase;
import net.bratavia.laserappraiser.login.usecase.PerformLoginUseCase;
import net.bratavia.laserappraiser.login.usecase.SavedCredentialsUseCase;
import net.bratavia.laserappraiser.shared.URLHelper;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class LoginPresenter {

    private static final String RESULT_KEY = "result";
    private static final String MESSAGE_KEY = "message";
    /**
     * Passed to the URL helper as the caller of the sign-up and trial pages.
     */
    private static final String LOGIN_CALLER_VAL = "login";

    private final ForgotPasswordUseCase forgotPasswordUseCase;
    private final PerformLoginUseCase performLoginUseCase;
    private final SavedCredentialsUseCase savedCredentialsUseCase;

    private final URLHelper urlHelper;
    private final BiometricManager biometricManager;
    private final Executor executor;

    /**
     * Null before attachView and after detachView; the Observer callbacks check it, but the public
     * entry points assume a view is attached.
     */
    private LoginView mView;

    /**
     * Each field holds the subscription of the most recent request of its kind, so detachView can
     * cancel it.
     */
    private Disposable callForgotPasswordDisposable;
    private Disposable performLoginDisposable;

    @Inject
    public LoginPresenter(ForgotPasswordUseCase forgotPasswordUseCase,
                          PerformLoginUseCase performLoginUseCase,
                          SavedCredentialsUseCase savedCredentialsUseCase,
                          URLHelper urlHelper,
                          BiometricManager biometricManager,
                          Executor executor) {
        this.forgotPasswordUseCase = forgotPasswordUseCase;
        this.performLoginUseCase = performLoginUseCase;
        this.savedCredentialsUseCase = savedCredentialsUseCase;
        this.urlHelper = urlHelper;
        this.biometricManager = biometricManager;
        this.executor = executor;
    }

    public void attachView(LoginView view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
        // The view is cleared first, so a callback arriving while disposal runs already sees null.
        if (callForgotPasswordDisposable != null && !callForgotPasswordDisposable.isDisposed()) {
            callForgotPasswordDisposable.dispose();
        }
        if (performLoginDisposable != null && !performLoginDisposable.isDisposed()) {
            performLoginDisposable.dispose();
        }
    }

    public void callForgotPassword(final String username) {
        // For example, "abc" shows "Invalid username" and sends no request.
        if (username.length() < 4) {
            mView.showErrorText("Invalid username");
            return;
        }

        mView.showProgressBar();

        forgotPasswordUseCase.callForgotPassword(username).subscribe(new Observer<Response<ResponseBody>>() {
            @Override
            public void onSubscribe(Disposable d) {
                callForgotPasswordDisposable = d;
            }

            @Override
            public void onNext(Response<ResponseBody> response) {
                // The message of a successful answer is shown through showErrorText even when it
                // reports success, such as {"message":"Mail sent"}.
                if (mView != null && response != null && response.body() != null) {
                    try {
                        if (response.isSuccessful()) {
                            // string() consumes the body, so it can be read only once.
                            String answerMessage = response.body().string();
                            JSONObject answerJson = new JSONObject(answerMessage);
                            if (answerJson.has(MESSAGE_KEY)) {
                                mView.showErrorText(answerJson.getString(MESSAGE_KEY));
                            }
                        }
                    } catch (IOException | JSONException e) {
                        // unreadable or malformed answers are ignored
                    }
                }
            }

            // Progress is hidden on either terminal event; onNext never hides it.
            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.hideProgressBar();
                }
            }

            @Override
            public void onComplete() {
                if (mView != null) {
                    mView.hideProgressBar();
                }
            }
        });
    }


    public void performLogin(final String username, final String password) {
        mView.showProgressBar();

        performLoginUseCase.performLoginObs(username, password).subscribe(new Observer<Response<ResponseBody>>() {
            @Override
            public void onSubscribe(Disposable d) {
                performLoginDisposable = d;
            }

            @Override
            public void onNext(Response<ResponseBody> response) {
                // Username and password are kept for handleLoginResponse, which saves them only on
                // success.
                handleLoginResponse(response, username, password);
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.hideProgressBar();
                }
            }

            @Override
            public void onComplete() {
                if (mView != null) {
                    mView.hideProgressBar();
                }
            }
        });
    }

    /**
     * Handles a successful response with a body: {"result":true} saves the credentials and opens
     * the main screen, {"result":false,"message":"Wrong password"} shows the message, and an
     * answer without "result" changes nothing.
     */
    private void handleLoginResponse(Response<ResponseBody> response, String username, String password) {
        if (mView != null && response.body() != null) {
            try {
                if (response.isSuccessful()) {
                    String answerMessage = response.body().string();
                    JSONObject answerJson = new JSONObject(answerMessage);
                    if (answerJson.has(RESULT_KEY)) {
                        // org.json also accepts the strings "true" and "false" here; any other
                        // value throws JSONException, which is caught below.
                        if (answerJson.getBoolean(RESULT_KEY)) {
                            // Credentials are saved before the main screen starts, so they are
                            // stored when it opens.
                            savedCredentialsUseCase.saveCredentials(username, password);
                            mView.startMainActivity();
                        } else if (answerJson.has(MESSAGE_KEY)) {
                            mView.showErrorText(answerJson.getString(MESSAGE_KEY));
                        }
                    }
                }
            } catch (IOException | JSONException e) {
                // unreadable or malformed answers are ignored
            }
        }
    }

    public void prepareSignUpNow() {
        mView.openUrlInternal(urlHelper.getSignUpNowUrl(LOGIN_CALLER_VAL));
    }

    public void prepareActivateFreeTrial() {
        mView.openUrlInternal(urlHelper.getActivateFreeTrialUrl(LOGIN_CALLER_VAL));
    }

    public void checkIfBiometricsAreAvailable() {
        // Codes not listed here leave the button as the layout set it.
        switch (biometricManager.canAuthenticate()) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                String username = savedCredentialsUseCase.getSavedUsername();
                String password = savedCredentialsUseCase.getSavedPassword();
                // The button appears only when biometrics are usable and both a username and a
                // password are stored.
                if (username == null || password == null) {
                    mView.hideBiometricButton();
                } else {
                    mView.showBiometricButton();
                }
                break;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                mView.hideBiometricButton();
                break;
        }
    }

    /**
     * The context is cast to FragmentActivity, which BiometricPrompt requires. On success the
     * saved credentials go through performLogin, so the progress bar and the response handling
     * match a manual login.
     */
    public void authenticateWithBiometric(Context context) {
        BiometricPrompt biometricPrompt = new BiometricPrompt((FragmentActivity) context, executor,
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                        super.onAuthenticationError(errorCode, errString);
                    }

                    @Override
                    public void onAuthenticationSucceeded(
                            @NonNull BiometricPrompt.AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);
                        String username = savedCredentialsUseCase.getSavedUsername();
                        String password = savedCredentialsUseCase.getSavedPassword();
                        performLogin(username, password);
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        super.onAuthenticationFailed();
                    }
                });

        // A negative button text is required when device-credential fallback is not enabled;
        // turning off confirmation lets passive biometrics succeed without an extra tap.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(context.getString(R.string.login_biometric_title))
                .setConfirmationRequired(false)
                .setNegativeButtonText(context.getString(android.R.string.cancel))
                .build();
        biometricPrompt.authenticate(promptInfo);
    }
}
