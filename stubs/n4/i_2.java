// Stands in for Material's TextDrawableHelper internals (obfuscated n4.i_2): width-dirty flag d and the delegate reference e.
package n4;

import java.lang.ref.WeakReference;

public final class i_2 {
    public boolean d = true;
    public WeakReference e = new WeakReference(null);
}
