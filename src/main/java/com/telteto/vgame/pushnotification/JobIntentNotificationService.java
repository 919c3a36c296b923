/*
 * Handles queued background work by first fetching the "/Load/update" configuration through a
 * BasePresenter that reports back to this service as its BaseView, then reading call-related
 * extras from the intent. The service has no UI of its own. Results come back through onSuccess or
 * onFailed, which hand the response to applyUpdateData. That method spreads the config across
 * UserPreferences, AppPreferences, AppConfig, UrlConfig and Prefs. The presenter field is shared
 * between onHandleWork, which creates it, and onFailed, whose retry path reuses it, so the retry
 * depends on onHandleWork having run the request first.
 */
package com.telteto.vgame.pushnotification;

import androidx.core.app.JobIntentService;

import android.content.Intent;
import android.text.TextUtils;

import app.auth.AppConfig;
import app.log.Logger;
import app.util.AppState;
import app.util.Prefs;
import app.util.ParamsBuilder;

import com.google.gson.Gson;
import com.telteto.vgame.activity.LiveStreamActivity;
import com.telteto.vgame.activity.MissionActivity;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.LoadUpdateBean;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.service.CallEndService;

public class JobIntentNotificationService extends JobIntentService implements BaseView {
    /**
     * Created afresh for each work item unless AppState.skipLoadUpdate is set, in which case it
     * keeps its earlier value or stays null; onFailed reuses it to re-send the request.
     */
    public BasePresenter presenter;

    /**
     * These three fields start as empty strings, but onHandleWork overwrites them with
     * getStringExtra results, which are null when the intent lacks that extra.
     */
    public String otherUid = "";
    public String channelName = "";
    public String groupId = "";


    /**
     * Called at the start of onHandleWork and in onDestroy; with an empty body those calls have no
     * effect.
     */
    public final void logEvent(String message) {
        // Logging is disabled.
    }

    /**
     * JobIntentService runs this on a background thread, one queued intent at a time, so the two
     * blocks below run in order for each intent.
     */
    @Override
    protected void onHandleWork(Intent intent) {
        logEvent("onHandleWork");

        // When the flag is set, no config request is made and only the intent-reading block below
        // can run.
        if (!AppState.skipLoadUpdate) {
            // attachView must come before loadNetData so the presenter has this service as the
            // target for its onSuccess and onFailed callbacks.
            presenter = new BasePresenter();
            presenter.attachView(this);
            // A stored URL config, if non-empty, is applied as the fallback URL before the request
            // is issued, so it is already in place when loadNetData runs.
            if (!AppPreferences.getUrlConfig().isEmpty()) {
                UrlConfig.setFallbackUrl(AppPreferences.getUrlConfig());
            }
            // The path string is also the key that onSuccess and onFailed switch on, so it must
            // match their case labels exactly or the response is ignored.
            presenter.loadNetData("/Load/update", ParamsBuilder.getBaseParams(), LoadUpdateBean.class);

        }

        // The extras are read only when no call-end service is running, no live stream has started
        // and no mission reward is showing; otherwise the fields keep their previous values.
        if (!CallEndService.isRunning && !LiveStreamActivity.isLiveStarted && !MissionActivity.isRewardShowing()) {
            // Each qualifying work item overwrites the three fields, so they always reflect the
            // most recent notification that passed the check above.
            otherUid = intent.getStringExtra("otherUid");
            channelName = intent.getStringExtra("channel_name");
            groupId = intent.getStringExtra("group_id");
            String message = intent.getStringExtra("message");
            intent.getStringExtra("image");

            // replaceAll treats its first argument as a regular expression: the fixed phrase plus
            // any two following characters are removed. For example, "A" + phrase + "12 rest" logs
            // as "A rest".
            Logger.debug("otherUid " + message.replaceAll("โทรหาคุณ..",""));
            Logger.debug("otherUid " + groupId);
        }

    }

    /**
     * Only runs the no-op logEvent before the normal JobIntentService teardown; super.onDestroy
     * must still be called.
     */
    @Override
    public void onDestroy() {
        logEvent("onDestroy");
        super.onDestroy();
    }

