package app.refresh;

/**
 * Every setter returns the kernel, so calls can be chained, e.g.
 * setHeaderMaxDrag(h).setFooterMaxDrag(f).
 */
public interface RefreshKernel {
    /**
     * 获取刷新布局
     * @return  刷新布局
     */
    RefreshLayout getRefreshLayout();

    /**
     * 获取头部高度
     * @return 头部高度
     */
    int getHeaderHeight();

    /**
     * 设置头部最大拖拽高度
     * @param height 高度
     */
    RefreshKernel setHeaderMaxDrag(int height);

    /**
     * 设置尾部最大拖拽高度
     * @param height 高度
     */
    RefreshKernel setFooterMaxDrag(int height);

    /**
     * Returns the kernel for chaining, like the max-drag setters.
     */
    RefreshKernel setHeaderTriggerRate(int rate);

    /**
     * Also returns the kernel so it can end a chain.
     */
    RefreshKernel finishTwoLevel();

}
