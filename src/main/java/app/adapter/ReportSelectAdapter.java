/*
 * Lists complaint reasons for a report, each row showing the reason's name and a checked or
 * unchecked icon chosen from the item's select flag. Tapping a row passes its position and the
 * reason's id to the registered listener. convert only reads the flag, so the icon changes only
 * when the row is bound again.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.ReportBean;

import java.util.List;

public class ReportSelectAdapter extends BaseQuickAdapter<ReportBean.DataBean.ComplaintlistBean, BaseViewHolder> {

    private OnReportSelectListener listener;


    public ReportSelectAdapter(int layoutResId, @Nullable List<ReportBean.DataBean.ComplaintlistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ReportBean.DataBean.ComplaintlistBean item) {
        helper.setText(R.id.item_report_select, item.getComplaint_name());
        ImageView img = helper.getView(R.id.item_report_select_img);
        // The two icon resources stand for the selected and unselected states.
        if (item.isSelect()) {
            img.setImageResource(R.mipmap.jubao_yes);
        } else {
            img.setImageResource(R.mipmap.jubao_no);
        }
        // The whole row is the tap target, not just the icon; with no listener set, the tap does
        // nothing.
        helper.getView(R.id.item_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // The position is read at tap time, so it matches where the row sits when
                    // tapped.
                    listener.onSelect(helper.getPosition(), item.getId());
                }
            }
        });
    }

    public interface OnReportSelectListener {
        void onSelect(int position, String id);
    }


    public void setListener(OnReportSelectListener listener) {
        this.listener = listener;
    }
}
