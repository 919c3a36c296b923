package barcode;

import imaging.BinaryImage;
import imaging.DecodeResult;

import scanning.ChecksumException;
import scanning.FormatException;

import java.util.Map;

import reedsolomon.ReedSolomonException;

/**
 * Decodes a barcode symbol, correcting codeword errors with Reed-Solomon before parsing.
 */
public final class BarcodeDecoder {
  /**
   * One Reed-Solomon decoder over GF(64) (x^6 + x + 1), the field of the 6-bit codewords, reused for
   * every block.
   */
  public final reedsolomon.ReedSolomon decoder = new reedsolomon.ReedSolomon(reedsolomon.GaloisField.FIELD_64);

  /**
   * Attempts to decode a symbol from the given image.
   */
  public DecodeResult decode(BinaryImage image, Map hints) throws ChecksumException, FormatException {

    BinaryMatrixReader reader = new BinaryMatrixReader(image);
	  byte[] codewords = reader.readCodewords();

    int errorCorrectionCodeWordsCount;
    byte[] result;

    // Codewords 0-19, 10 data then 10 EC, are corrected before the error level is read from
    // codeword 0.
    correctErrors(codewords, 0, 10, 10, 0);

	  // The low four bits select the layout, and any level other than 2 to 5 fails.
	  final int errorLevel = codewords[0] & 0x0f;
	  switch (errorLevel) {
		  case 2:
		  case 3:
		  case 4:
			  errorCorrectionCodeWordsCount = 40;
			  // From index 20: levels 2-4 hold 84 data and 40 EC, so the input needs 144
			  // codewords. Level 5 holds 68 and 56. Both total 124, split into even and odd halves
			  // of 62.
			  correctErrors(codewords, 20, 84, errorCorrectionCodeWordsCount, 0x01);
			  correctErrors(codewords, 20, 84, errorCorrectionCodeWordsCount, 0x02);
		    result = new byte[10 + 84];
			  break;
		  case 5:
			  errorCorrectionCodeWordsCount = 56;
			  correctErrors(codewords, 20, 68, errorCorrectionCodeWordsCount, 1);
			  correctErrors(codewords, 20, 68, errorCorrectionCodeWordsCount, 2);
		    result = new byte[10 + 68];
			  break;
		  default:
			  throw FormatException.create();
	  }
    // Joins the 10 leading data codewords with the data from index 20 and drops EC 10-19, giving a
    // length of 94 or 78.
    System.arraycopy(codewords, 0, result, 0, 10);
    System.arraycopy(codewords, 20, result, 10, result.length - 10);

    return BitStreamParser.decode(result, errorLevel);
  }

	/**
	 * Mode 0 corrects every codeword; modes 1 and 2 correct only the even and odd positions.
	 */
	public final void correctErrors(byte[] codewords, int start, int dataCodewords,
	                           int errorCorrectionCodeWords, int mode) throws ChecksumException {
		int numCodewords = dataCodewords + errorCorrectionCodeWords;
		int divisor = mode == 0 ? 1 : 2;
		// For example, 124 codewords in mode 1 give 62 ints from the even positions, and mode 2
		// takes the odd ones.
		int[] codewordsInts = new int[numCodewords / divisor];
		for (int i = 0; i < numCodewords; i++) {
			if (mode == 0 || i % 2 == mode - 1) {
				codewordsInts[i / divisor] = codewords[i + start] & 0xFF;
			}
		}
		try {
			// Each half carries half the EC codewords, for example 40 / 2 = 20.
			decoder.decode(codewordsInts, errorCorrectionCodeWords / divisor);
		} catch (ReedSolomonException ignored) {
			throw ChecksumException.create();
		}
		// Only data positions are written back, and EC codewords stay as read.
		for (int i = 0; i < dataCodewords; i++) {
			if (mode == 0 || i % 2 == mode - 1) {
				codewords[i + start] = (byte) codewordsInts[i / divisor];
			}
		}
	}
}
