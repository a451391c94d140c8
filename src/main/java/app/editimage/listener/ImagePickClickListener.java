package app.editimage.listener;

import androidx.core.app.ActivityCompat;

import app.photopicker.DeferredAction;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.mitarel.photomackup.App;
import com.mitarel.photomackup.ui.editimage.EditImageActivity;

/**
 * Mode 0 opens the gallery picker. Any other mode hands a DeferredAction to showAdWhenResumed
 * instead of acting at once.
 */
public final class  ImagePickClickListener implements View.OnClickListener {

    public final int mode;

    public final EditImageActivity activity;

    public  ImagePickClickListener(EditImageActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        if(mode == 0) {
            // Check permissions
            if (Build.VERSION.SDK_INT < 33 && ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted; from Android 13 on the picker needs none
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        1);

            } else {
                // This runs when permission is granted or not needed. After a grant,
                // EditImageActivity.onRequestPermissionsResult clicks the FAB again.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // Request code 1 is also used for the permission request. The two results arrive
                // through different callbacks.
                activity.startActivityForResult(intent, 1);
                ((App) (activity.getApplication())).skipStartTracker.skipNext = true;
                // Permission has already been granted
            }
        }
        else
        {
            ((App)activity.getApplication()).showAdWhenResumed(activity, new DeferredAction(activity, 4));

        }

    }
}
