package com.mitarel.photomackup.imagegenerator.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

/**
 * The app's static helpers for the screen: banner slot, dp conversion, EXIF orientation.
 */
public final class UiUtils {
    private UiUtils() {
    }

    /**
     * Banner slot: a banner ad would be loaded into the container. No banner ever loads here, so
     * the empty container is hidden.
     */
    public static void loadBanner(Activity activity, View container) {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    /** Converts dp to pixels for this device's density. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Turns the bitmap upright for an EXIF orientation (1 to 8). Orientation 1 (or an unknown
     * value) returns the same instance.
     */
    public static Bitmap rotateByExif(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1f, 1f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180f);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setRotate(180f);
                matrix.postScale(-1f, 1f);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90f);
                matrix.postScale(-1f, 1f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90f);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90f);
                matrix.postScale(-1f, 1f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90f);
                break;
            default:
                return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
