/*
 * A content provider that tests register under the media authority; it answers every query from
 * the static images list, which tests fill before an activity starts. query sorts by folder name
 * and then newest first, builds one row per file in the requested projection, and, when any
 * selection is given, keeps only files whose bucket id equals the first argument; the selection
 * text itself is never read. The write methods do nothing.
 */
package app.picker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Plays the device's MediaStore ("media" authority) over the image files a test lists. */
public class MediaStoreFake extends ContentProvider {
    /**
     * Static and shared across tests, so each test must clear it before adding files.
     */
    public static final List<File> images = new ArrayList<>();

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<File> rows = new ArrayList<>(images);
        // Example: with a1 in folder a and b1 (modified at 2,000,000) and b2 (3,000,000) in folder
        // b, the order is a1, b2, b1.
        rows.sort(Comparator.comparing((File f) -> f.getParentFile().getName()).thenComparing(File::lastModified, Comparator.reverseOrder()));
        MatrixCursor cursor = new MatrixCursor(projection);
        for (File file : rows) {
            // The bucket id is the hash of the full parent path, so two folders with the same name
            // at different paths are different buckets.
            String bucketId = String.valueOf(file.getParent().hashCode());
            if (selection != null && !bucketId.equals(args[0])) {
                continue;
            }
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case "_data": row[i] = file.getAbsolutePath(); break;
                    case "bucket_display_name": row[i] = file.getParentFile().getName(); break;
                    case "bucket_id": row[i] = bucketId; break;
                    case "_display_name": row[i] = file.getName(); break;
                    // The date taken is lastModified written as a string.
                    case "datetaken": row[i] = String.valueOf(file.lastModified()); break;
                    case "_size": row[i] = file.length(); break;
                    // Any column not listed here comes back as null.
                    default: row[i] = null;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
