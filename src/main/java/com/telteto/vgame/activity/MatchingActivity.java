/*
 * Shows batches of matched users as swipeable video cards and lets the viewer ban, block or report
 * the user on the card in view. initData reads the saved filters, wires the filter dialog and the
 * user menu, then schedules startLoad through the handler, and startLoad posts the filters with
 * pageNumber to /Userinfo/Matching. onSuccess takes one of three paths: it asks the user to
 * complete the profile on code 1003, or builds a new pager with one card per result plus a
 * trailing EmptyFragment, or reports that there is no match. Swiping onto that trailing page
 * schedules the next request with the page number the server returned, and currentUserId follows
 * the selected card for the menu actions.
 */
package com.telteto.vgame.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.binding.ActivityMatchingBinding;

import com.bumptech.glide.Glide;
import com.telteto.vgame.R;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.HomeListBean;

import app.dialog.FilteredEditDialog;
import app.dialog.OtherLoginDialog;
import app.dialog.ProfileEditDialog;
import app.dialog.UserMenuDialog;

import app.fragment.EmptyFragment;
import app.fragment.VideoProfileFragment;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.DialogHelper;
import app.util.StatusBarUtils;
import app.util.UrlSigner;

import app.config.SessionPrefs;

import app.log.Logger;

import common.AppUtils;

public class MatchingActivity extends MvpActivity<ActivityMatchingBinding> {

