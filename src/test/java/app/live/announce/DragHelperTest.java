/*
 * Exercises DragHelper on a bare View that has not been laid out, by dispatching synthetic touch
 * events at chosen coordinates. Counters held in one-element arrays record clicks and drag ends
 * from the listener lambdas. The tests tell a tap from a drag by how far the touch moves. They
 * also check that moves are clamped against blocked edges using a parent size, inset and view size
 * given by hand, since layout has produced no real sizes.
 */
package app.live.announce;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The draggable small video window: taps against drags, and bounds before the view is laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DragHelperTest {
    private final View view = new View(RuntimeEnvironment.getApplication());
    /**
     * One-element arrays, so the lambdas can update them.
     */
    private final int[] clicks = {0};
    private final int[] dragEnds = {0};

    private DragHelper helper() {
        DragHelper helper = new DragHelper(view);
        helper.setClickListener(() -> clicks[0]++);
        helper.setOnDragListener(() -> dragEnds[0]++);
        return helper;
    }

    private void touch(int action, float x, float y) {
        // Down time, event time and meta state are all 0; only the action and position matter.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test public void aDragEndsWithOnDragEndAndNoClick() {
        helper();
        touch(MotionEvent.ACTION_DOWN, 0, 0);
        // Three moves of 10 px each reach (30, 30), and the view follows them to x = 30.
        for (int i = 1; i <= 3; i++) touch(MotionEvent.ACTION_MOVE, 10 * i, 10 * i);
        touch(MotionEvent.ACTION_UP, 30, 30);
        assertEquals(0, clicks[0]);
        assertEquals(1, dragEnds[0]);
        assertEquals(30f, view.getX(), 0f);
    }

    @Test public void aTapClicksWithoutDragEnd() {
        helper();
        touch(MotionEvent.ACTION_DOWN, 0, 0);
        // A 1 px move is small enough that the release still counts as a click.
        touch(MotionEvent.ACTION_MOVE, 1, 1);
        touch(MotionEvent.ACTION_UP, 1, 1);
        assertEquals(1, clicks[0]);
        assertEquals(0, dragEnds[0]);
    }

    @Test public void beforeLayoutTheGivenSizeKeepsTheViewInsideBlockedEdges() {
        DragHelper helper = helper();
        helper.setParentSize(1000, 2000);
        helper.setEdgeInset(5);
        helper.setViewSize(300, 400);
        helper.setBoundsCallback(new DragHelper.BoundsCallback() {
            public boolean isLeftBlocked() { return true; }
            public boolean isTopBlocked() { return true; }
            public boolean isRightBlocked() { return true; }
            public boolean isBottomBlocked() { return true; }
            public void onDismiss() { }
        });
        touch(MotionEvent.ACTION_DOWN, 0, 0);
        // A move far past the parent pushes the view against both clamps.
        touch(MotionEvent.ACTION_MOVE, 5000, 5000);
        // The right limit is parent width minus inset minus view width: 1000 − 5 − 300 = 695. The
        // bottom limit likewise is 2000 − 5 − 400 = 1595.
        assertEquals(1000 - 5 - 300, view.getX(), 0f);
        assertEquals(2000 - 5 - 400, view.getY(), 0f);
    }
}
