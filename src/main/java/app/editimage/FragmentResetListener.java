/*
 * Click listener that passes each click to its AdjustEditFragment's resetAdjust, restoring the
 * unadjusted image.
 */
package app.editimage;

import android.view.View;

public final class FragmentResetListener implements View.OnClickListener {
    public final AdjustEditFragment fragment;

    public FragmentResetListener(AdjustEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.resetAdjust();
    }
}
