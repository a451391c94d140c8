// Stands in for WorkManager's Logger and the ads SDK's error logger, writing to Logcat.
package logging;

import android.util.Log;

public final class Logger {
    private static final Logger INSTANCE = new Logger();

    public static String tagWithPrefix(String tag) {
        // This adds no length cap, unlike WorkManager, which trims prefixed tags to 23 characters.
        return "WM-" + tag;
    }

    public static Logger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message, Throwable[] errors) {
        Log.d(tag, message, errors.length > 0 ? errors[0] : null);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
