/*
 * Shows album photos as center-cropped tiles, each with a close button whose tap reports the
 * tile's position and photo id to a listener. The adapter does not remove anything itself. Any
 * change to the data and the list after a close tap happens only through the listener.
 */
package com.telteto.vgame.adapter;

import android.view.View;
import android.widget.ImageView;

import app.util.GlideImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.AuthDetailBean;

import java.util.List;

/**
 * 照片管理适配器
 * <p>
 * 功能：
 * - 展示照片
 * - 为每张照片提供关闭按钮
 * - 响应关闭操作回调
 */
public class SetPhotoAdapter extends BaseQuickAdapter<AuthDetailBean.DataBean.AlbumListBean, BaseViewHolder> {
    // 照片关闭事件监听器
    public PhotoCloseListener listener;

    /**
     * 构造函数
     *
     * @param layoutResId 布局资源ID
     * @param data        照片数据源
     */
    public SetPhotoAdapter(int layoutResId, List<AuthDetailBean.DataBean.AlbumListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AuthDetailBean.DataBean.AlbumListBean item) {
        // 加载并显示照片
        GlideImageLoader.loadCenterCropUrl(mContext, item.getImg(), helper.getView(R.id.pic));

        // 配置关闭按钮点击事件
        ImageView close = helper.getView(R.id.close);
        // A new click listener is installed on every bind, replacing the one from the holder's
        // previous item. Each tap therefore reports the item most recently bound to that holder.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so a null listener silently drops the tap. A
                // later setListener call takes effect without rebinding.
                if (getListener(SetPhotoAdapter.this) != null) {
                    // 通知监听器照片被关闭
                    getListener(SetPhotoAdapter.this).onPhotoClosed(helper.getPosition(), item.getId());
                }
            }
        });
    }

    /**
     * 设置照片操作监听器
     *
     * @param listener 照片关闭事件监听器
     */
    public void setListener(PhotoCloseListener listener) {
        this.listener = listener;
    }

    /**
     * 获取适配器实例的监听器
     *
     * @param adapter 当前适配器实例
     * @return 照片关闭事件监听器
     */
    public static PhotoCloseListener getListener(SetPhotoAdapter adapter) {
        return adapter.listener;
    }

    /**
     * 照片操作监听器接口
     */
    public interface PhotoCloseListener {
        /**
         * 当照片的关闭按钮被点击时回调
         *
         * @param position 照片位置
         * @param id       照片ID
         */
        void onPhotoClosed(int position, String id);
    }
}
