package com.telteto.vgame.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.http.SslError;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.api.ApiCallback;
import app.api.ApiService;
import app.api.RetrofitClient;
import app.adapter.GameFrameAdapter;
import app.adapter.PkRankAdapter;
import com.telteto.vgame.base.BaseActivity;
import app.beauty.BeautyController;
import app.binding.ActivityLiveStreamBinding;
import app.binding.LayoutStartLiveBinding;
import app.camera.GameManager;
import org.json.JSONArray;
import org.json.JSONObject;
import app.error.WrappedException;
import app.live.announce.PositionListener;
import app.live.announce.TouchHeartEffect;
import app.live2.LiveRoomFragment;
import app.log.LogFiles;
import app.log.Logger;
import okhttp3.ResponseBody;
import app.util.DeepLinkHelper;
import app.util.RequestSigner;
import app.util.WebAppBridge;

import camera.CameraRenderer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telteto.vgame.R;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.AuthDetailBean;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.PKLiveBean;
import com.telteto.vgame.bean.RankSpecialBean;
import com.telteto.vgame.bean.SendGiftModelBean;
import com.telteto.vgame.data.RankAssets;
import com.telteto.vgame.data.UserData;
import com.telteto.vgame.dialog.GameLiveDialogFragment;
import com.telteto.vgame.dialog.GiftLiveDialogFragment2;
import com.telteto.vgame.dialog.GiftRankDialog;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.MenuDialog;
import com.telteto.vgame.rong.live.message.ChatRcPKRoom;
import com.telteto.vgame.utils.livekit.LiveKitEngine;
import face.beauty.FaceBeautyParams;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class LiveStreamActivity extends BaseActivity implements
        Handler.Callback,
        PositionListener,
        BaseView,
        LiveUserDetailDialog.ChatActionListener, SensorEventListener {

    public static boolean isBeautyEnabled;

    public ActivityLiveStreamBinding binding;

    public SensorManager sensorManager;
    public Context mContext;

    public BeautyController mBeautyParams;

    public String rtmpUrl = "";
    public boolean mIsStartCamera = false;

    public String roomId;
    public String roundTime;
    public String reconnectFlag;

    public int liveStatus;
    public int bonusCount2;

    public boolean cameraOn = false;

    public String liveTagView;

    public String lastCode = "";
    public String roomTopic = "";
    public String orderGameNo;
    public LinearLayout.LayoutParams layoutParams;

    public ArrayList bannerList = new ArrayList<>();

    public String hostUid = "";

    public FaceBeautyParams mAudioMixer;
    public boolean isGameListPending;

    public BasePresenter presenter2;

    public long lastActionTime;
    public GiftLiveDialogFragment2 giftDialog;
    public GameLiveDialogFragment gameDialog;
    public GiftRankDialog boomDialog;
    public GameFrameAdapter presenter;
    public String streamUrl;
    public Boolean giftFlag;
    public int levelHornWarp;

    public int previewWidth;
    public int previewHeight;
    public int bitrate;

    public CountDownTimer pkStartTimer;                 // ใช้จับเวลา PK
    public static int activityHashCode;
    public CameraRenderer streamController;
    public GameManager faceEngine;

    public int retryCount;
    public LayoutStartLiveBinding giftSender;
    public String cacheKey = "";

    public LiveKitEngine liveKitEngine;
    public String liveTitle = "";
    public String anchorName;
    public String avatarUrl;
    public String goodId;
    public String roomTag;
    public String liveTagAction;

    public TouchHeartEffect chatController2;
    public MenuDialog confirmDialog2;
    public LiveRoomFragment liveFragment;

    /**
     * WebView JS Bridge - ใช้สำหรับเรียก android.closeGame() จาก JS
     */
    public class GameJsBridge {
        @JavascriptInterface
        @SuppressLint({"LongLogTag", "JavascriptInterface"})
        public void closeGame() {
            getLayoutBinding(LiveStreamActivity.this).webGame.post(() -> {
                isGameClosing(LiveStreamActivity.this, false);
                getLayoutBinding(LiveStreamActivity.this).webGame.goBack();
                getLayoutBinding(LiveStreamActivity.this).webGame.loadUrl("about:blank");
                refreshFloatingView(LiveStreamActivity.this);
                callHideNotice(LiveStreamActivity.this);
            });
        }
    }

    public final void startVideoPk(ChatRcPKRoom dataPK) {

      String pkPart;
        if (!dataPK.getData1().contains(com.telteto.vgame.data.UserData.getUserId())) {
            pkPart = dataPK.getData1();
        } else {
            pkPart = dataPK.getData2();
        }
        Logger.log("ChatRcPKBattle jsonPK: " + pkPart);
        try {
            JSONObject jsonObject = new JSONObject(pkPart);
            jsonObject.getString("user_id");
            jsonObject.getString("user_name");
            jsonObject.getString("user_logo");
            String tvPublicRtmpPk = jsonObject.getString("public_rtmp"); // rtmp url ของ live PK
            liveTagView = jsonObject.getString("room_id"); // room_id ของ live PK
            HashMap<String, String> params = RequestSigner.getBaseParams();
            params.put("room_id", liveTagView);
            params.put("view_id","");
            params.put("room_id_me", roomId);
            Logger.log("ChatRcPKBattle check room_id " + liveTagView);
            Logger.log("ChatRcPKBattle check live_Room " + roomId);
            if (TextUtils.equals(reconnectFlag,"1")&&!TextUtils.equals(reconnectFlag,"")) {
                presenter2.loadNetData2(com.telteto.vgame.data.ServerConfig.getBaseUrl()+"/live/reconnect_join_room",
                        params);
            } else {
                // live pk
                getWindow().getDecorView().postDelayed(() -> showPausedOverlay(tvPublicRtmpPk), 1000);
            }
            Logger.log("ChatRcPKBattle check rtmpUrl " + rtmpUrl);
            Logger.log("ChatRcPKBattle check lenght " + tvPublicRtmpPk);

            // The gift match data is only read once the PK data above has parsed
            try {

                String pkUseMatch = dataPK.getData_match();
                JSONObject json = new JSONObject(pkUseMatch);
                JSONArray dataGift = json.getJSONArray("data_gift");
                if (json.has("match_id")){
                    String matchId = json.getString("match_id");
                    if (!matchId.isEmpty()){
                        if (giftDialog != null) {
                            giftDialog.setMatchId(matchId);
                        }
                    }
                }
                ArrayList<PKLiveBean.DataPkRc> listData = new ArrayList<>();
                for (int i = 0; i < dataGift.length(); i++) {
                    Logger.log("ChatRcPKBattle for " + dataGift.get(i));
                    Gson gson2 = new Gson();
                    Type type2 = new TypeToken<PKLiveBean.DataPkRc>() {}.getType();
                    PKLiveBean.DataPkRc data = gson2.fromJson(String.valueOf(dataGift.get(i)), type2);
                    listData.add(data);
                }
                Logger.log("ChatRcPKBattle listData after " + listData.toString());

                if (listData.size() > 0) {
                    binding.frameRv.setVisibility(View.VISIBLE);
                    if(listData.size() > 2){
                        float dpWidth = 270;
                        float density = getResources().getDisplayMetrics().density;
                        int pixelWidth = (int) (dpWidth * density);
                        binding.frameRv.getLayoutParams().width = pixelWidth;
                    }else {
                        binding.frameRv.getLayoutParams().width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                    }
                    LinearLayoutManager layoutManager = new LinearLayoutManager(LiveStreamActivity.this, LinearLayoutManager.HORIZONTAL, false);
                    binding.rvShowGift.setLayoutManager(layoutManager);
                    PkRankAdapter menuListAdapter = new PkRankAdapter(listData , this);
                    binding.rvShowGift.setAdapter(menuListAdapter);

                }

            }catch (Exception e) {
                Logger.log("catch Exception "+e);
            }
        } catch (WrappedException e) {
            e.printStackTrace();
            Logger.log("ChatRcPKBattle JSONException " + e);
        }

        Logger.log("startVideoPK getRound_id " + (dataPK.getRound_id() == ""));

        binding.btnStartPk.setVisibility(View.VISIBLE);
        binding.seekBarPk.setEnabled(false);
        binding.seekBarPk.setVisibility(View.VISIBLE);
        binding.viewPkTop.setVisibility(View.VISIBLE);
        binding.viewPkClick.setVisibility(View.VISIBLE);
        binding.viewPkCenter.setVisibility(View.VISIBLE);
        binding.viewPkCenterBottom.setVisibility(View.VISIBLE);
        binding.frameLiveWatch.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams frameLiveParams = (ConstraintLayout.LayoutParams) binding.frameLive.getLayoutParams();
        frameLiveParams.width = 0;
        frameLiveParams.height = 0;
        frameLiveParams.i = binding.frameLiveWatch.getId();
        frameLiveParams.u = binding.frameLiveWatch.getId();
        frameLiveParams.l = binding.frameLiveWatch.getId();
        binding.frameLive.setLayoutParams(frameLiveParams);
        Logger.log("startVideoPK start getRound_id "+ dataPK.getRound_id());
        Logger.log("startVideoPK start getRound_time_default "+ (dataPK.getRound_time_default() == null));
        if (dataPK.getRound_time_default() != null) {
            roundTime =  dataPK.getRound_time_default();
            Logger.log("round_time_default != null "+ roundTime);
        }else {
            roundTime = "0";
            Logger.log("round_time_default == null "+ roundTime);
        }
        Logger.log("getBooOwnerAccept "+liveFragment.bottomMenu.isOwnerAccepted());
        if (!liveFragment.bottomMenu.isOwnerAccepted()) {
            liveFragment.getBinding().tvBonusNumberMe.setVisibility(View.VISIBLE);

            sendPkRequest(dataPK.getPk_id(),"1",true);
        }


        // round time in seconds shown as mm:ss
        int totalSeconds = Integer.parseInt(roundTime);
        String pkTime = String.format("%02d", totalSeconds / 60) + ":" + String.format("%02d", totalSeconds % 60);

        binding.tvPkTime.setText(Html.fromHtml(
                "<font color='#feabd3'>P</font>" +
                        "<font color='#4ab8f6'><b>K </font></b>" +
                        "<font color='#ffff00'>"+pkTime+"</font>",
                Html.FROM_HTML_MODE_COMPACT));
        binding.tvPkTime.setVisibility(View.VISIBLE);

        int preTime=0;
        try {
            preTime = Integer.parseInt(dataPK.getCooldown_time_start());

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (preTime > 0) {
            pkStartTimer = new CountDownTimer(preTime * 1000, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int secondsLeft = (int) (millisUntilFinished / 1000);


                    getLayoutBinding(LiveStreamActivity.this).btnStartPk
                            .setText(getString(R.string.text_pk_start) + " (" + secondsLeft + ")");
                }

                @Override
                public void onFinish() {
                    getLayoutBinding(LiveStreamActivity.this).btnStartPk.setText(getString(R.string.text_pk_start));
                    HashMap<String, String> params = RequestSigner.getBaseParams();
                    params.put("room_id", getRoomId(LiveStreamActivity.this));
                    params.put("pk_id", dataPK.getPk_id());
                    params.put("round_id", dataPK.getRound_id());
                    params.put("round_time", roundTime);
                    getPresenter(LiveStreamActivity.this).loadNetData(
                            com.telteto.vgame.data.ServerConfig.getBaseUrl() + "/live/pk_start",
                            params,
                            BaseBean.class,
                            false
                    );
                    CountDownTimer timer = pkStartTimer;
                    if (timer != null) {
                        timer.cancel();
                        pkStartTimer = null;
                    }
                }
            }.start();
        }
        binding.btnStartPk.setOnClickListener(view -> startPkRound(dataPK, view));

        liveFragment.getBinding().frameFullMe.setOnClickListener(view -> {
            onPkJoinClick(dataPK, view);
        });

    }
    public final void onPkJoinClick(ChatRcPKRoom dataPK, View view) {
        sendPkRequest(dataPK.getPk_id(),dataPK.getRound_id(),false);
    }
    public final void showPkDialog() {
        gameDialog = GameLiveDialogFragment.newInstance(mContext, com.telteto.vgame.data.UserData.getUserId());
        gameDialog.setGameType(2);
    }

    public final boolean hideKeyboardOnTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (giftSender != null && giftSender.editTopic.isFocused()) {
                Rect outRect = new Rect();
                giftSender.editTopic.getGlobalVisibleRect(outRect);

                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {

                    hideSoftInput();
                    giftSender.editTopic.clearFocus();
                }
            }
        }
        return false;
    }
    /**
     * กำหนดค่า WebView ให้รองรับ JS / popup / auto-scale
     */
    public void setupWebView() {
        WebSettings webSettings = binding.webGame.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);          // Allow access to files
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(false);     // ไม่ zoom
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setGeolocationEnabled(true);    // Enable geolocation
        webSettings.setDomStorageEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        binding.webGame.setInitialScale(1);

        // Bridge JS -> android.closeGame()
        binding.webGame.addJavascriptInterface(new GameJsBridge(), "android");
        WebAppBridge.install(binding.webGame, this);

        binding.webGame.setWebViewClient(new WebViewClient() {

            private void loadWebViewDelayed(WebView webView) {
                loadWebView(LiveStreamActivity.this, webView, "\u0e2b\u0e19\u0e48\u0e27\u0e07 2500ms", true);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // ดัก resource ถ้าจำเป็น
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (shouldRetryLoad(LiveStreamActivity.this)) {
                    new Handler(Looper.getMainLooper()).postDelayed(
                            () -> loadWebViewDelayed(view),
                            2500
                    );
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                final AlertDialog alertDialog = new AlertDialog.Builder(getActivityContext(LiveStreamActivity.this)).create();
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
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.proceed();
                    }
                });
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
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
                if (request.getUrl() != null && DeepLinkHelper.handleLink(view.getContext(), request.getUrl().toString())) {
                    return true;
                }
                // ให้ WebView load ตามปกติ
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });
    }

    public final void onLiveGiveResult(JSONObject response) {
        Logger.log("onLiveGiveResult response " + response.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final JSONObject data;
                try {
                    data= new JSONObject(response.getString("data"));
                } catch (Exception e) {
                    Logger.log("onLiveGiveResult parse data Exception : " + Log.getStackTraceString(e));
                    return;
                }

                hideLoadingState(LiveStreamActivity.this);

                if(boomDialog != null){
                    try {
                        JSONObject usergive = data.optJSONObject("usergive");
                        String gift_icon = data.optString("gift_icon");
                        String gift_name = data.optString("gift_name");
                        String show_rank_limit = data.optString("show_rank_limit");
                        String room_id = data.optString("room_id");
                        String order_item_no = data.optString("order_item_no");
                        Boolean isReward = false;


                        JSONArray rankdata = data.optJSONArray("rankdata");
                        JSONArray rankdata_all = data.optJSONArray("rankdata_all");

                        AuthDetailBean.DataBean usergiveBean = new Gson().fromJson(usergive != null ? usergive.toString() : "{}", AuthDetailBean.DataBean.class);

                        RankSpecialBean rankSpecialBean = new RankSpecialBean();
                        rankSpecialBean.setMessage(getPkRoomId(LiveStreamActivity.this));
                        rankSpecialBean.setGift_name(gift_name);
                        rankSpecialBean.setUser_name(usergiveBean.getUser_name());
                        rankSpecialBean.setUser_logo(usergiveBean.getUser_logo());
                        rankSpecialBean.setIs_vip(usergiveBean.is_vip());
                        rankSpecialBean.setUser_level(usergiveBean.getUser_level());
                        rankSpecialBean.setVip_rank(usergiveBean.getVip_rank());
                        rankSpecialBean.setVip_rank_image(RankAssets.getRankFilePath(usergiveBean.getVip_rank(), "img"));
                        rankSpecialBean.setAction_type("1");
                        if (!TextUtils.isEmpty(show_rank_limit)) {
                            rankSpecialBean.setShow_rank_limit(show_rank_limit);
                        } else {
                            rankSpecialBean.setShow_rank_limit("10");
                        }


                        ArrayList<RankSpecialBean.RankData> rankDataList = new ArrayList<>();
                        if (rankdata != null) {
                            for (int i=0; i < rankdata.length(); i++) {
                                JSONObject item = rankdata.getJSONObject(i);

                                String user_id = item.optString("user_id").trim();
                                String user_name = item.optString("user_name").trim();
                                String user_logo = item.optString("user_logo").trim();
                                String is_vip = item.optString("is_vip").trim();
                                String vip_rank = item.optString("vip_rank").trim();
                                String money = item.optString("money").trim();

                                if (user_id.equals(UserData.getUserId())){
                                    isReward = true;
                                    rankSpecialBean.setMessage(getString(R.string.text_mission_reward_get_coupons, money));
                                }

                                RankSpecialBean.RankData rankData = new RankSpecialBean.RankData();
                                rankData.setNumber(i + 1);
                                rankData.setUser_id(user_id);
                                rankData.setUser_name(user_name);
                                rankData.setUser_logo(user_logo);
                                rankData.setIs_vip(is_vip);
                                rankData.setVip_rank(vip_rank);
                                rankData.setVip_rank_image(RankAssets.getRankFilePath(vip_rank, "img"));
                                rankData.setMoney(money);

                                rankDataList.add(rankData);
                            }
                            rankSpecialBean.setRankData(rankDataList);
                        }

                        if (rankdata_all != null && !isReward) {
                            for (int i = 0; i < rankdata_all.length(); i++) {
                                JSONObject rankdata_allObj = rankdata_all.getJSONObject(i);
                                String user_id = rankdata_allObj.optString("user_id").trim();
                                String money = rankdata_allObj.optString("money").trim();

                                if (user_id.equals(UserData.getUserId())) {
                                    isReward = true;
                                    rankSpecialBean.setMessage(getString(R.string.text_mission_reward_get_coupons, money));
                                }
                            }
                        }

                        String finalGift_icon = gift_icon;
                        boomDialog.setRankListener(new GiftRankDialog.RankListener() {
                            @Override
                            public void onRankDataReady(SendGiftModelBean rankdata,  RankSpecialBean rankBean) {
                                liveFragment.addMessage(rankdata.getOther_user_id(), rankdata.getUser_name(), getString(R.string.text_send) + " " + rankdata.getGift_name() , "0","0",rankdata.getUser_pic(), rankdata.getIs_vip(),"",rankdata.getVip_rank(), rankdata.getVip_rank_image(),finalGift_icon, Integer.parseInt(rankSpecialBean.getUser_level()), rankBean);

                            }
                        });

                        if (!isReward) {
                            try {
                                ApiService api = RetrofitClient.getClient().create(ApiService.class);
                                HashMap<String, String> params = RequestSigner.getBaseParams();
                                RequestSigner.addCommonParams(params);

                                params.put("room_id", room_id);
                                params.put("order_item_no", order_item_no);

                                getPresenter(LiveStreamActivity.this).addSubscription(api.postForm(getDeviceId(LiveStreamActivity.this) + "/Gift/live_give_user_result", params), new ApiCallback<ResponseBody>() {
                                    @Override
                                    public void onFailure(String errorMsg) {
                                        if (rankSpecialBean.getMessage() != null) {
                                            boomDialog.showRank(rankSpecialBean.getMessage(), rankSpecialBean);
                                        }
                                        LogFiles.writeLog( "ls " + " live_give_result >> Boom Failure" );
                                    }

                                    @Override
                                    public void onSuccess(ResponseBody res) {
                                        boolean isTrue = true;
                                        try {
                                            String body = res.getBody();
                                            JSONObject json = new JSONObject(body);
                                            if (TextUtils.equals("1001", json.getString("ret"))){
                                                String money_result = json.getString("money_result");
                                                if (rankSpecialBean.getMessage() != null) {
                                                    boomDialog.showRank(getString(R.string.text_mission_reward_get_coupons, money_result), rankSpecialBean);
                                                }
                                                LogFiles.writeLog( "ls " + " live_give_result >> Boom url 1001" );
                                                isTrue = false;
                                            }
                                            Logger.log("gift_give_user_result" +  body);
                                        } catch (WrappedException | IOException e) {
                                            e.printStackTrace();
                                        }

                                        if(isTrue){
                                            if (rankSpecialBean.getMessage() != null) {
                                                boomDialog.showRank(rankSpecialBean.getMessage(), rankSpecialBean);
                                            }
                                            LogFiles.writeLog( "ls " + " live_give_result >> Boom url false" );
                                        }

                                    }

                                    @Override
                                    public void onBegin() {
                                    }

                                    @Override
                                    public void onFinish() {
                                    }
                                });
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        } else {
                            if (rankSpecialBean.getMessage() != null) {
                                boomDialog.showRank(rankSpecialBean.getMessage(), rankSpecialBean);
                            }
                            LogFiles.writeLog( "ls " + " live_give_result >> Boom GiveResult" );
                        }

                    } catch (Exception e) {
                        Logger.log("onLiveGiveResult Exception : " + Log.getStackTraceString(e));
                    }


                }
            }

        });
    }
}
