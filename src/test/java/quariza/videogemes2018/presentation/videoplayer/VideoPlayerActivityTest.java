/*
 * Tests VideoPlayerActivity, started with a video as JSON in the "video" extra, with and without
 * the YouTube package installed. It covers cueing the video, recording one "view" action on the
 * backend, the install snackbar, sharing, back and Up, and a rotation that leaves full screen.
 * launch waits for the fragment's player only when YouTube is installed; the test without it
 * checks the snackbar instead.
 */
package quariza.videogemes2018.presentation.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import quariza.videogemes2018.AppTestCase;
import quariza.videogemes2018.R;

public class VideoPlayerActivityTest extends AppTestCase {

    /**
     * The YouTube id after "?v=" in the link, cAtPiAnO001, is the id the player test expects to be
     * cued.
     */
    private static final String VIDEO = "{\"id\":\"v1\",\"title\":\"Cat plays the piano\","
            + "\"link\":\"https://www.youtube.com/watch?v=cAtPiAnO001\","
            + "\"thumbnail\":\"http://127.0.0.1:8089/vi/cAtPiAnO001/1.jpg\",\"isVideo\":true}";

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<VideoPlayerActivity> controller;
    private VideoPlayerActivity activity;
    private VideoPlayerFragment fragment;

    private void launch(boolean youtubeInstalled) {
        if (youtubeInstalled) {
            // The tests rely on this PackageInfo, registered with Robolectric's package manager
            // under the YouTube package name, to make the app treat YouTube as installed.
            PackageInfo youtube = new PackageInfo();
            youtube.packageName = "com.google.android.youtube";
            shadowOf(app.getPackageManager()).installPackage(youtube);
        }
        Intent intent = new Intent(app, VideoPlayerActivity.class).putExtra("video", VIDEO);
        controller = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        activity = controller.get();
        fragment = (VideoPlayerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (youtubeInstalled) {
            waitUntil(() -> fragment.mPlayer != null);
        }
    }

    @Test
    public void playerCuesTheVideoAndRecordsTheView() {
        launch(true);

        assertEquals("Cat plays the piano", ((TextView) activity.findViewById(R.id.text_video_title)).getText().toString());
        assertEquals("cAtPiAnO001", fragment.mPlayer.getCuedVideoId());
        // The view reaches the backend as a POST and is counted there. The wait polls that counter
        // until it reads exactly one.
        waitUntil(() -> backend.getActionCount("v1", "view") == 1);
    }

    @Test
    public void withoutTheYoutubeAppASnackbarOffersIt() {
        launch(false);
        waitUntil(() -> activity.findViewById(android.support.design.R.id.snackbar_text) != null);
        assertEquals(app.getString(R.string.youtube_alert),
                ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());

        // The snackbar action opens the YouTube app's store page.
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertEquals("market://details?id=com.google.android.youtube",
                shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareSendsTheAppAndTheVideo() {
        launch(true);
        activity.findViewById(R.id.button_share).performClick();

        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // EXTRA_TEXT has two lines: the app name with its Play Store web link, then the video
        // title with its link.
        assertEquals("Funny Videos - https://play.google.com/store/apps/details?id=quariza.videogemes2018\n"
                        + "Cat plays the piano - https://www.youtube.com/watch?v=cAtPiAnO001",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backLeavesFullScreenFirstThenFinishes() {
        launch(true);
        // Full screen is set on the player directly. The first back only leaves full screen, and
        // the second back finishes the activity.
        fragment.mPlayer.setFullscreen(true);

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void upFinishes() {
        launch(true);

        // Clicking android.R.id.home imitates the toolbar's Up button.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void turningToPortraitClearsFullScreen() {
        launch(true);
        fragment.mPlayer.setFullscreen(true);
        // Each new configuration is copied from the previous one, so only the orientation differs
        // between the two changes.
        Configuration landscape = new Configuration(app.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        Configuration portrait = new Configuration(landscape);
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(portrait);

        // A single back now finishes the activity, which shows that turning to portrait already
        // cleared full screen. In backLeavesFullScreenFirstThenFinishes, the first back does not
        // finish it.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
