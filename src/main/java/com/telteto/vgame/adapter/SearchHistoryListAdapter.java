/*
 * Shows recent search terms as list rows, writing each string into the name text view. It limits
 * the visible row count to twenty, however long the backing list is.
 */
package com.telteto.vgame.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;

import java.util.List;

public class SearchHistoryListAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public Context               context;

    public SearchHistoryListAdapter(Context context, int layoutResId,
            List<String> deviceList) {
        super(layoutResId, deviceList);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.tv_name,item);
    }

    @Override
    public int getItemCount() {

        int count = super.getItemCount();

        // Caps the reported count. For example, 35 stored terms show as 20 rows, and 7 terms show
        // as 7 rows.
        return count > 20 ? 20 : count;
    }
}
