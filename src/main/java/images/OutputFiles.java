/*
 * Builds a File for the given name inside Pictures/MakeupPhoto. It only forms the path and creates
 * neither the folder nor the file.
 */
package images;

import android.os.Environment;

import java.io.File;

/**
 * Output file for an edited picture, in the shared Pictures/MakeupPhoto folder.
 */
public final class OutputFiles {
    public static File createFile(String name) {
        return new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MakeupPhoto"), name);
    }
}
