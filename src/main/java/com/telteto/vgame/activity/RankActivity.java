/*
 * Shows two ranking boards in one container, lets a board tab row switch between them, and filters
 * both by day, week or month. initData adds both boards once, with the RichBoardFragment hidden,
 * and the board tabs afterwards only show one and hide the other. A period chosen from the period
 * tab row, or from the popup opened by the board-type button, goes through applyRankPeriod, which
 * maps it to a code and passes that code to both boards together. The hidden board is therefore
 * already filtered when it is shown.
 */
package com.telteto.vgame.activity;

import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.google.android.material.tabs.TabLayout;
import com.telteto.vgame.R;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.data.AppPreferences;

import app.ads.BannerAds;
import app.log.Logger;
import app.util.StatusBarUtils;

import app.binding.RankActivityBinding;

import app.live2.CharmBoardFragment;
import app.live2.RichBoardFragment;

public class RankActivity extends MvpActivity<RankActivityBinding> implements View.OnClickListener {

    public CharmBoardFragment rankListFragment;
    public RichBoardFragment vjRankFragment;
    public ValueAnimator indicatorAnimator = ValueAnimator.ofFloat(0.1F, -1F);
    public ValueAnimator idleAnimator = ValueAnimator.ofFloat(0F, 0F);


    @Override
    public RankActivityBinding getViewBinding() {
        return RankActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    public void fixStatusBar() {
        super.fixStatusBar();
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary), 0.0F);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The banner's visibility follows the ranking ads flag read from AppPreferences.
        BannerAds.updateBannerVisibility(binding.bannerShow.adView, binding.bannerShow.getRoot(), AppPreferences.getCpAdsMeRanking());

        // The listeners and applyRankPeriod match tabs by text, not index, so these labels must
        // stay the same strings they compare against.
        binding.switchIndicatorDay.addTab(binding.switchIndicatorDay.newTab().setText(getString(R.string.text_ranking_day)));
        binding.switchIndicatorDay.addTab(binding.switchIndicatorDay.newTab().setText(getString(R.string.text_ranking_week)));
        binding.switchIndicatorDay.addTab(binding.switchIndicatorDay.newTab().setText(getString(R.string.text_ranking_month)));

        binding.switchIndicator.addTab(binding.switchIndicator.newTab().setText(getString(R.string.text_ranking_vj)));
        binding.switchIndicator.addTab(binding.switchIndicator.newTab().setText(getString(R.string.text_ranking_user)));

        rankListFragment = new CharmBoardFragment();
        vjRankFragment = new RichBoardFragment();

        // replace clears the container before adding the charm board. The rich board is added
        // after it and hidden, so both instances stay alive and are only toggled.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_containter, rankListFragment).add(R.id.fragment_containter, vjRankFragment).hide(vjRankFragment).commit();

    }

    @Override
    public void initEvent() {
        super.initEvent();

        binding.switchIndicator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any tab other than the vj label shows the RichBoardFragment held in
                // vjRankFragment. The vj label shows the CharmBoardFragment held in
                // rankListFragment.
                if (!TextUtils.equals(tab.getText(), getString(R.string.text_ranking_vj))) {
                    getSupportFragmentManager().beginTransaction().show(vjRankFragment).hide(rankListFragment).commit();
                } else {
                    getSupportFragmentManager().beginTransaction().show(rankListFragment).hide(vjRankFragment).commit();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });




        binding.switchIndicatorDay.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                Logger.debug("mSwitchIndicatorDay : " + tab.getPosition() + " = " + tab.getText());

                // A tab text matching neither month nor week falls back to day.
                if (TextUtils.equals(tab.getText(), getString(R.string.text_ranking_month))) {
                    applyRankPeriod(getString(R.string.text_ranking_month));

                } else if (TextUtils.equals(tab.getText(), getString(R.string.text_ranking_week))) {
                    applyRankPeriod(getString(R.string.text_ranking_week));

                } else {
                    applyRankPeriod(getString(R.string.text_ranking_day));

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void startLoad() {

    }

    /**
     * Maps a period label to the code both boards take: day "1", week "2", month "3". Any other
     * text keeps the default "1"; for example, the week label sends "2" to the charm and rich
     * boards alike.
     */
    public void applyRankPeriod(String s) {

        String recordTime = "1";

        if (s.equals(getString(R.string.text_ranking_day))) {
            recordTime = "1";
        } else if (s.equals(getString(R.string.text_ranking_week))) {
            recordTime = "2";
        } else if (s.equals(getString(R.string.text_ranking_month))) {
            recordTime = "3";
        }

        rankListFragment.filterByType(recordTime);
        vjRankFragment.changeType(recordTime);
    }


    /**
     * Builds a new popup on every call, anchored below boardParent. Each of the three rows applies
     * its period and dismisses the popup. The choice does not change the selected tab in
     * switchIndicatorDay.
     */
    public void showPeriodPopup() {
        View mMenuView = View.inflate(this, R.layout.popup_bill, null);

        View dayRL, weekRL, monthRL;

        //create popupwindow
        PopupWindow popupWindow = new PopupWindow(mMenuView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // With outside touches and focus enabled, a tap outside or the back key closes the popup.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        //show on left bottom
        popupWindow.showAsDropDown(binding.boardParent);


        dayRL = popupWindow.getContentView().findViewById(R.id.day_bill);
        dayRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyRankPeriod(getString(R.string.text_ranking_day));
                popupWindow.dismiss();
            }
        });

        weekRL = popupWindow.getContentView().findViewById(R.id.week_bill);
        weekRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyRankPeriod(getString(R.string.text_ranking_week));
                popupWindow.dismiss();
            }
        });

        monthRL = popupWindow.getContentView().findViewById(R.id.month_bill);
        monthRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyRankPeriod(getString(R.string.text_ranking_month));
                popupWindow.dismiss();
            }
        });

    }

    @Override
    public void onSuccess(String url, Object o) {

    }

    @Override
    public void setUpViewButton() {
        super.setUpViewButton();
        binding.imgBack.setOnClickListener(this);
        binding.boardType.setOnClickListener(this);
    }

    /**
     * The back button closes the screen; the board-type button opens the period popup.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == binding.imgBack.getId()) {
            finish();

        } else if(v.getId() == binding.boardType.getId()) {
            showPeriodPopup();
        }
    }
}
