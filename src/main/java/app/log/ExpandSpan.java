/*
 * Clickable suffix placed by ExpandTask: a tap restores the task's full text, replacing the
 * collapsed spanned text, and drawing only sets the fixed app_pink color resource, so no underline
 * appears.
 */
package app.log;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.telteto.vgame.R;

import androidx.core.content.ContextCompat;

public class ExpandSpan extends ClickableSpan {
    public final ExpandTask task;

    public ExpandSpan(ExpandTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        task.textView.setText(task.fullText);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(ContextCompat.getColor(task.context, R.color.app_pink));
    }
}
