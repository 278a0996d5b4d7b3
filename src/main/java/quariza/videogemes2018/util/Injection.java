/*
 * Builds the app's use cases and their dependencies in one place with static factory methods. Each
 * use-case method asks a repository method for its repository and wraps it in a new use case. Both
 * repository methods get their repository through getInstance with the same
 * RemoteDataSource.getInstance(), so every use case here reads from that remote source.
 */
package quariza.videogemes2018.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.internal.$Gson$Preconditions;

import quariza.videogemes2018.domain.repository.ConfigurationRepository;
import quariza.videogemes2018.domain.repository.VideoRepository;
import quariza.videogemes2018.domain.repository.remote.RemoteDataSource;
import quariza.videogemes2018.domain.usecases.GetConfiguration;
import quariza.videogemes2018.domain.usecases.GetVideoList;
import quariza.videogemes2018.domain.usecases.UpdateVideo;
import quariza.videogemes2018.util.usecase.UseCaseHandler;

public class Injection {

    public static UseCaseHandler provideUseCaseHandler() {
        return UseCaseHandler.getInstance();
    }

    public static ConfigurationRepository provideConfigurationRepository(@NonNull Context context) {
        // A null context throws a NullPointerException here, before any repository is fetched.
        $Gson$Preconditions.checkNotNull(context);
        return ConfigurationRepository.getInstance(RemoteDataSource.getInstance());
    }

    public static VideoRepository provideVideoRepository(@NonNull Context context) {
        $Gson$Preconditions.checkNotNull(context);
        return VideoRepository.getInstance(RemoteDataSource.getInstance());
    }

    /**
     * Each call builds a new GetConfiguration, but its repository comes from getInstance.
     */
    public static GetConfiguration provideGetConfiguration(Context context) {
        return new GetConfiguration(provideConfigurationRepository(context));
    }

    public static GetVideoList provideGetVideoList(Context context) {
        return new GetVideoList(provideVideoRepository(context));
    }

    /**
     * UpdateVideo and GetVideoList both come through provideVideoRepository, so they work on
     * whatever repository it returns.
     */
    public static UpdateVideo provideUpdateVideo(Context context) {
        return new UpdateVideo(provideVideoRepository(context));
    }
}
