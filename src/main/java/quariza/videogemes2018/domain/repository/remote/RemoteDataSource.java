/*
 * Adapts the three backend requests of RequestorClient (configuration of an app, videos of a
 * category, an action on a video) to the app's DataSource callbacks. Each Retrofit success is
 * passed on through onSuccess, and each Retrofit failure is turned into a NetworkError by
 * getNetworkError. One instance is created on the first getInstance call and reused after that. It
 * holds no per-request state, so the calls may come in any order.
 */
package quariza.videogemes2018.domain.repository.remote;

import android.support.annotation.NonNull;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

import quariza.videogemes2018.domain.model.Configuration;
import quariza.videogemes2018.domain.model.Video;
import quariza.videogemes2018.domain.repository.DataSource;
import quariza.videogemes2018.domain.repository.remote.requestor.RequestorClient;

/**
 * Backend requests through Retrofit. Failures reach the callback as a {@link NetworkError}.
 */
public class RemoteDataSource implements DataSource {

    // region Variable Definitions

    private static RemoteDataSource INSTANCE = null;

    // endregion

    // region Constructor

    // Prevent direct instantiation.
    private RemoteDataSource() {
    }

    // endregion

    // region Public Methods

    public static RemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RemoteDataSource();
        }
        return INSTANCE;
    }

    public void getConfiguration(@NonNull String app, @NonNull final Callback<Configuration, NetworkError> callback) {
        RequestorClient.getRequestorClient().getConfiguration(app, new retrofit.Callback<Configuration>() {
            @Override
            public void success(Configuration configuration, Response response) {
                callback.onSuccess(configuration);
            }

            @Override
            public void failure(RetrofitError error) {
                callback.onError(getNetworkError(error));
            }
        });
    }

    public void getVideoList(@NonNull String category, @NonNull final Callback<List<Video>, NetworkError> callback) {
        RequestorClient.getRequestorClient().getVideos(category, new retrofit.Callback<List<Video>>() {
            @Override
            public void success(List<Video> videos, Response response) {
                // A call that succeeds but returns a null or empty body is reported as NO_VIDEOS,
                // so onSuccess here only ever receives a non-empty list.
                if (videos == null || videos.isEmpty()) {
                    callback.onError(NetworkError.NO_VIDEOS);
                } else {
                    callback.onSuccess(videos);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                callback.onError(getNetworkError(error));
            }
        });
    }

    public void updateVideo(@NonNull String videoId, @NonNull String action, @NonNull final Callback<Response, NetworkError> callback) {
        RequestorClient.getRequestorClient().updateVideo(videoId, action, new retrofit.Callback<Response>() {
            @Override
            public void success(Response result, Response response) {
                // Both parameters are Retrofit Response objects, and the body one is handed on
                // unparsed.
                callback.onSuccess(result);
            }

            @Override
            public void failure(RetrofitError error) {
                callback.onError(getNetworkError(error));
            }
        });
    }

    // endregion

    // region Helper Methods

    private NetworkError getNetworkError(RetrofitError error) {
        // Only the NETWORK kind, an I/O failure such as no connection or a timeout, becomes
        // NO_CONNECTION. HTTP error statuses, conversion failures and unexpected errors all become
        // GENERIC.
        return error.getKind() == RetrofitError.Kind.NETWORK ? NetworkError.NO_CONNECTION : NetworkError.GENERIC;
    }

    // endregion
}
