/*
 * Lists the three magic brushes in a horizontal picker. Each cell is an ImageView that shows the
 * brush's first stamp. A click records selectedPosition, hands the brush to the MagicBrushView,
 * and rebinds every cell so only the selected cell stays full size. The brush list is built once
 * and then shared by every adapter instance.
 */
package brush;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.photomackup.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The magic brushes, each shown by its first stamp. Tapping one makes it the brush's current
 * stamp set; the selected one is drawn full size, the others smaller.
 */
public final class BrushAdapter extends RecyclerView.Adapter<BrushAdapter.BrushHolder> {
    /**
     * Cached process-wide on first use, so every adapter shares the same MagicBrush objects and
     * their decoded stamps.
     */
    public static List<MagicBrush> brushes;
    public final MagicBrushView brushView;
    public final List<MagicBrush> items;
    public int selectedPosition;

    public BrushAdapter(Context context, MagicBrushView brushView) {
        this.brushView = brushView;
        this.items = getBrushes(context);
    }

    /**
     * Builds the list only on the first call; later calls return the same list. The context is not
     * used.
     */
    public static List getBrushes(Context context) {
        if (brushes == null) {
            brushes = new ArrayList<>();
            brushes.add(new MagicBrush(R.drawable.magic_circle_red, R.drawable.magic_circle_pink));
            brushes.add(new MagicBrush(R.drawable.magic_square_yellow, R.drawable.magic_square_white));
            brushes.add(new MagicBrush(R.drawable.magic_diamond_blue, R.drawable.magic_diamond_green));
        }
        return brushes;
    }

    @Override
    public BrushHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        // A 48 dp square cell; for example, at density 2.0 that is 96 px.
        int size = (int) (48 * parent.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new BrushHolder(view);
    }

    @Override
    public void onBindViewHolder(BrushHolder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        imageView.setImageResource(this.items.get(position).stampIds[0]);
        // Non-selected cells shrink to 70%; selectedPosition starts at 0, so the first brush is
        // shown as selected before any tap.
        float scale = position == this.selectedPosition ? 1.0f : 0.7f;
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final class BrushHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public BrushHolder(View view) {
            super(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reads the holder's current adapter position at click time, not the position it was
            // bound at.
            selectedPosition = getAdapterPosition();
            brushView.setCurrentMagicBrush(items.get(selectedPosition));
            // Rebinds every cell, so the old selection shrinks and the new one grows.
            notifyDataSetChanged();
        }
    }
}
