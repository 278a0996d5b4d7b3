/*
 * Holds the one video chosen for the player screen and connects it to the view. start() pushes
 * that video to the view, and updateVideo sends the video's id plus an action string through the
 * use case handler. The constructor registers itself with the view, so the view can call back into
 * it. Both outcomes of the update are ignored, so a failed update changes nothing on screen.
 */
package quariza.videogemes2018.presentation.videoplayer;

import android.support.annotation.NonNull;

import com.google.gson.internal.$Gson$Preconditions;

import quariza.videogemes2018.domain.model.Video;
import quariza.videogemes2018.domain.repository.DataSource;
import quariza.videogemes2018.domain.usecases.UpdateVideo;
import quariza.videogemes2018.util.usecase.UseCase;
import quariza.videogemes2018.util.usecase.UseCaseHandler;

/**
 * Listens to user actions from the VideoPlayer ({@link VideoPlayerFragment}), and updates the UI
 * accordingly.
 */
public class VideoPlayerPresenter implements VideoPlayerContract.Presenter {

    private final UseCaseHandler mUseCaseHandler;
    private final VideoPlayerContract.View mVideoPlayerView;
    private final UpdateVideo mUpdateVideo;
    private final Video mCurrentVideo;

    public VideoPlayerPresenter(@NonNull UseCaseHandler useCaseHandler,
                                @NonNull VideoPlayerContract.View videoPlayerView,
                                @NonNull UpdateVideo updateVideo,
                                @NonNull Video currentVideo) {
        mUseCaseHandler = $Gson$Preconditions.checkNotNull(useCaseHandler);
        mVideoPlayerView = $Gson$Preconditions.checkNotNull(videoPlayerView);
        mUpdateVideo = $Gson$Preconditions.checkNotNull(updateVideo);
        // A null video fails here, which is what happens when the launching intent carries no
        // parseable video extra.
        mCurrentVideo = $Gson$Preconditions.checkNotNull(currentVideo);

        // Registration must precede the view's first resume, where it calls start().
        mVideoPlayerView.setPresenter(this);
    }

    @Override
    public void start() {
        // The title is shown from this call; playback itself waits for the view's player to
        // initialize.
        mVideoPlayerView.setVideo(mCurrentVideo);
    }

    @Override
    public void updateVideo(String action) {
        // The same video id is sent with whatever action the view passes; neither success nor
        // error triggers any view update.
        mUseCaseHandler.execute(mUpdateVideo, new UpdateVideo.RequestValues(mCurrentVideo.getId(), action),
                new UseCase.UseCaseCallback<UpdateVideo.ResponseValue>() {
                    @Override
                    public void onSuccess(UpdateVideo.ResponseValue response) {

                    }

                    @Override
                    public void onError(DataSource.NetworkError error) {

                    }
                });
    }
}
