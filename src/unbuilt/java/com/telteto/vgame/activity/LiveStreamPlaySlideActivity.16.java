package com.telteto.vgame.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.http.SslError;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.tencent.rtmp.TXLivePlayer;
import com.telteto.vgame.R;
import com.telteto.vgame.base.BeseLivePlayStream;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.BannerBean;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.GiftLiveBean;
import com.telteto.vgame.bean.PKLiveBean;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.GiftLiveDialogFragment2;
import com.telteto.vgame.dialog.GiftRankDialog;
import com.telteto.vgame.dialog.InviteGameDialog;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.RechargeDialog;
import com.telteto.vgame.dialog.SpinLuckyDialog;
import com.telteto.vgame.dialog.ConfirmDialog;
import com.telteto.vgame.rong.live.message.ChatRcPKRoom;

import app.binding.FragmentContentBinding;
import app.binding.LiveStreamPlayBinding;
import app.live.PkSocketManager;
import app.live.announce.GiftAnimationView;
import app.live.announce.PositionListener;
import app.live2.LiveContentFragment;
import app.adapter.PkRankAdapter;
import org.json.JSONArray;
import org.json.JSONObject;
import app.log.Logger;
import com.google.gson.reflect.TypeToken;
import app.util.AppUtils;
import app.util.DeepLinkHelper;
import app.util.RequestSigner;
import app.util.WebAppBridge;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * LIVE WATCH SCREEN
 */
