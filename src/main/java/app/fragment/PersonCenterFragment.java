/*
 * Builds and runs the personal-center screen. A pull-to-refresh, or an automatic one, calls
 * startLoad, which requests "/Userinfo/personalCenter" through the presenter. onSuccess then fills
 * the views, copies many profile fields into SessionPrefs and UserDao, and keeps the data in
 * userInfo for later clicks. onClick sends each view id registered in setUpViewButton to an
 * activity, dialog or web page, and the status and description dialogs post edits whose replies
 * come back to onSuccess by URL. initEvent sets listeners on the dialogs that initData creates, so
 * initData has to run first; a sticky PERSON/REFRESH EventBus event starts a new refresh.
 */
package app.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.binding.PersonFragmentBinding;

import com.bumptech.glide.Glide;
import com.telteto.vgame.R;
import com.telteto.vgame.activity.AnnounceActivity;
import com.telteto.vgame.activity.AuthAgreementActivity;
import com.telteto.vgame.activity.BlacksListActivity;
import com.telteto.vgame.activity.BuyItemTimeActivity;
import com.telteto.vgame.activity.ConcernListActivity;
import com.telteto.vgame.activity.EditGoldActivity;
import com.telteto.vgame.activity.ExpLevelActivity;
import com.telteto.vgame.activity.FeedBackActivity;
import com.telteto.vgame.activity.GameCenterActivity;
import com.telteto.vgame.activity.MLiveCouponActivity;
import com.telteto.vgame.activity.MissionActivity;
import com.telteto.vgame.activity.OpenWebActivity;
import com.telteto.vgame.activity.PersonSetActivity;
import com.telteto.vgame.activity.ProfileDetailActivity;
import com.telteto.vgame.activity.QrLoginActivity;
import com.telteto.vgame.activity.RankActivity;
import com.telteto.vgame.activity.RankTopUpActivity;
import com.telteto.vgame.activity.SettingActivity;
import com.telteto.vgame.activity.SettingVJChat;
import com.telteto.vgame.activity.VipBuyActivity;
import com.telteto.vgame.base.MvpFragment;
import com.telteto.vgame.bean.BannerBean;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.EventConstants;
import com.telteto.vgame.bean.MessageEvent;
import com.telteto.vgame.bean.PersonBean;
import com.telteto.vgame.inapp.InAppSDK;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import com.telteto.vgame.dialog.FollowUsDialog;
import app.dialog.FilteredEditDialog;
import app.dialog.TwoButtonDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import app.settings.PreferenceStore;
import common.AppUtils;
import user.store.UserInfo2;
import user.store.UserDao;

import org.greenrobot.eventbus.ThreadMode;

import app.account.LoginHelper;
import app.config.PrefsStore;
import app.config.SessionPrefs;
import app.config.UrlConfig;
import app.log.Logger;

import app.util.DialogHelper;
import app.util.ImageLoader;
import app.util.LevelBadgeHelper;
import app.util.Prefs;
import app.util.UrlSigner;
import app.util.UserDisplayUtils;
import app.util.UserViewUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 個人中心 fragment
 */
public class PersonCenterFragment extends MvpFragment<PersonFragmentBinding> implements View.OnClickListener {

    //用户状态Dialog
    private TwoButtonDialog statusDialog;

    //用户状态
    private String userState="1";


    /**
     * Created in initData with the edit-status title. The listener set in initEvent passes the
     * entered text to updateDescribe.
     */
    private FilteredEditDialog describeDialog;
    /**
     * The current description text. It is set by each personalCenter load and by updateDescribe,
     * and it is put back into describeDialog each time that dialog opens.
     */
    private String describe;

    /**
     * This is assigned only by a successful personalCenter load. The click cases that read it
     * (VIP, chat setting, VJ setting, mission, uid) do nothing until that load has finished;
     * setting opens without its extra.
     */
    private PersonBean.DataBean userInfo;

    /**
     * The private chat level as it stands after checkChatLevelPm. The editLevel_chat_pm success
     * toast reads this field when the reply arrives, so the toast shows whatever value it holds at
     * that time.
     */
    private int chatLevel;

    /**
     * Posts the new text with the base signed parameters, then stores it in the field. The
     * editDescribe success case reads the field to refresh the label, so the value must be stored
     * before the reply is handled.
     */
    private void updateDescribe(String describe) {
        HashMap<String, String> params = UrlSigner.buildBaseParams();
        params.put("describe", describe);
        mPresenter.loadNetData("/Userinfo/editDescribe", params, BaseBean.class, false);
        this.describe = describe;
    }

    /**
     * Created in initData from the activity. In this class its only use is to append the language
     * to the manual URL.
     */
    private PreferenceStore localeHelper;

    /**
     * Maps each badge view to its last animator so pulseView can tell whether a view is already
     * pulsing. An entry is replaced only when a new animator starts for the same view.
     */
    private final HashMap<ImageView, ObjectAnimator> pulses = new HashMap<>();

