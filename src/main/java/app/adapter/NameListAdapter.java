/*
 * Shows a list of strings, one per row in tv_name, and never reports more than twenty rows.
 */
package app.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;

import java.util.List;

public class NameListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    Context context;

    public NameListAdapter(Context context, int layoutId, List<String> data) {
        super(layoutId, data);

        this.context = context;
    }


    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();
        // For example, 35 items report 20 rows, so only the first twenty are bound; 12 items
        // report 12.
        if (itemCount > 20) {
            return 20;
        }

        return itemCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name,item);


    }
}
