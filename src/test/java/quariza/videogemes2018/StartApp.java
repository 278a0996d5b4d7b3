/*
 * Launches the list screen and waits for the first dialog. It prints the dialog's message and
 * agree-button text and taps agree. It then waits until the list is visible with at least one row,
 * and prints the toolbar title and each laid-out row's title. Nothing is asserted; the printed
 * lines record what the screen shows.
 */
package quariza.videogemes2018;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import quariza.videogemes2018.presentation.videolist.VideoListActivity;

/**
 * The README's start command: the launcher activity under Robolectric, the Android host here,
 * against the backend stand-in, printing what the screen shows as it settles.
 */
@Config(qualifiers = "h1400dp")
public class StartApp extends AppTestCase {

    @Test
    public void start() {
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        // waitUntil keeps running the main looper, so results posted from worker threads are
        // delivered while the test thread waits.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Dialog: " + ((TextView) dialog.findViewById(R.id.message)).getText());
        System.out.println("Tapping: " + ((TextView) dialog.findViewById(R.id.button_agree)).getText());
        dialog.findViewById(R.id.button_agree).performClick();

        RecyclerView list = activity.findViewById(R.id.recycler_video_list);
        waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() > 0);
        System.out.println("Toolbar: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // Only rows that are laid out are children of the RecyclerView, which is why the class
        // asks for a 1400dp-tall screen.
        for (int row = 0; row < list.getChildCount(); row++) {
            System.out.println("Row " + row + ": "
                    + ((TextView) list.getChildAt(row).findViewById(R.id.text_video_title)).getText());
        }
    }
}
