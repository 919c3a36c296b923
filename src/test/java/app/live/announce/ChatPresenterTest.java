/*
 * Drives ChatPresenter inside a real Robolectric activity, with a FrameLayout as the announcement
 * container. Items are queued with addItem, and the tests inspect the container's children: one
 * banner at a time, whose second child holds the message text. Main-looper time is advanced to let
 * each banner expire. A click on the banner reaches the item listener as the id, name, type and
 * screen parsed from the game JSON.
 */
package app.live.announce;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Room announcements in a live room: one at a time, and a tap on a game one names the game. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatPresenterTest {
    private FrameLayout container;
    private ChatPresenter presenter;

    @Before public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        presenter = new ChatPresenter(activity, container);
    }

    private static ChatPresenter.AnnounceItem item(String message, String dataGame) {
        // Only the message and the game JSON vary; every other constructor argument is a fixed
        // value, with the type set to Announce_game.
        return new ChatPresenter.AnnounceItem(message, "Announce_game", "", "", "", "u1", "", "", "9", "", "", dataGame);
    }

    private String shownText() {
        // Reads the second child of the container's first child, where the banner keeps its text;
        // a change to the banner's layout breaks this lookup.
        return ((TextView) ((ViewGroup) container.getChildAt(0)).getChildAt(1)).getText().toString();
    }

    @Test public void showsQueuedAnnouncementsOneAfterAnother() {
        presenter.addItem(item("first", ""));
        presenter.addItem(item("second", ""));
        // The second item waits in the queue, so only one banner is attached.
        assertEquals(1, container.getChildCount());
        assertEquals("first", shownText());
        // Four seconds is enough for the first banner to leave and the second to take its place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, container.getChildCount());
        assertEquals("second", shownText());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Once the queue drains, the container is left empty.
        assertEquals(0, container.getChildCount());
    }

    @Test public void tapOnGameAnnouncementReportsTheGame() {
        List<String> got = new ArrayList<>();
        presenter.setItemListener((id, name, type, screen) -> got.add(id + "/" + name + "/" + type + "/" + screen));
        // The JSON's four fields arrive in listener order: id, name, type, screen.
        presenter.addItem(item("play", "{\"game_id\":\"7\",\"game_name\":\"Spin\",\"game_type\":\"3\",\"open_screen\":\"1\"}"));
        container.getChildAt(0).performClick();
        assertEquals("[7/Spin/3/1]", got.toString());
    }

    @Test public void badGameDataReportsNothing() {
        List<String> got = new ArrayList<>();
        presenter.setItemListener((id, name, type, screen) -> got.add(id));
        // With unparseable game data, the click neither throws nor calls the listener.
        presenter.addItem(item("play", "not json"));
        container.getChildAt(0).performClick();
        assertEquals(0, got.size());
    }
}
