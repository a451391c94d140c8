/*
 * Zero-argument Provider bound to a MyGallery: kind 0 calls the static
 * MyGallery.callSuperOnBackPressed with it, any other kind calls its onBackPressed, and get
 * returns Unit either way.
 */
package app.gallery;

import kotlin.Unit;
import app.callback.Provider;

import kotlin.jvm.internal.Lambda;

import com.mitarel.photomackup.ui.gallery.MyGallery;

public final class GalleryAction extends Lambda implements Provider {
    public final int kind;
    public final MyGallery gallery;

    /**
     * There is no range check on kind; only 0 is told apart.
     */
    public GalleryAction(MyGallery gallery, int kind) {
        super(0);
        this.kind = kind;
        this.gallery = gallery;
    }

    @Override // app.callback.Provider
    public final Object get() {
        switch (this.kind) {
            case 0:
                MyGallery.callSuperOnBackPressed(this.gallery);
                return Unit.INSTANCE;
            default:
                this.gallery.onBackPressed();
                return Unit.INSTANCE;
        }
    }
}
