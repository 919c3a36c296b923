/*
 * Shows sound effect entries as rows with a name and an icon. The icon is passed to
 * loadGifOrImage, so the loader decides between animated and static display. Binding only writes
 * text and starts an image load, and it keeps no state between rows.
 */
package com.telteto.vgame.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import app.util.GlideImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.SoundEffectBean;

import java.util.List;

/**
 * 音效RecyclerView适配器
 * 功能：
 * 1. 展示音效列表，每个项包含音效图标和名称
 * 2. 加载音效图标
 */
public class SoundEffectRecyclerAdapter extends BaseQuickAdapter<SoundEffectBean.MoreBean,BaseViewHolder> {

    // 上下文对象
    public Context                  context;

    /**
     * 构造函数
     * @param context    上下文（需为Activity）
     * @param layoutId   列项布局资源ID
     * @param data       音效数据列表
     */
    public SoundEffectRecyclerAdapter(Context context, int layoutId, List<SoundEffectBean.MoreBean> data) {
        super(layoutId,data);
        // The constructor casts context to Activity to read display metrics. Passing any context
        // that is not an Activity throws ClassCastException when the adapter is created.
        this.context = context;

        // 获取屏幕尺寸（未使用但保留）
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    /**
     * 绑定数据到列项视图
     * @param helper ViewHolder工具类
     * @param item   当前绑定的音效数据
     */
    @Override
    public void convert(BaseViewHolder helper, SoundEffectBean.MoreBean item) {
        // 获取父布局View（未使用但保留）
        View parent = helper.getView(R.id.parent);

        // 获取图标ImageView
        ImageView pic = helper.getView(R.id.pic);

        // 设置音效名称
        helper.setText(R.id.name, item.getName());

        // 加载音效图标
        GlideImageLoader.loadGifOrImage(mContext, item.getIcon(),pic);
    }
}
