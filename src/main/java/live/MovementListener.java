/*
 * Callback for movement changes, seek amounts with two flags, and stopping.
 */
package live;

public interface MovementListener {
    void onMove(Movement movement);

    void onSeek(int amount, boolean firstFlag, boolean secondFlag);

    void onStop();
}
