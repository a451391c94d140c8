/*
 * A sticker whose bounds are a fixed square of 120 density-independent pixels, whatever the
 * drawable's own size; the constructor also seeds size with that side.
 */
package sticker;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import photo.sticker.DrawableSticker;

/**
 * A marker of the body tools: its drawable shows where a deform is applied. Type 0 and 1 are the
 * bust markers, 2 the hip marker and 4 the face marker; {@code center} is its centre in view
 * coordinates and {@code size} the extent the deform uses, both set by the sticker listener.
 */
public class DeformSticker extends DrawableSticker {

	public final int type;

	public int size;

	public PointF center = new PointF();

	private final int side;

	public DeformSticker(Context context, int type, Drawable drawable) {
		super(drawable);
		this.type = type;
		// Converts 120 dp to pixels, so on a screen with density 2.0 side becomes 240.
		this.side = (int) (120 * context.getResources().getDisplayMetrics().density);
		this.size = side;
	}

	/**
	 * Width and height both return side, so the sticker's bounds stay square.
	 */
	@Override
	public int getWidth() {
		return side;
	}

	@Override
	public int getHeight() {
		return side;
	}
}
