/*
 * Click handler for the monthly option: it stores monthlySku as the activity's selectedSku, then
 * marks option A selected and option B unselected, so only one option shows as chosen.
 */
package app.collage;

import android.view.View;

import com.mitarel.photomackup.imagegenerator.activity.SubscriptionActivity;

/**
 * Selects the monthly plan and highlights its option.
 */
public final class OptionAClickListener implements View.OnClickListener {
    public final SubscriptionActivity activity;

    public OptionAClickListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectedSku = activity.monthlySku;
        activity.optionALayout.setSelected(true);
        activity.optionBLayout.setSelected(false);
    }
}
