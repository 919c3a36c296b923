/*
 * Inflates the spin dialog's view binding with no parent and checks that the wheel, the gacha list
 * and the confirm button all resolve to views, so a layout missing any of them fails here.
 */
package binding;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The spin dialog's layout has every view its binding names, wheel and gacha alike. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class DialogSpinLuckyBindingTest {
  /**
   * Inflated per test instance, and JUnit creates a new instance for each test method.
   */
  private final DialogSpinLuckyBinding b =
      DialogSpinLuckyBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));

  @Test public void bindsTheWheelAndTheGachaViews() {
    assertNotNull(b.luckyWheel);
    assertNotNull(b.rvGacha);
    assertNotNull(b.btnConfirmReward);
  }
}
