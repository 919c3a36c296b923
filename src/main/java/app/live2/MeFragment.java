/*
 * Builds the logged-in user's personal center screen: it loads the profile from
 * "/Userinfo/personalCenter", fills the views, mirrors many server fields into UserPreferences and
 * shows or hides menu entries. initData creates the dialogs, the result launcher and the EventBus
 * registration, and it starts the first refresh. initEvent then attaches listeners to those
 * dialogs, so it depends on initData having run first. Pull-to-refresh, the sticky refresh event
 * and results from launched screens all go through startLoad, and the response lands in onSuccess
 * or onFailed. Smaller requests for the status, the description, the chat level and playing a game
 * also post through mPresenter and come back to onSuccess, keyed by URL.
 */
package app.live2;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.log.Logger;

import com.bumptech.glide.Glide;
import com.telteto.vgame.R;
import com.telteto.vgame.activity.AnnounceActivity;
import com.telteto.vgame.activity.BlacksListActivity;
import com.telteto.vgame.activity.ConcernListActivity;
import com.telteto.vgame.activity.EditGoldActivity;
import com.telteto.vgame.activity.ExpLevelActivity;
import com.telteto.vgame.activity.FeedBackActivity;
import com.telteto.vgame.activity.GameCenterActivity;
import com.telteto.vgame.activity.HistoryCouponListActivity;
import com.telteto.vgame.activity.MissionActivity;
import com.telteto.vgame.activity.MyPlayPlayActivity;
import com.telteto.vgame.activity.MyPlayPlayPlusActivity;
import com.telteto.vgame.activity.OpenGameActivity;
import com.telteto.vgame.activity.OpenWebActivity;
import com.telteto.vgame.activity.PersonSetActivity;
import com.telteto.vgame.activity.PhotoAttestionActivity;
import com.telteto.vgame.activity.ProfileDetailActivity;
import com.telteto.vgame.activity.QrLoginActivity;
import com.telteto.vgame.activity.RankActivity;
import com.telteto.vgame.activity.RankTopUpActivity;
import com.telteto.vgame.activity.SettingActivity;
import com.telteto.vgame.activity.SettingChatMessageActivity;
import com.telteto.vgame.activity.VipBuyActivity;
import com.telteto.vgame.base.MvpFragment;
import com.telteto.vgame.bean.BannerBean;
import com.telteto.vgame.bean.BannerDetailBean;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.EventConstants;
import com.telteto.vgame.bean.GameCenterBean;
import com.telteto.vgame.bean.MessageEvent;
import com.telteto.vgame.bean.PersonBean;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.SensitiveEditDialog;
import com.telteto.vgame.dialog.FollowUsDialog;
import com.telteto.vgame.dialog.LoginDialog;
import com.telteto.vgame.dialog.StatusDialog;
import com.telteto.vgame.inapp.InAppSDK;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import app.binding.FragmentPersonBinding;
import app.auth.AppConfig;
import app.settings.PreferenceStore;
import app.util.AppUtils;
import app.util.BannerClickHandler;
import app.util.DialogHelper;
import app.util.ImageLoader;
import app.util.GlideImageLoader;
import app.util.LevelBadgeHelper;
import app.util.LovePlaySdk;
import app.util.ParamsBuilder;
import app.util.Prefs;
import app.util.ThemeManager;
import app.util.UserDisplayUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import androidx.activity.result.contract.ActivityResultContracts;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.ThreadMode;

