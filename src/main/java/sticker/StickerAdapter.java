/*
 * Backs the editor's grid of stickers for the chosen category. CategoryClickListener refills the
 * paths list in place and calls notifyDataSetChanged, so the item count follows that list's size.
 * Each bound thumbnail loads from assets and carries its path in its view tag, where the shared
 * StickerClickListener reads it to place the sticker.
 */
package sticker;

import app.editimage.StickerEditFragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.photomackup.imagegenerator.util.LayoutUtils;
import com.mitarel.photomackup.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public final class StickerAdapter extends RecyclerView.Adapter {
    public final StickerClickListener clickListener;
    public final DisplayImageOptions displayOptions;
    public final StickerEditFragment editor;
    /**
     * Asset-relative paths such as stickers/hats/a.png; the field is final, so the list is cleared
     * and refilled rather than replaced.
     */
    public final ArrayList paths;

    public StickerAdapter(StickerEditFragment editor) {
        // Thumbnails are cached in memory and show sticker_loading while they load.
        this.displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).showImageOnLoading(R.drawable.sticker_loading).build();
        this.clickListener = new StickerClickListener(this);
        this.paths = new ArrayList();
        this.editor = editor;
    }

    @Override
    public final int getItemCount() {
        return this.paths.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
        String path = (String) this.paths.get(position);
        ImageLoader.getInstance().displayImage("assets://" + path, stickerViewHolder.imageView, this.displayOptions);
        ImageView itemView = stickerViewHolder.imageView;
        itemView.setTag(path);
        itemView.setOnClickListener(this.clickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutUtils.inflate(viewGroup, R.layout.item_sticker, viewGroup, false);
        StickerViewHolder stickerViewHolder = new StickerViewHolder(view);
        stickerViewHolder.imageView = view.findViewById(R.id.iv_sticker_item);
        return stickerViewHolder;
    }
}