    /**
     * With a single value, each scale animates from its current value to 0.5 over 500 ms, then
     * restarts forever. A 1.0 view shrinks to half size twice a second. Nothing here stops it,
     * even after the view is set GONE. A view that is already pulsing keeps its one animator.
     */
    private void pulseView(ImageView target) {
        // A missing entry or a stopped animator falls through, and a fresh animator then replaces
        // the map entry.
        ObjectAnimator running = pulses.get(target);
        if (running != null && running.isRunning()) {
            return;
        }
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f);
        ObjectAnimator pulse = ObjectAnimator.ofPropertyValuesHolder(target, pvhScaleX, pvhScaleY);
        pulse.setRepeatCount(ObjectAnimator.INFINITE);
        pulse.setDuration(500);
        pulses.put(target, pulse);
        pulse.start();
    }

    // The badge stays visible until the game center was opened on an earlier day than today
    private void updateGameCenterBadge() {
        // A stored value that cannot be parsed lands in the catch block and leaves the badge's
        // visibility as it was.
        try {
            // The game-center click listener in onSuccess writes this key as a yyyy-MM-dd string.
            // The empty default means the game center was never opened, which takes the else
            // branch and shows the badge.
            String newUserAction = (String) Prefs.get("is_notifiy_game_center", "");
            if (!newUserAction.equals("")) {
                // Formatting today and parsing it back drops the time of day, so both Dates sit at
                // midnight and after() compares whole days. A value saved earlier today parses to
                // the same instant, after() is false, and the badge is hidden.
                String today = DateFormat.format("yyyy-MM-dd", Calendar.getInstance().getTime()).toString();

                SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", new Locale("th"));

                java.util.Date date_today = dateFormatter.parse(today);
                java.util.Date date_new_user = dateFormatter.parse(newUserAction);

                Logger.requireMessage(String.format("game_center = %s: > :%s", date_today, date_new_user));

                // Only a stored day strictly before today shows the badge, so a same-day value
                // gives GONE.
                if (date_today.after(date_new_user)) {
                    Logger.requireMessage("game_center = VISIBLE");
                    pulseView(binding.imgNotificationGame);
                    binding.imgNotificationGame.setVisibility(View.VISIBLE);
                } else {
                    Logger.requireMessage("game_center = GONE");
                    binding.imgNotificationGame.setVisibility(View.GONE);
                }
            } else {
                Logger.requireMessage("game_center = null VISIBLE");
                pulseView(binding.imgNotificationGame);
                binding.imgNotificationGame.setVisibility(View.VISIBLE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the current userState field. The setUserState success case updates the label, icon and
     * stored status from the same field, so the field must be set before this call.
     */
    private void postUserState() {
        HashMap<String, String> params = UrlSigner.buildBaseParams();
        params.put("state", userState);
        mPresenter.loadNetData("/Userinfo/setUserState", params, BaseBean.class, false);
    }

    // Clamps the private chat level into the allowed range and saves it when it was out of range
    private void checkChatLevelPm() {
        // A null level skips the whole clamp and leaves chatLevel unchanged. parseInt throws on a
        // non-numeric string. For example, with min 3 and max 10, a level of "15" becomes 10 and
        // is posted, while "5" stays 5 and sends nothing.
        if (userInfo.getLevel_chat_pm() != null) {
            int minLevelChat = userInfo.getMin_level_chat_pm();
            int maxLevelChat = userInfo.getMax_level_chat_pm();
            boolean levelChanged = false;
            chatLevel = Integer.parseInt(userInfo.getLevel_chat_pm());

            if (chatLevel < minLevelChat) {
                chatLevel = minLevelChat;
                levelChanged = true;
            } else if (chatLevel > maxLevelChat) {
                chatLevel = maxLevelChat;
                levelChanged = true;
            }

            if (levelChanged) {
                HashMap<String, String> params = UrlSigner.buildBaseParams();
                params.put("level_chat_pm", String.valueOf(chatLevel));
                // The reply goes to the editLevel_chat_pm case in onSuccess, which toasts the
                // clamped value.
                mPresenter.loadNetData("/Userinfo/editLevel_chat_pm", params, PersonBean.class);
            }
        }
    }

    @Override
    public void initData() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initData from failing. onDestroy removes the registration.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Both dialogs and the store need the activity, so they are built here rather than at
        // field declaration.
        localeHelper = new PreferenceStore(getActivity());
        statusDialog = new TwoButtonDialog(getActivity());
        describeDialog = new FilteredEditDialog(getActivity(), getString(R.string.text_edit_status));

        // autoRefresh starts the refresh animation after 100 ms and fires the OnRefreshListener,
        // which calls startLoad. If no one is logged in, no profile is requested here.
        if (isLogin())
            binding.smartRefreshLayout.autoRefresh(100);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Each refresh, whether pulled or automatic, requests the profile. The profile case in
        // onSuccess or in onFailed calls finishRefresh to stop the spinner.
        binding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                startLoad();
            }
        });

        // The screen is a single page, so only pull-down refresh is enabled.
        binding.smartRefreshLayout.setEnableLoadMore(false);

        //选择用户状态
        statusDialog.setListener(new TwoButtonDialog.StatusListener() {
            @Override
            public void onStatus1Click() {
                // The field is set before posting because postUserState and its success handler
                // both read it. Only "1" and "3" can be chosen from this dialog.
                userState = "1";
                postUserState();
            }

            @Override
            public void onStatus2Click() {
                userState = "3";
                postUserState();
            }
        });

        describeDialog.setListener(text -> updateDescribe(text));

    }

    @Override
    public void onClick(View v) {
        // One Intent variable is shared by the cases. Each case that uses it assigns it before
        // use.
        Intent intent;

        // Cases that need loaded profile data break silently while userInfo is still null, so
        // early taps do nothing.
        switch (v.getId()) {
            case R.id.edit:
                startActivity(PersonSetActivity.class);
                app.util.AppUtils.trackPageEvent("Me", "PersonSetEditProfile");
                break;
            // Both ids open the description dialog, filled with the current text.
            case R.id.describe:
            case R.id.follow_list:
                describeDialog.setInputText(describe);
                DialogHelper.show(describeDialog);
                break;
            case R.id.layout_fix_status:
                statusDialog.show();
                break;
            case R.id.concern_list:
                startActivity(ConcernListActivity.class);
                break;
            case R.id.feed_back:
                startActivity(FeedBackActivity.class);
                break;
            case R.id.black_list:
                startActivity(BlacksListActivity.class);
                break;
            case R.id.attestation:
                //認證
                startActivity(AuthAgreementActivity.class);
                break;
            // Opens the profile page using the id stored in SessionPrefs, so this works even
            // before the profile has loaded.
            case cn.nodemedia.R.id.icon:
                //個人主頁
                intent = new Intent(getActivity(), ProfileDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("uid", SessionPrefs.getUserId());
                startActivity(intent);

                break;
            // The VIP screen gets balance, VIP state, chat colour, expiry and rank image, all
            // copied from the last loaded profile.
            case R.id.btnVip:
                //VIP
                if (userInfo == null) break;
                intent = new Intent(getActivity(), VipBuyActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("coupon", userInfo.getBalance());
                intent.putExtra("is_vip", userInfo.getIs_vip());
                intent.putExtra("remain_vip", userInfo.getRemain_vip());
                intent.putExtra("chat_color", userInfo.getChat_color());
                intent.putExtra("expire_vip", userInfo.getExpire_vip());
                intent.putExtra("is_vip_rank", userInfo.getIs_vip_rank());
                intent.putExtra("img_vip_rank", userInfo.getVip_rank_image());
                startActivity(intent);
                app.util.AppUtils.trackPageEvent("Me", "Vip");
                break;
            case R.id.mLive:
                startActivity(MLiveCouponActivity.class);
                break;
            case R.id.contactLine:
                //官方line
                Uri uri = Uri.parse(UrlConfig.INSTANCE.getLineShareUrl());
                intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            case R.id.followUS:
                FollowUsDialog followUsDialog = new FollowUsDialog(getActivity());
                followUsDialog.show();
                app.util.AppUtils.trackPageEvent("Me", "FollowUs");
                break;
            // This button only shows a toast and opens nothing.
            case R.id.btnShop:
                toastShow("Coming Soon...!!");

                break;
            case R.id.btnReward:
                intent = new Intent(getActivity(), OpenWebActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("link", UrlConfig.INSTANCE.getDebitUrl());
                intent.putExtra("title", getActivity().getString(R.string.text_reward_point));
                startActivity(intent);
                app.util.AppUtils.trackPageEvent("Me", "Reward");
                break;
            case R.id.meTicket:
                // The ticket page opens only when the upload target URL is non-null and non-empty;
                // otherwise the tap does nothing.
                if (UrlConfig.INSTANCE.getUploadTargetUrl() != null && !UrlConfig.INSTANCE.getUploadTargetUrl().equals("")) {
                    intent = new Intent(getActivity(), OpenWebActivity.class);
                    intent.putExtra("link", UrlConfig.INSTANCE.getUploadTargetUrl());
                    intent.putExtra("title", "Buy Ticket");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                break;
            case R.id.me_diary:
                intent = new Intent(getActivity(), OpenWebActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // This link comes from a different UrlConfig class than the other cases. onSuccess
                // uses the same value to decide whether meDiary is visible.
                intent.putExtra("link", com.telteto.vgame.data.UrlConfig.getNoticeText());
                intent.putExtra( "title", getActivity().getString(R.string.text_me_diary));
                startActivity(intent);
                app.util.AppUtils.trackPageEvent("Me", "MyDiary");
                break;
            case R.id.coupon:
                //商城
                AppUtils.setUserId(getActivity(), SessionPrefs.getUserId());
                AppUtils.setUserUid(getActivity(), SessionPrefs.getUserUid());

                intent = new Intent(getActivity(), InAppSDK.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            // The chat-setting screen receives the server's raw level string, not the clamped
            // chatLevel.
            case R.id.setting_vj_chat:
                if (userInfo == null) break;
                intent = new Intent(getActivity(), SettingVJChat.class);
                intent.putExtra("min_level_chat_pm", userInfo.getMin_level_chat_pm());
                intent.putExtra("max_level_chat_pm", userInfo.getMax_level_chat_pm());
                intent.putExtra("level_chat_pm", userInfo.getLevel_chat_pm());
                startActivity(intent);
                break;
            // The follow views open the list on page 0, and the follower views open it on page 1.
            case R.id.mLiFollow:
            case R.id.img_follow:
            case R.id.layout_follow:
                intent = new Intent(getActivity(), ConcernListActivity.class).putExtra("page", 0);
                startActivity(intent);
                break;
            case R.id.layout_follower:
            case R.id.img_fans:
                intent = new Intent(getActivity(), ConcernListActivity.class).putExtra("page", 1);
                startActivity(intent);
                break;
            case R.id.manual:
                intent = new Intent(getActivity(), OpenWebActivity.class);
                // The language code from PreferenceStore is appended as a query parameter.
                intent.putExtra("link", UrlConfig.INSTANCE.getManualIndexUrl()
                        +"?language="+localeHelper.getLanguageVgame());
                intent.putExtra("title", getActivity().getString(R.string.text_setting_manual));
                startActivity(intent);
                app.util.AppUtils.trackPageEvent("Me", "FAQ");
                break;
            case R.id.notify:
                startActivity(AnnounceActivity.class);
                app.util.AppUtils.trackPageEvent("Me", "NotifyAnnounce");
                break;

            case R.id.setting:
                intent = new Intent(getActivity(), SettingActivity.class);
                // is_suspend is added only when the profile has loaded and the value is non-null;
                // otherwise settings opens without it.
                if(userInfo != null && userInfo.getIs_suspend()!=null){
                    intent.putExtra("is_suspend", userInfo.getIs_suspend());
                }
                startActivity(intent);
                break;

            case R.id.rank_level:
                startActivity(ExpLevelActivity.class);
                app.util.AppUtils.trackPageEvent("Me", "ExpLevel");
                break;
            case R.id.rules:
                intent = new Intent(getActivity(), OpenWebActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("link", UrlConfig.INSTANCE.getInfoPageOneUrl());
                intent.putExtra("title", getActivity().getString(R.string.text_rules));
                startActivity(intent);
                app.util.AppUtils.trackPageEvent("Me", "Rules");
                break;

            case R.id.settingVJ:
                if (userInfo == null) break;
                // The gold-editing screen gets the VJ time range and the current gold, all from
                // the last loaded profile.
                intent = new Intent(getActivity(), EditGoldActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("min_vj_time", userInfo.getMin_vj_time());
                intent.putExtra("max_vj_time", userInfo.getMax_vj_time());
                intent.putExtra("user_gold", userInfo.getUser_gold());
                startActivity(intent);
                app.util.AppUtils.trackPageEvent("Me", "EditGold");
                break;

            case R.id.grade_list:
                startActivity(RankTopUpActivity.class);
                app.util.AppUtils.trackPageEvent("Me", "Grade");
                break;
            case R.id.ranking:
                startActivity(RankActivity.class);
                app.util.AppUtils.trackPageEvent("Me", "Rank");
                break;
            case R.id.mission:
                if (userInfo == null) break;
                intent = new Intent(getActivity(), MissionActivity.class);
                intent.putExtra("title", getActivity().getString(R.string.text_mission));
                // Reads data_admob without a null check, just as the personalCenter handler does
                // when it decides the mission badge.
                intent.putExtra("count_per_day", userInfo.getData_admob().getCount_per_day());
                intent.putExtra("coupon_limit_per_day", userInfo.getData_admob().getGet_coupon_limit_per_day());
                intent.putExtra("admob_coupon", userInfo.getData_admob().getAdmob_coupon());
                intent.putExtra("is_admob_open", userInfo.getData_admob().getIs_admob_open());
                startActivity(intent);
                app.util.AppUtils.trackPageEvent("Me", "Mission");
                break;
            case cn.nodemedia.R.id.time:
                intent = new Intent(getActivity(), BuyItemTimeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.btnQrCode:
                intent = new Intent(getActivity(), QrLoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.uid:
                if (userInfo == null) break;
                // The clipboard gets the raw user id, while the toast shows the label text, which
                // carries the "ID : " prefix set in onSuccess.
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied Text", userInfo.getUser_id());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getActivity(), "Copied "+binding.uid.getText(), Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initData so the bus no longer delivers events to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public <B> void onFailed(String url, String error, B message) {
        switch (url) {
            case "/Userinfo/personalCenter":
                binding.smartRefreshLayout.finishRefresh();
                break;
        }
        super.onFailed(url, error, message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge is checked again on each resume. Coming back from the game center on the same
        // day finds today's date stored and hides the badge.
        updateGameCenterBadge();
    }

    @Override
    public <B> void onSuccess(String url, B bean) {
        // Each case casts the bean to the type that was requested for its URL.
        switch (url) {
            case "/Userinfo/personalCenter":
                PersonBean personBean = (PersonBean) bean;

                // Assigning this is what enables the click cases that guard on userInfo and the
                // later checkChatLevelPm call.
                userInfo = personBean.getData();

                String name = userInfo.getUser_name();
                binding.name.setText(name);
                // These four lines only log the name view's sizes and do not change any view.
                Logger.requireMessage("mName Width = " + binding.name.getWidth());
                Logger.requireMessage("mName Measured = " + binding.name.getMeasuredWidth());
                Logger.requireMessage("mName Measured = " + binding.name.getPaint().measureText(name));
                Logger.requireMessage("mName length = " + binding.name.length());

                binding.uid.setText("ID : "+userInfo.getUser_id());
                // A UserInfo2 with id, name and logo string is saved through UserDao each time the
                // profile loads.
                UserInfo2 cachedUserInfo = new UserInfo2(userInfo.getUser_id(), userInfo.getUser_name(), Uri.parse(userInfo.getUser_logo()).toString());
                UserDao.save(getContext(), cachedUserInfo);

                // The mission badge is hidden only when the stored flag is true and count_per_day
                // is at least 10. With the flag true and a count of 9, or with the flag false, the
                // badge shows and pulses.
                final Boolean mIsNotifiyMisison = (Boolean) Prefs.get("is_notifiy_misison", false);
                if (mIsNotifiyMisison && userInfo.getData_admob().getCount_per_day() >= 10) {
                    binding.imgNotificationMission.setVisibility(View.GONE);
                } else {
                    pulseView(binding.imgNotificationMission);
                    binding.imgNotificationMission.setVisibility(View.VISIBLE);
                }

                // The avatar is loaded here, again after the timer below, and a third time through
                // loadBitmapAvatarForFragment further down.
                ImageLoader.loadAvatar(getActivity(), userInfo.getUser_logo(), binding.icon);

                // Loads the avatar a second time after two seconds
                new CountDownTimer(2000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        ImageLoader.loadAvatar(getActivity(), userInfo.getUser_logo(), binding.icon);

                    }
                }.start();

                // Push stays on unless the value is exactly "0", so a null value counts as on.
                // Location hiding is on only for exactly "1".
                Boolean status_push = !TextUtils.equals("0", userInfo.getIs_notification());
                Logger.requireMessage("status_push +" + status_push);
                SessionPrefs.setSettingPushTimeline(status_push);

                boolean status_location = TextUtils.equals("1", userInfo.getIs_location());
                SessionPrefs.setSettingHideLocation(status_location);

                SessionPrefs.setUserPreferredLanguage(userInfo.getPreferred_language());
                SessionPrefs.setUserInterests(userInfo.getUser_interests());
                SessionPrefs.setUserLust(userInfo.getUser_lust());
                SessionPrefs.setIcon(userInfo.getUser_logo());
                SessionPrefs.setNickname(userInfo.getUser_name());
                SessionPrefs.setUserLiveChatColor(userInfo.getChat_color());
                SessionPrefs.setVipRank(userInfo.getVip_rank());
                SessionPrefs.setUserCountryCenter(userInfo.getUser_country());
                SessionPrefs.setIsReviewProfile(userInfo.getIs_review_profile());
                // The fields below can be null, and they are saved only when present, so earlier
                // stored values stay when the server leaves them out.
                if (userInfo.getUser_logo_review() != null) {
                    SessionPrefs.setUserLogoReview(userInfo.getUser_logo_review());
                }
                if (userInfo.getIs_topup() != null) {
                    SessionPrefs.setUserIsTopup(userInfo.getIs_topup());
                }

                if (userInfo.getUser_gold() != null) {
                    SessionPrefs.setUserGold(userInfo.getUser_gold());
                }

                if (userInfo.getStatus_type_user() != null) {
                    SessionPrefs.setStatusUserType(userInfo.getStatus_type_user());
                }
                if (userInfo.getIs_hide() != null) {
                    SessionPrefs.setStatusUserTypeIsHide(userInfo.getIs_hide());
                }

                // 設定會員圖片
                if (!TextUtils.equals("0", userInfo.getVip_rank())) {
                    binding.imgVipRank.setVisibility(View.VISIBLE);
                    ImageLoader.loadImageOrFile(getActivity(), PrefsStore.buildRankUrl(userInfo.getVip_rank(), "img"), binding.imgVipRank);
                } else {
                    binding.imgVipRank.setVisibility(View.GONE);
                }

                // The star image is always loaded, but the is_vj check below decides whether it is
                // visible.
                ImageLoader.loadImageOrFile(getActivity(), PrefsStore.getRatingStarImage(userInfo.getRating_star()), binding.imgStar);

                // Only is_vj "2" shows the star, the mean view and the VJ chat-setting row.
                if (TextUtils.equals("2", userInfo.getIs_vj())) {
                    binding.imgStar.setVisibility(View.VISIBLE);
                    binding.mean.setVisibility(View.VISIBLE);
                    binding.settingVjChat.setVisibility(View.VISIBLE);
                } else {
                    binding.imgStar.setVisibility(View.GONE);
                    binding.mean.setVisibility(View.GONE);
                    binding.settingVjChat.setVisibility(View.GONE);
                }

                // The follow count is also written to concern further down.
                binding.follow.setText(userInfo.getFollow_num());
                binding.fans.setText(userInfo.getFans_num());
                describe = userInfo.getUser_describe();
                binding.describe.setText(describe);

                UserViewUtils.setStatusIcon(binding.imgStatus, userInfo.getState());

                // State "4" is never stored, so the saved status keeps its last other value. The
                // label reads the saved status after this, so for "4" it still shows that value.
                if (!TextUtils.equals("4", userInfo.getState())) {
                    SessionPrefs.setIsStatus(userInfo.getState());
                }
                binding.tvFixStatus.setText(UserViewUtils.getCallStatusText(getContext(), SessionPrefs.getIsStatus()));

                // The balance is shown with comma grouping.
                binding.tvCoupon.setText(LoginHelper.formatStringWithCommas(userInfo.getBalance()));
                String ticket_user = "";

                // The money text has a coin line and an mdoll line. When the VJ ticket flag is 1,
                // the second line ends with " / " plus the ticket count and label.
                if (userInfo.getIs_button_ticket_vj() == 1) {
                    ticket_user = " / "
                            + LoginHelper.formatIntegerWithCommas(userInfo.getTicket_vj()) + " " + getString(R.string.text_ticket);
                }

                binding.money.setText( LoginHelper.formatStringWithCommas(userInfo.getCoin())
                        +" "+getString(R.string.text_coin) + "\n"
                        + LoginHelper.formatStringWithCommas(userInfo.getMdoll()) +" "+ getString(R.string.text_mdoll) + ticket_user);

                binding.tvTime.setText(LoginHelper.formatStringWithCommas(userInfo.getCall_time()));
                binding.ratingStar.setImageResource(UserDisplayUtils.getRatingIcon(userInfo.getRating_star()));
                Logger.requireMessage("Reward : "+userInfo.getReward());
                binding.concern.setText(userInfo.getFollow_num());
                // A blank user_vip falls back to "0", so the label reads "VIP0".
                String textVip = UserViewUtils.firstNotBlank(userInfo.getUser_vip(), "0");

                // With is_vip "1", setCrownVisibility uses the VIP flag stored in SessionPrefs;
                // any other value hides the crown.
                if (TextUtils.equals(userInfo.getIs_vip(), "1")) {
                    UserViewUtils.setCrownVisibility(binding.imgVip, SessionPrefs.getUserIsVip());
                } else {
                    binding.imgVip.setVisibility(View.GONE);
                }
                binding.vip.setText("VIP" + textVip);

                Logger.requireMessage("exchange_coupon = "+ PrefsStore.getExchangeCoupon());

                // The reward button ends up visible only when exchange coupon is "1" and the
                // lowercased locale code is "th". The first setVisibility is always overridden by
                // the inner branch, and the enabled block at the end can hide the button again.
                if (TextUtils.equals("1", PrefsStore.getExchangeCoupon())) {
                    binding.btnReward.setVisibility(View.VISIBLE);
                    if( TextUtils.equals("th", (AppUtils.getLocaleCode(requireActivity())).toLowerCase())){
                        binding.btnReward.setVisibility(View.VISIBLE);
                    } else {
                        binding.btnReward.setVisibility(View.GONE);
                    }
                } else {
                    binding.btnReward.setVisibility(View.GONE);
                }

                // The banner is filled only when isBannerNull is "0". The three lists follow
                // center_banner index by index, so a click position indexes links and names
                // directly. Otherwise the banner keeps whatever it showed before.
                if (TextUtils.equals(personBean.getData().getIsBannerNull(),"0")){
                    final ArrayList<String> imgs = new ArrayList<String>();
                    final ArrayList<String> links = new ArrayList<String>();
                    final ArrayList<String> names = new ArrayList<String>();
                    for (int i = 0; i < personBean.getData().getCenter_banner().size(); i++) {
                        imgs.add(personBean.getData().getCenter_banner().get(i).getImg());
                        links.add(personBean.getData().getCenter_banner().get(i).getLink());
                        names.add(personBean.getData().getCenter_banner().get(i).getName());
                    }


                    binding.headerBanner.banner.setIndicator(new CircleIndicator(getActivity()));
                    // centered indicator
                    binding.headerBanner.banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
                    // The adapter is given the bean list itself, and Glide loads each item's img
                    // into the holder's ImageView.
                    binding.headerBanner.banner.setAdapter(new BannerImageAdapter<BannerBean.DataBean>(personBean.getData().getCenter_banner()) {
                        @Override
                        public void onBindView(BannerImageHolder holder, BannerBean.DataBean data, int position, int size) {
                            Glide.with(getActivity())
                                    .load(data.getImg())
                                    .into(holder.imageView);
                        }
                    });
                    binding.headerBanner.banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            // A banner with an empty link ignores the click. Otherwise its link
                            // and name open in OpenWebActivity with type "banner".
                            if (!TextUtils.equals("", links.get(position))) {
                                Intent intent = new Intent(getActivity(), OpenWebActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("link", links.get(position));
                                intent.putExtra("title", names.get(position));
                                intent.putExtra("type", "banner");
                                startActivity(intent);
                            }
                        }
                    });
                }


                // The spinner stops here, before the remaining view updates run.
                binding.smartRefreshLayout.finishRefresh();

                String user_live = personBean.getData().getUser_auth();
                String tag = UserViewUtils.getAuthText(getContext(), user_live);
                // The label gets the auth text derived from user_auth, and the raw user_auth value
                // is saved to SessionPrefs.
                binding.describe.setText(tag);
                SessionPrefs.setUserLive(personBean.getData().getUser_auth());

                // When the system call hint is 2, settingVJ is hidden and setIsVj is skipped, so
                // the stored is_vj keeps its earlier value.
                if (PrefsStore.getSystemCallHint() == 2) {
                    binding.settingVJ.setVisibility(View.GONE);
                } else {
                    // Otherwise settingVJ shows when is_vj is "2" or is_rate_call_user is "1".
                    if(TextUtils.equals("2", personBean.getData().getIs_vj()) ||
                            TextUtils.equals("1", personBean.getData().getIs_rate_call_user())){
                        binding.settingVJ.setVisibility(View.VISIBLE);
                    } else {
                        binding.settingVJ.setVisibility(View.GONE);
                    }

                    SessionPrefs.setIsVj(personBean.getData().getIs_vj());
                }

                // The mLive entry shows only for is_mlive "1".
                if (TextUtils.equals("1", personBean.getData().getIs_mlive())) {
                    binding.mLive.setVisibility(View.VISIBLE);
                } else {
                    binding.mLive.setVisibility(View.GONE);
                }

                ImageLoader.loadBitmapAvatarForFragment(this, userInfo.getUser_logo(), binding.icon);

                // A non-empty game-center URL shows the entry and sets its click listener here,
                // outside onClick, each time the profile loads.
                if (!TextUtils.equals("", personBean.getData().getUrl_game_center())) {
                    binding.gameCenter.setVisibility(View.VISIBLE);
                    binding.gameCenter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), GameCenterActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("link", personBean.getData().getUrl_game_center());
                            intent.putExtra("title", getResources().getString(R.string.text_game_center));
                            intent.putExtra("type", "game_center");
                            startActivity(intent);
                            app.util.AppUtils.trackPageEvent("Me", "GameCenter");

                            // The date is saved in the same yyyy-MM-dd pattern that
                            // updateGameCenterBadge parses, which makes the badge disappear on the
                            // next resume that day.
                            String new_user_action_now = DateFormat.format("yyyy-MM-dd", Calendar.getInstance().getTime()).toString();
                            Logger.requireMessage("game_center = save " + new_user_action_now);
                            Prefs.put("is_notifiy_game_center", new_user_action_now);

                        }
                    });
                } else {
                    binding.gameCenter.setVisibility(View.GONE);
                }

                // The badge is evaluated here so it reflects the stored date as soon as the
                // profile has loaded.
                updateGameCenterBadge();

                // A non-null level is saved and bound into both level-badge layouts.
                if (personBean.getData().getUser_level() != null) {
                    SessionPrefs.setIsLevelRank(personBean.getData().getUser_level());
                    LevelBadgeHelper.bindLevelBadge(getActivity(), personBean.getData().getUser_level(), binding.layoutLevelRank1.getRoot());
                    LevelBadgeHelper.bindLevelBadge(getActivity(), personBean.getData().getUser_level(), binding.layoutLevelRank2.getRoot());
                }

                if (com.telteto.vgame.data.UrlConfig.getNoticeText() != null && !com.telteto.vgame.data.UrlConfig.getNoticeText().equals("")) {
                    binding.meDiary.setVisibility(View.VISIBLE);
                } else {
                    binding.meDiary.setVisibility(View.GONE);
                }

                // The ticket row and its count show only when the user ticket flag is 1.
                if (userInfo.getIs_button_ticket_user() == 1) {
                    binding.meTicket.setVisibility(View.VISIBLE);
                    binding.pointTicket.setText(""+userInfo.getTicket_user());
                } else {
                    binding.meTicket.setVisibility(View.GONE);
                }

                // The clamp runs here because it reads userInfo, which was assigned at the top of
                // this case.
                checkChatLevelPm();

                // This block runs last, so when PrefsStore.enabled is true it hides these views
                // whatever the code above set.
                if (PrefsStore.enabled ){
                    binding.btnReward.setVisibility(View.GONE);
                    binding.gameCenter.setVisibility(View.GONE);
                    binding.followUS.setVisibility(View.GONE);
                    binding.manual.setVisibility(View.GONE);
                    binding.contactLine.setVisibility(View.GONE);
                    binding.mean.setVisibility(View.GONE);
                    binding.meTicket.setVisibility(View.GONE);
                    binding.mission.setVisibility(View.GONE);
                    binding.btnQrCode.setVisibility(View.GONE);
                    binding.settingVjChat.setVisibility(View.GONE);
                    binding.settingVJ.setVisibility(View.GONE);
                    binding.notify.setVisibility(View.GONE);
                    binding.headerBanner.getRoot().setVisibility(View.GONE);
                }


                break;
            case "/Userinfo/setUserState":
                // The label, icon and stored status all come from userState, the same value that
                // postUserState sent.
                binding.tvFixStatus.setText(UserViewUtils.getCallStatusText(getContext(), userState));
                UserViewUtils.setStatusIcon(binding.imgStatus, userState);

                SessionPrefs.setIsStatus(userState);
                break;

            case "/Userinfo/editDescribe":
                // A blank description shows as "-".
                binding.describe.setText(UserViewUtils.firstNotBlank(describe, "-"));
                break;

            case "/Userinfo/editLevel_chat_pm":
                // The string resource is formatted with the clamped chatLevel that was posted.
                toastShow(getString(R.string.text_chat_level_changed, chatLevel));
                break;
        }
    }


    @Override
    public void setUpViewButton() {
        super.setUpViewButton();
        binding.edit.setOnClickListener(this);
        binding.setting.setOnClickListener(this);
        binding.icon.setOnClickListener(this);
        binding.concernList.setOnClickListener(this);
        binding.feedBack.setOnClickListener(this);
        binding.blackList.setOnClickListener(this);
        binding.followList.setOnClickListener(this);
        binding.settingVJ.setOnClickListener(this);
        binding.mean.setOnClickListener(this);
        binding.withdraw.setOnClickListener(this);
        binding.attestation.setOnClickListener(this);
        binding.time.setOnClickListener(this);
        binding.coupon.setOnClickListener(this);
        binding.mLive.setOnClickListener(this);
        binding.contactLine.setOnClickListener(this);
        binding.followUS.setOnClickListener(this);
        binding.rules.setOnClickListener(this);
        binding.btnVip.setOnClickListener(this);
        binding.btnReward.setOnClickListener(this);
        binding.uid.setOnClickListener(this);
        binding.manual.setOnClickListener(this);
        binding.ranking.setOnClickListener(this);
        binding.mission.setOnClickListener(this);
        binding.mLiFollow.setOnClickListener(this);
        binding.describe.setOnClickListener(this);
        binding.notify.setOnClickListener(this);
        binding.gradeList.setOnClickListener(this);
        binding.layoutFixStatus.setOnClickListener(this);
        binding.imgFollow.setOnClickListener(this);
        binding.imgFans.setOnClickListener(this);
        binding.layoutFollow.setOnClickListener(this);
        binding.layoutFollower.setOnClickListener(this);
        binding.rankLevel.setOnClickListener(this);
        binding.meDiary.setOnClickListener(this);
        binding.btnShop.setOnClickListener(this);
        binding.meTicket.setOnClickListener(this);
        binding.settingVjChat.setOnClickListener(this);
        binding.btnQrCode.setOnClickListener(this);
    }
    @Override
    public void startLoad() {
        // The profile request carries only the base signed parameters. Its reply goes to the
        // personalCenter case of onSuccess or onFailed.
        HashMap<String, String> params = UrlSigner.buildBaseParams();
        mPresenter.loadNetData("/Userinfo/personalCenter", params, PersonBean.class);

    }

    @Override
    public PersonFragmentBinding getViewBinding() {
        // Inflated from the fragment's own layout inflater.
        return PersonFragmentBinding.inflate(getLayoutInflater());
    }

    /**
     * Because the subscription is sticky, a sticky event posted before registration is delivered
     * when initData registers. It runs on the main thread, and a refresh starts only when a user
     * uid is stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(MessageEvent event) {
        if (event.getType() == EventConstants.PERSON) {
            if (event.getAction() == EventConstants.REFRESH) {
                if(!TextUtils.isEmpty(SessionPrefs.getUserUid())){
                    binding.smartRefreshLayout.autoRefresh(100);
                }
            }
        }


    }

}
