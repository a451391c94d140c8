/*
 * Walks the app from its launcher entry through up to four screens, following whichever activity
 * each screen starts. For each screen it builds the activity from the previous intent and steps
 * the main looper one second at a time, for up to six seconds, until another activity is started.
 * It then renders the window to a numbered PNG. The walk stops after the fourth screen or at the
 * first screen that starts nothing.
 */
package com.mitarel.photomackup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app the way the launcher does: resolves the launcher activity from the manifest, does the
 * host's part (creates the manifest's content providers), runs the main looper through the splash and
 * start-screen timers and writes a PNG of each screen it reaches to target/screens/.
 * Run: mvn -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // Every provider the manifest declares is created from its class name. A provider class
        // that cannot be found fails the run with ClassNotFoundException.
        for (ProviderInfo provider : packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        // Uses the first activity that answers MAIN with the LAUNCHER category in this package. If
        // none answers, get(0) throws.
        ResolveInfo launcher = packageManager.queryIntentActivities(intent, 0).get(0);
        intent.setClassName(packageName, launcher.activityInfo.name);
        File screens = new File("target/screens");
        screens.mkdirs();
        // screen starts at 1 and feeds the file names. The loop ends once a screen has started
        // nothing and intent stays null.
        for (int screen = 1; intent != null && screen <= 4; screen++) {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println("Screen " + screen + ": " + activity.getClass().getName());
            // Cleared so the inner loop can tell whether this screen went on to start something.
            intent = null;
            for (int second = 0; second < 6 && intent == null; second++) {
                // Each step fires one second of pending timers, so splash delays of up to six
                // seconds are covered.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                intent = shadowOf(activity).getNextStartedActivity();
            }
            // The screenshot is taken after the wait, so it shows the screen as it is when it
            // hands off or times out.
            write(activity, new File(screens, screen + "-" + activity.getClass().getSimpleName() + ".png"));
        }
    }

    private static void write(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // An unmeasured window has a size of 0, and createBitmap rejects zero sizes, so 1 by 1 is
        // the smallest bitmap made.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
