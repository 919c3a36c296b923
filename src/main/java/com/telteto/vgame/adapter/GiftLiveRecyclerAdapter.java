/*
 * Binds gift items to a selectable grid cell with a localized name, a type badge, a quantity
 * label, a price and the gift icon. The badge first follows the action type, then is replaced by a
 * target marker when the gift id appears in targetGiftIds. Selection shows the dotted frame,
 * shrinks the image padding and shows the quantity when it is positive. Action type "4" hides the
 * price and the coupon icon.
 */
package com.telteto.vgame.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.GiftLiveBean;

import app.util.GlideImageLoader;

import app.settings.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class GiftLiveRecyclerAdapter extends BaseQuickAdapter<GiftLiveBean.MoreGiftBean, BaseViewHolder> {
    public Context context;

    /**
     * Read on every bind to pick the name: "th" selects getNameTH, and anything else selects
     * getName.
     */
    public PreferenceStore languageHelper;
    /**
     * A raw list of gift ids; each element is cast to String while matching, so a non-String entry
     * throws ClassCastException.
     */
    public ArrayList targetGiftIds;
    public GiftLiveRecyclerAdapter(Context mContext, int layoutResId, List<GiftLiveBean.MoreGiftBean> data, ArrayList listGiftIds) {
        super(layoutResId, data);
        context = mContext;
        // Needs an Activity context, because the display metrics lookup casts the context to
        // Activity.
        DisplayMetrics dm = new DisplayMetrics();
        languageHelper = new PreferenceStore(context);
        this.targetGiftIds = listGiftIds;
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

    }

    @Override
    public void convert(BaseViewHolder helper, GiftLiveBean.MoreGiftBean item) {

        View parent = helper.getView(R.id.parent);
        TextView nameGift = (TextView) helper.getView(R.id.total);
        TextView tvNumber = (TextView) helper.getView(R.id.tvNumber);
        FrameLayout itemLayout = (FrameLayout) helper.getView(R.id.bg_select_gift);
        ImageView image = (ImageView) helper.getView(R.id.pic);
        ImageView imgTypeGift = (ImageView) helper.getView(R.id.imgTypeGift);
        if(TextUtils.equals("th",  languageHelper.getLanguageVgame())){
            nameGift.setText(item.getNameTH());
        }else{
            nameGift.setText(item.getName());
        }
        String mAction = item.getAction_type();
        // Switching on a null action type throws NullPointerException. Type "7" loads ic_item_pk
        // and "2" loads ic_item_pk_jackpot; any other type hides the badge.
        switch (mAction) {
            case "7":
                Glide.with(imgTypeGift.getContext())
                        .load(R.mipmap.ic_item_pk)
                        .into(imgTypeGift);
                imgTypeGift.setVisibility(View.VISIBLE);
                break;
            case "2":
                Glide.with(imgTypeGift.getContext())
                        .load(R.mipmap.ic_item_pk_jackpot)
                        .into(imgTypeGift);
                imgTypeGift.setVisibility(View.VISIBLE);
                break;
            default:
                imgTypeGift.setVisibility(View.GONE);
                break;
        }

        // Runs after the action-type switch, so a target match replaces any badge set above. The
        // first matching id ends the search; for example, ids ["12","30"] with gift 30 match at
        // index 1.
        if(targetGiftIds.size()>0){
            for (int k = 0; k < targetGiftIds.size(); k++) {
                if ( ((String) targetGiftIds.get(k)).equals(item.getGift_id() )){
                    Glide.with(imgTypeGift.getContext())
                            .load(R.mipmap.ic_item_target)
                            .into(imgTypeGift);
                    imgTypeGift.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
        // Padding 1 when selected, against 15 otherwise, gives a selected gift's icon more room
        // inside its frame.
        if(item.getSelect()){
            itemLayout.setBackgroundResource(R.drawable.dotted_line);
            tvNumber.setVisibility(View.VISIBLE);
            image.setPadding(1, 1, 1, 1);
            // A selected gift with number 0 or less hides the quantity; number 3 shows "x3".
            if(item.getNumber()>0){
                tvNumber.setText("x" + item.getNumber());
                tvNumber.setVisibility(View.VISIBLE);
            }else{
                tvNumber.setVisibility(View.GONE);

            }
        }else{
            image.setPadding(15, 15, 15, 15);
            itemLayout.setBackground(null);
            tvNumber.setVisibility(View.GONE);
        }
        ImageView imgCoupon = (ImageView) helper.getView(R.id.img_coupon);
        // Action type "4" clears the price text; every other type shows the gold amount beside the
        // coupon icon.
        if(TextUtils.equals("4",  item.getAction_type())){
            //coupon
            helper.setText(R.id.money,  "" );
            imgCoupon.setVisibility(View.GONE);
        }else{
            helper.setText(R.id.money,  item.getGold() );
            imgCoupon.setVisibility(View.VISIBLE);
        }
        GlideImageLoader.loadGifOrImage(mContext, item.getIcon(), image);


    }

}
