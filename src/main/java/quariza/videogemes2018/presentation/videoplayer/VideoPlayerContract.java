/*
 * Pairs the player view with its presenter: the view handles playback, sharing, error and
 * navigation, while the presenter only pushes the video and records actions on it.
 */
package quariza.videogemes2018.presentation.videoplayer;

import quariza.videogemes2018.domain.model.Video;
import quariza.videogemes2018.util.BasePresenter;
import quariza.videogemes2018.util.BaseView;

/**
 * This specifies the contract between the view and the presenter.
 */
public class VideoPlayerContract {

    interface View extends BaseView<Presenter> {

        void playVideo();

        void setVideo(Video currentVideo);

        void backPressed();

        void showErrorUi();

        void showGooglePlayApp();

        void shareVideo();

        void showVideoListUi();
    }

    interface Presenter extends BasePresenter {

        /**
         * The action is a plain string; the fragment passes the text of R.string.action_view after
         * cueing a video.
         */
        void updateVideo(String action);
    }
}
