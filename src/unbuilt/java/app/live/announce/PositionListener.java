package app.live.announce;

/**
 * Told by LivePresenter how far the soft keyboard reaches into the window.
 */
public interface PositionListener {
    void onPositionChanged(int keyboardHeight, int bottomNavBarHeight);
}
