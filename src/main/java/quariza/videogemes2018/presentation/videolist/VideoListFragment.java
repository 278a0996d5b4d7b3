/*
 * Shows the video list screen and runs its consent, ad and rating flow. The presenter starts on
 * the first onResume. updateViewInformation stores the data, showPrivacyPolicyDialog waits for
 * consent, and onInformationLoaded shows a splash interstitial or goes straight to
 * updateFragmentView. The splash, post-video and exit flows share one InterstitialAd, each
 * swapping in its own listener through showInterstitialAd. Returns from the player are counted to
 * offer a rate dialog or an interstitial.
 */
package quariza.videogemes2018.presentation.videolist;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Preconditions;

import java.util.Collections;
import java.util.List;

import quariza.videogemes2018.AppPreferences;
import quariza.videogemes2018.R;
import quariza.videogemes2018.domain.model.Configuration;
import quariza.videogemes2018.domain.model.Video;
import quariza.videogemes2018.presentation.videoplayer.VideoPlayerActivity;
import quariza.videogemes2018.util.BaseActivity;
import quariza.videogemes2018.util.widget.PrivacyPolicyDialog;
import quariza.videogemes2018.util.widget.RateUsDialog;

public class VideoListFragment extends Fragment implements VideoListContract.View {

    /**
     * Null until updateViewInformation runs; every ad and rate check tests it first, so none of
     * them fire before the data arrives.
     */
    private Configuration mConfiguration;

    /**
     * The list passed in is kept, not copied, and is shuffled and prepended to in place.
     */
    private List<Video> mVideos;

    private AdView mBannerAdView;
    /**
     * Set to null when a load started by loadInterstitialAd fails, which turns off the splash,
     * post-video and exit ads until onCreateView creates a new one.
     */
    private InterstitialAd mInterstitialAd;

    private ImageView mLoadingImage;
    private ProgressBar mLoadingProgress;

    private CoordinatorLayout mCoordinatorView;
    private RecyclerView mRecyclerVideoList;

    /**
     * True only while the splash ad is pending, so a reload finishing after the splash was closed
     * or failed is not shown.
     */
    private boolean mShouldShowSplashAd = false;
    /**
     * Keeps the presenter from being started again when the fragment resumes after the player or a
     * browser.
     */
    private boolean mIsFirstTime = true;

    private VideoListContract.Presenter mPresenter;

    /**
     * Counts every onActivityResult call, whatever the request code; the player launch is the only
     * result request made here.
     */
    private int mVideoCounter = 0;

