/*
 * Holds one colour as three channel values that stay in step with three seek bars and a preview
 * swatch. onCreate binds the views and registers the dialog as each bar's listener. onStart copies
 * the stored channels onto the bars, and every bar change writes its channel back and repaints the
 * preview. The caller may set red, green and blue before showing the dialog and reads them
 * afterwards.
 */
package colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.mitarel.photomackup.R;

/**
 * Picks a colour with red, green and blue bars over a preview. The caller reads red, green and
 * blue when its confirm button is pressed.
 */
public class ColorPickerDialog extends Dialog implements SeekBar.OnSeekBarChangeListener {
  /**
   * The channels default to 0, so an unset dialog starts at black; Color.rgb expects each channel
   * in 0–255.
   */
  public int red;
  public int green;
  public int blue;
  public View preview;
  public SeekBar redBar;
  public SeekBar greenBar;
  public SeekBar blueBar;

  public ColorPickerDialog(Context context) {
    super(context);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_color_picker);
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    preview = findViewById(R.id.color_preview);
    redBar = findViewById(R.id.sb_color_red);
    greenBar = findViewById(R.id.sb_color_green);
    blueBar = findViewById(R.id.sb_color_blue);
    redBar.setOnSeekBarChangeListener(this);
    greenBar.setOnSeekBarChangeListener(this);
    blueBar.setOnSeekBarChangeListener(this);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Runs on every show, so the bars reflect values the caller set after creation. Each
    // setProgress call can trigger onProgressChanged, which only rewrites that bar's own channel
    // with the same value.
    redBar.setProgress(red);
    greenBar.setProgress(green);
    blueBar.setProgress(blue);
    preview.setBackgroundColor(Color.rgb(red, green, blue));
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Any bar that is neither red nor green is treated as blue, so only these three bars may use
    // this listener.
    if (seekBar == redBar) {
      red = progress;
    } else if (seekBar == greenBar) {
      green = progress;
    } else {
      blue = progress;
    }
    preview.setBackgroundColor(Color.rgb(red, green, blue));
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
  }
}
