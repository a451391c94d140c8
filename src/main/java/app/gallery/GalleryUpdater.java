package app.gallery;

import app.editor.EditorController;

import app.picker.ImagePickerAdapter;

import app.presenter.GalleryPresenter;

import kotlin.jvm.internal.Intrinsics;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.photomackup.ui.gallery.MyGallery;
import com.mitarel.photomackup.imagegenerator.util.UiUtils;

import java.util.ArrayList;

/**
 * Posted to the UI thread after a photo load to switch the gallery between the empty state and the
 * photo list.
 */
public final class GalleryUpdater implements Runnable {
    // 0 shows the empty state, any other value shows the loaded photos
    public final int kind;
    public final MyGallery gallery;

    public GalleryUpdater(MyGallery myGallery, int i) {
        this.kind = i;
        this.gallery = myGallery;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MyGallery myGallery = this.gallery;
        switch (this.kind) {
            case 0:
                int i = MyGallery.requestCode;
                Intrinsics.checkNotNullParameter(myGallery, "this$0");
                ((LinearLayout) myGallery.getBinding().emptyLayout).setVisibility(0);
                ((RecyclerView) myGallery.getBinding().recyclerView).setVisibility(8);
                // The ad container is emptied only when it holds children, so the empty state
                // shows without ad views.
                if (((FrameLayout) myGallery.getBinding().adlayout).getChildCount() > 0) {
                    ((FrameLayout) myGallery.getBinding().adlayout).removeAllViews();
                    return;
                }
                return;
            default:
                int j = MyGallery.requestCode;
                Intrinsics.checkNotNullParameter(myGallery, "this$0");
                // A successful load with no photos falls back to the same empty state as a failed
                // load.
                if (myGallery.photos.size() > 0) {
                    ((LinearLayout) myGallery.getBinding().emptyLayout).setVisibility(8);
                    ((RecyclerView) myGallery.getBinding().recyclerView).setVisibility(0);
                    FrameLayout frameLayout = (FrameLayout) myGallery.getBinding().adlayout;
                    Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.adlayout");
                    UiUtils.loadBanner(myGallery, frameLayout);
                    ArrayList arrayList = myGallery.photos;
                    // A new adapter is built on every run and bound to the current photos list,
                    // replacing any earlier one.
                    ImagePickerAdapter imagePickerAdapter = new ImagePickerAdapter();
                    imagePickerAdapter.gallery = myGallery;
                    imagePickerAdapter.photos = arrayList;
                    myGallery.galleryAdapter = imagePickerAdapter;
                    EditorController binding = myGallery.getBinding();
                    ImagePickerAdapter adapter = myGallery.galleryAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("galleryAdapter");
                        throw null;
                    }
                    ((RecyclerView) binding.recyclerView).setAdapter(adapter);
                    ImagePickerAdapter currentAdapter = myGallery.galleryAdapter;
                    if (currentAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("galleryAdapter");
                        throw null;
                    }
                    // Set after setAdapter, so the listener lands on the same adapter instance the
                    // RecyclerView now holds.
                    currentAdapter.listener = new GalleryPresenter(myGallery, 28);
                    return;
                }
                ((LinearLayout) myGallery.getBinding().emptyLayout).setVisibility(0);
                ((RecyclerView) myGallery.getBinding().recyclerView).setVisibility(8);
                if (((FrameLayout) myGallery.getBinding().adlayout).getChildCount() > 0) {
                    ((FrameLayout) myGallery.getBinding().adlayout).removeAllViews();
                    return;
                }
                return;
        }
    }
}
