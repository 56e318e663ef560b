package net.bratavia.laserappraiser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import backend.BackendServer;

import com.sun.net.httpserver.HttpServer;

import io.reactivex.plugins.RxJavaPlugins;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.bratavia.laserappraiser.shared.SharedPreferencesHelper;
import net.bratavia.laserappraiser.shared.UrlConfigEnum;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * What the device and the outside world do for a run under Robolectric: the backend stand-in on
 * this machine, the site setting pointing at it, time passing on the main thread, and the media
 * info of the beep.
 */
public final class Host {
    public static Path photoDir;
    /** The method and URI of the last request that {@link #serve} answered. */
    public static String lastRequest;

    private Host() {
    }

    /**
     * The backend stand-in on localhost:8080 for the length of a test, with the app's site setting
     * pointing at it.
     */
    public static class Backend extends ExternalResource {
        private BackendServer server;

        @Override
        protected void before() throws Exception {
            photoDir = Files.createTempDirectory("photos");
            server = new BackendServer(8080, Paths.get("stubs/backend/accounts.properties"), photoDir);
            preferences().setCurrentUrlConfig(UrlConfigEnum.CAMERON);
        }

        @Override
        protected void after() {
            stop();
        }

        public void stop() {
            server.stop();
        }
    }

    public static SharedPreferencesHelper preferences() {
        App app = (App) RuntimeEnvironment.getApplication();
        return new SharedPreferencesHelper(PreferenceManager.getDefaultSharedPreferences(app));
    }

    /** Gives the beep resource its media info, as a device's media framework would. */
    public static void beepPlayable() {
        App app = (App) RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, android.net.Uri.parse(
                "android.resource://" + app.getPackageName() + "/" + R.raw.beep)), new ShadowMediaPlayer.MediaInfo(150, 0));
    }

    /** A scripted backend on localhost:8080 that gives every request the same answer. */
    public static HttpServer serve(int status, String body) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
        server.createContext("/", exchange -> {
            lastRequest = exchange.getRequestMethod() + " " + exchange.getRequestURI();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        preferences().setCurrentUrlConfig(UrlConfigEnum.CAMERON);
        return server;
    }

    /** Runs the steps and fails on any error that reached RxJava's last-resort handler meanwhile. */
    public static void withoutRxErrors(Runnable steps) {
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            steps.run();
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        assertEquals(new ArrayList<Throwable>(), errors);
    }

    /** Lets time pass on the main thread until the value is there, for ten seconds at most. */
    public static <T> T await(Supplier<T> value) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("Timed out waiting");
    }

    /** Lets the given time pass on the main thread. */
    public static void pass(long millis) {
        long end = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() > end);
    }

    /** The next activity the given one starts, after time has passed. */
    public static Intent nextStarted(Activity activity) {
        return await(() -> shadowOf(activity).getNextStartedActivity());
    }

    /** Starts the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A launch(Intent intent) throws ClassNotFoundException {
        Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
