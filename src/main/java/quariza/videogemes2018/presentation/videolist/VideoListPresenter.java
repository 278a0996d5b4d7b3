/*
 * Drives the video list screen by chaining two use cases through the handler: a configuration
 * request keyed by the app number, then a video list request keyed by the app category. The list
 * request is only issued from inside a configuration callback, so whatever configuration it gets
 * (fetched or default) travels with it to the view. The constructor registers itself with the
 * view, so presenter and view hold each other from the start. Once the list arrives, the view is
 * updated and then asked for a banner ad and the privacy policy dialog; a failed list request
 * shows the error UI instead.
 */
package quariza.videogemes2018.presentation.videolist;

import android.support.annotation.NonNull;

import com.google.gson.internal.$Gson$Preconditions;

import quariza.videogemes2018.domain.model.Configuration;
import quariza.videogemes2018.domain.repository.DataSource;
import quariza.videogemes2018.domain.usecases.GetConfiguration;
import quariza.videogemes2018.domain.usecases.GetVideoList;
import quariza.videogemes2018.util.usecase.UseCase;
import quariza.videogemes2018.util.usecase.UseCaseHandler;

/**
 * Listens to user actions from the list view, and updates the UI
 * accordingly.
 */
public class VideoListPresenter implements VideoListContract.Presenter {

    private final UseCaseHandler mUseCaseHandler;
    private final VideoListContract.View mVideoListView;
    private final GetConfiguration mGetConfiguration;
    private final GetVideoList mGetVideoList;
    private final String mAppNumber;
    private final String mAppCategory;

    public VideoListPresenter(@NonNull UseCaseHandler useCaseHandler,
                              @NonNull VideoListContract.View videoListView,
                              @NonNull GetConfiguration getConfiguration,
                              @NonNull GetVideoList getVideoList,
                              @NonNull String appNumber,
                              @NonNull String appCategory) {
        // Each dependency is checked here, so a null argument fails at construction rather than
        // later inside a callback.
        mUseCaseHandler = $Gson$Preconditions.checkNotNull(useCaseHandler);
        mVideoListView = $Gson$Preconditions.checkNotNull(videoListView);
        mGetConfiguration = $Gson$Preconditions.checkNotNull(getConfiguration);
        mGetVideoList = $Gson$Preconditions.checkNotNull(getVideoList);
        mAppNumber = $Gson$Preconditions.checkNotNull(appNumber);
        mAppCategory = $Gson$Preconditions.checkNotNull(appCategory);

        // The view receives its presenter before start() can be called on it, since start() is
        // reached through that reference.
        mVideoListView.setPresenter(this);
    }

    @Override
    public void start() {
        // The interstitial ad request below is made right after the configuration request is
        // handed to the handler, not after the list finishes.
        getConfiguration();
        mVideoListView.loadInterstitialAd();
    }

    @Override
    public void getConfiguration() {
        mUseCaseHandler.execute(mGetConfiguration, new GetConfiguration.RequestValues(mAppNumber),
            new UseCase.UseCaseCallback<GetConfiguration.ResponseValue>() {
                @Override
                public void onSuccess(GetConfiguration.ResponseValue response) {
                    getVideoList(response.getConfiguration());
                }

                // A configuration error never blocks the list: the error value is dropped and the
                // list request still goes out with a default Configuration.
                @Override
                public void onError(DataSource.NetworkError error) {
                    // Fall back to a default configuration
                    getVideoList(new Configuration());
                }
            });
    }

    @Override
    public void getVideoList(final Configuration configuration) {
        // The configuration is final so the anonymous callback can capture it and pass it on
        // unchanged to the view on either outcome.
        mUseCaseHandler.execute(mGetVideoList, new GetVideoList.RequestValues(mAppCategory),
            new UseCase.UseCaseCallback<GetVideoList.ResponseValue>() {
                @Override
                public void onSuccess(GetVideoList.ResponseValue response) {
                    mVideoListView.updateViewInformation(configuration, response.getVideos());
                    mVideoListView.loadBannerAd();
                    mVideoListView.showPrivacyPolicyDialog();
                }

                @Override
                public void onError(DataSource.NetworkError error) {
                    // The configuration is still handed over on failure, so the error screen can
                    // use the same settings as a successful load.
                    mVideoListView.showErrorUi(configuration);
                }
            });
    }
}
