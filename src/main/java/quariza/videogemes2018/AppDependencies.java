/*
 * Starts crash reporting and push notifications from the Application passed to the constructor. It
 * registers an AppNotificationHandler so that opened notifications are handled with that same
 * Application.
 */
package quariza.videogemes2018;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.onesignal.OneSignal;

import io.fabric.sdk.android.Fabric;

public class AppDependencies {

    // region Constructor

    public AppDependencies(Application app) {
        this.initializeSDKInApplication(app);
    }

    // endregion

    // region Helper Methods

    private void initializeSDKInApplication(Application app) {
        Fabric.with(app, new Crashlytics());
        // The opened-notification handler is set on the builder before init(), so init() starts
        // the push SDK with it already attached.
        OneSignal.startInit(app)
                .setNotificationOpenedHandler(new AppNotificationHandler(app))
                .init();
    }

    // endregion

}
