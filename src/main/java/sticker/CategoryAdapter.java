/*
 * Shows a fixed row of sticker category icons in the sticker editor. Binding sets each icon and
 * stores that category's asset folder in the icon view's tag. One shared CategoryClickListener,
 * which holds this adapter, reads that tag on a click and loads the folder's stickers into the
 * editor's sticker grid.
 */
package sticker;

import app.editimage.StickerEditFragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.photomackup.imagegenerator.util.LayoutUtils;
import com.mitarel.photomackup.R;

public final class CategoryAdapter extends RecyclerView.Adapter {
    /**
     * Asset folders indexed by adapter position; the item count is fixed at ten, so only indexes 0
     * to 9 are ever bound.
     */
    public static final String[] CATEGORY_PATHS = {
        "stickers/hairstyles",
        "stickers/hairbands",
        "stickers/hats",
        "stickers/lenses",
        "stickers/eyelashes",
        "stickers/blushons",
        "stickers/facepaints",
        "stickers/earrings",
        "stickers/lipsticks",
        "stickers/sunglasses",
        "stickers/lipsticks"
    };
    /**
     * Icon drawables in the same order as CATEGORY_PATHS, so position 3 shows the lenses icon and
     * tags its view with stickers/lenses.
     */
    public static final int[] CATEGORY_ICONS = {
        R.drawable.ic_category_hairstyles, R.drawable.ic_category_hairbands, R.drawable.ic_category_hats, R.drawable.ic_category_lenses, R.drawable.ic_category_eyelashes, R.drawable.ic_category_blushons, R.drawable.ic_category_facepaints, R.drawable.ic_category_earrings, R.drawable.ic_category_lipsticks, R.drawable.ic_category_sunglasses
    };
    public final CategoryClickListener clickListener;
    public final StickerEditFragment editor;

    public CategoryAdapter(StickerEditFragment editor) {
        this.clickListener = new CategoryClickListener(this);
        this.editor = editor;
    }

    @Override
    public final int getItemCount() {
        // Fixed to the ten icons; a larger count would index past the end of CATEGORY_ICONS.
        return 10;
    }

    @Override
    public final int getItemViewType(int position) {
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        categoryViewHolder.imageView.setImageResource(CATEGORY_ICONS[position]);
        String folder = CATEGORY_PATHS[position];
        ImageView imageView = categoryViewHolder.imageView;
        // The tag is how the shared listener learns which folder was tapped, because one listener
        // serves every row.
        imageView.setTag(folder);
        imageView.setOnClickListener(this.clickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutUtils.inflate(viewGroup, R.layout.item_sticker_category, viewGroup, false);
        CategoryViewHolder categoryViewHolder = new CategoryViewHolder(view);
        ImageView iconView = view.findViewById(R.id.iv_category_bg);
        categoryViewHolder.imageView = view.findViewById(R.id.iv_category_icon);
        return categoryViewHolder;
    }
}
