package quariza.videogemes2018.domain.repository;

import android.support.annotation.NonNull;

import com.google.gson.internal.$Gson$Preconditions;

import java.util.List;

import retrofit.client.Response;

import quariza.videogemes2018.domain.model.Video;
import quariza.videogemes2018.domain.repository.remote.RemoteDataSource;

public class VideoRepository implements DataSource {

    // region Variable Definitions

    private static VideoRepository INSTANCE = null;

    private final RemoteDataSource mRemoteDataSource;

    // endregion

    // region Constructor

    // Prevent direct instantiation.
    private VideoRepository(@NonNull RemoteDataSource dataSource) {
        mRemoteDataSource = $Gson$Preconditions.checkNotNull(dataSource);
    }

    // endregion

    // region Public Methods

    /**
     * Returns the single instance of this class, creating it if necessary.
     *
     * @param dataSource Backend service Data source
     * @return the {@link VideoRepository} instance
     */
    public static VideoRepository getInstance(RemoteDataSource dataSource) {
        if (INSTANCE == null) {
            INSTANCE = new VideoRepository(dataSource);
        }
        return INSTANCE;
    }

    /**
     * Used to force {@link #getInstance(RemoteDataSource)} to create a new instance next time it's called.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * Gets videos from server.
     *
     * @param category of videos to get from remote data source
     */
    public void getVideoList(@NonNull String category, @NonNull final Callback callback) {
        $Gson$Preconditions.checkNotNull(callback);

        // Load from server.
        mRemoteDataSource.getVideoList(category, new Callback<List<Video>, NetworkError>() {
            @Override
            public void onSuccess(List<Video> params) {
                callback.onSuccess(params);
            }

            @Override
            public void onError(NetworkError params) {
                callback.onError(params);
            }
        });
    }

    /**
     * Sends an action for a video to the server.
     */
    public void updateVideo(@NonNull String videoId, @NonNull String action, @NonNull final Callback callback) {
        $Gson$Preconditions.checkNotNull(callback);

        // Send to server.
        mRemoteDataSource.updateVideo(videoId, action, new Callback<Response, NetworkError>() {
            @Override
            public void onSuccess(Response params) {
                callback.onSuccess(params);
            }

            @Override
            public void onError(NetworkError params) {
                callback.onError(params);
            }
        });
    }

    // endregion
}
