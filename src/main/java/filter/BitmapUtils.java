/*
 * Runs CGE filter strings over bitmaps through one call, applyFilter, and builds preview lists by
 * applying every entry of a config array in order, so list index and config index match. blur
 * works in Java on the pixel array: three rounds of horizontal and vertical box blurs. A helper
 * blurs rows and writes them transposed, so two calls return the data to its own layout.
 */
package filter;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import org.wysaid.nativePort.CGENativeLibrary;

/**
 * Filter and effect lists in CGE config form, their previews, and the blur and grey copies used by
 * the insta, splash and blur tools.
 */
public final class BitmapUtils {

    /** Entry 0 is the original. Previews and configs are paired by position. */
    public static final String[] filterConfigs = {
            "",
            "@adjust saturation 0",
            "@adjust saturation 0 @curve R(0,40)(255,255)G(0,20)(255,230)B(0,0)(255,185)",
            "@adjust contrast 1.3 @adjust saturation 1.4",
            "@curve RGB(0,35)(255,230) @adjust saturation 0.8",
            "@curve R(0,20)(128,150)(255,255)B(0,0)(128,110)(255,225)",
            "@curve R(0,0)(128,110)(255,235)B(0,25)(128,150)(255,255)",
            "@curve RGB(0,0)(64,40)(192,215)(255,255)",
            "@adjust brightness 0.08 @adjust contrast 0.85 @adjust saturation 0.7",
            "@adjust exposure 0.4 @adjust saturation 1.1",
            "@adjust hue 25 @adjust saturation 1.2",
            "@adjust sharpen 1 @adjust contrast 1.1"
    };

    /**
     * The same array object, not a copy, so writes through either name show in both.
     */
    public static final String[] FILTERS = filterConfigs;

    /** Entry 0 is the original. Texture names are asset paths, loaded through the CGE image callback. */
    public static final String[] effectConfigs = {
            "",
            "@vignette 0.3 1",
            "@adjust saturation 0 @vignette 0.15 0.85",
            "@blend screen effects/light_leak.png 70",
            "@blend overlay effects/light_leak.png 100 @vignette 0.4 1",
            "@blend multiply effects/paper.png 80",
            "@blend overlay effects/paper.png 100 @adjust saturation 0.6"
    };

    /** A filtered copy of the same size. */
    public static Bitmap applyFilter(Bitmap bitmap, String config) {
        // Strength 1.0 applies each config in full.
        return CGENativeLibrary.filterImage_MultipleEffects(bitmap, config, 1.0f);
    }

    /** One filtered copy per entry of filterConfigs, in the same order. */
    public static List<Bitmap> createFilterPreviews(Bitmap bitmap) {
        List<Bitmap> previews = new ArrayList<>();
        // One filter pass per entry on the bitmap as given; each result is a new bitmap held in
        // the list.
        for (String config : filterConfigs) {
            previews.add(applyFilter(bitmap, config));
        }
        return previews;
    }

    public static List<Bitmap> getFilterThumbnails(Bitmap bitmap) {
        return createFilterPreviews(bitmap);
    }

    /** One copy per entry of effectConfigs, in the same order. */
    public static List<Bitmap> createEffectPreviews(Bitmap bitmap) {
        List<Bitmap> previews = new ArrayList<>();
        for (String config : effectConfigs) {
            previews.add(applyFilter(bitmap, config));
        }
        return previews;
    }

    /** Grey copy for the splash tool. */
    public static Bitmap createSplashBitmap(Bitmap bitmap) {
        return applyFilter(bitmap, "@adjust saturation 0");
    }

    /** Blurred copy of the same size: three box passes in each direction approximate a gaussian. */
    public static Bitmap blur(Bitmap bitmap, float radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // At least 1 and rounded: radius 0.3 gives 1, radius 2.6 gives 3.
        int boxRadius = Math.max(1, Math.round(radius));
        for (int pass = 0; pass < 3; pass++) {
            // The first call blurs rows into buffer laid out height x width; the second blurs
            // those rows, which are the original columns, and transposes them back into pixels.
            blurRowsTransposed(pixels, buffer, width, height, boxRadius);
            blurRowsTransposed(buffer, pixels, height, width, boxRadius);
        }
        // Always ARGB_8888, whatever the input's config.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** Box-blurs each row of src (width x height) and writes it as a column of dst (height x width). */
    private static void blurRowsTransposed(int[] src, int[] dst, int width, int height, int radius) {
        // A window of 2r+1 samples; r of 1 averages three.
        int window = radius * 2 + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int[] sum = new int[4];
            for (int i = -radius; i <= radius; i++) {
                // Edge samples repeat: for r of 1 the first window sums p0, p0 and p1.
                add(sum, src[row + Math.min(width - 1, Math.max(0, i))], 1);
            }
            for (int x = 0; x < width; x++) {
                // Integer division truncates each channel's mean; alpha goes back to the top byte.
                dst[x * height + y] = (sum[0] / window) << 24 | (sum[1] / window) << 16 | (sum[2] / window) << 8 | sum[3] / window;
                // Slides the window one step by adding the sample entering on the right and
                // dropping the one leaving on the left, both clamped to the row, so each pixel
                // costs two updates whatever the radius.
                add(sum, src[row + Math.min(width - 1, x + radius + 1)], 1);
                add(sum, src[row + Math.max(0, x - radius)], -1);
            }
        }
    }

    private static void add(int[] sum, int color, int sign) {
        // The unsigned shift keeps alpha within 0 to 255 instead of sign extending.
        sum[0] += sign * (color >>> 24);
        sum[1] += sign * (color >> 16 & 0xff);
        sum[2] += sign * (color >> 8 & 0xff);
        sum[3] += sign * (color & 0xff);
    }
}
