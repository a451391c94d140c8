package R1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The config rules the filter, effect and adjust lists rest on, on real pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterConfigTest {

    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static void assertRgb(int r, int g, int b, Bitmap bitmap, String config, int tolerance) {
        int pixel = BitmapUtils.applyFilter(bitmap, config).getPixel(4, 4);
        assertEquals(config, r, Color.red(pixel), tolerance);
        assertEquals(config, g, Color.green(pixel), tolerance);
        assertEquals(config, b, Color.blue(pixel), tolerance);
    }

    @Test
    public void eachAdjustChangesPixelsItsWay() {
        Bitmap source = solid(Color.rgb(100, 150, 50));
        assertRgb(151, 201, 101, source, "@adjust brightness 0.2", 0);
        assertRgb(73, 173, 0, source, "@adjust contrast 2", 1);
        assertRgb(124, 124, 124, source, "@adjust saturation 0", 1);
        assertRgb(200, 255, 100, source, "@adjust exposure 1", 0);
        assertRgb(147, 97, 197, source, "@adjust hue 180", 4);
        assertRgb(175, 175, 175, source, "@adjust saturation 0 @adjust brightness 0.2", 1);
        assertRgb(100, 150, 50, source, "@adjust sharpen 1", 0);
        Bitmap edge = solid(Color.rgb(100, 100, 100));
        for (int y = 0; y < 8; y++) {
            edge.setPixel(4, y, Color.rgb(160, 160, 160));
        }
        assertTrue(Color.red(BitmapUtils.applyFilter(edge, "@adjust sharpen 1").getPixel(4, 4)) > 160);
    }

    @Test
    public void curvesVignetteAndBrokenClauses() {
        Bitmap source = solid(Color.rgb(200, 100, 50));
        assertRgb(100, 50, 25, source, "@curve RGB(0,0)(255,128)", 1);
        assertRgb(255, 100, 50, source, "@curve R(0,0)(100,255)", 0);
        assertRgb(100, 200, 25, source, "@curve RGB(0,0)(255,128) G(0,0)(50,200)(255,255)", 1);
        Bitmap vignette = BitmapUtils.applyFilter(solid(Color.WHITE), "@vignette 0.3 1");
        assertEquals(Color.WHITE, vignette.getPixel(4, 4));
        assertTrue(Color.red(vignette.getPixel(0, 0)) < 40);
        assertRgb(200, 100, 50, source, "@nothing 1 @adjust brightness @blend screen missing.png 100", 0);
        assertRgb(251, 151, 101, source, "@adjust brightness x @adjust brightness 0.2", 0);
    }
}
