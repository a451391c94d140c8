/*
 * Callback handed to the gating logic of AdGateCallback: when onContinue fires, actionType 0
 * finishes the editor activity, and any other value passes the activity to
 * EditImageActivity.onDialogConfirmed.
 */
package app.collage;

import com.mitarel.photomackup.imagegenerator.activity.EditImageActivity;
import com.mitarel.photomackup.AdGateCallback;

public final class ActivityExitAction extends AdGateCallback {
    public final int actionType;
    public final EditImageActivity activity;

    public ActivityExitAction(EditImageActivity activity, int actionType) {
        super();
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onContinue() {
        switch (this.actionType) {
            case 0:
                this.activity.finish();
                return;
            default:
                EditImageActivity.onDialogConfirmed(this.activity);
                return;
       }
    }
}
