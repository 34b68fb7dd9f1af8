/*
 * Turns text into a CODE_128 barcode or a QR code bitmap with ZXing. Both public methods share one
 * encoder that fixes UTF-8 and a margin of 1. On failure the encoder returns null instead of
 * throwing, so callers must check the result.
 */
package com.zendeza.petmall.Tools;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

public class CodeUtils {
    public static Bitmap createBarcode(String content) {
        return create(content, BarcodeFormat.CODE_128, 600, 200);
    }

    public static Bitmap createQrcode(String content) {
        return create(content, BarcodeFormat.QR_CODE, 400, 400);
    }

    private static Bitmap create(String content, BarcodeFormat format, int width, int height) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
            // The pixel array is sized from the matrix itself rather than the requested width and
            // height, so each row's stride matches what was encoded.
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Fills row by row: set modules become black and others white. For example, in
                    // a 600-wide matrix the point (3, 1) lands at 1*600+3 = 603.
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            // Content the writer rejects ends here as null, not as an exception.
            return null;
        }
    }
}
