/*
 * Encodes text as a QR code with ZXing's Encoder and scales the module grid into a BitMatrix at
 * least as large as requested. Error correction defaults to L and the quiet zone to 4 modules, and
 * hints can change both. renderResult picks the largest whole-pixel scale at which the code plus
 * its quiet zone fits, then centers the code.
 */
package bl;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.util.Map;

public final class QRCodeWriter implements Writer {

    public static BitMatrix renderResult(QRCode code,
                              int width,
                              int height,
                              int quietZone) {
        ByteMatrix input = code.getMatrix();
        if (input == null) {
            throw new IllegalStateException();
        }
        int inputWidth = input.getWidth();
        int inputHeight = input.getHeight();
        // The shift by one doubles the quiet zone, adding it on both sides.
        int qrWidth = inputWidth + (quietZone << 1);
        int qrHeight = inputHeight + (quietZone << 1);
        int outputWidth = Math.max(width, qrWidth);
        // Requested sizes below the code plus its quiet zone are raised, so multiple is at least
        // 1.
        int outputHeight = Math.max(height, qrHeight);

        // For example, a 21-module code with a quiet zone of 4 needs 29; at 200x200, multiple is 6
        // and leftPadding is (200-126)/2 = 37. The real margin can therefore be wider than
        // quietZone*multiple.
        int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);

        int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
        int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

        BitMatrix output = new BitMatrix(outputWidth, outputHeight);

        for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
            // Write the contents of this row of the barcode
            for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
                // Each dark module fills a multiple-by-multiple square, and light modules stay
                // unset.
                if (input.get(inputX, inputY) == 1) {
                    output.setRegion(outputX, outputY, multiple, multiple);
                }
            }
        }

        return output;
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents,
                            BarcodeFormat format,
                            int width, int height,
                            Map hints) throws WriterException {

        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }

        if (format != BarcodeFormat.QR_CODE) {
            throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
        }

        // Zero is accepted, and renderResult enlarges it to the minimum size.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException(
                    "Requested dimensions are too small: " + width + 'x' + height);
        }

        QRCode code;
        ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
        int quietZone = 4;
        if (hints != null) {
            EncodeHintType hint = EncodeHintType.ERROR_CORRECTION;
            if (hints.containsKey(hint)) {
                // The value goes through toString, so either the enum or its name string works
                // with valueOf.
                errorCorrectionLevel = ErrorCorrectionLevel.valueOf(hints.get(hint).toString());
            }
            hint = EncodeHintType.MARGIN;
            if (hints.containsKey(hint)) {
                // The margin is parsed from its string form, and non-numeric text throws
                // NumberFormatException.
                quietZone = Integer.parseInt(hints.get(hint).toString());
            }
        }
        // The hints, which may be null, are also passed to the Encoder.
        code = Encoder.encode(contents, errorCorrectionLevel, hints);
        return renderResult(code, width, height, quietZone);
    }

}
