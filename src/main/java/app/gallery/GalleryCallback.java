/*
 * Single-method callback that takes a raw list of photos and an array of file names.
 */
package app.gallery;

import java.util.ArrayList;

/**
 * Receives the saved pictures once LoadPhotosTask has listed them.
 */
public interface GalleryCallback {
    void onPhotosLoaded(ArrayList photos, String[] imageFileList);
}
