/*
 * Shows PieceItem entries as swatches in a RecyclerView and tracks a single selection by position.
 * Binding uses a ColorDrawable for colour items and a fresh copy of the item's drawable otherwise.
 * A tap records the position, rebinds every row to move the highlight, then calls the listener.
 */
package app.background;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.photomackup.R;

import java.util.ArrayList;

/**
 * Background choices of the collage as a row of swatches; a tap marks the item and hands it to the
 * listener.
 */
public final class PieceAdapter extends RecyclerView.Adapter<PieceAdapter.PieceHolder> {
    public ArrayList<PieceItem> items = new ArrayList<>();
    public Context context;
    public OnPieceSelectedListener listener;
    /**
     * -1 means nothing is selected, so no row shows as selected until the first tap.
     */
    public int selectedPosition = -1;

    public interface OnPieceSelectedListener {
        void onPieceItemSelected(PieceItem item);
    }

    @Override
    public PieceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PieceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_piece, parent, false));
    }

    @Override
    public void onBindViewHolder(PieceHolder holder, int position) {
        // Items with isColor false must have a non-null drawable, or building the swatch throws.
        PieceItem item = items.get(position);
        // The swatch gets its own copy, because the drawable itself may be drawn by a piece or as a background.
        holder.image.setImageDrawable(item.isColor ? new ColorDrawable(item.color) : item.drawable.getConstantState().newDrawable());
        // The selected state comes from position comparison alone, so highlighting follows the
        // list order, not the item objects.
        holder.itemView.setSelected(position == selectedPosition);
        // item is captured at bind time, while the position is read again from the holder when the
        // tap happens.
        holder.itemView.setOnClickListener(view -> {
            selectedPosition = holder.getAdapterPosition();
            // Rebinding all rows clears the old highlight and sets the new one.
            notifyDataSetChanged();
            // listener must be set before the first tap, or this call throws.
            listener.onPieceItemSelected(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class PieceHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public PieceHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.piece_image);
        }
    }
}
