/*
 * Renders a grid of gifts, each with a name, icon, price and, when selected, a quantity. The
 * item's select flag and action type set the look. Selected items get a dotted background, small
 * icon padding, the name, and an "x" count when the number is positive. Unselected items get wider
 * padding, no background and no count, and show the name only when the action type is "4". Action
 * type "4" also blanks the price and hides the coupon icon.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.bean.GiftLiveBean;

import io.rong.imkit.R;

import java.util.List;

public class MoreGiftAdapter extends BaseQuickAdapter<GiftLiveBean.MoreGiftBean, BaseViewHolder> {
    Context context;

    public MoreGiftAdapter(Context context, int i, List<GiftLiveBean.MoreGiftBean> list) {
        super(i, list);
        this.context = context;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftLiveBean.MoreGiftBean item) {
        helper.getView(R.id.parent);
        TextView total = helper.getView(com.telteto.vgame.R.id.total);
        TextView tvNumber = helper.getView(com.telteto.vgame.R.id.tvNumber);
        FrameLayout bg_select_gift = helper.getView(com.telteto.vgame.R.id.bg_select_gift);
        ImageView pic = helper.getView(com.telteto.vgame.R.id.pic);
        total.setText(item.getName());
        if (item.getSelect()) {
            bg_select_gift.setBackgroundResource(com.telteto.vgame.R.drawable.dotted_line);
            total.setVisibility(View.VISIBLE);

            tvNumber.setVisibility(View.VISIBLE);
            pic.setPadding(1, 1, 1, 1);
            // A number of 3 shows "x3". Zero or a negative number hides the count, undoing the
            // VISIBLE set just above.
            if (item.getNumber() > 0) {
                tvNumber.setText("x" + item.getNumber());
                tvNumber.setVisibility(View.VISIBLE);
            } else {
                tvNumber.setVisibility(View.GONE);
            }
        } else {
            // Padding is in raw pixels. Each branch sets padding, background and count visibility,
            // so a recycled cell never keeps the other state.
            pic.setPadding(15, 15, 15, 15);
            bg_select_gift.setBackground(null);
            tvNumber.setVisibility(View.GONE);
            if (TextUtils.equals("4", item.getAction_type()))
                total.setVisibility(View.VISIBLE);
            else
                total.setVisibility(View.GONE);
        }
        ImageView img_coupon = helper.getView(com.telteto.vgame.R.id.img_coupon);
        // Compared as text: "4" blanks the price and hides the coupon icon. Any other value,
        // including null, shows getGold with the coupon icon.
        if (TextUtils.equals("4", item.getAction_type())) {
            helper.setText(com.telteto.vgame.R.id.money, "");
            img_coupon.setVisibility(View.GONE);
        } else {
            helper.setText(com.telteto.vgame.R.id.money, item.getGold());
            img_coupon.setVisibility(View.VISIBLE);
        }

        ImageLoader.loadGifOrSmall(mContext, item.getIcon(), pic);
    }
}
