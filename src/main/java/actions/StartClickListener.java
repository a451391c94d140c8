/*
 * Handles the start button by asking PermissionHelper about storage access and, only when that
 * call returns true, attaching an OpenMainProvider to the StartActivity to move on.
 */
package actions;

import android.view.View;

import app.permissions.PermissionHelper;
import base.OpenMainProvider;

import com.mitarel.photomackup.ui.StartActivity;

/**
 * Start button: goes on to the home screen once storage/media access is granted; otherwise the
 * permission request is answered in StartActivity.onRequestPermissionsResult.
 */
public final class StartClickListener implements View.OnClickListener {
    public final StartActivity activity;
    public final int kind;

    public StartClickListener(StartActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // A false result ends the click here; the next step has to come from the activity's
        // permission-result handling or a later tap.
        if (PermissionHelper.checkAndRequestStorage(activity)) {
            // The provider is attached, not run, so the activity decides when the home screen step
            // actually happens.
            activity.attachHandler(new OpenMainProvider(activity, 0));
        }
    }
}
