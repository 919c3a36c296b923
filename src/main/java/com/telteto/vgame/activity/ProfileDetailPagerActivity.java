/*
 * Shows a pager of user profiles passed in by the caller, with one ProfileDetailFragment per list
 * entry, and opens on the entry whose user id matches the "uid" extra. User swiping is turned off,
 * so pages change only through code. Each page selection updates currentPosition and otherUid, and
 * points that fragment's visibility and action callbacks at this activity. The report button opens
 * a UserActionDialog for the shown user; its block, chat-block and ban actions post requests
 * through mPresenter, and onSuccess answers them with a toast. The edit button and the fragment's
 * edit action both open PersonSetActivity and close this screen.
 */
package com.telteto.vgame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.log.LogFiles;
import app.log.Logger;

import com.telteto.vgame.R;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.AuthDetailBean;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.HomeListBean;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.CouponTransferDialog;
import com.telteto.vgame.dialog.LoginDialog;
import com.telteto.vgame.dialog.SensitiveEditDialog;
import com.telteto.vgame.dialog.UserActionDialog;
import com.telteto.vgame.service.CallEndService;
import com.telteto.vgame.service.ServiceCallbacks;

import app.util.AppUtils;
import app.util.DialogLayouts;
import app.util.ParamsBuilder;
import app.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.ProfileDetailPagerBinding;

import app.live2.ProfileDetailFragment;

public class ProfileDetailPagerActivity extends MvpActivity<ProfileDetailPagerBinding> implements View.OnClickListener {

    public UserActionDialog menuDialog;
    public ProfileDetailPagerActivity.DetailPagerAdapter adapter;
    /**
     * Index of the page now shown. onPageSelected sets it, and the report button reads it to pick
     * the fragment whose auth detail feeds the menu.
     */
    public int currentPosition = 0;
    /**
     * User id of the profile being shown. It starts as the "uid" extra and becomes the selected
     * entry's user id on each page change; the menu actions and button visibility all read it.
     */
    public String otherUid = "";
    /**
     * Page to open first: the "position" extra, replaced by the index of the first entry whose
     * user id equals otherUid.
     */
    public int previousPos = 0;
    public Boolean loginFlag = false;

    /**
     * Entries from the "more" extra, each cast to HomeListBean.DataBean; index i here is page i in
     * the adapter.
     */
    public List dataList = new ArrayList();

    public String  extraStringA = "", extraStringB = "", extraStringC = "";
    /**
     * Detail handed to the menu dialog; it keeps its last value when the current fragment has
     * none.
     */
    public AuthDetailBean.DataBean authDetail = null;


    @Override
    public ProfileDetailPagerBinding getViewBinding() {
        return ProfileDetailPagerBinding.inflate(getLayoutInflater());
    }

