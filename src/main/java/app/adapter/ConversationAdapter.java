/*
 * Binds conversation rows showing a truncated name, the last message, the time, an avatar, a VIP
 * crown, a rank badge and an unread count. setEditMode turns on an edit mode that shows a checkbox
 * on each row. Tapping a checkbox flips the item's select flag and calls the registered
 * OnSelectChangedListener, so the host can recount its selection. The conversation whose uid
 * matches the call-center string resource keeps its checkbox invisible in edit mode.
 */
package app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import app.log.AppUtils;
import app.util.ImageLoader;
import app.util.UserViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.ConversationBean;

import java.util.List;

public class ConversationAdapter extends BaseQuickAdapter<ConversationBean, BaseViewHolder> {
    Activity activity;
    private OnSelectChangedListener listener;
    private boolean editMode = false;

    public ConversationAdapter(Activity activity, int layoutResId, List<ConversationBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConversationBean item) {

        helper.setText(R.id.name,AppUtils.truncate(item.getName(),10))
                .setText(R.id.last_message, item.getLastMessage())
                .setText(cn.nodemedia.R.id.time, item.getTime());

        ImageLoader.loadUserWithLoadingPlaceholder(mContext, item.getLogo(), helper.getView(cn.nodemedia.R.id.icon));
        ImageView imageView = helper.getView(R.id.img_vip);
        UserViewUtils.setCrownVisibility(imageView, item.getIs_vip());

        bindUnreadNumber(helper, item);

        CheckBox checkBox = helper.getView(cn.nodemedia.R.id.checkbox);
        checkBox.setChecked(item.getSelect());

        if (editMode) checkBox.setVisibility(View.VISIBLE);
        else checkBox.setVisibility(View.GONE);

        // A fresh listener is attached on each bind so it captures the current item. setListener
        // must be called before edit mode is used, because the listener is called without a check.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setSelect(!item.getSelect());
                listener.onChanged();
            }
        });

        ImageView imgVipRank = helper.getView(R.id.img_vip_rank);
        // The badge shows only for a non-null, non-empty URL; both branches set visibility because
        // holders are recycled.
        if (item.getVip_rank_image() != null && !item.getVip_rank_image().equals("")) {
            imgVipRank.setVisibility(View.VISIBLE);
            ImageLoader.loadImageOrFile(mContext,item.getVip_rank_image(), imgVipRank);
        }else{
            imgVipRank.setVisibility(View.GONE);
        }

        // This runs after the edit-mode visibility is set, so it overrides it; INVISIBLE keeps the
        // checkbox's space.
        if (TextUtils.equals(item.getUid(), activity.getString(R.string.id_call_center)) && editMode){
            checkBox.setVisibility(View.INVISIBLE);
        }
    }

    public void setListener(OnSelectChangedListener listener) {
        this.listener = listener;

    }

    /**
     * Rebinding every row makes all checkboxes appear or disappear at once.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public interface OnSelectChangedListener{
        void onChanged();
    }


    /**
     * Null, empty and "0" count as no unread messages and hide the badge; any other string, such
     * as "12", is shown as is.
     */
    public void bindUnreadNumber(BaseViewHolder helper, ConversationBean item) {
        if (TextUtils.isEmpty(item.getUnReadNumber()) || TextUtils.equals(item.getUnReadNumber(), "0")) {
            helper.setVisible(R.id.unread_number, false);
            return;
        }

        helper.setVisible(R.id.unread_number, true);
        helper.setText(R.id.unread_number, item.getUnReadNumber());
    }
}
