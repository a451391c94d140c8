package sticker;

import app.editimage.StickerEditFragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.photomackup.imagegenerator.util.LayoutUtils;

/**
 * A fixed set of categories in which position i pairs CATEGORY_ICONS[i] with CATEGORY_PATHS[i].
 */
public final class CategoryAdapter extends RecyclerView.Adapter {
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
    public static final int[] CATEGORY_ICONS = {
        2131231264, 2131231263, 2131231140, 2131231367, 2131231366, 2131231091, 2131231223, 2131231191, 2131231368, 2131231235
    };
    public final CategoryClickListener clickListener;
    public final StickerEditFragment editor;

    public CategoryAdapter(StickerEditFragment editImageActivity) {
        CategoryClickListener categoryClickListener = new CategoryClickListener(this);
        this.clickListener = categoryClickListener;
        this.editor = editImageActivity;
    }

    @Override
    public final int getItemCount() {
        // Equals CATEGORY_ICONS.length; a count above 10 would overrun that array in
        // onBindViewHolder.
        return 10;
    }

    @Override
    public final int getItemViewType(int i) {
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        categoryViewHolder.imageView.setImageResource(CATEGORY_ICONS[i]);
        String str = CATEGORY_PATHS[i];
        ImageView imageView = categoryViewHolder.imageView;
        // The tag carries the asset folder that CategoryClickListener lists.
        imageView.setTag(str);
        imageView.setOnClickListener(this.clickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutUtils.inflate(viewGroup, 2131558660, viewGroup, false);
        CategoryViewHolder categoryViewHolder = new CategoryViewHolder(view);
        ImageView iconView = (ImageView) view.findViewById(2131362287);
        categoryViewHolder.imageView = (ImageView) view.findViewById(2131362733);
        return categoryViewHolder;
    }
}
