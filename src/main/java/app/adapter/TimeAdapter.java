/*
 * Lists time options for single selection: each row shows its time in whole minutes and is
 * highlighted when its status flag is set. A tap clears every item's status, reports the tapped
 * item's raw time string to the listener given at construction, marks that item, and rebinds all
 * rows. After the rebind only the tapped row appears highlighted.
 */
package app.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.PKLiveBean;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TimeAdapter extends BaseQuickAdapter<PKLiveBean.TimeData, BaseViewHolder> {
    private OnTimeSelectListener listener;

    public TimeAdapter(int layoutResId, List<PKLiveBean.TimeData> data, OnTimeSelectListener onClickListener) {
        super(layoutResId, data);
        Intrinsics.checkNotNullParameter(data, "data");
        // The listener is required and fixed, because there is no setter to replace it.
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        this.listener = onClickListener;
    }

    private final void clearSelection() {
        int size = this.getData().size();

        for(int i = 0; i < size; ++i) {
            ((PKLiveBean.TimeData)this.getData().get(i)).setStatus(false);
        }
    }

    private static final void onTimeClicked(TimeAdapter $this, PKLiveBean.TimeData item, View view) {
        Intrinsics.checkNotNullParameter($this, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        $this.clearSelection();

        // The listener receives the original time string, such as "300", not the minute count
        // shown on screen.
        $this.listener.onTimeSelected(item.getTime());
        item.setStatus(true);
        $this.notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PKLiveBean.TimeData item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");

        // The time is given in seconds
        int minutes = Integer.parseInt( item.getTime() ) / 60;

        String minuteLabel = this.mContext.getString(R.string.text_minute);

        BaseViewHolder textHelper = helper.setText(R.id.mTextView, minutes + " " + minuteLabel );
        // This setTextColor takes a resolved color int, so the resource is resolved through
        // ContextCompat first.
        textHelper.setTextColor(R.id.mTextView, ContextCompat.getColor(mContext, R.color.white));

        // Both branches set a background, so a recycled row never keeps the highlight from another
        // item.
        if (item.getStatus()) helper.setBackgroundRes(R.id.mTextView, R.drawable.bg_auth_btn);
        else helper.setBackgroundRes(R.id.mTextView, R.drawable.status_last_online);
        
        helper.itemView.setOnClickListener( (view -> onTimeClicked(this, item, view)) );
    }

    public interface OnTimeSelectListener {
        void onTimeSelected(String time);
    }
}
