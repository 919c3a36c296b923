package app.refresh;

/**
 * Mirrors RefreshHeader for the bottom edge; the height passed in is the footer height, not the
 * header height.
 */
public interface RefreshFooter extends RefreshComponent {

    /**
     * 开始拖动的时候
     * @param percent 拖动比例
     * @param offset 下拉位移 px
     * @param footerHeight footerHeight
     * @param extendHeight mExtendHeight
     */
    void onLoadingPulling(float percent, int offset, int footerHeight, int extendHeight);

    /**
     * 释放的时候
     * @see #onLoadingPulling(float, int, int, int)
     */
    void onLoadingReleasing(float percent, int offset, int footerHeight, int extendHeight);
}
