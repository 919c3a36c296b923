package app.log;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/* Truncates the text and adds a "see more" link drawn in the given color */
class ColoredTruncateRunnable implements Runnable {
    /**
     * Same cutting rules as TruncateRunnable, but with no catch, so a null layout or maxLines of 0
     * throws to the caller.
     */
    final TextView view;
    final int maxLines;
    final String text;
    final Context context;
    final int colorRes;

    ColoredTruncateRunnable(TextView view, int maxLines, String text, Context context, int colorRes) {
        this.view = view;
        this.maxLines = maxLines;
        this.text = text;
        this.context = context;
        this.colorRes = colorRes;
    }

    @Override
    public void run() {
        int lineEndIndex;
        String trimmedText;
        String[] lines;
        String v;
        int limitLength = 13;  //length of the " ... see more" suffix

        if (view.getLineCount() > maxLines) {
            lineEndIndex = view.getLayout().getLineVisibleEnd(maxLines - 1);
            lines = text.split("\n"); //lines contain every line in a separate String
            v = "";
            int textIndex = 0;
            for (String line : lines) {
                // The +1 counts the newline that split removed.
                textIndex += line.length() + 1;
                if (textIndex < lineEndIndex) {
                    v += line + "\n";
                } else {
                    int visible = Math.min(lineEndIndex - (textIndex - line.length() - 1), line.length());
                    if (visible >= limitLength) {
                        // Drops 13 of the visible characters so the suffix takes roughly their room. A
                        // line showing 20 characters keeps 7.
                        v += line.substring(0, visible - limitLength) + " ... see more";
                    } else {
                        v += line.substring(0, visible) + " ... see more";
                    }
                    break;
                }
            }
            trimmedText = v;
            SpannableString spannableString = new SpannableString(trimmedText);
            // The span covers exactly the 13-character suffix.
            spannableString.setSpan(new ColoredSpan(this), spannableString.length() - limitLength, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(spannableString);
            // Required for taps on the ColoredSpan to be delivered.
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
