/*
 * Runs the splash screen that decides where the app goes at launch. initData shows the intro
 * animation and calls startLoad, which requests /Load/update. The reply reaches onSuccess or
 * onFailed, keyed by request path with the base URLs stripped. A good reply goes through
 * checkPolicyAndGo, which may show the policy and age dialogs before applyLoadUpdateConfig copies
 * the server configuration into preference and URL holders, starts downloads whose stored key
 * differs or whose local data is missing, and starts a two-second countdown that calls startApp.
 * startApp's Timer then counts startCounter up and opens LoginActivity or MainActivity depending
 * on the stored token, waiting longer when a first-open banner reply has already set animator;
 * error codes in a failed reply choose retry, update, session reset, domain switch or warning
 * dialogs.
 */
package com.telteto.vgame.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.WindowManager;

import app.auth.AppConfig;
import app.binding.StartBinding;
import app.camera.Defaults;
import app.camera.GameManager;

import app.live.ChatSocketManager;
import app.log.Base64Util;
import app.log.LogUploader;
import app.log.Logger;
import app.settings.PreferenceStore;
import session.SessionManager;
import app.util.AppUtils;
import app.util.BannerClickHandler;
import app.util.ClipDownloader;
import app.util.VersionCheckUtils;
import app.util.Prefs;
import util.RankLoader;
import app.util.ParamsBuilder;
import app.util.ThemeManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.downloader.PRDownloader;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.json.JSONObject;
import com.telteto.vgame.R;
import com.telteto.vgame.app.App;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.BannerDetailBean;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.CaptureDetectBean;
import com.telteto.vgame.bean.FristOpenBean;
import com.telteto.vgame.bean.LoadUpdateBean;
import com.telteto.vgame.bean.LoginMainBean;
import com.telteto.vgame.bean.RankTopUpBean;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.StoragePaths;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.CaptureWarningDialogFragment;
import com.telteto.vgame.dialog.ConfirmDialog;
import com.telteto.vgame.dialog.GiftLiveDialogFragment;
import com.telteto.vgame.dialog.NonCancelableDialogFragment;
import com.telteto.vgame.dialog.WebDialogFragment;
import com.telteto.vgame.service.CallEndService;
import com.telteto.vgame.service.ServiceCallbacks;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import io.github.krtkush.lineartimer.LinearTimer;

import beauty.BeautyManager;

