/*
 * Hosts a DiscoverOnlineFragment created for "all" under a banner ad loaded by AdBannerHelper,
 * with a titled bar whose left button closes the screen. All setup happens in initData; startLoad
 * and onSuccess do nothing, because this screen sends no request itself.
 */
package com.telteto.vgame.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.binding.ActivityLastOnlineBinding;

import com.google.android.gms.ads.AdView;
import com.telteto.vgame.R;
import com.telteto.vgame.base.MvpActivity;

import app.fragment.DiscoverOnlineFragment;

import app.ads.AdBannerHelper;

public final class OnlineLastActivity extends MvpActivity<ActivityLastOnlineBinding> {

    @Override
    public ActivityLastOnlineBinding getViewBinding() {
        ActivityLastOnlineBinding inflate = ActivityLastOnlineBinding.inflate(getLayoutInflater());
        return inflate;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        AdView adView = binding.bannerShow.adView;
        RelativeLayout root = binding.bannerShow.getRoot();
        AdBannerHelper.load(adView, root);

        DiscoverOnlineFragment onlineFragment = DiscoverOnlineFragment.Factory.create("all");

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.layout_fragment_container, onlineFragment);
        // commit schedules the replace, so the fragment is attached after initData returns rather
        // than during it.
        transaction.commit();

        binding.titleBar.settitle(getString(R.string.text_discover_online));
        // The left title button finishes the screen through the static helper.
        binding.titleBar.setOnLeftButtonClickListener(() -> OnlineLastActivity.finishActivity(OnlineLastActivity.this));
    }

    private static void finishActivity(OnlineLastActivity activity) {
        activity.finish(); // Back to previous view
    }

    @Override
    public void startLoad() {

    }

    @Override
    public <B> void onSuccess(String act, B res) {
        // Nothing to do here
    }
}
