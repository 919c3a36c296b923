/*
 * Shows a ranking of users with avatar, name, amount, VIP crown, rank badge and position number,
 * limited to a row count fixed when the adapter is built. The constructor takes that cap from
 * pageSize when it parses as an integer, or keeps the default of ten. It then lowers the cap to
 * the list size. Positions one to three get a highlighted number style.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.RankSpecialBean;

import java.util.ArrayList;

import app.account.LoginHelper;
import app.util.ImageLoader;
import app.util.UserViewUtils;
import app.config.PrefsStore;

public class RankSpecialAdapter extends BaseQuickAdapter<RankSpecialBean.RankData, BaseViewHolder> {

    public RankSpecialAdapter(int layoutResId, ArrayList<RankSpecialBean.RankData> data, String pageSize) {
        super(layoutResId, data);
        // For example, pageSize "15" with 8 items gives 8. "abc" keeps 10, which 8 items then
        // lower to 8. Null data keeps the parsed or default cap.
        if (pageSize != null && !pageSize.equals("")) {
            try {
                int ps = Integer.parseInt(pageSize);
                maxCount = ps;
            } catch (NumberFormatException e) {
                // 处理转换失败的情况
            }
        }
        if (data != null && data.size() < maxCount) {
            maxCount = data.size();
        }
    }

    /**
     * This initializer runs before the constructor body, so the body's assignments override the
     * 10.
     */
    int maxCount = 10; // 设置数量上限

    @Override
    public int getItemCount() {
        // The count is fixed at construction and does not follow later changes to the data list.
        return maxCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankSpecialBean.RankData item) {

        ImageLoader.loadUserWithLoadingPlaceholder(
                mContext,
                item.getUser_logo(),
                helper.getView(cn.nodemedia.R.id.icon)
        );

        // The amount goes through the comma formatter and is followed by a space and the coupon
        // label.
        helper.setText(R.id.mTvName, item.getUser_name())
                .setText(R.id.mTvMoney,
                        LoginHelper.formatStringWithCommas(item.getMoney())
                                + " " + mContext.getString(R.string.text_coupon));

        UserViewUtils.setCrownVisibility(helper.getView(R.id.img_vip), item.getIs_vip());

        ImageView imgRank = helper.getView(R.id.img_vip_rank);

        // The badge URL is built from the item's VIP rank with the "img" kind.
        ImageLoader.loadImageOrFile(
                mContext,
                PrefsStore.buildRankUrl(item.getVip_rank(), "img"),
                imgRank
        );


        TextView tvNumber = helper.getView(R.id.mTvNumber);
        tvNumber.setText("" + item.getNumber());

        // For example, number 2 shows pink text on the yellow circle, while number 7 shows white
        // text on a transparent background.
        if (item.getNumber() > 3) {
            tvNumber.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvNumber.setBackgroundResource(R.color.transparent);
        } else {
            tvNumber.setTextColor(ContextCompat.getColor(mContext, R.color.pink));
            tvNumber.setBackgroundResource(R.drawable.bg_cicle_yellow);
        }


    }
}
