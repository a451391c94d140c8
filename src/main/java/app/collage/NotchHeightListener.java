/*
 * Takes a measured height and either stores it as the notch height or turns it into a keyboard
 * height for the open text editor dialog. The host is a CollageMakerActivity for mode 0 and an
 * EditImageActivity otherwise, and both branches run the same steps on their own activity. A
 * height of zero or less is saved negated in shared preferences.
 */
package app.collage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import app.policy.BaseAppActivity;
import app.tasks.HandlerTask;
import com.mitarel.photomackup.imagegenerator.activity.CollageMakerActivity;
import com.mitarel.photomackup.imagegenerator.activity.EditImageActivity;
import com.mitarel.photomackup.imagegenerator.util.AppUtils;
import photo.editor.TextEditorDialog;

public final class NotchHeightListener {
    /**
     * Chooses how host is cast, so a host of the other activity type throws ClassCastException at
     * that cast.
     */
    public final int mode;
    public final BaseAppActivity host;

    public NotchHeightListener(BaseAppActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    public final void onNotchHeight(int height) {
        BaseAppActivity hostActivity = host;
        int notchHeight;
        SharedPreferences.Editor editor;
        TextEditorDialog textEditorDialog;
        switch (mode) {
            case 0: {
                CollageMakerActivity activity = (CollageMakerActivity) hostActivity;
                // Zero and negative heights count as notch heights: -24 is stored as 24, and 0 as
                // 0. apply writes the edit asynchronously.
                if (height <= 0) {
                    editor = activity.getApplicationContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).edit();
                    editor.putInt("height_of_notch", -height);
                    editor.apply();
                } else {
                    // With no open text dialog, a positive height is dropped. Otherwise getNotchHeight(...) +
                    // height (e.g. 10 + 24 = 34) goes to the posted HandlerTask and to saveKeyboardHeight.
                    textEditorDialog = activity.textEditorDialog;
                    if (textEditorDialog != null) {
                        // Posting runs the HandlerTask on a later turn of this thread's looper,
                        // not inside this call.
                        new Handler().post(new HandlerTask(AppUtils.getNotchHeight(activity.getApplicationContext()) + height, 4, textEditorDialog));
                        notchHeight = AppUtils.getNotchHeight(activity.getApplicationContext());
                        // The saved keyboard height is the same sum passed to HandlerTask,
                        // recomputed from a second getNotchHeight read.
                        AppUtils.saveKeyboardHeight(activity.getApplicationContext(), notchHeight + height);
                    }
                }
                return;
            }
            default: {
                // Any mode other than 0, negative values included, treats the host as an
                // EditImageActivity.
                EditImageActivity activity = (EditImageActivity) hostActivity;
                if (height <= 0) {
                    editor = activity.getApplicationContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).edit();
                    editor.putInt("height_of_notch", -height);
                    editor.apply();
                } else {
                    textEditorDialog = activity.textEditorDialog;
                    if (textEditorDialog != null) {
                        new Handler().post(new HandlerTask(AppUtils.getNotchHeight(activity.getApplicationContext()) + height, 4, textEditorDialog));
                        notchHeight = AppUtils.getNotchHeight(activity.getApplicationContext());
                        AppUtils.saveKeyboardHeight(activity.getApplicationContext(), notchHeight + height);
                    }
                }
                return;
            }
        }
    }
}
