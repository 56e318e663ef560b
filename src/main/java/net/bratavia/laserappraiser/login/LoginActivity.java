/*
 * Runs the login screen: the user can sign in with a username and password or with biometrics,
 * reset a password, or reach the product site, email and phone support. Sign-up and free-trial
 * offers appear when the launching intent asks for them, either through boolean extras set by
 * startLogin or through query parameters on a lalogin-scheme link. Button handlers pass input to
 * the injected LoginPresenter, which calls back through LoginView to show errors and progress,
 * toggle the biometric button or open the main screen. The presenter is attached in onCreate and
 * detached in onDestroy, so its callbacks only reach a live activity.
 */
package net.bratavia.laserappraiser.login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import net.bratavia.laserappraiser.R;
import net.bratavia.laserappraiser.browser.BrowserActivity;
import net.bratavia.laserappraiser.databinding.ActivityLoginBinding;
import net.bratavia.laserappraiser.main.MainActivity;

public class LoginActivity extends AppCompatActivity implements LoginView {

    /**
     * Assigned in onCreate; every view access below relies on onCreate having run first.
     */
    ActivityLoginBinding binding;

    private static final String LASER_HOME_URL = "https://product-home.example";
    /**
     * Compared against the launching intent's scheme in checkScheme; only links with this scheme
     * may turn on the offers through query parameters.
     */
    private static final String LA_LOGIN_SCHEME = "lalogin";

    /**
     * Extra keys written by startLogin and read back in onResume.
     */
    private static final String OFFER_TRIAL_EXTRA = "offer_trial";
    private static final String OFFER_SIGN_UP_EXTRA = "offer_sign_up";

    @Inject
    LoginPresenter presenter;

    /**
     * Both flags start false, are overwritten from extras on each resume, and can then only be
     * raised to true by checkScheme.
     */
    private boolean offerTrial = false;
    private boolean offerSignUp = false;

    public static void startLogin(Activity activity, boolean offerTrial, boolean offerSignUp) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(OFFER_TRIAL_EXTRA, offerTrial);
        intent.putExtra(OFFER_SIGN_UP_EXTRA, offerSignUp);
        activity.startActivity(intent);
        // Passing 0 for both animations starts the login screen with no transition.
        activity.overridePendingTransition(0,0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so presenter is set by the time attachView is
        // called below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The view must be attached before the biometric check, because that check calls back into
        // the view straight away.
        presenter.attachView(this);
        presenter.checkIfBiometricsAreAvailable();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A missing extra keeps the previous value. For example, offer_trial=false together with a
        // link carrying offerTrial=true still shows the trial button, because checkScheme runs
        // afterwards.
        if (getIntent().hasExtra(OFFER_TRIAL_EXTRA)) {
            offerTrial = getIntent().getBooleanExtra(OFFER_TRIAL_EXTRA, false);
        }
        if (getIntent().hasExtra(OFFER_SIGN_UP_EXTRA)) {
            offerSignUp = getIntent().getBooleanExtra(OFFER_SIGN_UP_EXTRA, false);
        }

        checkScheme();

        // This code only ever makes these views visible and never hides them again.
        if (offerTrial) {
            binding.activateFreeTrial.setVisibility(View.VISIBLE);
        }
        if (offerSignUp) {
            binding.btnSignUpNow.setVisibility(View.VISIBLE);
        }
        if (offerSignUp || offerTrial) {
            binding.txtNotExistingCustomer.setVisibility(View.VISIBLE);
        }
    }

    private void checkScheme() {
        final String scheme = getIntent().getScheme();
        if (scheme != null && scheme.equals(LA_LOGIN_SCHEME) && getIntent().getData() != null) {
            // getBooleanQueryParameter returns false when the parameter is absent or equals
            // "false" or "0", ignoring case; any other value counts as true.
            if (getIntent().getData().getBooleanQueryParameter("offerSignup", false)) {
                offerSignUp = true;
            }
            if (getIntent().getData().getBooleanQueryParameter("offerTrial", false)) {
                offerTrial = true;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view and cancels pending requests so their callbacks cannot touch this
        // destroyed activity.
        presenter.detachView();
    }

    public void learnMoreClicked(View view) {
        Intent websiteIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(LASER_HOME_URL));
        try {
            // With no browser installed the click does nothing.
            startActivity(websiteIntent);
        } catch (ActivityNotFoundException e) {
            // there is no default browser or whatsoever
        }
    }

    public void emailUsClicked(View view) {
        // ACTION_SENDTO with a bare mailto: URI offers only email apps, and the recipient is
        // passed as a one-element EXTRA_EMAIL array.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        String supportMail = getString(R.string.laser_support_mail);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{supportMail});

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no email app installed
        }
    }

    public void callUsClicked(View view) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + getString(R.string.laser_phone_num)));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no dialer app installed
        }
    }

    public void signUpNowClicked(View view) {
        presenter.prepareSignUpNow();
    }

    public void activateFreeTrialClicked(View view) {
        presenter.prepareActivateFreeTrial();
    }

    public void forgotPasswordClicked(View view) {
        // The raw username is sent; the presenter rejects names shorter than four characters.
        presenter.callForgotPassword(binding.inputUsername.getText().toString());
    }

    public void logInClicked(View view) {
        presenter.performLogin(binding.inputUsername.getText().toString(),
                binding.inputPassword.getText().toString());
    }

    public void biometricLoginClicked(View view) {
        // The presenter casts this context to FragmentActivity, which this AppCompatActivity is.
        presenter.authenticateWithBiometric(this);
    }

    @Override
    public void openUrlInternal(String url) {
        BrowserActivity.startBrowser(this, url);
    }

    @Override
    public void showErrorText(String message) {
        binding.txtError.setText(message);
    }

    @Override
    public void showProgressBar() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void startMainActivity() {
        MainActivity.startMainActivity(this, false);
        // Finishing means Back from the main screen does not return to login.
        finish();
    }

    @Override
    public void hideBiometricButton() {
        binding.btnBiometric.setVisibility(View.GONE);
    }

    @Override
    public void showBiometricButton() {
        binding.btnBiometric.setVisibility(View.VISIBLE);
    }
}
