/*
 * Shows a user's profile page for the uid passed in the intent. A ProfileDetailFragment renders
 * the content and reports back through the listeners wired in bindFeedCallbacks. Whether the edit
 * entry or the report menu appears depends on whether the uid is empty or matches the logged-in
 * user. The more menu sends block, chat-block and ban requests through mPresenter, and onSuccess
 * turns the replies into toasts. Once registered on EventBus, the page also reacts to random call
 * events by showing a CallAnnounceDialog that can open another profile.
 */
package com.telteto.vgame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.binding.ProfileDetailBinding;
import app.live2.ProfileDetailFragment;
import app.log.LogFiles;
import app.log.Logger;
import app.util.AppState;
import app.util.AppUtils;
import app.util.DialogLayouts;
import app.util.ParamsBuilder;
import app.util.StatusBarUtils;

import com.telteto.vgame.R;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.AuthDetailBean;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.EventConstants;
import com.telteto.vgame.bean.HomeListBean;
import com.telteto.vgame.bean.MessageEvent;
import com.telteto.vgame.dialog.CallAnnounceDialog;
import com.telteto.vgame.dialog.LoginDialog;
import com.telteto.vgame.dialog.SensitiveEditDialog;
import com.telteto.vgame.dialog.UserActionDialog;
import com.telteto.vgame.service.CallEndService;
import com.telteto.vgame.service.ServiceCallbacks;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileDetailActivity extends MvpActivity<ProfileDetailBinding> implements View.OnClickListener {

    /**
     * Auth details taken from the fragment when the menu opens. The field keeps its previous
     * value, possibly null, if the fragment has no details yet.
     */
    public AuthDetailBean.DataBean authData;
    public ProfileDetailFragment feedFragment;
    /**
     * Both fields are replaced from intent extras in initData and become null if an extra is
     * missing.
     */
    public String userId = "";
    public String trendId = "";

    public CallAnnounceDialog randomDialog;

    public UserActionDialog moreMenu;

    @Override
    public void fixStatusBar() {
        super.fixStatusBar();

        StatusBarUtils.setStatusBarColor(this,
                getResources().getColor(R.color.colorPrimary),
                0f);
    }

    @Override
    public void initData(Bundle savedInstanceState) {


        // A guest still gets the page, with the login dialog shown over it.
        if (!isLogin()) {
            LoginDialog dialog = new LoginDialog(ProfileDetailActivity.this);
            dialog.show();
        }
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        com.telteto.vgame.data.AppPreferences.placeholderText = com.telteto.vgame.data.AppPreferences.profileDetailPage;
        LogFiles.writeLog("a profile");
        final Intent intent = getIntent();
        userId = intent.getStringExtra("uid");
        trendId = intent.getStringExtra("trend");


        // A minimal DataBean that carries only the user id and an empty video is what the fragment
        // receives.
        HomeListBean.DataBean dataBean = new HomeListBean.DataBean();
        dataBean.setUser_id(userId);

        dataBean.setVideo("");

        feedFragment = ProfileDetailFragment.newInstance(dataBean, 0);

        // The listeners are attached before the transaction is committed, so they are in place
        // before the fragment runs.
        bindFeedCallbacks(feedFragment);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.layout_fragment_container, feedFragment);
        transaction.commit();


        // A non-empty uid that differs from the logged-in id means someone else's profile, so edit
        // is hidden. An empty or missing uid, or one equal to the logged-in id, is treated as the
        // user's own profile: report is hidden and edit is shown.
        if (!TextUtils.isEmpty(userId) && !TextUtils.equals(com.telteto.vgame.data.UserPreferences.getUserId(), userId)) {
            binding.tvEdit.setVisibility(View.GONE);
        } else {
            binding.imgReport.setVisibility(View.GONE);
            binding.tvEdit.setVisibility(View.VISIBLE);
        }

        moreMenu = new UserActionDialog(mContext);
        moreMenu.setActionListener(new UserActionDialog.ActionListener() {
            @Override
            public void onBlackClick() {

                // Blocking needs a login, so a guest gets the login dialog instead of a request.
                if (!isLogin()) {
                    LoginDialog dialog = new LoginDialog(mContext);
                    dialog.show();
                } else {

                    HashMap<String, String> map = ParamsBuilder.getUserParams(userId);
                    mPresenter.loadNetData("/Userinfo/addBlack", map, BaseBean.class, false);
                }

            }

            @Override
            public void onReportClick() {

                Intent intent = new Intent(mContext, ReportActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("uid", userId);
                startActivity(intent);
            }

            @Override
            public void onDetailClick() {


            }

            @Override
            public void onBlockChatClick() {

                if (!isLogin()) {
                    LoginDialog dialog = new LoginDialog(mContext);
                    dialog.show();
                } else {

                    HashMap<String, String> map = ParamsBuilder.getUserParams(userId);
                    mPresenter.loadNetData("/Userinfo/add_chatblack", map, BaseBean.class, false);
                }
            }

            @Override
            public void onTransferCouponClick() {

            }

            @Override
            public void onBanClick(String value) {
                // The ban remark is collected first, and the request goes out only when the
                // dialog's listener returns the entered text.
                SensitiveEditDialog dialog = new SensitiveEditDialog(mContext, getString(R.string.text_ban_des));
                dialog.setListener((data) -> {
                    banUser(data);
                });
                dialog.show();

            }

            private void banUser(String remark) {
                HashMap<String, String> map = ParamsBuilder.getUserParams(userId);
                map.put("remark", remark);
                mPresenter.loadNetData("/Userinfo/ban_user", map, BaseBean.class, false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvEdit:
                startActivity(PersonSetActivity.class);
                finish();
                break;
            case R.id.imgReport:

                if (isLogin()) {
                    // authData is refreshed from the fragment only when the fragment has details.
                    // The menu is shown first, then filled with authData, and its detail button is
                    // hidden.
                    if (feedFragment.getAuthDetailBean() != null) {
                        authData = feedFragment.getAuthDetailBean().getData();
                    }
                    DialogLayouts.showBottomWide(moreMenu);
                    moreMenu.setUserData(authData);
                    moreMenu.hideDetailButton();
                } else {
                    LoginDialog dialog = new LoginDialog(mContext);
                    dialog.show();
                }
                break;

            case R.id.imgBack:

                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }


    @Override
    public void startLoad() {


    }


    @Override
    public ProfileDetailBinding getViewBinding() {
        return ProfileDetailBinding.inflate(getLayoutInflater());
    }


    @Override
    public void setUpViewButton() {
        super.setUpViewButton();

        binding.imgBack.setOnClickListener(this);
        binding.imgReport.setOnClickListener(this);
        binding.tvEdit.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.log("sss :onResume");
    }


    @Override
    public void onStart() {
        super.onStart();

        // When CallEndService is running and the user is logged in, every start of this page calls
        // onCallMuted(false) on the shared ServiceCallbacks.callListener.
        if (checkServiceRunning(CallEndService.class)) {
            if (isLogin()) {
                ServiceCallbacks.callListener.onCallMuted(false);
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onSuccess(String url, Object model) {
        // Both block endpoints share one success toast, and ban_user shows the server's code text.
        // Other urls are ignored.
        switch (url) {


            case "/Userinfo/addBlack":
            case "/Userinfo/add_chatblack": {

                toastShow(getString(R.string.text_alert_block_success));

                break;
            }


            case "/Userinfo/ban_user":
                BaseBean baseBean = (BaseBean) model;
                toastShow(baseBean.getCode());
                break;

        }
    }


    /**
     * Sticky, so an event posted before registration is still delivered once the page registers.
     * MAIN thread, because the handler shows a dialog.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserLogin(MessageEvent messageEvent) {

        Logger.log("MessageEvent ProfileDetail : " + messageEvent.getType() + " = " + messageEvent.getAction() + " = " + messageEvent.getData() + " = " + messageEvent.getDataRandom());


        if (messageEvent.getType() == EventConstants.DIALOG_RANDOM) {

            // Random call dialogs are shown only while AppPreferences.isReady is false.
            if (!com.telteto.vgame.data.AppPreferences.isReady) {
                try {
                    Logger.log("test on Show in ProfileMain random vj " + (randomDialog == null));
                    Logger.log("test on Show in ProfileMain random vj mContext " + (mContext == null));
                    // A visible earlier dialog is dismissed and dropped before a new one is made,
                    // so this page never stacks two on screen.
                    if (randomDialog != null) {
                        Logger.log("test on Show in Main random vj isVisible " + randomDialog.isVisible());

                        if (randomDialog.isVisible()) {
                            randomDialog.dismiss();
                            randomDialog = null;
                        }
                    }

                    if (AppState.randomDialogEnabled) {

                        // Created only when AppState.randomDialogEnabled is set. The dialog is
                        // shown first, and its data and listener are set afterwards.
                        randomDialog = new CallAnnounceDialog();
                        randomDialog.show(getSupportFragmentManager(), "");
                        randomDialog.setData(messageEvent.getDataRandom());
                        randomDialog.setListener(new CallAnnounceDialog.CallRequestListener() {
                            @Override
                            public void onCallRequested(String uid) {

                                // Accepting opens the chosen user's profile.
                                // FLAG_ACTIVITY_CLEAR_TOP clears the activities above any existing
                                // instance of this activity in the task.
                                Intent intent = new Intent(mContext, ProfileDetailActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("uid", uid);
                                startActivity(intent);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any failure while showing the dialog is only logged.
                    Logger.log("test on Show in Main random vj  Exception " + e);

                }
            }

        }
    }

    /**
     * Connects the fragment to this activity. The visibility callbacks toggle the back and report
     * buttons, and the action callbacks navigate or set the result code this activity returns.
     */
    public final void bindFeedCallbacks(ProfileDetailFragment fragment) {
        fragment.setVisibilityListener(new ProfileDetailFragment.ProfileFragmentVisibilityListener() {
            @Override
            public void onShowButtons() {
                // For the user's own profile or an empty uid, the report button is hidden here;
                // otherwise it keeps its current state. The back button always reappears.
                if (TextUtils.isEmpty(userId) || TextUtils.equals(com.telteto.vgame.data.UserPreferences.getUserId(), userId)) {
                    binding.imgReport.setVisibility(View.GONE);
                }
                binding.imgBack.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHideButtons() {
                binding.imgReport.setVisibility(View.GONE);
                binding.imgBack.setVisibility(View.GONE);
            }
        });
        fragment.setActionListener(new ProfileDetailFragment.ProfileFragmentActionListener() {
            @Override
            public void onEdit() {
                // Editing replaces this page: PersonSetActivity opens and this activity finishes.
                startActivity(PersonSetActivity.class);
                finish();
            }

            @Override
            public void onAddTimelinePost() {

                Intent intent = new Intent(mContext, AddPhotoTimeLineActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                // The event is recorded only after the add screen has been launched.
                AppUtils.trackPageEvent("ProfileDetail", "AddTimelinePost");
            }

            @Override
            public void onAddPlayPlay() {

                Intent intent = new Intent(mContext, AddPlayPlayActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                AppUtils.trackPageEvent("ProfileDetail", "AddPlayPlay");
            }

            @Override
            public void onClose() {
                finish();
            }

            @Override
            public void onResultSaved() {
                // Result codes 88 (saved) and 99 (updated) reach the caller when this activity
                // finishes. A later call overwrites an earlier one.
                setResult(88);
            }

            @Override
            public void onResultUpdated() {
                setResult(99);
            }
        });
    }
}
