/*
 * Renders filter chips for one field, named by filterType, with the listener fixed at
 * construction. A tap updates the select flags in the adapter's data list and reports a value. For
 * "gender", "shape", "status", "yes", "type" and "country", and for the option named by the
 * text_sex_null string, only the tapped chip stays selected. For "language", "interests" and
 * "sexual", the listener gets every selected id joined by "|". Each tap ends with a full rebind,
 * so the backgrounds match the flags.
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

/**
 * Adapter for filter selection chips/buttons.
 */
public class ProfileSelectFilterAdapter extends BaseQuickAdapter<ProfileSelectBean, BaseViewHolder> {

    public OnProfileFilterSelectListener listener;
    public String filterType;
    public int[] backgroundDrawables = new int[]{
            R.drawable.status_last_online,
            R.drawable.status_pink,
            R.drawable.bg_auth_btn,         // Selected style
            R.drawable.status_offline       // Unselected style
    };

    public ProfileSelectFilterAdapter(int layoutResId, List<ProfileSelectBean> data,
                                      String filterType, OnProfileFilterSelectListener listener) {
        super(layoutResId, data);
        this.filterType = filterType;
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, ProfileSelectBean item) {
        TextView txtName = helper.getView(R.id.mTextView);
        txtName.setText(item.getName());

        // Selected chips use entry 2 and unselected chips use entry 3; entries 0 and 1 are not
        // read here.
        if (item.isSelect()) {
            txtName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            txtName.setBackgroundResource(backgroundDrawables[2]);
        } else {
            txtName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            txtName.setBackgroundResource(backgroundDrawables[3]);
        }

        helper.itemView.setOnClickListener(v -> handleItemClick(item, v));
    }

    /**
     * Handle item click with filter logic
     */
    private void handleItemClick(ProfileSelectBean item, View v) {
        // Single-selection fields: clear all and select only this item
        if (TextUtils.equals(filterType, "gender") ||
                TextUtils.equals(filterType, "shape") ||
                TextUtils.equals(filterType, "status") ||
                TextUtils.equals(filterType, "yes") ||
                TextUtils.equals(filterType, "type") ||
                TextUtils.equals(filterType, "country") ||
                TextUtils.equals(item.getName(), mContext.getString(R.string.text_sex_null))) {
            // Everything is cleared before this item is set, so tapping the current choice again
            // keeps it selected.
            clearSelection();
            item.setSelect(true);
        } else {
            // Multi-select options: clear the item at index 0 and toggle this one
            getData().get(0).setSelect(false);

            // Because index 0 is cleared first, tapping index 0 on this path always leaves it
            // selected: it is cleared and then toggled back on.
            if (item.isSelect()) {
                item.setSelect(false);
            } else {
                item.setSelect(true);
            }
        }

        // The flags change even with no listener; only the report is skipped. Fields outside the
        // three multi-value ones report just the tapped id, even when the tap deselected it.
        if (listener != null) {
            // Special fields that allow multiple selections (Language, Interests, etc.)
            if (TextUtils.equals(filterType, "language") ||
                    TextUtils.equals(filterType, "interests") ||
                    TextUtils.equals(filterType, "sexual")) {
                StringBuilder builder = new StringBuilder();
                boolean hasSelection = false;
                for (int i = 0; i < getData().size(); i++) {
                    if (getData().get(i).isSelect()) {
                        hasSelection = true;
                        if (builder.toString().equals("")) {
                            // Each id is inserted at the front, so the order is reversed: selected
                            // ids 3 then 8 give "3", then "8|3".
                            builder.insert(0, getData().get(i).getId());
                        } else {
                            builder.insert(0, getData().get(i).getId() + "|");
                        }
                    }
                }
                if (!hasSelection) {
                    // With no chip selected, the listener gets "0" rather than an empty string.
                    builder.insert(0, "0");
                }
                listener.onClick(builder.toString());
            } else {
                // Basic field: return just the selected ID
                listener.onClick(item.getId());
            }
        }
        // Every row is rebound because one tap can change the flags of rows other than the tapped
        // one.
        notifyDataSetChanged();
    }

    /**
     * Clear all selections
     */
    private void clearSelection() {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setSelect(false);
        }
    }

    /**
     * Filter selection callback
     */
    public interface OnProfileFilterSelectListener {
        void onClick(String id);
    }
}
