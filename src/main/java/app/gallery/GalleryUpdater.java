/*
 * Updates the gallery screen on the UI thread after photo loading: kind 0 forces the empty state,
 * and any other kind shows the list when MyGallery.photos is non-empty or falls back to that same
 * empty state otherwise. Showing the list loads a banner into the ad container, builds a new
 * GalleryAdapter over the current photos on each run, and attaches it to the RecyclerView with a
 * click listener.
 */
package app.gallery;

import app.picker.GalleryAdapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.FrameLayout;

import com.mitarel.photomackup.ui.gallery.MyGallery;
import com.mitarel.photomackup.imagegenerator.util.UiUtils;

import java.util.ArrayList;

public final class GalleryUpdater implements Runnable {
    // 0 shows the empty state, any other value shows the loaded photos
    public final int kind;
    public final MyGallery gallery;

    public GalleryUpdater(MyGallery gallery, int kind) {
        this.kind = kind;
        this.gallery = gallery;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MyGallery myGallery = this.gallery;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(myGallery, "this$0");
                myGallery.getBinding().emptyLayout.setVisibility(View.VISIBLE);
                myGallery.getBinding().recyclerView.setVisibility(View.GONE);
                // The ad container is cleared only when it has children, so the empty state never
                // leaves a banner showing.
                if (myGallery.getBinding().adlayout.getChildCount() > 0) {
                    myGallery.getBinding().adlayout.removeAllViews();
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(myGallery, "this$0");
                // Example: a folder with 3 images gives size 3 and shows the list; an empty folder
                // leaves size 0 and takes the empty branch at the end.
                if (myGallery.photos.size() > 0) {
                    myGallery.getBinding().emptyLayout.setVisibility(View.GONE);
                    myGallery.getBinding().recyclerView.setVisibility(View.VISIBLE);
                    FrameLayout adLayout = myGallery.getBinding().adlayout;
                    Intrinsics.checkNotNullExpressionValue(adLayout, "binding.adlayout");
                    UiUtils.loadBanner(myGallery, adLayout);
                    ArrayList photos = myGallery.photos;
                    // The adapter gets the gallery and the same photos list object, not a copy, so
                    // later changes to that list are what it sees.
                    GalleryAdapter galleryAdapter = new GalleryAdapter();
                    galleryAdapter.gallery = myGallery;
                    galleryAdapter.photos = photos;
                    myGallery.galleryAdapter = galleryAdapter;
                    ActivityMyGalleryBinding binding = myGallery.getBinding();
                    GalleryAdapter adapter = myGallery.galleryAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("galleryAdapter");
                        throw null;
                    }
                    binding.recyclerView.setAdapter(adapter);
                    GalleryAdapter currentAdapter = myGallery.galleryAdapter;
                    if (currentAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("galleryAdapter");
                        throw null;
                    }
                    // The listener goes on the adapter now stored in myGallery.galleryAdapter,
                    // after that adapter has been attached.
                    currentAdapter.listener = new GalleryItemListener(myGallery, 28);
                    return;
                }
                myGallery.getBinding().emptyLayout.setVisibility(View.VISIBLE);
                myGallery.getBinding().recyclerView.setVisibility(View.GONE);
                if (myGallery.getBinding().adlayout.getChildCount() > 0) {
                    myGallery.getBinding().adlayout.removeAllViews();
                    return;
                }
                return;
        }
    }
}
