// Stands in for androidx.preference's Preference.SummaryProvider (obfuscated s0.a_2).
package s0;

import androidx.preference.Preference;

public interface a_2 {
    CharSequence d(Preference preference);
}
