/*
 * Hosts the video list screen. When a stored rate-push flag is set, it finishes at once. Otherwise
 * it shows the toolbar, places a VideoListFragment in the content frame and builds a
 * VideoListPresenter around it with the configuration and video list use cases and the app number
 * and category strings.
 */
package quariza.videogemes2018.presentation.videolist;

import android.os.Bundle;
import android.support.annotation.Nullable;

import quariza.videogemes2018.AppPreferences;
import quariza.videogemes2018.R;
import quariza.videogemes2018.util.BaseActivity;
import quariza.videogemes2018.util.Injection;

public class VideoListActivity extends BaseActivity {

    VideoListFragment mVideoListFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_list_activity);

        // The flag is cleared before finishing, so only one launch is closed this way.
        if (AppPreferences.getInstance(this).getRatePush()) {
            AppPreferences.getInstance(this).setRatePush(false);
            finish();
        } else {
            // Set up the toolbar.
            initializeToolbar();

            // load the video list fragment to the container
            mVideoListFragment =
                    (VideoListFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
            // A fragment restored by the fragment manager is reused; a new one is added only when
            // the frame is empty.
            if (mVideoListFragment == null) {
                mVideoListFragment = VideoListFragment.newInstance();
                addFragmentToActivity(getSupportFragmentManager(),
                        mVideoListFragment, R.id.contentFrame);
            }

            // Create the presenter
            new VideoListPresenter(
                    Injection.provideUseCaseHandler(),
                    mVideoListFragment,
                    Injection.provideGetConfiguration(getApplicationContext()),
                    Injection.provideGetVideoList(getApplicationContext()),
                    getString(R.string.api_app_number),
                    getString(R.string.api_category)
            );
        }
    }

    @Override
    public void onBackPressed() {
        // The field stays null on the rate-push path, so back then falls through to the default
        // behaviour.
        if (mVideoListFragment != null) {
            mVideoListFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
