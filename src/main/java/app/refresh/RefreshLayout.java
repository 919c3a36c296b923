package app.refresh;

import android.view.ViewGroup;

import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * Setters return the layout itself so configuration can be chained in one expression. Queries
 * return plain values and reflect the current state at call time, so callers should read them
 * again after a state change rather than keep a copy. moveSpinner takes both an absolute offset
 * and a ratio, and the caller supplies both.
 */
public interface RefreshLayout {
    /**
     * 设置是否启用嵌套滚动
     * @param enabled 是否启用
     * @return RefreshLayout
     */
    RefreshLayout setEnableNestedScroll(boolean enabled);
    /**
     * 刷新完成
     * @param delayed 延迟时间
     * @return RefreshLayout
     */
    RefreshLayout finishRefresh(int delayed);

    /**
     * 设置是否启用 Header view 拖动内容
     * @param enabled 是否启用
     * @return RefreshLayout
     */
    RefreshLayout setEnableHeaderTranslationContent(boolean enabled);

    /**
     * 设置主调色
     * @param primaryColor 主要颜色
     * @return RefreshLayout
     */
    RefreshLayout setPrimaryColorsId(int... primaryColor);

    /**
     * 设置刷新的延迟时间
     * @return RefreshLayout
     */
    RefreshLayout setRefreshDelay(int delay);

    /**
     * 获取 layout
     * @return layout
     */
    ViewGroup getLayout();

    /**
     * 获取状态
     *
     * @return 状态
     */
    RefreshState getState();

    /**
     * 是否正在刷新
     *
     * @return 是否正在刷新
     */
    boolean isRefreshing();

    /**
     * 是否正在加载
     * @return 是否正在加载
     */
    boolean isLoading();
    /**
     * 启用刷新
     * @return 是否启用刷新
     */
    boolean isEnableRefresh();

    /**
     * 启用加载
     * @return 是否启用加载
     */
    boolean isEnableLoadMore();

    /**
     * 启用过度滑动
     * @return 是否启用过度滑动
     */
    boolean isEnableOverScroll();

    /**
     * 启用自动加载
     * @return 是否启用自动加载
     */
    boolean isEnableAutoLoadMore();

    /**
     * 启用纯滚动模式
     * @return 是否启用
     */
    boolean isEnablePureScroll();

    /**
     * 启用 Footer 平移内容
     * @return 是否启用
     */
    boolean isEnableFooterTranslation();

    /**
     * 启用没有更多数据
     * @return 是否启用
     */
    boolean isEnableNoMoreData();

    /**
     * 移动 spinner
     * @param spinner 偏移的位置
     * @param percent 偏移的比例
     * @return  是否
     */
    boolean moveSpinner(int spinner, float percent);
}
