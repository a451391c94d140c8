/*
 * Turns a list of asset paths into a sticker grid. loadBitmap decodes the asset at a position and
 * serves both binding and clicks. Each ViewHolder registers itself as its row's click listener and
 * passes the decoded bitmap to the OnStickerPickListener.
 */
package catalogue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.photomackup.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Grid of catalogue stickers (asset paths). A tap hands the picked picture to the listener, which
 * adds it as a sticker.
 */
public class StickerPickerAdapter extends RecyclerView.Adapter<StickerPickerAdapter.ViewHolder> {

    /** Implemented by the screens that place the picked sticker. */
    public interface OnStickerPickListener {
        void onStickerPicked(Bitmap bitmap);
    }

    public final Context context;
    public final List<String> items;
    public final OnStickerPickListener listener;

    public StickerPickerAdapter(Context context, List<String> items, OnStickerPickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Opens and decodes the asset on every call, with no caching, so the same file is decoded on
     * each bind and again on each tap. It returns null when the asset cannot be opened.
     * BitmapFactory also returns null for data it cannot decode.
     */
    public Bitmap loadBitmap(int position) {
        try (InputStream stream = context.getAssets().open(items.get(position))) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null bitmap leaves the cell empty instead of failing.
        holder.imageView.setImageBitmap(loadBitmap(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.sticker_picker_image);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Decodes a fresh bitmap for the listener rather than reusing the one shown in the
            // cell.
            Bitmap bitmap = loadBitmap(getAdapterPosition());
            // The listener is called only for a bitmap that decoded, so it never receives null.
            if (bitmap != null) {
                listener.onStickerPicked(bitmap);
            }
        }
    }
}
