// Stands in for the private members of Material's Chip (empty bounds, close-icon check, drawable,
// close-icon listener, close-icon touch bounds) that the chip/ copies use.
package chip;

import android.content.Context;
import android.graphics.Rect;

/**
 * closeIconTouchBounds gives the chip's whole drawing rect, not just the close-icon area as in
 * Material.
 */
public class Chip extends com.google.android.material.chip.Chip {
    public static final Rect EMPTY_BOUNDS = new Rect();
    public ChipDrawable chipDrawable;
    public Object onCloseIconClickListener;

    public Chip(Context context) {
        super(context);
    }

    public final boolean hasCloseIcon() {
        return chipDrawable != null && chipDrawable.closeIconVisible;
    }

    public static Rect closeIconTouchBounds(Chip chip) {
        Rect bounds = new Rect();
        chip.getDrawingRect(bounds);
        return bounds;
    }
}
