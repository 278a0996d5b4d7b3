/*
 * Sends an action for one video to VideoRepository and reports only whether the call succeeded.
 * RequestValues carries the video and action strings, both checked for null. On success the
 * Retrofit Response is discarded and an empty ResponseValue is passed on, while a NetworkError is
 * forwarded unchanged.
 */
package quariza.videogemes2018.domain.usecases;

import android.support.annotation.NonNull;

import com.google.gson.internal.$Gson$Preconditions;

import retrofit.client.Response;

import quariza.videogemes2018.domain.repository.DataSource;
import quariza.videogemes2018.domain.repository.VideoRepository;
import quariza.videogemes2018.util.usecase.UseCase;

public class UpdateVideo extends UseCase<UpdateVideo.RequestValues, UpdateVideo.ResponseValue> {

    private final VideoRepository mVideoRepository;

    public UpdateVideo(@NonNull VideoRepository videoRepository) {
        mVideoRepository = $Gson$Preconditions.checkNotNull(videoRepository);
    }

    @Override
    protected void executeUseCase(final RequestValues values) {
        String video = values.getVideo();
        String action = values.getAction();

        mVideoRepository.updateVideo(video, action, new DataSource.Callback<Response, DataSource.NetworkError>() {
            @Override
            public void onSuccess(Response response) {
                // The response body and status are not inspected; any onSuccess from the
                // repository counts as success.
                getUseCaseCallback().onSuccess(new ResponseValue());
            }

            @Override
            public void onError(DataSource.NetworkError networkError) {
                getUseCaseCallback().onError(networkError);
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {

        private final String mVideo;
        private final String mAction;

        /**
         * Both values are required; a null for either fails at construction.
         */
        public RequestValues(@NonNull String video, @NonNull String action) {
            mVideo = $Gson$Preconditions.checkNotNull(video);
            mAction = $Gson$Preconditions.checkNotNull(action);
        }

        public String getVideo() {
            return mVideo;
        }

        public String getAction() {
            return mAction;
        }
    }

    /**
     * Carries no data; its arrival alone tells the caller the update went through.
     */
    public static final class ResponseValue implements UseCase.ResponseValue {
    }
}
