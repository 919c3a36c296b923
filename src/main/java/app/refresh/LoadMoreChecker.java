package app.refresh;

import android.view.View;

/**
 * Passed to RefreshContent.setScrollBoundaryDecider to decide when each scroll edge may trigger.
 */
public interface LoadMoreChecker {
    /**
     * 能刷新
     *
     * @param content 内容视图
     * @return      能刷新
     */
    boolean canRefresh(View content);

    /**
     * 能加载更多
     * @param content 内容视图
     * @return 能加载更多
     */
    boolean canLoadMore(View content);
}
