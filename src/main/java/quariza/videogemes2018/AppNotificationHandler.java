/*
 * Reacts to a tapped push notification. For the action with id "id0", it records the rate-push
 * flag in AppPreferences and opens the rating URL for this app's package in a new task.
 */
package quariza.videogemes2018;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

public class AppNotificationHandler implements OneSignal.NotificationOpenedHandler {

    // region Variable Definitions

    private final Application application;

    // endregion

    // region Constructor

    public AppNotificationHandler(Application application) {
        this.application = application;
    }

    // endregion

    // region Implemented Methods

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        try {
            // If the action or its id is null, the NullPointerException is caught below and only
            // printed, so nothing is recorded or opened.
            if (result.action.actionID.equals("id0")) {
                AppPreferences.getInstance(application).setRatePush(true);
                // The rate_url string resource is used as a format pattern that receives the app's
                // package name.
                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(String.format(
                                application.getString(R.string.rate_url),
                                application.getPackageName())));
                // NEW_TASK is needed because the activity is started from an Application context
                // rather than from an Activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                application.startActivity(i);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    // endregion

}
