package com.telteto.vgame.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.log.UiTextUtils;
import app.util.GlideImageLoader;
import app.util.UserDisplayUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.ConversationBean;

import java.util.List;

/**
 * Chat conversation list item adapter.
 * Chat item with avatar, name, last message, time and selection checkbox.
 */
public class MessageAdapter extends BaseQuickAdapter<ConversationBean, BaseViewHolder> {

    /**
     * Called without a null check when a checkbox is clicked, so setListener must be called before
     * edit mode is turned on.
     */
    public OnSelectionChangedListener listener;
    public boolean isEdit = false;
    public Activity mActivity;

    public MessageAdapter(Activity activity, int layoutResId, List<ConversationBean> data) {
        super(layoutResId, data);
         mActivity = activity;
    }

    /**
     * Bind data to views
     */
    @Override
    public void convert(BaseViewHolder helper, final ConversationBean item) {
        // Set text data
        helper.setText(R.id.name, UiTextUtils.truncate(item.getName(), 10))
                .setText(R.id.last_message, item.getLastMessage())
                .setText(R.id.time, item.getTime());

        // Load avatar
        ImageView imgAvatar = helper.getView(R.id.icon);
        GlideImageLoader.loadCircleWithPlaceholder(mContext, item.getLogo(), imgAvatar);

        // Set VIP badge
        UserDisplayUtils.setCrownIcon(helper.getView(R.id.img_vip), item.getIs_vip());

        // Set unread badge
        setUnreadBadge(helper, item);

        // Set checkbox state
        CheckBox checkBox = helper.getView(R.id.checkbox);
        // Rows are recycled, so the checked state and visibility are reset from the item on every
        // bind.
        checkBox.setChecked(item.getSelect());
        checkBox.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        checkBox.setOnClickListener(v -> {
            // The bean's flag is the source of truth for selection. The listener is told after the
            // flag flips.
            item.setSelect(!item.getSelect());
            listener.onSelectionChanged();
        });

        // Load VIP rank badge
        ImageView imgVip = helper.getView(R.id.img_vip_rank);
        // A null or empty rank image hides the view. Otherwise the image is shown and loaded.
        if (item.getVip_rank_image() != null && !item.getVip_rank_image().equals("")) {
            imgVip.setVisibility(View.VISIBLE);
            GlideImageLoader.loadFitCenterAuto(mContext, item.getVip_rank_image(), imgVip);
        } else {
            imgVip.setVisibility(View.GONE);
        }

        // Hide checkbox for call center conversations in edit mode
        if (TextUtils.equals(item.getUid(), mActivity.getString(R.string.id_call_center)) && isEdit) {
            checkBox.setVisibility(View.INVISIBLE);
        }

        // Apply read/unread styles
        TextView name = helper.getView(R.id.name);
        TextView chat = helper.getView(R.id.last_message);
        TextView time = helper.getView(R.id.time);
        // Only request chats are restyled here. Name, message and time styling is not touched for
        // other rows.
        if (item.isRequestChat()) {
            // Only the value 1 counts as read. Any other value gets the bold style.
            if (item.getReadRequest() == 1) {
                setReadStyle(name);
                setReadStyle(chat);
                setReadStyle(time);
            } else {
                setUnreadStyle(name);
                setUnreadStyle(chat);
                setUnreadStyle(time);
            }
        }
    }

    /**
     * Set selection listener
     */
    public void setListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Set edit mode
     */
    public void setSelectable(boolean isEdit) {
        this.isEdit = isEdit;
        // Full rebind so every visible row picks up the new checkbox visibility.
        notifyDataSetChanged();
    }

    /**
     * Apply unread style (bold text)
     */
    public void setUnreadStyle(TextView textView) {
        if (textView != null) {
            textView.setTextColor(mContext.getColor(R.color.f2c2c2c));
            // Passing the current typeface keeps its family, so only the weight changes. Both
            // styles use the same color and differ only in boldness.
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        }
    }

    /**
     * Apply read style (regular text)
     */
    public void setReadStyle(TextView textView) {
        if (textView != null) {
            textView.setTextColor(mContext.getColor(R.color.f2c2c2c));
            textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
        }
    }

    /**
     * Set unread count badge visibility and number
     */
    public void setUnreadBadge(BaseViewHolder helper, ConversationBean item) {
        // A null, empty or "0" count hides the badge. Any other string, such as "5", is shown as
        // is.
        if (!TextUtils.isEmpty(item.getUnReadNumber()) && !TextUtils.equals(item.getUnReadNumber(), "0")) {
            helper.setVisible(R.id.unread_number, true);
            helper.setText(R.id.unread_number, item.getUnReadNumber());
        } else {
            helper.setVisible(R.id.unread_number, false);
        }
    }

    /**
     * Selection changed callback
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }
}
