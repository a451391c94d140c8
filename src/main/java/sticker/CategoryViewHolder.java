/*
 * Holds one category row and its icon view, which CategoryAdapter assigns right after
 * construction.
 */
package sticker;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public CategoryViewHolder(View view) {
        super(view);
    }
}
