package app.refresh;

import android.view.View;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import listener.StateListener;

/**
 * 刷新头部或底部组件基础接口
 */
public interface RefreshComponent extends StateListener {
    /**
     * 返回真实视图
     * @return 真实视图
     */
    View getView();

    /**
     * 获取变换方式
     * @return 变换方式
     */
    SpinnerStyle getSpinnerStyle();

    /**
     * 支持水平拖动
     * @return  true：支持
     */
    boolean isSupportHorizontalDrag();

    /**
     * 水平拖动
     * @param percentX 拖拽比例
     * @param offsetX 拖拽的偏移量
     * @param offsetMax 最大拖拽偏移量
     */
    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    /**
     * 开始动画
     * @param kernel        RefreshKernel
     * @param height        Header 的高度或 Footer 的高度
     * @param extendHeight  扩展高度
     */
    void onStartAnimator(RefreshKernel kernel, int height, int extendHeight);

    /**
     * Gets the same height and extendHeight pair as onStartAnimator, but with the RefreshLayout in
     * place of the RefreshKernel. Implementations should size themselves from these values rather
     * than cache earlier ones.
     */
    void onLayoutUpdate(RefreshLayout refreshLayout, int height, int extendHeight);

    /**
     * 动画结束
     * @param refreshLayout RefreshLayout
     * @param success 是否成功
     */
    int onFinish(RefreshLayout refreshLayout, boolean success);

    /**
     * 设置主调色
     * @param colors 主颜色
     */
    void setPrimaryColors(int... colors);
}
