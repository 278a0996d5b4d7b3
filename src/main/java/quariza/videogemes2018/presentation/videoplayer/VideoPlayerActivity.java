/*
 * Hosts the video player screen: it reuses or creates the player fragment in the content frame,
 * then builds a presenter from a Video parsed out of the launching intent's JSON extra. Back and
 * toolbar home presses are both routed to the fragment, which decides between leaving fullscreen
 * and closing the screen.
 */
package quariza.videogemes2018.presentation.videoplayer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import com.google.gson.Gson;

import quariza.videogemes2018.R;
import quariza.videogemes2018.domain.model.Video;
import quariza.videogemes2018.util.BaseActivity;
import quariza.videogemes2018.util.Injection;

public class VideoPlayerActivity extends BaseActivity {

    VideoPlayerFragment mVideoPlayerFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player_activity);
        initializeToolbar();

        // After a configuration change the fragment manager restores the fragment itself, so it is
        // looked up first to avoid stacking a second one in the same frame.
        mVideoPlayerFragment = (VideoPlayerFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);

        if (mVideoPlayerFragment == null) {
            // Create the fragment
            mVideoPlayerFragment = VideoPlayerFragment.newInstance();
            addFragmentToActivity(getSupportFragmentManager(), mVideoPlayerFragment, R.id.contentFrame);
        }

        // Runs on every onCreate and rebinds the fragment, reused or not. A missing "video" extra
        // makes fromJson return null, which the presenter constructor rejects.
        // Create the presenter
        new VideoPlayerPresenter(
                Injection.provideUseCaseHandler(),
                mVideoPlayerFragment,
                Injection.provideUpdateVideo(getApplicationContext()),
                new Gson().fromJson(getIntent().getStringExtra("video"), Video.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button acts, but every item is reported as handled because true is
        // returned unconditionally.
        if (item.getItemId() == android.R.id.home) {
            mVideoPlayerFragment.backPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default finish never happens here; the fragment either exits
        // fullscreen or finishes the activity itself.
        mVideoPlayerFragment.backPressed();
    }
}
