/*
 * Zero-argument Provider that opens ImageDetail for one gallery entry, putting the raw name at
 * position in the gallery's imageFiles into the "ImgUrl" extra and starting the activity.
 */
package app.gallery;

import android.content.Intent;

import kotlin.Unit;
import app.callback.Provider;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import com.mitarel.photomackup.ui.gallery.ImageDetail;
import com.mitarel.photomackup.ui.gallery.MyGallery;

public final class OpenImageAction extends Lambda implements Provider {
    public final MyGallery gallery;
    public final int position;

    public OpenImageAction(MyGallery gallery, int position) {
        super(0);
        this.gallery = gallery;
        this.position = position;
    }

    @Override // app.callback.Provider
    public final Object get() {
        MyGallery myGallery = this.gallery;
        Intent intent = new Intent(myGallery, (Class<?>) ImageDetail.class);
        // position must index imageFiles, or an ArrayIndexOutOfBoundsException ends get; a null
        // array throws the uninitialized-property error instead of starting anything.
        String[] files = myGallery.imageFiles;
        if (files != null) {
            intent.putExtra("ImgUrl", files[this.position]);
            myGallery.startActivity(intent);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("imageFileList");
        throw null;
    }
}
