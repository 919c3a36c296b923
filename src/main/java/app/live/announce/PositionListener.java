/*
 * Callback reporting a move from one position to another.
 */
package app.live.announce;

public interface PositionListener {
    void onPositionChanged(int fromPos, int toPos);
}
