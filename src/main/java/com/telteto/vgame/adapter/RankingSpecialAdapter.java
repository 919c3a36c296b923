package com.telteto.vgame.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import app.auth.AppConfig;
import androidx.core.content.ContextCompat;
import app.util.GlideImageLoader;
import app.util.UserDisplayUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.RankSpecialBean;
import com.telteto.vgame.data.AppPreferences;

import java.util.ArrayList;

/**
 * Adapter for displaying special ranking entries.
 * Shows at most the given number of entries with their amounts.
 */
public class RankingSpecialAdapter extends BaseQuickAdapter<RankSpecialBean.RankData, BaseViewHolder> {

    /**
     * The default cap on shown rows. It is used when maxText is null, empty or not an integer.
     */
    public int max = 10;

    public RankingSpecialAdapter(int layoutResId, ArrayList datas, String maxText) {
        super(layoutResId, datas);

        if (maxText != null && !maxText.equals("")) {
            try {
                max = Integer.parseInt(maxText);
            } catch (NumberFormatException e) {
                // Use default value if parsing fails
            }
        }

        // The cap never exceeds the list size. For example, maxText "20" with 7 items shows 7 rows,
        // and maxText "5" with 7 items shows 5. A null list leaves the cap unchanged.
        if (datas != null && datas.size() < max) {
            max = datas.size();
        }
    }

    /**
     * Bind ranking data to views
     */
    @Override
    public void convert(BaseViewHolder helper, final RankSpecialBean.RankData item) {
        // Load avatar
        ImageView imgIcon = helper.getView(R.id.icon);
        GlideImageLoader.loadCircleWithPlaceholder(mContext, item.getUser_logo(), imgIcon);

        // Set user name and amount
        helper.setText(R.id.mTvName, item.getUser_name())
                .setText(R.id.mTvMoney, AppConfig.formatDecimalString(item.getMoney()) + " " + mContext.getString(R.string.text_coupon));

        // Set VIP badge
        UserDisplayUtils.setCrownIcon(helper.getView(R.id.img_vip), item.getIs_vip());

        // Load VIP rank icon
        String path_icon = AppPreferences.getRankFilePath(item.getVip_rank(), "img");
        GlideImageLoader.loadFitCenterAuto(mContext, path_icon, helper.getView(R.id.img_vip_rank));

        // Set ranking number with special styling for top 3
        TextView mTvNumber = helper.getView(R.id.mTvNumber);
        // Appending "" passes text. setText(int) would treat the number as a resource id.
        mTvNumber.setText(item.getNumber() + "");

        // Ranks 1 to 3 are pink on a yellow circle. Higher ranks are white with no background.
        if (item.getNumber() > 3) {
            mTvNumber.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mTvNumber.setBackgroundResource(R.color.transparent);
        } else {
            mTvNumber.setTextColor(ContextCompat.getColor(mContext, R.color.pink));
            mTvNumber.setBackgroundResource(R.drawable.bg_cicle_yellow);
        }
    }

    /**
     * The count is the cap, limited to the number of items currently in the data.
     */
    @Override
    public int getItemCount() {
        return Math.min(max, getData().size());
    }
}
