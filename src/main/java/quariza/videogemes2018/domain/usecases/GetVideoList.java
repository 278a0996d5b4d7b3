/*
 * Fetches the videos of one category and reports them through the use case callback. The category
 * comes from RequestValues and VideoRepository answers through a DataSource.Callback. A success is
 * wrapped in a ResponseValue, while a NetworkError is forwarded unchanged.
 */
package quariza.videogemes2018.domain.usecases;

import android.support.annotation.NonNull;

import com.google.gson.internal.$Gson$Preconditions;

import java.util.List;

import quariza.videogemes2018.domain.model.Video;
import quariza.videogemes2018.domain.repository.DataSource;
import quariza.videogemes2018.domain.repository.VideoRepository;
import quariza.videogemes2018.util.usecase.UseCase;

public class GetVideoList extends UseCase<GetVideoList.RequestValues, GetVideoList.ResponseValue> {

    private final VideoRepository mVideoRepository;

    public GetVideoList(@NonNull VideoRepository videoRepository) {
        mVideoRepository = $Gson$Preconditions.checkNotNull(videoRepository);
    }

    @Override
    protected void executeUseCase(final RequestValues values) {
        String category = values.getCategory();

        // Nothing is returned here; the result reaches the caller only through getUseCaseCallback
        // once the repository calls back.
        mVideoRepository.getVideoList(category, new DataSource.Callback<List<Video>, DataSource.NetworkError>() {
            @Override
            public void onSuccess(List<Video> videos) {
                ResponseValue responseValue = new ResponseValue(videos);
                getUseCaseCallback().onSuccess(responseValue);
            }

            @Override
            public void onError(DataSource.NetworkError networkError) {
                getUseCaseCallback().onError(networkError);
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {

        private final String mCategory;

        public RequestValues(@NonNull String category) {
            // A null category is rejected when the request is built, not later when the repository
            // is called.
            mCategory = $Gson$Preconditions.checkNotNull(category);
        }

        public String getCategory() {
            return mCategory;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {

        private List<Video> mVideos;

        public ResponseValue(@NonNull List<Video> videos) {
            // The list reference given by the repository is kept as is, and a null list fails here
            // inside onSuccess instead of reaching the callback.
            mVideos = $Gson$Preconditions.checkNotNull(videos);
        }

        public List<Video> getVideos() {
            return mVideos;
        }
    }
}
