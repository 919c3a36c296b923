package app.layouts;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the story player screen: coupon card, ad and buy buttons, price, tabs and pages.
 */
public final class PlayerBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final CardView cardCoupon;
    public final ImageView imgAds;
    public final ImageView imgBuy;
    public final ImageView imgCoin;
    public final LinearLayout linearLayout;
    public final LinearLayout llController;
    public final CardView priceView;
    public final FrameLayout progressAd;
    public final TabLayout tabLayout;
    public final TextView tvCoupon;
    public final TextView tvPrice;
    public final TextView tvSelected;
    public final ViewPager2 viewPager2;
    public PlayerBinding(ConstraintLayout rootLayout, CardView cardCoupon, ImageView imgAds, ImageView imgBuy, ImageView imgCoin, LinearLayout linearLayout, LinearLayout llController, CardView priceView, FrameLayout progressAd, TabLayout tabLayout, TextView tvCoupon, TextView tvPrice, TextView tvSelected, ViewPager2 viewPager2) {
        this.rootLayout = rootLayout;
        this.cardCoupon = cardCoupon;
        this.imgAds = imgAds;
        this.imgBuy = imgBuy;
        this.imgCoin = imgCoin;
        this.linearLayout = linearLayout;
        this.llController = llController;
        this.priceView = priceView;
        this.progressAd = progressAd;
        this.tabLayout = tabLayout;
        this.tvCoupon = tvCoupon;
        this.tvPrice = tvPrice;
        this.tvSelected = tvSelected;
        this.viewPager2 = viewPager2;
    }
    @Override
    public final ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
