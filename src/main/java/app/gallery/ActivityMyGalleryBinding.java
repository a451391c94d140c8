/*
 * Inflates the gallery layout without a parent and looks up its empty-state layout, list and ad
 * container once, so callers reach them through fields. The private constructor makes inflate the
 * only way to build one. An id missing from the layout leaves its field null.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.photomackup.R;

/**
 * View binding of the saved-pictures gallery layout.
 */
public final class ActivityMyGalleryBinding {
    public final View root;
    public final LinearLayout emptyLayout;
    public final RecyclerView recyclerView;
    public final FrameLayout adlayout;

    private ActivityMyGalleryBinding(View root) {
        this.root = root;
        this.emptyLayout = root.findViewById(R.id.ll_gallery_empty);
        this.recyclerView = root.findViewById(R.id.rv_gallery);
        this.adlayout = root.findViewById(R.id.fl_gallery_ad);
    }

    public static ActivityMyGalleryBinding inflate(LayoutInflater inflater) {
        return new ActivityMyGalleryBinding(inflater.inflate(R.layout.activity_my_gallery, null, false));
    }
}
