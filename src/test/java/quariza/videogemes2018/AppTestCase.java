package quariza.videogemes2018;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Runs each test against the backend stand-in at api_url, on stubs/backend's data, with the app's
 * preferences new.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static final File BACKEND_DATA = new File("stubs/backend/data");

    protected BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        // Each test gets a new server: no connection may outlive it.
        System.setProperty("http.keepAlive", "false");
        AppPreferences.sInstance = null;
        useBackendData(BACKEND_DATA);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    protected void useBackendData(File data) throws IOException {
        if (backend != null) {
            backend.stop();
        }
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_url)).getPort();
        backend = new BackendServer(port, data);
    }

    /** Runs the main looper, with the network and Picasso's threads at work, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("Timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