    @Override
    public void fixStatusBar() {
        super.fixStatusBar();
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary), 0.0F);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LogFiles.writeLog("a profile page");
        AppPreferences.placeholderText = AppPreferences.profileDetailPage;

        // A user who is not logged in gets the login prompt, but the pager below is still built.
        if(!isLogin()) {
            LoginDialog loginPromptDialog = new LoginDialog(this);
            loginPromptDialog.show();
        }

        Intent intent = getIntent();
        otherUid = intent.getStringExtra("uid");
        previousPos = intent.getIntExtra("position", 0);

        Logger.debug("mPreviousPos = " + previousPos);

        // The "more" extra is iterated below without a null check, so a caller must put it in the
        // Intent.
        dataList = (ArrayList) getIntent().getSerializableExtra("more");


        // Example: uid "42" with entry ids "7", "42", "42" sets previousPos to 1, the first match.
        // Entries with a null id are skipped, and with no match the "position" extra is kept.
        for (int i = 0; i < dataList.size(); i++) {
            Logger.debug("mPreviousPos = " + ((HomeListBean.DataBean) dataList.get(i)).getUser_id() + " mOtherUid :" + otherUid);

            if (((HomeListBean.DataBean) dataList.get(i)).getUser_id()!=null&&((HomeListBean.DataBean) dataList.get(i)).getUser_id().equals(otherUid)) {
                previousPos = i;
                break;
            }
        }

        Logger.debug("dataAll size = " + dataList.size());

        //user options popup
        menuDialog = new UserActionDialog(this);

        //show edit or report button depending on the logged-in user
        updateBottomButtons();

        // Block and chat-block return early with a login prompt for a user who is not logged in;
        // report opens ReportActivity without that check; ban asks for a remark first.
        menuDialog.setActionListener(new UserActionDialog.ActionListener() {
            @Override
            public void onBlackClick() {

                if(!isLogin()) {
                    LoginDialog loginPromptDialog = new LoginDialog(mContext);
                    loginPromptDialog.show();
                    return;
                }

                HashMap<String, String> addBlackParams = ParamsBuilder.getUserParams(otherUid);
                mPresenter.loadNetData("/Userinfo/addBlack", addBlackParams, BaseBean.class, false);


            }

            @Override
            public void onReportClick() {
                Intent it = new Intent(ProfileDetailPagerActivity.this, ReportActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                it.putExtra("uid", otherUid);
                startActivity(it);
            }

            @Override
            public void onBlockChatClick() {

                if(!isLogin()) {
                    LoginDialog loginPromptDialog = new LoginDialog(mContext);
                    loginPromptDialog.show();
                    return;
                }

                HashMap<String, String> addBlackParams = ParamsBuilder.getUserParams(otherUid);
                mPresenter.loadNetData("/Userinfo/add_chatblack", addBlackParams, BaseBean.class, false);
            }

            @Override
            public void onDetailClick() {

            }

            @Override
            public void onTransferCouponClick() {

                // The menu itself opens CouponTransferDialog for the user given by setUserData.

            }

            @Override
            public void onBanClick(String content) {
                // Nothing is sent until the dialog calls back with a remark, which is added to
                // otherUid's user params.
                SensitiveEditDialog sensitiveEditDialog = new SensitiveEditDialog(mContext, getString(R.string.text_ban_des));
                sensitiveEditDialog.setListener(remark -> {

                    HashMap<String, String> userParams = ParamsBuilder.getUserParams(otherUid);
                    userParams.put("remark", remark);

                    mPresenter.loadNetData("/Userinfo/ban_user", userParams, BaseBean.class, false);

                });
                sensitiveEditDialog.show();
            }


        });

        Logger.debug("dataAll " + dataList.size());

        startLoad();

        // One fragment is built (or taken from the restored ones) per list item, with the list
        // index as its position, before the adapter is attached. getItemCount therefore equals
        // dataList.size().
        adapter = new ProfileDetailPagerActivity.DetailPagerAdapter(this);
        for (int i = 0; i < dataList.size(); i++) {
            // FragmentStateAdapter tags its fragments "f" plus the item id, which by default is
            // the position. After a restore, the fragment the manager already holds for position i
            // is reused instead of building a new one.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("f" + adapter.getItemId(i));
            adapter.addFragment(restored instanceof ProfileDetailFragment ? restored : ProfileDetailFragment.newInstance((HomeListBean.DataBean) dataList.get(i), i));
        }




        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The fragment for this index was fixed when the adapter was filled, so the cast
                // below matches. Its callbacks are set on every selection, so the page just shown
                // drives the buttons.
                currentPosition = position;
                otherUid = ((HomeListBean.DataBean) dataList.get(position)).getUser_id();

                ProfileDetailFragment fragment = (ProfileDetailFragment) adapter.getFragments().get(position);

                setFragmentCallbacks(fragment);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        // With swiping off, the jump to previousPos is the only page change this class makes;
        // false skips the scroll animation.
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(previousPos, false);
    }

    /**
     * Connects a page's fragment to the activity's overlay buttons and navigation; onPageSelected
     * calls it for each page selected.
     */
    private void setFragmentCallbacks(ProfileDetailFragment fragment) {
        fragment.setVisibilityListener(new ProfileDetailFragment.ProfileFragmentVisibilityListener() {
            @Override
            public void onHideButtons() {

                // Both overlay buttons disappear while the fragment asks for them hidden;
                // onShowButtons brings them back.
                binding.imgReport.setVisibility(View.GONE);
                binding.imgBack.setVisibility(View.GONE);
            }

            @Override
            public void onShowButtons() {

                // This hides the report button for an empty uid or the logged-in user's
                // own profile and shows it for any other user.
                if(TextUtils.isEmpty(otherUid) ||TextUtils.equals(UserPreferences.getUserId(), otherUid) )
                    binding.imgReport.setVisibility(View.GONE);
                else
                    binding.imgReport.setVisibility(View.VISIBLE);

                binding.imgBack.setVisibility(View.VISIBLE);
            }
        });

        fragment.setActionListener(new ProfileDetailFragment.ProfileFragmentActionListener() {
            @Override
            public void onClose() {
                //close
                finish();
            }

            @Override
            public void onFollow() {

            }

            @Override
            public void onMessage() {

            }

            @Override
            public void onEdit() {
                //edit
                startActivity(PersonSetActivity.class);
                // The edit screen replaces this one instead of stacking on top of it.
                finish();
            }

            @Override
            public void onAddPlayPlay() {

                Intent intent = new Intent(mContext, AddPlayPlayActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                AppUtils.trackPageEvent("ProfileDetail", "AddPlayPlay");

            }

            @Override
            public void onAddTimelinePost() {

                Intent intent = new Intent(mContext, AddPhotoTimeLineActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                AppUtils.trackPageEvent("ProfileDetail", "AddTimelinePost");
            }
        });
    }


    @Override
    public void setUpViewButton() {
        super.setUpViewButton();
        binding.imgBack.setOnClickListener(this);
        binding.imgReport.setOnClickListener(this);
        binding.tvEdit.setOnClickListener(this);
    }


    /**
     * Serves prebuilt fragments from a list instead of creating them on demand. getItemCount is
     * the list size and createFragment indexes the list, so every fragment must be added before
     * the adapter is attached to the pager.
     */
    public class DetailPagerAdapter extends FragmentStateAdapter {
        public List fragments = new ArrayList();

        public DetailPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public Fragment createFragment(int position) {
            return (Fragment) fragments.get(position);
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }

        public List getFragments() {
            return fragments;
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

    /**
     * Copies the auth detail of the fragment at position into authDetail. When that fragment has
     * none yet, authDetail keeps its old value, which may come from an earlier page or be null.
     */
    public final void bindAuthDetail(int position) {
        Logger.debug("setDataAuthDetailBean p " + position);

        ProfileDetailFragment fragment = (ProfileDetailFragment) adapter.getFragments().get(position);

        if (fragment.getAuthDetailBean() != null) {

            authDetail = fragment.getAuthDetailBean().getData();

            Logger.debug("setDataAuthDetailBean " + authDetail.getData_receive_coupon());

        }

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == binding.tvEdit.getId()) {
            startActivity(PersonSetActivity.class);
            finish();
        } else if (v.getId() == binding.imgBack.getId()) {
            finish();
        } else if (v.getId() == binding.imgReport.getId()) {

            if(isLogin()) {
                // Must run before setUserData so the menu receives the currently shown user's
                // detail.
                bindAuthDetail(currentPosition);

                DialogLayouts.showBottomWide(menuDialog);
                menuDialog.resetOptions();
                menuDialog.setUserData(authDetail);
            } else {
                LoginDialog loginPromptDialog = new LoginDialog(mContext);
                loginPromptDialog.show();
            }

        }
    }

    @Override
    public void startLoad() {

    }

    @Override
    public void onSuccess(String url, Object o) {
        // Both block calls share one success toast, and the ban call toasts the code from its
        // BaseBean response; other urls do nothing.
        switch (url) {
            case "/Userinfo/addBlack":
            case "/Userinfo/add_chatblack":
                toastShow(getString(R.string.text_alert_block_success));
                break;

            case "/Userinfo/ban_user":
                toastShow(((BaseBean) o).getCode());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        // While CallEndService is running and a user is logged in, starting this screen calls
        // onCallMuted(false) on the shared service listener.
        if (checkServiceRunning(CallEndService.class)) {
            if(isLogin())
                ServiceCallbacks.callListener.onCallMuted(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }


    /**
     * Uses otherUid as it stands when called, which in initData is the "uid" extra. Another user's
     * id hides the edit button and leaves report as the layout sets it; an empty id or the
     * logged-in user's own id hides report and shows edit.
     */
    public final void updateBottomButtons() {

        if(!TextUtils.isEmpty(otherUid) && !TextUtils.equals(UserPreferences.getUserId(), otherUid) ) {
            binding.tvEdit.setVisibility(View.GONE);

        } else {
            binding.imgReport.setVisibility(View.GONE);
            binding.tvEdit.setVisibility(View.VISIBLE);
        }

    }

}
