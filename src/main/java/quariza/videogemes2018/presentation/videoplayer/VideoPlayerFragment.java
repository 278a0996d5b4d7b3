/*
 * Shows one video in an embedded YouTube player fragment, with a title, share button and back
 * handling. The presenter's start() runs on the first resume and calls setVideo, while the YouTube
 * player initializes asynchronously and calls playVideo from its callback; playVideo only cues
 * once a video is set and the fragment is attached. Fullscreen state is shared between the
 * player's fullscreen listener, rotation handling and backPressed, which uses it to choose between
 * leaving fullscreen and finishing the activity. Without the YouTube app installed the player is
 * never initialized and an indefinite snackbar offers the store page instead.
 */
package quariza.videogemes2018.presentation.videoplayer;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.google.gson.internal.$Gson$Preconditions;

import quariza.videogemes2018.R;
import quariza.videogemes2018.domain.model.Video;

public class VideoPlayerFragment extends Fragment implements VideoPlayerContract.View {

    private CoordinatorLayout mCoordinatorView;
    private VideoPlayerContract.Presenter mPresenter;
    /**
     * Set by the player's fullscreen listener and cleared on rotation to portrait; backPressed
     * reads it to decide what back does.
     */
    private boolean mIsFullScreenVideo = false;
    /**
     * Keeps start() to the first onResume of this instance, so pausing and resuming does not push
     * the video again.
     */
    private boolean mIsFirstTime = true;
    /**
     * Assigned only in a non-restored initialization callback.
     */
    protected YouTubePlayer mPlayer;
    private TextView mVideoTitle;
    private Button mShareButton;
    private Video mCurrentVideo;

    public static VideoPlayerFragment newInstance() {
        return new VideoPlayerFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsFirstTime) {
            mPresenter.start();
            mIsFirstTime = false;
        }
    }

    @Override
    public void setPresenter(@NonNull VideoPlayerContract.Presenter presenter) {
        mPresenter = $Gson$Preconditions.checkNotNull(presenter);
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.video_player_fragment, container, false);

        // The player fragment is added through the activity's fragment manager into a frame inside
        // this fragment's inflated layout.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        YouTubePlayerSupportFragment youTubePlayerFragment = new YouTubePlayerSupportFragment();
        fragmentTransaction.add(R.id.frame_youtube_player, youTubePlayerFragment);
        fragmentTransaction.commit();

        mVideoTitle = root.findViewById(R.id.text_video_title);
        mCoordinatorView = root.findViewById(R.id.layout_coordinator);
        mShareButton = root.findViewById(R.id.button_share);
        mShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareVideo();
            }
        });

        // Without the YouTube app the player fragment stays uninitialized, so no player or
        // playVideo call ever follows.
        if (canInitializeYoutube()) {
            youTubePlayerFragment.initialize(getString(R.string.id_youtube_api_key), mOnInitializedListener);
        } else {
            showErrorUi();
        }

        return root;
    }

    @Override
    public void setVideo(Video currentVideo) {
        mCurrentVideo = currentVideo;
        mVideoTitle.setText(currentVideo.getVideoTitle());
    }

    @Override
    public void playVideo() {
        // The video comes from the presenter and the call comes from the player callback, so
        // either may be ready first; getString below also needs the fragment attached.
        if (mCurrentVideo != null && getActivity() != null && isAdded()) {
            String videoLink = mCurrentVideo.getVideoLink();
            // For a link ending in "watch?v=abc123", indexOf finds "?v=", adding its length 3
            // skips past it and the id "abc123" remains; without "?v=", indexOf gives -1 and the
            // substring starts at index 2.
            String videoId = videoLink.substring(videoLink.indexOf("?v=") + "?v=".length());
            mPlayer.cueVideo(videoId);
            // Each cue reports a view action for the current video to the presenter.
            mPresenter.updateVideo(getString(R.string.action_view));
        }
    }

    @Override
    public void backPressed() {
        // In fullscreen the first back only leaves fullscreen; the next back finishes the
        // activity.
        if (mIsFullScreenVideo) {
            mPlayer.setFullscreen(false);
            mIsFullScreenVideo = false;
        } else {
            showVideoListUi();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotating to portrait clears the flag directly, without going through the player's
        // listener.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mIsFullScreenVideo = false;
        }
    }

    YouTubePlayer.OnInitializedListener mOnInitializedListener = new YouTubePlayer.OnInitializedListener() {
        @Override
        public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
            // On a restored player, mPlayer is not reassigned and playVideo is not called.
            if (!wasRestored) {
                mPlayer = player;
                mPlayer.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                    @Override
                    public void onFullscreen(boolean isFullscreen) {
                        mIsFullScreenVideo = isFullscreen;
                    }
                });
                playVideo();
            }
        }

        @Override
        public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

        }
    };

    @Override
    public void showErrorUi() {
        // The snackbar stays until dismissed, and its action opens the YouTube listing in the Play
        // Store.
        Snackbar.make(mCoordinatorView, R.string.youtube_alert, Snackbar.LENGTH_INDEFINITE).setDuration(Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.youtube_alert_download,
                        new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                showGooglePlayApp();
                            }
                        })
                .setActionTextColor(getResources().getColor(R.color.snackbar_button))
                .show();
    }

    @Override
    public void shareVideo() {
        // Hands the text from getShareText to any app that accepts plain text via a system
        // chooser-less ACTION_SEND.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, getShareText());
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    @Override
    public void showGooglePlayApp() {
        Intent i = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.google.android.youtube"));
        startActivity(i);
    }

    @Override
    public void showVideoListUi() {
        // Closing the hosting activity is how this screen returns to the list.
        getActivity().finish();
    }

    private String getShareText() {
        // Builds "<app name> - <share url formatted with this package name>", a newline, then
        // "<video title> - <video link>"; mCurrentVideo must already be set.
        StringBuilder shareText = new StringBuilder("");
        shareText.append(getActivity().getString(R.string.app_name))
                .append(" - ")
                .append(getActivity().getString(R.string.share_url, getActivity().getPackageName()))
                .append("\n")
                .append(mCurrentVideo.getVideoTitle())
                .append(" - ")
                .append(mCurrentVideo.getVideoLink());

        return shareText.toString();
    }

    /**
     * Checks whether the YouTube app is installed.
     */
    private boolean canInitializeYoutube() {
        // getApplicationInfo throws NameNotFoundException when the package is not installed, which
        // is the only false case here.
        try {
            getActivity().getPackageManager().getApplicationInfo(
                    "com.google.android.youtube", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
