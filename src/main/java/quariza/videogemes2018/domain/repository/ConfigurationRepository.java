package quariza.videogemes2018.domain.repository;

import android.support.annotation.NonNull;

import com.google.gson.internal.$Gson$Preconditions;

import quariza.videogemes2018.domain.model.Configuration;
import quariza.videogemes2018.domain.repository.remote.RemoteDataSource;

public class ConfigurationRepository implements DataSource {

    // region Variable Definitions

    private static ConfigurationRepository INSTANCE = null;

    private final RemoteDataSource mRemoteDataSource;

    // endregion

    // region Constructor

    // Prevent direct instantiation
    private ConfigurationRepository(@NonNull RemoteDataSource dataSource) {
        mRemoteDataSource = $Gson$Preconditions.checkNotNull(dataSource);
    }

    // endregion

    // region Public Methods

    /**
     * Returns the single instance of this class, creating it if necessary.
     *
     * @param dataSource Backend service Data source
     * @return the {@link ConfigurationRepository} instance
     */
    public static ConfigurationRepository getInstance(RemoteDataSource dataSource) {
        if (INSTANCE == null) {
            INSTANCE = new ConfigurationRepository(dataSource);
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
     * Gets configuration from server and forwards the result to the callback.
     */
    public void getConfiguration(@NonNull String app, @NonNull final Callback callback) {
        $Gson$Preconditions.checkNotNull(callback);

        // Load from server.
        mRemoteDataSource.getConfiguration(app, new Callback<Configuration, NetworkError>() {
            @Override
            public void onSuccess(Configuration params) {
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