import com.downloader.OnDownloadListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class StartActivity extends MvpActivity<StartBinding> {
    /**
     * Directory prefix ending in the platform separator, built from the application's files
     * directory when the class is first loaded, so App.getInstance() must already return the
     * application at that point. readLicenseFile resolves file names against it, and it names the
     * same directory as licensePath, which is where LicenseDownloadTask saves key.txt.
     */
    public static String filesPath = App.getInstance().getFilesDir().getAbsolutePath() + File.separator;
    /**
     * Holds the bad-word list URL requested from applyLoadUpdateConfig. onSuccess compares each
     * reply's full, unstripped URL with it to recognise that reply, whose object is a raw JSON
     * string rather than a bean. It stays empty when no bad-word download was started during this
     * launch.
     */
    public String badwordUrl = "";
    /**
     * Download directory for the license file. applyLoadUpdateConfig checks for key.txt here to
     * decide whether to download again, and LicenseDownloadTask writes the file here.
     */
    public String licensePath = App.getInstance().getFilesDir().getAbsolutePath() + File.separator;
    /**
     * Polling timer created by startApp. onStartClick, openBannerLink and onDestroy cancel it so
     * that no navigation fires after the screen has already been left another way.
     */
    public Timer timer;
    /**
     * Set only in onSuccess once a first-open banner has been shown. startApp reads it to choose a
     * short or long wait, and onStartClick sets it back to null.
     */
    public LinearTimer animator;
    /**
     * Two-second countdown created at the end of applyLoadUpdateConfig; when it finishes it calls
     * startApp through onSplashFinished. openBannerLink and onDestroy cancel it.
     */
    public CountDownTimer splashCountDown;

    /**
     * Counts the 500 ms ticks of startApp's timer, and the screen is left once it passes 10.
     * startApp seeds it with 0 or 8, and a failed banner request sets it to 5, so the seed decides
     * how many ticks remain before navigation.
     */
    public int startCounter = 0;

    /**
     * pendingTargetId, fetchHistoryPending and pendingChat choose which sync dialog the
     * /Login/Login reply opens in onSuccess: a target id wins, then the history flag, then the
     * default dialog with pendingChat. The id and the flag are cleared when they are used.
     */
    public String pendingTargetId;
    public boolean fetchHistoryPending;
    public LoadUpdateBean.DataChat pendingChat;
    /**
     * Shared by the three sync-dialog methods. The first of them to run creates and shows it, and
     * the later ones find it non-null and show nothing, so at most one such dialog appears per
     * activity instance.
     */
    public NonCancelableDialogFragment historySyncDialog;

    /**
     * Turns a string of epoch milliseconds into "MM/dd/yyyy HH:mm:ss" in the device time zone, and
     * returns an empty string for empty input. On a device set to UTC, "0" gives "01/01/1970
     * 00:00:00". Text that is not a number throws NumberFormatException from Long.parseLong.
     */
    public final String formatTimestamp(String timestampString) {
        if (!timestampString.equals("")) {
            StringBuilder formattedTimestamp = new StringBuilder(DateFormat.format("MM/dd/yyyy HH:mm:ss", new Date(Long.parseLong(timestampString))));
            return formattedTimestamp.toString();
        } else {
            return "";
        }
    }

    @Override
    public StartBinding getViewBinding() {
        return StartBinding.inflate(getLayoutInflater());
    }

    /**
     * Posts to the main looper, which resets startCounter and creates the polling Timer there,
     * while each tick runs on the Timer's own thread. The seed depends on animator: null, meaning
     * no banner has been shown, seeds 8 for a short wait, and non-null seeds 0 so the wait covers
     * the banner's countdown.
     */
    public final void startApp() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                startCounter = 0;
                if (animator == null) {
                    startCounter = 8;
                }
                Logger.log("startApp : " + startCounter);
                if (captureData != null) {
                    Logger.log("startApp : dataCaptureToGo " + captureData.toString());
                }
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        startCounter++;
                        // Ticks fire at 0 ms and then every 500 ms, and the tick at k times 500 ms
                        // leaves the counter at seed plus k plus 1. With seed 8 the counter passes
                        // 10 at the tick at 1000 ms. With seed 0 it reaches 11 at 5000 ms, which
                        // matches the 5000 ms LinearTimer shown with the banner.
                        if (startCounter > 10) {
                            // An empty stored token sends the user to LoginActivity. Otherwise
                            // MainActivity is started, carrying the capture data from the load
                            // reply under the "dataCapture" extra when there is any.
                            if (UserPreferences.getToken().equals("")) {
                                Intent main = new Intent(mContext, LoginActivity.class);
                                main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(main);

                            } else {
                                Intent main;
                                main = new Intent(mContext, MainActivity.class);

                                if (captureData != null) {
                                    main.putExtra("dataCapture", captureData);
                                }
                                main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                startActivity(main);
                            }
                            // Cancelling the timer from inside its own task makes this run the
                            // last one, so the target activity is started only once.
                            finish();
                            timer.cancel();
                        }
                    }
                }, 0, 500);
            }
        });
    }

    /**
     * Handler of the skip layout, which onSuccess makes visible only when the banner is shown. It
     * performs at once the same token-based choice that startApp's timer would make later, adds a
     * flip transition, then cancels the timer and clears animator before finishing. The splash
     * countdown is left for onDestroy to cancel.
     */
    public final void onStartClick(View view) {
        Intent main;
        if (UserPreferences.getToken().equals("")) {
            main = new Intent(mContext, LoginActivity.class);
            main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(main);
            overridePendingTransition(R.anim.filp_in, R.anim.filp_out);

        } else {
            main = new Intent(mContext, MainActivity.class);

            if (captureData != null) {
                main.putExtra("dataCapture", captureData);
            }
            main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(main);
            overridePendingTransition(R.anim.filp_in, R.anim.filp_out);

        }
        if (timer != null) {
            timer.cancel();
        }
        if (animator != null) {
            animator = null;
        }
        finish();
    }

    @Override
    public void beforeOncreate() {
        // FLAG_LAYOUT_NO_LIMITS lets the window be laid out beyond the screen decorations, so the
        // splash content can extend under the system bars. The flag is set before the base hook
        // runs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        super.beforeOncreate();

    }

    /**
     * An empty link returns at once and leaves both startup timers running. Otherwise the next
     * screen is started first, login without a token and main with one, and without the
     * dataCapture extra or CLEAR_TOP flag used elsewhere. The banner link is then handed to
     * BannerClickHandler, and both timers are cancelled so startApp cannot start a second screen
     * before finish takes effect.
     */
    public final void openBannerLink(String bannerLink, String livetitle, BannerDetailBean.Inner inner, String openType) {
        if (TextUtils.isEmpty(bannerLink)) {
            return;
        }

        Logger.log("banner_live WebDialog");
        Intent main;
        if (UserPreferences.getToken().equals("")) {
            main = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(main);
        } else {
            main = new Intent(mContext, MainActivity.class);
            mContext.startActivity(main);
        }

        BannerClickHandler.openWebLink(mContext, bannerLink, livetitle, inner, openType);

        if (timer != null) {
            timer.cancel();
        }

        if (splashCountDown != null) {
            splashCountDown.cancel();
        }

        finish();
    }

    /**
     * The position indexes fristOpenBean's data list, the same list whose images filled the banner
     * in onSuccess, so positions line up with items. requestBanner gets the item id and the
     * literal "1". The first callback opens the item's own link and name, and the second opens the
     * link, inner data and open type from the returned detail together with the item's name.
     */
    public final void onBannerClick(FristOpenBean fristOpenBean, Object bean, int position) {
        FristOpenBean.DataBean item = fristOpenBean.getData().get(position);
        StartActivity activity = this;
        BannerClickHandler.requestBanner(
                item.getId(),
                "1",
                () -> activity.openFirstBanner(item),
                liveData -> activity.openBannerDetail(item, liveData));
    }

    /**
     * Opens the item's own link with no inner data and no open type.
     */
    public final void openFirstBanner(FristOpenBean.DataBean dataBean) {
        openBannerLink(dataBean.getLink(), dataBean.getName(), null, null);
    }

    /**
     * Only the title comes from the banner item; the link, inner data and open type all come from
     * the detail data.
     */
    public final void openBannerDetail(FristOpenBean.DataBean dataBean, BannerDetailBean.Data liveData) {
        openBannerLink(
                liveData.getLink(),
                dataBean.getName(),
                liveData.inner(),
                liveData.getOpen_type());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Logger.log("initData=> Start");
        try {
            StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The WebP intro animation is copied from the assets into the cache and loaded from that
        // file. A null result leaves imageAnim without an animation but otherwise changes nothing.
        File file = AppUtils.loadAssetToCache(this, "ic_gif_bear_star_2.webp");
        Logger.log("AssetTest " + (file == null));
        if (file != null) {
            Glide.with(binding.imageAnim)
                    .asDrawable()
                    .load(file)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model,
                                                    com.bumptech.glide.request.target.Target<Drawable> target,
                                                    boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                       com.bumptech.glide.request.target.Target<Drawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            // A loop count of -1 makes an animated WebP repeat without end.
                            // Returning false from both callbacks lets Glide still place the
                            // drawable, or its error handling, into imageAnim as usual.
                            if (resource instanceof WebpDrawable) {
                                ((WebpDrawable) resource).setLoopCount(-1);
                            }
                            return false;
                        }
                    })
                    .into(binding.imageAnim);
        }

        // Runs only when a random-call timestamp has been stored. Year, month and day are compared
        // field by field, and the show flag is cleared when any field of today is greater. For
        // example, a value saved on day 5 of a month, checked on day 6 of the same month and year,
        // gives 6 > 5, so setCpIsShowRandomCall(false) runs.
        if (!AppPreferences.getCpGetTimeVj().equals("")) {

            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int currentMonth = calendar.get(Calendar.MONTH);
            int currentYear = calendar.get(Calendar.YEAR);
            int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
            Calendar calendar02 = Calendar.getInstance();
            calendar02.setTimeInMillis(Long.parseLong(AppPreferences.getCpGetTimeVj()));
            int saveDay = calendar02.get(Calendar.DAY_OF_MONTH);
            int saveMonth = calendar02.get(Calendar.MONTH);
            int saveYear = calendar02.get(Calendar.YEAR);
            int saveCurrentDay = calendar02.get(Calendar.DAY_OF_MONTH);
            int saveCurrentMonth = calendar02.get(Calendar.MONTH);
            int saveCurrentYear = calendar02.get(Calendar.YEAR);

            if (year > saveCurrentYear || month > saveCurrentMonth || day > saveCurrentDay) {
                AppPreferences.setCpIsShowRandomCall(false);
            }

            Logger.log("OnlineService" + " " + "OnStart Check Date" + " +" + " | convert getCurrentTime " + formatTimestamp(String.valueOf(calendar.getTimeInMillis())));
            Logger.log("OnlineService" + " " + "OnStart Check Date" + " |" + " convert getTimeForVjRandomCall " + formatTimestamp(AppPreferences.getCpGetTimeVj()));
            Logger.log("OnlineService" + " " + "OnStart Check Date" + " |" + " getCurrentTime check year " + (year > saveCurrentYear));
            Logger.log("OnlineService" + " " + "OnStart Check Date" + " |" + " getCurrentTime check month " + (month > saveCurrentMonth));
            Logger.log("OnlineService" + " " + "OnStart Check Date" + " |" + " getCurrentTime check day " + (day > saveCurrentDay));
        }

        // While CallEndService is running and the user is logged in, the call is unmuted and this
        // screen closes before startLoad, so no load request, countdown or navigation happens.
        // When not logged in, an "openapp" event is reported and startup continues.
        if (checkServiceRunning(CallEndService.class)) {
            if (isLogin()) {
                ServiceCallbacks.callListener.onCallMuted(false);
                finish();
                return;
            } else {
                ServiceCallbacks.callListener.onCallEvent("openapp", true, "vc open app close not login");
            }
        }

        // The watermark is drawn only when the app name resource equals this literal, ignoring
        // case. For any other name both welcome images are hidden.
        if (getString(R.string.app_name).equalsIgnoreCase("callplay")) {
            Glide.with(binding.welcomeImgBear)
                    .asDrawable()
                    .load(R.mipmap.ic_watermask_start).into(binding.welcomeImgBear);
        } else {
            binding.welcomeImg.setVisibility(View.GONE);
            binding.welcomeImgBear.setVisibility(View.GONE);
        }

        startLoad();

        binding.layoutSkip.setOnClickListener(this::onStartClick);
        if (!AppPreferences.getCpIsTipPlayPlay()) {
            AppPreferences.setCpIsTipPlayPlay(false);
        }
        if (!AppPreferences.getCpIsTipChat()) {
            AppPreferences.setCpIsTipChat(false);
        }

        // Both clip counters are reset to "0" on every launch.
        PreferenceStore appPref = new PreferenceStore(this);
        appPref.setCurrentExpClip("0");
        appPref.setSecondExpClip("0");
        // The default beauty flag is read once here into the shared Defaults field, where other
        // code reads it later.
        Defaults.defaultFlag = BeautyManager.loadDefaultFlag(this);
        Logger.log("StartAC dec leve " + BeautyManager.getDecLevel());
        Logger.log("StartAC dec leve " + Defaults.defaultFlag);
    }

    /**
     * Set by applyCaptureWarning from the load reply. startApp and onStartClick pass it to
     * MainActivity as the "dataCapture" extra when it is not null.
     */
    public CaptureDetectBean.CaptureData captureData;


    @Override
    public void startLoad() {
        if (!AppPreferences.getUrlConfig().isEmpty()) {
            UrlConfig.setFallbackUrl(AppPreferences.getUrlConfig());
        }
        AppConfig.resetSessionCalendar();
        mPresenter.loadNetData("/Load/update", ParamsBuilder.getBaseParams(), LoadUpdateBean.class);
    }

    /**
     * Copies every section of the load reply into preference and URL holders, starting downloads
     * where a stored key is out of date. It is reached from the policy, age and no-policy paths,
     * from the BadTokenException fallback and from the optional-update dialog, and it always ends
     * by starting the two-second countdown that leads to startApp.
     */
    private void applyLoadUpdateConfig(LoadUpdateBean bean) {

        if (bean.getData_login_clip() != null) {
            loadClipLogin(bean.getData_login_clip());
        }

        // Called without a null check because loadRankData tests data_rank and its key itself.
        loadRankData(bean);

        if (bean.getData_warning() != null) {
            applyCaptureWarning(bean.getData_warning());
        }

        if (bean.getData_theme() != null) {
            loadTheme(bean.getData_theme());
        }

        if (bean.getData_config() != null) {
            // The nested sensitive_mode, kyc_required and data_admob objects below are read
            // without a null check, so any data_config section the server sends must include them.
            // Individual KYC and doll fields are copied only when they are not null.
            UserPreferences.applyDataConfig(bean.getData_config());
            UserPreferences.setLimitTextAddPost(bean.getData_config().getLimit_text_post());
            UserPreferences.setButtonLogin7Day(bean.getData_config().is_checkin_open());
            UserPreferences.setButtonGameCall(bean.getData_config().is_game_call());
            UserPreferences.setButtonLockRoom(bean.getData_config().is_button_live_lock());
            UserPreferences.setUserTypeLive(bean.getData_config().getType_live());
            UserPreferences.setButtonLiveUser(bean.getData_config().is_button_live_user());
            UserPreferences.setIsNewUser(bean.getData_config().is_start_profile());
            UserPreferences.setSensitivePp(bean.getData_config().getSensitive_mode().getUpload_pp());
            UserPreferences.setSensitiveLive(bean.getData_config().getSensitive_mode().getLive());
            UserPreferences.setSensitiveTimeline(bean.getData_config().getSensitive_mode().getPost_timeline());
            UserPreferences.setSensitiveTitle(bean.getData_config().getSensitive_mode().getTitle());


            if (bean.getData_config().getShow_type_doll() != null) {
                UserPreferences.setCpShowTypeDoll(bean.getData_config().getShow_type_doll());
            }
            if (bean.getData_config().getKyc_required().getLive() != null) {
                UserPreferences.setKycLive(bean.getData_config().getKyc_required().getLive());
            }

            if (bean.getData_config().getKyc_required().getChat() != null) {
                UserPreferences.setKycChat(bean.getData_config().getKyc_required().getChat());
            }

            if (bean.getData_config().getKyc_required().getUpload_pp() != null) {
                UserPreferences.setKycPp(bean.getData_config().getKyc_required().getUpload_pp());
            }

            if (bean.getData_config().getKyc_required().getPost_timeline() != null) {
                UserPreferences.setKycTimeLine(bean.getData_config().getKyc_required().getPost_timeline());
            }


            AppPreferences.setIsExchangeCoupon(bean.getData_config().is_exchange_coupon());
            AppPreferences.setIsBeautyOpen(bean.getData_config().is_beauty_open());
            AppPreferences.setIsMenuLoveplay(bean.getData_config().is_menu_loveplay());
            AppPreferences.setLockRoomCouponMin(bean.getData_config().getLock_room_coupon_min());
            AppPreferences.setLockRoomCouponMax(bean.getData_config().getLock_room_coupon_max());
            AppPreferences.setLockRoomAmountMax(bean.getData_config().getLock_room_amount_max());
            AppPreferences.setSendOnline(bean.getData_config().getSend_check_online());
            AppPreferences.setSendCheckRoom(bean.getData_config().getSend_check_room());
            AppPreferences.setSystemCallHint(bean.getData_config().getSystem_is_call());
            AppPreferences.setCpIsBlockChat(bean.getData_config().is_block_chat());
            AppPreferences.setCpMinPlayplayClip(bean.getData_config().getMin_playplay_clip());
            AppPreferences.setCpMaxPlayplayClip(bean.getData_config().getMax_playplay_clip());
            AppPreferences.setCpIsUploadPlayplay(bean.getData_config().is_upload_playplay());
            AppPreferences.setCpIsButtonGameLive(bean.getData_config().is_button_gamelive());
            AppPreferences.setCpAdmobBannerInsert(bean.getData_config().getAdmob_banner_insert());
            AppPreferences.setCpAdmobBannerSeriesInsert(bean.getData_config().getAdmob_banner_series_insert());
            AppPreferences.setCpAdmobBannerOpen(bean.getData_config().is_admob_banner_open());
            AppPreferences.setCpAdsHomeTrend(bean.getData_config().getData_admob().getAds_home_trend());
            AppPreferences.setCpAdsHomeCall(bean.getData_config().getData_admob().getAds_home_call());
            AppPreferences.setCpAdsHomeLive(bean.getData_config().getData_admob().getAds_home_live());
            AppPreferences.setCpAdsHomeFollow(bean.getData_config().getData_admob().getAds_home_follow());
            AppPreferences.setCpAdsChatList(bean.getData_config().getData_admob().getAds_chat_list());
            AppPreferences.setCpAdsChatSys(bean.getData_config().getData_admob().getAds_chat_sys());
            AppPreferences.setCpAdsChatCallList(bean.getData_config().getData_admob().getAds_chat_call_list());
            AppPreferences.setCpAdsCenterButton(bean.getData_config().getData_admob().getAds_center_button());
            AppPreferences.setCpAdsFilter(bean.getData_config().getData_admob().getAds_filter());
            AppPreferences.setCpAdsTimelineTimeline(bean.getData_config().getData_admob().getAds_timeline_timeline());
            AppPreferences.setCpAdsTimelinePost(bean.getData_config().getData_admob().getAds_timeline_post());
            AppPreferences.setCpAdsTimelineLast(bean.getData_config().getData_admob().getAds_timeline_last());
            AppPreferences.setCpAdsAddTimeline(bean.getData_config().getData_admob().getAds_add_timeline());
            AppPreferences.setCpAdsAddPost(bean.getData_config().getData_admob().getAds_add_post());
            AppPreferences.setCpAdsSearch(bean.getData_config().getData_admob().getAds_search());
            AppPreferences.setCpAdsPpList(bean.getData_config().getData_admob().getAds_pp_list());
            AppPreferences.setCpAdsProfilePp(bean.getData_config().getData_admob().getAds_profile_pp());
            AppPreferences.setCpAdsMeLevel(bean.getData_config().getData_admob().getAds_me_level());
            AppPreferences.setCpAdsMeRanking(bean.getData_config().getData_admob().getAds_me_ranking());
            AppPreferences.setCpAdsMeBlacklist(bean.getData_config().getData_admob().getAds_me_blacklist());
            AppPreferences.setCpAdsMeFollow(bean.getData_config().getData_admob().getAds_me_follow());
            AppPreferences.setCpAdsSupporter(bean.getData_config().getData_admob().getAds_supporter());
            AppPreferences.setCpAdsEndLive(bean.getData_config().getData_admob().getAds_end_live());
            AppPreferences.setCpAdsEndCall(bean.getData_config().getData_admob().getAds_end_call());
            AppPreferences.setCpAdsWaitCall(bean.getData_config().getData_admob().getAds_wait_call());
            AppPreferences.setCpAdmobProfileOpen(bean.getData_config().is_admob_profile_open());
            AppPreferences.setCpIsUploadLockPlayplay(bean.getData_config().is_upload_lock_playplay());
            AppPreferences.setCpGetTimeForRandomVj(bean.getData_config().getCheck_time_vj_random());
            AppPreferences.setCpGetTimeForFirstTimeRandomVj(bean.getData_config().getCheck_first_time_vj_random());
            AppPreferences.setCpPermissionSs(bean.getData_config().is_ss_permission());
            // The daily random-call limit is written only while no limit has been saved, so later
            // replies do not overwrite it.
            if (!AppPreferences.isVjRandomLimitSaved()) {
                AppPreferences.setCpGetTimeForLimitRandomVj(bean.getData_config().getVj_random_limit_per_day());
            }
            AppPreferences.setCpUploadMaxLimitPlayplay(bean.getData_config().getUpload_max_limit_playplay());
            AppPreferences.setCpBackgroundConnect(bean.getData_config().getBackground_connect());

            // Runs only while the stored modify flag is false. The suggestion list is joined with
            // "&!99" between entries, so ["Hi", "Hello"] becomes "Hi&!99Hello", and an empty list
            // stores an empty string.
            if (AppPreferences.getCpModifySuggestText().equals(false)) {
                String textSuggest = "";
                for (int i = 0; i < bean.getData_config().getData_chat_sugg().size(); i++) {
                    if (i == 0) {
                        textSuggest = bean.getData_config().getData_chat_sugg().get(i);
                    } else {
                        textSuggest += "&!99" + bean.getData_config().getData_chat_sugg().get(i);
                    }
                }

                Logger.log("test suggest data " + textSuggest);
                AppPreferences.setCpSuggestText(textSuggest);
            }

            AppPreferences.setCpSellDaysClip(bean.getData_config().getSell_days_playplay());
            AppPreferences.setCpSellDaysDefaultClip(bean.getData_config().getSell_days_default_playplay());
            AppPreferences.setCpMaxPlayPlayDuration(bean.getData_config().getPlayplay_clip_upload_max());
            // Compares the server's last notify time with the saved one to set the new-supporter
            // red point.
            checkRedPointOnTabHome(bean.getData_config().getLasttime_notify());

        }

        if (bean.getData_contact_us() != null) {
            // The contact-us section is stored as its Gson JSON text, not as separate fields.
            AppPreferences.setContactUs(new Gson().toJson(bean.getData_contact_us()));
        }
        if (bean.getData_agora() != null) {
            // Both values arrive in the double Base64 form that decodeReversedPayload unwraps, and
            // only the decoded text is stored.
            UserPreferences.setAppCertificate(decodeReversedPayload(bean.getData_agora().getAppCertificate()));
            UserPreferences.setAppIdAgora(decodeReversedPayload(bean.getData_agora().getAppId()));
            // Only log whether the credentials are present, never their values
            Logger.log("AppKey Agora : " + !TextUtils.isEmpty(UserPreferences.getAppIdAgora()));
            Logger.log("AppKey AgoraCer : " + !TextUtils.isEmpty(UserPreferences.getAppCertificate()));
        }
        if (bean.getData_url() != null) {
            // The socket URL is always saved, but the socket is reset and reconnected only when
            // that URL is not empty; the non-empty test needs the value to be non-null.
            Prefs.put("url_socket", bean.getData_url().getUrl_socket());
            if (!bean.getData_url().getUrl_socket().equals("")) {
                ChatSocketManager.INSTANCE.resetAndConnect();
            }
            AppPreferences.setDataUl(new Gson().toJson(bean.getData_url()));
            // Each setter in this block stores exactly the data_url field passed to it. When the
            // setter's name and the field's name differ, the argument shows which value is kept.
            AppConfig.setCountryUrl(bean.getData_url().getApi_channel_login());
            AppConfig.setFacebookLoginUrl(bean.getData_url().getApi_login_fb());
            AppConfig.setGoogleLoginUrl(bean.getData_url().getApi_login_gg());
            AppConfig.setCpLoginUrl(bean.getData_url().getApi_login_cp());
            AppConfig.setMlLoginUrl(bean.getData_url().getApi_login_ml());
            AppConfig.setWnLoginUrl(bean.getData_url().getApi_login_wn());
            AppConfig.setAppleLoginUrl(bean.getData_url().getApi_login_ap());
            AppConfig.setRegisterUrl(bean.getData_url().getApi_register_cp());
            AppConfig.setForgotPasswordUrl(bean.getData_url().getApi_forgotpass_cp());
            AppConfig.setOtpForgotPasswordUrl(bean.getData_url().getApi_forgotpass_otp_cp());
            AppConfig.setOtpUrl(bean.getData_url().getApi_otp_cp());
            AppConfig.setWnRegisterUrl(bean.getData_url().getApi_register_wn());
            AppConfig.setWnForgotPasswordUrl(bean.getData_url().getApi_forgotpass_wn());
            AppConfig.setSecondaryUrl(bean.getData_url().getApi_register_ml());
            AppConfig.setPendingUrl(bean.getData_url().getApi_forgotpass_otp_ml());
            AppConfig.setTermPolicyUrl(bean.getData_url().getWeb_policy());
            // Optional fields are copied only when present, so a missing field keeps the value
            // stored earlier instead of being cleared.
            if (bean.getData_url().getWeb_feedback_child() != null) {
                AppConfig.setPrivacyUrl(bean.getData_url().getWeb_feedback_child());
            }
            AppPreferences.setTipChildText(bean.getData_url().getTips_child_text());
            UrlConfig.setDebitUrl(bean.getData_url().getWeb_debit());
            UrlConfig.setIndexUrl(bean.getData_url().getWeb_faq());
            UrlConfig.setVipRankUrl(bean.getData_url().getWeb_vip_rank());
            UrlConfig.setHostAgreementUrl(bean.getData_url().getWeb_vj_agreement());
            UrlConfig.setHostInfoUrl(bean.getData_url().getWeb_rule());
            UrlConfig.setLiveInfoUrl(bean.getData_url().getWeb_how_block());
            UrlConfig.setLiveAgreementUrl(bean.getData_url().getWeb_live_agreement());
            UrlConfig.setLoverUrl(bean.getData_url().getWeb_lover());
            if (bean.getData_url().getWeb_share_live() != null) {
                UrlConfig.setPromoCode(bean.getData_url().getWeb_share_live());
            }

            if (bean.getData_url().getWeb_share_playplay() != null) {
                UrlConfig.setReferralCode(bean.getData_url().getWeb_share_playplay());
            }

            if (bean.getData_url().getWeb_share_profile() != null) {
                UrlConfig.setShareProfileUrl(bean.getData_url().getWeb_share_profile());
            }


            // app.config.UrlConfig is a different class from the imported UrlConfig used on the
            // lines around it.
            app.config.UrlConfig.INSTANCE.setCurrentUrl(bean.getData_url().getApi_upload_app());
            UrlConfig.saveUploadLogUrl(bean.getData_url().getApi_upload_log());
            Logger.log("test check url_message_log " + bean.getData_url().getUrl_message_log());
            UrlConfig.setUserToken(bean.getData_url().getUrl_message_log());
            if (bean.getData_url().getContact_register_vj() != null) {
                UrlConfig.setLineUrl(bean.getData_url().getContact_register_vj());
            }
            if (bean.getData_url().getAge_restricted_content() != null) {
                UrlConfig.setAgeRestrictedUrl(bean.getData_url().getAge_restricted_content());
            }

            if (bean.getData_url().getUrl_api_live() != null) {
                UrlConfig.setApiUrl(bean.getData_url().getUrl_api_live());
            }

            if (bean.getData_url().getUrl_api_gift() != null) {
                UrlConfig.setMainUrl(bean.getData_url().getUrl_api_gift());
            }

            if (bean.getData_url().getUrl_api_call() != null) {
                UrlConfig.setSiteUrl(bean.getData_url().getUrl_api_call());
            }

            if (bean.getData_url().getUrl_api_login() != null) {
                // The QR login URL is the login base with "/api_login" appended, so a base B gives
                // B/api_login.
                UrlConfig.saveLoginUrl(bean.getData_url().getUrl_api_login());
                UrlConfig.setQrLoginUrl(bean.getData_url().getUrl_api_login() + "/api_login");
            }

            if (bean.getData_url().getWeb_diary() != null) {
                UrlConfig.setNoticeText(bean.getData_url().getWeb_diary());
            }

            if (bean.getData_url().getWeb_buy_ticket() != null) {
                UrlConfig.setRewardText(bean.getData_url().getWeb_buy_ticket());
            }

            if (bean.getData_url().getWeb_target_live() != null) {
                UrlConfig.setNoticeTextHost(bean.getData_url().getWeb_target_live());
            }

            if (bean.getData_url().getImages_call() != null) {
                UrlConfig.setLiveCallImageUrl(bean.getData_url().getImages_call());
            }

            if (bean.getData_url().getImages_transfer_coupon() != null) {
                UrlConfig.setTransferCouponImageUrl(bean.getData_url().getImages_transfer_coupon());
            }

            if (bean.getData_url().getUrl_api_playplay() != null) {
                UrlConfig.setClientVersion(bean.getData_url().getUrl_api_playplay());
            }

            if (bean.getData_url().getApi_upload_vdo_chat_app() != null) {
                UrlConfig.setAccountKey(bean.getData_url().getApi_upload_vdo_chat_app());
            }

            if (bean.getData_url().getApi_upload_img_chat_app() != null) {
                UrlConfig.setDeviceId(bean.getData_url().getApi_upload_img_chat_app());
            }

            if (bean.getData_url().getWeb_expense_playplay() != null) {
                UrlConfig.setLiveTitle(bean.getData_url().getWeb_expense_playplay());
            }

        }

        if (bean.getData_badword() != null) {
            Logger.log("badword : " + AppPreferences.getBadwordKey());
            // The list is fetched again when the server key differs from the stored key or when no
            // list data is stored. The key is saved before the reply arrives, so if that reply
            // fails or does not parse, the stored data stays empty and the empty check requests it
            // again next launch.
            if (!TextUtils.equals(bean.getData_badword().getBadword_key(), AppPreferences.getBadwordKey()) || TextUtils.equals("", AppPreferences.getBadwordData())) {
                badwordUrl = bean.getData_badword().getBadword_url();
                mPresenter.loadNetData2(badwordUrl, ParamsBuilder.getBaseParams());
                AppPreferences.setBadwordKey(bean.getData_badword().getBadword_key());
            }
        }

        if (bean.getData_rating_star() != null) {
            // The rating list and its key are replaced together when the key changes or no key is
            // stored.
            if (!TextUtils.equals(bean.getData_rating_star().getStar_key(), AppPreferences.getRatingStarKey()) || TextUtils.equals("", AppPreferences.getRatingStarKey())) {
                AppPreferences.setRatingStarList(bean.getData_rating_star().getData());
                AppPreferences.setRatingStarKey(bean.getData_rating_star().getStar_key());
            }
        }

        if (bean.getData_license() != null) {
            Logger.log("license pathFile : " + licensePath);
            Logger.log("license faceUnity : " + bean.getData_license().getLicense_ar_faceunity_key());
            Logger.log("license faceUnity : " + bean.getData_license().getLicense_ar_faceunity_url());
            Logger.log("license faceUnity : " + AppPreferences.getLicenseArKeyFaceUnity());
            File file = new File(licensePath + "key.txt");

            // The download runs when the key changed, no key is stored, key.txt is missing, or the
            // stored auth pack is empty. The task takes the URL first and the key second.
            if (!TextUtils.equals(bean.getData_license().getLicense_ar_faceunity_key(), AppPreferences.getLicenseArKeyFaceUnity()) || TextUtils.equals("", AppPreferences.getLicenseArKeyFaceUnity()) || !file.exists()
                    || AppPreferences.getAuthPackUnity().equals("")
            ) {
                Logger.log("license DownloadLicenseAr = getData_license " + AppPreferences.getAuthPackUnity());
                new LicenseDownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bean.getData_license().getLicense_ar_faceunity_url(), bean.getData_license().getLicense_ar_faceunity_key());
            }

        }

        if (bean.getData_level() != null) {
            // The level data is stored as Gson JSON together with its key, and only when the key
            // changes or no key is stored.
            if (!TextUtils.equals(bean.getData_level().getLevel_key(), AppPreferences.getLevelRankKey()) || TextUtils.equals("", AppPreferences.getLevelRankKey())) {
                AppPreferences.setLevelRankData(new Gson().toJson(bean.getData_level().getData()));
                AppPreferences.setLevelRankKey(bean.getData_level().getLevel_key());
            }
        }

        if (bean.getData_app() != null) {
            // Only this exact version_review value sets isReady, and once it is set onSuccess
            // skips the first-open banner for this run.
            if ("6.1.0".equals(bean.getData_app().getVersion_review())) {
                AppPreferences.isReady = true;
            }
        }

        // is_sendlog is read from getData_config() only when a token is present and the config
        // section was sent.
        if (!TextUtils.isEmpty(UserPreferences.getToken())) {
            // On a successful upload, the callback in uploadPendingLogs asks the server to delete
            // the logs that were sent.
            if (bean.getData_config() != null && TextUtils.equals("1", bean.getData_config().is_sendlog())) {
                uploadPendingLogs();
            }
        }

        List<RankTopUpBean.RankData> data = new ArrayList<>();
        String rankData = "";
        // The first entry is written as "id:name" and each later one as "|id:name:coupon". Entries
        // (1, A, 10) and (2, B, 20) give "1:A|2:B:20". Nothing is stored for an empty list.
        if (bean.getData_rank() != null) {
            if (bean.getData_rank().getData().size() > 0) {
                for (int i = 0; i < bean.getData_rank().getData().size(); i++) {
                    if (i == 0) {
                        rankData = bean.getData_rank().getData().get(i).getRank_id() + ":" + bean.getData_rank().getData().get(i).getName();
                    } else {
                        rankData = rankData + "|" + bean.getData_rank().getData().get(i).getRank_id() + ":" + bean.getData_rank().getData().get(i).getName() + ":" + bean.getData_rank().getData().get(i).getCoupon();
                    }

                }
                AppPreferences.setVipRankData(rankData);
            }
        }

        // A new countdown is created on each call and only onFinish acts, after 2000 ms. A banner
        // reply that arrives within these two seconds sets animator, so startApp then uses the
        // long wait.
        splashCountDown = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                onSplashFinished();
            }
        }.start();
    }

    /**
     * Runs when the splash countdown finishes and hands over to the polling in startApp.
     */
    public final void onSplashFinished() {
        startApp();
    }

    /**
     * onConfirm closes the app from this screen, and onCancel is the path that accepts and
     * continues startup.
     */
    public final void showAgeRestrictedDialog(LoadUpdateBean bean) {

        GiftLiveDialogFragment giftLiveDialog = GiftLiveDialogFragment.create();
        giftLiveDialog.setListener(new GiftLiveDialogFragment.GiftLiveListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {
                // Storing FALSE makes checkPolicyAndGo skip this dialog on later launches.
                Prefs.put("index_age_restricted", Boolean.FALSE);
                applyLoadUpdateConfig(bean);
                AppConfig.setPaymentUrls(UrlConfig.getFallbackUrl());
                SessionManager.initSession(mContext);
                File file2 = new File(StoragePaths.filesDir + "rank");
                Logger.log("TEST LOAD" + (bean.getData_rank() != null && TextUtils.equals(bean.getData_rank().getRank_key(), AppPreferences.getVipRankKey()))
                        + file2.exists());
                // The first banner is requested only when the stored rank key already matches and
                // the rank file exists. When loadRankData has just started a download, the key is
                // still the old one, so this launch shows no banner. Without rank data no banner
                // is requested either.
                if (bean.getData_rank() != null && TextUtils.equals(bean.getData_rank().getRank_key(), AppPreferences.getVipRankKey()) && file2.exists()) {

                    mPresenter.loadNetData("/index/first_banner", ParamsBuilder.getBaseParams(), FristOpenBean.class);
                }
            }

        });
        giftLiveDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Both flags default to true, so on a first launch the policy dialog comes first. Cancelling
     * it stores index_policy false and then shows the age dialog; cancelling that stores
     * index_age_restricted false and continues startup. Once both flags are false, later launches
     * go straight to goToMainNoPolicy.
     */
    public final void checkPolicyAndGo(LoadUpdateBean bean) {
        boolean isIndexPolicy = (boolean) Prefs.get("index_policy", true);
        boolean isAgeRestricted = (boolean) Prefs.get("index_age_restricted", true);
        if (isIndexPolicy) {
            Logger.log("OnCheckGoMainActivity isIndexPolicy : " + isIndexPolicy);
            showPolicyDialog(bean, isAgeRestricted);
            return;
        }

        if (isAgeRestricted) {
            showAgeRestrictedDialog(bean);
            return;
        }

        goToMainNoPolicy(bean);
    }

    /**
     * Applies the configuration, sets the payment URLs from the fallback base and starts the
     * session. The banner is requested only when the rank key already matches and the rank file
     * exists, the same test the dialog paths use.
     */
    public final void goToMainNoPolicy(LoadUpdateBean bean) {

        applyLoadUpdateConfig(bean);
        AppConfig.setPaymentUrls(UrlConfig.getFallbackUrl());
        SessionManager.initSession(mContext);
        File file2 = new File(StoragePaths.filesDir + "rank");
        Logger.log("TEST LOAD" + (bean.getData_rank() != null && TextUtils.equals(bean.getData_rank().getRank_key(), AppPreferences.getVipRankKey()))
                + file2.exists());
        if (bean.getData_rank() != null && TextUtils.equals(bean.getData_rank().getRank_key(), AppPreferences.getVipRankKey()) && file2.exists()) {
            mPresenter.loadNetData("/index/first_banner", ParamsBuilder.getBaseParams(), FristOpenBean.class);
        }
    }

    /**
     * Shows the web policy page from data_url, so this path needs that section. ageRestricted is
     * the value read in checkPolicyAndGo and decides whether the age dialog follows acceptance.
     */
    public final void showPolicyDialog(LoadUpdateBean bean, boolean ageRestricted) {

        try {
            Logger.log("OnCheckGoMainActivity PolicyDialog : ");
            WebDialogFragment
                    .create3(
                            getString(R.string.text_policy),
                            bean.getData_url().getWeb_policy(),
                            new WebDialogFragment.OnDialogListener() {
                                @Override
                                public void onCancel() {
                                    // Acceptance is recorded before the next step, so the policy
                                    // page is not shown again even if the age dialog is then
                                    // refused.
                                    Prefs.put("index_policy", Boolean.FALSE);
                                    if (ageRestricted) {
                                        showAgeRestrictedDialog(bean);
                                    } else {
                                        applyLoadUpdateConfig(bean);
                                        AppConfig.setPaymentUrls(UrlConfig.getFallbackUrl());
                                        SessionManager.initSession(mContext);
                                        File file2 = new File(StoragePaths.filesDir + "rank");
                                        Logger.log("TEST LOAD" + (bean.getData_rank() != null && TextUtils.equals(bean.getData_rank().getRank_key(), AppPreferences.getVipRankKey()))
                                                + file2.exists());
                                        if (bean.getData_rank() != null && TextUtils.equals(bean.getData_rank().getRank_key(), AppPreferences.getVipRankKey()) && file2.exists()) {
                                            mPresenter.loadNetData("/index/first_banner", ParamsBuilder.getBaseParams(), FristOpenBean.class);
                                        }
                                    }
                                }

                                @Override
                                public void onConfirm() {
                                    finish();
                                }
                            }
                    )
                    .show(getSupportFragmentManager(), "webSelectDialog");
        } catch (WindowManager.BadTokenException e) {
            e.toString();
            // When showing the dialog raises BadTokenException, startup continues as if the policy
            // had been accepted, but index_policy is not stored and the banner is requested
            // without the rank-key and file check.
            applyLoadUpdateConfig(bean);
            AppConfig.setPaymentUrls(UrlConfig.getFallbackUrl());
            SessionManager.initSession(mContext);
            mPresenter.loadNetData("/index/first_banner", ParamsBuilder.getBaseParams(), FristOpenBean.class);
        }
    }

    /**
     * Reads a file from filesPath and joins its lines with the line breaks removed, so a file
     * holding "ab" and "cd" on two lines gives "abcd". A missing or unreadable file is logged, and
     * whatever text was read so far, possibly empty, is returned.
     */
    public static String readLicenseFile(String fileName) {
        String result = "";
        try {
            File licenseFile = new File(filesPath + fileName);
            FileInputStream inputStream = new FileInputStream(licenseFile);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = bufferedReader.readLine()) != null)
                result += line;
            bufferedReader.close();
        } catch (FileNotFoundException e) {
            Logger.log("license readFromFile : FileNotFoundException " + e);
            e.printStackTrace();
        } catch (IOException e) {
            Logger.log("license readFromFile : IOException " + e);
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onDestroy() {
        // Both startup timers are cancelled before the base teardown so neither can start another
        // screen after this one is destroyed.
        if (splashCountDown != null) {
            splashCountDown.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }

        super.onDestroy();
    }

    /**
     * Expects the license URL as params[0] and its key as params[1], the order used in
     * applyLoadUpdateConfig.
     */
    public class LicenseDownloadTask extends AsyncTask<String, Void, String> {
        @Override
        public String doInBackground(String... params) {
            Logger.log("license pathFile : " + licensePath);
            final long startTime = System.currentTimeMillis();
            Logger.log("license DownloadLicenseAr START : key=" + params[1] + " url=" + params[0]);
            // start() hands the download to PRDownloader and returns, so doInBackground ends with
            // null almost at once. The task finishing therefore does not mean that key.txt has
            // arrived.
            PRDownloader.download(params[0], licensePath, "key.txt").build().start(new OnDownloadListener() {
                @Override
                public void onDownloadComplete() {
                    String key = params[1];
                    long elapsed = System.currentTimeMillis() - startTime;
                    Logger.log("license DownloadLicenseAr DONE ใช้เวลา " + elapsed + "ms = " + key);
                    String authPack = readLicenseFile("key.txt");
                    // Only the length is logged so the license content stays out of the logs
                    Logger.log("license DownloadLicenseAr readFromFile = " + authPack.length());
                    // The key and the auth pack are stored only after key.txt has been read. On
                    // the next launch the check in applyLoadUpdateConfig then finds a matching
                    // key, an existing file and a non-empty pack, and skips the download.
                    AppPreferences.setLicenseArKeyFaceUnity(key);
                    AppPreferences.setAuthPackUnity(authPack);
                    GameManager.getInstance().loadLicense();
                    GameManager.getInstance().initWithActivity(StartActivity.this);
                }

                @Override
                public void onError(com.downloader.Error error) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    Logger.log("license DownloadLicenseAr ERROR หลัง " + elapsed + "ms : " + error);
                    // Nothing is stored on failure, so a key mismatch or empty auth pack that
                    // triggered this download triggers it again next launch.
                    GameManager.getInstance().onLicenseError(Boolean.FALSE);
                }
            });

            return null;
        }


    }

    public final void loadRankData(LoadUpdateBean bean) {
        // Does nothing without rank data or a rank key. Otherwise the download runs when the key
        // differs from the stored one or the rank file is missing.
        if (bean.getData_rank() != null && bean.getData_rank().getRank_key() != null) {
            File file2 = new File(StoragePaths.filesDir + "rank");
            if (!TextUtils.equals(bean.getData_rank().getRank_key(), AppPreferences.getVipRankKey()) || !file2.exists()) {

                new RankLoader(mContext, bean.getData_rank()).show(binding.progressBar, new RankLoader.Listener() {
                    @Override
                    public void onResult(boolean success, String message) {
                        // The key is saved only when RankLoader reports success with the message
                        // "Success". After a failed download the old key stays, so the next launch
                        // retries and no first-open banner is requested in the meantime.
                        if (success && message.equals("Success")) {
                            AppPreferences.setVipRankKey(bean.getData_rank().getRank_key());
                        }
                    }
                });
            }

        }
    }

    public final void loadTheme(JsonElement jsonElement) {
        // A theme section that is null, an array or a primitive is ignored. The download starts
        // only when the theme key differs from the stored one, so the parsed key must not be null.
        if (jsonElement instanceof JsonObject) {
            LoadUpdateBean.DataTheme dataTheme;
            dataTheme = new Gson().fromJson(jsonElement, LoadUpdateBean.DataTheme.class);
            Logger.log("loadUpdateData downLoadTheme dataTheme key : " + dataTheme.getTheme_key());
            Logger.log("loadUpdateData downLoadTheme dataTheme url : " + dataTheme.getTheme_url());
            Logger.log("loadUpdateData downLoadTheme AppData : " + AppPreferences.getThemeAppKey());

            ThemeManager themeManager = new ThemeManager();
            if (!dataTheme.getTheme_key().equals(AppPreferences.getThemeAppKey())) {
                themeManager.setContext(this);
                themeManager.downloadTheme(dataTheme.getTheme_url(), dataTheme.getTheme_key());
            }
        }
    }

    public final void loadClipLogin(JsonElement jsonElement) {
        // Follows the same pattern as loadTheme: only a JSON object is parsed, and a new login
        // clip is downloaded only when its key differs from the stored one.
        if (jsonElement instanceof JsonObject) {
            LoadUpdateBean.DataClipLogin dataClipLogin;
            dataClipLogin = new Gson().fromJson(jsonElement, LoadUpdateBean.DataClipLogin.class);
            Logger.log("loadUpdateData data Clip key : " + dataClipLogin.getLogin_clip_key());
            Logger.log("loadUpdateData data Clip url : " + dataClipLogin.getLogin_clip_url());
            Logger.log("loadUpdateData AppData : " + AppPreferences.getClipLoginAppKey());

            ClipDownloader clipDownloader = new ClipDownloader();
            if (!dataClipLogin.getLogin_clip_key().equals(AppPreferences.getClipLoginAppKey())) {
                Logger.log("loadUpdateData downLoad new clip");
                clipDownloader.init(this);
                clipDownloader.downloadClip(dataClipLogin.getLogin_clip_url(), dataClipLogin.getLogin_clip_key());
            }
        }
    }

    private void applyCaptureWarning(JsonElement jsonElement) {
        CaptureDetectBean.CaptureData dataCapture = null;
        // The capture data is replaced only when the element is a JSONObject. Otherwise any
        // earlier value stays and is still passed to MainActivity.
        if (jsonElement instanceof JsonObject) {
            LoadUpdateBean.DataCaptureWarning dataCapWan;
            dataCapWan = new Gson().fromJson(jsonElement, LoadUpdateBean.DataCaptureWarning.class);
            // The three empty strings fill constructor slots that have no counterpart in the
            // warning section.
            dataCapture = new CaptureDetectBean.CaptureData(
                    dataCapWan.getOrder_no(),
                    dataCapWan.getTitle(),
                    dataCapWan.getTopic(),
                    dataCapWan.getDetail(),
                    dataCapWan.getMore(),
                    "",
                    "",
                    "",
                    dataCapWan.getDefault_note()
            );
            Logger.log("loadUpdateData dataCapture : " + dataCapture);
            this.captureData = dataCapture;
            Logger.log("loadUpdateData dataCaptureToGo : " + (captureData != null));
        }
    }

    private void uploadPendingLogs() {
        // Upload replies come back off the UI thread, so the follow-up request is posted with
        // runOnUiThread. On success the server is asked to delete the sent logs through
        // /Userinfo/deleteSendLog; on failure nothing happens.
        new LogUploader(
                new LogUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String responseBody) {
                        runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {

                                        mPresenter.loadNetData(
                                                "/Userinfo/deleteSendLog",
                                                ParamsBuilder.getBaseParams(),
                                                BaseBean.class
                                        );
                                    }
                                }
                        );
                    }

                    @Override
                    public void onFailed(String message) {
                        runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                }
                        );
                    }
                }
        ).uploadPendingLogs();
    }

    private void checkRedPointOnTabHome(String lastTimeOnLoadUpdate) {
        // Either time that cannot be parsed counts as 0. The red point is set only when the server
        // time is strictly greater: 1700 against a saved 1500 sets it, while equal values clear
        // it. With nothing saved, any positive server time sets it.
        Logger.log("sa checkToShowRedPointOnTabHome(" + lastTimeOnLoadUpdate + ")");
        long timeOnLoadUpdate = 0;
        try {
            timeOnLoadUpdate = Long.parseLong(lastTimeOnLoadUpdate);
        } catch (Exception e) {
            Logger.log("error on convert type string to long");
        }

        long timeLastSaved = 0;
        try {
            String lastTimeOnSavedNotificationSupporterPreferences = AppPreferences.getLastNewSupporterWatcherOnDateTime();
            timeLastSaved = Long.parseLong(lastTimeOnSavedNotificationSupporterPreferences);
        } catch (Exception e) {
            Logger.log("error on convert type string to long");
        }

        Logger.log("comparing between");
        Logger.log("(on load)" + timeOnLoadUpdate + " and (on saved)" + timeLastSaved);
        Logger.log("after converted to date type (on load)" + AppUtils.INSTANCE.formatTimestamp(timeOnLoadUpdate) + " and (on saved)" + AppUtils.INSTANCE.formatTimestamp(timeLastSaved));
        if (timeOnLoadUpdate > timeLastSaved) {
            //set new status has update.//
            AppPreferences.setNotifyNewSupporterStatus(true);
        } else {
            AppPreferences.setNotifyNewSupporterStatus(false);
        }
    }

    /**
     * Undoes a double Base64 encoding. The input is decoded and read as UTF-8, the resulting text
     * is reversed character by character, and that reversed text is decoded again as Base64 into
     * the UTF-8 result.
     */
    private String decodeReversedPayload(String encoded) {
        String decodedString;
        String reversedString;
        String decodedString2;
        byte[] decodedBytes = null;
        try {
            decodedBytes = Base64Util.decode(encoded);
        } catch (IOException e) {
            e.printStackTrace();
        }
        decodedString = new String(decodedBytes, StandardCharsets.UTF_8);
        StringBuffer stringBuffer = new StringBuffer(decodedString);
        reversedString = stringBuffer.reverse().toString();
        byte[] decodedBytes2 = null;
        try {
            decodedBytes2 = Base64Util.decode(reversedString);
        } catch (IOException e) {
            e.printStackTrace();
        }
        decodedString2 = new String(decodedBytes2, StandardCharsets.UTF_8);
        return decodedString2;
    }

    @Override
    public void onSuccess(String url, Object object) {
        // The bad-word reply is matched by its full URL before path stripping. It is stored only
        // when it parses as a JSON object with a "word" array, so a malformed reply leaves the old
        // or empty data in place.
        if (TextUtils.equals(url, badwordUrl)) {
            try {
                Logger.log("onSuccess " + badwordUrl);
                new JSONObject((String) object).getJSONArray("word");
                AppPreferences.setBadwordData((String) object);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }
        // Both base URLs are removed so that the cases match on the path alone. A reply from
        // fallback base F for F/Load/update matches "/Load/update".
        switch (url.replace(UrlConfig.getLoginUrl(), "").replace(UrlConfig.getFallbackUrl(), "")) {
            case "/index/first_banner":
                FristOpenBean fristOpenBean = (FristOpenBean) object;
                // The banner appears only when the list is not empty and isReady is false, which
                // both the review-version check and the 8005 domain switch set to true.
                if (fristOpenBean.getData().size() > 0) {
                    if (!AppPreferences.isReady) {
                        List<String> listUrl = new ArrayList<>();
                        for (int i = 0; i < fristOpenBean.getData().size(); i++) {
                            listUrl.add(fristOpenBean.getData().get(i).getImg());
                        }

                        binding.banner.setIndicator(new CircleIndicator(this));
                        binding.banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
                        binding.banner.setAdapter(new BannerImageAdapter<String>(listUrl) {
                                                      @Override
                                                      public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                                                          // optionalTransform applies the circle crop only
                                                          // when the loaded image is a WebpDrawable, so other
                                                          // image types appear without the crop.
                                                          Glide.with(holder.imageView)
                                                                  .load(data)
                                                                  .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CircleCrop()))
                                                                  .into(holder.imageView);
                                                      }
                                                  }

                        );
                        binding.banner.setOnBannerListener((data, position) -> onBannerClick(fristOpenBean,data,position));

                        // The LinearTimer only draws a five-second bar and logs. Leaving the
                        // screen is still driven by startApp's timer, whose 0 seed gives the same
                        // five seconds.
                        animator = new LinearTimer.Builder()
                                .linearTimerView(binding.linearTimer)
                                .timerListener(new LinearTimer.TimerListener() {
                                    @Override
                                    public void animationComplete() {
                                        Logger.log("animation complete");
                                    }

                                    @Override
                                    public void timerTick(long timeRemaining) {
                                        Logger.log("timerTick " + timeRemaining);
                                    }

                                    @Override
                                    public void onTimerReset() {
                                    }
                                })
                                .duration(5000L)
                                .build();
                        animator.startTimer();
                        binding.layoutSkip.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // default sits in the middle, but every case ends with break, so its position does not
            // change which branch runs.
            default:
                break;
            case "/Login/Login":
                // The token is saved before a sync dialog is chosen. The id is copied and cleared
                // before showing, so a repeated login reply does not pick the same target again.
                String token = ((LoginMainBean) object).getData().getToken();
                UserPreferences.setToken(token);

                String savedTargetId = pendingTargetId;
                if (savedTargetId != null) {
                    pendingTargetId = null;
                    showSingleRoomSyncDialog(savedTargetId);
                    break;
                }

                if (fetchHistoryPending) {
                    fetchHistoryPending = false;
                    showFetchHistoryDialog();
                    break;
                }

                showDefaultSyncDialog(pendingChat);
                break;
            // Each successful load reply resets the timeout and then always goes through
            // checkPolicyAndGo, which leads to configuration, the countdown and navigation.
            case "/Load/update":
                LoadUpdateBean bean;
                bean = (LoadUpdateBean) object;
                AppPreferences.resetTimeOut();
                LoadUpdateBean.DataChat dataChat = null;
                // The chat data is parsed only when it is a JSONObject. Startup then always
                // continues through checkPolicyAndGo.
                if (bean.getData_chat() instanceof JsonObject) {
                    dataChat = new Gson().fromJson(bean.getData_chat(), LoadUpdateBean.DataChat.class);
                }
                boolean isNotLogin = TextUtils.equals("", UserPreferences.getToken());
                boolean connectRCZero = TextUtils.equals("0", UserPreferences.getConnectRcStatus());

                if (!isNotLogin && connectRCZero && dataChat != null) {
                    TextUtils.equals(dataChat.is_check(), "2");
                }

                checkPolicyAndGo(bean);
                break;
        }
    }

    public final void showDefaultSyncDialog(LoadUpdateBean.DataChat dataChat) {
        // Creates and shows the shared dialog under the tag "rcHistorySync" only on the first
        // call.
        if (historySyncDialog == null) {
            historySyncDialog = new NonCancelableDialogFragment();
            historySyncDialog.show(getSupportFragmentManager(), "rcHistorySync");
        }
    }


    public final void showSingleRoomSyncDialog(String targetId) {
        // Differs from showDefaultSyncDialog only by its log line, and targetId appears only in
        // that line.
        Logger.log("startFixFetchSingleId -> debugFetchSingleRoomNoApi targetId=" + targetId);
        if (historySyncDialog == null) {
            historySyncDialog = new NonCancelableDialogFragment();
            historySyncDialog.show(getSupportFragmentManager(), "rcHistorySync");
        }
    }


    public final void showFetchHistoryDialog() {
        // Uses the same guard and dialog as the other two sync methods; only the log line differs.
        Logger.log("startFixFetchHistory -> debugFetchAllRoomsNoApi");
        if (historySyncDialog == null) {
            historySyncDialog = new NonCancelableDialogFragment();
            historySyncDialog.show(getSupportFragmentManager(), "rcHistorySync");
        }
    }

    @Override
    public void onFailed(String url, String msg, Object object) {
        Logger.log("onFailed = url " + url);
        Logger.log("onFailed = msg " + msg);

        switch (url.replace(UrlConfig.getLoginUrl(), "").replace(UrlConfig.getFallbackUrl(), "")) {
            case "/Load/update":
                LoadUpdateBean bean = (LoadUpdateBean) object;
                String load_url = "";
                // A null bean throws inside the try and leaves load_url empty, which selects the
                // connection-error dialog.
                try {
                    load_url = bean.getRet();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.log("onFailed = url load_update " + load_url);
                switch (load_url) {
                    default:
                        break;
                    // Connection-error dialog: cancel closes the screen, and commit dismisses the
                    // dialog and sends /Load/update again through startLoad.
                    case "":
                        ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
                        confirmDialog.show();
                        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onCancel() {
                                confirmDialog.dismiss();
                                finish();
                            }

                            @Override
                            public void onCommit() {
                                confirmDialog.dismiss();
                                startLoad();
                            }
                        });
                        confirmDialog.setDescription("Alert");
                        confirmDialog.setTitle(getString(R.string.text_check_internet));
                        confirmDialog.setCancelText(mContext.getString(R.string.text_ok));
                        break;
                    // Shows the server code as a toast and does nothing else, so no countdown
                    // starts and the screen stays as it is.
                    case "1002":
                        toastShow(bean.getCode());
                        break;
                    // Clears the user session, the stored notify times and the saved URL config,
                    // then closes. With the URL config empty, the next startLoad does not replace
                    // the fallback base.
                    case "8001":
                        toastShow(bean.getCode());
                        UserPreferences.clearUserSession();
                        AppPreferences.setNotifyTimeUpdate("");
                        AppPreferences.setNotifyTimeData("");
                        AppPreferences.setUrlConfig("");
                        SessionManager.clearSession(mContext);
                        finish();
                        break;
                    // Forced update: onCancel does nothing and onCommit opens the update link and
                    // closes, so unlike 8003 no path here continues startup.
                    case "8002":
                        ConfirmDialog confirmDialog2 = new ConfirmDialog(mContext);
                        confirmDialog2.show();
                        confirmDialog2.setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onCommit() {
                                // Store links open the store app's own handler with this package's
                                // id when the store package is installed, and the web store page
                                // otherwise. If no activity can handle the intent, the web page is
                                // tried once more and any failure is only printed. Any other URL
                                // is opened as is.
                                if (bean.getData_app().getUrl().contains("market://details") || bean.getData_app().getUrl().contains("play.google.com/store")) {
                                    try
                                    {
                                        if (VersionCheckUtils.isPackageInstalled(mContext, "com.android.vending")) {
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse("market://details?id=" + mContext.getPackageName()));
                                            intent.setClassName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
                                            mContext.startActivity(intent);
                                        }
                                        else
                                        {
                                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + mContext.getPackageName())));
                                        }
                                    } catch (ActivityNotFoundException e) {
                                        try {
                                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + mContext.getPackageName())));
                                        } catch (ActivityNotFoundException ex) {
                                            ex.printStackTrace();
                                        }
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(bean.getData_app().getUrl()));
                                    mContext.startActivity(intent);
                                }
                                finish();
                            }
                        });
                        confirmDialog2.setAuxButtonVisible(false);
                        confirmDialog2.setDescription(bean.getCode());
                        confirmDialog2.setCancelText(mContext.getString(R.string.text_update_now));
                        break;
                    // Optional update: onCancel continues startup straight to configuration,
                    // skipping the policy and age dialogs, and requests the banner without the
                    // rank check. onCommit opens the update link in the same way as 8002 and
                    // closes.
                    case "8003":
                        ConfirmDialog confirmDialog3 = new ConfirmDialog(mContext);
                        confirmDialog3.show();
                        confirmDialog3.setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onCancel() {
                                applyLoadUpdateConfig(bean);
                                AppConfig.setPaymentUrls(UrlConfig.getFallbackUrl());
                                SessionManager.initSession(mContext);
                                mPresenter.loadNetData("/index/first_banner", ParamsBuilder.getBaseParams(), FristOpenBean.class);
                                confirmDialog3.dismiss();
                            }

                            @Override
                            public void onCommit() {
                                if (bean.getData_app().getUrl().contains("market://details") || bean.getData_app().getUrl().contains("play.google.com/store")) {
                                    try
                                    {//Check whether Google Play store is installed or not:
                                        if (VersionCheckUtils.isPackageInstalled(mContext, "com.android.vending")) {
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse("market://details?id=" + mContext.getPackageName()));
                                            intent.setClassName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
                                            mContext.startActivity(intent);
                                        }
                                        else
                                        {
                                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + mContext.getPackageName())));
                                        }
                                    } catch (ActivityNotFoundException e) {
                                        try {
                                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + mContext.getPackageName())));
                                        } catch (ActivityNotFoundException ex) {
                                            ex.printStackTrace();
                                        }
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(bean.getData_app().getUrl()));
                                    mContext.startActivity(intent);
                                }
                                finish();
                            }
                        });
                        confirmDialog3.setDescription(bean.getCode());
                        confirmDialog3.setCancelText(mContext.getString(R.string.text_update_now));
                        confirmDialog3.setCommitText(mContext.getString(R.string.text_Will_be_updated));
                        break;
                    // onCommit closes the screen and onCancel does nothing, so this code also ends
                    // startup here.
                    case "8004":
                        ConfirmDialog confirmDialog4 = new ConfirmDialog(mContext);
                        confirmDialog4.show();
                        confirmDialog4.setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onCommit() {
                                finish();
                            }
                        });
                        confirmDialog4.setDescription(bean.getCode());
                        confirmDialog4.setCancelText(mContext.getString(R.string.text_ok));
                        confirmDialog4.setAuxButtonVisible(false);
                        break;
                    // Switches the fallback base to the clean domain from the reply and sends
                    // /Load/update again directly, without startLoad. isReady also suppresses the
                    // first-open banner for the rest of this run.
                    case "8005":
                        AppPreferences.defaultText = "8005";
                        UrlConfig.setFallbackUrl(bean.getClean_domain());
                        AppPreferences.isReady = true;
                        mPresenter.loadNetData("/Load/update", ParamsBuilder.getBaseParams(), LoadUpdateBean.class);
                        break;
                    // Shows the capture warning built from the reply's ret and data. No countdown
                    // starts on this path.
                    case "8888":
                        CaptureWarningDialogFragment
                                .newInstance(bean.getRet(), bean.getData())
                                .show(getSupportFragmentManager(), "");
                        break;
                }
                break;
            case "/index/first_banner":
                // If the polling timer is already running, counting on from 5 reaches 11 after six
                // ticks, about three seconds. If startApp has not run yet, its own seed replaces
                // this value.
                startCounter = 5;
                break;
            case "/Login/Login":
                // Only a toast is shown, so the pending sync fields stay set for a later login
                // reply.
                Logger.log("onFailed login_main (RC history sync token refresh) -> " + msg);
                toastShow(msg);
                break;
        }
    }
}
