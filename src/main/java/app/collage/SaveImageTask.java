/*
 * Saves the editor's current bitmap as a JPEG in the app's external DCIM files folder, showing a
 * progress dialog for the whole run. onPreExecute creates the dialog that onPostExecute and both
 * onCancelled overloads dismiss, so those depend on it having run first. A write failure cancels
 * the task, so only a successful save reaches onPostExecute, which passes a DeferredAction to the
 * application's showAdWhenResumed.
 */
package app.collage;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;

import com.mitarel.photomackup.App;
import com.mitarel.photomackup.imagegenerator.activity.EditImageActivity;

import app.photopicker.DeferredAction;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class SaveImageTask extends AsyncTask {
    public File outputFile;
    public ProgressDialog progressDialog;
    public final EditImageActivity activity;

    public SaveImageTask(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        EditImageActivity editImageActivity = this.activity;
        String absolutePath = editImageActivity.getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath();
        String folderPath = absolutePath + "/MakeupPhoto/";
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The millisecond timestamp keeps names distinct across saves; createNewFile below runs
        // only when that name isn't taken yet.
        this.outputFile = new File(folder, "image_" + System.currentTimeMillis() + ".jpg");
        try {
            if (!this.outputFile.exists()) {
                this.outputFile.createNewFile();
            }
            try (FileOutputStream fileOutputStream = new FileOutputStream(this.outputFile)) {
                // Quality 100 is the highest JPEG setting the platform accepts.
                editImageActivity.photoEditorView.getCurrentBitmap().compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
            }
            // Asks the media scanner to index the new file; both callback arguments are null, so
            // nothing waits on the scan.
            MediaScannerConnection.scanFile(editImageActivity, new String[]{this.outputFile.getAbsolutePath()}, null, null);
            return null;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Cancelled, the task ends in onCancelled and opens no result screen.
            cancel(false);
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            cancel(false);
            return null;
        }
    }

    @Override // android.os.AsyncTask
    public final void onCancelled(Object result) {
        // Both onCancelled overloads dismiss the dialog, which covers whichever one the platform
        // calls.
        super.onCancelled((Void) result);
        this.progressDialog.dismiss();
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object result) {
        super.onPostExecute((Void) result);
        this.progressDialog.dismiss();
        EditImageActivity editImageActivity = this.activity;
        ((App) editImageActivity.getApplication()).showAdWhenResumed(editImageActivity, new DeferredAction(this, 9));
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        super.onPreExecute();
        ProgressDialog progressDialog = new ProgressDialog(this.activity);
        this.progressDialog = progressDialog;
        progressDialog.setMessage("Saving Image....");
        this.progressDialog.show();
    }

    @Override // android.os.AsyncTask
    public final void onCancelled() {
        super.onCancelled();
        this.progressDialog.dismiss();
    }
}
