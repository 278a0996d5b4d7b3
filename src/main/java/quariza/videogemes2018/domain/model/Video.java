package quariza.videogemes2018.domain.model;

import com.google.gson.annotations.SerializedName;

public class Video {

    // region Variable definitions

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String videoTitle;
    @SerializedName("link")
    private String videoLink;
    @SerializedName("thumbnail")
    private String videoThumbnail;
    @SerializedName("isVideo")
    private boolean video;

    // endregion

    // region Constructors

    // Used by Gson for the backend's videos.
    public Video() {
        video = true;
    }

    // An entry that links outside the app, such as the cross-promotion one.
    public Video(String title, String link, String thumbnail) {
        videoTitle = title;
        videoLink = link;
        videoThumbnail = thumbnail;
        video = false;
    }

    // endregion

    // region Getters

    public String getId() {
        return id;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public String getVideoThumbnail() {
        return videoThumbnail;
    }

    public boolean isVideo() {
        return video;
    }

    // endregion
}