public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding> implements BeseLivePlayStream, Handler.Callback, PositionListener,
        LiveUserDetailDialog.ChatActionListener {
    public GiftLiveDialogFragment2 giftDialog;
    public InviteGameDialog gameDialog;
    public GiftRankDialog boomDialog;
    public ExoPlayer exoPlayer;
    public RechargeDialog liveDialog2;
    public TXLivePlayer livePlayer;
    public GiftAnimationView giftAnimationView;
    public ConstraintLayout.LayoutParams frameLayoutParams;
    public String playUrl2;
    public ConnectivityManager.NetworkCallback networkCallback;
    public String logTag = "watch ls";
    public Boolean fullPushActive;
    public Boolean liveFlag;
    public boolean fullScreen;
    public float aspectRatio;
    public int allChatLevel;
    public int headerVisibility;
    public String roomId;
    public String matchId;
    public boolean isPkMode;
    public String viewId;
    public String playUrl;
    public String pkPlayUrl;
    public String pkId;
    public String pkRoundId;
    public String anchorLevel;
    public String anchorAvatar;
    public String anchorName2;
    public String liveUserId;
    public String costCoin;
    public String chatDraft;
    public int savedUVisibility;
    public int apiHost;
    public int pendingCount;
    public ArrayList fragmentList;
    public ArrayList dataModels;
    public int currentPosition;
    public Handler mainHandler2;
    public ArrayList fullGiftList;
    public GiftLiveBean.MoreGiftBean moreGift;
    public String giftHint;
    public String chatHint;
    public int gameType;
    public String balance;
    public CountDownTimer autoSendTimer;
    public int ackCount;
    public boolean bonusActive;
    public int playerState;
    public boolean autoPlayFlag;

    public final void openGameDialog(List dataBeans, Object extension, int position) {
        if (TextUtils.equals("4", ((BannerBean.DataBean) dataBeans.get(position)).getWeb_open_type())) {
            SpinLuckyDialog dialog = SpinLuckyDialog.Companion.getInstance(((BannerBean.DataBean) dataBeans.get(position)).getGame_id());
            dialog.showDialog(getSupportFragmentManager(), "");
        }
    }

    public final void exitSeat() {
        ((LiveContentFragment) fragmentList.get(currentPosition)).setTripleListener(new LiveContentFragment.MicController() {
            @Override
            public void onSubmit(String seatNo, String orderNo, String groupId) {
                UserPreferences.setGameLiveStream("");
                HashMap<String, String> params = RequestSigner.getBaseParams();
                params.put("seat_no", seatNo);
                params.put("order_no", orderNo);
                params.put("group_id", groupId);
                params.put("type_exit", "0");
                getChatPresenter(LiveStreamPlaySlideActivity.this).loadNetData(UrlConfig.getWebUrl() + "/Live/seat_user_exit", params, BaseBean.class, false);
            }
        });
    }

    public final void startVideoPkRoom(ChatRcPKRoom message) {
        PKLiveBean.VjListData jsonViewerPk = new Gson().fromJson(message.getData1(), PKLiveBean.VjListData.class);
        PKLiveBean.VjListData jsonViewerPk2 = new Gson().fromJson(message.getData2(), PKLiveBean.VjListData.class);
        // the viewer follows the opponent of the current streamer
        if (jsonViewerPk.getUser_id().equals(liveUserId)) {
            jsonViewerPk = jsonViewerPk2;
        }

        Logger.debug("startVideoPKRoom jsonPK: " + jsonViewerPk.getPublic_rtmp());
        Logger.debug("startVideoPKRoom jsonPK: " + message.getData_match());
        try {
            String bm = message.getData_match();
            JSONObject d = new JSONObject(bm);
            JSONArray dataOnly = d.getJSONArray("data_gift");
            if (d.has("match_id")) {
                matchId = d.getString("match_id");
                if (!TextUtils.isEmpty(matchId)) {
                    // Gift-dialog ต้องรู้ match_id เดียวกับ room
                    if (giftDialog != null) giftDialog.setMatchId(matchId);
                    pkRoundId = matchId;
                }
            }

            ArrayList<PKLiveBean.DataPkRc> listData = new ArrayList<PKLiveBean.DataPkRc>();
            for (int i = 0; i < dataOnly.length(); i++) {
                Logger.debug("ChatRcPKBattle for " + dataOnly.get(i));
                Gson gson = new Gson();
                TypeToken<PKLiveBean.DataPkRc> gDataPkRc = new TypeToken<PKLiveBean.DataPkRc>() {
                };
                PKLiveBean.DataPkRc jsonListDataPkRc = gson.fromJson(String.valueOf(dataOnly.get(i)), gDataPkRc.getType());
                listData.add(jsonListDataPkRc);
            }
            Logger.debug("ChatRcPKBattle listData after " + listData.toString());

            if (listData.size() > 0) {
                binding.streamWatchItem.gameContainer.setVisibility(View.VISIBLE);

                if (listData.size() > 2) {
                    float px = 270 * getResources().getDisplayMetrics().density;
                    binding.streamWatchItem.gameContainer.getLayoutParams().width = (int) px;
                } else {
                    binding.streamWatchItem.gameContainer.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }

                LinearLayoutManager layoutManager = new LinearLayoutManager(LiveStreamPlaySlideActivity.this, LinearLayoutManager.HORIZONTAL, false);
                binding.streamWatchItem.gameRecycler.setLayoutManager(layoutManager);
                PkRankAdapter adapter = new PkRankAdapter(listData, this);
                binding.streamWatchItem.gameRecycler.setAdapter(adapter);
            }
        } catch (Exception e) {
            Logger.debug("startVideoPKRoom pk JSONException " + e + " | " + jsonViewerPk2.getData_match());
            binding.streamWatchItem.gameContainer.setVisibility(View.GONE);
            matchId = "";

        }

        HashMap<String, String> params = RequestSigner.getBaseParams();
        params.put("room_id", jsonViewerPk.getRoom_id());
        params.put("view_id", viewId);
        params.put("room_id_me", roomId);

        binding.streamWatchItem.gameLayer.setVisibility(View.VISIBLE);

        binding.streamWatchItem.gameButton.setEnabled(false);
        binding.streamWatchItem.gameButton.setVisibility(View.VISIBLE);
        binding.streamWatchItem.gameLabel1.setVisibility(View.VISIBLE);
        binding.streamWatchItem.gameLabel2.setVisibility(View.VISIBLE);
        binding.streamWatchItem.gameLabel3.setVisibility(View.VISIBLE);
        binding.streamWatchItem.gameLabel4.setVisibility(View.VISIBLE);

        ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) binding.streamWatchItem.gameFrame.getLayoutParams();
        params1.width = 0;
        params1.height = 0;
        params1.u = binding.streamWatchItem.gameLayer.getId();
        params1.l = binding.streamWatchItem.gameLayer.getId();
        binding.streamWatchItem.gameFrame.setLayoutParams(params1);
        binding.streamWatchItem.gameTitle.setVisibility(View.VISIBLE);

        if (TextUtils.equals(anchorLevel, "1") && !TextUtils.equals(anchorLevel, "")) {
            mPresenter.loadNetData2(UrlConfig.getApiUrl() + "/live/reconnect_join_room", params);
        } else {
            final PKLiveBean.VjListData pkData = jsonViewerPk;
            Window window = getWindow();
            View view = window.getDecorView();
            view.postDelayed(() -> setPublicRtmp(pkData), 1000);
        }

        Logger.debug("startVideoPK start");
        if (message.getRound_time_default() != null) {
            playUrl2 = message.getRound_time_default();
            Logger.debug("round_time_default != null " + playUrl2);
        } else {
            playUrl2 = "0";
            Logger.debug("round_time_default == null " + playUrl2);
        }
        // Convert remaining seconds to MM:SS format
        int totalSeconds = Integer.parseInt(playUrl2);
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        String mm_ss = String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
        String textw = "<font color='#feabd3'>P</font><font color='#4ab8f6'><b>K </font></b><font color='#ffff00'>" + mm_ss + "</font>";
        binding.streamWatchItem.pkTimerText.setText(Html.fromHtml(textw, Html.FROM_HTML_MODE_COMPACT));

        // Show the PK timer box
        binding.streamWatchItem.pkTimerText.setVisibility(View.VISIBLE);
    }

    public final void recoverAfterNetwork(boolean join) {
        // ── 1. replay live player ──
        if (join) {
            releasePlayer(1);
            HashMap<String, String> params = RequestSigner.getBaseParams();
            params.put("room_id", roomId);
            params.put("view_id", viewId);
            mPresenter.loadNetData2(UrlConfig.getWebUrl() + "/live/reconnect_join_room", params);
        } else {
            String streamUrl = playUrl;
            if (streamUrl != null && !streamUrl.isEmpty()) {
                setUpTxPlayer();
            }
            if (isPkMode && !TextUtils.isEmpty(pkPlayUrl)) {
                Logger.debug(logTag + " recoverAfterNetwork -> setUpTxVideoViewPk() (PK non-lock)");
                startLivePlayer();
            }
        }
        // ── 2. re-connect signalling ตาม socket type ที่ใช้ ──
        boolean useRC = TextUtils.equals("1", UserPreferences.getUseRcOrSocket());
        boolean isPk = (gameType == 1);
        if (useRC || isPk) {
            loadCurrentRoom();

            // PK: reconnect the PK socket when it is not connected
            if (isPkMode && !TextUtils.isEmpty(giftHint)) {
                PkSocketManager sm = PkSocketManager.INSTANCE;
                if (!sm.isConnected()) {
                    Logger.debug(logTag + " recoverAfterNetwork -> PkSocketManager.connect() " + giftHint);
                    // rebind callbacks ก่อน connect
                    bindLiveKitCallbacks(pkId, chatHint);
                    sm.connect(giftHint);
                }
            }
        }
    }

    public void startSuggestGiftCountdown() {
        ArrayList list = new ArrayList();
        Random rBonus = new Random();
        Logger.debug("setCountDownSuggestSendGift giftId " + costCoin);
        Logger.debug("setCountDownSuggestSendGift listDataFullGift " + fullGiftList.size());
        Logger.debug("setCountDownSuggestSendGift check money " + balance);
        try {
            if (fullGiftList.size() > 0 && !TextUtils.isEmpty(costCoin)) {
                for (int i = 0; i < fullGiftList.size(); i++) {
                    if (((GiftLiveBean.MoreGiftBean) fullGiftList.get(i)).getGift_id().equals(costCoin)) {
                        Logger.debug("checkgift giftguide " + i + " | " + ((GiftLiveBean.MoreGiftBean) fullGiftList.get(i)).getGift_id());
                        list.add((GiftLiveBean.MoreGiftBean) fullGiftList.get(i));
                    }
                }
                if (list.size() > 0) {
                    moreGift = (GiftLiveBean.MoreGiftBean) list.get(0);
                    moreGift.setNumber(1);
                    moreGift.setAuto_send_gift_delay("1");
                    if (autoSendTimer != null) {
                        autoSendTimer.cancel();
                        autoSendTimer = null;
                    }
                    autoSendTimer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onFinish() {
                            Logger.debug("test data Gift onFinish " + moreGift.getAuto_send_gift_delay());
                            ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition))
                                    .updateGiftProgress(moreGift, getPkTitle(LiveStreamPlaySlideActivity.this));
                            ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).setGiftEnabled(false);
                            Logger.debug("ARMLOG setCoundownSuggeg onCalBAcGiftLive onSuccess " + moreGift.getGift_id());
                            final FrameLayout frameLayout = ((FragmentContentBinding) ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).binding).giftListTimeItem.bodyFrame;
                            final FrameLayout frameLayout1 = ((FragmentContentBinding) ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).binding).autoFrame;
                            showGiftPanel(LiveStreamPlaySlideActivity.this, frameLayout, frameLayout1, moreGift, true, false, getPkTitle(LiveStreamPlaySlideActivity.this), false);
                        }

                        @Override
                        public void onTick(long millisUntilFinished) {

                        }
                    }.start();
                }
            }
        } catch (Exception e) {
        }
    }

    public class GameJsBridge {
        @JavascriptInterface
        @SuppressLint({ "LongLogTag", "JavascriptInterface" })
        public void closeGame() {
            binding.streamWatchItem.gameWebView.post(new Runnable() {
                @Override
                public void run() {
                    binding.streamWatchItem.gameWebView.goBack();
                    binding.streamWatchItem.gameWebView.loadUrl("about:blank");
                    restoreGameFullPushView();
                }
            });
        }
    }

    public void setUpWebView() {
        WebSettings webSetting = binding.streamWatchItem.gameWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        binding.streamWatchItem.gameWebView.setInitialScale(1);

        binding.streamWatchItem.gameWebView.addJavascriptInterface(new GameJsBridge(), "android");

        // ติดตั้ง bridge สำหรับ game
        WebAppBridge.install(binding.streamWatchItem.gameWebView, this);

        binding.streamWatchItem.gameWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
            }

            public final void retryLoad(WebView view) {
                bridgeW8(LiveStreamPlaySlideActivity.this, view, "หน่วง 2500ms", true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (isForeground(LiveStreamPlaySlideActivity.this)) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        retryLoad(view);
                    }, 2500);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(getContext5(LiveStreamPlaySlideActivity.this));
                final AlertDialog alertDialog = builder.create();
                String message = "Certificate error.";
                switch (error.getPrimaryError()) {
                    case SslError.SSL_UNTRUSTED:
                        message = "The certificate authority is not trusted.";
                        break;
                    case SslError.SSL_EXPIRED:
                        message = "The certificate has expired.";
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = "The certificate Hostname mismatch.";
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message = "The certificate is not yet valid.";
                        break;
                }
                message += " Do you want to continue anyway?";
                alertDialog.setMessage(message);
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Ignore SSL certificate errors
                                handler.proceed();
                            }
                        });
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                handler.cancel();
                            }
                        });
                alertDialog.show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (DeepLinkHelper.handleLink(view.getContext(), url)) {
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // ดึง URL จาก request
                String url = (request.getUrl() != null) ? request.getUrl().toString() : null;

                // พยายาม handle deep-link ก่อน
                if (url != null && DeepLinkHelper.handleLink(view.getContext(), url)) {
                    return true; // จัดการ deep-link แล้ว ไม่ต้อง loadUrl ต่อ
                }

                // ไม่ใช่ deep-link ที่รู้จัก → โหลดต่อใน WebView
                view.loadUrl(request.getUrl().toString());
                return true; // true = WebView เป็นคนจัดการ navigation เอง
            }
        });

        // ลงทะเบียน WebView กับ AdMob
        MobileAds.registerWebView(binding.streamWatchItem.gameWebView);
    }

    // =========================================================
    /**
     * อ่านผลวัด canvas เกม "scrollHeight,canvas.width,canvas.height" แล้ว log
     * shrink=true → ตั้งความสูง gameFullPushFrame ตามสัดส่วน canvas (ไม่เกิน 0.7×screen, ไม่ต่ำกว่า 100dp)
     * shrink=false → log อย่างเดียว
     * อ่านไม่ได้/ไม่พบ → log เฉยๆ
     */
    public final void applyCanvasMeasure(String phase, WebView webView,
            boolean shrink, String result) {
        if (result == null) return;
        try {
            String cleaned = result.replace("\"", "").trim();
            String[] parts = cleaned.split(",");
            if (parts.length != 3) {
                Logger.debug("openGameFullPushView(watch) canvas measure [" + phase + "] : unexpected result = " + result);
                return;
            }
            double scrollHCss = Double.parseDouble(parts[0]);
            double canvasW = Double.parseDouble(parts[1]);
            double canvasH = Double.parseDouble(parts[2]);
            int webViewW = webView.getWidth();

            StringBuilder log = new StringBuilder();
            log.append("openGameFullPushView(watch) canvas measure [").append(phase).append("]")
                    .append(" : scrollHeight(css)=").append(scrollHCss)
                    .append(", canvas.width=").append(canvasW)
                    .append(", canvas.height=").append(canvasH)
                    .append(", webviewWidthPx=").append(webViewW);

            if (!(canvasW > 0) || !(canvasH > 0) || webViewW <= 0) {
                log.append(", (ไม่พบ <canvas> หรืออ่านขนาดไม่ได้)");
                Logger.debug(log.toString());
                return;
            }

            float screenHeight = getResources().getDisplayMetrics().heightPixels;
            int fixedMaxHeightPx = (int) (screenHeight * 0.70f);
            int ratioExpected = (int) (webViewW * (canvasH / canvasW));

            log.append(", ratioExpectedHeightPx=").append(ratioExpected)
                    .append(" (vs maxHeightPx=").append(fixedMaxHeightPx).append(")");
            Logger.debug(log.toString());

            if (!shrink)
                return; // log-only

            int targetPx = Math.min(ratioExpected, fixedMaxHeightPx);
            if (targetPx < AppUtils.dpToPx(100, mContext)) return; // < 100dp → ไม่ย่อ

            ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) binding.streamWatchItem.gameFullPushFrame
                    .getLayoutParams();
            lp.height = targetPx;
            binding.streamWatchItem.gameFullPushFrame.setLayoutParams(lp);
            // ย่อ frameLive เมื่อ target >= 50% ของ screenH
            setFrameShrunk((float) targetPx >= screenHeight * 0.5f);
            binding.getRoot().post(() -> alignFrameLiveToLiMenuBottom());
        } catch (Exception e) {
            Logger.debug("openGameFullPushView(watch) canvas measure [" + phase + "] Exception " + e);
        }
    }

    public final void showErrorDialog(String data) {
        ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
        confirmDialog.show();
        confirmDialog.setListener(new ErrorDialogListener(this, confirmDialog, data));

        confirmDialog.setDescription(getString(R.string.text_alert_error));
        confirmDialog.setAuxButtonVisible(false);
        confirmDialog.setCancelText(mContext.getString(R.string.text_ok));
        confirmDialog.setTitle(data);
    }

    public final void applyPauseLayout(Boolean pause) {
        Logger.debug("SetDataPauserTime " + pause);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        int percentageHeight = (screenHeight * 50) / 100;
        int percentageWidth = (screenWidth * 80) / 100;
        Logger.debug("JoinTest Width " + percentageHeight + " | " + screenWidth);
        Logger.debug("JoinTest Height " + percentageWidth + " | " + screenHeight);
        ViewGroup.LayoutParams frameLayoutParams = binding.streamWatchItem.fullScreenContainer.getLayoutParams();
        frameLayoutParams.width = percentageWidth;
        frameLayoutParams.height = percentageHeight;
        binding.streamWatchItem.fullScreenContainer.requestLayout();

        ViewGroup.LayoutParams layoutParams = binding.streamWatchItem.loadingImage.getLayoutParams();
        layoutParams.width = percentageWidth / 2;
        layoutParams.height = percentageHeight / 2;
        binding.streamWatchItem.loadingImage.requestLayout();
        File gifFile = AppUtils.loadAssetToCache(this, "ic_waiting_pause_live.gif");
        if (gifFile != null) {
            Glide.with(mContext).load(gifFile).into(binding.streamWatchItem.loadingImage);
        }
        if (pause) {

            binding.streamWatchItem.fullScreenContainer.setVisibility(View.VISIBLE);

            ((FragmentContentBinding) ((LiveContentFragment) fragmentList.get(currentPosition)).binding).coverImageView.setVisibility(View.VISIBLE);
            if (fragmentList.get(currentPosition) != null) {
                ((LiveContentFragment) fragmentList.get(currentPosition)).showInfoView();
            }
            binding.streamWatchItem.pauseOverlay.setVisibility(View.GONE);
        } else {
            ((FragmentContentBinding) ((LiveContentFragment) fragmentList.get(currentPosition)).binding).coverImageView.setVisibility(View.GONE);
            binding.streamWatchItem.fullScreenContainer.setVisibility(View.GONE);
            if (fragmentList.get(currentPosition) != null && livePlayer != null) {
                Logger.debug("setDataPauseTime " + playerState);
                ((LiveContentFragment) fragmentList.get(currentPosition)).resumeLive();
            }
            binding.streamWatchItem.pauseOverlay.setVisibility(View.VISIBLE);
        }
    }

}
