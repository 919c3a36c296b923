/*
 * Scores a QR module matrix whose rows are indexed [y][x], treating a value of 1 as dark, and
 * tests the eight mask conditions at a position. totalPenalty adds only the row and column run
 * penalties. The 2×2 block, finder-like pattern and balance scores are separate methods. No state
 * is kept, so each result depends only on the matrix or coordinates passed in.
 */
package qrcode;

import com.google.zxing.qrcode.encoder.ByteMatrix;

/**
 * Stateless mask-penalty scoring helpers for a QR code module matrix.
 */
abstract class QrMaskScorer {

    /**
     * Sum of the run penalties over all rows and all columns.
     */
    static int totalPenalty(ByteMatrix matrix) {
        return runPenalty(matrix, true) + runPenalty(matrix, false);
    }

    /**
     * Scans rows (isHorizontal=true) or columns to find runs of 5+
     * consecutive same-colour modules and penalises them.
     */
    private static int runPenalty(ByteMatrix matrix, boolean isHorizontal) {
        // outer selects whether rows or columns are walked, and inner the modules along each, so
        // one loop serves both directions.
        int outer = isHorizontal ? matrix.getHeight() : matrix.getWidth();
        int inner = isHorizontal ? matrix.getWidth() : matrix.getHeight();
        byte[][] array = matrix.getArray();
        int penalty = 0;
        for (int idx = 0; idx < outer; idx++) {
            // prev starts at -1, so the first module of each line opens a new run of length 1.
            byte prev = -1;
            int runLen = 0;
            for (int i = 0; i < inner; i++) {
                byte val = isHorizontal ? array[idx][i] : array[i][idx];
                if (val == prev) {
                    runLen++;
                } else {
                    // A run is scored when it ends. Five modules give 3 and each extra module adds
                    // 1, so a run of 7 gives 3 + 2 = 5.
                    if (runLen >= 5) penalty += 3 + (runLen - 5);
                    prev = val;
                    runLen = 1;
                }
            }
            // The run still open at the end of the line has no colour change to close it, so it is
            // scored here.
            if (runLen >= 5) penalty += 3 + (runLen - 5);
        }
        return penalty;
    }

    /**
     * Penalises 2×2 blocks of identical modules.
     */
    static int blockPenalty(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int count = 0;
        // Windows overlap, so a 3×3 area of one colour contains four 2×2 blocks and scores 12.
        for (int y = 0; y < height - 1; y++) {
            for (int x = 0; x < width - 1; x++) {
                int val = array[y][x];
                if (val == array[y][x + 1] && val == array[y + 1][x] && val == array[y + 1][x + 1]) {
                    count++;
                }
            }
        }
        return 3 * count;
    }

    /**
     * Penalises finder-like patterns (1:0:1:1:1:0:1, dark-light-dark-dark-dark-light-dark)
     * that are followed or preceded by four light modules.
     */
    static int finderPatternPenalty(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int count = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                byte[] row = array[y];
                // Check horizontal finder-like pattern: 1:0:1:1:1:0:1 with quiet zone
                if (x + 6 < width
                        && row[x]     == 1 && row[x + 1] == 0 && row[x + 2] == 1
                        && row[x + 3] == 1 && row[x + 4] == 1 && row[x + 5] == 0 && row[x + 6] == 1
                        && (isClearRange(row, x - 4, x) || isClearRange(row, x + 7, x + 11))) {
                    count++;
                }
                // Check vertical finder-like pattern: 1:0:1:1:1:0:1 with quiet zone
                if (y + 6 < height
                        && array[y][x]     == 1 && array[y + 1][x] == 0 && array[y + 2][x] == 1
                        && array[y + 3][x] == 1 && array[y + 4][x] == 1 && array[y + 5][x] == 0 && array[y + 6][x] == 1
                        && (isClearColumnRange(array, x, y - 4, y) || isClearColumnRange(array, x, y + 7, y + 11))) {
                    count++;
                }
            }
        }
        // Each horizontal or vertical match adds 40, and one position can match both ways for 80.
        return count * 40;
    }

    /**
     * Balance penalty: set bits should be close to half.
     * Penalty = |dark*2 - total| * 10 / total * 10
     */
    static int balancePenalty(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int dark = 0;
        for (int y = 0; y < height; y++) {
            byte[] row = array[y];
            for (int x = 0; x < width; x++) {
                if (row[x] == 1) dark++;
            }
        }
        // total is used as a divisor below, so an empty matrix makes the division throw
        // ArithmeticException.
        int total = matrix.getHeight() * matrix.getWidth();
        // Integer division truncates before the final ×10, so results come in steps of 10. With
        // 441 modules and 150 dark, |300 − 441| × 10 / 441 = 3, giving 30; with 200 dark, 410 /
        // 441 = 0.
        return Math.abs((dark * 2) - total) * 10 / total * 10;
    }

    /**
     * Returns true if the mask condition of the given mask pattern number
     * holds at (x, y).
     */
    static boolean isMaskPattern(int pattern, int x, int y) {
        int temp;
        int intermediate;
        switch (pattern) {
            case 0:
                intermediate = (y + x) & 1;
                break;
            case 1:
                intermediate = y & 1;
                break;
            case 2:
                intermediate = x % 3;
                break;
            case 3:
                intermediate = (y + x) % 3;
                break;
            case 4:
                intermediate = ((y / 2) + (x / 3)) & 1;
                break;
            case 5:
                temp = y * x;
                // True only when y·x is both even and a multiple of 3. For example x = 2, y = 3
                // gives 6, so 0 + 0 = 0.
                intermediate = (temp & 1) + temp % 3;
                break;
            case 6:
                temp = y * x;
                // The sum is cut to its low bit, so y·x = 7 gives 1 + 1 = 2, whose low bit 0 makes
                // the condition hold.
                intermediate = ((temp & 1) + (temp % 3)) & 1;
                break;
            case 7:
                temp = ((y * x) % 3) + ((y + x) & 1);
                intermediate = temp & 1;
                break;
            default:
                throw new IllegalArgumentException("Invalid mask pattern: " + pattern);
        }
        // Each case yields a value where 0 means the mask applies at (x, y). Pattern numbers
        // outside 0–7 throw instead.
        return intermediate == 0;
    }

    /**
     * Checks the half-open range [from, to) for dark modules after clamping it to the row, so any
     * part outside the matrix counts as light.
     */
    private static boolean isClearRange(byte[] row, int from, int to) {
        from = java.lang.Math.max(from, 0);
        to = java.lang.Math.min(to, row.length);
        for (int i = from; i < to; i++) {
            if (row[i] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Column counterpart of isClearRange: walks rows from..to−1 at one column, clamped to the
     * matrix height.
     */
    private static boolean isClearColumnRange(byte[][] array, int col, int from, int to) {
        from = java.lang.Math.max(from, 0);
        to = java.lang.Math.min(to, array.length);
        for (int i = from; i < to; i++) {
            if (array[i][col] == 1) {
                return false;
            }
        }
        return true;
    }
}
