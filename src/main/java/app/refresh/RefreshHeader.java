package app.refresh;

/**
 * Pulling and releasing get the same four values, so a header can draw both phases from one
 * routine.
 */
public interface RefreshHeader extends RefreshComponent {
    /**
     * 开始拖动的时候
     * @param percent  拖动比例
     * @param offset  下拉位移 px
     * @param headerHeight  HeaderHeight
     * @param extendHeight  mExtendHeight
     */
    void onPulling(float percent, int offset, int headerHeight, int extendHeight);

    /**
     * 释放的时候
     * @see #onPulling(float, int, int, int)
     */
    void onReleasing(float percent, int offset, int headerHeight, int extendHeight);
}
