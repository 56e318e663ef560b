/*
 * Tests the login screen against the local backend held by the Host.Backend rule. Most tests reach
 * LoginActivity the way a fresh device does: they build SplashActivity and launch the intent it
 * starts. The tests type into the two fields, call the click handlers directly, and then read the
 * binding's views, the saved preferences and the next started intent. Some tests stop the rule's
 * backend and serve one fixed answer from a separate HttpServer, to check how odd replies and the
 * request itself are handled. Others cover biometric login, offer views chosen by extras or a deep
 * link, and contact intents handled outside the app.
 */
package net.bratavia.laserappraiser.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.net.Uri;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import net.bratavia.laserappraiser.Host;
import net.bratavia.laserappraiser.browser.BrowserActivity;
import net.bratavia.laserappraiser.main.MainActivity;
import net.bratavia.laserappraiser.splash.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

/**
 * The login screen, reached from the app's start for a device that has not logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final Host.Backend backend = new Host.Backend();

    /**
     * Going through the splash screen means the login screen gets whatever intent and extras the
     * splash chooses. A LoginActivity built directly gets none, and later tests show that this
     * hides some offer views.
     */
    private LoginActivity loginFromStart() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return Host.launch(Host.nextStarted(splash));
    }

    private static void type(LoginActivity login, String username, String password) {
        login.binding.inputUsername.setText(username);
        login.binding.inputPassword.setText(password);
    }

    @Test
    public void knownLoginOpensMainScreenAndStoresCredentials() throws Exception {
        LoginActivity login = loginFromStart();
        type(login, "dealer1", "Appraise2024");
        // The backend accepts this pair. Login then starts the main screen, finishes itself and
        // keeps both values, which the splash check below and biometric login rely on.
        login.logInClicked(null);
        Intent next = Host.nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("dealer1", Host.preferences().getSavedUsername());
        assertEquals("Appraise2024", Host.preferences().getSavedPassword());
        // The device now counts as logged in: the next start goes home.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), Host.nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = loginFromStart();
        type(login, "dealer1", "wrong");
        login.logInClicked(null);
        // The error comes back asynchronously, so the test waits for any text before checking that
        // the server's message is shown word for word, the spinner is hidden and nothing was
        // saved.
        Host.await(() -> login.binding.txtError.getText().length() > 0);
        assertEquals("Invalid username or password.", login.binding.txtError.getText().toString());
        assertEquals(View.GONE, login.binding.progressBar.getVisibility());
        assertNull(Host.preferences().getSavedUsername());
    }

    @Test
    public void forgotPasswordChecksLengthThenAsksTheServer() throws Exception {
        LoginActivity login = loginFromStart();
        // A three-character username is rejected without the server: the error is asserted right
        // after the click, with no wait.
        type(login, "abc", "");
        login.forgotPasswordClicked(null);
        assertEquals("Invalid username", login.binding.txtError.getText().toString());
        // A known user gets a message that a reset mail was sent, and an unknown one gets the
        // server's message naming that user.
        type(login, "dealer1", "");
        login.forgotPasswordClicked(null);
        Host.await(() -> login.binding.txtError.getText().toString().contains("reset mail"));
        type(login, "nobody", "");
        login.forgotPasswordClicked(null);
        Host.await(() -> login.binding.txtError.getText().toString().equals("No account was found for nobody."));
    }

    @Test
    public void answersWithoutResultOrUnreadableShowNothing() throws Exception {
        LoginActivity login = loginFromStart();
        // The rule's backend is stopped so that the single answer served below is the one the
        // screen gets.
        backend.stop();
        // A JSON object without result, and text that is not JSON at all, both count as neither
        // success nor error: the spinner goes away, the error text stays empty and no screen
        // opens.
        for (String answer : new String[] {"{\"message\":\"ignored\"}", "not json"}) {
            HttpServer server = Host.serve(200, answer);
            try {
                type(login, "dealer1", "x");
                login.logInClicked(null);
                Host.await(() -> login.binding.progressBar.getVisibility() == View.GONE);
                assertEquals("", login.binding.txtError.getText().toString());
                assertNull(shadowOf(login).getNextStartedActivity());
            } finally {
                // A stop delay of zero frees the server at once, before the next pass of the loop
                // serves another answer.
                server.stop(0);
            }
        }
    }

    @Test
    public void passwordTravelsInThePostBodyNotTheUrl() throws Exception {
        LoginActivity login = loginFromStart();
        backend.stop();
        // A refusal that carries a message shows the test when the request has finished, and only
        // then is the captured request inspected.
        HttpServer server = Host.serve(200, "{\"result\":false,\"message\":\"Refused\"}");
        try {
            type(login, "dealer1", "Appraise2024");
            login.logInClicked(null);
            Host.await(() -> login.binding.txtError.getText().toString().equals("Refused"));
            // The captured request text doubles as the failure message, so a failing run prints
            // what was sent.
            assertTrue(Host.lastRequest, Host.lastRequest.startsWith("POST "));
            assertFalse(Host.lastRequest, Host.lastRequest.contains("Appraise2024"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void answersToRepeatedTapsAfterLeavingReachNoScreen() {
        Host.withoutRxErrors(() -> {
            ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
            type(screen.get(), "dealer1", "Appraise2024");
            // Two taps on each button start overlapping requests. The screen is then destroyed and
            // time is advanced, so the answers arrive with no screen left to update.
            screen.get().logInClicked(null);
            screen.get().logInClicked(null);
            screen.get().forgotPasswordClicked(null);
            screen.get().forgotPasswordClicked(null);
            screen.pause().stop().destroy();
            Host.pass(1500);
        });
    }

    @Test
    public void biometricButtonNeedsBiometricsAndSavedCredentials() throws Exception {
        LoginActivity login = loginFromStart();
        // A device with no saved credentials keeps the biometric button hidden.
        assertEquals(View.GONE, login.binding.btnBiometric.getVisibility());

        Host.preferences().setSavedCredentials("dealer1", "Appraise2024");
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, login.binding.btnBiometric.getVisibility());

        Context app = RuntimeEnvironment.getApplication();
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(false);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.GONE, login.binding.btnBiometric.getVisibility());
    }

    @Test
    public void biometricSuccessLogsInWithSavedCredentials() throws Exception {
        loginFromStart();
        Host.preferences().setSavedCredentials("dealer1", "Appraise2024");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The click raises a system prompt, which is awaited and then passed. Success logs in with
        // the saved pair and opens the main screen, with nothing typed.
        login.biometricLoginClicked(login.binding.btnBiometric);
        Host.await(ShadowBiometricPrompt::getCurrentPrompt);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertEquals(MainActivity.class.getName(), Host.nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void offersComeFromExtrasOrLinkAndOpenAccountPages() throws Exception {
        LoginActivity login = loginFromStart();
        // Reached through the splash, all three offer views are shown. The trial URL ends with
        // caller=login, and the sign-up URL carries action=signup.
        assertEquals(View.VISIBLE, login.binding.activateFreeTrial.getVisibility());
        assertEquals(View.VISIBLE, login.binding.btnSignUpNow.getVisibility());
        assertEquals(View.VISIBLE, login.binding.txtNotExistingCustomer.getVisibility());
        login.activateFreeTrialClicked(null);
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url_extra").startsWith("http://localhost:8080/waviswrk/account.jsp?action=trial&"));
        assertTrue(page.getStringExtra("url_extra").endsWith("&caller=login"));
        login.signUpNowClicked(null);
        assertTrue(shadowOf(login).getNextStartedActivity().getStringExtra("url_extra").contains("action=signup&"));

        // Built with no extras and no link, the screen hides the trial button and the
        // not-a-customer text.
        LoginActivity plain = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.GONE, plain.binding.activateFreeTrial.getVisibility());
        assertEquals(View.GONE, plain.binding.txtNotExistingCustomer.getVisibility());

        // The lalogin link with offerSignup=true shows sign-up and the not-a-customer text, but
        // not the trial button.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("lalogin://bratavia?offerSignup=true"));
        LoginActivity linked = Robolectric.buildActivity(LoginActivity.class, link).setup().get();
        assertEquals(View.VISIBLE, linked.binding.btnSignUpNow.getVisibility());
        assertEquals(View.GONE, linked.binding.activateFreeTrial.getVisibility());
        assertEquals(View.VISIBLE, linked.binding.txtNotExistingCustomer.getVisibility());
    }

    @Test
    public void contactLinksStartOutsideApps() throws Exception {
        LoginActivity login = loginFromStart();
        // Each contact button starts an app outside this one through an implicit intent: a view of
        // the web page, a SENDTO with the address as the first EXTRA_EMAIL entry, and a dial of
        // the tel: number.
        login.learnMoreClicked(null);
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://product-home.example", web.getDataString());
        login.emailUsClicked(null);
        Intent mail = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("support@vehicletool.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        login.callUsClicked(null);
        Intent call = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+15555550100", call.getDataString());
    }
}
