/*
 * Shows the top viewers of a live room in a RecyclerView, each row with avatar, crown, name and
 * rank badge. The adapter keeps its own copy of the user list passed at construction. The number
 * of rows comes only from the count given to setCount, capped at 200, not from the list's size.
 * Binding reads the user at the row's position, and a tap on a row hands that position to the
 * optional listener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.config.PrefsStore;
import app.util.ImageLoader;
import app.util.UserViewUtils;

import com.telteto.vgame.R;
import com.telteto.vgame.bean.LiveUserViewBean;

import java.util.ArrayList;

public class LiveViewUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private OnViewUserClickListener listener;
    /**
     * Filled once in the constructor by copying the caller's list, so later changes to that list
     * are not seen here.
     */
    private ArrayList<LiveUserViewBean.DataBean> users = new ArrayList<>();
    /**
     * Starts at 0, so no rows appear until setCount is called.
     */
    private int count = 0;

    public LiveViewUserAdapter(Context context, ArrayList<LiveUserViewBean.DataBean> users) {
        this.context = context;
        this.users.addAll(users);
    }

    public void setCount(int count) {
        this.count = count;
    }


    public void setListener(OnViewUserClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        // Returns the smaller of count and 200: count 350 gives 200 rows, count 12 gives 12 rows.
        if (count < 200) {
            return count;
        } else {
            return 200;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewUserHolder) {
            // Any exception thrown while binding, for instance when count is larger than the
            // number of users, is printed, and the row keeps whatever it showed before.
            try {
                ViewUserHolder viewUserHolder = (ViewUserHolder) holder;

                ImageLoader.loadThumbnail(context, users.get(position).getUser_logo(), viewUserHolder.avatar);
                UserViewUtils.setCrownVisibility(viewUserHolder.vipIcon, users.get(position).getIs_vip());
                viewUserHolder.nameText.setText(users.get(position).getUser_name());
                ImageLoader.loadImageOrFile(context, PrefsStore.buildRankUrl(users.get(position).getVip_rank(), "img"), viewUserHolder.vipRankIcon);

                // The listener receives the position captured at bind time, which is the index
                // into users for this row.
                viewUserHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null) {
                            listener.onClick(position);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // There is only one view type, so viewType is ignored and every row uses the same layout.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_view_user_top, parent, false);
        return new ViewUserHolder(view);
    }

    public class ViewUserHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView vipIcon,
                avatar;
        public ImageView vipRankIcon;
        View itemView;

        private ViewUserHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            avatar = itemView.findViewById(cn.nodemedia.R.id.icon);
            nameText = itemView.findViewById(R.id.mTvName);
            vipIcon = itemView.findViewById(R.id.img_vip);
            vipRankIcon = itemView.findViewById(R.id.img_vip_rank);
        }
    }

    public interface OnViewUserClickListener {
        void onClick(int position);
    }
}
