/*
 * Performs the same collapse as ColorExpandTask, but gives the suffix a fixed color through
 * ExpandSpan and wraps the whole cut in a try that only prints an exception. A failure before the
 * text is replaced therefore leaves the full text shown. UiTextUtils.setExpandableText sets the
 * full text and then posts this task. It does nothing when the layout has maxLines lines or fewer.
 */
package app.log;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class ExpandTask implements Runnable {
    public final TextView textView;
    public final int maxLines;
    public final String fullText;
    public final Context context;

    public ExpandTask(TextView textView, int maxLines, String fullText, Context context) {
        this.textView = textView;
        this.maxLines = maxLines;
        this.fullText = fullText;
        this.context = context;
    }

    @Override
    public void run() {
        if (textView.getLineCount() > maxLines) {
            try {
                int endPosition = textView.getLayout().getLineVisibleEnd(maxLines - 1);
                int charCount = 0;
                String displayText = "";
                for (String line : fullText.split("\n")) {
                    charCount += line.length() + 1;
                    if (charCount < endPosition) {
                        displayText = displayText + line + "\n";
                    } else {
                        // Worked example: fullText "abc\n" plus a 40-character line, with
                        // endPosition 30. Line one gives charCount 4, which is below 30, so it is
                        // kept whole. Line two gives 45 and starts at 45-40-1=4, so 26 characters
                        // are visible. Removing 13 leaves 13 before the suffix.
                        String visiblePart = line.substring(0, Math.min(line.length(), endPosition - (charCount - line.length() - 1)));
                        int seeMorePadding = 13; // " ... see more".length()
                        // Visible parts shorter than the suffix are kept whole.
                        if (visiblePart.length() >= seeMorePadding) {
                            visiblePart = visiblePart.substring(0, visiblePart.length() - seeMorePadding);
                        }
                        displayText = displayText + visiblePart + " ... see more";
                        break;
                    }
                }
                SpannableString expandableString = new SpannableString(displayText);
                expandableString.setSpan(new ExpandSpan(this), expandableString.length() - 13, expandableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(expandableString);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
