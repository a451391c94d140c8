// Stands in for androidx.customview's ExploreByTouchHelper as the merged base of the chip copy
// (obfuscated a0.b_2): only the two virtual-view hooks the copy overrides.
package a0;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.ArrayList;

public abstract class b_2 {
    public final View host;

    public b_2(View host) {
        this.host = host;
    }

    public abstract void l(ArrayList virtualViewIds);

    public abstract void o(int virtualViewId, AccessibilityNodeInfoCompat node);
}
