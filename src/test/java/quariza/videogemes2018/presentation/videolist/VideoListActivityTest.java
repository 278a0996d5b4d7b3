/*
 * Drives VideoListActivity against the local backend that AppTestCase starts. It covers privacy
 * consent before the list, the list's rows and thumbnails, the policy link, a failed load and its
 * retry, taps on rows, the rate dialog after returns from the player, and back-press timing. The
 * helpers poll the main looper until views appear. launchUntilList handles both a first launch and
 * a relaunch after consent has been stored in the same test.
 */
package quariza.videogemes2018.presentation.videolist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import quariza.videogemes2018.AppPreferences;
import quariza.videogemes2018.AppTestCase;
import quariza.videogemes2018.R;
import quariza.videogemes2018.domain.model.Video;
import quariza.videogemes2018.presentation.videoplayer.VideoPlayerActivity;
import quariza.videogemes2018.util.widget.PrivacyPolicyDialog;
import quariza.videogemes2018.util.widget.RateUsDialog;

// Tall enough for all four rows.
@Config(qualifiers = "h1400dp")
public class VideoListActivityTest extends AppTestCase {

    private final Application app = RuntimeEnvironment.getApplication();
    private VideoListActivity activity;
    private RecyclerView list;

    private void launch() {
        activity = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        list = activity.findViewById(R.id.recycler_video_list);
    }

    private Dialog privacyDialog() {
        // The check is for a PrivacyPolicyDialog specifically, because getLatestDialog may still
        // hold an earlier dialog of another type.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PrivacyPolicyDialog);
        return ShadowDialog.getLatestDialog();
    }

