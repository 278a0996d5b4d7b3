// Stand-in for the OneSignal push SDK, which no registry serves. No push service reaches this
// machine: handleNotificationOpen is the one way in, as the service hands on a notification that
// the user opened to the handler that init registered.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    private static NotificationOpenedHandler sNotificationOpenedHandler;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void handleNotificationOpen(OSNotificationOpenResult result) {
        if (sNotificationOpenedHandler != null) {
            sNotificationOpenedHandler.notificationOpened(result);
        }
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static class Builder {

        private NotificationOpenedHandler mNotificationOpenedHandler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            mNotificationOpenedHandler = handler;
            return this;
        }

        public void init() {
            sNotificationOpenedHandler = mNotificationOpenedHandler;
        }
    }
}
