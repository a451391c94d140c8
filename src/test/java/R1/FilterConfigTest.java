package R1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.wysaid.nativePort.CGENativeLibrary;

import java.util.ArrayList;
import java.util.List;

/** The config rules the filter, effect and adjust lists rest on, checked on real pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterConfigTest {

    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static void assertRgb(int r, int g, int b, int pixel, int tolerance) {
        String message = Integer.toHexString(pixel);
        assertEquals(message, r, Color.red(pixel), tolerance);
        assertEquals(message, g, Color.green(pixel), tolerance);
        assertEquals(message, b, Color.blue(pixel), tolerance);
    }

    private static int filtered(Bitmap bitmap, String config) {
        return BitmapUtils.applyFilter(bitmap, config).getPixel(4, 4);
    }

    @Test
    public void eachAdjustChangesPixelsItsWay() {
        Bitmap source = solid(Color.rgb(100, 150, 50));
        assertRgb(151, 201, 101, filtered(source, "@adjust brightness 0.2"), 0);
        assertRgb(73, 173, 0, filtered(source, "@adjust contrast 2"), 1);
        assertRgb(124, 124, 124, filtered(source, "@adjust saturation 0"), 1);
        assertRgb(200, 255, 100, filtered(source, "@adjust exposure 1"), 0);
        // half a turn of hue mirrors each channel around the luma
        assertRgb(147, 97, 197, filtered(source, "@adjust hue 180"), 4);
        // clauses run in order: grey first, then brighter
        assertRgb(175, 175, 175, filtered(source, "@adjust saturation 0 @adjust brightness 0.2"), 1);
        // a flat picture has no edges to sharpen
        assertRgb(100, 150, 50, filtered(source, "@adjust sharpen 1"), 0);
    }

    @Test
    public void sharpenRaisesAnEdgeAndKeepsAlpha() {
        Bitmap edge = solid(Color.argb(200, 100, 100, 100));
        for (int y = 0; y < 8; y++) {
            for (int x = 4; x < 8; x++) {
                edge.setPixel(x, y, Color.argb(200, 160, 160, 160));
            }
        }
        Bitmap sharp = BitmapUtils.applyFilter(edge, "@adjust sharpen 1");
        assertTrue(Color.red(sharp.getPixel(3, 4)) < 100);
        assertTrue(Color.red(sharp.getPixel(4, 4)) > 160);
        assertEquals(200, Color.alpha(sharp.getPixel(3, 4)));
    }

    @Test
    public void curveVignetteAndBrokenClauses() {
        Bitmap source = solid(Color.rgb(200, 100, 50));
        assertRgb(100, 50, 25, filtered(source, "@curve RGB(0,0)(255,128)"), 1);
        assertRgb(255, 100, 50, filtered(source, "@curve R(0,0)(100,255)"), 0);
        // channel curves apply after the RGB curve
        assertRgb(100, 200, 25, filtered(source, "@curve RGB(0,0)(255,128) G(0,0)(50,200)(255,255)"), 1);
        Bitmap vignette = BitmapUtils.applyFilter(solid(Color.WHITE), "@vignette 0.3 1");
        assertRgb(255, 255, 255, vignette.getPixel(4, 4), 0);
        assertTrue(Color.red(vignette.getPixel(0, 0)) < 40);
        // unknown and malformed clauses are skipped, the rest still runs
        assertRgb(200, 100, 50, filtered(source, "@nothing 1 @adjust brightness"), 0);
        assertRgb(251, 151, 101, filtered(source, "@adjust brightness x @adjust brightness 0.2"), 0);
    }

    @Test
    public void blendLoadsItsTextureThroughTheCallbackAndHandsItBack() {
        List<String> asked = new ArrayList<>();
        List<Bitmap> returned = new ArrayList<>();
        CGENativeLibrary.setLoadImageCallback(new CGENativeLibrary.LoadImageCallback() {
            @Override
            public Bitmap loadImage(String name, Object arg) {
                asked.add(name);
                return name.equals("grey.png") ? solid(Color.rgb(128, 128, 128)) : null;
            }

            @Override
            public void loadImageOK(Bitmap bmp, Object arg) {
                returned.add(bmp);
                bmp.recycle();
            }
        }, null);
        Bitmap source = solid(Color.rgb(200, 100, 50));
        assertRgb(100, 50, 25, filtered(source, "@blend multiply grey.png 100"), 1);
        assertRgb(150, 75, 37, filtered(source, "@blend multiply grey.png 50"), 1);
        assertRgb(200, 100, 50, filtered(source, "@blend multiply missing.png 100"), 0);
        assertEquals(List.of("grey.png", "grey.png", "missing.png"), asked);
        assertEquals(2, returned.size());
        CGENativeLibrary.setLoadImageCallback(null, null);
    }
}
