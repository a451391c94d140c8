// Stands in for Material's TextDrawableHelper internals: the text-width-dirty flag and the delegate reference.
package material;

import java.lang.ref.WeakReference;

public final class TextDrawableHelperState {
    public boolean textWidthDirty = true;
    public WeakReference delegate = new WeakReference(null);
}
