/*
 * State for photo loading: a storage root plus the fixed folder suffix gives location, and
 * imageFiles and photos hold the listed names and Files.
 */
package app.gallery;

import androidx.lifecycle.ViewModel;

import java.io.File;
import java.util.ArrayList;

public final class GalleryViewModel extends ViewModel {
    public File filesDir;
    public String location;
    public String extStorageDir;
    public final String folderName = "/MakeupPhoto/";
    public GalleryCallback callback;
    public String[] imageFiles = new String[0];
    public final ArrayList photos = new ArrayList();
}
