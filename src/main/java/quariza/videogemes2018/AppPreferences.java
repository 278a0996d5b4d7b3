/*
 * Wraps the default SharedPreferences in one lazily created shared instance that stores three
 * boolean flags: cookies seen, rate push and rate done. Each setter writes with commit(), which
 * blocks until the write finishes. Each getter returns false for a flag that was never written.
 * AppNotificationHandler sets the rate-push flag when its rating action is tapped.
 */
package quariza.videogemes2018;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {

    // region Variable Definitions

    protected static AppPreferences sInstance;

    private final String APP_COOKIES_STATUS = "app_cookies_status";
    private final String APP_RATE_PUSH = "app_rate_push";
    private final String APP_RATE_DONE = "app_rate_done";

    protected SharedPreferences mSharedPreferences;

    // endregion

    // region Getter & Setter

    public static AppPreferences getInstance(Context context) {
        // The first caller's context opens the preferences; contexts passed on later calls are
        // ignored.
        if (sInstance == null) {
            sInstance = new AppPreferences(context);
        }
        return sInstance;
    }

    // endregion

    // region Constructor

    protected AppPreferences(Context context) {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    // endregion

    // region Public Methods

    public void setCookiesSeen() {
        // Cookies-seen can only be set to true here, so once set it stays true.
        mSharedPreferences.edit()
                .putBoolean(this.APP_COOKIES_STATUS, true)
                .commit();
    }

    public boolean getCookiesSeen() {
        return mSharedPreferences.getBoolean(APP_COOKIES_STATUS, false);
    }

    /**
     * Unlike the other two flags, this one can also be cleared by passing false.
     */
    public void setRatePush(boolean status) {
        mSharedPreferences.edit()
                .putBoolean(this.APP_RATE_PUSH, status)
                .commit();
    }

    public boolean getRatePush() {
        return mSharedPreferences.getBoolean(APP_RATE_PUSH, false);
    }

    public void setRateDone() {
        mSharedPreferences.edit()
                .putBoolean(APP_RATE_DONE, true)
                .commit();
    }

    public boolean getRateDone() {
        return mSharedPreferences.getBoolean(APP_RATE_DONE, false);
    }

    // endregion
}
