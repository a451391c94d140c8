/*
 * Opens the text editor's color dialog and wires its confirm button to a ColorConfirmListener.
 */
package app.editimage;

import android.view.View;
import android.widget.Button;
import com.mitarel.photomackup.R;

public final class ColorPickerOpenListener implements View.OnClickListener {
    public final TextEditFragment textEditor;

    public ColorPickerOpenListener(TextEditFragment textEditor) {
        this.textEditor = textEditor;
    }

    @Override
    public void onClick(View view) {
        TextEditFragment textEditor = this.textEditor;
        // The dialog is shown before its confirm button is looked up, and each click attaches a
        // fresh listener.
        textEditor.colorDialog.show();
        ((Button) textEditor.colorDialog.findViewById(R.id.btn_color_confirm)).setOnClickListener(new ColorConfirmListener(this));
    }
}
