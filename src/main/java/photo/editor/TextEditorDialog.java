/*
 * Shows a full-screen, transparent dialog with the soft keyboard forced open, filled from textData
 * or from fresh defaults. The colour swatches write straight into textData, so a colour is kept
 * even if the text is later dropped. setKeyboardHeight works before or after the view exists,
 * because the height is stored and applied when root is inflated. listener must be set before Done
 * is tapped.
 */
package photo.editor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.mitarel.photomackup.R;
import com.mitarel.photomackup.imagegenerator.features.featuresfoto.addtext.CustomEditText;

/**
 * The add/edit-text dialog over the editor: a text field, a row of colours and Done. Done hands
 * the text to listener.onTextDone; back closes it through listener.onDismissed. The bottom padding
 * keeps it above the soft keyboard (setKeyboardHeight).
 */
public class TextEditorDialog extends DialogFragment {
    /**
     * The swatches appear in the row in this order.
     */
    public static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.MAGENTA};

    public TextData textData;
    public TextEditorListener listener;
    public CustomEditText editText;
    private View root;
    private int keyboardHeight;

    /**
     * Returns a new dialog with no textData or listener. Fields set on the returned instance
     * before its view is created are used by onCreateView.
     */
    public static TextEditorDialog display(Activity activity) {
        TextEditorDialog dialog = new TextEditorDialog();
        dialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "TextEditorDialogFragment");
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Asks for the keyboard to be shown whenever the window gets focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window is stretched to full screen with a see-through background, so the
            // layout's own views and padding place the controls.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.dialog_text_editor, container, false);
        if (textData == null) {
            textData = new TextData();
        }
        editText = root.findViewById(R.id.text_editor_input);
        editText.setDialogFragment(this);
        editText.setText(textData.text);
        editText.setTextColor(textData.textColor);
        LinearLayout colors = root.findViewById(R.id.text_editor_colors);
        for (int color : COLORS) {
            View swatch = inflater.inflate(R.layout.item_text_color, colors, false);
            swatch.setBackgroundColor(color);
            // Each swatch captures its own colour, and a tap writes it into textData at once
            // rather than on Done.
            swatch.setOnClickListener(view -> {
                textData.textColor = color;
                editText.setTextColor(color);
            });
            colors.addView(swatch);
        }
        root.findViewById(R.id.text_editor_done).setOnClickListener(view -> onDone());
        // Applies any height that was stored before the view existed.
        setKeyboardHeight(keyboardHeight);
        return root;
    }

    /** Keeps the dialog's controls above a soft keyboard of the given height. */
    public void setKeyboardHeight(int height) {
        keyboardHeight = height;
        if (root != null) {
            root.setPadding(0, 0, 0, height);
        }
    }

    /**
     * Empty text ends in onDismissed instead of a sticker. Text made only of spaces is not empty,
     * so it still goes to onTextDone. The keyboard is hidden before dismissing, while the field is
     * still attached.
     */
    private void onDone() {
        textData.text = editText.getText().toString();
        ((InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
        dismiss();
        if (textData.text.isEmpty()) {
            listener.onDismissed();
        } else {
            listener.onTextDone(textData);
        }
    }
}
