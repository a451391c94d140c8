/*
 * Provider that, when asked for its value, opens the home screen from the start screen and returns
 * Kotlin's Unit, since it has no real result.
 */
package base;

import android.content.Intent;

import app.callback.Provider;

import com.mitarel.photomackup.ui.MainActivity;
import com.mitarel.photomackup.ui.StartActivity;

import kotlin.Unit;

/**
 * Leaves the start screen for the home screen.
 */
public final class OpenMainProvider implements Provider {
    public final StartActivity activity;
    public final int kind;

    public OpenMainProvider(StartActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object get() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing the start screen removes it from the back stack, so Back from the home screen
        // does not return to it.
        activity.finish();
        return Unit.INSTANCE;
    }
}
