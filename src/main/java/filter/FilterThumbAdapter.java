/*
 * Builds square ImageView rows in code, binds bitmap i to row i and, on tap, hands configs[i] to
 * the listener. The item count comes from thumbnails, so configs must have at least as many
 * entries.
 */
package filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Strip of filter or effect previews; thumbnail i stands for configs[i].
 */
public final class FilterThumbAdapter extends RecyclerView.Adapter<FilterThumbAdapter.ThumbHolder> {
    public final List thumbnails;
    public final FilterListener listener;
    public final Context context;
    public final List configs;

    public FilterThumbAdapter(List thumbnails, FilterListener listener, Context context, List configs) {
        this.thumbnails = thumbnails;
        this.listener = listener;
        this.context = context;
        this.configs = configs;
    }

    @Override
    public ThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 70 dp in pixels: density 3 gives 210, with margins of 210 / 14 = 15 on each side.
        int size = Math.round(70 * this.context.getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(this.context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 14, size / 14, size / 14, size / 14);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ThumbHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ThumbHolder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap((Bitmap) this.thumbnails.get(position));
    }

    @Override
    public int getItemCount() {
        return this.thumbnails.size();
    }

    public final class ThumbHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ThumbHolder(View itemView) {
            super(itemView);
            // The holder itself is the click listener for its view.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A tap during a list change can find no position, and such taps are dropped.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                FilterThumbAdapter.this.listener.onFilterSelected((String) FilterThumbAdapter.this.configs.get(position));
            }
        }
    }
}
