/*
 * Builds the square preview as soon as the view is created, so sourceBitmap and blurredBitmap must
 * be set before then. The preview is kept in resultBitmap, and that same bitmap is handed on when
 * Apply is tapped. Cancel only dismisses the dialog.
 */
package insta;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mitarel.photomackup.App;
import com.mitarel.photomackup.R;

import app.editing.EditingFragment;
import app.photopicker.ActionTask;
import app.task.FragmentCallback;

/**
 * "Insta": the photo centred on a square of its own blurred copy. Apply hands the square to the
 * editor through the ad gate and ActionTask kind 4.
 */
public class InstaDialog extends EditingFragment {
    public Bitmap sourceBitmap;
    public Bitmap blurredBitmap;
    public Bitmap resultBitmap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_insta, container, false);
        this.resultBitmap = createInstaBitmap(this.sourceBitmap, this.blurredBitmap);
        ((ImageView) view.findViewById(R.id.insta_preview)).setImageBitmap(this.resultBitmap);
        view.findViewById(R.id.insta_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.insta_apply).setOnClickListener(v -> ((App) requireActivity().getApplication()).showAdWhenResumed(requireActivity(), new ActionTask(new FragmentCallback(this), 4, this.resultBitmap)));
        return view;
    }

    /**
     * A square as wide as the photo's longer side: the blurred copy scaled to cover it, the photo
     * at its own size in the middle.
     */
    public static Bitmap createInstaBitmap(Bitmap source, Bitmap blurred) {
        int width = source.getWidth();
        int height = source.getHeight();
        // For a 1200x800 photo, side is 1200 and the photo is drawn at (0, 200). This leaves
        // 200-pixel bands of blur above and below it.
        int side = Math.max(width, height);
        Bitmap result = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Filtering smooths the upscaled blurred crop.
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // The largest centred square of the blurred copy is stretched over the whole result, so
        // the blur is never distorted whatever its aspect. For example, a 600x400 blur uses x from
        // 100 to 500.
        int cropSide = Math.min(blurred.getWidth(), blurred.getHeight());
        int cropLeft = (blurred.getWidth() - cropSide) / 2;
        int cropTop = (blurred.getHeight() - cropSide) / 2;
        canvas.drawBitmap(blurred, new Rect(cropLeft, cropTop, cropLeft + cropSide, cropTop + cropSide), new Rect(0, 0, side, side), paint);
        canvas.drawBitmap(source, (side - width) / 2.0f, (side - height) / 2.0f, paint);
        return result;
    }
}
