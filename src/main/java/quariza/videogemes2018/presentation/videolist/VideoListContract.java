/*
 * Pairs the presenter and the view of the video list screen. The presenter loads the data, and the
 * view receives it and drives that screen's dialogs, ads and navigation.
 */
package quariza.videogemes2018.presentation.videolist;

import com.google.android.gms.ads.AdListener;

import java.util.List;

import quariza.videogemes2018.domain.model.Configuration;
import quariza.videogemes2018.domain.model.Video;
import quariza.videogemes2018.util.BasePresenter;
import quariza.videogemes2018.util.BaseView;

public class VideoListContract {

    interface Presenter extends BasePresenter {
        void getConfiguration();
        /**
         * Takes a Configuration, so the configuration has to be fetched first.
         */
        void getVideoList(Configuration configuration);
    }

    interface View extends BaseView<Presenter> {
        void onInformationLoaded();
        void updateFragmentView();
        void loadBannerAd();
        void loadInterstitialAd();
        void updateViewInformation(Configuration configuration, List<Video> videos);
        void hideLoadingImage();
        void showInterstitialAd(AdListener adListener);
        void showPrivacyPolicyDialog();
        void showPrivacyPolicy();
        void showRateDialog();
        void showRateAppUI();
        void showGooglePlayApp(Video video);
        void showVideoPlayerUi(Video video);
        void showVideoList();
        void showBannerAd();
        /**
         * Receives the configuration so that a retry from the error UI can call getVideoList with
         * it again.
         */
        void showErrorUi(Configuration configuration);
        void onBackPressed();
    }
}
