/*
 * Downscales the source by dividing both sides by scale, then box-blurs the small copy. The blur
 * runs as a horizontal pass over rows, then a vertical pass over columns, on one packed ARGB int
 * array. The pixels are written back, and the bitmap is handed to the listener on the main thread.
 */
package app.ads;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Blurs a picture off the main thread: it is shrunk by scale, box-blurred with the given radius,
 * and handed to the listener.
 */
public class BlurTask extends AsyncTask<Void, Void, Bitmap> {
    public interface BlurListener {
        void onBlurred(Bitmap bitmap);
    }

    private final Bitmap source;
    private final float scale;
    private final int radius;
    private final BlurListener listener;

    public BlurTask(Bitmap source, float scale, int radius, BlurListener listener) {
        this.source = source;
        this.scale = scale;
        this.radius = radius;
        this.listener = listener;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        // Rounds and clamps to at least 1, so a tiny source or a large scale never yields a zero
        // size. For example, 400×300 with scale 4 gives 100×75.
        int w = Math.max(1, Math.round(source.getWidth() / scale));
        int h = Math.max(1, Math.round(source.getHeight() / scale));
        // Copying to a mutable ARGB_8888 bitmap lets setPixels write back, and it fixes the 8-bit
        // channels the unpacking below assumes.
        Bitmap bitmap = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // The first pass treats each of the h rows as a line with step 1 and start row*w. The
        // second treats each of the w columns as a line with step w and start equal to the column
        // index.
        blur(pixels, w, h, 1, w);
        blur(pixels, h, w, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** One pass of a box blur along lines of the given length and step. */
    private void blur(int[] pixels, int length, int lines, int step, int lineStep) {
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            int start = l * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the line ends, so edge pixels average fewer samples.
                // With radius 2 at i=0, k runs 0..2 and n=3.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = pixels[start + k * step];
                    // The unsigned shift keeps alpha's sign bit from spreading into a negative
                    // value.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                line[i] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
            // Results go into a separate buffer first, so each average uses the unblurred values
            // of its neighbours in this pass.
            for (int i = 0; i < length; i++) {
                pixels[start + i * step] = line[i];
            }
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        listener.onBlurred(bitmap);
    }
}
