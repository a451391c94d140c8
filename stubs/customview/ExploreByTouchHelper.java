// Stands in for androidx.customview's ExploreByTouchHelper as the merged base of the chip copy:
// only the two virtual-view hooks the copy overrides.
package customview;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.ArrayList;

/**
 * Unlike androidx's class, this one extends no AccessibilityDelegateCompat and lacks
 * getVirtualViewAt and onPerformActionForVirtualView.
 */
public abstract class ExploreByTouchHelper {
    public final View host;

    public ExploreByTouchHelper(View host) {
        this.host = host;
    }

    public abstract void getVisibleVirtualViews(ArrayList virtualViewIds);

    public abstract void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node);
}
