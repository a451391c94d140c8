// Stands in for androidx.preference's Preference and its SummaryProvider (not a dependency); only getContext() and SummaryProvider are used.
package androidx.preference;

import android.content.Context;

/**
 * SummaryProvider is not generic here, unlike androidx's SummaryProvider<T extends Preference>.
 */
public class Preference {
    private final Context context;

    public Preference(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** Stands in for androidx.preference's Preference.SummaryProvider. */
    public interface SummaryProvider {
        CharSequence provideSummary(Preference preference);
    }
}
