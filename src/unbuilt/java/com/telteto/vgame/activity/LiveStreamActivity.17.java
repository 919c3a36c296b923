/*
 * Handles the PK flow of a live room. When a PK result arrives, it switches to the UI thread,
 * works out which side is the current user, shows both results, and chains several countdowns that
 * end in a pk_exit request. The three CountDownTimer fields are shared state. The prepare timer's
 * finish starts the punishment timer, whose finish starts the rematch countdown, whose finish
 * posts pk_exit. A draw skips to one timer that posts pk_exit itself. A single click handler on
 * btnPkAgain either ends the punishment or asks for a rematch, based on the label the timers last
 * wrote. The activity also posts a follow prompt to the room and opens the PK round-time picker.
 */
package com.telteto.vgame.activity;

import android.content.Context;
import android.hardware.SensorEventListener;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import com.google.gson.Gson;
import com.telteto.vgame.R;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.PKLiveBean;
import com.telteto.vgame.bean.PkLiveNewBean;
import com.telteto.vgame.bean.SendGiftModelBean;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.GiftLiveDialogFragment2;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.PkTimeSelectDialog;
import com.telteto.vgame.rong.live.message.ChatRcPKPunishEnd;
import com.telteto.vgame.rong.live.message.ChatRcPKResult;
import com.telteto.vgame.utils.livekit.LiveKitEngine;
import app.util.DialogHelper;
import app.util.DialogLayouts;
import app.util.RequestSigner;
import androidx.appcompat.app.AppCompatActivity;
import org.json.JSONObject;
import app.live.announce.PositionListener;
import app.log.Logger;
import app.live2.LiveRoomFragment;
import app.live.PkSocketManager;
import app.binding.ActivityLiveStreamBinding;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

/**
 * In the shown code, the timer fields are only read and replaced inside the runOnUiThread block
 * and the timers' own callbacks, so all of that state is touched on the main thread.
 */
