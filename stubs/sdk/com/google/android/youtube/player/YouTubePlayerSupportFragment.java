// Stand-in for the YouTube Android Player API, which no registry serves. Once the fragment has
// started it answers initialize() later on the main thread, as the real one does after binding to
// the YouTube app, with a new player (not restored).
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private YouTubePlayer.OnInitializedListener mOnInitializedListener;

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        mOnInitializedListener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        final YouTubePlayer.OnInitializedListener listener = mOnInitializedListener;
        mOnInitializedListener = null;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInitializationSuccess(YouTubePlayerSupportFragment.this, new YouTubePlayer(), false);
                }
            });
        }
    }
}
