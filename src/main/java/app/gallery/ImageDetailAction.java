/*
 * Zero-argument Provider bound to an ImageDetail: kind 0 calls the static
 * ImageDetail.callSuperOnBackPressed with it, any other kind calls its onBackPressed, and get
 * returns Unit in both cases.
 */
package app.gallery;

import kotlin.Unit;
import app.callback.Provider;

import kotlin.jvm.internal.Lambda;

import com.mitarel.photomackup.ui.gallery.ImageDetail;

public final class ImageDetailAction extends Lambda implements Provider {
    public final int kind;
    public final ImageDetail detail;

    /**
     * Only kind 0 is told apart; every other value takes the onBackPressed path.
     */
    public ImageDetailAction(ImageDetail detail, int kind) {
        super(0);
        this.kind = kind;
        this.detail = detail;
    }

    @Override // app.callback.Provider
    public final Object get() {
        switch (this.kind) {
            case 0:
                ImageDetail.callSuperOnBackPressed(this.detail);
                return Unit.INSTANCE;
            default:
                this.detail.onBackPressed();
                return Unit.INSTANCE;
        }
    }
}
