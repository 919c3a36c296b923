/*
 * The three movement states passed to MovementListener.onMove.
 */
package live;

public enum Movement {
    STOP,
    UP,
    DOWN;

}
