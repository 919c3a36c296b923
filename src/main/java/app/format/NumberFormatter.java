package app.format;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** Shows a number text with thousands separators ("12345" -> "12,345"); text that is no number is shown as it is. */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    public static String format(String number) {
        try {
            return new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.US))
                    .format(new BigDecimal(number.trim()));
        } catch (RuntimeException e) {
            return number;
        }
    }
}
