package com.telteto.vgame.dialog;

import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.FragmentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** After a rotation or process death the fragment manager re-creates a showing dialog by its class name alone. */
@RunWith(RobolectricTestRunner.class)
public class DialogRecreateTest {
    @Test public void dialogsAreRecreatedByName() {
        for (Class<?> c : new Class<?>[]{AmountInputDialogFragment.class, RewardMissionDialog.class})
            assertNotNull(new FragmentFactory().instantiate(getClass().getClassLoader(), c.getName()));
    }
}
