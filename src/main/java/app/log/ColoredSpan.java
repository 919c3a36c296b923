/*
 * Tapping this span puts the runnable's full text back in its TextView. The span draws in the
 * runnable's color resource in place of the superclass's link styling.
 */
package app.log;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

class ColoredSpan extends ClickableSpan {
    final ColoredTruncateRunnable runnable;

    ColoredSpan(ColoredTruncateRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(View widget) {
        runnable.view.setText(runnable.text);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ContextCompat.getColor(runnable.context, runnable.colorRes));
    }
}
