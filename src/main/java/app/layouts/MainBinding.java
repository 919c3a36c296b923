package app.layouts;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the main screen of the story player: card, back button, profile, tabs and pages, coupon, user and version texts.
 */
public final class MainBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final CardView cardView;
    public final ImageView imgGoBack;
    public final ImageView imgProfile;
    public final RecyclerView mainTab;
    public final ViewPager2 tabPage;
    public final TextView tvCoupon;
    public final TextView tvUserID;
    public final TextView tvUsername;
    public final TextView tvVersion;
    public MainBinding(ConstraintLayout rootLayout, CardView cardView, ImageView imgGoBack, ImageView imgProfile, RecyclerView mainTab, ViewPager2 tabPage, TextView tvCoupon, TextView tvUserID, TextView tvUsername, TextView tvVersion) {
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.imgGoBack = imgGoBack;
        this.imgProfile = imgProfile;
        this.mainTab = mainTab;
        this.tabPage = tabPage;
        this.tvCoupon = tvCoupon;
        this.tvUserID = tvUserID;
        this.tvUsername = tvUsername;
        this.tvVersion = tvVersion;
    }
    @Override
    public final ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
