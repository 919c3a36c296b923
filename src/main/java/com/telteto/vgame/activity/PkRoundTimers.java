package com.telteto.vgame.activity;

import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;

import com.telteto.vgame.R;

/**
 * Countdowns of a PK seen by a viewer: the round (PK mm:ss), the preparation before the
 * punishment, and the punishment itself. Each writes its own text view of the PK panel.
 */
final class PkRoundTimers {
    private PkRoundTimers() {
    }

    static String mmss(long seconds) {
        return String.format("%02d", seconds / 60) + ":" + String.format("%02d", seconds % 60);
    }
}

/** Round countdown: "PK mm:ss" in the PK time text, ending at 00:00. */
class PkStartTimer extends CountDownTimer {
    private final LiveStreamPlaySlideActivity activity;

    PkStartTimer(LiveStreamPlaySlideActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    private void show(long seconds) {
        String text = "<font color='#feabd3'>P</font><font color='#4ab8f6'><b>K </font></b><font color='#ffff00'>" + PkRoundTimers.mmss(seconds) + "</font>";
        activity.binding.itemLiveViewStreamWatch.tvPkTime.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
        activity.binding.itemLiveViewStreamWatch.tvPkTime.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        show(millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        show(0);
    }
}

/** Preparation countdown; when it ends the punishment countdown of timePunish seconds starts. */
class PkPrepareTimer extends CountDownTimer {
    private final LiveStreamPlaySlideActivity activity;
    private final long timePunish;

    PkPrepareTimer(LiveStreamPlaySlideActivity activity, long millisInFuture, long countDownInterval, long timePunish) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.timePunish = timePunish;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.binding.itemLiveViewStreamWatch.tvPkTimePrepare.setText(activity.getString(R.string.text_pk_prepare) + " (" + millisUntilFinished / 1000 + ")");
    }

    @Override
    public void onFinish() {
        activity.binding.itemLiveViewStreamWatch.tvPkTimePrepare.setText("");
        activity.binding.itemLiveViewStreamWatch.tvPkTimePrepare.setVisibility(View.GONE);
        if (activity.closeViewTimer != null) activity.closeViewTimer.cancel();
        activity.closeViewTimer = new PkPunishTimer(activity, timePunish * 1000L, 1000L).start();
    }
}

/** Punishment countdown in the punish text; it clears closeViewTimer when it ends. */
class PkPunishTimer extends CountDownTimer {
    private final LiveStreamPlaySlideActivity activity;

    PkPunishTimer(LiveStreamPlaySlideActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    private void show(long seconds) {
        String text = activity.getString(R.string.text_pk_punish) + " " + PkRoundTimers.mmss(seconds);
        activity.binding.itemLiveViewStreamWatch.pkPunishTimeText.setText(Html.fromHtml("<font color='#ffff00'>" + text + "</font>", Html.FROM_HTML_MODE_COMPACT));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        show(millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        show(0);
        if (activity.closeViewTimer == this) activity.closeViewTimer = null;
    }
}
