// Stand-in for the YouTube Android Player API, which no registry serves. It plays nothing: it
// keeps the cued video and its full-screen state, and reports full-screen changes.
package com.google.android.youtube.player;

public class YouTubePlayer {

    private String mCuedVideoId;
    private boolean mFullscreen;
    private OnFullscreenListener mOnFullscreenListener;

    public void cueVideo(String videoId) {
        mCuedVideoId = videoId;
    }

    public String getCuedVideoId() {
        return mCuedVideoId;
    }

    public void setFullscreen(boolean fullscreen) {
        if (mFullscreen != fullscreen) {
            mFullscreen = fullscreen;
            if (mOnFullscreenListener != null) {
                mOnFullscreenListener.onFullscreen(fullscreen);
            }
        }
    }

    public void setOnFullscreenListener(OnFullscreenListener onFullscreenListener) {
        mOnFullscreenListener = onFullscreenListener;
    }

    public interface Provider {
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    public interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }
}
