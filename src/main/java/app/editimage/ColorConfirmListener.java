/*
 * Handles the confirm button of the text editor's color dialog. It builds an opaque color from the
 * dialog's red, green and blue fields and stores it as textColor. It then paints the color button
 * and the sticker text with it and closes the dialog.
 */
package app.editimage;

import android.graphics.Color;
import android.view.View;

import colorpicker.ColorPickerDialog;

public final class ColorConfirmListener implements View.OnClickListener {
    public final ColorPickerOpenListener openListener;

    public ColorConfirmListener(ColorPickerOpenListener colorPickerOpenListener) {
        this.openListener = colorPickerOpenListener;
    }

    @Override
    public void onClick(View view) {
        ColorPickerOpenListener colorPickerOpenListener = this.openListener;
        TextEditFragment textEditFragment = colorPickerOpenListener.textEditor;
        ColorPickerDialog picker = textEditFragment.colorDialog;
        // Color.rgb sets full alpha, so 255, 0, 0 gives 0xFFFF0000.
        int iRgb = Color.rgb(picker.red, picker.green, picker.blue);
        textEditFragment.textColor = iRgb;
        textEditFragment.colorButton.setBackgroundColor(iRgb);
        textEditFragment.stickerView.setTextColor(textEditFragment.textColor);
        colorPickerOpenListener.textEditor.colorDialog.dismiss();
    }
}