    private MatchingPagerAdapter pagerAdapter;
    /**
     * Counts the adapters created so far; each new MatchingPagerAdapter increments it and uses the
     * new value as the high 32 bits of its item ids.
     */
    private int adapterCount = 0;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private VideoProfileFragment cardFragment;
    private UserMenuDialog userActionMenu;
    private ProfileEditDialog matchingDialog;
    /**
     * Last page index reported by onPageScrolled; onResume uses it to restart that card's
     * conversation view.
     */
    int currentPage = 0;
    private String defaultPage = "0";
    /**
     * Set in onPageSelected from the matched entry at the selected position, and sent with the
     * ban, blacklist and chat-block requests and the report screen.
     */
    private String currentUserId = "";
    /**
     * Index of the card whose player is active. hidePlayer is called on it before the selection
     * moves, and it is reset to 0 when new filters are confirmed and when a new batch is shown.
     */
    protected int selectedPosition = 0;
    private Boolean isMatchingActive = Boolean.FALSE;
    private List<HomeListBean.DataBean> matchList = new ArrayList<>();
    /**
     * Filter values sent by startLoad: initData seeds the lust, language and interests from
     * SessionPrefs and the city from AppUtils, and ProfileEditDialog.onConfirm replaces all six.
     */
    private String userLust = "";
    private String preferredLanguage = "";
    private String userInterests = "";
    private String isSmoking = "0";
    private String isDrink = "0";
    private String userCity = "";
    /**
     * Page sent with the next request; reset to "0" on new filters and replaced by the page value
     * of each successful batch response.
     */
    private String pageNumber = "0";
    public Handler handler = new Handler();
    /**
     * A single runnable instance lets removeHandler cancel whatever post of it is still pending.
     */
    Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            startLoad();
        }
    };

    @Override
    public ActivityMatchingBinding getViewBinding() {
        return ActivityMatchingBinding.inflate(getLayoutInflater());
    }


    public ViewPager getViewPager() {
        return binding.viewPager;
    }


    // Schedules the next matching request after a short delay
    public void loadData() {
        handler.postDelayed(loadRunnable, 2000L);
    }

    public void removeHandler() {
        // Removes every pending post of loadRunnable, so no matching request starts after
        // onDestroy.
        handler.removeCallbacks(loadRunnable);
    }


    /**
     * Holds the fragments of one batch in order; a new adapter is built for each batch rather than
     * refilling this one.
     */
    public class MatchingPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final long idBase;

        public MatchingPagerAdapter(FragmentManager fm) {
            super(fm);
            // The cast comes before the shift, so the shift is done in 64 bits: the first adapter
            // gives ids 4294967296 + position and the second gives 8589934592 + position.
            // FragmentPagerAdapter finds existing fragments by item id, so a new batch never gets
            // back a card from an earlier batch at the same position.
            idBase = (long) (++adapterCount) << 32;
        }

        @Override
        public long getItemId(int position) {
            return idBase + position;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

    @Override
    public void fixStatusBar() {
        super.fixStatusBar();
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary), 0.0F);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        userLust = SessionPrefs.getUserLust();
        preferredLanguage = SessionPrefs.getUserPreferredLanguage();
        userInterests = SessionPrefs.getUserInterests();
        userCity = AppUtils.getCity(mContext);
        // The filter dialog is created once and reused; its cancel and confirm callbacks decide
        // whether the screen closes or reloads.
        matchingDialog = new ProfileEditDialog(mContext);
        matchingDialog.setListener(new ProfileEditDialog.ProfileListener() {
            @Override
            public void onCancel() {
                // Cancelling while no matches are loaded closes the screen, because there is no
                // card behind the dialog.
                if (matchList.size() <= 0) {
                    finish();
                }
            }

            @Override
            public void onConfirm(String userLust, String prefLang, String userInterests, String smoking, String drowing, String userCity) {

                // pagerAdapter is null before the first batch, so there is no player to stop yet.
                if (pagerAdapter != null) {
                    ((VideoProfileFragment) pagerAdapter.getItem(selectedPosition)).hidePlayer();
                }
                // New filters restart from the first card and page "0", so the next response
                // replaces the current batch.
                selectedPosition = 0;
                MatchingActivity.this.userLust = userLust;
                preferredLanguage = prefLang;
                MatchingActivity.this.userInterests = userInterests;
                isSmoking = smoking;
                isDrink = drowing;
                MatchingActivity.this.userCity = userCity;
                pageNumber = "0";
                // Shows the loading overlay with its animation while the delayed request is
                // pending; the same step is used at first open and on the trailing page.
                Glide.with(binding.imgLogo).load(R.mipmap.matching_loading2).into(binding.imgLogo);
                binding.flLoading.setVisibility(View.VISIBLE);
                loadData();
            }
        });
        mTitleBar.settitle(getString(R.string.text_matching));
        mTitleBar.setTintRightView(R.color.black);
        mTitleBar.getTvTitleView().setTextColor(ContextCompat.getColor(this, R.color.black));
        mTitleBar.getLeftView().setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.MULTIPLY);
        // The right title button only dismisses the filter dialog.
        mTitleBar.setOnRightButtonClickListener(() -> cancelMatchingDialog());
        userActionMenu = new UserMenuDialog(this);
        userActionMenu.setListener(new UserMenuDialog.UserMenuListener() {
            @Override
            public void onDetail() {

            }

            @Override
            public void onBan(String des) {
                FilteredEditDialog dialog = new FilteredEditDialog(mContext, getString(R.string.text_ban_des));
                // The text entered in this dialog becomes the remark of the ban request.
                dialog.setListener(this::banUser);
                dialog.show();
            }

            private void banUser(String des) {
                // Adds the remark to the signed user parameters of the card in view; onSuccess has
                // no case for /Userinfo/ban_user, so a successful ban shows nothing.
                HashMap<String, String> params = UrlSigner.buildUserParams(currentUserId);
                params.put("remark", des);
                mPresenter.loadNetData("/Userinfo/ban_user", params, BaseBean.class, false);
            }

            @Override
            public void onReport() {
                Intent intent = new Intent(MatchingActivity.this, ReportActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing ReportActivity by clearing the
                // activities above it; the card's user id goes in the uid extra.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("uid", currentUserId);
                startActivity(intent);
            }

            @Override
            public void onAddBlack() {
                // A user who is not logged in gets the login dialog, and no request is sent.
                if (!isLogin()) {
                    new OtherLoginDialog(mContext).show();
                    return;
                }
                HashMap<String, String> params = UrlSigner.buildUserParams(currentUserId);
                mPresenter.loadNetData("/Userinfo/addBlack", params, BaseBean.class, false);
            }

            @Override
            public void onBlockChat() {
                // Same login check as onAddBlack; its reply is handled in onSuccess together with
                // addBlack.
                if (!isLogin()) {
                    new OtherLoginDialog(mContext).show();
                    return;
                }
                HashMap<String, String> params = UrlSigner.buildUserParams(currentUserId);
                mPresenter.loadNetData("/Userinfo/add_chatblack", params, BaseBean.class, false);

            }
        });
        Glide.with(binding.imgLogo).load(R.mipmap.matching_loading2).into(binding.imgLogo);
        binding.flLoading.setVisibility(View.VISIBLE);
        loadData();
    }

    private void cancelMatchingDialog() {
        if (matchingDialog != null) {
            DialogHelper.dismissDialog(matchingDialog);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeHandler();
    }

    @Override
    public <B> void onSuccess(String url, B data) {
        switch (url) {
            // Both block paths also add the user to the RongIM blacklist, and the success toast is
            // shown at once without waiting for that callback, which does nothing.
            case "/Userinfo/addBlack":
            case "/Userinfo/add_chatblack":
                RongIM.getInstance().addToBlacklist(currentUserId, new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
                toastShow(getString(R.string.text_alert_block_success));
                break;
            case "/Userinfo/Matching":
                HomeListBean baseBean = (HomeListBean) data;
                // Code 1003 asks the user to complete the profile: Close finishes the activity,
                // and Go opens PersonSetActivity and then finishes. The dialog can't be cancelled
                // by back or by an outside tap.
                if (TextUtils.equals(baseBean.getCode(), "1003")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("Matching Alert");
                    // Wraps the two alert strings in grey font tags with a red asterisk between
                    // them, and Html.fromHtml renders the markup.
                    String content = "<font color='#7f8588' > " + getString(R.string.text_matching_alert_1) +
                            " </font> <font color= '#DD214E'> * </font><font color='#7f8588' >" + getString(R.string.text_matching_alert_2) + " </font> ";
                    builder.setMessage(Html.fromHtml(content));
                    builder.setNegativeButton(mContext.getString(R.string.text_close),
                            (dialog, which) -> dismissAndFinish(dialog, which));
                    builder.setPositiveButton(mContext.getString(R.string.text_go),
                            (dialog, which) -> openPersonSet(dialog, which));
                    builder.setCancelable(false);
                    builder.create();
                    // Any exception from show() is printed, and the activity stays open with no
                    // dialog.
                    try {
                        builder.show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (TextUtils.equals(baseBean.getIsNull(), "0")) {
                    // A new list replaces the old batch instead of being appended to, so list
                    // indexes match the page positions of the new adapter.
                    matchList = new ArrayList<>();
                    matchList.addAll(baseBean.getData());
                    Logger.requireMessage("dataAll " + matchList.size());
                    // Keeps the server's page value so that the load started from the trailing
                    // page requests the following batch.
                    pageNumber = "" + baseBean.getPage();
                    cardFragment = new VideoProfileFragment();
                    pagerAdapter = new MatchingPagerAdapter(getSupportFragmentManager());
                    // Adds one card per match, each given its index, then a trailing EmptyFragment
                    // so that swiping past the last card lands on a page. For example, three
                    // matches give four pages, indexes 0 to 3.
                    for (int i = 0; i < matchList.size(); i++) {
                        pagerAdapter.addFragment(VideoProfileFragment.newInstance(matchList.get(i), i));
                    }
                    pagerAdapter.addFragment(new EmptyFragment());


                    // Removes the previous batch's listener first; without this, each page change
                    // would run once more for every earlier batch.
                    if (pageChangeListener != null) {
                        binding.viewPager.removeOnPageChangeListener(pageChangeListener);
                    }
                    pageChangeListener = new ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageScrollStateChanged(int arg0) {
                            Log.e("viewPager", "onPageScrollStateChanged : " + arg0);
                        }

                        @Override
                        public void onPageScrolled(int arg0, float arg1, int arg2) {
                            Log.e("viewPager", "onPageScrolled : " + arg0);
                            // Records the page the scroll is on for onResume.
                            currentPage = arg0;
                        }

                        @Override
                        public void onPageSelected(int position) {
                            Log.e("viewPager", "onPageSelected : " + position);
                            // Positions below matchList.size() are cards; with three matches,
                            // position 3 is the EmptyFragment and takes the else branch.
                            if (position < matchList.size()) {
                                currentUserId = matchList.get(position).getUser_id();
                                // Stops the previously selected card's player before starting the
                                // new card; an exception is printed and the selection still moves.
                                try {
                                    ((VideoProfileFragment) pagerAdapter.getItem(selectedPosition)).hidePlayer();
                                    ((VideoProfileFragment) pagerAdapter.getItem(position)).showConversation();
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                                selectedPosition = position;
                                currentUserId = matchList.get(selectedPosition).getUser_id();
                            } else {
                                // The last page is a placeholder: load the next batch
                                ((VideoProfileFragment) pagerAdapter.getItem(selectedPosition)).hidePlayer();
                                // selectedPosition still points at the last card, whose player is
                                // stopped here; it is reset when the next batch arrives.
                                Glide.with(binding.imgLogo).load(R.mipmap.matching_loading2).into(binding.imgLogo);
                                binding.flLoading.setVisibility(View.VISIBLE);
                                loadData();
                            }
                        }
                    };
                    binding.viewPager.addOnPageChangeListener(pageChangeListener);
                    // Reset before setAdapter so that the first card is the selected one; that
                    // card is then started directly here rather than through onPageSelected.
                    selectedPosition = 0;
                    binding.viewPager.setAdapter(pagerAdapter);
                    ((VideoProfileFragment) pagerAdapter.getItem(selectedPosition)).showConversation();
                } else {
                    // No match: a toast is shown, and the filter dialog gets the message before it
                    // is dismissed.
                    toastShow(getString(R.string.text_not_matching));
                    binding.flLoading.setVisibility(View.VISIBLE);
                    if (matchingDialog != null) {
                        matchingDialog.showError(getString(R.string.text_not_matching));
                        DialogHelper.dismissDialog(matchingDialog);
                    }
                }
                // Runs after every Matching branch, hiding the loading overlay.
                binding.flLoading.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public <B> void onFailed(String url, String msg, B error) {
        // The base class handles the failure first; a failed match request then only dismisses the
        // filter dialog.
        super.onFailed(url, msg, error);
        switch (url) {
            case "/Userinfo/Matching":
                if (matchingDialog != null) {
                    DialogHelper.dismissDialog(matchingDialog);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the conversation view of the page last seen by onPageScrolled and skips the
        // trailing placeholder page.
        if (pagerAdapter != null) {
            if (currentPage < matchList.size()) {
                ((VideoProfileFragment) pagerAdapter.getItem(currentPage)).showConversation();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void startLoad() {


        // Sends the current filters and pageNumber; the reply arrives in onSuccess or onFailed
        // under /Userinfo/Matching.
        HashMap<String, String> params = UrlSigner.buildBaseParams();
        params.put("page", pageNumber);
        params.put("user_lust", userLust);
        params.put("preferred_language", preferredLanguage);
        params.put("is_smoking", isSmoking);
        params.put("is_drink", isDrink);
        params.put("user_interests", userInterests);
        params.put("user_city", userCity);


        mPresenter.loadNetData("/Userinfo/Matching", params, HomeListBean.class);

    }

    /**
     * Opens profile settings, clearing any activities above an existing instance, and closes this
     * screen so that matching starts over on return.
     */
    private void openPersonSet(DialogInterface dialog, int which) {
        Intent intent = new Intent(MatchingActivity.this, PersonSetActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        finish();
    }

    private void dismissAndFinish(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();

    }


}
