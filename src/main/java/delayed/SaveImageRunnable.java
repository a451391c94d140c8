/*
 * Saves the edited bitmap as a JPEG, then waits on the app's ad step before moving on. run does
 * the writing and the media scan and passes this object as the ad callback. onContinue, called
 * after the ad, opens FinalActivity and finishes the editor, so it relies on outputFile having
 * been set by run.
 */
package delayed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import com.mitarel.photomackup.AdGateCallback;
import com.mitarel.photomackup.App;
import com.mitarel.photomackup.imagegenerator.activity.FinalActivity;
import com.mitarel.photomackup.ui.editimage.EditImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import base.ScanListener;

/**
 * Runs when the saving progress has shown: closes it, writes the edited picture into the app's
 * DCIM/MakeupPhoto folder, and then, past the ad gate, opens the result screen with the file.
 */
public final class SaveImageRunnable extends AdGateCallback implements Runnable {
    public final EditImageActivity activity;
    public final int kind;
    public final ProgressDialog progressDialog;
    public File outputFile;

    public SaveImageRunnable(EditImageActivity activity, int kind, ProgressDialog progressDialog) {
        this.activity = activity;
        this.kind = kind;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void run() {
        progressDialog.dismiss();
        File folder = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DCIM), "MakeupPhoto");
        folder.mkdirs();
        // A millisecond timestamp keeps names distinct between saves.
        outputFile = new File(folder, "image_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(outputFile)) {
            // Quality 100; try-with-resources closes the stream even when compress fails.
            activity.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write stops here, so there is no scan, no ad and no result screen.
            return;
        }
        // Scanning lets the media store index the new file.
        MediaScannerConnection.scanFile(activity, new String[]{outputFile.getAbsolutePath()}, null, new ScanListener(1));
        ((App) activity.getApplication()).showAdWhenResumed(activity, this);
    }

    @Override
    public final void onContinue() {
        Intent intent = new Intent(activity, FinalActivity.class);
        // The data is a bare file path parsed as a Uri, with no scheme.
        intent.setData(Uri.parse(outputFile.getAbsolutePath()));
        activity.startActivity(intent);
        activity.finish();
    }
}
