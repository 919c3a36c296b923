/*
 * Lists report reasons as rows, each with a name and a selected or unselected icon, and forwards
 * row taps to a listener. The adapter keeps no selection state of its own. The icon follows each
 * item's isSelect flag, so a tap changes nothing on screen until the item flags change and the
 * rows are rebound.
 */
package com.telteto.vgame.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.ReportBean;

import java.util.List;

/**
 * 选择举报类型适配器
 */
public class SelectReportAdapter extends BaseQuickAdapter<ReportBean.DataBean.ComplaintlistBean, BaseViewHolder> {

    /**
     * This is null until setListener is called, and taps made before then are ignored.
     */
    public ReportSelectListener listener;

    public SelectReportAdapter(int layoutResId, List<ReportBean.DataBean.ComplaintlistBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ReportBean.DataBean.ComplaintlistBean item) {
        // 设置举报内容文本
        helper.setText(R.id.item_report_select, item.getComplaint_name());

        // 配置选中状态图标
        ImageView selectImg = helper.getView(R.id.item_report_select_img);
        if (item.isSelect()) {
            selectImg.setImageResource(R.mipmap.jubao_yes);
        } else {
            selectImg.setImageResource(R.mipmap.jubao_no);
        }

        // 设置选项点击事件
        helper.getView(R.id.item_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time rather than at bind time. A listener set or
                // replaced after binding therefore still receives taps. The reported position is
                // the holder's position when the click happens.
                if (getListener(SelectReportAdapter.this) != null) {
                    getListener(SelectReportAdapter.this).
                            onItemSelected(helper.getPosition(), item.getId());
                }
            }
        });
    }

    // ==================== 监听器相关 ====================

    /**
     * 适配器监听器
     */
    public interface ReportSelectListener {
        /**
         * 当举报选项被选中时回调
         *
         * @param position 被选中选项的位置
         * @param itemId   被选中选项的ID
         */
        void onItemSelected(int position, String itemId);
    }

    /**
     * 设置选项选择监听器
     *
     * @param listener 选项选中事件监听器
     */
    public void setListener(ReportSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 获取适配器的监听器
     *
     * @return 上次设置的监听器
     */
    public static ReportSelectListener getListener(SelectReportAdapter adapter) {
        // This is equivalent to reading adapter.listener directly; the click handler calls it with
        // the enclosing adapter instance.
        return adapter.listener;
    }
}
