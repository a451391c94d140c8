/*
 * Builds each strip cell in code as a square ImageView, with spacing as the margin on every side,
 * and shows the IconItem's drawable resource in it. context, items, listener and spacing are
 * public and set from outside, and they must be set before the RecyclerView asks for cells.
 */
package app.splash;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The shape strip: one thumbnail per IconItem; a tap hands the item to the listener.
 */
public final class IconAdapter extends RecyclerView.Adapter<IconAdapter.Holder> {

    public interface ShapeListener {
        void onShapeSelected(IconItem item);
    }

    public final int kind;
    public ArrayList items;
    public Context context;
    public ShapeListener listener;
    public int spacing;

    public IconAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        // For spacing 4 the cell is 80 px square with 4 px margins, so each item takes 88 px along
        // the strip.
        int side = spacing * 20;
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(side, side);
        params.setMargins(spacing, spacing, spacing, spacing);
        view.setLayoutParams(params);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        IconItem item = (IconItem) items.get(position);
        ((ImageView) holder.itemView).setImageResource(item.drawableRes);
        // The lambda captures this bind's item, so a recycled cell reports its current shape.
        holder.itemView.setOnClickListener(view -> listener.onShapeSelected(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(ImageView view) {
            super(view);
        }
    }
}
