// Stand-in for org.wysaid.nativePort.CGENativeLibrary (CGE / gpuimage-plus, a native library that is not served): computes a subset of the filter-config grammar in Java on Bitmap pixels.
package org.wysaid.nativePort;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Clauses: @adjust brightness|contrast|saturation|exposure|hue|sharpen v; @curve RGB|R|G|B(x,y)...;
 * @vignette start end; @blend multiply|screen|overlay|add texture percent. Unknown clauses are skipped.
 */
public class CGENativeLibrary {

    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bmp, Object arg);
    }

    private static LoadImageCallback loadImageCallback;
    private static Object loadImageCallbackArg;

    private static final Pattern CURVE_CHANNEL = Pattern.compile("(RGB|R|G|B)\\s*((?:\\(\\s*-?\\d+\\s*,\\s*-?\\d+\\s*\\)\\s*)+)");
    private static final Pattern CURVE_POINT = Pattern.compile("\\(\\s*(-?\\d+)\\s*,\\s*(-?\\d+)\\s*\\)");

    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
        loadImageCallback = callback;
        loadImageCallbackArg = arg;
    }

    /** Filters a copy of {@code bitmap}; intensity mixes it with the original (0 = original, 1 = full). */
    public static Bitmap filterImage_MultipleEffects(Bitmap bitmap, String config, float intensity) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] source = new int[width * height];
        bitmap.getPixels(source, 0, width, 0, 0, width, height);
        int[] pixels = applyConfig(source.clone(), width, height, config);
        mix(source, pixels, intensity);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    static int[] applyConfig(int[] pixels, int width, int height, String config) {
        if (config == null) {
            return pixels;
        }
        for (String clause : config.split("@")) {
            String[] args = clause.trim().split("\\s+");
            try {
                switch (args[0]) {
                    case "adjust":
                        adjust(pixels, width, height, args[1], Float.parseFloat(args[2]));
                        break;
                    case "curve":
                        curve(pixels, clause.trim().substring(5));
                        break;
                    case "vignette":
                        vignette(pixels, width, height, Float.parseFloat(args[1]), Float.parseFloat(args[2]));
                        break;
                    case "blend":
                        blend(pixels, width, height, args[1], args[2], Float.parseFloat(args[3]) / 100f);
                        break;
                    default:
                        break;
                }
            } catch (RuntimeException ignored) {
                // a malformed clause is skipped, as the native parser does
            }
        }
        return pixels;
    }

    /** out = source + (filtered - source) * intensity, per channel; alpha is kept. */
    static void mix(int[] source, int[] filtered, float intensity) {
        if (intensity >= 1f) {
            return;
        }
        for (int i = 0; i < source.length; i++) {
            int s = source[i];
            int f = filtered[i];
            filtered[i] = (s & 0xff000000)
                    | clamp(Color.red(s) + (Color.red(f) - Color.red(s)) * intensity) << 16
                    | clamp(Color.green(s) + (Color.green(f) - Color.green(s)) * intensity) << 8
                    | clamp(Color.blue(s) + (Color.blue(f) - Color.blue(s)) * intensity);
        }
    }

    private static void adjust(int[] pixels, int width, int height, String name, float value) {
        if (name.equals("sharpen")) {
            sharpen(pixels, width, height, value);
            return;
        }
        double radians = Math.toRadians(value);
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        float exposure = (float) Math.pow(2, value);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            float r = Color.red(p);
            float g = Color.green(p);
            float b = Color.blue(p);
            switch (name) {
                case "brightness":
                    r += value * 255f;
                    g += value * 255f;
                    b += value * 255f;
                    break;
                case "contrast":
                    r = (r - 127.5f) * value + 127.5f;
                    g = (g - 127.5f) * value + 127.5f;
                    b = (b - 127.5f) * value + 127.5f;
                    break;
                case "saturation": {
                    float luma = 0.299f * r + 0.587f * g + 0.114f * b;
                    r = luma + (r - luma) * value;
                    g = luma + (g - luma) * value;
                    b = luma + (b - luma) * value;
                    break;
                }
                case "exposure":
                    r *= exposure;
                    g *= exposure;
                    b *= exposure;
                    break;
                case "hue": {
                    // rotate the chroma plane of YIQ
                    float y = 0.299f * r + 0.587f * g + 0.114f * b;
                    float ci = 0.596f * r - 0.274f * g - 0.322f * b;
                    float cq = 0.211f * r - 0.523f * g + 0.312f * b;
                    float ri = ci * cos - cq * sin;
                    float rq = ci * sin + cq * cos;
                    r = y + 0.956f * ri + 0.621f * rq;
                    g = y - 0.272f * ri - 0.647f * rq;
                    b = y - 1.106f * ri + 1.703f * rq;
                    break;
                }
                default:
                    return;
            }
            pixels[i] = (p & 0xff000000) | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
        }
    }

    /** Unsharp mask against the 3x3 mean: p + (p - mean) * amount. */
    private static void sharpen(int[] pixels, int width, int height, float amount) {
        int[] source = pixels.clone();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int sumR = 0, sumG = 0, sumB = 0, count = 0;
                for (int dy = Math.max(0, y - 1); dy <= Math.min(height - 1, y + 1); dy++) {
                    for (int dx = Math.max(0, x - 1); dx <= Math.min(width - 1, x + 1); dx++) {
                        int q = source[dy * width + dx];
                        sumR += Color.red(q);
                        sumG += Color.green(q);
                        sumB += Color.blue(q);
                        count++;
                    }
                }
                int p = source[y * width + x];
                pixels[y * width + x] = (p & 0xff000000)
                        | clamp(Color.red(p) + (Color.red(p) - sumR / (float) count) * amount) << 16
                        | clamp(Color.green(p) + (Color.green(p) - sumG / (float) count) * amount) << 8
                        | clamp(Color.blue(p) + (Color.blue(p) - sumB / (float) count) * amount);
            }
        }
    }

    private static void curve(int[] pixels, String spec) {
        int[][] tables = new int[3][];
        Matcher channel = CURVE_CHANNEL.matcher(spec);
        while (channel.find()) {
            int[] table = curveTable(channel.group(2));
            String name = channel.group(1);
            for (int c = 0; c < 3; c++) {
                if (name.equals("RGB") || name.equals("RGB".substring(c, c + 1))) {
                    tables[c] = tables[c] == null ? table : compose(tables[c], table);
                }
            }
        }
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = tables[0] == null ? Color.red(p) : tables[0][Color.red(p)];
            int g = tables[1] == null ? Color.green(p) : tables[1][Color.green(p)];
            int b = tables[2] == null ? Color.blue(p) : tables[2][Color.blue(p)];
            pixels[i] = (p & 0xff000000) | r << 16 | g << 8 | b;
        }
    }

    /** Straight segments between the points (sorted by x); flat beyond the first and last point. */
    private static int[] curveTable(String points) {
        Matcher point = CURVE_POINT.matcher(points);
        int[][] list = new int[0][];
        while (point.find()) {
            list = Arrays.copyOf(list, list.length + 1);
            list[list.length - 1] = new int[]{Integer.parseInt(point.group(1)), Integer.parseInt(point.group(2))};
        }
        Arrays.sort(list, (a, b) -> a[0] - b[0]);
        int[] table = new int[256];
        for (int x = 0; x < 256; x++) {
            int k = 0;
            while (k < list.length - 1 && list[k + 1][0] <= x) {
                k++;
            }
            int[] a = list[k];
            int[] b = k + 1 < list.length ? list[k + 1] : a;
            float y = x <= a[0] || b[0] == a[0] ? a[1] : a[1] + (b[1] - a[1]) * (x - a[0]) / (float) (b[0] - a[0]);
            table[x] = clamp(y);
        }
        return table;
    }

    private static int[] compose(int[] first, int[] then) {
        int[] table = new int[256];
        for (int x = 0; x < 256; x++) {
            table[x] = then[first[x]];
        }
        return table;
    }

    private static void vignette(int[] pixels, int width, int height, float start, float end) {
        float cx = width / 2f;
        float cy = height / 2f;
        float corner = (float) Math.hypot(cx, cy);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float d = (float) Math.hypot(x + 0.5f - cx, y + 0.5f - cy) / corner;
                float t = Math.max(0f, Math.min(1f, (d - start) / Math.max(1e-4f, end - start)));
                float keep = 1f - t * t * (3f - 2f * t);
                int p = pixels[y * width + x];
                pixels[y * width + x] = (p & 0xff000000)
                        | clamp(Color.red(p) * keep) << 16 | clamp(Color.green(p) * keep) << 8 | clamp(Color.blue(p) * keep);
            }
        }
    }

    private static void blend(int[] pixels, int width, int height, String mode, String textureName, float intensity) {
        LoadImageCallback callback = loadImageCallback;
        Bitmap texture = callback == null ? null : callback.loadImage(textureName, loadImageCallbackArg);
        if (texture == null) {
            return;
        }
        // copy the pixels first: the app's callback recycles the texture in loadImageOK
        Bitmap scaled = Bitmap.createScaledBitmap(texture, width, height, true);
        int[] layer = new int[width * height];
        scaled.getPixels(layer, 0, width, 0, 0, width, height);
        if (scaled != texture) {
            scaled.recycle();
        }
        callback.loadImageOK(texture, loadImageCallbackArg);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int t = layer[i];
            float amount = intensity * Color.alpha(t) / 255f;
            pixels[i] = (p & 0xff000000)
                    | clamp(Color.red(p) + (blendChannel(mode, Color.red(p), Color.red(t)) - Color.red(p)) * amount) << 16
                    | clamp(Color.green(p) + (blendChannel(mode, Color.green(p), Color.green(t)) - Color.green(p)) * amount) << 8
                    | clamp(Color.blue(p) + (blendChannel(mode, Color.blue(p), Color.blue(t)) - Color.blue(p)) * amount);
        }
    }

    private static float blendChannel(String mode, int base, int top) {
        switch (mode) {
            case "multiply":
                return base * top / 255f;
            case "screen":
                return 255f - (255 - base) * (255 - top) / 255f;
            case "overlay":
                return base < 128 ? 2f * base * top / 255f : 255f - 2f * (255 - base) * (255 - top) / 255f;
            case "add":
                return base + top;
            default:
                return top;
        }
    }

    private static int clamp(float value) {
        return value <= 0f ? 0 : value >= 255f ? 255 : Math.round(value);
    }
}