    /**
     * Part of the BaseView contract; a service shows no progress UI, so the loading callbacks are
     * left empty.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * The cast to LoadUpdateBean relies on the request in onHandleWork having asked for
     * LoadUpdateBean.class; any other path falls through to default and is ignored.
     */
    @Override
    public void onSuccess(String mPath, Object data) {
        switch (mPath) {
            case "/Load/update":
                LoadUpdateBean loadUpdateBean = (LoadUpdateBean) data;
                applyUpdateData(loadUpdateBean);

                break;

            default:
                break;

        }
    }

    /**
     * A failed response can still carry a usable body, so the server's ret code decides whether
     * the data is applied, the request is retried, or nothing happens.
     */
    @Override
    public void onFailed(String mPath, String message, Object data) {
        switch (mPath) {

            case "/Load/update":
                LoadUpdateBean loadUpdateBean = (LoadUpdateBean) data;
                String ret;
                // If data is null or getRet throws, the exception is caught and ret becomes "",
                // which goes to the default branch and leaves all stored settings unchanged.
                try {
                    ret = loadUpdateBean.getRet();
                } catch (Exception e) {
                    e.printStackTrace();
                    ret = "";
                }

                switch (ret) {
                    // A failure with code "8003" is treated as carrying valid config, so it takes
                    // the same applyUpdateData path as onSuccess.
                    case "8003":
                        applyUpdateData(loadUpdateBean);
                        break;
                    // A failure with code "8005" replaces the fallback URL with the clean domain
                    // from the response and re-sends the same request through the shared
                    // presenter. Each "8005" reply triggers one more request, and this code keeps
                    // no retry count.
                    case "8005":
                        UrlConfig.setFallbackUrl(loadUpdateBean.getClean_domain());
                        presenter.loadNetData("/Load/update", ParamsBuilder.getBaseParams(), LoadUpdateBean.class);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;

        }
    }

    /**
     * Each top-level section of the response (data_config, contact_us, data_url, rating_star,
     * data_app) is applied only when non-null. A missing section therefore leaves that group of
     * stored settings at its earlier values rather than clearing them.
     */
    private void applyUpdateData(LoadUpdateBean loadUpdateBean) {
        if (loadUpdateBean.getData_config() != null) {
            UserPreferences.setLimitTextAddPost(loadUpdateBean.getData_config().getLimit_text_post());
            UserPreferences.setButtonLogin7Day(loadUpdateBean.getData_config().is_checkin_open());
            UserPreferences.setButtonGameCall(loadUpdateBean.getData_config().is_game_call());
            UserPreferences.setButtonLockRoom(loadUpdateBean.getData_config().is_button_live_lock());
            UserPreferences.setUserTypeLive(loadUpdateBean.getData_config().getType_live());
            UserPreferences.setButtonLiveUser(loadUpdateBean.getData_config().is_button_live_user());
            UserPreferences.setIsNewUser(loadUpdateBean.getData_config().is_start_profile());
            // These four sensitive-mode values and the admob values below are read from nested
            // objects without their own null checks, unlike the KYC values that follow.
            UserPreferences.setSensitivePp(loadUpdateBean.getData_config().getSensitive_mode().getUpload_pp());
            UserPreferences.setSensitiveLive(loadUpdateBean.getData_config().getSensitive_mode().getLive());
            UserPreferences.setSensitiveTimeline(loadUpdateBean.getData_config().getSensitive_mode().getPost_timeline());
            UserPreferences.setSensitiveTitle(loadUpdateBean.getData_config().getSensitive_mode().getTitle());

            // Each KYC flag is written only when the server sends it, so an absent flag keeps
            // whatever value was stored before.
            if (loadUpdateBean.getData_config().getKyc_required().getLive() != null) {
                UserPreferences.setKycLive(loadUpdateBean.getData_config().getKyc_required().getLive());
            }
            if (loadUpdateBean.getData_config().getKyc_required().getChat() != null) {
                UserPreferences.setKycChat(loadUpdateBean.getData_config().getKyc_required().getChat());
            }
            if (loadUpdateBean.getData_config().getKyc_required().getUpload_pp() != null) {
                UserPreferences.setKycPp(loadUpdateBean.getData_config().getKyc_required().getUpload_pp());
            }
            if (loadUpdateBean.getData_config().getKyc_required().getPost_timeline() != null) {
                UserPreferences.setKycTimeLine(loadUpdateBean.getData_config().getKyc_required().getPost_timeline());
            }

            AppPreferences.setIsExchangeCoupon(loadUpdateBean.getData_config().is_exchange_coupon());
            AppPreferences.setIsBeautyOpen(loadUpdateBean.getData_config().is_beauty_open());
            AppPreferences.setIsMenuLoveplay(loadUpdateBean.getData_config().is_menu_loveplay());
            AppPreferences.setLockRoomCouponMin(loadUpdateBean.getData_config().getLock_room_coupon_min());
            AppPreferences.setLockRoomCouponMax(loadUpdateBean.getData_config().getLock_room_coupon_max());
            AppPreferences.setLockRoomAmountMax(loadUpdateBean.getData_config().getLock_room_amount_max());
            AppPreferences.setSendOnline(loadUpdateBean.getData_config().getSend_check_online());
            AppPreferences.setSendCheckRoom(loadUpdateBean.getData_config().getSend_check_room());
            AppPreferences.setSystemCallHint(loadUpdateBean.getData_config().getSystem_is_call());
            AppPreferences.setCpIsBlockChat(loadUpdateBean.getData_config().is_block_chat());
            AppPreferences.setCpMinPlayplayClip(loadUpdateBean.getData_config().getMin_playplay_clip());
            AppPreferences.setCpMaxPlayplayClip(loadUpdateBean.getData_config().getMax_playplay_clip());
            AppPreferences.setCpIsUploadPlayplay(loadUpdateBean.getData_config().is_upload_playplay());
            AppPreferences.setCpIsButtonGameLive(loadUpdateBean.getData_config().is_button_gamelive());
            AppPreferences.setCpAdmobBannerInsert(loadUpdateBean.getData_config().getAdmob_banner_insert());
            AppPreferences.setCpAdmobBannerSeriesInsert(loadUpdateBean.getData_config().getAdmob_banner_series_insert());
            AppPreferences.setCpAdmobBannerOpen(loadUpdateBean.getData_config().is_admob_banner_open());
            AppPreferences.setCpAdsHomeTrend(loadUpdateBean.getData_config().getData_admob().getAds_home_trend());
            AppPreferences.setCpAdsHomeCall(loadUpdateBean.getData_config().getData_admob().getAds_home_call());
            AppPreferences.setCpAdsHomeLive(loadUpdateBean.getData_config().getData_admob().getAds_home_live());
            AppPreferences.setCpAdsHomeFollow(loadUpdateBean.getData_config().getData_admob().getAds_home_follow());
            AppPreferences.setCpAdsChatList(loadUpdateBean.getData_config().getData_admob().getAds_chat_list());
            AppPreferences.setCpAdsChatSys(loadUpdateBean.getData_config().getData_admob().getAds_chat_sys());
            AppPreferences.setCpAdsChatCallList(loadUpdateBean.getData_config().getData_admob().getAds_chat_call_list());
            AppPreferences.setCpAdsCenterButton(loadUpdateBean.getData_config().getData_admob().getAds_center_button());
            AppPreferences.setCpAdsFilter(loadUpdateBean.getData_config().getData_admob().getAds_filter());
            AppPreferences.setCpAdsTimelineTimeline(loadUpdateBean.getData_config().getData_admob().getAds_timeline_timeline());
            AppPreferences.setCpAdsTimelinePost(loadUpdateBean.getData_config().getData_admob().getAds_timeline_post());
            AppPreferences.setCpAdsTimelineLast(loadUpdateBean.getData_config().getData_admob().getAds_timeline_last());
            AppPreferences.setCpAdsAddTimeline(loadUpdateBean.getData_config().getData_admob().getAds_add_timeline());
            AppPreferences.setCpAdsAddPost(loadUpdateBean.getData_config().getData_admob().getAds_add_post());
            AppPreferences.setCpAdsSearch(loadUpdateBean.getData_config().getData_admob().getAds_search());
            AppPreferences.setCpAdsPpList(loadUpdateBean.getData_config().getData_admob().getAds_pp_list());
            AppPreferences.setCpAdsProfilePp(loadUpdateBean.getData_config().getData_admob().getAds_profile_pp());
            AppPreferences.setCpAdsMeLevel(loadUpdateBean.getData_config().getData_admob().getAds_me_level());
            AppPreferences.setCpAdsMeRanking(loadUpdateBean.getData_config().getData_admob().getAds_me_ranking());
            AppPreferences.setCpAdsMeBlacklist(loadUpdateBean.getData_config().getData_admob().getAds_me_blacklist());
            AppPreferences.setCpAdsMeFollow(loadUpdateBean.getData_config().getData_admob().getAds_me_follow());
            AppPreferences.setCpAdsSupporter(loadUpdateBean.getData_config().getData_admob().getAds_supporter());
            AppPreferences.setCpAdsEndLive(loadUpdateBean.getData_config().getData_admob().getAds_end_live());
            AppPreferences.setCpAdsEndCall(loadUpdateBean.getData_config().getData_admob().getAds_end_call());
            AppPreferences.setCpAdsWaitCall(loadUpdateBean.getData_config().getData_admob().getAds_wait_call());
            AppPreferences.setCpAdmobProfileOpen(loadUpdateBean.getData_config().is_admob_profile_open());
            AppPreferences.setCpIsUploadLockPlayplay(loadUpdateBean.getData_config().is_upload_lock_playplay());
            AppPreferences.setCpGetTimeForRandomVj(loadUpdateBean.getData_config().getCheck_time_vj_random());
            AppPreferences.setCpUploadMaxLimitPlayplay(loadUpdateBean.getData_config().getUpload_max_limit_playplay());
            AppPreferences.setCpBackgroundConnect(loadUpdateBean.getData_config().getBackground_connect());
            // The suggestion list is written only when getCpModifySuggestText is false. When it is
            // true, the stored suggestions are left as they are and the server list is not
            // applied.
            if (AppPreferences.getCpModifySuggestText().equals(false)) {
                // Join the chat suggestions with the "&!99" separator
                String item = "";
                // The loop joins the entries with the "&!99" separator and no trailing separator.
                // For example, ["a","b","c"] gives "a&!99b&!99c", a one-item list gives just that
                // item, and an empty list stores "".
                for (int i = 0; i < loadUpdateBean.getData_config().getData_chat_sugg().size(); i++) {
                    if (i == 0) {
                        item = loadUpdateBean.getData_config().getData_chat_sugg().get(i);
                    } else {
                        item = item + "&!99" + loadUpdateBean.getData_config().getData_chat_sugg().get(i);
                    }
                }
                AppPreferences.setCpSuggestText(item);
            }
            AppPreferences.setCpSellDaysClip(loadUpdateBean.getData_config().getSell_days_playplay());
            AppPreferences.setCpSellDaysDefaultClip(loadUpdateBean.getData_config().getSell_days_default_playplay());
            AppPreferences.setCpMaxPlayPlayDuration(loadUpdateBean.getData_config().getPlayplay_clip_upload_max());

        }
        // Contact details are stored as a single JSON string made by Gson rather than field by
        // field, so code reading it must parse the same structure back.
        if (loadUpdateBean.getData_contact_us() != null) {
            AppPreferences.setContactUs(new Gson().toJson(loadUpdateBean.getData_contact_us()));
        }
        if (loadUpdateBean.getData_url() != null) {
            // The socket URL is written to generic Prefs under the key "url_socket", separately
            // from the AppPreferences and AppConfig stores used below.
            Prefs.put("url_socket", loadUpdateBean.getData_url().getUrl_socket());

            // The whole URL object is also saved as JSON, in addition to the individual setters
            // that follow.
            AppPreferences.setDataUl(new Gson().toJson(loadUpdateBean.getData_url()));
            AppConfig.setCountryUrl(loadUpdateBean.getData_url().getApi_channel_login());
            AppConfig.setFacebookLoginUrl(loadUpdateBean.getData_url().getApi_login_fb());
            AppConfig.setGoogleLoginUrl(loadUpdateBean.getData_url().getApi_login_gg());
            AppConfig.setCpLoginUrl(loadUpdateBean.getData_url().getApi_login_cp());
            AppConfig.setMlLoginUrl(loadUpdateBean.getData_url().getApi_login_ml());
            AppConfig.setWnLoginUrl(loadUpdateBean.getData_url().getApi_login_wn());
            AppConfig.setAppleLoginUrl(loadUpdateBean.getData_url().getApi_login_ap());
            AppConfig.setRegisterUrl(loadUpdateBean.getData_url().getApi_register_cp());
            AppConfig.setForgotPasswordUrl(loadUpdateBean.getData_url().getApi_forgotpass_cp());
            AppConfig.setOtpForgotPasswordUrl(loadUpdateBean.getData_url().getApi_forgotpass_otp_cp());
            AppConfig.setOtpUrl(loadUpdateBean.getData_url().getApi_otp_cp());
            AppConfig.setWnRegisterUrl(loadUpdateBean.getData_url().getApi_register_wn());
            AppConfig.setWnForgotPasswordUrl(loadUpdateBean.getData_url().getApi_forgotpass_wn());
            AppConfig.setSecondaryUrl(loadUpdateBean.getData_url().getApi_register_ml());
            AppConfig.setPendingUrl(loadUpdateBean.getData_url().getApi_forgotpass_otp_ml());
            AppConfig.setTermPolicyUrl(loadUpdateBean.getData_url().getWeb_policy());
            // Setters guarded by a null check, like this one, keep the earlier stored value when
            // the server omits the field. The unguarded setters above it are called with whatever
            // the response holds.
            if (loadUpdateBean.getData_url().getWeb_feedback_child() != null) {
                AppConfig.setPrivacyUrl(loadUpdateBean.getData_url().getWeb_feedback_child());
            }
            AppPreferences.setTipChildText(loadUpdateBean.getData_url().getTips_child_text());

            UrlConfig.setDebitUrl(loadUpdateBean.getData_url().getWeb_debit());
            UrlConfig.setIndexUrl(loadUpdateBean.getData_url().getWeb_faq());
            UrlConfig.setVipRankUrl(loadUpdateBean.getData_url().getWeb_vip_rank());
            UrlConfig.setHostAgreementUrl(loadUpdateBean.getData_url().getWeb_vj_agreement());
            UrlConfig.setHostInfoUrl(loadUpdateBean.getData_url().getWeb_rule());
            UrlConfig.setLiveInfoUrl(loadUpdateBean.getData_url().getWeb_how_block());
            UrlConfig.setLiveAgreementUrl(loadUpdateBean.getData_url().getWeb_live_agreement());
            UrlConfig.setLoverUrl(loadUpdateBean.getData_url().getWeb_lover());
            if (loadUpdateBean.getData_url().getWeb_share_live() != null) {
                UrlConfig.setPromoCode(loadUpdateBean.getData_url().getWeb_share_live());
            }
            if (loadUpdateBean.getData_url().getWeb_share_playplay() != null) {
                UrlConfig.setReferralCode(loadUpdateBean.getData_url().getWeb_share_playplay());
            }
            if (loadUpdateBean.getData_url().getWeb_share_profile() != null) {
                UrlConfig.setShareProfileUrl(loadUpdateBean.getData_url().getWeb_share_profile());
            }
            // This uses the fully qualified app.config.UrlConfig singleton, a different class from
            // the imported com.telteto UrlConfig used in the surrounding lines.
            app.config.UrlConfig.INSTANCE.setCurrentUrl(loadUpdateBean.getData_url().getApi_upload_app());
            UrlConfig.saveUploadLogUrl(loadUpdateBean.getData_url().getApi_upload_log());

            // From here to the end of the section, each URL or text value is guarded by a null
            // check and written only when present.
            if (loadUpdateBean.getData_url().getContact_register_vj() != null) {
                UrlConfig.setLineUrl(loadUpdateBean.getData_url().getContact_register_vj());
            }
            if (loadUpdateBean.getData_url().getAge_restricted_content() != null) {
                UrlConfig.setAgeRestrictedUrl(loadUpdateBean.getData_url().getAge_restricted_content());
            }
            if (loadUpdateBean.getData_url().getUrl_api_live() != null) {
                UrlConfig.setApiUrl(loadUpdateBean.getData_url().getUrl_api_live());
            }
            if (loadUpdateBean.getData_url().getUrl_api_gift() != null) {
                UrlConfig.setMainUrl(loadUpdateBean.getData_url().getUrl_api_gift());
            }
            if (loadUpdateBean.getData_url().getUrl_api_login() != null) {
                UrlConfig.saveLoginUrl(loadUpdateBean.getData_url().getUrl_api_login());
            }


            if (loadUpdateBean.getData_url().getWeb_diary() != null) {
                UrlConfig.setNoticeText(loadUpdateBean.getData_url().getWeb_diary());
            }
            if (loadUpdateBean.getData_url().getWeb_buy_ticket() != null) {
                UrlConfig.setRewardText(loadUpdateBean.getData_url().getWeb_buy_ticket());
            }
            if (loadUpdateBean.getData_url().getWeb_target_live() != null) {
                UrlConfig.setNoticeTextHost(loadUpdateBean.getData_url().getWeb_target_live());
            }
            if (loadUpdateBean.getData_url().getImages_call() != null) {
                UrlConfig.setLiveCallImageUrl(loadUpdateBean.getData_url().getImages_call());
            }
            if (loadUpdateBean.getData_url().getImages_transfer_coupon() != null) {
                UrlConfig.setTransferCouponImageUrl(loadUpdateBean.getData_url().getImages_transfer_coupon());
            }
            if (loadUpdateBean.getData_url().getUrl_api_playplay() != null) {
                UrlConfig.setClientVersion(loadUpdateBean.getData_url().getUrl_api_playplay());
            }
            if (loadUpdateBean.getData_url().getApi_upload_vdo_chat_app() != null) {
                UrlConfig.setAccountKey(loadUpdateBean.getData_url().getApi_upload_vdo_chat_app());
            }
            if (loadUpdateBean.getData_url().getApi_upload_img_chat_app() != null) {
                UrlConfig.setDeviceId(loadUpdateBean.getData_url().getApi_upload_img_chat_app());
            }
            if (loadUpdateBean.getData_url().getWeb_expense_playplay() != null) {
                UrlConfig.setLiveTitle(loadUpdateBean.getData_url().getWeb_expense_playplay());
            }
        }
        loadUpdateBean.getData_rank();
        // The rating list and key are replaced together when the server key differs from the
        // stored one or the stored key is empty. For example, stored "k1" with server "k2"
        // replaces both, while server "k1" keeps the stored list.
        if (loadUpdateBean.getData_rating_star() != null) {
            if (!TextUtils.equals(loadUpdateBean.getData_rating_star().getStar_key(), AppPreferences.getRatingStarKey()) || TextUtils.equals("", AppPreferences.getRatingStarKey())) {
                AppPreferences.setRatingStarList(loadUpdateBean.getData_rating_star().getData());
                AppPreferences.setRatingStarKey(loadUpdateBean.getData_rating_star().getStar_key());
            }
        }
        // isReady is set to true only when the review version equals that exact string. Nothing
        // here sets it back to false, so a later response without a match leaves it unchanged.
        if (loadUpdateBean.getData_app() != null) {
            String reviewVersion = loadUpdateBean.getData_app().getVersion_review();
            if ("6.1.0".equals(reviewVersion)) {
                AppPreferences.isReady = true;
            }
        }
    }
}
