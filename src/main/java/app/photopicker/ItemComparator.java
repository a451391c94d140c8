/*
 * Provides a two-way Comparator. Mode 0 orders image items newest first by their files'
 * modification times. Any other mode orders toggle-group buttons by checked state, then pressed
 * state, then position in the owning group. owner is read only in the button mode, where it must
 * be the MaterialButtonToggleGroup holding both buttons.
 */
package app.photopicker;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.io.File;
import java.util.Comparator;

import app.image.ImageItem;

public final class ItemComparator implements Comparator {
    public final int mode;

    public final Object owner;

    public ItemComparator(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (mode) {
            case 0:
                // Newest file first
                ImageItem item1 = (ImageItem) o1;
                ImageItem item2 = (ImageItem) o2;
                // A missing file reports lastModified as 0, so such items sort after all existing
                // ones.
                File file1 = new File(item1.path);
                File file2 = new File(item2.path);
                if (file1.lastModified() > file2.lastModified()) {
                    return -1;
                }
                if (file1.lastModified() < file2.lastModified()) {
                    return 1;
                }
                return 0;
            default:
                MaterialButton button1 = (MaterialButton) o1;
                MaterialButton button2 = (MaterialButton) o2;
                // For each flag, false sorts before true. Ties on checked fall back to pressed state,
                // then to the button's child index in the group.
                int compare = Boolean.valueOf(button1.isChecked()).compareTo(Boolean.valueOf(button2.isChecked()));
                if (compare == 0) {
                    compare = Boolean.valueOf(button1.isPressed()).compareTo(Boolean.valueOf(button2.isPressed()));
                    if (compare == 0) {
                        compare = Integer.valueOf(((MaterialButtonToggleGroup) this.owner).indexOfChild(button1)).compareTo(Integer.valueOf(((MaterialButtonToggleGroup) this.owner).indexOfChild(button2)));
                    }
                }
                return compare;
        }
    }
}
