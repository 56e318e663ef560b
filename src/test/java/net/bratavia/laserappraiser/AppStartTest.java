package net.bratavia.laserappraiser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import net.bratavia.laserappraiser.browser.BrowserActivity;
import net.bratavia.laserappraiser.login.LoginActivity;
import net.bratavia.laserappraiser.main.MainActivity;
import net.bratavia.laserappraiser.splash.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, from its Application to the screen the backend picks. Each screen reached is
 * printed, so this is also the way to start the app here.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public final Host.Backend backend = new Host.Backend();

    /**
     * Builds and sets up the splash, then waits through Host.nextStarted for the intent it fires.
     * Callers check that intent's component and extras.
     */
    private Intent start() {
        System.out.println("App: " + RuntimeEnvironment.getApplication().getClass().getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Screen: " + splash.getClass().getSimpleName());
        Intent next = Host.nextStarted(splash);
        System.out.println("Screen: " + next.getComponent().getShortClassName());
        // The splash is expected to finish once it has started the next screen.
        assertTrue(splash.isFinishing());
        return next;
    }

    @Test
    public void newDeviceGoesToLoginWithOffers() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Intent next = start();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("offer_trial", false));
        assertTrue(next.getBooleanExtra("offer_sign_up", false));
        assertTrue(Host.preferences().getDeviceId().endsWith("|null"));
    }

    @Test
    public void answersRouteTheStart() throws Exception {
        backend.stop();
        String[][] cases = {
            {"{\"goto\":\"home\",\"offerSignup\":true}", MainActivity.class.getName(), "sign_up"},
            {"{\"goto\":\"trial\"}", BrowserActivity.class.getName(), "action=trial"},
            {"{\"goto\":\"signup\"}", BrowserActivity.class.getName(), "action=signup"},
            {"{\"goto\":\"elsewhere\"}", MainActivity.class.getName(), null},
            {"not json", MainActivity.class.getName(), null},
        };
        // Each case is {response body, expected activity, what the intent must carry}. sign_up
        // means the boolean sign_up_extra is set. Any other non-null value is the query start that
        // url_extra must begin with. null means nothing extra is checked. Malformed JSON and an
        // unknown goto both fall back to the main screen.
        for (String[] c : cases) {
            HttpServer server = Host.serve(200, c[0]);
            try {
                Intent next = start();
                assertEquals(c[0], c[1], next.getComponent().getClassName());
                if ("sign_up".equals(c[2])) {
                    assertTrue(next.getBooleanExtra("sign_up_extra", false));
                } else if (c[2] != null) {
                    assertTrue(next.getStringExtra("url_extra"), next.getStringExtra("url_extra")
                            .startsWith("http://localhost:8080/waviswrk/account.jsp?" + c[2] + "&deviceId="));
                }
            } finally {
                // Stopping in finally frees port 8080 for the next case even when an assertion
                // fails.
                server.stop(0);
            }
        }
    }

    @Test
    public void unreachableBackendGoesToMainScreen() {
        // With nothing listening on the port, the splash still moves on, to the main screen.
        backend.stop();
        assertEquals(MainActivity.class.getName(), start().getComponent().getClassName());
    }
}
