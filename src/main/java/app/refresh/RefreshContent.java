package app.refresh;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * RefreshContent 用于描述刷新和加载的内容的详细信息和操作<br>
 */
public interface RefreshContent {

    /**
     * 重新测量子View
     */
    void measure(int widthMeasureSpec, int heightMeasureSpec);

    /**
     * 重新布局子View
     * @param left  左
     * @param top   上
     * @param right 右
     * @param bottom 下
     */
    void onContentLayout(int left, int top, int right, int bottom);

    /**
     * 获取子 View
     * @return 子 View
     */
    View getView();

    /**
     * 获取滚动视图
     * @return 滚动视图
     */
    View getScrollableView();

    /**
     * 获取 ViewGroup.LayoutParams
     * @return ViewGroup.LayoutParams
     */
    ViewGroup.LayoutParams getLayoutParams();

    /**
     * 获取高度
     * @return  高度
     */
    int getMeasuredHeight();

    /**
     * 获取宽度
     * @return  宽度
     */
    int getMeasuredWidth();

    /**
     * Takes no arguments, so each implementation decides where its top lies and how to get there.
     * The other layout calls here are driven by RefreshKernel and spinner offsets, so this is the
     * one content call that needs no position from the caller.
     */
    void moveToTop();

    /**
     * 设置是否启用嵌套滚动
     * @param enabled 是否启用
     */
    void setEnableNestedScroll(boolean enabled);

    /**
     * 无限移动 spinner 空间
     * @param spinner spinner
     */
    void moveSpinnerInfinitely(int spinner);

    /**
     * 设置 滑动边界 判断
     * @param scrollBoundaryDecider 判断 滑动边界
     */
    void setScrollBoundaryDecider(LoadMoreChecker scrollBoundaryDecider);

    /**
     * 额外的偏移
     * @param spinner spinner
     * @param fixSpinnerDelay 纠偏
     */
    void onScrollOffset(int spinner, int fixSpinnerDelay);

    /**
     * 能刷新
     * @return  true：能
     */
    boolean canRefresh();

    /**
     * 滚动
     * @return  true：可滚动
     */
    boolean isScrollable();

    /**
     * 准备好 RefreshContent 结束调用
     * @param refreshKernel RefreshKernel
     * @param headerView 顶端的View
     * @param footerView 底部的View
     */
    void onInitialized(RefreshKernel refreshKernel, View headerView, View footerView);

    /**
     * 创建 AnimatorUpdateListener
     * @param kernel RefreshKernel
     * @param start  开始的值
     * @param end    结束的值
     * @param delay  延迟时间
     * @return       AnimatorUpdateListener
     */
    ValueAnimator.AnimatorUpdateListener createAnimatorUpdateListener(RefreshKernel kernel, int start, int end, int delay);

    /**
     * 当按下手
     * @param e MotionEvent
     */
    void onActionDown(MotionEvent e);
}