public class LiveStreamActivity extends AppCompatActivity implements
        Handler.Callback,
        PositionListener,
        BaseView,
        LiveUserDetailDialog.ChatActionListener,
        SensorEventListener {

    public static boolean inLiveCall;

    public int selectedIndex;

    /** 惩罚倒计时 */
    public CountDownTimer pkStartTimer;

    /** 重新PK 倒计时 */
    public CountDownTimer countdownTimer;

    public ActivityLiveStreamBinding binding;

    /** 准备惩罚 倒计时 */
    public CountDownTimer pkExitTimer;

    public LiveKitEngine liveKitEngine;

    public LinearLayout.LayoutParams layoutParams;

    public GiftLiveDialogFragment2 giftDialog;

    public SendGiftModelBean sendGiftModel;

    public Context context;

    public BasePresenter presenter;

    public Timer pollTimer;

    public Timer pollTimer2;

    public String hostUid = "";

    public String lastCode = "";

    public String roomTopic = "";

    public int avatarPositionVariable;

    public int minGiftTime;

    public String pkType;

    public int chatVisibility;

    public int giftIndex;

    public Boolean giftFlag;
    public Boolean giftFlag2;
    public Boolean btnBonusFlag;

    public Boolean giftFlag3;

    public String roomId;

    /**
     * Supplies the current pkId and roundId used by every PK request here, the bottom menu that
     * holds the PK settings, and the result overlay toggle.
     */
    public LiveRoomFragment liveFragment;

    public int itemIndex;

    public int itemCount;

    public DialogHelper dialogHelper;

    /**
     * Passed to the round-time picker as the round length it starts from.
     */
    public String roundTime;

    public ArrayList dataList;

    public long startTime;

    /**
     * Set when a PK result arrives while a punishment timer is still held; while it is true, the
     * result images and reward text are not drawn for later results.
     */
    public boolean isCallEnded;

    /**
     * Called with the raw PK result, whose "data" member holds the serialized ChatRcPKResult.
     * Timers and views are only touched inside runOnUiThread, so this may be called from a non-UI
     * thread.
     */
    public final void onLivePkResult(JSONObject response) {
        Logger.log("onLivePkResult response " + response.toString());
        // CountDownTimer delivers its callbacks on the looper of the thread that created it.
        // Building every timer inside this Runnable keeps onTick and onFinish on the main thread,
        // where they may update views.
        runOnUiThread(new Runnable() {

            // 重新PK / 结束惩罚 按钮点击
            public void onPkAgainClick(ChatRcPKResult chatRcPKResult, View view) {
                // The same button serves two purposes, and its current label decides which. After
                // the prepare countdown, a side whose result is "1" sees text_pk_end_punish and
                // ends the punishment. Any other label means rematch or revenge.
                if (TextUtils.equals(getLayoutBinding(LiveStreamActivity.this).btnPkAgain.getText(), getString(R.string.text_pk_end_punish))) {
                    Logger.log("chatRcPKResult btn_pk_again text_pk_end_punish");
                    ChatRcPKPunishEnd chatRcPKPunishEnd = new ChatRcPKPunishEnd();
                    chatRcPKPunishEnd.setPk_id(liveFragment.pkId);
                    chatRcPKPunishEnd.setRound_id(liveFragment.roundId);
                    // With the setting at "0", the punish-end message is built but nothing is
                    // emitted. Any other value sends live_pk_punish_end over the socket.
                    if (TextUtils.equals("0", UserPreferences.getUseRcOrSocket())) {
                        return;
                    }
                    PkSocketManager.INSTANCE.emitSendDataRoom("live_pk_punish_end");
                    return;
                }
                // Stopping the rematch countdown first keeps its onFinish from also posting
                // pk_exit after the user has asked for a rematch.
                if (null != countdownTimer) {
                    countdownTimer.cancel();
                }
                Logger.log("chatRcPKResult btn_pk_again pk_again");
                HashMap<String, String> map = RequestSigner.getBaseParams();
                map.put("round_id", liveFragment.roundId);
                // pk_id comes from the result message, while round_id comes from the fragment's
                // current state.
                map.put("pk_id", chatRcPKResult.getPk_id());
                getPresenter(LiveStreamActivity.this).loadNetData(UrlConfig.getApiUrl() + "/live/pk_again", map, BaseBean.class, false);
            }

            @Override
            public void run() {
                JSONObject data;
                // If "data" is missing or not valid JSON, the handler logs the error and returns
                // before any view or timer is changed.
                try {
                    data = new JSONObject(response.getString("data"));
                } catch (Exception e) {
                    Logger.log("onLivePkResult parse data Exception : " + android.util.Log.getStackTraceString(e));
                    return;
                }
                try {
                    ChatRcPKResult chatRcPKResult = new ChatRcPKResult(data.toString().getBytes("UTF-8"));
                    Logger.log("chatRcPKResult " + chatRcPKResult.getPk_id());
                    // A held punishment timer means an earlier result's sequence is still live.
                    // Nothing in the shown code resets this flag.
                    if (null != pkStartTimer) {
                        isCallEnded = true;
                    }

                    liveFragment.setOverlayVisible(true);

                    // Clears the gift dialog's PK and match ids and flags it to load again, so
                    // gifts are no longer tied to the finished round.
                    giftDialog.setPkIds("", "");
                    giftDialog.setMatchId("");
                    giftDialog.setLoadNew(true);
                    getLayoutBinding(LiveStreamActivity.this).layoutBonusFireMe.setVisibility(View.INVISIBLE);
                    getLayoutBinding(LiveStreamActivity.this).layoutBonusFireOther.setVisibility(View.INVISIBLE);
                    PKLiveBean.VjListData data1 = new Gson().fromJson(chatRcPKResult.getData1(), PKLiveBean.VjListData.class);
                    PKLiveBean.VjListData data2 = new Gson().fromJson(chatRcPKResult.getData2(), PKLiveBean.VjListData.class);
                    Logger.log("data1 " + data1.getUser_id() + " " + data1.getResult());
                    Logger.log("data2 " + data2.getUser_id() + " " + data2.getResult());
                    final PKLiveBean.VjListData data_other;
                    final PKLiveBean.VjListData data_me;


                    // If the current user matches neither side's user_id, data2 is treated as the
                    // current user's side.
                    if (currentUser(LiveStreamActivity.this).equals(data1.getUser_id())) {
                        data_me = data1;
                        data_other = data2;
                    } else {
                        data_me = data2;
                        data_other = data1;
                    }

                    setLiveType(LiveStreamActivity.this, data_other.getUser_id());

                    // Results are drawn only when no earlier punishment was running. The draw
                    // check further down reads whatever drawable imgResultMe holds at that point.
                    if (!isCallEnded) {
                        showGiftImage(LiveStreamActivity.this, data_me.getResult(), getLayoutBinding(LiveStreamActivity.this).imgResultMe);
                        showGiftImage(LiveStreamActivity.this, data_other.getResult(), getLayoutBinding(LiveStreamActivity.this).imgResultOther);
                        handleStatusText(LiveStreamActivity.this, chatRcPKResult.getData_reward());
                        getLayoutBinding(LiveStreamActivity.this).imgResultMe.setVisibility(View.VISIBLE);
                        getLayoutBinding(LiveStreamActivity.this).imgResultOther.setVisibility(View.VISIBLE);
                    }

                    //重试间隔 秒
                    int timeAgain = Integer.parseInt(chatRcPKResult.getCooldown_time_again());
                    //惩罚时间 秒
                    int timePunish = Integer.parseInt(chatRcPKResult.getPunish_time());

                    int timePrepare = Integer.parseInt(chatRcPKResult.getPrepare_punish_time());

                    Logger.log("chatRcPKResult timeAgain   = " + timeAgain);
                    Logger.log("chatRcPKResult timePunish  = " + timePunish);
                    Logger.log("chatRcPKResult timePrepare = " + timePrepare);

                    // 计算分钟、秒钟
                    int minute = timePunish / 60;
                    int second = timePunish % 60;
                    String str = getString(R.string.text_pk_punish) + " " + String.format("%02d", minute) + ":" + String.format("%02d", second);
                    getLayoutBinding(LiveStreamActivity.this).tvPkTime.setText(Html.fromHtml("<font color='#ffff00'>" + str + "</font>", Html.FROM_HTML_MODE_COMPACT));

                    // Cancelling and dropping the old rematch countdown keeps a repeated result
                    // from leaving two timers that would each post pk_exit.
                    if (null != countdownTimer) {
                        countdownTimer.cancel();
                        countdownTimer = null;
                    }

                    // Built now but not started; the punishment timer's onFinish starts it later.
                    // With timeAgain 10, it ticks about once a second for 10 s before onFinish
                    // posts pk_exit.
                    countdownTimer = new CountDownTimer(timeAgain * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // 秒
                            int second = (int) (millisUntilFinished / 1000);

                            String result_data = "";
                            // A result of "1" labels the button text_pk_again; any other value
                            // labels it text_pk_end_revenge.
                            if (data_me.getResult().equals("1")) {
                                result_data = getString(R.string.text_pk_again);
                            } else {
                                result_data = getString(R.string.text_pk_end_revenge);
                            }
                            getLayoutBinding(LiveStreamActivity.this).btnPkAgain.setText(result_data + "(" + second + ")");
                            Logger.log("chatRcPKResult time pk_again " + second);
                        }

                        @Override
                        public void onFinish() {
                            Logger.log("chatRcPKResult time pk_again onFinish");
                            HashMap<String, String> map2 = RequestSigner.getUserParams(UserPreferences.getUserId());
                            map2.put("pk_id", liveFragment.pkId);
                            map2.put("round_id", liveFragment.roundId);

                            // This fires only if the user has not clicked the rematch button,
                            // because the click handler cancels this timer first.
                            getPresenter(LiveStreamActivity.this).loadNetData(UrlConfig.getApiUrl() + "/live/pk_exit", map2, BaseBean.class);
                        }
                    };


                    Logger.log("chatRcPKResult imgResultMe != null " + (null != getLayoutBinding(LiveStreamActivity.this).imgResultMe.getDrawable()));
                    if (null != getLayoutBinding(LiveStreamActivity.this).imgResultMe.getDrawable()) {

                        // Drawables loaded from the same resource share one ConstantState.
                        // Comparing by reference therefore tells whether imgResultMe is showing
                        // ic_pk_draw, which selects the draw path.
                        if (getLayoutBinding(LiveStreamActivity.this).imgResultMe.getDrawable().getConstantState() == getResources().getDrawable(R.mipmap.ic_pk_draw).getConstantState()) {
                            // On a draw there is no prepare or punishment phase. The punishment
                            // time is hidden, and the button is shown at once with its own
                            // countdown.
                            pkStartTimer = null;
                            getLayoutBinding(LiveStreamActivity.this).tvPkTime.setVisibility(View.GONE);
                            getLayoutBinding(LiveStreamActivity.this).btnPkAgain.setVisibility(View.VISIBLE);
                            //平局时，倒计时结束后调用退出接口
                            pkStartTimer = new CountDownTimer(timeAgain * 1000, 1000) {
                                public void onTick(long millisUntilFinished) {
                                    int second = (int) (millisUntilFinished / 1000);

                                    String result_data = "";
                                    if (data_me.getResult().equals("1")) {
                                        result_data = getString(R.string.text_pk_again);
                                    } else {
                                        result_data = getString(R.string.text_pk_end_revenge);
                                    }
                                    getLayoutBinding(LiveStreamActivity.this).btnPkAgain.setText(result_data + "(" + second + ")");
                                    Logger.log("chatRcPKResult time pk_draw " + second);
                                }

                                public void onFinish() {
                                    // An empty pkId means the PK has already been cleared, so
                                    // there is nothing to exit.
                                    if (!liveFragment.pkId.equals("")) {
                                        HashMap<String, String> map2 = RequestSigner.getUserParams(UserPreferences.getUserId());
                                        map2.put("pk_id", liveFragment.pkId);
                                        map2.put("round_id", liveFragment.roundId);
                                        getPresenter(LiveStreamActivity.this).loadNetData(UrlConfig.getApiUrl() + "/live/pk_exit", map2, BaseBean.class);
                                        Logger.log("chatRcPKResult time pk_draw onFinish");
                                    }
                                }
                            }.start();
                        } else {
                            // Non-draw path, step one: show the prepare countdown for timePrepare
                            // seconds. Any earlier prepare timer is cancelled first so only one of
                            // them drives this label.
                            getLayoutBinding(LiveStreamActivity.this).tvPkTimePrepare.setVisibility(View.VISIBLE);
                            if (null != pkExitTimer) {
                                pkExitTimer.cancel();
                                pkExitTimer = null;
                            }
                            pkExitTimer = new CountDownTimer(timePrepare * 1000, 1000) {
                                public void onTick(long millisUntilFinished) {
                                    // The null checks guard against the binding's views having
                                    // gone away before the timer fires.
                                    if (getLayoutBinding(LiveStreamActivity.this).tvPkTimePrepare != null) {
                                        int second = (int) (millisUntilFinished / 1000);
                                        getLayoutBinding(LiveStreamActivity.this).tvPkTimePrepare.setText(getString(R.string.text_pk_prepare) + " (" + second + ")");
                                    }

                                }

                                public void onFinish() {
                                    if (getLayoutBinding(LiveStreamActivity.this).tvPkTimePrepare != null) {
                                        getLayoutBinding(LiveStreamActivity.this).tvPkTimePrepare.setText("");
                                        getLayoutBinding(LiveStreamActivity.this).tvPkTimePrepare.setVisibility(View.GONE);
                                    }
                                    if (getLayoutBinding(LiveStreamActivity.this).btnPkAgain != null) {
                                        // After preparation, only a side whose result is "1" gets
                                        // the button, labelled to end the punishment. The other
                                        // side has the button hidden.
                                        if (data_me.getResult().equals("1")) {
                                            getLayoutBinding(LiveStreamActivity.this).btnPkAgain.setVisibility(View.VISIBLE);
                                            getLayoutBinding(LiveStreamActivity.this).btnPkAgain.setText(R.string.text_pk_end_punish);
                                        } else {
                                            getLayoutBinding(LiveStreamActivity.this).btnPkAgain.setVisibility(View.GONE);
                                        }
                                    }
                                    // pkStartTimer is assigned synchronously just below, while
                                    // this onFinish runs later on the same thread. By then the
                                    // field already holds the new punishment timer, which this
                                    // call starts.
                                    if (null != pkStartTimer) {
                                        pkStartTimer.start();
                                    }
                                }
                            }.start();


                            // An older punishment timer is cancelled before the field is replaced,
                            // so its onFinish cannot start the rematch countdown early.
                            if (null != pkStartTimer) {
                                pkStartTimer.cancel();
                            }
                            // Step two: the punishment countdown, started by the prepare timer's
                            // finish. It rewrites tvPkTime each second in mm:ss, for example 61 s
                            // left shows "01:01".
                            pkStartTimer = new CountDownTimer(timePunish * 1000, 1000) {
                                public void onTick(long millisUntilFinished) {
                                    // 秒
                                    long second = millisUntilFinished / 1000;


                                    // 计算分钟、秒钟
                                    int minute = (int) second / 60;
                                    int second2 = (int) second % 60;
                                    String str = getString(R.string.text_pk_punish) + " " + String.format("%02d", minute) + ":" + String.format("%02d", second2);
                                    getLayoutBinding(LiveStreamActivity.this).tvPkTime.setText(Html.fromHtml("<font color='#ffff00'>" + str + "</font>", Html.FROM_HTML_MODE_COMPACT));
                                    Logger.log("chatRcPKResult time punish " + second);
                                }

                                public void onFinish() {
                                    Logger.log("chatRcPKResult time punish onFinish");
                                    // The final label is written by hand because the last onTick
                                    // usually fires with about a second still left.
                                    getLayoutBinding(LiveStreamActivity.this).tvPkTime.setText(Html.fromHtml("<font color='#ffff00'>" + getString(R.string.text_pk_punish) + " 0:00 </font>", Html.FROM_HTML_MODE_COMPACT));
                                    if (data_me.getResult().equals("1")) {
                                        getLayoutBinding(LiveStreamActivity.this).btnPkAgain.setText(R.string.text_pk_again);
                                    } else {
                                        getLayoutBinding(LiveStreamActivity.this).btnPkAgain.setText(R.string.text_pk_end_revenge);
                                    }

                                    getLayoutBinding(LiveStreamActivity.this).btnPkAgain.setVisibility(View.VISIBLE);
                                    // Clearing the field tells a later result that no punishment
                                    // is running, so that result's images are still drawn.
                                    pkStartTimer = null;
                                    //时间结束后开始倒数
                                    if (null != countdownTimer) {
                                        countdownTimer.start();
                                    }
                                }
                            };
                        }
                    } else {
                        getLayoutBinding(LiveStreamActivity.this).tvPkTimePrepare.setVisibility(View.VISIBLE);
                        if (null != pkExitTimer) {
                            pkExitTimer.cancel();
                            pkExitTimer = null;
                        }
                        // Same prepare countdown as the non-draw branch; its finish starts the
                        // punishment timer assigned below.
                        pkExitTimer = new CountDownTimer(timePrepare * 1000, 1000) {
                            public void onTick(long millisUntilFinished) {
                                if (getLayoutBinding(LiveStreamActivity.this).tvPkTimePrepare != null) {
                                    int second = (int) (millisUntilFinished / 1000);
                                    getLayoutBinding(LiveStreamActivity.this).tvPkTimePrepare.setText(getString(R.string.text_pk_prepare) + " (" + second + ")");
                                }

                            }

                            public void onFinish() {
                                if (getLayoutBinding(LiveStreamActivity.this).tvPkTimePrepare != null) {
                                    getLayoutBinding(LiveStreamActivity.this).tvPkTimePrepare.setText("");
                                    getLayoutBinding(LiveStreamActivity.this).tvPkTimePrepare.setVisibility(View.GONE);
                                }

                                if (getLayoutBinding(LiveStreamActivity.this).btnPkAgain != null) {
                                    if (data_me.getResult().equals("1")) {
                                        getLayoutBinding(LiveStreamActivity.this).btnPkAgain.setVisibility(View.VISIBLE);
                                        getLayoutBinding(LiveStreamActivity.this).btnPkAgain.setText(R.string.text_pk_end_punish);
                                    } else {
                                        getLayoutBinding(LiveStreamActivity.this).btnPkAgain.setVisibility(View.GONE);
                                    }
                                }

                                // Starts the punishment timer that the code below assigns before
                                // this callback can run.
                                if (null != pkStartTimer) {
                                    pkStartTimer.start();
                                }
                            }
                        }.start();

                        // Stops any earlier punishment timer so only the new one can start the
                        // rematch countdown.
                        if (null != pkStartTimer) {
                            pkStartTimer.cancel();
                        }

                        // Punishment countdown shown in mm:ss; when it finishes, it labels the
                        // button and starts the rematch countdown.
                        pkStartTimer = new CountDownTimer(timePunish * 1000, 1000) {
                            public void onTick(long millisUntilFinished) {
                                // 秒
                                long second = millisUntilFinished / 1000;

                                // 计算分钟、秒钟
                                int minute = (int) second / 60;
                                int second2 = (int) second % 60;
                                String str = getString(R.string.text_pk_punish) + " " + String.format("%02d", minute) + ":" + String.format("%02d", second2);
                                getLayoutBinding(LiveStreamActivity.this).tvPkTime.setText(Html.fromHtml("<font color='#ffff00'>" + str + "</font>", Html.FROM_HTML_MODE_COMPACT));
                                Logger.log("chatRcPKResult time punish " + second);
                            }

                            public void onFinish() {
                                Logger.log("chatRcPKResult time punish onFinish");
                                getLayoutBinding(LiveStreamActivity.this).tvPkTime.setText(Html.fromHtml("<font color='#ffff00'>" + getString(R.string.text_pk_punish) + " 0:00 </font>", Html.FROM_HTML_MODE_COMPACT));
                                if (data_me.getResult().equals("1")) {
                                    getLayoutBinding(LiveStreamActivity.this).btnPkAgain.setText(R.string.text_pk_again);
                                } else {
                                    getLayoutBinding(LiveStreamActivity.this).btnPkAgain.setText(R.string.text_pk_end_revenge);
                                }

                                getLayoutBinding(LiveStreamActivity.this).btnPkAgain.setVisibility(View.VISIBLE);

                                // Clearing the field here also makes isCallEnded stay false for
                                // the next result, so its result images are drawn.
                                pkStartTimer = null;
                                //时间结束后开始倒数
                                if (null != countdownTimer) {
                                    countdownTimer.start();
                                }
                            }
                        };
                    }

                    //倒计时中出现重新pk按钮的点击事件
                    getLayoutBinding(LiveStreamActivity.this).btnPkAgain.setOnClickListener(view -> onPkAgainClick(chatRcPKResult, view));
                } catch (Exception e) {
                    // Any failure after parsing, such as a null field in the result beans or a bad
                    // number, ends here with a log. Timers built before the failure are left as
                    // they are.
                    Logger.log("onLivePkResult Exception : " + android.util.Log.getStackTraceString(e));
                }
            }
        });
    }

    //发送关注我的消息到房间
    public final void sendFollowPush() {
        // Sends only the base request parameters plus the room id, through the activity's
        // presenter field rather than the getPresenter helper used by the PK code.
        HashMap<String, String> map = RequestSigner.getBaseParams();
        map.put("room_id", roomId);
        presenter.loadNetData(UrlConfig.getApiUrl() + "/live/SendPushFollowMe", map, BaseBean.class, false);
    }

    /**
     * 打开 pk 时长等设置
     */
    public final void openPkSetting(String roomId1, String pkId, boolean isWaitPK) {
        // Round-time options come from the bottom menu's PK settings. When any level of that chain
        // is null, an empty list is passed so the dialog still opens without a
        // NullPointerException.
        ArrayList<String> list = null;
        PkLiveNewBean pkLiveBean = liveFragment.bottomMenu.getPkLiveBean();
        if (null != pkLiveBean && null != pkLiveBean.getData() && null != pkLiveBean.getData().getRound_time()) {
            list = pkLiveBean.getData().getRound_time();
        } else {
            Logger.log("openPkSetting getPkLiveBean() is null, \u0e43\u0e0a\u0e49 list \u0e27\u0e48\u0e32\u0e07\u0e41\u0e17\u0e19\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e01\u0e31\u0e19 NullPointerException");
            list = new ArrayList<>();
        }
        PkTimeSelectDialog pkTimeSelectDialog = new PkTimeSelectDialog(context, list, roundTime);
        // When waiting for a PK, "300" is preselected instead of the round time held in roundTime.
        if (isWaitPK) {
            pkTimeSelectDialog.setSelectedRound("300");
        }
        pkTimeSelectDialog.setCancelable(true);
        DialogLayouts.showBottomWide(pkTimeSelectDialog);
        // The listener is attached after the dialog is shown. A chosen round is passed to
        // setPkRoundTime together with the room and PK ids given to this method.
        pkTimeSelectDialog.setListener(round -> setPkRoundTime(roomId1, pkId, round));
    }

}
