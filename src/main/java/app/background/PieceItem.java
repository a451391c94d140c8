/*
 * PieceAdapter reads only isColor: when it is false, drawable is shown whatever isImage says.
 */
package app.background;

import android.graphics.drawable.Drawable;

/**
 * One background choice: a colour (isColor), a blurred piece image (isImage) or else a gradient drawable.
 */
public final class PieceItem {
    public int color;
    public boolean isColor;
    public boolean isImage;
    public Drawable drawable;
}
