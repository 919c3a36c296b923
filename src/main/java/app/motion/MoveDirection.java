package app.motion;

public enum MoveDirection {
    STOP,
    UP,
    DOWN;

    // Every direction in declaration order
    public static MoveDirection[] all() {
        // A new array on each call, so callers may change it.
        return new MoveDirection[]{STOP, UP, DOWN};
    }
}
