/*
 * Holds one sticker thumbnail row and its image view, which StickerAdapter assigns right after
 * construction.
 */
package sticker;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class StickerViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public StickerViewHolder(View view) {
        super(view);
    }
}
