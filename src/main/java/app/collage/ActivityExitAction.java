package app.collage;

import com.mitarel.photomackup.imagegenerator.activity.EditImageActivity;
import com.bumptech.glide.c_2;

public final class ActivityExitAction extends c_2 {
    public final int actionType;
    public final EditImageActivity activity;

    public ActivityExitAction(EditImageActivity editImageActivity, int actionType) {
        super();
        this.actionType = actionType;
        this.activity = editImageActivity;
    }

    /**
     * actionType 0 finishes the activity. Any other value hands over to
     * EditImageActivity.onDialogConfirmed.
     */
    @Override
    public final void y() {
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
