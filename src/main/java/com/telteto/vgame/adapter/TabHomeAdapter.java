/*
 * Renders home screen tabs as text labels with an indicator bar, styling each tab from its select
 * and trend flags. A selected tab shows the bar and uses larger pink text. An unselected tab hides
 * the bar and uses smaller text: white with a drop shadow for trend tabs, and black without a
 * shadow otherwise.
 */
package com.telteto.vgame.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.TabHomeBean;

import java.util.List;

/**
 * 首页标签适配器
 * <p>
 * 功能：
 * 1. 显示标签名称
 * 2. 设置标签选中状态
 * 3. 根据选中状态应用不同样式
 */
public class TabHomeAdapter extends BaseQuickAdapter<TabHomeBean, BaseViewHolder> {
    // 上下文对象
    public Context context;

    /**
     * 构造函数
     * @param context 上下文
     * @param layoutResId 布局资源ID
     * @param data       标签数据列表
     */
    public TabHomeAdapter(Context context, int layoutResId, List<TabHomeBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * 绑定数据到标签项视图
     * @param helper 视图承载器
     * @param item   当前绑定的数据项
     */
    @Override
    public void convert(BaseViewHolder helper, TabHomeBean item) {
        // 初始化视图组件
        TextView tvName = helper.getView(R.id.tvName);
        // Holders are recycled between tabs, so each branch below sets the bar visibility, text
        // size and text color explicitly.
        View activeBar = helper.getView(R.id.viewIndicator);

        // 设置标签名称
        tvName.setText(item.getTabName());

        // 根据选中状态应用不同样式
        if (item.getSelect()) {
            // 选中状态样式
            activeBar.setVisibility(View.VISIBLE);
            // Single-argument setTextSize uses scaled pixels, so the 20 and 16 sizes follow the
            // user's font scale setting.
            tvName.setTextSize(20);
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.app_pink));
        } else {
            if(item.isTabTrend()){
                // Trend tabs get a shadow with a blur radius of 2, offset one pixel right and one
                // pixel down, drawn in the f4c4c4c color resource.
                tvName.setShadowLayer(2, 1, 1, ResourcesCompat.getColor(context.getResources(),R.color.f4c4c4c,null));
                activeBar.setVisibility(View.INVISIBLE);
                tvName.setTextSize(16);
                tvName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }else{
                // A zero radius removes the shadow layer, so the white color passed here is never
                // drawn.
                tvName.setShadowLayer(0, 0, 0, Color.WHITE);
                activeBar.setVisibility(View.INVISIBLE);
                tvName.setTextSize(16);
                tvName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            }
        }

    }
}
