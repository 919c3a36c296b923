/*
 * Shows a seven-day check-in grid and records the day's check-in with the server. onCreate
 * requests "/Reward/getCheckIn", and onSuccess passes that reply to parseCheckInData, which either
 * builds the grid through addDayItem and shows it, or stores today's date in Prefs and dismisses.
 * addDayItem keeps the current day's cell in currentDayLayout, blinkLayout and successImage. A
 * button tap goes through onRewardClick: if loadRewardAd was called earlier, a rewarded ad must be
 * watched first. submitCheckIn then flips the cell and posts "/Reward/CheckIn", whose reply stores
 * the date, notifies the listener and dismisses the dialog two seconds later.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import com.telteto.vgame.R;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BaseView;

import app.binding.CheckInDialogBinding;
import app.config.SessionPrefs;
import app.log.Logger;
import app.settings.PreferenceStore;
import app.auth.AppConfig;
import app.util.Prefs;
import app.util.UrlSigner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckInDialog extends Dialog implements BaseView {
  private BasePresenter presenter;
  private CheckInDialogBinding binding;
  private CheckInListener listener;
  private Context context;
  private PreferenceStore helper;
  /**
   * Container (layout_dayN) of the highlighted day. While it is null, submitCheckIn does nothing,
   * so the button has no effect when no day was highlighted.
   */
  private LinearLayout currentDayLayout = null;
  private LinearLayout blinkLayout = null;
  private ImageView successImage;
  private Animation blinkAnimation;
  /**
   * One-based day to check in. Days run 1 to 7, so 0 matches no cell and nothing is highlighted.
   */
  private int currentDay = 0;
  private RewardedAd rewardAd;
  /**
   * Response id of the rewarded ad that was shown. While it is null, the check-in request carries
   * no response_id.
   */
  private String rewardResponseId;
  private boolean isNewUser = false;
  private Toast toast;
  /**
   * Set when a new user's last check-in is not earlier than today. It forces currentDay to 0 in
   * addDayItem.
   */
  private boolean needReset = false;
  /**
   * Becomes true once loadRewardAd is called. From then on a check-in needs an earned ad reward.
   */
  private boolean rewardAdRequested = false;

  public CheckInDialog(Context context) {
    super(context, R.style.dialog2);
    this.context = context;
  }

  public void setNewUser(boolean newUser) {
    this.isNewUser = newUser;
  }

  public void setListener(CheckInListener listener) {
    this.listener = listener;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = CheckInDialogBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    // Back presses cannot close the dialog; it closes only through the close button, a failed
    // request, the no-list path or the post-check-in timer.
    setCancelable(false);
    helper = new PreferenceStore(context);
    presenter = new BasePresenter();
    presenter.attachView(this);
    String label = helper.getLanguageVgame();
    TextUtils.equals("1", SessionPrefs.getUserIsVip());
    // The image is looked up by name: checkin_label_ followed by the stored language value, in
    // mipmap.
    int resId2 = AppConfig.getResourceId(context, "checkin_label_" + label, "mipmap");
    binding.imgLabel.setImageResource(resId2);
    HashMap<String, String> params = UrlSigner.buildBaseParams();
    // The reply arrives in onSuccess, or in onFailed, which dismisses the dialog.
    presenter.loadNetData2("/Reward/getCheckIn", params);
    binding.btnClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The dialog is dismissed before the listener hears onCancel.
        dismiss();
        if (listener != null) {
          listener.onCancel();
        }
      }
    });
    binding.btnCheckIn.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        onRewardClick(view);
      }
    });
  }

  @Override
  public <B> void onSuccess(String url, B baseResponse) {
    // The case strings must match the paths passed to loadNetData2, or the reply is silently
    // ignored.
    switch (url) {
      case "/Reward/getCheckIn":
        parseCheckInData((String) baseResponse);
        break;
      case "/Reward/CheckIn":
        try {
          JSONObject jsonObject = new JSONObject((String) baseResponse);
          String ret = jsonObject.getString("ret");
          String msg = jsonObject.getString("code");
          // "1001" is the success value of ret in both replies. Any other value shows the reply's
          // "code" field as a toast.
          if (ret.equals("1001")) {
            if (blinkAnimation != null) {
              blinkLayout.clearAnimation();
              blinkAnimation.cancel();
            }
            try {
              // Uses the same key and yyyy-MM-dd format as the no-list branch of parseCheckInData.
              Prefs.put("time_checkIn_7day", DateFormat.format("yyyy-MM-dd", Calendar.getInstance().getTime()).toString());
              Prefs.put("is_notifiy_misison", true);
            } catch (Exception e) {
              e.printStackTrace();
            }
          } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
          }
          // onCommit runs whether or not the check-in succeeded. A JSONException skips it, and the
          // dismiss timer as well, which leaves the dialog open.
          if (listener != null) {
            listener.onCommit();
          }
          // A java.util.Timer fires on its own thread. The single task cancels the timer, so its
          // thread ends after the one run.
          Timer timer = new Timer();
          timer.schedule(new TimerTask() {
            @Override
            public void run() {
              timer.cancel();
              dismiss();
            }
          }, 2000);
        } catch (JSONException e2) {
          e2.printStackTrace();
        }
        break;
    }
  }

  @Override
  public <B> void onFailed(String url, String exception, B baseResponse) {
    // A failure from either endpoint closes the dialog without calling the listener.
    dismiss();
  }

  @Override
  public void showLoading() {
  }

  @Override
  public void hideLoading() {
  }

  /**
   * Expects ret plus a data array whose first object holds is_continue, last_checkin and
   * day1..day7 / coupon1..coupon7. A non-1001 ret, or any missing top-level key, ends in
   * dismiss().
   */
  private void parseCheckInData(String json) {
    try {
      JSONObject data = new JSONObject(json);
      String ret = data.getString("ret");
      if (ret.equals("1001")) {
        boolean isNeedShowDayList = true;
        JSONObject dayData = data.getJSONArray("data").getJSONObject(0);
        dayData.getString("start_date");
        final int isContinue = dayData.getInt("is_continue");
        String last_checkin = dayData.getString("last_checkin");
        // A returning user's last check-in is compared with today, whatever date is stored
        // locally, so a check-in made today hides the list.
        if (!TextUtils.equals(last_checkin, "") && !isNewUser) {
          Logger.requireMessage("7Day if " + last_checkin);
          try {
            // Both sides are parsed with the same pattern, so the comparison is by whole day. If
            // last_checkin equals today, after() is false and the list stays hidden; if it is
            // earlier, the list is shown. A parse failure hides the list.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", new Locale("th"));
            String currentDate = DateFormat.format("yyyy-MM-dd", Calendar.getInstance().getTime()).toString();
            Date date = sdf.parse(currentDate);
            Date date2 = sdf.parse(last_checkin);
            isNeedShowDayList = false;
            if (date.after(date2)) {
              isNeedShowDayList = true;
            }
            Logger.requireMessage("7Day if " + isNeedShowDayList);
          } catch (ParseException e) {
            isNeedShowDayList = false;
            e.printStackTrace();
          }
        } else if (!TextUtils.equals(last_checkin, "") && isNewUser) {
          Logger.requireMessage("7Day last_checkin == null " + (!TextUtils.equals(last_checkin, "")));
          try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", new Locale("th"));
            String currentDate = DateFormat.format("yyyy-MM-dd", Calendar.getInstance().getTime()).toString();
            Date date = sdf.parse(currentDate);
            Date date2 = sdf.parse(last_checkin);
            Logger.requireMessage("last_checkin : " + date + " = " + date2);
            if (date.after(date2)) {
              Logger.requireMessage("last_checkin : after");
            } else {
              Logger.requireMessage("last_checkin : else");
              needReset = true;
              binding.btnCheckIn.setEnabled(false);
            }
          } catch (ParseException e2) {
            e2.printStackTrace();
          }
        }
        if (isNeedShowDayList) {
          // doInBackground does no work. onPostExecute runs on the main thread, where the cells
          // can be inflated and the dialog shown.
          new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String[] params) {
              return null;
            }

            @Override
            protected void onPostExecute(String unused) {
              boolean isFirst = true;
              int i = 1;
              // i2 only counts the seven passes, and i carries the day number from 1 to 7.
              for (int i2 = 0; i2 < 7; i2++) {
                try {
                  String status = dayData.getString("day" + i);
                  // currentDay becomes the first day whose status is "0". Example: day1="1",
                  // day2="1", day3="0" gives currentDay 3.
                  if (status.equals("0") && isFirst) {
                    isFirst = false;
                    currentDay = i;
                  }
                  // When is_continue is 0 or less, every cell is drawn unchecked and day 1 is
                  // highlighted, because currentDay is already 1 when the first cell is added.
                  if (isContinue <= 0) {
                    currentDay = 1;
                    status = "0";
                  }
                  String couponValue = dayData.getString("coupon" + i);
                  addDayItem(i, status, couponValue);
                } catch (JSONException e) {
                  e.printStackTrace();
                }
                i++;
              }
              // show() is skipped when the dialog is already visible, so it is not shown twice.
              if (!isShowing()) {
                show();
              }
              super.onPostExecute(unused);
            }
          }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
          // Returning here keeps the dialog open; the dismiss() below runs only when the list is
          // not shown.
          return;
        } else {
          // A check-in already made today is stored locally, as a successful CheckIn would store
          // it, before the dialog closes.
          String currentDate = DateFormat.format("yyyy-MM-dd", Calendar.getInstance().getTime()).toString();
          Prefs.put("time_checkIn_7day", currentDate);
          Prefs.put("is_notifiy_misison", true);
        }
      }
      dismiss();
    } catch (JSONException e4) {
      e4.printStackTrace();
      dismiss();
    }
  }

  private void addDayItem(int day, String isChecked, String couponStr) {
    // Inflated with no parent; it is attached later to the matching layout_dayN container.
    ConstraintLayout root = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.item_dialog_checkin, null, false);
    ImageView imageIcon = root.findViewById(R.id.imageIcon);
    ImageView imgNumber = root.findViewById(R.id.img_number);
    ImageView imgSuccess = root.findViewById(R.id.img_success);
    TextView couponText = root.findViewById(R.id.mTvCoupon);
    LinearLayout dayLayout = root.findViewById(R.id.layout_checkin);
    // Only "1" shows the tick. Other values use INVISIBLE, so the cell keeps its space.
    if (isChecked.equals("1")) {
      imgSuccess.setVisibility(View.VISIBLE);
    } else {
      imgSuccess.setVisibility(View.INVISIBLE);
    }
    if (needReset) {
      currentDay = 0;
    }
    // The highlighted cell's layout and tick image are kept, so submitCheckIn can animate the cell
    // and reveal the tick.
    if (currentDay == day) {
      blinkLayout = dayLayout;
      successImage = imgSuccess;
      dayLayout.setBackgroundResource(R.drawable.bg_checkin_blink_gold);
      blinkAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.blink);
      blinkLayout.startAnimation(blinkAnimation);
      blinkAnimation.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }
      });
      blinkAnimation.start();
    } else {
      dayLayout.setBackgroundResource(0);
    }
    // Both the number image (checkin_number_N) and the container id (layout_dayN) are resolved by
    // name, so resources for days 1 to 7 must exist.
    int resId = AppConfig.getResourceId(context, "checkin_number_" + day, "mipmap");
    imgNumber.setImageResource(resId);
    // Day 7 gets the gift icon; days 1 to 6 get the coin icon.
    int rewardIcon = day >= 7 ? R.mipmap.ic_gift_seven_day : R.mipmap.ic_coin_seven_day;
    imageIcon.setImageResource(rewardIcon);
    couponText.setText(couponStr);
    LinearLayout dayUnit = (LinearLayout) binding.getRoot().findViewById(AppConfig.getResourceId(context, "layout_day" + day, "id"));
    if (currentDay == day) {
      currentDayLayout = dayUnit;
    }
    dayUnit.addView(root);
  }

  /**
   * Without a prior loadRewardAd call, the check-in is submitted at once. Otherwise it is
   * submitted only from the earned-reward callback. The ad needs context to be an Activity.
   */
  private void onRewardClick(View view) {
    if (rewardAdRequested) {
      if (rewardAd != null) {
        // The id is captured before show(), because the dismiss and show callbacks clear rewardAd.
        rewardResponseId = rewardAd.getResponseInfo().getResponseId();
        rewardAd.show((Activity) context, new OnUserEarnedRewardListener() {
          @Override
          public void onUserEarnedReward(RewardItem rewardItem) {
            submitCheckIn();
          }
        });
      } else {
        // No ad is ready yet (still loading, or already used), so a new load starts; the user has
        // to tap again.
        showToast(getContext().getString(R.string.text_ads_error_none));
        loadRewardAd();
      }
    } else {
      submitCheckIn();
    }
  }

  private void submitCheckIn() {
    if (currentDayLayout != null) {
      // The button is disabled first, so repeated taps cannot send a second request.
      binding.btnCheckIn.setEnabled(false);
      currentDay++;
      Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.filp_out);
      currentDayLayout.startAnimation(animation);
      animation.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation0) {
        }

        @Override
        public void onAnimationEnd(Animation animation0) {
          // The tick, the cleared background and the request wait for the flip animation to end.
          successImage.setVisibility(View.VISIBLE);
          blinkLayout.setBackgroundResource(0);
          HashMap<String, String> params = UrlSigner.buildBaseParams();
          if (rewardResponseId != null) {
            // The response_id entry is added only when an ad was shown.
            params.put("response_id", rewardResponseId);
          }
          presenter.loadNetData2("/Reward/CheckIn", params);
        }

        @Override
        public void onAnimationRepeat(Animation animation0) {
        }
      });
      animation.start();
    }
  }

  /**
   * The flag is set before the load finishes. A tap before onAdLoaded therefore reaches the toast
   * branch. No load-failure callback is overridden, so a failed load leaves rewardAd null.
   */
  public void loadRewardAd() {
    rewardAdRequested = true;
    FullScreenContentCallback fullScreenContentCallback =
        new FullScreenContentCallback() {
          // Clearing rewardAd on both show and dismiss means each loaded ad is shown at most once.
          @Override
          public void onAdDismissedFullScreenContent() {
            rewardAd = null;
          }

          @Override
          public void onAdShowedFullScreenContent() {
            rewardAd = null;
          }
        };

    AdRequest adRequest = new AdRequest.Builder().build();
    RewardedAd.load(
        context,
        context.getString(R.string.id_admob_reward_check_in),
        adRequest,
        new RewardedAdLoadCallback() {
          @Override
          public void onAdLoaded(RewardedAd ad) {
            rewardAd = ad;
            rewardAd.setFullScreenContentCallback(fullScreenContentCallback);
          }
        });
  }

  /**
   * onCancel follows the close button, and onCommit follows any parsed CheckIn reply.
   */
  public interface CheckInListener {
    void onCancel();

    void onCommit();
  }

  public void showToast(String message) {
    // The previous toast is cancelled first, so quick repeats replace it instead of queueing.
    if (toast != null) {
      toast.cancel();
    }
    toast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);

    toast.show();
  }
}
