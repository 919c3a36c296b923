/*
 * Checks the UserHideHelper store through the application context: saved entries are read back by
 * uid, an unknown uid yields an empty time rather than null, removal reports whether an entry
 * existed, and after clearHideMsg the time reads as empty.
 */
package user.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The hidden chats kept on the device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserHideHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test public void aHiddenChatComesBackWithItsTime() {
        UserHideInfo info = new UserHideInfo();
        info.setUid("42");
        info.setHideMsg("true");
        // This time string must come back character for character.
        info.setTime("Mon Dec 14 10:00:00 GMT 2026");
        UserHideHelper.save(context, info);
        UserHideInfo read = UserHideHelper.getHideInfo(context, "42");
        assertEquals("true", read.getHideMsg());
        assertEquals("Mon Dec 14 10:00:00 GMT 2026", read.getTime());
    }

    @Test public void aChatNeverHiddenHasNoTime() {
        // Uid 7 is never saved here, yet getHideInfo still returns an object whose time is empty.
        assertEquals("", UserHideHelper.getHideInfo(context, "7").getTime());
    }

    @Test public void removingTellsWhetherTheChatWasHidden() {
        UserHideInfo info = new UserHideInfo();
        info.setUid("9");
        UserHideHelper.save(context, info);
        assertTrue(UserHideHelper.removeHiddenUser(context, "9"));
        // The entry is gone after the first removal, so a second removal reports false.
        assertFalse(UserHideHelper.removeHiddenUser(context, "9"));
        UserHideHelper.save(context, info);
        UserHideHelper.clearHideMsg(context, "9");
        assertEquals("", UserHideHelper.getHideInfo(context, "9").getTime());
    }
}
