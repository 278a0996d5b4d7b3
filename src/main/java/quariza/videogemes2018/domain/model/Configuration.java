/*
 * Holds remote app settings that Gson fills from the JSON keys named in the SerializedName
 * annotations. The settings are switches for the menu, exit, splash and list ads, rating prompts
 * with a view count, and a cross-promoted app. The no-argument constructor sets defaults that
 * remain for any key the JSON omits, and for the whole object when it is built directly.
 * getCrossPromotionApp builds a Video from the three promotion strings only when promotion is
 * switched on and all three strings are present.
 */
package quariza.videogemes2018.domain.model;

import com.google.gson.annotations.SerializedName;

public class Configuration {

    // region Variable definitions

    @SerializedName("showMenu")
    private boolean menuStatus;
    @SerializedName("showExitAd")
    private boolean exitAdStatus;
    @SerializedName("showSplashAd")
    private boolean splashAdStatus;
    @SerializedName("showListAd")
    private boolean listAdStatus;
    /**
     * Mapped from listAdViews and set to 1 by default; the setter accepts any int, including zero
     * or negative values.
     */
    @SerializedName("listAdViews")
    private int listAdCount;
    /**
     * Mapped from showAppirater even though the field has a list prefix; it pairs with
     * listRateCount, which is read from appiraterViews and defaults to 3.
     */
    @SerializedName("showAppirater")
    private boolean listRateStatus;
    @SerializedName("appiraterViews")
    private int listRateCount;
    /**
     * Off by default, so no promoted app is produced unless the server turns it on and sends all
     * three strings.
     */
    @SerializedName("showRefCruzada")
    private boolean crossPromotionStatus;
    @SerializedName("promotedAppName")
    private String crossPromotionName;
    @SerializedName("promotedAppThumb")
    private String crossPromotionThumbnail;
    @SerializedName("promotedAppLink")
    private String crossPromotionLink;

    // endregion

    // region Getters & Setters

    // region Variables Getters & Setters

    public Configuration() {
        // Gson calls this constructor before assigning the keys it finds, so these values apply
        // wherever the server leaves a key out.
        menuStatus = true;
        exitAdStatus = true;
        splashAdStatus = true;
        listAdStatus = true;
        listAdCount = 1;
        listRateStatus = true;
        listRateCount = 3;
        // With promotion off and the strings null, getCrossPromotionApp returns null for a default
        // object.
        crossPromotionStatus = false;
        crossPromotionName = null;
        crossPromotionThumbnail = null;
        crossPromotionLink = null;
    }

    public boolean isMenuStatus() {
        return menuStatus;
    }

    public void setMenuStatus(boolean menuStatus) {
        this.menuStatus = menuStatus;
    }

    public boolean isExitAdStatus() {
        return exitAdStatus;
    }

    public void setExitAdStatus(boolean exitAdStatus) {
        this.exitAdStatus = exitAdStatus;
    }

    public boolean isSplashAdStatus() {
        return splashAdStatus;
    }

    public void setSplashAdStatus(boolean splashAdStatus) {
        this.splashAdStatus = splashAdStatus;
    }

    public boolean isListAdStatus() {
        return listAdStatus;
    }

    public void setListAdStatus(boolean listAdStatus) {
        this.listAdStatus = listAdStatus;
    }

    public int getListAdCount() {
        return listAdCount;
    }

    public void setListAdCount(int listAdCount) {
        this.listAdCount = listAdCount;
    }

    public boolean isListRateStatus() {
        return listRateStatus;
    }

    public void setListRateStatus(boolean listRateStatus) {
        this.listRateStatus = listRateStatus;
    }

    public int getListRateCount() {
        return listRateCount;
    }

    public void setListRateCount(int listRateCount) {
        this.listRateCount = listRateCount;
    }

    public boolean isCrossPromotionStatus() {
        return crossPromotionStatus;
    }

    public void setCrossPromotionStatus(boolean crossPromotionStatus) {
        this.crossPromotionStatus = crossPromotionStatus;
    }

    public String getCrossPromotionName() {
        return crossPromotionName;
    }

    public void setCrossPromotionName(String crossPromotionName) {
        this.crossPromotionName = crossPromotionName;
    }

    public String getCrossPromotionThumbnail() {
        return crossPromotionThumbnail;
    }

    public void setCrossPromotionThumbnail(String crossPromotionThumbnail) {
        this.crossPromotionThumbnail = crossPromotionThumbnail;
    }

    public String getCrossPromotionLink() {
        return crossPromotionLink;
    }

    public void setCrossPromotionLink(String crossPromotionLink) {
        this.crossPromotionLink = crossPromotionLink;
    }

    // endregion

    // region Object Getters & Setters

    public Video getCrossPromotionApp() {
        // Example: status true with name and link set but thumbnail null gives null. A Video is
        // created only when all four checks pass, and its arguments are passed in name, link,
        // thumbnail order.
        return (this.crossPromotionStatus
                && this.crossPromotionName != null
                && this.crossPromotionLink != null
                && this.crossPromotionThumbnail != null) ?
                new Video(this.crossPromotionName, this.crossPromotionLink, this.crossPromotionThumbnail) : null;
    }

    // endregion

    // endregion
}
