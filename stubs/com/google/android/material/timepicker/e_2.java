// Stands in for a Material time-picker internal (obfuscated timepicker.e_2) whose l() refreshes its views.
package com.google.android.material.timepicker;

public class e_2 {
    public int refreshCount;

    public void l() {
        refreshCount++;
    }
}
