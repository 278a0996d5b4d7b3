package quariza.videogemes2018;

import android.app.Application;
import android.content.Context;

public class FunnyVideosApplication extends Application {

    // region Variable Definitions

    private static Context sContext;

    // endregion

    // region Getter & Setter

    public static Context getContext() {
        return sContext;
    }

    // endregion

    // region Lifecycle Methods

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        new AppDependencies(this);
    }

    // endregion
}
