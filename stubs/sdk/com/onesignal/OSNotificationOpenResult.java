// Stand-in for the OneSignal push SDK, which no registry serves: a notification that the user
// opened, with the id of the button that opened it.
package com.onesignal;

public class OSNotificationOpenResult {

    public final Action action;

    public OSNotificationOpenResult(String actionID) {
        action = new Action(actionID);
    }

    public static class Action {

        public final String actionID;

        Action(String actionID) {
            this.actionID = actionID;
        }
    }
}
