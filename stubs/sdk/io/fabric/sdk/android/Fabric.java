// Stand-in for Fabric, the crash reporting SDK, which no registry serves: it starts the kits it is
// given on this device and sends nothing anywhere.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {

    public static Fabric with(Context context, Crashlytics crashlytics) {
        crashlytics.start();
        return new Fabric();
    }
}