    public static VideoListFragment newInstance() {
        return new VideoListFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsFirstTime) {
            // setPresenter must have been called before the first onResume, because mPresenter is
            // used without a check.
            mPresenter.start();
            mIsFirstTime = false;
        }
    }

    @Override
    public void setPresenter(@NonNull VideoListContract.Presenter presenter) {
        mPresenter = $Gson$Preconditions.checkNotNull(presenter);
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.video_list_fragment, container, false);

        mCoordinatorView = root.findViewById(R.id.layout_coordinator);
        mLoadingImage = root.findViewById(R.id.image_loading);
        mLoadingProgress = root.findViewById(R.id.progress_loading);
        mBannerAdView = root.findViewById(R.id.view_banner);
        mInterstitialAd = new InterstitialAd(getActivity());

        mRecyclerVideoList = root.findViewById(R.id.recycler_video_list);
        mRecyclerVideoList.setHasFixedSize(true);
        mRecyclerVideoList.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        mRecyclerVideoList.addItemDecoration(new VideoListDecorator(getActivity()));

        return root;
    }

    @Override
    public void updateViewInformation(Configuration configuration, List<Video> videos) {
        mConfiguration = configuration;
        mVideos = videos;
        // Shuffles the caller's list in place, so each load shows a new order; the cross-promotion
        // entry is added later, in showVideoList, and is not shuffled.
        Collections.shuffle(mVideos);
    }

    @Override
    public void showPrivacyPolicyDialog() {
        // Consent is asked only once; when it is already recorded, the flow goes straight on to
        // onInformationLoaded.
        if (AppPreferences.getInstance(getActivity()).getCookiesSeen()) {
            onInformationLoaded();
        } else {
            // If building or showing the dialog throws a NullPointerException, it is printed and
            // the flow stops here without calling onInformationLoaded.
            try {
                PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(getActivity());
                // View more only opens the policy page; it records nothing and does not continue
                // the flow.
                dialog.setViewMoreListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPrivacyPolicy();
                    }
                });
                dialog.setAgreeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppPreferences.getInstance(getActivity()).setCookiesSeen();
                        onInformationLoaded();
                    }
                });
                dialog.show();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void showRateDialog() {
        RateUsDialog dialog = new RateUsDialog(getActivity());
        dialog.setRateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPreferences.getInstance(getActivity()).setRateDone();
                showRateAppUI();
            }
        });
        dialog.show();
    }

    @Override
    public void onInformationLoaded() {
        // The splash ad runs only when the interstitial still exists and the configuration enables
        // it; otherwise the list is shown at once. If the ad is still loading,
        // mLoadingAdListener.onAdLoaded shows it when loading ends.
        if ((mInterstitialAd != null) && (mConfiguration != null) && mConfiguration.isSplashAdStatus()) {
            mShouldShowSplashAd = true;
            showInterstitialAd(mLoadingAdListener);
        } else {
            updateFragmentView();
        }
    }

    @Override
    public void updateFragmentView() {
        // Runs from onInformationLoaded or from the splash listener when the ad closes or fails,
        // so it can run more than once for the same data.
        hideLoadingImage();
        showVideoList();
        showBannerAd();
    }

    @Override
    public void hideLoadingImage() {
        mLoadingImage.setVisibility(View.GONE);
        mLoadingProgress.setVisibility(View.GONE);
    }

    @Override
    public void showVideoList() {
        // This can run from an ad callback, so the toolbar is touched only while the fragment is
        // attached.
        if(getActivity() != null && isAdded()) {
            ((BaseActivity)getActivity()).showToolbar();
        }

        if (mConfiguration != null) {
            // The cross-promotion entry goes first, once: this runs again for the same list when a
            // splash reload fails. Its isVideo() decides whether a tap opens the player or its link.
            final Video video = mConfiguration.getCrossPromotionApp();
            if ((video != null) && (mVideos != null)
                    && (mVideos.isEmpty() || !video.getVideoLink().equals(mVideos.get(0).getVideoLink()))) {
                // The match is by getVideoLink, so a shuffled video at index 0 that has the
                // promotion's link also prevents the insertion.
                mVideos.add(0, video);
            }
        }

        // Each call sets a new adapter, replacing the old one, so the rows always reflect mVideos
        // as it is now.
        final VideoListAdapter adapter = new VideoListAdapter(getActivity(), mItemListener, mVideos);
        if (mRecyclerVideoList != null) {
            mRecyclerVideoList.setAdapter(adapter);
            mRecyclerVideoList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadBannerAd() {
        // Create the banner ad request
        if (mBannerAdView != null) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mBannerAdView.loadAd(adRequest);
        }
    }

    @Override
    public void loadInterstitialAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.setAdUnitId(getString(R.string.id_admob_interstitial));
            AdRequest interstitialRequest = new AdRequest.Builder()
                    .build();
            // This listener stays only until showInterstitialAd installs another one; after that,
            // a failed load no longer sets the field to null.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    mInterstitialAd = null;
                }
            });
            mInterstitialAd.loadAd(interstitialRequest);
        }
    }

    @Override
    public void showBannerAd() {
        if (mBannerAdView != null) {
            mBannerAdView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showInterstitialAd(AdListener adListener) {
        // Every caller checks mInterstitialAd for null first. Setting the listener replaces the
        // previous one, including the failure listener from loadInterstitialAd.
        mInterstitialAd.setAdListener(adListener);
        mInterstitialAd.show();
    }

    @Override
    public void showVideoPlayerUi(Video video) {
        Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
        // The Video is passed as a JSON string in the "video" extra; request code 200 brings the
        // return to onActivityResult, where it is counted.
        intent.putExtra("video", new Gson().toJson(video));
        startActivityForResult(intent, 200);
    }

    @Override
    public void showGooglePlayApp(Video video) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(video.getVideoLink())));
    }

    @Override
    public void showRateAppUI() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(getString(R.string.rate_url), getActivity().getPackageName())));
        startActivity(intent);
    }

    @Override
    public void showErrorUi(final Configuration configuration) {
        if(getActivity() != null && isAdded()) {
            Snackbar.make(mCoordinatorView, R.string.videos_alert, Snackbar.LENGTH_INDEFINITE)
                    .setDuration(Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.videos_alert_try_again, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPresenter.getVideoList(configuration);
                        }
                    })
                    .setActionTextColor(getResources().getColor(R.color.snackbar_button))
                    .show();
        }
    }

    @Override
    public void showPrivacyPolicy() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getString(R.string.privacy_policy_url)));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // With an exit ad enabled, finishing the activity is left to mExitListener; otherwise it
        // finishes immediately.
        if ((mInterstitialAd != null) && (mConfiguration != null) && mConfiguration.isExitAdStatus()) {
            showInterstitialAd(mExitListener);
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The counter rises before the checks, so the first return counts as 1. With a rate count
        // of 3, the third return offers the rate dialog unless rating is done; with an ad count of
        // 2, returns 2, 4 and 6 show an interstitial. When both match the same return, only the
        // rate dialog appears.
        mVideoCounter++;
        if ((mConfiguration != null) && mConfiguration.isListRateStatus() &&
                (mConfiguration.getListRateCount() == mVideoCounter) && !AppPreferences.getInstance(getActivity()).getRateDone()) {
            showRateDialog();
        } else if ((mInterstitialAd != null) && (mConfiguration != null) && mConfiguration.isListAdStatus() &&
                (mVideoCounter % mConfiguration.getListAdCount() == 0)) {
            showInterstitialAd(mPostVideoAdListener);
        }
    }

    VideoItemListener mItemListener = new VideoItemListener() {
        @Override
        public void onVideoClick(Video clickedVideo) {
            // isVideo chooses between the in-app player and opening the entry's link.
            if (clickedVideo.isVideo()) {
                showVideoPlayerUi(clickedVideo);
            } else {
                showGooglePlayApp(clickedVideo);
            }
        }
    };

    AdListener mLoadingAdListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            // A load that completes after the splash was closed or failed finds the flag false and
            // is not shown.
            if (mShouldShowSplashAd) {
                mInterstitialAd.show();
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // The reload keeps this listener attached, so a later failure calls updateFragmentView
            // again, and a later success stays hidden because the flag is now false.
            mShouldShowSplashAd = false;
            updateFragmentView();

            // Load a new splash ad if it's possible.
            AdRequest interstitialRequest = new AdRequest.Builder()
                    .build();
            mInterstitialAd.loadAd(interstitialRequest);
        }

        @Override
        public void onAdClosed() {
            mShouldShowSplashAd = false;
            updateFragmentView();

            // Load a new splash ad if it's possible.
            AdRequest interstitialRequest = new AdRequest.Builder()
                    .build();
            mInterstitialAd.loadAd(interstitialRequest);
        }
    };

    AdListener mPostVideoAdListener = new AdListener() {
        @Override
        public void onAdClosed() {
            super.onAdClosed();
            // Load a new interstitial ad not linked with the loading window.
            AdRequest interstitialRequest = new AdRequest.Builder()
                    .build();
            mInterstitialAd.loadAd(interstitialRequest);
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // A failed load is retried at once with this same listener, so each failure starts
            // another request.
            super.onAdFailedToLoad(errorCode);
            AdRequest interstitialRequest = new AdRequest.Builder()
                    .build();
            mInterstitialAd.loadAd(interstitialRequest);
        }
    };

    AdListener mExitListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            // Back was pressed while the ad was still loading, when show() does nothing.
            mInterstitialAd.show();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // A failed exit ad still finishes the activity, so the back press is not lost.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

        @Override
        public void onAdClosed() {
            // Finishing waits 1200 ms after the ad closes. The banner view only supplies the
            // handler for the delay, and the activity is checked again because the fragment may be
            // detached by then.
            mBannerAdView.postDelayed(new Runnable() {
                public void run() {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }, 1200);
        }
    };

    public interface VideoItemListener {

        void onVideoClick(Video clickedVideo);
    }
}
