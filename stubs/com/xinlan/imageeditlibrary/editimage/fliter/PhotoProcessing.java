// Stand-in for the native com.xinlan.imageeditlibrary PhotoProcessing library (not served): a small
// Java version of its skin smoothing and whitening.
package com.xinlan.imageeditlibrary.editimage.fliter;

import android.graphics.Bitmap;

public final class PhotoProcessing {
    /**
     * Works in place on a mutable ARGB_8888 bitmap. smooth 0 and white 0 leave it unchanged.
     * Skin pixels move towards their local mean by an amount that shrinks where the local
     * variance is high, so edges stay; white brightens every channel with a log curve.
     */
    public static void handleSmoothAndWhiteSkin(Bitmap bitmap, float smooth, float white) {
        // The library does this in native code, but here it runs in Java on a copied pixel array
        // and writes back with setPixels, which throws on an immutable bitmap.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        if (smooth > 0) {
            smoothSkin(pixels, width, height, smooth);
        }
        if (white > 0) {
            // The curve base; white 1 gives 2, a mild lift, and higher levels lift more.
            double base = white + 1.0;
            int[] curve = new int[256];
            for (int c = 0; c < 256; c++) {
                curve[c] = (int) Math.round(255.0 * Math.log(c / 255.0 * (base - 1.0) + 1.0) / Math.log(base));
            }
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                pixels[i] = (p & 0xFF000000) | (curve[(p >> 16) & 0xFF] << 16) | (curve[(p >> 8) & 0xFF] << 8) | curve[p & 0xFF];
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    static boolean isSkin(int r, int g, int b) {
        int max = Math.max(r, Math.max(g, b));
        int min = Math.min(r, Math.min(g, b));
        return r > 95 && g > 40 && b > 20 && max - min > 15 && Math.abs(r - g) > 15 && r > g && r > b;
    }

    static void smoothSkin(int[] pixels, int width, int height, float smooth) {
        int radius = Math.max(1, Math.round(Math.max(width, height) * 0.02f));
        // Summed-area tables of luma and squared luma give each box's mean and variance at once.
        double[] sum = new double[(width + 1) * (height + 1)];
        double[] sumSquares = new double[(width + 1) * (height + 1)];
        double[] luma = new double[pixels.length];
        for (int y = 0; y < height; y++) {
            double rowSum = 0;
            double rowSquares = 0;
            for (int x = 0; x < width; x++) {
                int p = pixels[y * width + x];
                double l = 0.299 * ((p >> 16) & 0xFF) + 0.587 * ((p >> 8) & 0xFF) + 0.114 * (p & 0xFF);
                luma[y * width + x] = l;
                rowSum += l;
                rowSquares += l * l;
                sum[(y + 1) * (width + 1) + x + 1] = sum[y * (width + 1) + x + 1] + rowSum;
                sumSquares[(y + 1) * (width + 1) + x + 1] = sumSquares[y * (width + 1) + x + 1] + rowSquares;
            }
        }
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int p = pixels[y * width + x];
                int r = (p >> 16) & 0xFF;
                int g = (p >> 8) & 0xFF;
                int b = p & 0xFF;
                if (!isSkin(r, g, b)) {
                    continue;
                }
                int left = Math.max(0, x - radius);
                int top = Math.max(0, y - radius);
                int right = Math.min(width, x + radius + 1);
                int bottom = Math.min(height, y + radius + 1);
                double count = (right - left) * (bottom - top);
                double boxSum = sum[bottom * (width + 1) + right] - sum[top * (width + 1) + right]
                        - sum[bottom * (width + 1) + left] + sum[top * (width + 1) + left];
                double boxSquares = sumSquares[bottom * (width + 1) + right] - sumSquares[top * (width + 1) + right]
                        - sumSquares[bottom * (width + 1) + left] + sumSquares[top * (width + 1) + left];
                double mean = boxSum / count;
                double variance = Math.max(0, boxSquares / count - mean * mean);
                double k = variance / (variance + smooth);
                double l = luma[y * width + x];
                int delta = (int) Math.round(mean + k * (l - mean) - l);
                pixels[y * width + x] = (p & 0xFF000000) | (clamp(r + delta) << 16) | (clamp(g + delta) << 8) | clamp(b + delta);
            }
        }
    }

    static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
