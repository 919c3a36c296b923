/*
 * Binds top-up rank rows that combine per-item rank data with the signed-in user's session data.
 * The description, expiry and rank-derived images come from the item. The nickname and logo come
 * from SessionPrefs, so every row shows the same user. Each image URL is built from the rank id
 * with a kind of "img", "bg" or "eff" and passed to a matching ImageLoader method.
 */
package app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.RankTopUpBean;

import java.util.ArrayList;

import app.config.PrefsStore;
import app.config.SessionPrefs;
import app.util.ImageLoader;

public final class RankTopUpAdapter extends BaseQuickAdapter<RankTopUpBean.RankData, BaseViewHolder> {

    public RankTopUpAdapter(int layoutId,
                        ArrayList<RankTopUpBean.RankData> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankTopUpBean.RankData item) {
        helper.setText(R.id.tvNumberRank, item.getRank_description());
        // The nickname comes from the session rather than the item, so it is identical in each
        // row.
        helper.setText(R.id.tv_guardian, SessionPrefs.getNickname());
        helper.setText(R.id.tv_welcome," Welcome ~ ");

        // An empty expiry clears the field so a recycled row does not keep another item's text.
        // Otherwise the field reads the expire label, a space, then the value.
        if (!"".equals(item.getVip_rank_expire())) {
            helper.setText( R.id.tvNumberExpire,  mContext.getString(R.string.text_expire) +
                    " " + item.getVip_rank_expire());
        } else {
            helper.setText(R.id.tvNumberExpire, "");
        }

        ImageView guardianImg = helper.getView(R.id.img_guardian);
        ImageView guardianMiniImg = helper.getView(R.id.img_guardian_mini);

        // The large and mini guardian views both load the same "img" URL.
        ImageLoader.loadImageOrFile(
                mContext,
                PrefsStore.buildRankUrl(item.getRank_id(), "img"),
                guardianImg
        );

        ImageLoader.loadImageOrFile(
                mContext,
                PrefsStore.buildRankUrl(item.getRank_id(), "img"),
                guardianMiniImg
        );

        ImageView logoImg = helper.getView(R.id.img_logo);

        ImageLoader.loadUserWithLoadingPlaceholder(
                mContext,
                SessionPrefs.getIcon(),
                logoImg
        );

        ImageView guardianLogoImg = helper.getView(R.id.img_guardian_logo);

        // The "bg" image goes through loadLargeImage, and the "eff" image below goes through
        // loadBanner.
        ImageLoader.loadLargeImage(
                mContext,
                PrefsStore.buildRankUrl(item.getRank_id(), "bg"),
                guardianLogoImg
        );

        ImageView guardianLogoEffectImg = helper.getView(R.id.img_guardian_logo_effect);

        ImageLoader.loadBanner(
                mContext,
                PrefsStore.buildRankUrl(item.getRank_id(), "eff"),
                guardianLogoEffectImg
        );
    }
}
