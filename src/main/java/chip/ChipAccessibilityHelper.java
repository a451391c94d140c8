package chip;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;


import chip.d_2;

import java.util.ArrayList;

public final class ChipAccessibilityHelper extends a0.b_2
{
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip chip2)
    {
        super(chip2);
        this.chip = chip;
    }

    @Override
    public final void l(ArrayList virtualViewIds) {
        boolean hasCloseIcon = false;
        // Virtual view 0 is always listed.
        virtualViewIds.add(Integer.valueOf(0));
        Rect rect = Chip.y;
        Chip chip = this.chip;
        if (chip.c()) {
            d_2 drawable = chip.g;
            if (drawable != null && drawable.M) {
                hasCloseIcon = true;
            }
            // View 1 is added only when c() holds, the drawable exists with M set, and chip.j is
            // non-null.
            if (hasCloseIcon && chip.j != null) {
                virtualViewIds.add(1);
            }
        }
    }

    @Override
    public final void o(int virtualViewId, AccessibilityNodeInfoCompat nodeInfo) {
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.unwrap();
        // Id 1 uses the close icon's own description when set, otherwise a formatted string built
        // from the chip text.
        if (virtualViewId == 1) {
            Chip chip = this.chip;
            CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            if (closeIconContentDescription != null) {
                accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
            } else {
                CharSequence text = chip.getText();
                // Empty text is passed as "", and the formatted result is trimmed.
                accessibilityNodeInfo.setContentDescription(chip.getContext().getString(2131951890, !TextUtils.isEmpty(text) ? text : "").trim());
            }
            accessibilityNodeInfo.setBoundsInParent(Chip.a(chip));
            nodeInfo.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
            accessibilityNodeInfo.setEnabled(chip.isEnabled());
            return;
        }
        // Any id other than 1 gets an empty description and the Chip.y bounds.
        accessibilityNodeInfo.setContentDescription("");
        accessibilityNodeInfo.setBoundsInParent(Chip.y);
    }
}
