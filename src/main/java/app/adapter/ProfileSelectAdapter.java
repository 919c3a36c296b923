/*
 * Shows selectable option chips for one profile field and tracks which are selected, in one of two
 * modes picked by the type string. For gender, shape, status, yes and type, or when the tapped
 * chip's name matches the text_sex_null string, a tap selects only that chip. For any other type,
 * a tap clears the first chip and toggles the tapped one. After each tap the listener, if set,
 * gets either the joined ids of every selected chip or just the tapped chip's id, and then the
 * whole list is redrawn.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.ProfileSelectBean;

import java.util.List;

public class ProfileSelectAdapter extends BaseQuickAdapter<ProfileSelectBean, BaseViewHolder> {
    public ProfileSelectAdapter(int layoutResId, List<ProfileSelectBean> data,String type) {
        super(layoutResId, data);
        this.type = type;
    }

    public ProfileSelectAdapter(int layoutResId, List<ProfileSelectBean> data,String type,SelectListener selectListener) {
        super(layoutResId, data);
        this.type = type;
        this.selectListener = selectListener;
    }

    public interface SelectListener {
        void onSelected(String id);
    }

    /**
     * Indexed by convert: 1 for a selected chip with id "0", 3 for any other selected chip, and 0
     * for every unselected chip.
     */
    private int[] backgroundRes = {R.drawable.status_offline, R.drawable.status_last_online, R.drawable.status_pink,R.drawable.bg_auth_btn};
    private String type;
    private SelectListener selectListener;
    @Override
    protected void convert(BaseViewHolder helper, ProfileSelectBean item) {
        TextView textView = helper.getView(R.id.mTextView);
        textView.setText(item.getName());
        int background = 0;
        // All four branches set the same white text color; only the background differs between
        // them.
        if (item.isSelect()) {//选中
            if (item.getId().equals("0")) {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                background = backgroundRes[1];
            } else {//其他
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                background = backgroundRes[3];
            }
        } else {//未选中
            if (item.getId().equals("0")) {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                background = backgroundRes[0];
            } else {//其他
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                background = backgroundRes[0];
            }
        }
        textView.setBackgroundResource(background);

        // Each bind replaces the listener, so a recycled row always acts on the item it currently
        // shows.
        helper.itemView.setOnClickListener(v -> onItemSelected(item,v));

    }

    /**
     * Clears the flag on every chip; the caller then sets the tapped one, leaving exactly one
     * selected.
     */
    private void clearSelection() {

            for(int i=0;i<getData().size();i++) {
                getData().get(i).setSelect(false);
            }


    }
    private void onItemSelected(ProfileSelectBean item, View v) {
        if(TextUtils.equals(type,"gender")||TextUtils.equals(type,"shape")||TextUtils.equals(type,"status")
        ||TextUtils.equals(type,"yes")||TextUtils.equals(type,"type")||TextUtils.equals(item.getName(),mContext.getString(R.string.text_sex_null))) {
            clearSelection();
            item.setSelect(true);

        }
        else {
            // Toggle mode. The first chip is cleared before the toggle, so tapping that first chip
            // itself always leaves it selected: it is cleared here, then found unselected below
            // and set again.
            getData().get(0).setSelect(false);
            if(item.isSelect()){
                item.setSelect(false);
            }
            else {
                item.setSelect(true);
            }
        }

        if(selectListener!=null) {
            // Only these three types report the whole selection; every other type reports the
            // tapped id alone.
            if(TextUtils.equals(type,"language")||TextUtils.equals(type,"interests")||TextUtils.equals(type,"sexual")) {
                StringBuilder sb = new StringBuilder();
                boolean hasSelect = false;
                for(int i=0;i<getData().size();i++) {
                    if(getData().get(i).isSelect()) {
                        hasSelect = true;
                        // Each id is inserted at the front, and only ids after the first get a
                        // "|". Selected ids 2, 5 and 7 in list order build "2", then "5|2", then
                        // "7|5|2".
                        sb.insert(0, sb.toString().equals("") ? getData().get(i).getId() : getData().get(i).getId() + "|");
                    }
                }
                if(!hasSelect) {
                    // With nothing selected, the listener receives "0".
                    sb.insert(0,"0");
                }
                selectListener.onSelected(sb.toString());
            }
            else {
                // In toggle mode this id is sent even when the tap has just deselected the chip.
                selectListener.onSelected(item.getId());
            }
        }
        notifyDataSetChanged();
    }


    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
