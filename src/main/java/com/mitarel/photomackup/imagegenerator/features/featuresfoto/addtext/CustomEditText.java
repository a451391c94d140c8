/*
 * An edit text for a TextEditorDialog that catches the back key before the soft keyboard handles
 * it. On back it hides the keyboard, tells the dialog's listener and dismisses the dialog.
 * setDialogFragment must be called first, because the key handler uses that reference.
 */
package com.mitarel.photomackup.imagegenerator.features.featuresfoto.addtext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import photo.editor.TextEditorDialog;

public class CustomEditText extends AppCompatEditText {
    public TextEditorDialog dialogFragment;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public void setDialogFragment(TextEditorDialog dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back key: hide the keyboard and close the dialog
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindowToken(), 0);

            TextEditorDialog textEditorDialog = this.dialogFragment;
            // The listener is notified before the dismiss call, so it runs while the dialog is
            // still showing.
            textEditorDialog.listener.onDismissed();
            textEditorDialog.dismiss();
        }

        // Returning false for every key, back included, leaves the event unconsumed, so normal key
        // handling still runs.
        return false;
    }
}
