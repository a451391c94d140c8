/*
 * Text tool: typing in its input field updates a text sticker view in the activity, and its color
 * button opens a color picker whose confirmation sets the text color. onCreateView inflates the
 * layout and gets the input method manager. onActivityCreated looks up the views and attaches the
 * back, color and text listeners. onDestroy cancels a pending ApplyOverlayTask. The listener
 * classes read and write this fragment's public fields; for example, ColorConfirmListener sets
 * textColor.
 */
package app.editimage;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.mitarel.photomackup.ui.editimage.view.TextStickerView;

import colorpicker.ColorPickerDialog;
import com.mitarel.photomackup.R;

public class TextEditFragment
        extends EditBaseFragment
        implements TextWatcher
{
    public ColorPickerDialog colorDialog;
    public View backButton;
    public ImageView colorButton;
    public InputMethodManager inputMethodManager;
    public TextStickerView stickerView;
    public EditText textInput;
    public ApplyOverlayTask task;
    /**
     * Starts black, and ColorConfirmListener replaces it with the picker's confirmed color.
     */
    public int textColor = Color.BLACK;
    public View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        inputMethodManager = (InputMethodManager)requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // onCreateView must run before onActivityCreated, which reads its views from rootView.
        rootView = inflater.inflate(R.layout.fragment_edit_text, null);
        return rootView;
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();

        // A task still pending or running is cancelled with interruption when the fragment is
        // destroyed.
        if(task != null && !task.isCancelled()) {
            task.cancel(true);
        }
    }

    public final void hideKeyboard()
    {
        // Each check guards a null or idle case: no activity after detach, no focused view to take
        // a window token from, or no active input method.
        if ((getActivity() != null) && (getActivity().getCurrentFocus() != null) && (inputMethodManager.isActive())) {
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        // Trimmed, so leading and trailing spaces never reach the sticker, and "  hi " shows as
        // "hi".
        stickerView.setText(editable.toString().trim());
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count)
    {
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The sticker panel is looked up in the activity's layout, not in this fragment's
        // rootView.
        stickerView = ((TextStickerView)requireActivity().findViewById(R.id.text_sticker_panel));
        backButton = rootView.findViewById(R.id.btn_page_back);
        textInput = ((EditText)rootView.findViewById(R.id.et_text_input));
        colorButton = ((ImageView)rootView.findViewById(R.id.iv_text_color));
        CheckBox checkBox = (CheckBox)rootView.findViewById(R.id.cb_text_option);
        backButton.setOnClickListener(new TextBackListener(this));
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(requireActivity());
        // The picker starts at white, 255, 255, 255, while textColor stays black until a color is
        // confirmed.
        colorPickerDialog.red = 255;
        colorPickerDialog.green = 255;
        colorPickerDialog.blue = 255;
        colorDialog = colorPickerDialog;
        colorButton.setOnClickListener(new ColorPickerOpenListener(this));
        textInput.addTextChangedListener(this);
        // Links the field so ApplyOverlayTask can clear the text through stickerView.editText.
        stickerView.setEditText(textInput);
    }
}
