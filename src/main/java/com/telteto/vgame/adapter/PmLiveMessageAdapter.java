/*
 * Renders a conversation list whose rows show a name, the last message, a time, a circular avatar,
 * crown and rank badges, and an unread count. Each row also shows either a follow/chat button or a
 * selection checkbox. Rows flagged as VJ get the button; other rows get the checkbox, shown only
 * while selectable is true. Taps go out through one OnMessageActionListener, but checkbox taps
 * write straight into the bean's select flag, so the caller reads the ticked conversations from
 * the data list.
 */
package com.telteto.vgame.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.log.UiTextUtils;
import androidx.core.content.ContextCompat;
import app.util.GlideImageLoader;
import app.util.UserDisplayUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.ConversationBean;

import java.util.List;

public class PmLiveMessageAdapter extends BaseQuickAdapter<ConversationBean, BaseViewHolder> {

    public OnMessageActionListener listener;
    public boolean selectable = false;
    public Activity activity;

    public PmLiveMessageAdapter(Activity activity, int layoutResId, List<ConversationBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder holder, final ConversationBean bean) {
        // Views
        TextView txtName = holder.getView(R.id.name);
        TextView txtLastMessage = holder.getView(R.id.last_message);
        TextView txtTime = holder.getView(R.id.time);

        // Colors
        txtName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        txtLastMessage.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        txtTime.setTextColor(ContextCompat.getColor(mContext, R.color.white));

        // Set text
        String userName = UiTextUtils.truncate(bean.getName(), 10);
        txtName.setText(userName);
        txtLastMessage.setText(bean.getLastMessage());
        txtTime.setText(bean.getTime());

        // Avatar
        ImageView imgIcon = holder.getView(R.id.icon);
        GlideImageLoader.loadCircleWithPlaceholder(mContext, bean.getLogo(), imgIcon);
        imgIcon.setOnClickListener(v -> handleAvatarClick(bean, v));

        // VIP Icon
        UserDisplayUtils.setCrownIcon(holder.getView(R.id.img_vip), bean.getIs_vip());

        // Unread badge
        setUnreadBadge(holder, bean);

        // Checkbox
        CheckBox checkBox = holder.getView(R.id.checkbox);
        // The checked state is taken from the bean on each bind. The click handler flips the bean
        // flag directly, without asking the adapter to rebind, which keeps the model and the
        // widget in step.
        checkBox.setChecked(bean.getSelect());
        checkBox.setOnClickListener(v -> bean.setSelect(!bean.getSelect()));

        // VIP Rank Icon
        ImageView imgVipRank = holder.getView(R.id.img_vip_rank);
        // A null or empty rank image hides the icon, so a recycled row does not keep an earlier
        // row's badge.
        if (bean.getVip_rank_image() != null && !bean.getVip_rank_image().equals("")) {
            imgVipRank.setVisibility(View.VISIBLE);
            GlideImageLoader.loadFitCenterAuto(mContext, bean.getVip_rank_image(), imgVipRank);
        } else {
            imgVipRank.setVisibility(View.GONE);
        }

        // Chat Button (Follow/Chat)
        ImageView imgChat = holder.getView(R.id.img_chat);
        if (bean.isVJ()) {
            // An isVJFollow value of "0" shows the follow icon; any other value shows the chat
            // icon. On VJ rows the time is INVISIBLE rather than GONE, so it still holds its space
            // in the layout.
            if (bean.getIsVJFollow().equals("0")) {
                imgChat.setImageResource(R.mipmap.ic_live_follow);
                imgChat.setOnClickListener(v -> handleFollowClick(bean, v));
            } else {
                imgChat.setImageResource(R.mipmap.ic_chat_pm_custom);
                imgChat.setOnClickListener(v -> handleChatClick(holder, v));
            }

            imgChat.setVisibility(View.VISIBLE);
            txtTime.setVisibility(View.INVISIBLE);
            checkBox.setVisibility(View.GONE);
        } else {
            imgChat.setVisibility(View.GONE);
            txtTime.setVisibility(View.VISIBLE);
            checkBox.setVisibility(selectable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Xử lý khi click vào avatar
     */
    public final void handleAvatarClick(ConversationBean bean, View view) {
        listener.onAvatarClick(bean);
    }

    /**
     * Xử lý khi click vào nút Follow
     */
    public final void handleFollowClick(ConversationBean bean, View view) {
        if (listener != null) {
            listener.onFollowClick(bean);
            // The bean is marked followed only when a listener received the follow. No refresh is
            // requested, so the icon turns to chat on the row's next bind.
            bean.setIsVJFollow("1");
        }
    }

    /**
     * Xử lý khi click vào nút Chat
     */
    public final void handleChatClick(BaseViewHolder holder, View view) {
        if (listener != null) {
            // The layout position is read at tap time, not captured at bind time, so it stays
            // current after rows above it are inserted or removed.
            listener.onItemClick(holder.getLayoutPosition());
        }
    }

    public void setListener(OnMessageActionListener listener) {
        this.listener = listener;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        // Rebinds every row so each checkbox's visibility follows the new flag at once.
        notifyDataSetChanged();
    }

    public void setUnreadBadge(BaseViewHolder baseViewHolder, ConversationBean conversIdationBean) {
        // The badge shows only for a non-empty count other than the literal "0"; null and "" both
        // hide it. The text is shown as given, without parsing.
        if (!TextUtils.isEmpty(conversIdationBean.getUnReadNumber()) && !TextUtils.equals(conversIdationBean.getUnReadNumber(), "0")) {
            baseViewHolder.setVisible(R.id.unread_number, true);
            baseViewHolder.setText(R.id.unread_number, conversIdationBean.getUnReadNumber());
        } else {
            baseViewHolder.setVisible(R.id.unread_number, false);
        }
    }

    /**
     * Callback cho các action của message item
     */
    public interface OnMessageActionListener {
        void onItemClick(int position);

        void onAvatarClick(ConversationBean bean);

        void onFollowClick(ConversationBean bean);
    }
}