import user.store.UserDao;
import user.store.UserInfo2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MeFragment extends MvpFragment<FragmentPersonBinding> implements View.OnClickListener {
    /**
     * Gives the session language. manual appends it as the "language" query value, and onSuccess
     * uses it to decide whether the coupon entry is shown.
     */
    public PreferenceStore languageHelper;
    public StatusDialog statusDialog;
    /**
     * Holds the last personalCenter payload and stays null until the first success. Clicks such as
     * uid, mission and btnVip return early while it is null.
     */
    public PersonBean.DataBean personData;
    public SensitiveEditDialog describeDialog;
    /**
     * Holds the text the describe dialog opens with. A personalCenter response overwrites it, and
     * saveDescribe sets it as soon as a new description is sent.
     */
    public String describeText;
    /**
     * Holds the level that clampChatPmLevel settled on. The "/Userinfo/editLevel_chat_pm" success
     * toast reads it back, so the toast shows the clamped value.
     */
    public int chatPmLevel;
    /**
     * Every screen started through this launcher triggers startLoad when it returns, whatever the
     * result code. This lets edits made there appear without a manual pull.
     */
    public ActivityResultLauncher<Intent> editGoldLauncher;
    /**
     * The status dialog writes this before postUserState is called. The "/Userinfo/setUserState"
     * success branch reads it again, so it has to stay unchanged until the response arrives.
     */
    public String userState = USER_STATE_ONLINE;
    /**
     * Holds the URL for the contentMode button. It is only filled when the profile carries a
     * non-empty content-mode URL, and in that case the button is also made visible.
     */
    public String contentModeUrl = "";
    /**
     * Keys each animated ImageView to its running pulse. startPulseAnimation uses the map so it
     * never stacks a second animator on the same view, and onDestroy uses it to cancel every
     * pulse.
     */
    private final HashMap<ImageView, ObjectAnimator> pulseAnimators = new HashMap<>();

    private static final String USER_STATE_ONLINE = "1";
    private static final String USER_STATE_INVISIBLE = "3";

    @Override
    public FragmentPersonBinding getViewBinding() {
        return FragmentPersonBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // The check makes repeated initData calls harmless, because a second register call is
        // skipped. onDestroy performs the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.languageHelper = new PreferenceStore(requireActivity());
        this.statusDialog = new StatusDialog(requireActivity());
        this.describeDialog = new SensitiveEditDialog(requireActivity(), getString(R.string.text_edit_status));
        // autoRefresh(100) shows the refresh header after a 100 ms delay and fires the
        // OnRefreshListener from initEvent. That listener calls startLoad, so a logged-in user
        // gets the profile request without pulling.
        if (isLogin()) {
            this.binding.smartRefreshLayout.autoRefresh(100);
        }
        // The anonymous callback is raw-typed, so onActivityResult receives an Object and casts
        // it. Any ActivityResult reloads the personal center through startLoad.
        this.editGoldLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {
            public void handleResult(ActivityResult result) {
                MeFragment.this.startLoad();
            }

            @Override
            public void onActivityResult(Object obj) {
                handleResult((ActivityResult) obj);
            }
        });
        // The love-play entry is hidden when the menu flag is "0" or AppPreferences.isReady is
        // set. Otherwise it keeps its layout visibility.
        if (AppPreferences.getIsMenuLoveplay().equals("0") || AppPreferences.isReady) {
            this.binding.myLovePlay.setVisibility(View.GONE);
        }
        // The child-policy row is pointless without a privacy URL, so it is removed when that URL
        // is an empty string. The click handler opens the same URL.
        if (AppConfig.getPrivacyUrl().equals("")) {
            this.binding.childPolicy.setVisibility(View.GONE);
        }
        loadEventBanner();
    }

    @Override
    public void initEvent() {
        // The refresh layout only supports pull-to-refresh here, because load-more is disabled
        // just below. Each pull issues a fresh personalCenter request.
        super.initEvent();
        this.binding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                MeFragment.this.startLoad();
            }
        });
        this.binding.smartRefreshLayout.setEnableLoadMore(false);
        // The first status option maps to "1" and the second to "3". Each choice is sent
        // immediately. The label and icon only change once the server confirms.
        this.statusDialog.setListener(new StatusDialog.StatusListener() {
            @Override
            public void onStatus1Click() {
                MeFragment.this.userState = MeFragment.USER_STATE_ONLINE;
                MeFragment.this.postUserState();
            }

            @Override
            public void onStatus2Click() {
                MeFragment.this.userState = MeFragment.USER_STATE_INVISIBLE;
                MeFragment.this.postUserState();
            }
        });
        // Text confirmed in the describe dialog goes straight to saveDescribe.
        this.describeDialog.setListener(describe -> saveDescribe(describe));
    }

    @Override
    public void setUpViewButton() {
        super.setUpViewButton();
        // All of these views share the single onClick below, which dispatches on the view id. A
        // view that is added here without a matching case falls into the default branch and does
        // nothing.
        this.binding.followUS.setOnClickListener(this);
        this.binding.flPic.setOnClickListener(this);
        this.binding.btnQrCode.setOnClickListener(this);
        this.binding.edit.setOnClickListener(this);
        this.binding.followList.setOnClickListener(this);
        this.binding.blackList.setOnClickListener(this);
        this.binding.imgFans.setOnClickListener(this);
        this.binding.settingVJ.setOnClickListener(this);
        this.binding.settingVjChatMessage.setOnClickListener(this);
        this.binding.layoutTop1.setOnClickListener(this);
        this.binding.feedBack.setOnClickListener(this);
        this.binding.btnVip.setOnClickListener(this);
        this.binding.btnReward.setOnClickListener(this);
        this.binding.setting.setOnClickListener(this);
        this.binding.childPolicy.setOnClickListener(this);
        this.binding.contactLine.setOnClickListener(this);
        this.binding.coupon.setOnClickListener(this);
        this.binding.uid.setOnClickListener(this);
        this.binding.gradeList.setOnClickListener(this);
        this.binding.ranking.setOnClickListener(this);
        this.binding.rankLevel.setOnClickListener(this);
        this.binding.notify.setOnClickListener(this);
        this.binding.describe.setOnClickListener(this);
        this.binding.myPlayPlay.setOnClickListener(this);
        this.binding.layoutFollower.setOnClickListener(this);
        this.binding.mLiFollow.setOnClickListener(this);
        this.binding.layoutFollow.setOnClickListener(this);
        this.binding.imgFollow.setOnClickListener(this);
        this.binding.layoutFixStatus.setOnClickListener(this);
        this.binding.manual.setOnClickListener(this);
        this.binding.mission.setOnClickListener(this);
        this.binding.rules.setOnClickListener(this);
        this.binding.payCouponList.setOnClickListener(this);
        this.binding.myLovePlay.setOnClickListener(this);
        this.binding.meDiary.setOnClickListener(this);
        this.binding.concernList.setOnClickListener(this);
        this.binding.meTicket.setOnClickListener(this);
        this.binding.layoutTop.setOnClickListener(this);
        this.binding.myPlayPlayPlus.setOnClickListener(this);
        this.binding.btnShop.setOnClickListener(this);
        this.binding.expensePlayplay.setOnClickListener(this);
        this.binding.contentMode.setOnClickListener(this);
        this.binding.linearVerify.setOnClickListener(this);
    }

    @Override
    public void onClick(View vListener) {
        switch (vListener.getId()) {
            case R.id.uid:
                // There is nothing to copy before the first profile load. The clipboard gets the
                // raw user id, while the toast repeats the label text, which has the "ID : "
                // prefix.
                if (this.personData == null) {
                    return;
                }
                ((ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("Copied Text", this.personData.getUser_id()));
                Toast.makeText(getActivity(), "Copied " + this.binding.uid.getText(), Toast.LENGTH_SHORT).show();
                return;

            case R.id.btnShop:
                toastShow("Coming Soon...!!");
                return;

            case R.id.feed_back:
                startActivity(FeedBackActivity.class);
                return;

            case R.id.notify:
                startActivity(AnnounceActivity.class);
                AppUtils.trackPageEvent("Me", "NotifyAnnounce");
                return;

            case R.id.ranking:
                startActivity(RankActivity.class);
                AppUtils.trackPageEvent("Me", "Rank");
                return;

            case R.id.grade_list:
                startActivity(RankTopUpActivity.class);
                AppUtils.trackPageEvent("Me", "Grade");
                return;

            case R.id.img_fans:
            case R.id.layout_follower:
                // The fan and follower entries open the list on page 2. The follow entries below
                // use page 1, while concern_list opens it with no page extra.
                startActivity(new Intent(getActivity(), ConcernListActivity.class).putExtra("page", 2));
                return;

            case R.id.img_follow:
            case R.id.layout_follow:
            case R.id.mLiFollow:
                startActivity(new Intent(getActivity(), ConcernListActivity.class).putExtra("page", 1));
                return;

            case R.id.meTicket: {
                // The ticket page link is read from UrlConfig.getRewardText(). When that value is
                // null or empty the tap does nothing.
                if (UrlConfig.getRewardText() == null || UrlConfig.getRewardText().equals("")) {
                    return;
                }
                Intent ticketIntent = new Intent(getActivity(), OpenWebActivity.class);
                ticketIntent.putExtra("link", UrlConfig.getRewardText());
                ticketIntent.putExtra("title", "Buy Ticket");
                ticketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(ticketIntent);
                return;
            }

            case R.id.linearVerify: {
                // UserLive is written from user_auth on every personalCenter success. When it is
                // "2" a toast is shown instead of opening the photo verification screen.
                if (UserPreferences.getUserLive().equals("2")) {
                    toastShow(getString(R.string.text_verified_id));
                    return;
                }
                Intent verifyIntent = new Intent(getActivity(), PhotoAttestionActivity.class);
                verifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(verifyIntent);
                return;
            }

            case R.id.rank_level:
                startActivity(ExpLevelActivity.class);
                AppUtils.trackPageEvent("Me", "ExpLevel");
                return;

            case R.id.mission: {
                if (this.personData == null) {
                    return;
                }
                Intent missionIntent = new Intent(getActivity(), MissionActivity.class);
                missionIntent.putExtra("title", getActivity().getString(R.string.text_mission));
                // The mission screen receives the ad-quota fields from data_admob in the last
                // profile response. The mission screen needs a loaded profile, so the null check
                // above returns first.
                missionIntent.putExtra("count_per_day", this.personData.getData_admob().getCount_per_day());
                missionIntent.putExtra("coupon_limit_per_day", this.personData.getData_admob().getGet_coupon_limit_per_day());
                missionIntent.putExtra("admob_coupon", this.personData.getData_admob().getAdmob_coupon());
                missionIntent.putExtra("is_admob_open", this.personData.getData_admob().getIs_admob_open());
                startActivity(missionIntent);
                AppUtils.trackPageEvent("Me", "Mission");
                return;
            }

            case R.id.coupon:
                // The coupon entry opens the in-app purchase screen with type 1.
                Intent intent = new Intent(getActivity(), InAppSDK.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("type", 1);
                startActivity(intent);
                return;

            case R.id.btnReward:
                Intent rewardIntent = new Intent(getActivity(), OpenWebActivity.class);
                rewardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                rewardIntent.putExtra("link", UrlConfig.getDebitUrl());
                rewardIntent.putExtra("title", getActivity().getString(R.string.text_reward_point));
                startActivity(rewardIntent);
                AppUtils.trackPageEvent("Me", "Reward");
                return;

            case R.id.btnVip: {
                // The VIP screen gets the balance, VIP flags, remaining and expiry values, the
                // chat color and the rank image, all taken from the last personalCenter payload.
                if (this.personData == null) {
                    return;
                }
                Intent intent3 = new Intent(getActivity(), VipBuyActivity.class);
                intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent3.putExtra("coupon", this.personData.getBalance());
                intent3.putExtra("is_vip", this.personData.getIs_vip());
                intent3.putExtra("remain_vip", this.personData.getRemain_vip());
                intent3.putExtra("chat_color", this.personData.getChat_color());
                intent3.putExtra("expire_vip", this.personData.getExpire_vip());
                intent3.putExtra("is_vip_rank", this.personData.getIs_vip_rank());
                intent3.putExtra("img_vip_rank", this.personData.getVip_rank_image());
                startActivity(intent3);
                AppUtils.trackPageEvent("Me", "Vip");
                return;
            }

            case R.id.contentMode: {
                Intent contentModeIntent = new Intent(getActivity(), OpenWebActivity.class);
                contentModeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // contentModeUrl is still "" until a profile response carries a content-mode URL.
                // The button is only made visible in that same case.
                contentModeIntent.putExtra("link", this.contentModeUrl);
                contentModeIntent.putExtra("title", getActivity().getString(R.string.text_content_mode));
                startActivity(contentModeIntent);
                return;
            }

            case R.id.layout_fix_status:
                this.statusDialog.show();
                return;

            case R.id.concern_list:
                startActivity(ConcernListActivity.class);
                return;

            case R.id.black_list:
                startActivity(BlacksListActivity.class);
                return;

            case R.id.rules:
                Intent rulesIntent = new Intent(getActivity(), OpenWebActivity.class);
                rulesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                rulesIntent.putExtra("link", UrlConfig.getHostInfoUrl());
                rulesIntent.putExtra("title", getActivity().getString(R.string.text_rules));
                startActivity(rulesIntent);
                AppUtils.trackPageEvent("Me", "Rules");
                return;

            case R.id.followUS:
                new FollowUsDialog(getActivity()).show();
                AppUtils.trackPageEvent("Me", "FollowUs");
                return;

            case R.id.setting:
                Intent settingIntent = new Intent(getActivity(), SettingActivity.class);
                // is_suspend is only attached when a profile has loaded and the field is non-null.
                // Otherwise the settings screen starts without it.
                if (this.personData != null && this.personData.getIs_suspend() != null) {
                    settingIntent.putExtra("is_suspend", this.personData.getIs_suspend());
                }
                startActivity(settingIntent);
                return;

            case R.id.setting_vj_chat_message:
                // This screen is launched through editGoldLauncher with the current min, max and
                // chosen chat PM levels and the is_vj flag. When it closes, the profile is
                // reloaded.
                Intent chatMessageIntent = new Intent(getActivity(), SettingChatMessageActivity.class);
                chatMessageIntent.putExtra("min_level_chat_pm", this.personData.getMin_level_chat_pm());
                chatMessageIntent.putExtra("max_level_chat_pm", this.personData.getMax_level_chat_pm());
                chatMessageIntent.putExtra("level_chat_pm", this.personData.getLevel_chat_pm());
                chatMessageIntent.putExtra("is_vj", this.personData.getIs_vj());
                this.editGoldLauncher.launch(chatMessageIntent);
                return;

            case R.id.edit:
                startActivity(PersonSetActivity.class);
                AppUtils.trackPageEvent("Me", "PersonSetEditProfile");
                return;

            case R.id.btnQrCode: {
                Intent qrLoginIntent = new Intent(getActivity(), QrLoginActivity.class);
                qrLoginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(qrLoginIntent);
                return;
            }

            case R.id.contactLine:
                // Opens the configured contact URL with ACTION_VIEW, so any app that handles the
                // link can take it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(UrlConfig.getLineUrl())));
                return;

            case R.id.childPolicy: {
                Intent childPolicyIntent = new Intent(getActivity(), OpenWebActivity.class);
                childPolicyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                childPolicyIntent.putExtra("link", AppConfig.getPrivacyUrl());
                childPolicyIntent.putExtra("title", getActivity().getString(R.string.text_child_policy));
                startActivity(childPolicyIntent);
                return;
            }

            case R.id.FlPic: {
                Intent profileIntent = new Intent(getActivity(), ProfileDetailActivity.class);
                profileIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The profile detail screen is opened for the stored user id from UserPreferences,
                // not for personData.
                profileIntent.putExtra("uid", UserPreferences.getUserId());
                startActivity(profileIntent);
                return;
            }

            case R.id.manual:
                Intent manualIntent = new Intent(getActivity(), OpenWebActivity.class);
                // The FAQ page is the index URL with "?language=" and the session language
                // appended.
                manualIntent.putExtra("link", UrlConfig.getIndexUrl() + "?language=" + this.languageHelper.getLanguageVgame());
                manualIntent.putExtra("title", getActivity().getString(R.string.text_setting_manual));
                startActivity(manualIntent);
                AppUtils.trackPageEvent("Me", "FAQ");
                return;

            case R.id.me_diary: {
                Intent diaryIntent = new Intent(getActivity(), OpenWebActivity.class);
                diaryIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                diaryIntent.putExtra("link", UrlConfig.getNoticeText());
                diaryIntent.putExtra("title", getActivity().getString(R.string.text_me_diary));
                startActivity(diaryIntent);
                AppUtils.trackPageEvent("Me", "MyDiary");
                return;
            }

            case R.id.myLovePlay:
                LovePlaySdk lovePlaySdk = new LovePlaySdk();
                // Closing the love-play view clears the config and callback held in AppUtils
                // before showLovePlay is called.
                lovePlaySdk.setCloseListener(new LovePlaySdk.LovePlayCloseListener() {
                    @Override
                    public void onClose() {
                        AppUtils.setLpConfig(null);
                        AppUtils.setCallback(null);
                    }
                });
                // showLovePlay receives the stored referral account, package name, user id, icon
                // and nickname, the host activity and the interstitial ad unit id from resources.
                lovePlaySdk.showLovePlay(UserPreferences.getCpRefAcc(), requireActivity().getPackageName(), UserPreferences.getUserId(), UserPreferences.getIcon(), UserPreferences.getNickname(), requireActivity(), getString(R.string.id_admob_interstitial_love_play));
                return;

            case R.id.myPlayPlay:
                startActivity(MyPlayPlayActivity.class);
                AppUtils.trackPageEvent("Me", "myplayplay");
                return;

            case R.id.myPlayPlayPlus:
                startActivity(MyPlayPlayPlusActivity.class);
                AppUtils.trackPageEvent("Me", "myplayplayplus");
                return;

            case R.id.expensePlayplay:
                Intent expenseIntent = new Intent(getActivity(), OpenWebActivity.class);
                expenseIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                expenseIntent.putExtra("link", UrlConfig.getLiveTitle());
                expenseIntent.putExtra("title", getActivity().getString(R.string.text_pay_coupon_details));
                startActivity(expenseIntent);
                AppUtils.trackPageEvent("Me", "expensePlayplay");
                return;

            case R.id.payCouponList:
                startActivity(new Intent(getActivity(), HistoryCouponListActivity.class));
                return;

            case R.id.settingVJ:
                // The gold-editing screen is launched through editGoldLauncher, so returning from
                // it refreshes the profile and the displayed balances.
                Intent editGoldIntent = new Intent(getActivity(), EditGoldActivity.class);
                editGoldIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.editGoldLauncher.launch(editGoldIntent);
                AppUtils.trackPageEvent("Me", "EditGold");
                return;

            case R.id.describe:
            case R.id.follow_list:
                // Both the description text and the follow-list row open the same describe dialog,
                // prefilled with the current describeText.
                this.describeDialog.setInputText(this.describeText);
                DialogHelper.show(this.describeDialog);
                return;

            default:
                return;
        }
    }

    @Override
    public void startLoad() {
        // All profile reloads end here. The response is parsed as PersonBean and comes back to
        // onSuccess or onFailed under the "/Userinfo/personalCenter" key.
        mPresenter.loadNetData("/Userinfo/personalCenter", ParamsBuilder.getBaseParams(), PersonBean.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and cancels every pulse started by startPulseAnimation. The
        // map is then emptied so it holds no references to views from the destroyed layout.
        EventBus.getDefault().unregister(this);
        for (ObjectAnimator animator : this.pulseAnimators.values()) {
            animator.cancel();
        }
        this.pulseAnimators.clear();
    }

    /**
     * Being sticky, this receives the most recently posted MessageEvent as soon as initData
     * registers. A refresh request posted before this fragment existed still triggers a load.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only a PERSON/REFRESH event with a non-empty stored token triggers a reload, through the
        // same delayed autoRefresh that initData uses.
        if (event.getType() == EventConstants.PERSON && event.getAction() == EventConstants.REFRESH && !TextUtils.isEmpty(UserPreferences.getToken())) {
            this.binding.smartRefreshLayout.autoRefresh(100);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the game-center dot on every resume. After the user opens the game center and
        // comes back, the date it stored hides the dot.
        updateGameCenterBadge();
    }

    @Override
    public void onFailed(String url, String message, Object params) {
        // Only a failed profile load stops the refresh spinner. Failures of the smaller requests
        // just go to the base handler.
        if (url.equals("/Userinfo/personalCenter")) {
            this.binding.smartRefreshLayout.finishRefresh();
        }
        super.onFailed(url, message, params);
    }

    @Override
    public void onSuccess(String url, Object data) {
        switch (url) {
            case "/Userinfo/editDescribe":
                // Shows the saved describeText and passes "-" as the fallback for empty text.
                this.binding.describe.setText(UserDisplayUtils.firstNonEmpty(this.describeText, "-"));
                return;
            case "/Game/play_game": {
                Logger.debug("Url.game_play + " + url);
                GameCenterBean.DataGameBean bean = (GameCenterBean.DataGameBean) data;
                // The play_game response supplies the game URL and the open_screen value.
                // OpenGameActivity receives both. This response comes from handleGameClick on a
                // banner.
                String link = bean.getData().getUrl_game();
                String linkScreen = bean.getData().getOpen_screen();
                Intent intent = new Intent(requireContext(), OpenGameActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("link", link);
                intent.putExtra("open_screen", linkScreen);
                startActivity(intent);
                return;
            }
            case "/Userinfo/setUserState":
                // userState is the value chosen in the status dialog. It is shown and stored only
                // after the server accepts it.
                this.binding.tvFixStatus.setText(UserDisplayUtils.getCallStatusText(getContext(), this.userState));
                UserDisplayUtils.setOnlineStatusIcon(this.binding.imgStatus, this.userState);
                UserPreferences.setIsStatus(this.userState);
                return;
            case "/Userinfo/editLevel_chat_pm":
                toastShow(getString(R.string.text_chat_level_changed, new Object[]{Integer.valueOf(this.chatPmLevel)}));
                return;
            case "/Userinfo/personalCenter": {
                PersonBean personBean = (PersonBean) data;
                // Stores the payload for the click handlers and clampChatPmLevel. The rest of this
                // branch fills views and copies fields into UserPreferences.
                this.personData = personBean.getData();
                String name = this.personData.getUser_name();
                this.binding.name.setText(name);
                Logger.debug("mName Width = " + this.binding.name.getWidth());
                Logger.debug("mName Measured = " + this.binding.name.getMeasuredWidth());
                Logger.debug("mName Measured = " + this.binding.name.getPaint().measureText(name));
                Logger.debug("mName length = " + this.binding.name.length());
                this.binding.uid.setText("ID : " + this.personData.getUser_id());
                // Three-way mapping: "1" stores TRUE, "2" stores FALSE, and any other value, null
                // included, stores null.
                UserPreferences.setSettingShowCoupleLove(TextUtils.equals("1", this.personData.getIs_lover_open_rank()) ? Boolean.TRUE : TextUtils.equals("2", this.personData.getIs_lover_open_rank()) ? Boolean.FALSE : null);
                UserDao.save(getContext(), new UserInfo2(this.personData.getUser_id(), this.personData.getUser_name(), Uri.parse(this.personData.getUser_logo()).toString()));
                // The mission dot is hidden only when the saved flag is true and count_per_day is
                // at least 10. For example, flag true with count 7, or flag false with count 12,
                // keeps it pulsing and visible.
                if (((Boolean) Prefs.get("is_notifiy_misison", false)).booleanValue() && this.personData.getData_admob().getCount_per_day() >= 10) {
                    this.binding.imgNotificationMission.setVisibility(View.GONE);
                } else {
                    startPulseAnimation(this.binding.imgNotificationMission);
                    this.binding.imgNotificationMission.setVisibility(View.VISIBLE);
                }
                // A null or empty content-mode URL hides the button. Otherwise the URL is kept for
                // the click handler and the button is shown.
                if (this.personData.getUrl_content_mode() == null || this.personData.getUrl_content_mode().equals("")) {
                    this.binding.contentMode.setVisibility(View.GONE);
                } else {
                    this.contentModeUrl = this.personData.getUrl_content_mode();
                    this.binding.contentMode.setVisibility(View.VISIBLE);
                }
                // With no VIP rank image the plain circular avatar in icon is used. Otherwise the
                // framed layout loads the rank image into imgVipRank and the avatar into
                // imgProfile.
                if (this.personData.getVip_rank_image().equals("")) {
                    this.binding.frameProfile.setVisibility(View.GONE);
                    this.binding.icon.setVisibility(View.VISIBLE);
                    GlideImageLoader.loadCircleAvatar(getActivity(), this.personData.getUser_logo(), this.binding.icon);
                } else {
                    this.binding.frameProfile.setVisibility(View.VISIBLE);
                    this.binding.icon.setVisibility(View.GONE);
                    Glide.with(getActivity()).load(this.personData.getVip_rank_image()).into(this.binding.imgVipRank);
                    GlideImageLoader.loadCircleAvatar(getActivity(), this.personData.getUser_logo(), this.binding.imgProfile);
                }
                // Each notification setting counts as enabled unless the server sends exactly "0".
                // Location is the reverse and is only true for exactly "1". The result is stored
                // as the hide-location setting.
                Boolean status_push = Boolean.valueOf(!TextUtils.equals("0", this.personData.getIs_notification()));
                Logger.debug("status_push +" + status_push);
                UserPreferences.setSettingPushTimeline(status_push);
                UserPreferences.setSettingPushViewProfile(Boolean.valueOf(!TextUtils.equals("0", this.personData.getIs_noti_profile())));
                Boolean is_location = Boolean.valueOf(TextUtils.equals("1", this.personData.getIs_location()));
                UserPreferences.setSettingPushNewVideo(Boolean.valueOf(!TextUtils.equals("0", this.personData.getIs_noti_follow_clip())));
                UserPreferences.setSettingPushLive(Boolean.valueOf(!TextUtils.equals("0", this.personData.getIs_noti_follow_live())));
                UserPreferences.setSettingHideLocation(is_location);
                UserPreferences.setUserPreferredLanguage(this.personData.getPreferred_language());
                UserPreferences.setUserInterests(this.personData.getUser_interests());
                UserPreferences.setUserLust(this.personData.getUser_lust());
                UserPreferences.setIcon(this.personData.getUser_logo());
                UserPreferences.setNickname(this.personData.getUser_name());
                UserPreferences.setUserLiveChatColor(this.personData.getChat_color());
                UserPreferences.setVipRank(this.personData.getVip_rank());
                // VipRankShow is updated only for a non-zero rank, so it keeps the last non-zero
                // rank after the rank drops to "0". VipRank itself always takes the new value.
                if (!this.personData.getVip_rank().equals("0")) {
                    UserPreferences.setVipRankShow(this.personData.getVip_rank());
                }
                UserPreferences.setUserCountry(this.personData.getUser_country());
                UserPreferences.setIsReviewProfile(this.personData.getIs_review_profile());
                // Each of these fields is saved only when the server sends it. A missing field
                // leaves the previously stored preference as it was.
                if (this.personData.getUser_logo_review() != null) {
                    UserPreferences.setUserLogoReview(this.personData.getUser_logo_review());
                }
                if (this.personData.getIs_topup() != null) {
                    UserPreferences.setUserIsTopup(this.personData.getIs_topup());
                }
                if (this.personData.getUser_gold() != null) {
                    UserPreferences.setUserGold(this.personData.getUser_gold());
                }
                if (this.personData.getStatus_type_user() != null) {
                    UserPreferences.setStatusUserType(this.personData.getStatus_type_user());
                }
                if (this.personData.getIs_hide() != null) {
                    UserPreferences.setStatusUserTypeIsHide(this.personData.getIs_hide());
                }
                // Rank "0" hides imgVipRank. Any other rank loads the rank image file into it
                // through AppPreferences.getRankFilePath, after the image loaded in the frame
                // branch above.
                if (TextUtils.equals("0", this.personData.getVip_rank())) {
                    this.binding.imgVipRank.setVisibility(View.GONE);
                } else {
                    this.binding.imgVipRank.setVisibility(View.VISIBLE);
                    ImageLoader.loadImageOrFile(getActivity(), AppPreferences.getRankFilePath(this.personData.getVip_rank(), "img"), this.binding.imgVipRank);
                }
                ImageLoader.loadImageOrFile(getActivity(), AppPreferences.getRatingStarImages(this.personData.getRating_star()), this.binding.imgStar);
                // Only is_vj "2" shows the star rating image and the chat-message setting row.
                if (TextUtils.equals("2", this.personData.getIs_vj())) {
                    this.binding.imgStar.setVisibility(View.VISIBLE);
                    this.binding.settingVjChatMessage.setVisibility(View.VISIBLE);
                } else {
                    this.binding.imgStar.setVisibility(View.GONE);
                    this.binding.settingVjChatMessage.setVisibility(View.GONE);
                }
                this.binding.follow.setText(this.personData.getFollow_num());
                this.binding.fans.setText(this.personData.getFans_num());
                this.describeText = this.personData.getUser_describe();
                this.binding.describe.setText(this.describeText);
                UserDisplayUtils.setOnlineStatusIcon(this.binding.imgStatus, this.personData.getState());
                // State "4" is drawn on the icon but not saved. The status text below reads the
                // saved state, so in that case it shows the previous stored state.
                if (!TextUtils.equals("4", this.personData.getState())) {
                    UserPreferences.setIsStatus(this.personData.getState());
                }
                this.binding.tvFixStatus.setText(UserDisplayUtils.getCallStatusText(getContext(), UserPreferences.getIsStatus()));
                String ticketString = "";
                // The ticket part appears only when the VJ ticket button flag is 1, and it reads "
                // / <count> <ticket label>".
                if (this.personData.getIs_button_ticket_vj() == 1) {
                    String ticketCount = AppConfig.formatTicketCount(this.personData.getTicket_vj());
                    String ticketLabel = " " + getString(R.string.text_ticket);
                    ticketString = " / " + ticketCount + ticketLabel;
                }
                String status_mdoll_mbull = "";
                // CpShowTypeDoll "3" shows both amounts as "<mdoll> <label>/<mbull> <label>", "2"
                // shows only mbull and "1" only mdoll. Any other value leaves the line empty.
                if (UserPreferences.getCpShowTypeDoll().equals("3")) {
                    String status_mdoll = AppConfig.formatAmount(this.personData.getMdoll());
                    String mdollLabel = " " + getString(R.string.text_mdoll);
                    String status_mbull = AppConfig.formatAmount(this.personData.getMbull());
                    String mbullLabel = " " + getString(R.string.text_mbull);
                    status_mdoll_mbull = status_mdoll + mdollLabel + "/" + status_mbull + mbullLabel;
                } else if (UserPreferences.getCpShowTypeDoll().equals("2")) {
                    String status_mbull = AppConfig.formatAmount(this.personData.getMbull());
                    String mbullLabel = " " + getString(R.string.text_mbull);
                    status_mdoll_mbull = status_mbull + mbullLabel;
                } else if (UserPreferences.getCpShowTypeDoll().equals("1")) {
                    String status_mdoll = AppConfig.formatAmount(this.personData.getMdoll());
                    String mdollLabel = " " + getString(R.string.text_mdoll);
                    status_mdoll_mbull = status_mdoll + mdollLabel;
                }
                this.binding.tvCoupon.setText(AppConfig.formatAmount(this.personData.getBalance()));
                // The money text has two lines: the coin amount with its label and any ticket
                // part, then the mdoll/mbull line. With show type "2" and the ticket flag off, the
                // second line holds only the mbull amount.
                this.binding.money.setText(AppConfig.formatAmount(this.personData.getCoin()) + " " + getString(R.string.text_coin) + ticketString + "\n" + status_mdoll_mbull);
                this.binding.ratingStar.setImageResource(UserDisplayUtils.getRatingIcon(this.personData.getRating_star()));
                Logger.debug("Reward : " + this.personData.getReward());
                this.binding.concern.setText(this.personData.getFollow_num());
                // An empty user_vip falls back to "0", so the label reads "VIP0".
                String user_vip = UserDisplayUtils.firstNonEmpty(this.personData.getUser_vip(), "0");
                // The crown only appears when is_vip is "1". Its icon is chosen from the stored
                // UserIsVip value, not from this response.
                if (TextUtils.equals(this.personData.getIs_vip(), "1")) {
                    UserDisplayUtils.setCrownIcon(this.binding.imgVip, UserPreferences.getUserIsVip());
                } else {
                    this.binding.imgVip.setVisibility(View.GONE);
                }
                this.binding.vip.setText("VIP" + user_vip);
                Logger.debug("exchange_coupon = " + AppPreferences.getIsExchangeCoupon());
                // The coupon entry shows only when the exchange flag is "1" and the session
                // language is "th", matched case-insensitively. The first setVisibility(View.VISIBLE) is
                // always followed by the language check.
                if (TextUtils.equals("1", AppPreferences.getIsExchangeCoupon())) {
                    this.binding.coupon.setVisibility(View.VISIBLE);
                    if (TextUtils.equals("th", this.languageHelper.getLanguageVgame().toLowerCase())) {
                        this.binding.coupon.setVisibility(View.VISIBLE);
                    } else {
                        this.binding.coupon.setVisibility(View.GONE);
                    }
                } else {
                    this.binding.coupon.setVisibility(View.GONE);
                }
                // Banners are rebuilt only when IsBannerNull is "0". In any other case the banner
                // and its loading view keep their current visibility.
                if (TextUtils.equals(personBean.getData().getIsBannerNull(), "0")) {
                    final ArrayList<String> imgList = new ArrayList<>();
                    final ArrayList<String> linkList = new ArrayList<>();
                    final ArrayList<String> nameList = new ArrayList<>();
                    final ArrayList<String> orderList = new ArrayList<>();
                    final ArrayList<String> gameIdList = new ArrayList<>();
                    final ArrayList<String> webOpenTypeList = new ArrayList<>();
                    final ArrayList<String> bannerList = new ArrayList<>();
                    // The seven parallel lists are filled in banner order, so index i in any of
                    // them refers to the same center banner. The click listener relies on this
                    // when it reads by position.
                    for (int i = 0; i < personBean.getData().getCenter_banner().size(); i++) {
                        bannerList.add(personBean.getData().getCenter_banner().get(i).getBanner_id());
                        imgList.add(personBean.getData().getCenter_banner().get(i).getImg());
                        linkList.add(personBean.getData().getCenter_banner().get(i).getLink());
                        nameList.add(personBean.getData().getCenter_banner().get(i).getName());
                        orderList.add(personBean.getData().getCenter_banner().get(i).getOrder_number());
                        gameIdList.add(personBean.getData().getCenter_banner().get(i).getGame_id());
                        webOpenTypeList.add(personBean.getData().getCenter_banner().get(i).getWeb_open_type());
                    }
                    Logger.debug("mImgList " + webOpenTypeList);
                    this.binding.headerBanner.banner.setIndicator(new CircleIndicator(getActivity()));
                    this.binding.headerBanner.banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
                    this.binding.headerBanner.banner.setAdapter(new BannerImageAdapter<BannerBean.DataBean>(personBean.getData().getCenter_banner()) {
                        @Override
                        public void onBindView(BannerImageHolder holder, BannerBean.DataBean data, int position, int size) {
                            Glide.with(MeFragment.this.getActivity()).load(data.getImg()).into(holder.imageView);
                        }
                    });
                    // Each click first asks BannerClickHandler.requestBanner for the banner id
                    // with "1". The first callback acts on the values captured from this response
                    // at that position, and the second on the fetched BannerDetailBean.
                    this.binding.headerBanner.banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int i) {
                            Logger.debug("mWebOpenType " + webOpenTypeList.get(i));
                            final String name = nameList.get(i);
                            BannerClickHandler.OnWebActionListener gameClickListener = gameId -> handleGameClick(gameId);
                            BannerClickHandler.requestBanner(bannerList.get(i), "1",
                                    () -> showBanner(webOpenTypeList, i, gameIdList, linkList, name, gameClickListener),
                                    detail -> showBannerDetail(name, gameClickListener, detail));
                        }

                        // A logged-in user posts play_game with game_type "3", and the result
                        // opens the game in onSuccess. Otherwise a login dialog is shown instead.
                        public final void handleGameClick(String gameId) {
                            if (MeFragment.this.isLogin()) {
                                HashMap<String, String> baseParams = ParamsBuilder.getBaseParams();
                                baseParams.put("game_id", gameId);
                                baseParams.put("game_type", "3");
                                Logger.debug("paramsOnGameClick Game " + baseParams);
                                MeFragment.this.mPresenter.loadNetData("/Game/play_game", baseParams, GameCenterBean.DataGameBean.class, false);
                                return;
                            }
                            new LoginDialog(MeFragment.this.getActivity()).show();
                        }

                        public final void showBanner(ArrayList<String> webOpenTypes, int position, ArrayList<String> gameIds, ArrayList<String> links, String bannerName, BannerClickHandler.OnWebActionListener listener) {
                            BannerClickHandler.handleBannerClick(MeFragment.this.getActivity(), webOpenTypes.get(position), gameIds.get(position), links.get(position), bannerName, null, listener, null);
                        }

                        public final void showBannerDetail(String bannerName, BannerClickHandler.OnWebActionListener listener, BannerDetailBean.Data detail) {
                            BannerClickHandler.dispatchBannerClick(MeFragment.this.getActivity(), detail.getWeb_open_type(), detail.getGame_id(), detail.getLink(), bannerName, detail.inner(), listener, null, true, detail.getOpen_type());
                        }
                    });
                    // Once the adapter and listener are set, the banner is revealed and its
                    // loading placeholder removed.
                    this.binding.headerBanner.banner.setVisibility(View.VISIBLE);
                    this.binding.headerBanner.loading.rlBannerLoading.setVisibility(View.GONE);
                }
                // The spinner stops here, after the banner section, and not at the end of the
                // method.
                this.binding.smartRefreshLayout.finishRefresh();
                String user_auth = UserDisplayUtils.getAuthText(getContext(), personBean.getData().getUser_auth());
                // The raw user_auth value is stored as UserLive for the linearVerify click. "1"
                // shows the unverified badge. Every other value shows the verified style and the
                // extra verified icon.
                UserPreferences.setUserLive(personBean.getData().getUser_auth());
                if (personBean.getData().getUser_auth().equals("1")) {
                    this.binding.tvVerify.setText(getString(R.string.text_verify_id));
                    this.binding.linearVerify.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_verify_false));
                    this.binding.imgVerified.setImageResource(R.mipmap.ic_verified_warning);
                    this.binding.imgShowVerified.setVisibility(View.GONE);
                } else {
                    this.binding.tvVerify.setText(getString(R.string.text_verified_id));
                    this.binding.linearVerify.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_verify_true));
                    this.binding.imgVerified.setImageResource(R.mipmap.ic_verified);
                    this.binding.imgShowVerified.setVisibility(View.VISIBLE);
                }
                // SystemCallHint 2 hides the VJ setting and skips storing is_vj. Otherwise is_vj
                // is stored in every branch, and the setting is shown when is_vj is "2" or
                // is_rate_call_user is "1".
                if (AppPreferences.getSystemCallHint() == 2) {
                    this.binding.settingVJ.setVisibility(View.GONE);
                } else if (TextUtils.equals("2", personBean.getData().getIs_vj())) {
                    this.binding.settingVJ.setVisibility(View.VISIBLE);
                    UserPreferences.setIsVj(personBean.getData().getIs_vj());
                } else if (TextUtils.equals("1", personBean.getData().getIs_rate_call_user())) {
                    this.binding.settingVJ.setVisibility(View.VISIBLE);
                    UserPreferences.setIsVj(personBean.getData().getIs_vj());
                } else {
                    this.binding.settingVJ.setVisibility(View.GONE);
                    UserPreferences.setIsVj(personBean.getData().getIs_vj());
                }
                // A non-empty game-center URL shows the entry. Its click saves today's date under
                // "is_notifiy_game_center" in the same yyyy-MM-dd pattern that
                // updateGameCenterBadge parses.
                if (!TextUtils.equals("", personBean.getData().getUrl_game_center())) {
                    this.binding.gameCenter.setVisibility(View.VISIBLE);
                    this.binding.gameCenter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent gameCenterIntent = new Intent(MeFragment.this.getActivity(), GameCenterActivity.class);
                            gameCenterIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            gameCenterIntent.putExtra("link", personBean.getData().getUrl_game_center());
                            gameCenterIntent.putExtra("title", MeFragment.this.getResources().getString(R.string.text_game_center));
                            gameCenterIntent.putExtra("type", "game_center");
                            gameCenterIntent.putExtra("from", "mePerson");
                            MeFragment.this.startActivity(gameCenterIntent);
                            AppUtils.trackPageEvent("Me", "GameCenter");
                            String currentDate = DateFormat.format("yyyy-MM-dd", Calendar.getInstance().getTime()).toString();
                            Logger.debug("game_center = save " + currentDate);
                            Prefs.put("is_notifiy_game_center", currentDate);
                        }
                    });
                } else {
                    this.binding.gameCenter.setVisibility(View.GONE);
                }
                // Runs right after the game-center entry's visibility is set, so the dot reflects
                // the stored date on every reload as well as on resume.
                updateGameCenterBadge();
                // A non-null user level is stored twice and drawn into both level badge layouts. A
                // null level leaves the badges and stored values as they were.
                if (personBean.getData().getUser_level() != null) {
                    UserPreferences.setUserLevel(personBean.getData().getUser_level());
                    UserPreferences.setIsLevelRank(personBean.getData().getUser_level());
                    LevelBadgeHelper.bindLevelBadge(getActivity(), personBean.getData().getUser_level(), this.binding.layoutLevelRank1.getRoot());
                    LevelBadgeHelper.bindLevelBadge(getActivity(), personBean.getData().getUser_level(), this.binding.layoutLevelRank2.getRoot());
                }
                // The diary entry opens the notice text as its link, so it is only shown when that
                // value is non-empty.
                if (UrlConfig.getNoticeText() == null || UrlConfig.getNoticeText().equals("")) {
                    this.binding.meDiary.setVisibility(View.GONE);
                } else {
                    this.binding.meDiary.setVisibility(View.VISIBLE);
                }
                // The ticket entry and its count appear only when the user ticket button flag is
                // 1.
                if (this.personData.getIs_button_ticket_user() == 1) {
                    this.binding.meTicket.setVisibility(View.VISIBLE);
                    this.binding.pointTicket.setText("" + this.personData.getTicket_user());
                } else {
                    this.binding.meTicket.setVisibility(View.GONE);
                }
                if (UrlConfig.getLiveTitle() == null || UrlConfig.getLiveTitle().equals("")) {
                    this.binding.expensePlayplay.setVisibility(View.GONE);
                } else {
                    this.binding.expensePlayplay.setVisibility(View.VISIBLE);
                }
                // Runs only after personData has been replaced, so the clamp checks the level
                // against this response's min and max.
                clampChatPmLevel();
                // With isReady set, this group is hidden, overriding the choices made above. The
                // else branch forces only its own listed entries visible. Entries such as coupon,
                // gameCenter and settingVJ keep the visibility chosen earlier in this method.
                if (AppPreferences.isReady) {
                    this.binding.coupon.setVisibility(View.GONE);
                    this.binding.gameCenter.setVisibility(View.GONE);
                    this.binding.btnReward.setVisibility(View.GONE);
                    this.binding.gradeList.setVisibility(View.GONE);
                    this.binding.btnVip.setVisibility(View.GONE);
                    this.binding.settingVjChatMessage.setVisibility(View.GONE);
                    this.binding.meTicket.setVisibility(View.GONE);
                    this.binding.btnShop.setVisibility(View.GONE);
                    this.binding.settingVJ.setVisibility(View.GONE);
                    this.binding.myPlayPlay.setVisibility(View.GONE);
                    this.binding.headerBanner.getRoot().setVisibility(View.GONE);
                    this.binding.expensePlayplay.setVisibility(View.GONE);
                    this.binding.myPlayPlayPlus.setVisibility(View.GONE);
                    this.binding.payCouponList.setVisibility(View.GONE);
                } else {
                    this.binding.btnVip.setVisibility(View.VISIBLE);
                    this.binding.myPlayPlay.setVisibility(View.VISIBLE);
                    this.binding.btnReward.setVisibility(View.VISIBLE);
                    this.binding.ranking.setVisibility(View.VISIBLE);
                    this.binding.rankLevel.setVisibility(View.VISIBLE);
                    this.binding.mission.setVisibility(View.VISIBLE);
                    this.binding.myPlayPlayPlus.setVisibility(View.VISIBLE);
                    this.binding.payCouponList.setVisibility(View.VISIBLE);
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Sends the new description and updates describeText at the same time as the request goes out.
     * The view text only changes in the "/Userinfo/editDescribe" success branch.
     */
    public final void saveDescribe(String describe) {
        HashMap<String, String> baseParams = ParamsBuilder.getBaseParams();
        baseParams.put("describe", describe);
        this.mPresenter.loadNetData("/Userinfo/editDescribe", baseParams, BaseBean.class, false);
        this.describeText = describe;
    }

    /**
     * Sends the current userState under "state". The success branch updates the label, the icon
     * and the stored status from that same field.
     */
    private void postUserState() {
        HashMap<String, String> baseParams = ParamsBuilder.getBaseParams();
        baseParams.put("state", this.userState);
        this.mPresenter.loadNetData("/Userinfo/setUserState", baseParams, BaseBean.class, false);
    }

    /**
     * If this view already has a started pulse, nothing new is created. A finished or missing one
     * is replaced, and the new animator overwrites the map entry.
     */
    public final void startPulseAnimation(ImageView image) {
        ObjectAnimator running = this.pulseAnimators.get(image);
        if (running != null && running.isStarted()) {
            return;
        }
        // Each single-value holder animates from the view's current scale to 0.5 over 500 ms. With
        // an infinite repeat in restart mode, this produces a continuous shrink-and-snap pulse
        // until the animator is cancelled.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(image, scaleX, scaleY);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setDuration(500L);
        objectAnimator.start();
        this.pulseAnimators.put(image, objectAnimator);
    }

    // Shows the game center dot unless the game center was already opened today
    public final void updateGameCenterBadge() {
        // A stored value is compared with today by formatting today as yyyy-MM-dd and parsing both
        // strings with the same pattern. Both dates become midnight values, so only the day
        // matters.
        try {
            String is_notifiy_game_center = (String) Prefs.get("is_notifiy_game_center", "");
            if (!is_notifiy_game_center.equals("")) {
                String currentDate = DateFormat.format("yyyy-MM-dd", Calendar.getInstance().getTime()).toString();
                Locale locale = new Locale("th");
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", locale);
                Date dateNow = formatter.parse(currentDate);
                Date date1 = formatter.parse(is_notifiy_game_center);
                Logger.debug(String.format("game_center = %s: > :%s", new Object[]{dateNow, date1}));
                // The dot is shown only when today is strictly after the stored day. A date saved
                // earlier today compares equal and hides it, while yesterday's date shows it.
                if (dateNow.after(date1)) {
                    Logger.debug("game_center = VISIBLE");
                    startPulseAnimation(this.binding.imgNotificationGame);
                    this.binding.imgNotificationGame.setVisibility(View.VISIBLE);
                    return;
                }
                Logger.debug("game_center = GONE");
                this.binding.imgNotificationGame.setVisibility(View.GONE);
                return;
            }
            // With no stored date, meaning the game center was never opened, the dot always
            // pulses.
            Logger.debug("game_center = null VISIBLE");
            startPulseAnimation(this.binding.imgNotificationGame);
            this.binding.imgNotificationGame.setVisibility(View.VISIBLE);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void loadEventBanner() {
        // Nothing is loaded before the binding exists or while the fragment is detached.
        if (this.binding != null && getContext() != null) {
            // An empty result from the theme lookup means no event image exists, and the built-in
            // cover image is used instead.
            String eventBanner = new ThemeManager().findThemeFile("img_event_mhee.png");
            if (!eventBanner.equals("")) {
                Glide.with(getContext()).asDrawable().load(eventBanner).into(this.binding.imgBgCover);
            } else {
                this.binding.imgBgCover.setImageResource(R.mipmap.geren_moren);
            }
        }
    }

    // Keeps the chat PM level within the allowed range and saves it when it was out of range
    public final void clampChatPmLevel() {
        // A null level skips the whole check. For example, with min 1 and max 10, a level of "15"
        // becomes 10 and is posted, "0" becomes 1 and is posted, and "5" returns without a
        // request.
        if (this.personData.getLevel_chat_pm() != null) {
            int min = this.personData.getMin_level_chat_pm();
            int max = this.personData.getMax_level_chat_pm();
            int parsedLevel = Integer.parseInt(this.personData.getLevel_chat_pm());
            this.chatPmLevel = parsedLevel;
            if (parsedLevel < min) {
                this.chatPmLevel = min;
            } else if (parsedLevel > max) {
                this.chatPmLevel = max;
            } else {
                return;
            }
            // Only an out-of-range value reaches this point. The clamped level is sent to the
            // server, and its success shows the toast with chatPmLevel.
            HashMap<String, String> baseParams = ParamsBuilder.getBaseParams();
            baseParams.put("level_chat_pm", String.valueOf(this.chatPmLevel));
            this.mPresenter.loadNetData("/Userinfo/editLevel_chat_pm", baseParams, PersonBean.class);
        }
    }
}
