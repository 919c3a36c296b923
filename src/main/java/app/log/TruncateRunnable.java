/*
 * Shortens a TextView's text after layout for AppUtils.setCollapsibleText. run rebuilds the text
 * from the source string up to the character offset where line maxLines ends and adds the suffix.
 * It then covers the suffix with a TruncateSpan so a tap restores the full text.
 */
package app.log;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/**
 * Cuts text near line maxLines and appends a clickable " ... see more". Does nothing when the view
 * shows no more than maxLines lines.
 */
class TruncateRunnable implements Runnable {
    final TextView view;
    final int maxLines;
    final String text;
    final Context context;

    TruncateRunnable(TextView view, int maxLines, String text, Context context) {
        this.view = view;
        this.maxLines = maxLines;
        this.text = text;
        this.context = context;
    }

    @Override
    public void run() {
        int lineEndIndex;
        String trimmedText;
        String[] lines;
        String v;
        int limitLength = 13;  //length of the " ... see more" suffix

        if (view.getLineCount() > maxLines) {
            try {
                // This is the offset just past the last visible character of line maxLines. A view
                // not yet laid out has no layout, and the resulting exception is caught below.
                lineEndIndex = view.getLayout().getLineVisibleEnd(maxLines - 1);
                lines = text.split("\n");
                v = "";
                int textIndex = 0;
                for (String line : lines) {
                    // Adds 1 for the newline that split removed. With lines "abc" and "defghij"
                    // and lineEndIndex 6, "abc\n" is kept because 4 < 6. The second line then
                    // shows 6 - 4 = 2 characters, giving "abc\nde ... see more".
                    textIndex += line.length() + 1;
                    if (textIndex < lineEndIndex) {
                        v += line + "\n";
                    } else {
                        int visible = Math.min(lineEndIndex - (textIndex - line.length() - 1), line.length());
                        if (visible >= limitLength) {
                            // Drops 13 of the visible characters so the suffix takes roughly their
                            // room. A line showing 20 characters keeps 7.
                            v += line.substring(0, visible - limitLength) + " ... see more";
                        } else {
                            v += line.substring(0, visible) + " ... see more";
                        }
                        break;
                    }
                }
                trimmedText = v;
                SpannableString spannableString = new SpannableString(trimmedText);
                // The span covers only the suffix, and LinkMovementMethod below lets it receive
                // taps.
                spannableString.setSpan(new TruncateSpan(this), spannableString.length() - limitLength, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.setText(spannableString);
                view.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
