/*
 * Binds home-list users to rows showing name, description, avatar, VIP crown, country flag, call
 * status, per-minute cost, and optional star and rank badges. Several parts depend on item fields
 * read as strings: is_vj "2" shows the rating star, state "1" to "4" picks the status icon, and an
 * empty gold or VIP rank hides the cost or the badge. Whether the cost box shows also depends on
 * the system call hint setting in PrefsStore.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.HomeListBean;

import java.util.List;

import app.account.LoginHelper;
import app.config.PrefsStore;
import app.log.Logger;
import app.util.ImageLoader;
import app.util.UserViewUtils;

public class UserListAdapter extends BaseQuickAdapter<HomeListBean.DataBean, BaseViewHolder> {

    Context context;

    public UserListAdapter(Context context, int layoutId, List<HomeListBean.DataBean> data) {
        super(layoutId, data);
        this.context = context;
    }



    @Override
    protected void convert(BaseViewHolder helper, HomeListBean.DataBean item) {


        ImageView imgStatus = helper.getView(R.id.imgStatus);

        UserViewUtils.setCrownVisibility(helper.getView(R.id.img_vip), item.getIs_vip());

        // The description falls back through firstNotBlank, with "" as the second choice.
        String sign = UserViewUtils.firstNotBlank(item.getUser_describe(), "");

        helper.setText(R.id.name, item.getUser_name())
                .setText(R.id.sign, sign);

        ImageLoader.loadBitmapAvatarWithPlaceholder(
                context,
                item.getUser_logo(),
                helper.getView(cn.nodemedia.R.id.icon)
        );

        ImageView ratingStarImg = helper.getView(R.id.rating_star);

        // Only VJ value "2" shows the star, loaded from the image PrefsStore maps to the item's
        // rating. Every other value hides it.
        if (TextUtils.equals("2", item.getIs_vj())) {
            ImageLoader.loadImageOrFile(
                    context,
                    PrefsStore.getRatingStarImage(item.getRating_star()),
                    ratingStarImg
            );
            ratingStarImg.setVisibility(View.VISIBLE);
        }else {
            ratingStarImg.setVisibility(View.GONE);
        }

        // The raw country is logged before the lookup, so a missing flag can be matched to its
        // value.
        Logger.requireMessage("country : "+item.getUser_country());
        // Any exception from the flag lookup, e.g. a null country, clears the flag image.
        try {
            // The country is lowercased before the lookup, so "US" is looked up as "us".
            helper.setImageResource(R.id.flag,
                    LoginHelper.getCountryFlagResource(
                            item.getUser_country().toLowerCase()));
        } catch(Exception e) {
            ImageView flagImg = helper.getView(R.id.flag);
            flagImg.setImageDrawable(null);
        }

        FrameLayout flStatus = helper.getView(R.id.flStatus);

        String status = UserViewUtils.getCallStatusText(context, item.getState());
        // tvStatus is set twice, and the status text, set last, is what shows.
        helper.setText(R.id.tvStatus,item.getUser_name()).setText(R.id.tvStatus, status)
                .setText(R.id.tvCallCost, item.getUser_gold() + "/" + context.getString(R.string.text_minute));


        FrameLayout flCallCost = helper.getView(R.id.flCallCost);

        // Hint type 2 hides the cost for every row. Otherwise, only rows with an empty gold value
        // hide it.
        int callCostType = PrefsStore.getSystemCallHint();

        if ( callCostType == 2 || TextUtils.equals("", item.getUser_gold())) {
            flCallCost.setVisibility(View.GONE);
        } else {
            flCallCost.setVisibility(View.VISIBLE);
        }

        // Any other state value leaves the icon as it was.
        switch (item.getState()) {
            case "1":
                imgStatus.setImageResource(R.drawable.ic_status_online);
                break;
            case "2":
                imgStatus.setImageResource(R.drawable.ic_status_inline);
                break;
            case "3":
                imgStatus.setImageResource(R.drawable.ic_status_busy);
                break;
            case "4":
                imgStatus.setImageResource(R.drawable.ic_status_offline);
                break;
        }

        ImageView vipRank = helper.getView(R.id.img_vip_rank);
        // A non-empty rank shows its "img" badge built through PrefsStore, and an empty rank hides
        // the view.
        if (!TextUtils.equals("", item.getVip_rank())) {
            vipRank.setVisibility(View.VISIBLE);
            ImageLoader.loadImageOrFile(mContext, PrefsStore.buildRankUrl(item.getVip_rank(), "img"), vipRank);

        } else {
            vipRank.setVisibility(View.GONE);

        }
    }
}
