/*
 * Click handler for the yearly option: it stores yearlySku as the activity's selectedSku, then
 * marks option B selected and option A unselected, so only one option shows as chosen.
 */
package app.collage;

import android.view.View;

import com.mitarel.photomackup.imagegenerator.activity.SubscriptionActivity;

/**
 * Selects the yearly plan and highlights its option.
 */
public final class OptionBClickListener implements View.OnClickListener {
    public final SubscriptionActivity activity;

    public OptionBClickListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectedSku = activity.yearlySku;
        activity.optionBLayout.setSelected(true);
        activity.optionALayout.setSelected(false);
    }
}
