// Stands in for Material's ChipDrawable internals (obfuscated chip.d_2): close icon shown (M),
// text shown (F0), text (G) and the size update v().
package chip;

import android.graphics.drawable.Drawable;

import n4.h_2;

public abstract class d_2 extends Drawable implements h_2 {
    public boolean M;
    public boolean F0;
    public CharSequence G;

    public abstract void v();
}
