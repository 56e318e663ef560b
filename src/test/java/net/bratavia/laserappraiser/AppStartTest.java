package net.bratavia.laserappraiser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import backend.BackendServer;

import net.bratavia.laserappraiser.login.LoginActivity;
import net.bratavia.laserappraiser.main.MainActivity;
import net.bratavia.laserappraiser.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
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
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private Intent start() {
        System.out.println("App: " + RuntimeEnvironment.getApplication().getClass().getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Screen: " + splash.getClass().getSimpleName());
        Intent next = Host.nextStarted(splash);
        System.out.println("Screen: " + next.getComponent().getShortClassName());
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
    public void unreachableBackendGoesToMainScreen() {
        backend.stop();
        assertEquals(MainActivity.class.getName(), start().getComponent().getClassName());
    }
}
