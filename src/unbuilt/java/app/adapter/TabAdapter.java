/*
 * Binds home tabs as labels, each with an indicator. The selected tab shows its indicator and a 20
 * sp label in the pink app colour. The other tabs keep the indicator's space but hide it, and use
 * a 16 sp black label.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.TabHomeBean;

import java.util.List;

public class TabAdapter extends BaseQuickAdapter<TabHomeBean, BaseViewHolder> {

    Context context;

    public TabAdapter(Context context, int layoutResId, List<TabHomeBean> data) {
        super(layoutResId, data);

        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, TabHomeBean item) {

        TextView tvName = helper.getView(R.id.tvName);
        View viewIndicator = helper.getView(R.id.viewIndicator);

        tvName.setText(item.getTabName());

        // Each branch sets the indicator, the size and the colour, because recycled holders keep
        // the styling of the previous tab they showed.
        if (item.getSelect()) {
            viewIndicator.setVisibility(View.VISIBLE);
            tvName.setTextSize(20);
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.app_pink));
        }
        else {
            viewIndicator.setVisibility(View.INVISIBLE);
            tvName.setTextSize(16);
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        }

    }


}
