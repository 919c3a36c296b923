/*
 * Renders the conversation list. Each row shows a name shortened by AppUtils.truncate to 10, the
 * last message, a time, an avatar with crown and rank badges, an unread count, and either a
 * follow/chat button or a selection checkbox. Rows whose entry is VJ show the button and hide the
 * time and checkbox; other rows show the time, and show the checkbox only while edit mode is on.
 * Clicks change the entry in place (its select or follow flag) and report to the listener set with
 * setListener. setEditMode rebinds every row so checkbox visibility follows the new mode.
 */
package app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.log.AppUtils;
import app.util.ImageLoader;
import app.util.UserViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.ConversationBean;

import java.util.List;

public class ConversationAdapter2 extends BaseQuickAdapter<ConversationBean, BaseViewHolder> {
    
    /**
     * Read only in convert, and only for non-VJ rows. Changing it without a rebind would leave
     * bound rows stale, which is why setEditMode calls notifyDataSetChanged.
     */
    private boolean editMode = false;
    private OnConversationActionListener listener;
    Activity activity;

    public ConversationAdapter2(Activity activity, int layoutResId, List<ConversationBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    // ================== Interface ==================
    public interface OnConversationActionListener {
        void onChatSelected(int position);

        void onAvatarClicked(ConversationBean data);

        void onFollowRequested(ConversationBean data);
    }


    public void setListener(OnConversationActionListener listener) {
        this.listener = listener;
    }

    public void setEditMode(boolean value) {
        this.editMode = value;
        notifyDataSetChanged();
    }


    /**
     * Hides the badge for a null or empty count and for the exact text "0". Any other text is
     * shown as it stands: "12" shows 12, and "00" is also shown because it is not equal to "0".
     */
    public void updateUnreadBadge(BaseViewHolder helper, ConversationBean data) {
        if (TextUtils.isEmpty(data.getUnReadNumber())) {
            helper.setVisible(R.id.unread_number, false);

        } else if (TextUtils.equals(data.getUnReadNumber(),"0")) {
            helper.setVisible(R.id.unread_number, false);

        } else {
            helper.setVisible(R.id.unread_number, true);
            helper.setText(R.id.unread_number, data.getUnReadNumber());
        }
    }

    // method to toggle the select state
    private static void toggleSelect(ConversationBean item, View view) {
        // Flips only the model flag. The CheckBox already toggles its own checked state when
        // clicked, so view and flag stay in step until the next bind calls setChecked from the
        // flag.
        item.setSelect( !item.getSelect() ); 
    }

    // method to follow
    private void onFollowClick(ConversationBean item, View view) {
        // With no listener the follow flag stays unchanged. Setting "1" does not rebind the row,
        // so the follow icon remains until convert runs again and picks the chat icon.
        if (listener != null) {
            listener.onFollowRequested(item);
            item.setIsVJFollow("1");
        }
    }
   
    // method to chat
    private void onChatClick(BaseViewHolder helper, View view) {
        if (listener != null) {
            // Takes the position at click time from getLayoutPosition rather than capturing it at
            // bind time, so moves made after binding are reflected.
            listener.onChatSelected(helper.getLayoutPosition());
        }
    }

    // method for when user click avatar
    private void onIconClick(ConversationBean item, View view) {
        listener.onAvatarClicked(item);
    }

    // ================== Convert ==================
    @Override
    protected void convert(BaseViewHolder helper, ConversationBean item) {
        TextView nameText = helper.getView(R.id.name);
        TextView lastMessageText = helper.getView(R.id.last_message);
        TextView timeText = helper.getView(cn.nodemedia.R.id.time);

        int whiteColor = ContextCompat.getColor(mContext, R.color.white);
        nameText.setTextColor(whiteColor);
        lastMessageText.setTextColor(whiteColor);
        timeText.setTextColor(whiteColor);

        nameText.setText(AppUtils.truncate(item.getName(), 10));
        lastMessageText.setText(item.getLastMessage());
        timeText.setText(item.getTime());

        // Icon
        ImageView iconView = helper.getView(cn.nodemedia.R.id.icon);
        ImageLoader.loadUserWithLoadingPlaceholder(mContext, item.getLogo(), iconView);
        UserViewUtils.setCrownVisibility( (ImageView)helper.getView(R.id.img_vip), item.getIs_vip() );
        // Handlers are reattached on every bind, so a recycled row reports the entry it currently
        // shows.
        iconView.setOnClickListener( (view -> onIconClick(item, view)) );

        // Unread number
        updateUnreadBadge(helper, item);

        // Checkbox render
        CheckBox cb = helper.getView(cn.nodemedia.R.id.checkbox);
        // setChecked does not fire an OnClickListener, so binding never flips the select flag;
        // only a user click does.
        cb.setChecked(item.getSelect());
        cb.setOnClickListener( (view -> toggleSelect(item, view)));
        
        // VIP ranks
        ImageView vipRankView = helper.getView(R.id.img_vip_rank);
        String rankUrl =  item.getVip_rank_image();
        // A null or empty rank URL hides the rank view. Any other value shows the view and loads
        // the image.
        if (rankUrl == null || rankUrl.equals("")) {
            vipRankView.setVisibility(View.GONE);
        } else {
            vipRankView.setVisibility(View.VISIBLE);
            ImageLoader.loadImageOrFile(mContext, item.getVip_rank_image(), vipRankView);
        }

        ImageView vipView = helper.getView(R.id.img_chat);
        if (item.isVJ()) {
            // A value of exactly "0" picks the follow icon with a follow handler. Any other value,
            // including the "1" that onFollowClick sets, picks the chat icon with a
            // chat-by-position handler.
            if (item.getIsVJFollow().equals("0")) {
                vipView.setImageResource(R.mipmap.ic_live_follow);
                vipView.setOnClickListener( (view -> onFollowClick(item, view)) );

            } else {
                vipView.setImageResource(R.mipmap.ic_chat_pm_custom);
                vipView.setOnClickListener( (view -> onChatClick(helper, view)) );

            }

            vipView.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.INVISIBLE);
            // VJ rows never show the checkbox, even in edit mode.
            cb.setVisibility(View.GONE);

        } else {
            vipView.setVisibility(View.GONE);
            timeText.setVisibility(View.VISIBLE);
            cb.setVisibility(editMode ? View.VISIBLE : View.GONE);
        }

    }
}
