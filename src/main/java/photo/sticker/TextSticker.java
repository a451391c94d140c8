/*
 * setTextData lays the text out once in a StaticLayout as wide as its widest line, and that layout
 * gives the sticker its width and height. Changing the fields of textData afterwards has no effect
 * until setTextData is called again.
 */
package photo.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import photo.editor.TextData;

/**
 * A sticker drawing the text of its TextData, one line per line of text, in textColor.
 */
public class TextSticker extends Sticker {
    public final Context context;
    public TextData textData;
    public int textColor;
    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private StaticLayout layout;
    private int alpha = 255;

    public TextSticker(Context context, TextData textData) {
        this.context = context;
        setTextData(textData);
    }

    public void setTextData(TextData textData) {
        this.textData = textData;
        this.textColor = textData.textColor;
        textPaint.setTextSize(textData.textSize);
        String text = textData.text == null ? "" : textData.text;
        // getDesiredWidth measures the widest line, so the layout never wraps. Math.max keeps the
        // width at least 1 when the text is empty.
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, textPaint));
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, Math.max(width, 1)).build();
    }

    @Override
    public int getWidth() {
        return layout.getWidth();
    }

    @Override
    public int getHeight() {
        return layout.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        concatMatrix(canvas);
        textPaint.setColor(textColor);
        // setColor comes first because it also sets the paint's alpha. The sticker alpha then
        // scales the colour's own alpha: 128 on an opaque colour gives 128, and 128 on a colour
        // with alpha 128 gives 64.
        textPaint.setAlpha(alpha * ((textColor >>> 24)) / 255);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public TextSticker setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }
}
