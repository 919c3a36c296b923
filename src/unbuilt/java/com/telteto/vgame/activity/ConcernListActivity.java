/*
 * Hosts two fragment pages in a ViewPager tied to a TabLayout, with an ad banner, and opens on the
 * tab index passed by the launching Intent.
 */
package com.telteto.vgame.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import app.binding.CallLogActivityBinding;

import com.telteto.vgame.R;
import com.telteto.vgame.base.BaseActivity;

import app.adapter.TabPagerAdapter;
import ad.AdBannerHelper;
import app.fragment.ConcernFragment;
import app.fragment.ConcernFragment2;
import app.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ConcernListActivity extends BaseActivity<CallLogActivityBinding> implements View.OnClickListener {
    List<String> titles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    TabPagerAdapter pagerAdapter;
    int initialPage = 0;


    @Override
    protected void initData(Bundle savedInstanceState) {

        // The "page" extra selects the first tab shown and defaults to 0. Indexes 0 and 1 match
        // the two pages added below.
        initialPage = getIntent().getIntExtra("page", 0);

        AdBannerHelper.showBanner(binding.bannerShow.bannerContainer, binding.bannerShow.getRoot());

        titles.add(mContext.getString(R.string.text_subscribe_me));
        titles.add(getString(R.string.text_follow_me));


        // Fragments are added in the same order as the titles, so the first title pairs with
        // ConcernFragment2.
        fragments.add(new ConcernFragment2());
        fragments.add(new ConcernFragment());

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), titles, fragments);
        binding.callLogViewPager.setAdapter(pagerAdapter);
        binding.callLogTab.setTabGravity(TabLayout.GRAVITY_CENTER);
        binding.callLogTab.setupWithViewPager(binding.callLogViewPager);

        // The current item is set after the adapter is attached, so the index refers to a loaded
        // page.
        binding.callLogViewPager.setCurrentItem(initialPage);


    }

    @Override
    public CallLogActivityBinding getViewBinding() {
        return CallLogActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.backButton.getId()) {
            finish();
        }
    }

    @Override
    protected void setUpViewButton() {
        super.setUpViewButton();
        binding.backButton.setOnClickListener(this);
    }


    /**
     * Adjusts the header view for the status bar and sets the status bar to the primary color.
     */
    @Override
    protected void smartPadding() {
        View header = findViewById(R.id.parent_call_log);

        StatusBarUtils.adjustViewForStatusBar(this, header);


        StatusBarUtils.setStatusBarColor(this,R.color.colorPrimary,0.0F);

    }
}
