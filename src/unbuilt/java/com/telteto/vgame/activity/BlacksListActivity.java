/*
 * Shows a two-tab screen of blocked users (blacklist, and chat or live blocks) on the call log
 * layout, with a banner ad above it. The "page" intent extra chooses which tab opens first, and
 * the back button closes the screen.
 */
package com.telteto.vgame.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import app.binding.CallLogActivityBinding;
import app.adapter.TabPagerAdapter;
import app.fragment.BlacklistFragment;
import app.fragment.ChatBlacklistFragment;
import app.util.StatusBarUtils;
import helper.AdBannerHelper;

import com.telteto.vgame.R;
import com.telteto.vgame.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BlacksListActivity extends BaseActivity<CallLogActivityBinding> implements View.OnClickListener {
	TabPagerAdapter adapter;
	List<String> titles = new ArrayList<>();
	List<Fragment> fragments = new ArrayList<>();
	/**
	 * Tab index to open: 0 is the blacklist tab and 1 is the chat or live block tab, following the
	 * add order in initData.
	 */
	int pageIndex = 0;

	@Override
	protected void setUpViewButton() {
		super.setUpViewButton();
		binding.backButton.setOnClickListener(this);
	}

	@Override
	protected void initData(Bundle state) {
		// Defaults to 0, the blacklist tab, when the caller passes no "page" extra.
		pageIndex = getIntent().getIntExtra("page", 0);
		AdBannerHelper.show(binding.bannerShow.bannerLayout, binding.bannerShow.getRoot());

		titles.add(getString(R.string.text_blacklist));
		titles.add(getString(R.string.text_block_chat_live));

		fragments.add(new BlacklistFragment());
		fragments.add(new ChatBlacklistFragment(R.color.f2c2c2c, R.color.a79eaa));
		adapter = new TabPagerAdapter(getSupportFragmentManager(), titles, fragments);
		binding.callLogViewPager.setAdapter(adapter);
		binding.callLogTab.setTabGravity(TabLayout.GRAVITY_CENTER);
		binding.callLogTab.setupWithViewPager(binding.callLogViewPager);
		// This runs after setAdapter and setupWithViewPager, so the pages exist when the pager
		// switches to the requested tab.
		binding.callLogViewPager.setCurrentItem(pageIndex);
	}

	@Override
	protected void smartPadding() {
		StatusBarUtils.setStatusBarPadding(this, findViewById(R.id.parent_call_log));
		StatusBarUtils.setStatusBarColor(this, R.color.colorPrimary, 0f);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == binding.backButton.getId()) {
			finish();
		}
	}

	@Override
	public CallLogActivityBinding getViewBinding() {
		return CallLogActivityBinding.inflate(getLayoutInflater());
	}
}
