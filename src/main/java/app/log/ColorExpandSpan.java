/*
 * Clickable " ... see more" suffix placed by ColorExpandTask: a tap puts the task's full text back
 * in its TextView, replacing the collapsed text, and drawing only sets the task's color resource,
 * so no underline appears.
 */
package app.log;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

public class ColorExpandSpan extends ClickableSpan {
    public final ColorExpandTask task;

    public ColorExpandSpan(ColorExpandTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        task.textView.setText(task.fullText);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(ContextCompat.getColor(task.context, task.colorRes));
    }
}