    private void waitForRows(int rows) {
        // The row count must match exactly. If the list shows a different number, the wait ends in
        // waitUntil's 10-second timeout.
        waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == rows);
    }

    private void agreeUntilList(Dialog privacyDialog, int rows) {
        privacyDialog.findViewById(R.id.button_agree).performClick();
        waitForRows(rows);
    }

    // Once consent is stored, the list shows without the dialog.
    private void launchUntilList() {
        // This is read before launching: in dialogAfterThreeReturns the first launch needs the
        // consent dialog, but later launches find consent stored and show the four rows directly.
        boolean consentStored = AppPreferences.getInstance(app).getCookiesSeen();
        launch();
        if (consentStored) {
            waitForRows(4);
        } else {
            agreeUntilList(privacyDialog(), 4);
        }
    }

    private VideoListFragment fragment() {
        // The list fragment lives in R.id.contentFrame, and the tests reach its package-visible
        // members through it.
        return (VideoListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    private String title(int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.text_video_title)).getText().toString();
    }

    private ImageView thumbnail(int row) {
        return list.getChildAt(row).findViewById(R.id.image_video_thumbnail);
    }

    private TextView snackbar(int id) {
        // The snackbar's views use the design library's ids and exist only once the snackbar is
        // shown, hence the wait.
        waitUntil(() -> activity.findViewById(id) != null);
        return activity.findViewById(id);
    }

    @Test
    public void listShowsAfterPrivacyConsentWithPromotionFirst() {
        launch();
        Dialog dialog = privacyDialog();
        // The toolbar stays hidden while the consent dialog is up and becomes visible only after
        // agreeing.
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());

        agreeUntilList(dialog, 4);
        assertTrue(AppPreferences.getInstance(app).getCookiesSeen());
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_banner).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.image_loading).getVisibility());
        // Row 0 is the promotion entry, placed ahead of the videos. The three videos are compared
        // as a set because their order is not fixed.
        assertEquals("More funny videos", title(0));
        assertEquals(new HashSet<>(Arrays.asList("Cat plays the piano", "Dog on a skateboard", "Goat yells at the farmer")),
                new HashSet<>(Arrays.asList(title(1), title(2), title(3))));

        // Videos get their "0.jpg" picture; the promotion's thumbnail is unknown, so it gets default_thumb.
        waitUntil(() -> thumbnail(0).getDrawable() != null && thumbnail(1).getDrawable() != null);
        // getCreatedFromResId identifies a drawable inflated from a resource. A downloaded picture
        // gives a different value, hence the assertNotEquals for the video row.
        assertEquals(R.drawable.default_thumb, shadowOf(thumbnail(0).getDrawable()).getCreatedFromResId());
        assertNotEquals(R.drawable.default_thumb, shadowOf(thumbnail(1).getDrawable()).getCreatedFromResId());

        // A failed splash reload shows the same list again, with the promotion entry still once.
        fragment().mLoadingAdListener.onAdFailedToLoad(0);
        // 4 is the promotion plus 3 videos. If the reload added the promotion again, the count
        // would be 5.
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void privacyViewMoreOpensThePolicy() {
        launch();
        // View more opens the privacy_policy_url string as an ACTION_VIEW intent without agreeing
        // first.
        privacyDialog().findViewById(R.id.button_view_more).performClick();

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(app.getString(R.string.privacy_policy_url), intent.getDataString());
    }

    @Test
    public void failedLoadsShowTryAgainWhichLoadsTheVideosWithTheDefaultConfiguration() throws Exception {
        // With this data folder the first load fails, and the snackbar shows the videos_alert
        // text.
        useBackendData(new File("src/test/data/empty"));
        launch();
        assertEquals(app.getString(R.string.videos_alert),
                snackbar(android.support.design.R.id.snackbar_text).getText().toString());

        // useBackendData stops the old server and starts a new one on the same port, so the retry
        // below reaches the full data.
        useBackendData(BACKEND_DATA);
        snackbar(android.support.design.R.id.snackbar_action).performClick();
        // The default configuration has no cross-promotion entry.
        agreeUntilList(privacyDialog(), 3);
    }

    @Test
    public void tapOpensThePlayerForVideosAndTheLinkForThePromotion() {
        launchUntilList();

        // Row 1 is a video. Clicking it starts VideoPlayerActivity with the video serialized by
        // Gson in the "video" extra, which is parsed back here.
        list.getChildAt(1).performClick();
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        Video video = new Gson().fromJson(player.getStringExtra("video"), Video.class);
        assertEquals(title(1), video.getVideoTitle());
        assertTrue(video.isVideo());

        list.getChildAt(0).performClick();
        Intent promotion = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, promotion.getAction());
        assertEquals("market://details?id=quariza.morefunnyvideos&referrer=utm_source%3Dvideo_list", promotion.getDataString());
    }

    // appiraterViews is 3 in the backend's data.
    private Dialog dialogAfterThreeReturns() {
        launchUntilList();
        // Clears the privacy dialog so that the null check below sees only dialogs raised by the
        // returns.
        ShadowDialog.reset();
        // Each call imitates coming back from the player with RESULT_OK. The first two returns
        // must raise no dialog, and the third must raise one.
        fragment().onActivityResult(200, Activity.RESULT_OK, null);
        fragment().onActivityResult(200, Activity.RESULT_OK, null);
        assertNull(ShadowDialog.getLatestDialog());
        fragment().onActivityResult(200, Activity.RESULT_OK, null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void thirdReturnFromAVideoAsksForARatingUntilRated() {
        Dialog dialog = dialogAfterThreeReturns();
        assertTrue(dialog instanceof RateUsDialog);
        // Not now closes the dialog and starts nothing. The next round, with a new activity, shows
        // the dialog again after three returns.
        dialog.findViewById(R.id.button_not_now).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());

        dialog = dialogAfterThreeReturns();
        // Rate stores rateDone and opens the store page. After that, three returns raise no dialog
        // at all.
        dialog.findViewById(R.id.button_rate).performClick();
        assertTrue(AppPreferences.getInstance(app).getRateDone());
        assertEquals("market://details?id=quariza.videogemes2018", shadowOf(app).getNextStartedActivity().getDataString());

        assertNull(dialogAfterThreeReturns());
    }

    @Test
    public void backShowsTheExitAdAndFinishesAfterIt() {
        launchUntilList();
        // Runs all pending main-looper work so that the back-press timing below starts from an
        // idle looper.
        shadowOf(Looper.getMainLooper()).idle();

        activity.onBackPressed();
        // The activity is still open 1100 ms after back and finishing by 1200 ms, so it finishes
        // after a delay that falls between those two points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithoutALoadedConfigurationFinishesAtOnce() throws Exception {
        useBackendData(new File("src/test/data/empty"));
        launch();
        // Waiting for the snackbar ensures the failed load has been handled before back is
        // pressed.
        snackbar(android.support.design.R.id.snackbar_text);

        activity.onBackPressed();
        // With no configuration loaded, back finishes at once, without the delay seen after a
        // loaded list.
        assertTrue(activity.isFinishing());
    }
}
