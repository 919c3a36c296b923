/*
 * Decodes a QR code from a binarized image using ZXing's Decoder. With the PURE_BARCODE hint it
 * samples an unrotated, axis-aligned code straight from the image bounds. Otherwise ZXing's
 * Detector finds and samples the code and supplies its corner points. The text, raw bytes and
 * points form a Result, and byte segments, error-correction level and structured-append data are
 * added as metadata when present.
 */
package bl;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.qrcode.decoder.Decoder;
import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;
import com.google.zxing.qrcode.detector.Detector;


import java.util.List;
import java.util.Map;

public class QRCodeReader implements Reader {

    /**
     * This shared empty array is used as the points of a pure barcode, since no corners are
     * detected there.
     */
    public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    public final Decoder decoder = new Decoder();

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        return decode(image, null);
    }

    @Override
    public final Result decode(BinaryBitmap image, Map hints)
            throws NotFoundException, ChecksumException, FormatException {
        DecoderResult decoderResult;
        ResultPoint[] points;
        // Only the presence of the key matters; the hint's value is never read.
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            BitMatrix bits = extractPureBits(image.getBlackMatrix());
            decoderResult = decoder.decode(bits, hints);
            points = NO_POINTS;
        } else {
            DetectorResult detectorResult = new Detector(image.getBlackMatrix()).detect(hints);
            decoderResult = decoder.decode(detectorResult.getBits(), hints);
            points = detectorResult.getPoints();
        }
        // When the code was read mirrored, the metadata reorders the points to match the image.
        if (decoderResult.getOther() instanceof QRCodeDecoderMetaData) {
            ((QRCodeDecoderMetaData) decoderResult.getOther()).applyMirroredCorrection(points);
        }
        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.QR_CODE);
        List byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        if (decoderResult.hasStructuredAppend()) {
            result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE,
                    decoderResult.getStructuredAppendSequenceNumber());
            result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY, decoderResult.getStructuredAppendParity());
        }
        return result;
    }

    @Override
    public void reset() {
        // do nothing
    }

    // Samples a pure, unrotated barcode directly from the image
    private static BitMatrix extractPureBits(BitMatrix image)
            throws NotFoundException {
        // These are the corners of the box around the dark pixels; null means the image has none.
        int[] topLeft = image.getTopLeftOnBit();
        int[] bottomRight = image.getBottomRightOnBit();
        if (topLeft == null || bottomRight == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        float moduleSize = moduleSize(topLeft, image);

        int top = topLeft[1];
        int bottom = bottomRight[1];
        int left = topLeft[0];
        int right = bottomRight[0];
        if (left >= right || top >= bottom) {
            throw NotFoundException.getNotFoundInstance();
        }
        // A box that is not square has its width forced to its height. For example, with top 10,
        // bottom 50, left 10 and right 60, right becomes 50.
        if (bottom - top != right - left) {
            right = left + (bottom - top);
            if (right >= image.getWidth()) {
                throw NotFoundException.getNotFoundInstance();
            }
        }

        // For example, a box from 10 to 51 is 42 pixels wide, and with moduleSize 2.0 that gives
        // 21 modules.
        int matrixWidth = Math.round((right - left + 1) / moduleSize);
        int matrixHeight = Math.round((bottom - top + 1) / moduleSize);
        if (matrixWidth <= 0 || matrixHeight <= 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        if (matrixHeight != matrixWidth) {
            throw NotFoundException.getNotFoundInstance();
        }

        // Moves each sample toward the middle of its module; with moduleSize 2.0 the nudge is 1.
        int nudge = (int) (moduleSize / 2.0f);
        top += nudge;
        left += nudge;

        // The last sample column is at left + (matrixWidth-1)*moduleSize. For left 11, width 21,
        // size 2.0 and right 51, that is 11+40-51 = 0, so there is no shift. Any overshoot larger
        // than nudge is rejected.
        int nudgedTooFarRight = left + (int) ((matrixWidth - 1) * moduleSize) - right;
        if (nudgedTooFarRight > 0) {
            if (nudgedTooFarRight > nudge) {
                throw NotFoundException.getNotFoundInstance();
            }
            left -= nudgedTooFarRight;
        }
        int nudgedTooFarDown = top + (int) ((matrixHeight - 1) * moduleSize) - bottom;
        if (nudgedTooFarDown > 0) {
            if (nudgedTooFarDown > nudge) {
                throw NotFoundException.getNotFoundInstance();
            }
            top -= nudgedTooFarDown;
        }

        // Reads one pixel per module at the nudged grid point, truncating y*moduleSize and
        // x*moduleSize to whole pixels.
        BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
        for (int y = 0; y < matrixHeight; y++) {
            int iOffset = top + (int) (y * moduleSize);
            for (int x = 0; x < matrixWidth; x++) {
                if (image.get(left + (int) (x * moduleSize), iOffset)) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }

    // Walks diagonally from the corner across the finder pattern's 7 modules
    public static float moduleSize(int[] pattern,
                          BitMatrix image)
            throws NotFoundException {
        // Starts on a dark pixel. Along the diagonal the finder pattern runs 1:1:3:1:1, so the
        // fifth color change falls on the first light pixel after 7 modules. For example, 3-pixel
        // modules stop the walk 21 pixels in, giving 21/7 = 3.
        int height = image.getHeight();
        int width = image.getWidth();
        int x = pattern[0];
        int y = pattern[1];
        boolean currentPixel = true;
        int moduleCount = 0;

        while (x < width && y < height) {
            if (currentPixel != image.get(x, y)) {
                moduleCount++;
                if (moduleCount == 5) {
                    break;
                }
                currentPixel = !currentPixel;
            }
            x++;
            y++;
        }
        // A size is returned only if the walk stopped before reaching either the right or the
        // bottom edge.
        if (x != width && y != height) {
            return (x - pattern[0]) / 7.0f;
        }
        throw NotFoundException.getNotFoundInstance();
    }

}
