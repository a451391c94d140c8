/*
 * Shows the fixed palette as square swatches. The constructor pushes the first colour into the
 * brush view, so the view matches selectedPosition 0 before any tap. A click stores the position,
 * sets that colour on the brush, and rebinds every swatch so only the selected one stays full
 * size.
 */
package brush;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The brush colours. Tapping one selects it and paints with it; the selected swatch is drawn full
 * size, the others smaller.
 */
public final class BrushColorAdapter extends RecyclerView.Adapter<BrushColorAdapter.SwatchHolder> {
    /**
     * Opaque ARGB colours; the order gives each swatch's position and index.
     */
    public static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, 0xFFFF9800, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.MAGENTA};
    public final MagicBrushView brushView;
    public int selectedPosition;

    public BrushColorAdapter(MagicBrushView brushView) {
        this.brushView = brushView;
        // Keeps the brush colour in step with the swatch that is drawn as selected.
        brushView.setBrushColor(COLORS[0]);
    }

    @Override
    public SwatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = new View(parent.getContext());
        // A 40 dp square swatch filled with its colour as the background.
        int size = (int) (40 * parent.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new SwatchHolder(view);
    }

    @Override
    public void onBindViewHolder(SwatchHolder holder, int position) {
        holder.itemView.setBackgroundColor(COLORS[position]);
        // Non-selected swatches are drawn at 70% scale.
        float scale = position == this.selectedPosition ? 1.0f : 0.7f;
        holder.itemView.setScaleX(scale);
        holder.itemView.setScaleY(scale);
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }

    public final class SwatchHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public SwatchHolder(View view) {
            super(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            selectedPosition = getAdapterPosition();
            // The colour is looked up in COLORS, so the swatch position and the colour index must
            // stay in step.
            brushView.setBrushColor(COLORS[selectedPosition]);
            notifyDataSetChanged();
        }
    }
}
