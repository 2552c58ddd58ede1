package com.valbevan;

import android.app.Application;
import android.content.Context;

/**
 * The application: gives PreferenceCache and JsonCallback a context without an Activity, and holds
 * the state shared between screens.
 */
public class ValbeVanApp extends Application {

    private static ValbeVanApp instance;

    /** The tab MainActivity shows: 0 home, 1 power station, 2 notice, 3 my. */
    public static int globalIndex = 0;

    /** Set to 1 when the user leaves the gesture check through "forgot" or "change account". */
    public static int forgetGesturePwd = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getAppContext() {
        return instance;
    }
}
