/*
 * Checks how GestureClickListener turns raw clicks into single or double clicks, using
 * Robolectric's paused main looper as the clock. Each test calls onClick directly, then idles the
 * main looper by DOUBLE_TAP_MS so any delayed single-click decision can run. The anonymous
 * subclass records each callback in order in clicks, which the asserts compare.
 */
package app.motion;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** One tap is a single click once the double-tap time has passed; two quick taps are one double click. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class GestureClickListenerTest {
  /**
   * Callbacks in arrival order; "single" and "double" entries let one list show both the kind and
   * the count.
   */
  private final List<String> clicks = new ArrayList<>();
  private final View view = new View(RuntimeEnvironment.getApplication());
  private final GestureClickListener listener = new GestureClickListener() {
    @Override public void onSingleClick(View v) { clicks.add("single"); }
    @Override public void onDoubleClick(View v) { clicks.add("double"); }
  };

  @Test public void oneTapIsASingleClickAfterTheWait() {
    listener.onClick(view);
    // Nothing is reported at the tap itself, since a second tap could still turn it into a double.
    assertEquals(List.of(), clicks);
    ShadowLooper.idleMainLooper(GestureClickListener.DOUBLE_TAP_MS, TimeUnit.MILLISECONDS);
    assertEquals(List.of("single"), clicks);
  }

  @Test public void twoQuickTapsAreOneDoubleClick() {
    listener.onClick(view);
    listener.onClick(view);
    // Idling after the pair shows that the first tap's pending single was dropped, not just
    // delayed.
    ShadowLooper.idleMainLooper(GestureClickListener.DOUBLE_TAP_MS, TimeUnit.MILLISECONDS);
    assertEquals(List.of("double"), clicks);
  }

  @Test public void tapsAfterTheWaitAreTwoSingleClicks() {
    listener.onClick(view);
    // A full wait between taps makes the second tap start a new pair instead of completing the
    // first.
    ShadowLooper.idleMainLooper(GestureClickListener.DOUBLE_TAP_MS, TimeUnit.MILLISECONDS);
    listener.onClick(view);
    ShadowLooper.idleMainLooper(GestureClickListener.DOUBLE_TAP_MS, TimeUnit.MILLISECONDS);
    assertEquals(List.of("single", "single"), clicks);
  }
}
