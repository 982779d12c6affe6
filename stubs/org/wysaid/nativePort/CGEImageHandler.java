// Stand-in: gpuimage-plus CGEImageHandler (native, not served): a Java image handler whose only filter is "@blur lerp <intensity>".
package org.wysaid.nativePort;

import android.graphics.Bitmap;

/**
 * "@blur lerp t" mixes the image with a box-blurred copy (three passes, radius 1/40 of the longer side):
 * t = 0 keeps the image, t = 1 gives the blurred copy.
 */
public class CGEImageHandler {
    private Bitmap source;
    private Bitmap result;
    private float intensity = -1;

    public boolean initWithBitmap(Bitmap bitmap) {
        source = bitmap;
        result = bitmap;
        return bitmap != null;
    }

    public void setFilterWithConfig(String config) {
        String[] parts = config.trim().split("\\s+");
        intensity = parts.length == 3 && parts[0].equals("@blur") && parts[1].equals("lerp")
                ? Math.max(0, Math.min(1, Float.parseFloat(parts[2]))) : -1;
    }

    public void processFilters() {
        if (source == null || intensity < 0) return;
        int w = source.getWidth(), h = source.getHeight();
        int[] original = new int[w * h];
        source.getPixels(original, 0, w, 0, 0, w, h);
        int[] blurred = original.clone();
        int radius = Math.max(1, Math.max(w, h) / 40);
        for (int pass = 0; pass < 3; pass++) {
            blurred = boxBlur(blurred, w, h, radius, true);
            blurred = boxBlur(blurred, w, h, radius, false);
        }
        for (int i = 0; i < original.length; i++) {
            int a = original[i], b = blurred[i], mixed = 0;
            for (int shift = 0; shift < 32; shift += 8) {
                int ca = (a >>> shift) & 0xFF, cb = (b >>> shift) & 0xFF;
                mixed |= Math.round(ca + (cb - ca) * intensity) << shift;
            }
            original[i] = mixed;
        }
        result = Bitmap.createBitmap(original, w, h, Bitmap.Config.ARGB_8888);
    }

    public Bitmap getResultBitmap() { return result; }

    /** Frees the handler; a result already read stays valid. */
    public void release() { source = null; result = null; }

    /** One box-blur pass along rows (horizontal) or columns, averaging each channel over 2 * radius + 1 pixels
     *  (fewer at the edges) with a running sum, so a pass takes time in proportion to the pixels. */
    private static int[] boxBlur(int[] in, int w, int h, int radius, boolean horizontal) {
        int[] out = new int[in.length];
        int lines = horizontal ? h : w, length = horizontal ? w : h, step = horizontal ? 1 : w;
        long[] sum = new long[4];
        for (int line = 0; line < lines; line++) {
            int base = horizontal ? line * w : line;
            java.util.Arrays.fill(sum, 0);
            for (int k = 0; k < Math.min(length, radius); k++) add(sum, in[base + k * step], 1);
            for (int i = 0; i < length; i++) {
                if (i + radius < length) add(sum, in[base + (i + radius) * step], 1);
                if (i - radius - 1 >= 0) add(sum, in[base + (i - radius - 1) * step], -1);
                int count = Math.min(length - 1, i + radius) - Math.max(0, i - radius) + 1, value = 0;
                for (int c = 0; c < 4; c++) value |= (int) (sum[c] / count) << (c * 8);
                out[base + i * step] = value;
            }
        }
        return out;
    }

    private static void add(long[] sum, int pixel, int sign) {
        for (int c = 0; c < 4; c++) sum[c] += sign * ((pixel >>> (c * 8)) & 0xFF);
    }
}
