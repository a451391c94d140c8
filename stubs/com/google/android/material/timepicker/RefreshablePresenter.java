// Stands in for a Material time-picker internal presenter whose invalidate() refreshes its views.
package com.google.android.material.timepicker;

public class RefreshablePresenter {
    public int refreshCount;

    public void invalidate() {
        refreshCount++;
    }
}
