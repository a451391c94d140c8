/*
 * Compares ImageItems by a mode fixed at construction, and the date, size and count modes read the
 * disk on every call. Album modes treat subtitle as the folder and image modes treat path as the
 * file. Any mode not listed, including 2 and 4, falls back to a case-insensitive title order.
 */
package app.sort;

import com.mitarel.photomackup.imagegenerator.features.featuresfoto.puzzle.photopicker.activity.PickImageActivity;

import java.io.File;
import java.util.Comparator;

import app.image.ImageItem;

/**
 * Orders albums (modes 2 name, 3 date, 7 size) and images (modes 4 name, 5 size, 6 date). Names
 * go A to Z, dates newest first, sizes largest first.
 */
public final class SortComparator implements Comparator<ImageItem> {
    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(ImageItem item1, ImageItem item2) {
        switch (this.mode) {
            case 3:
                // The arguments are swapped so larger timestamps come first; a missing folder
                // reports 0 and sorts last.
                return Long.compare(new File(item2.subtitle).lastModified(), new File(item1.subtitle).lastModified());
            case 7:
                return Integer.compare(imageCount(item2.subtitle), imageCount(item1.subtitle));
            case 5:
                return Long.compare(new File(item2.path).length(), new File(item1.path).length());
            case 6:
                return Long.compare(new File(item2.path).lastModified(), new File(item1.path).lastModified());
            default:
                return item1.title.compareToIgnoreCase(item2.title);
        }
    }

    // Number of image files directly in the folder: an album's size
    private static int imageCount(String folder) {
        // listFiles returns null for a missing or unreadable folder, which then counts as 0.
        File[] files = new File(folder).listFiles();
        int count = 0;
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && PickImageActivity.isImageFile(file)) {
                    count++;
                }
            }
        }
        return count;
    }
}
