/*
 * Checks app start-up and push handling under Robolectric. Start-up means the Application class
 * stores its context, Crashlytics is installed as the default uncaught-exception handler, and the
 * launcher intent names VideoListActivity. Push handling means opening notifications with two
 * different action ids. AppTestCase clears the AppPreferences singleton before each test, so the
 * rate-push flag starts unset.
 */
package quariza.videogemes2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.crashlytics.android.Crashlytics;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import quariza.videogemes2018.presentation.videolist.VideoListActivity;

public class AppTest extends AppTestCase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startSetsUpCrashReportingAndPushAndLaunchesTheList() {
        assertTrue(app instanceof FunnyVideosApplication);
        assertSame(app, FunnyVideosApplication.getContext());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof Crashlytics);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(VideoListActivity.class.getName(), launch.getComponent().getClassName());
    }

    @Test
    public void pushRateButtonOpensTheStoreAndTheNextLaunchCloses() {
        // Opening the "id0" action must start the Play Store page of this package as a new task
        // and store the rate-push flag.
        OneSignal.handleNotificationOpen(new OSNotificationOpenResult("id0"));

        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=quariza.videogemes2018", store.getDataString());
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(AppPreferences.getInstance(app).getRatePush());

        // With the flag set, the next list launch finishes at once and clears the flag, so the
        // effect happens only once.
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertFalse(AppPreferences.getInstance(app).getRatePush());
    }

    @Test
    public void otherPushActionsDoNothing() {
        // Any other action id, here "id1", starts nothing and leaves the flag unset.
        OneSignal.handleNotificationOpen(new OSNotificationOpenResult("id1"));

        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(AppPreferences.getInstance(app).getRatePush());
    }
}
