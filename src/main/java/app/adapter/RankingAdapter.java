/*
 * Shows a fixed number of ranking rows, filling each from the data list at the same position. The
 * row count comes from the constructor's count, not the list size. When count exceeds the list,
 * indexing past the end throws, and the catch block fills that row as a placeholder with a default
 * avatar and no badges. A filled row shows an avatar thumbnail, the name, the use_coupon value
 * formatted by LoginHelper with a coupon label, a crown, and a vip rank image from
 * PrefsStore.buildRankUrl. RankingViewHolder looks up its five views once at creation, and the
 * adapter reads them through getters.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.LoginHelper;
import app.config.PrefsStore;
import app.log.Logger;
import app.util.ImageLoader;
import app.util.UserViewUtils;

import com.telteto.vgame.R;
import com.telteto.vgame.bean.GiftLiveBean;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class RankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<GiftLiveBean.DataRankBean> dataList;
    /**
     * Fixed row count returned by getItemCount. For example, count 10 with 3 entries gives 3
     * filled rows and 7 placeholders.
     */
    private final int count;

    public RankingAdapter(Context context, ArrayList<GiftLiveBean.DataRankBean> data, int count) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");

        Intrinsics.checkNotNullParameter(data, "data");
        this.context = context;
        this.dataList = data;
        this.count = count;
    }

    @Override
    public int getItemCount() { 
        return count; 
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // onCreateViewHolder creates only RankingViewHolder, so this check passes for every holder
        // this adapter creates.
        if (holder instanceof RankingViewHolder) {
            try {
                // This is the first read of dataList at this position, so an out-of-range position
                // throws here, before any view is touched.
                Logger.requireMessage("onBindViewHolder : = " + dataList.get(position).getUser_name());
                ImageLoader.loadThumbnail(context, dataList.get(position).getUser_logo(), ((RankingViewHolder)holder).getAvatarView());
                ((RankingViewHolder)holder).getNameView().setText(dataList.get(position).getUser_name());

                TextView detailView = ((RankingViewHolder)holder).getDetailView();
                String rawScore = dataList.get(position).getUse_coupon();
               
                // A null use_coupon also throws into the catch block, which then overwrites the
                // avatar and name already set for that row.
                Intrinsics.checkNotNullExpressionValue(rawScore, "data[position].use_coupon");
                String formattedScore = LoginHelper.formatStringWithCommas(rawScore);

                String couponLabel = context.getString(R.string.text_coupon);
                // The formatted value and the localized coupon label are joined with one space.
                detailView.setText(formattedScore + " " + couponLabel);

                UserViewUtils.setCrownVisibility( ((RankingViewHolder)holder).getVipView(), dataList.get(position).getIs_vip() );
                                           
                // An empty rank or "0" hides the rank image. Any other rank, for example "3",
                // shows the view and loads from the URL that PrefsStore.buildRankUrl builds from
                // the rank and "img".
                if (Intrinsics.areEqual(dataList.get(position).getVip_rank(), "")
                    || Intrinsics.areEqual(dataList.get(position).getVip_rank(), "0")) {

                    ((RankingViewHolder)holder).getVipRankView().setVisibility(View.GONE);
                } else {
                    ((RankingViewHolder)holder).getVipRankView().setVisibility(View.VISIBLE);
                    String rankImageUrl = PrefsStore.buildRankUrl( dataList.get(position).getVip_rank(), "img" );
                    ImageLoader.loadImageOrFile(context, rankImageUrl, ((RankingViewHolder)holder).getVipRankView());
                }
            } catch (Exception e) {
                // Rows past the available data show an empty placeholder seat
                Logger.requireMessage("onBindViewHolder : = Exception ");
                ((RankingViewHolder)holder).getAvatarView().setImageResource(R.mipmap.geren_moren);
                ((RankingViewHolder)holder).getNameView().setText("A vacant seat awaits");
                ((RankingViewHolder)holder).getDetailView().setText("");
                ((RankingViewHolder)holder).getVipView().setVisibility(View.GONE);
                ((RankingViewHolder)holder).getVipRankView().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the item view itself; a view that
        // already has a parent cannot be added again.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_live_ranking_pk, parent, false);
        View view = inflate;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return new RankingViewHolder(view);
    }

    public static final class RankingViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shadows the base class's itemView and holds the same view that was passed to super. The
         * lookups below go through it.
         */
        private View itemView;
        private final ImageView avatarView;
        private final TextView nameView;
        private final TextView detailView;
        private final ImageView vipView;
        private final ImageView vipRankView;

        public RankingViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
          
            this.itemView = view;
            // Each lookup is checked for null, so a layout missing one of these ids fails when the
            // holder is created rather than at bind time.
            View found = view.findViewById(R.id.img_icon);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.img_icon)");
            this.avatarView = (ImageView)found;
            found = this.itemView.findViewById(R.id.tv_name);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tv_name)");
            this.nameView = (TextView)found;
            found = this.itemView.findViewById(R.id.tv_detail);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tv_detail)");
            this.detailView = (TextView)found;
            found = this.itemView.findViewById(R.id.img_vip);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.img_vip)");
            this.vipView = (ImageView)found;
            found = this.itemView.findViewById(R.id.img_vip_rank);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.img_vip_rank)");
            this.vipRankView = (ImageView)found;
        }

        public final ImageView getAvatarView() { return this.avatarView; }
       
        public final ImageView getVipView() { return this.vipView; }
       
        public final ImageView getVipRankView() { return this.vipRankView; }
       
        public final TextView getDetailView() { return this.detailView; }
       
        public final TextView getNameView() { return this.nameView; }
    }
}
