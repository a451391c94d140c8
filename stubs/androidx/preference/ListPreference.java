// Stands in for androidx.preference's ListPreference (not a dependency).
package androidx.preference;

import android.content.Context;

public class ListPreference extends Preference {
    public ListPreference(Context context) {
        super(context);
    }
}
