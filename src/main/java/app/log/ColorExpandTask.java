/*
 * Collapses a TextView that already shows fullText to its first maxLines lines, ending with a
 * tappable " ... see more" suffix. UiTextUtils sets the text and then posts this task to the view,
 * so run reads the line count and layout the view has built. If the text fits in maxLines lines,
 * nothing changes. ColorExpandSpan handles the tap and the color, and it reads this task's fields.
 */
package app.log;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class ColorExpandTask implements Runnable {
    public final TextView textView;
    public final int maxLines;
    public final String fullText;
    public final Context context;
    public final int colorRes;

    public ColorExpandTask(TextView textView, int maxLines, String fullText, Context context, int colorRes) {
        this.textView = textView;
        this.maxLines = maxLines;
        this.fullText = fullText;
        this.context = context;
        this.colorRes = colorRes;
    }

    @Override
    public void run() {
        if (textView.getLineCount() > maxLines) {
            // Offset just past the last visible character of line number maxLines, which is the
            // cut point; maxLines must be at least 1 for that line index to exist.
            int endPosition = textView.getLayout().getLineVisibleEnd(maxLines - 1);
            String displayText = "";
            int charCount = 0;

            for (String line : fullText.split("\n")) {
                charCount += line.length() + 1;
                if (charCount < endPosition) {
                    displayText = displayText + line + "\n";
                } else {
                    // charCount - line.length() - 1 is where this line starts, so the visible part
                    // runs from that start up to the cut point.
                    String visiblePart = line.substring(0, Math.min(line.length(), endPosition - (charCount - line.length() - 1)));
                    int seeMorePadding = 13; // " ... see more".length()
                    // Only visible parts at least as long as the suffix lose 13 chars.
                    if (visiblePart.length() >= seeMorePadding) {
                        visiblePart = visiblePart.substring(0, visiblePart.length() - seeMorePadding);
                    }
                    displayText = displayText + visiblePart + " ... see more";
                    break;
                }
            }

            SpannableString expandableString = new SpannableString(displayText);
            expandableString.setSpan(new ColorExpandSpan(this), expandableString.length() - 13, expandableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(expandableString);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
