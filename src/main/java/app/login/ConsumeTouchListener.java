/*
 * Reports every touch as handled, so the view it is set on consumes all touches that reach it.
 */
package app.login;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
  ConsumeTouchListener() {
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return true;
  }
}
