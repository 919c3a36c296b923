/*
 * Renders option chips for one profile field, named by filterType, and turns each tap into a value
 * for OnProfileSelectListener. Some fields, and the option named by the text_sex_null string,
 * allow a single choice; other fields toggle options. For "language", "interests" and "sexual",
 * the listener gets every selected id joined by "|". Each tap updates the select flags in the
 * adapter's data list and then rebinds all rows, so the backgrounds follow.
 */
package com.telteto.vgame.adapter;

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

    public OnProfileSelectListener listener;
    public String filterType;
    public int[] backgroundDrawables = new int[]{
            R.drawable.status_offline,
            R.drawable.status_last_online,
            R.drawable.status_pink,
            R.drawable.bg_auth_btn,
    };

    public ProfileSelectAdapter(int layoutResId, List<ProfileSelectBean> data, String filterType) {
        super(layoutResId, data);
        this.filterType = filterType;
    }

    @Override
    public void convert(BaseViewHolder helper, ProfileSelectBean item) {
        TextView txtName = helper.getView(R.id.mTextView);
        txtName.setText(item.getName());

        // The background depends on state and id: a selected chip with id "0" uses entry 1, any
        // other selected chip uses entry 3, and every unselected chip uses entry 0. The text is
        // white in all cases.
        if (item.isSelect()) {
            if (item.getId().equals("0")) {
                txtName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                txtName.setBackgroundResource(backgroundDrawables[1]);
            } else {
                txtName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                txtName.setBackgroundResource(backgroundDrawables[3]);
            }
        } else {
            if (item.getId().equals("0")) {
                txtName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                txtName.setBackgroundResource(backgroundDrawables[0]);
            } else {
                txtName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                txtName.setBackgroundResource(backgroundDrawables[0]);
            }
        }

        helper.itemView.setOnClickListener(v -> handleItemClick(item, v));
    }

    public final void handleItemClick(ProfileSelectBean item, View v) {
        // Single-selection fields: clear all and select only this item
        if (TextUtils.equals(filterType, "gender") ||
                TextUtils.equals(filterType, "shape") ||
                TextUtils.equals(filterType, "status") ||
                TextUtils.equals(filterType, "yes") ||
                TextUtils.equals(filterType, "type") ||
                TextUtils.equals(item.getName(), mContext.getString(R.string.text_sex_null))) {
            // All items are cleared before this one is set, so tapping the chosen item again keeps
            // it selected.
            clearSelection();
            item.setSelect(true);
        } else {
            // Choosing any option first clears index 0. Tapping index 0 itself on this path always
            // leaves it selected, because it is cleared and then toggled back on.
            getData().get(0).setSelect(false);
            if (item.isSelect()) {
                item.setSelect(false);
            } else {
                item.setSelect(true);
            }
        }
        // The flags change even with no listener; only the report is skipped. Fields outside the
        // three multi-value ones report just the tapped id, even when the tap deselected it.
        if (listener != null) {
            //Special fields that allow multiple selections
            if (TextUtils.equals(filterType, "language") ||
                    TextUtils.equals(filterType, "interests") ||
                    TextUtils.equals(filterType, "sexual")) {
                StringBuilder builder = new StringBuilder();
                boolean hasSelection = false;
                for (int i = 0; i < getData().size(); i++) {
                    if (getData().get(i).isSelect()) {
                        hasSelection = true;
                        if (builder.toString().equals("")) {
                            // Ids are inserted at the front, so they come out in reverse data
                            // order: selected ids 2, 5 and 7 build "2", then "5|2", then "7|5|2".
                            builder.insert(0, getData().get(i).getId());
                        } else {
                            builder.insert(0, getData().get(i).getId() + "|");
                        }
                    }
                }
                if (!hasSelection) {
                    // When nothing is selected, the listener gets "0".
                    builder.insert(0, "0");
                }
                listener.onClick(builder.toString());
            } else {
                // Basic field: return just the selected ID
                listener.onClick(item.getId());
            }
        }
        // A full rebind is needed because a single tap can change the flags of other rows as well.
        notifyDataSetChanged();
    }

    /**
     * Clear selection from all items
     */
    private void clearSelection() {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setSelect(false);
        }
    }

    public void setListener(OnProfileSelectListener listener) {
        this.listener = listener;
    }

    public interface OnProfileSelectListener {
        void onClick(String value);

    }
}
