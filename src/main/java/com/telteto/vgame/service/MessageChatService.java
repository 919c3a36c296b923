/*
 * Opens a private chat with the user id passed in the start intent after a short delay. When the
 * app is not already running, it first reloads remote configuration. onStartCommand may send the
 * /Load/update request through a BasePresenter that uses this service as its view, then schedules
 * the chat on a Timer and stops the service at once. The presenter's onSuccess and onFailed
 * callbacks pass the response to applyLoadUpdate, which copies feature flags, ad slots and
 * endpoint URLs into UserPreferences, AppPreferences, AppConfig, UrlConfig and Prefs. A success
 * also brings MainActivity forward with the extra "view" set to "chat".
 */
package com.telteto.vgame.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.auth.AppConfig;

import com.google.gson.Gson;
import com.telteto.vgame.activity.MainActivity;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.LoadUpdateBean;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.rong.RongIMUtils;

import app.util.AppState;
import app.util.Prefs;
import app.util.ParamsBuilder;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the BaseView for its own presenter so network results arrive in onSuccess and onFailed;
 * showLoading and hideLoading stay empty because a service shows no UI.
 */
public class MessageChatService extends Service implements BaseView {
    /**
     * Created only on the cold-start path in onStartCommand, so it stays null when the app was
     * already running. The retry in onFailed relies on it, which holds because a response only
     * arrives for a request this presenter sent.
     */
    public BasePresenter presenter;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Assigned on every start and read by the timer task when it opens the chat.
     */
    public Context context;
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        context = this;
        // Delay in milliseconds before the chat opens: 500 when the app is already running, raised
        // to 2000 when a config reload is sent. The timer does not wait for the response, so the
        // chat can open before or after onSuccess runs.
        int timer = 500;
        if (!AppState.isAppRunning){
            presenter = new BasePresenter();
            presenter.attachView(this);
            // A non-empty locally saved domain becomes the fallback URL before the request is
            // sent; an empty saved value leaves the current fallback untouched.
            if(!AppPreferences.getCpFromLocal().isEmpty()) {
                UrlConfig.setFallbackUrl(AppPreferences.getCpFromLocal());
            }
            // The result comes back through onSuccess or onFailed, keyed by this same path string.
            presenter.loadNetData("/Load/update", ParamsBuilder.getBaseParams(), LoadUpdateBean.class);
            timer = 2000;
        }
        // The Timer runs the task on its own thread; the cancel call inside the task ends that
        // thread after the single run.
        final Timer chatTimer = new Timer();
        chatTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The extra is read when the task fires, not when it is scheduled; a missing extra
                // yields null, which is passed on unchanged.
                String otherUid = intent.getStringExtra("otherUid");
                RongIMUtils.startPrivateChat(context, otherUid, "");
                chatTimer.cancel();
            }
        }, timer);
        // Stops this service right away. The Timer thread is independent of the service lifecycle,
        // so the scheduled chat still fires after the service is gone.
        stopService(intent);

        return super.onStartCommand(intent, flags, startId);
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }




    /**
     * Copies a /Load/update payload into local settings. Each of the data_config, data_contact_us
     * and data_url sections is skipped on its own when null. Inside data_config, the
     * sensitive_mode, kyc_required and data_admob objects are dereferenced without a check, so
     * they must be non-null. Fields wrapped in a null check keep their previously stored value
     * when the server omits them, while unwrapped ones are stored as received.
     */
    private void applyLoadUpdate(LoadUpdateBean baseBean) {
        if (baseBean.getData_config() != null) {
            UserPreferences.setLimitTextAddPost(baseBean.getData_config().getLimit_text_post());
            UserPreferences.setButtonLogin7Day(baseBean.getData_config().is_checkin_open());
            UserPreferences.setButtonGameCall(baseBean.getData_config().is_game_call());
            UserPreferences.setButtonLockRoom(baseBean.getData_config().is_button_live_lock());
            UserPreferences.setUserTypeLive(baseBean.getData_config().getType_live());
            UserPreferences.setButtonLiveUser(baseBean.getData_config().is_button_live_user());
            UserPreferences.setIsNewUser(baseBean.getData_config().is_start_profile());
            UserPreferences.setSensitivePp(baseBean.getData_config().getSensitive_mode().getUpload_pp());
            UserPreferences.setSensitiveLive(baseBean.getData_config().getSensitive_mode().getLive());
            UserPreferences.setSensitiveTimeline(baseBean.getData_config().getSensitive_mode().getPost_timeline());
            UserPreferences.setSensitiveTitle(baseBean.getData_config().getSensitive_mode().getTitle());
            if (baseBean.getData_config().getShow_type_doll() != null) {
                UserPreferences.setCpShowTypeDoll(baseBean.getData_config().getShow_type_doll());
            }
            if (baseBean.getData_config().getKyc_required().getLive() != null) {
                UserPreferences.setKycLive(baseBean.getData_config().getKyc_required().getLive());
            }
            if (baseBean.getData_config().getKyc_required().getChat() != null) {
                UserPreferences.setKycChat(baseBean.getData_config().getKyc_required().getChat());
            }
            if (baseBean.getData_config().getKyc_required().getUpload_pp() != null) {
                UserPreferences.setKycPp(baseBean.getData_config().getKyc_required().getUpload_pp());
            }
            if (baseBean.getData_config().getKyc_required().getPost_timeline() != null) {
                UserPreferences.setKycTimeLine(baseBean.getData_config().getKyc_required().getPost_timeline());
            }
            AppPreferences.setIsExchangeCoupon(baseBean.getData_config().is_exchange_coupon());
            AppPreferences.setIsBeautyOpen(baseBean.getData_config().is_beauty_open());
            AppPreferences.setIsMenuLoveplay(baseBean.getData_config().is_menu_loveplay());
            AppPreferences.setLockRoomCouponMin(baseBean.getData_config().getLock_room_coupon_min());
            AppPreferences.setLockRoomCouponMax(baseBean.getData_config().getLock_room_coupon_max());
            AppPreferences.setLockRoomAmountMax(baseBean.getData_config().getLock_room_amount_max());
            AppPreferences.setSendOnline(baseBean.getData_config().getSend_check_online());
            AppPreferences.setSendCheckRoom(baseBean.getData_config().getSend_check_room());
            AppPreferences.setSystemCallHint(baseBean.getData_config().getSystem_is_call());
            AppPreferences.setCpIsBlockChat(baseBean.getData_config().is_block_chat());
            AppPreferences.setCpMinPlayplayClip(baseBean.getData_config().getMin_playplay_clip());
            AppPreferences.setCpMaxPlayplayClip(baseBean.getData_config().getMax_playplay_clip());
            AppPreferences.setCpIsUploadPlayplay(baseBean.getData_config().is_upload_playplay());
            AppPreferences.setCpIsButtonGameLive(baseBean.getData_config().is_button_gamelive());
            AppPreferences.setCpAdmobBannerInsert(baseBean.getData_config().getAdmob_banner_insert());
            AppPreferences.setCpAdmobBannerSeriesInsert(baseBean.getData_config().getAdmob_banner_series_insert());
            AppPreferences.setCpAdmobBannerOpen(baseBean.getData_config().is_admob_banner_open());
            AppPreferences.setCpAdsHomeTrend(baseBean.getData_config().getData_admob().getAds_home_trend());
            AppPreferences.setCpAdsHomeCall(baseBean.getData_config().getData_admob().getAds_home_call());
            AppPreferences.setCpAdsHomeLive(baseBean.getData_config().getData_admob().getAds_home_live());
            AppPreferences.setCpAdsHomeFollow(baseBean.getData_config().getData_admob().getAds_home_follow());
            AppPreferences.setCpAdsChatList(baseBean.getData_config().getData_admob().getAds_chat_list());
            AppPreferences.setCpAdsChatSys(baseBean.getData_config().getData_admob().getAds_chat_sys());
            AppPreferences.setCpAdsChatCallList(baseBean.getData_config().getData_admob().getAds_chat_call_list());
            AppPreferences.setCpAdsCenterButton(baseBean.getData_config().getData_admob().getAds_center_button());
            AppPreferences.setCpAdsFilter(baseBean.getData_config().getData_admob().getAds_filter());
            AppPreferences.setCpAdsTimelineTimeline(baseBean.getData_config().getData_admob().getAds_timeline_timeline());
            AppPreferences.setCpAdsTimelinePost(baseBean.getData_config().getData_admob().getAds_timeline_post());
            AppPreferences.setCpAdsTimelineLast(baseBean.getData_config().getData_admob().getAds_timeline_last());
            AppPreferences.setCpAdsAddTimeline(baseBean.getData_config().getData_admob().getAds_add_timeline());
            AppPreferences.setCpAdsAddPost(baseBean.getData_config().getData_admob().getAds_add_post());
            AppPreferences.setCpAdsSearch(baseBean.getData_config().getData_admob().getAds_search());
            AppPreferences.setCpAdsPpList(baseBean.getData_config().getData_admob().getAds_pp_list());
            AppPreferences.setCpAdsProfilePp(baseBean.getData_config().getData_admob().getAds_profile_pp());
            AppPreferences.setCpAdsMeLevel(baseBean.getData_config().getData_admob().getAds_me_level());
            AppPreferences.setCpAdsMeRanking(baseBean.getData_config().getData_admob().getAds_me_ranking());
            AppPreferences.setCpAdsMeBlacklist(baseBean.getData_config().getData_admob().getAds_me_blacklist());
            AppPreferences.setCpAdsMeFollow(baseBean.getData_config().getData_admob().getAds_me_follow());
            AppPreferences.setCpAdsSupporter(baseBean.getData_config().getData_admob().getAds_supporter());
            AppPreferences.setCpAdsEndLive(baseBean.getData_config().getData_admob().getAds_end_live());
            AppPreferences.setCpAdsEndCall(baseBean.getData_config().getData_admob().getAds_end_call());
            AppPreferences.setCpAdsWaitCall(baseBean.getData_config().getData_admob().getAds_wait_call());
            AppPreferences.setCpAdmobProfileOpen(baseBean.getData_config().is_admob_profile_open());
            AppPreferences.setCpIsUploadLockPlayplay(baseBean.getData_config().is_upload_lock_playplay());
            AppPreferences.setCpGetTimeForRandomVj(baseBean.getData_config().getCheck_time_vj_random());
            AppPreferences.setCpUploadMaxLimitPlayplay(baseBean.getData_config().getUpload_max_limit_playplay());
            AppPreferences.setCpBackgroundConnect(baseBean.getData_config().getBackground_connect());
            // Chat suggestions are rebuilt from the server only while the stored flag is false;
            // once it is true the saved text is left as is. Entries are joined with "&!99", so
            // ["hi","ok","bye"] becomes "hi&!99ok&!99bye", and a single entry is stored with no
            // separator.
            if (AppPreferences.getCpModifySuggestText().equals(false)) {
                String suggestString = "";
                // An empty list runs no iterations and stores "". The list itself must be
                // non-null.
                for (int i = 0; i < baseBean.getData_config().getData_chat_sugg().size(); i++) {
                    if (i == 0) {
                        suggestString = baseBean.getData_config().getData_chat_sugg().get(i);
                    } else {
                        suggestString = suggestString + "&!99" + baseBean.getData_config().getData_chat_sugg().get(i);
                    }
                }
                AppPreferences.setCpSuggestText(suggestString);
            }
            AppPreferences.setCpSellDaysClip(baseBean.getData_config().getSell_days_playplay());
            AppPreferences.setCpMaxPlayPlayDuration(baseBean.getData_config().getPlayplay_clip_upload_max());
            AppPreferences.setCpSellDaysDefaultClip(baseBean.getData_config().getSell_days_default_playplay());
        }

        if (baseBean.getData_contact_us() != null) {
            // Serialized to JSON so the whole contact section fits in one preference string.
            String localData = new Gson().toJson(baseBean.getData_contact_us());
            AppPreferences.setContactUs(localData);
        }
        if (baseBean.getData_url() != null) {
            // The socket URL goes into the generic Prefs store under the key "url_socket", apart
            // from the JSON copy of the whole data_url section saved on the next line.
            Prefs.put("url_socket", baseBean.getData_url().getUrl_socket());
            AppPreferences.setDataUl(new Gson().toJson(baseBean.getData_url()));
            AppConfig.setCountryUrl(baseBean.getData_url().getApi_channel_login());
            AppConfig.setFacebookLoginUrl(baseBean.getData_url().getApi_login_fb());
            AppConfig.setGoogleLoginUrl(baseBean.getData_url().getApi_login_gg());
            AppConfig.setCpLoginUrl(baseBean.getData_url().getApi_login_cp());
            AppConfig.setMlLoginUrl(baseBean.getData_url().getApi_login_ml());
            AppConfig.setWnLoginUrl(baseBean.getData_url().getApi_login_wn());
            AppConfig.setAppleLoginUrl(baseBean.getData_url().getApi_login_ap());
            AppConfig.setRegisterUrl(baseBean.getData_url().getApi_register_cp());
            AppConfig.setForgotPasswordUrl(baseBean.getData_url().getApi_forgotpass_cp());
            AppConfig.setOtpForgotPasswordUrl(baseBean.getData_url().getApi_forgotpass_otp_cp());
            AppConfig.setOtpUrl(baseBean.getData_url().getApi_otp_cp()); // OTP CP Url
            AppConfig.setWnRegisterUrl(baseBean.getData_url().getApi_register_wn());
            AppConfig.setWnForgotPasswordUrl(baseBean.getData_url().getApi_forgotpass_wn());
            AppConfig.setSecondaryUrl(baseBean.getData_url().getApi_register_ml()); // ml register
            AppConfig.setPendingUrl(baseBean.getData_url().getApi_forgotpass_otp_ml()); // ml forgot password OTP
            AppConfig.setTermPolicyUrl(baseBean.getData_url().getWeb_policy());
            UrlConfig.setDebitUrl(baseBean.getData_url().getWeb_debit());
            UrlConfig.setIndexUrl(baseBean.getData_url().getWeb_faq());
            UrlConfig.setVipRankUrl(baseBean.getData_url().getWeb_vip_rank());
            UrlConfig.setHostAgreementUrl(baseBean.getData_url().getWeb_vj_agreement());
            UrlConfig.setHostInfoUrl(baseBean.getData_url().getWeb_rule());
            UrlConfig.setLiveInfoUrl(baseBean.getData_url().getWeb_how_block());
            UrlConfig.setLiveAgreementUrl(baseBean.getData_url().getWeb_live_agreement());
            UrlConfig.setLoverUrl(baseBean.getData_url().getWeb_lover());
            if (baseBean.getData_url().getWeb_share_live() != null) {
                UrlConfig.setPromoCode(baseBean.getData_url().getWeb_share_live());
            }
            if (baseBean.getData_url().getWeb_share_playplay() != null) {
                UrlConfig.setReferralCode(baseBean.getData_url().getWeb_share_playplay());
            }
            if (baseBean.getData_url().getWeb_share_profile() != null) {
                UrlConfig.setShareProfileUrl(baseBean.getData_url().getWeb_share_profile());
            }

            // Fully qualified because the simple name UrlConfig already refers to the
            // com.telteto.vgame.data class imported above.
            app.config.UrlConfig.INSTANCE.setCurrentUrl(baseBean.getData_url().getApi_upload_app());
            UrlConfig.saveUploadLogUrl(baseBean.getData_url().getApi_upload_log());
            if (baseBean.getData_url().getContact_register_vj() != null) {
                UrlConfig.setLineUrl(baseBean.getData_url().getContact_register_vj());
            }
            if (baseBean.getData_url().getAge_restricted_content() != null) {
                UrlConfig.setAgeRestrictedUrl(baseBean.getData_url().getAge_restricted_content());
            }
            if (baseBean.getData_url().getUrl_api_live() != null) {
                UrlConfig.setApiUrl(baseBean.getData_url().getUrl_api_live());
            }
            if (baseBean.getData_url().getUrl_api_gift() != null) {
                UrlConfig.setMainUrl(baseBean.getData_url().getUrl_api_gift());
            }
            if (baseBean.getData_url().getUrl_api_login() != null) {
                UrlConfig.saveLoginUrl(baseBean.getData_url().getUrl_api_login());
            }
            if (baseBean.getData_url().getWeb_diary() != null) {
                UrlConfig.setNoticeText(baseBean.getData_url().getWeb_diary());
            }
            if (baseBean.getData_url().getWeb_buy_ticket() != null) {
                UrlConfig.setRewardText(baseBean.getData_url().getWeb_buy_ticket());
            }
            if (baseBean.getData_url().getWeb_target_live() != null) {
                UrlConfig.setNoticeTextHost(baseBean.getData_url().getWeb_target_live());
            }
            if (baseBean.getData_url().getImages_call() != null) {
                UrlConfig.setLiveCallImageUrl(baseBean.getData_url().getImages_call());
            }
            if (baseBean.getData_url().getImages_transfer_coupon() != null) {
                UrlConfig.setTransferCouponImageUrl(baseBean.getData_url().getImages_transfer_coupon());
            }
            if (baseBean.getData_url().getUrl_api_playplay() != null) {
                UrlConfig.setClientVersion(baseBean.getData_url().getUrl_api_playplay());
            }
            if (baseBean.getData_url().getApi_upload_vdo_chat_app() != null) {
                UrlConfig.setAccountKey(baseBean.getData_url().getApi_upload_vdo_chat_app());
            }
            if (baseBean.getData_url().getApi_upload_img_chat_app() != null) {
                UrlConfig.setDeviceId(baseBean.getData_url().getApi_upload_img_chat_app());
            }
            if (baseBean.getData_url().getWeb_expense_playplay() != null) {
                UrlConfig.setLiveTitle(baseBean.getData_url().getWeb_expense_playplay());
            }
        }
    }

    /**
     * Only the /Load/update path is handled; any other path is ignored.
     */
    @Override
    public void onSuccess(String url, Object tClass) {
        switch (url) {
            case "/Load/update": {
                LoadUpdateBean baseBean = (LoadUpdateBean) tClass;
                applyLoadUpdate(baseBean);
                // Starting an activity from a service requires FLAG_ACTIVITY_NEW_TASK. CLEAR_TOP
                // together with SINGLE_TOP brings an existing MainActivity to the front and hands
                // it this intent instead of stacking a new copy.
                Intent intent = new Intent(MessageChatService.this, MainActivity.class);
                intent.putExtra("view", "chat");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onFailed(String url, String errorMsg, Object tClass) {
        // On failure, tClass is still expected to be the parsed LoadUpdateBean, and its ret code
        // selects the action.
        switch (url) {
            case "/Load/update": {
                LoadUpdateBean loadUpdateBean = (LoadUpdateBean) tClass;
                String ret = "";
                // If tClass is null, getRet throws, the exception is caught and ret stays "". A
                // null ret is also mapped to "", so the string switch below never receives null,
                // which would throw.
                try {
                    ret = loadUpdateBean.getRet();
                    if (ret == null) {
                        ret = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any code other than 8005 or 8003, including the empty string, falls through with
                // no action and no activity launch.
                switch (ret) {
                    case "8005": {
                        // For 8005, the response's clean_domain becomes the fallback URL and the
                        // same request is sent again; each further 8005 repeats this step.
                        UrlConfig.setFallbackUrl(loadUpdateBean.getClean_domain());
                        presenter.loadNetData("/Load/update", ParamsBuilder.getBaseParams(), LoadUpdateBean.class);
                        break;
                    }
                    case "8003": {
                        // For 8003, the payload is applied as on success, but MainActivity is not
                        // started.
                        applyLoadUpdate(loadUpdateBean);
                        break;
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
