package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import photo.sticker.Sticker;

/**
 * A marker of the body tools: its drawable shows where a deform is applied. Type 0 and 1 are the
 * bust markers, 2 the hip marker and 4 the face marker; {@code center} is its centre in view
 * coordinates and {@code size} the extent the deform uses, both set by the sticker listener.
 */
public class DeformSticker extends Sticker {

	public final int type;

	public int size;

	public PointF center = new PointF();

	private final Drawable drawable;

	private int alpha = 255;

	public DeformSticker(Context context, int type, Drawable drawable) {
		this.type = type;
		this.drawable = drawable;
		float density = context.getResources().getDisplayMetrics().density;
		int side = (int) (120 * density);
		this.drawable.setBounds(0, 0, side, side);
		this.size = side;
	}

	@Override
	public int getWidth() {
		return drawable.getBounds().width();
	}

	@Override
	public int getHeight() {
		return drawable.getBounds().height();
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		concatMatrix(canvas);
		drawable.setAlpha(alpha);
		drawable.draw(canvas);
		canvas.restore();
	}

	@Override
	public int getAlpha() {
		return alpha;
	}

	@Override
	public Sticker setAlpha(int alpha) {
		this.alpha = alpha;
		return this;
	}
}
