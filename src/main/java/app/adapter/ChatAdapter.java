/*
 * Renders each conversation entry as a chat bubble on one of two sides, chosen by the entry's
 * select flag: a set flag shows the views whose ids end in "_me", and a cleared flag shows the
 * other set. BaseQuickAdapter calls convert for each bound row, which fills the chosen side's
 * message text and avatar and hides the other side. Only the non-"_me" avatar gets a click
 * handler, and that handler passes the row's entry to the listener installed through setListener.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.ConversationBean;

import java.util.List;

public class ChatAdapter extends BaseQuickAdapter<ConversationBean, BaseViewHolder> {
    private boolean selectMode = false;
    /**
     * The avatar click handler reads this field when the click fires, not when the row binds, so
     * the listener can be installed after rows are already bound.
     */
    private OnChatIconClickListener listener;
    Activity activity;

    public ChatAdapter(Activity activity, int layoutResId, List<ConversationBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, ConversationBean item) {
        LinearLayout linearChat1 = helper.getView(R.id.linear_chat_1);
        LinearLayout linearChat2 = helper.getView(R.id.linear_chat_2);
        FrameLayout flMessageMe = helper.getView(R.id.fl_message_me);
        FrameLayout flMessage = helper.getView(R.id.fl_message);
        TextView tvMessageMe = helper.getView(R.id.tv_message_me);
        TextView tvMessage = helper.getView(R.id.tv_message);

        // The unused row container is set INVISIBLE rather than GONE, so it keeps its space in the
        // layout. The unused message frame is set GONE, so it is removed from the layout.
        if (item.getSelect()) {
            linearChat2.setVisibility(View.VISIBLE);
            linearChat1.setVisibility(View.INVISIBLE);
            tvMessageMe.setText(item.getLastMessage());
            flMessageMe.setVisibility(View.VISIBLE);
            flMessage.setVisibility(View.GONE);

            ImageView imgChat = helper.getView(R.id.img_icon_me);
            ImageLoader.loadUserWithLoadingPlaceholder(mContext, item.getLogo(), imgChat);

        } else {
            linearChat1.setVisibility(View.VISIBLE);
            linearChat2.setVisibility(View.INVISIBLE);
            tvMessage.setText(item.getLastMessage());
            flMessage.setVisibility(View.VISIBLE);
            flMessageMe.setVisibility(View.GONE);

            ImageView imgChat = helper.getView(R.id.img_icon);
            ImageLoader.loadUserWithLoadingPlaceholder(mContext, item.getLogo(), imgChat);

            // A new handler is attached on each bind and replaces any handler left on a recycled
            // view, so a click reports the entry most recently bound to this row.
            imgChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onIconClicked(item);
                }
            });
        }
    }

    // ================== Interface ==================
    public interface OnChatIconClickListener {
        void onIconClicked(ConversationBean data);
    }

    public void setListener(OnChatIconClickListener listener) {
        this.listener = listener;
    }
}
