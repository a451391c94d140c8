// Stands in for the private members of Material's Chip (empty bounds y, close-icon check c(),
// drawable g, close-icon listener j, touch bounds a(Chip)) that the chip/ copies use.
package chip;

import android.content.Context;
import android.graphics.Rect;

public class Chip extends com.google.android.material.chip.Chip {
    public static final Rect y = new Rect();
    public d_2 g;
    public Object j;

    public Chip(Context context) {
        super(context);
    }

    public final boolean c() {
        return g != null && g.M;
    }

    public static Rect a(Chip chip) {
        Rect bounds = new Rect();
        chip.getDrawingRect(bounds);
        return bounds;
    }
}
