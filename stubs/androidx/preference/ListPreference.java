// Stands in for androidx.preference's ListPreference (not a dependency): its entries, their values and the current value.
package androidx.preference;

import android.content.Context;

/**
 * setValue here only stores the value, while androidx's also persists it and calls notifyChanged.
 */
public class ListPreference extends Preference {
    private CharSequence[] entries;
    private CharSequence[] entryValues;
    private String value;

    public ListPreference(Context context) {
        super(context);
    }

    public void setEntries(CharSequence[] entries) {
        this.entries = entries;
    }

    public void setEntryValues(CharSequence[] entryValues) {
        this.entryValues = entryValues;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /** The entry shown for the current value, or null when no value or no entry matches. */
    public CharSequence getEntry() {
        if (value != null && entries != null && entryValues != null) {
            for (int i = 0; i < entryValues.length && i < entries.length; i++) {
                if (value.contentEquals(entryValues[i])) {
                    return entries[i];
                }
            }
        }
        return null;
    }
}
