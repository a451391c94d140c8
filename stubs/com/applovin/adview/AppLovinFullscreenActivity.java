// Stands in for the AppLovin SDK's fullscreen ad activity; ads never fill, so a() has nothing to show.
package com.applovin.adview;

import android.app.Activity;

public class AppLovinFullscreenActivity extends Activity {
    public static void a(AppLovinFullscreenActivity activity) {
    }
}
