/*
 * Draws a Code 128 barcode into a one-byte-per-pixel grey frame and passes it to
 * BarcodeScanActivity.decode upright, blank and turned a quarter, checking that the rotation
 * argument undoes the turn.
 */
package zw.co.ebridge.android.mtrade.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScanActivityTest {

    @Test
    public void decoderReadsTheBarcodeInAFrameTurnedOrNotAndNothingInABlankOne() {
        BitMatrix code = new Code128Writer().encode("BC123456", BarcodeFormat.CODE_128, 320, 60);
        int width = code.getWidth(), height = code.getHeight();
        byte[] frame = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Bars become 0 and gaps 255, one byte a pixel, rows one after another.
                frame[y * width + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        MultiFormatReader reader = new MultiFormatReader();
        assertEquals("BC123456", BarcodeScanActivity.decode(reader, frame, width, height, width, 0));
        // A frame of all zeros has no bars to find, so decode gives null.
        assertNull(BarcodeScanActivity.decode(reader, new byte[width * height], width, height, width, 0));

        // A phone held upright gets the same barcode in a frame turned a quarter, to be turned back by 90.
        byte[] turned = new byte[width * height];
        for (int y = 0; y < width; y++) {
            for (int x = 0; x < height; x++) {
                // Pixel (x, y) of the turned frame takes the original's pixel (width-1-y, x), so
                // the frame is height wide and width tall and the bars run along the rows.
                turned[y * height + x] = (byte) (code.get(width - 1 - y, x) ? 0 : 255);
            }
        }
        assertNull(BarcodeScanActivity.decode(reader, turned, height, width, height, 0));
        assertEquals("BC123456", BarcodeScanActivity.decode(reader, turned, height, width, height, 90));
    }
}
