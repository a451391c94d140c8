package filter;

import android.graphics.Bitmap;

/**
 * Receives the filtered bitmap when FilterDialogFragment is applied.
 */
public interface FilterSavedListener {
    void onFilterSaved(Bitmap bitmap);
}
