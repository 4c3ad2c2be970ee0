// Stand-in for the Facebook Android SDK (com.facebook.appevents.AppEventsLogger); logs no events anywhere.
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {

    private AppEventsLogger() {
    }

    /**
     * App events go nowhere here, so there is nothing to activate.
     */
    public static void activateApp(Application application) {
    }
}
