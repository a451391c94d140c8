/*
 * Presents a chip to accessibility services as up to two virtual views: id 0 for the chip body and
 * id 1 for its close icon. ExploreByTouchHelper first asks getVisibleVirtualViews which ids exist,
 * then calls onPopulateNodeForVirtualView to describe each one, so both methods must agree on the
 * numbering. The host view goes to the superclass, while the close icon's drawable, listener, text
 * and bounds are read from the chip field.
 */
package chip;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import customview.ExploreByTouchHelper;

import java.util.ArrayList;

public final class ChipAccessibilityHelper extends ExploreByTouchHelper
{
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip host)
    {
        super(host);
        this.chip = chip;
    }

    @Override
    public final void getVisibleVirtualViews(ArrayList virtualViewIds) {
        boolean hasCloseIcon = false;
        // Id 0 is listed in every case, so the chip body stays reachable even when there is no
        // close icon.
        virtualViewIds.add(Integer.valueOf(0));
        Rect rect = Chip.EMPTY_BOUNDS;
        Chip chip = this.chip;
        if (chip.hasCloseIcon()) {
            ChipDrawable drawable = chip.chipDrawable;
            if (drawable != null && drawable.closeIconVisible) {
                hasCloseIcon = true;
            }
            // View 1 is added only when hasCloseIcon() holds, the drawable exists with closeIconVisible set, and chip.onCloseIconClickListener is
            // non-null.
            if (hasCloseIcon && chip.onCloseIconClickListener != null) {
                virtualViewIds.add(1);
            }
        }
    }

    @Override
    public final void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat nodeInfo) {
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.unwrap();
        if (virtualViewId == 1) {
            Chip chip = this.chip;
            // A close icon description that has been set is used first. Otherwise a string
            // resource is formatted with the chip's text, or with an empty string when there is no
            // text, and then trimmed.
            CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            if (closeIconContentDescription != null) {
                accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
            } else {
                CharSequence text = chip.getText();
                accessibilityNodeInfo.setContentDescription(chip.getContext().getString(2131951890, !TextUtils.isEmpty(text) ? text : "").trim());
            }
            // The bounds and the click action make the close icon a separate target that can be
            // touched and clicked, and it is enabled only while the chip is.
            accessibilityNodeInfo.setBoundsInParent(Chip.closeIconTouchBounds(chip));
            nodeInfo.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
            accessibilityNodeInfo.setEnabled(chip.isEnabled());
            return;
        }
        // Any id other than 1 gets an empty description and the Chip.EMPTY_BOUNDS bounds.
        accessibilityNodeInfo.setContentDescription("");
        accessibilityNodeInfo.setBoundsInParent(Chip.EMPTY_BOUNDS);
    }
}
