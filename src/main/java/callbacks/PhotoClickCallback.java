/*
 * Forwards a tapped photo from the picker grid to the app's ad gate. It wraps the photo in an
 * ActionTask that carries this callback's kind and the owning picker.
 */
package callbacks;

import app.photopicker.ActionTask;
import app.picker.Photo;

import com.mitarel.photomackup.App;
import com.mitarel.photomackup.imagegenerator.features.featuresfoto.picker.PhotoPickerActivity;

/**
 * Photo-click listener of the picker grid; kind 20 hands the tapped photo to the picker through
 * the ad gate.
 */
public final class PhotoClickCallback {
    public final Object owner;
    public final int kind;

    public PhotoClickCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public final void onPhotoClick(Photo photo) {
        switch (this.kind) {
            // Every kind takes this branch, so owner must be a PhotoPickerActivity whatever kind
            // is set, or the cast throws ClassCastException.
            default:
                PhotoPickerActivity picker = (PhotoPickerActivity) this.owner;
                // Any kind above 4 makes ActionTask open the photo as the picker's extras say.
                ((App) picker.getApplication()).showAdWhenResumed(picker, new ActionTask(photo, this.kind, picker));
                return;
        }
    }
}
