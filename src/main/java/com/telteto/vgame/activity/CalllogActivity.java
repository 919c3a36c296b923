/*
 * Shows a three-tab call log screen (all, missed, received), where each tab is a CallLogFragment
 * built with a type code, and lets the user clear one category through a dialog. initData first
 * calls startLoad to fill the shared titles and fragments lists, then hands those same lists to
 * the pager adapter, so tab order is fixed by startLoad. A positive pending call-notification
 * count is reset to zero, a read-message event is posted on the EventBus, and the pager opens on
 * the missed tab. onSuccess reacts only to the delete-all request by toasting its result code.
 */
package com.telteto.vgame.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import app.binding.CallLogActivityBinding;
import app.adapter.TabPagerAdapter;
import app.config.SessionPrefs;
import dialog.CallLogDialog;
import app.fragment.CallLogFragment;
import app.util.DialogHelper;
import app.util.StatusBarUtils;

import com.telteto.vgame.R;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.rong.MessageStatus;
import com.telteto.vgame.rong.RongMessageBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import org.greenrobot.eventbus.EventBus;

public class CalllogActivity extends MvpActivity<CallLogActivityBinding> implements View.OnClickListener {
    TabPagerAdapter adapter;
    List<String> titles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    /**
     * The type codes pair with tab positions set in startLoad: "1" is index 0, "2" is index 1 and
     * "3" is index 2.
     */
    CallLogFragment receivedCallFragment = new CallLogFragment("3");
    CallLogFragment missedCallFragment = new CallLogFragment("2");
    CallLogFragment allCallFragment = new CallLogFragment("1");

    @Override
    public void setUpViewButton() {
        super.setUpViewButton();
        binding.backButton.setOnClickListener(this);
        binding.deleteButton.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle state) {
        // This must run before the adapter is built, because the adapter receives these same list
        // instances.
        startLoad();

        adapter = new TabPagerAdapter(getSupportFragmentManager(), titles, fragments);
        binding.callLogViewPager.setAdapter(adapter);
        binding.callLogTab.setTabGravity(TabLayout.GRAVITY_CENTER);
        binding.callLogTab.setupWithViewPager(binding.callLogViewPager);

        if (SessionPrefs.getCallNotify() > 0) {
            SessionPrefs.setCallNotify(0);
            EventBus.getDefault().post(new RongMessageBean(MessageStatus.READMESSAGE));
            // Index 1 is the missed tab because startLoad adds missedCallFragment second.
            binding.callLogViewPager.setCurrentItem(1);
        }
        binding.deleteButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void smartPadding() {
        StatusBarUtils.adjustViewForStatusBar(this, findViewById(R.id.parent_call_log));
        StatusBarUtils.setStatusBarColor(this, R.color.colorPrimary, 0f);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == binding.backButton.getId()) {
            finish();
        } else if (view.getId() == binding.deleteButton.getId()) {
            CallLogDialog dialog = new CallLogDialog(mContext);
            DialogHelper.show(dialog);
            dialog.setTitle(getString(R.string.text_call_delete));
            // Option ids 1, 2 and 3 reuse the fragment type codes for all, missed and received.
            dialog.addOption(1, getString(R.string.text_call_all));
            dialog.addOption(2, getString(R.string.text_miss_call));
            dialog.addOption(3, getString(R.string.text_received_call));
            // Each callback clears the matching fragment with the code it was constructed with,
            // then closes the dialog.
            dialog.setOnOptionClickListener(new CallLogDialog.Listener() {
                @Override
                public void onMissedCall() {
                    missedCallFragment.deleteAll("2");
                    dialog.dismiss();
                }

                @Override
                public void onAllCall() {
                    allCallFragment.deleteAll("1");
                    dialog.dismiss();
                }

                @Override
                public void onReceivedCall() {
                    receivedCallFragment.deleteAll("3");
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void startLoad() {
        // Clearing first keeps a repeated call from appending duplicate tabs to lists the adapter
        // already holds.
        titles.clear();
        fragments.clear();
        titles.add(getString(R.string.text_call_all));
        titles.add(getString(R.string.text_miss_call));
        titles.add(getString(R.string.text_received_call));
        // The add order here sets the tab index of each category, and the index used in initData
        // depends on it.
        fragments.add(allCallFragment);
        fragments.add(missedCallFragment);
        fragments.add(receivedCallFragment);
    }

    @Override
    public <B> void onSuccess(String url, B bean) {
        switch (url) {
            // Only the delete-all response is handled; any other url falls through to the empty
            // default.
            case "/CallNew/delete_all_log":
                toastShow(((BaseBean) bean).getCode());
                break;
            default:
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public <B> void onFailed(String url, String errCause, B errCause1) {
        Objects.requireNonNull(url);
    }

    @Override
    public CallLogActivityBinding getViewBinding() {
        return CallLogActivityBinding.inflate(getLayoutInflater());
    }
}
