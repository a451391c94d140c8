/*
 * Back button of the text page: it closes the keyboard, returns the activity to mode 0 and menu
 * page 0, then shows the image view and hides the text sticker view.
 */
package app.editimage;

import android.view.View;

import com.mitarel.photomackup.ui.editimage.EditImageActivity;

public final class TextBackListener implements View.OnClickListener {
    public final TextEditFragment fragment;

    public TextBackListener(TextEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        TextEditFragment fragment = this.fragment;
        fragment.hideKeyboard();
        EditImageActivity activity = fragment.activity;
        activity.mode = 0;
        activity.viewPager.setCurrentItem(0);
        fragment.activity.imageView.setVisibility(View.VISIBLE);
        fragment.stickerView.setVisibility(View.GONE);
    }
}
