package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import at.grabner.circleprogress.CircleProgressView;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.telteto.vgame.R;
import com.telteto.vgame.activity.WatermarkView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/**
 * Holds one final reference per view the screen uses from the layout, plus the nested binding for
 * the included start view. Instances come from bind, which checks that every field is non-null
 * before constructing. References are resolved once and never refreshed, so a view swapped into
 * the hierarchy later is not reflected in these fields.
 */
public final class LivePkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout menuChatLayout;

  @NonNull
  public final Banner bannerLive;

  @NonNull
  public final Button btnPkAgain;

  @NonNull
  public final ConstraintLayout clChatLayout;

  @NonNull
  public final EditText editTextMsg;

  @NonNull
  public final FrameLayout frameApp;

  @NonNull
  public final FrameLayout frameFullMe;

  @NonNull
  public final FrameLayout frameFullOther;

  @NonNull
  public final FrameLayout frameGetCoupon;

  @NonNull
  public final FrameLayout frameItemLeft;

  @NonNull
  public final FrameLayout frameLive;

  @NonNull
  public final FrameLayout frameLiveWatch;

  @NonNull
  public final FrameLayout frameRv;

  @NonNull
  public final FrameLayout frameTargetGift;

  @NonNull
  public final ImageView iconMegaPhone;

  @NonNull
  public final ImageView iconOther;

  @NonNull
  public final ImageView imgBonusFireMe;

  @NonNull
  public final ImageView imgBonusFireOther;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgCouponEach;

  @NonNull
  public final ImageView imgFinishGet;

  @NonNull
  public final ImageView imgIconApp;

  @NonNull
  public final ImageView imgNumberStartPk;

  @NonNull
  public final ImageView imgPkRank1;

  @NonNull
  public final ImageView imgPkRank11;

  @NonNull
  public final ImageView imgPkRank1Other;

  @NonNull
  public final ImageView imgPkRank1Other1;

  @NonNull
  public final ImageView imgPkRank2;

  @NonNull
  public final ImageView imgPkRank21;

  @NonNull
  public final ImageView imgPkRank2Other;

  @NonNull
  public final ImageView imgPkRank2Other2;

  @NonNull
  public final ImageView imgPkRank3;

  @NonNull
  public final ImageView imgPkRank31;

  @NonNull
  public final ImageView imgPkRank3Other;

  @NonNull
  public final ImageView imgPkRank3Other3;

  @NonNull
  public final ImageView imgPkScoreMe;

  @NonNull
  public final ImageView imgPkScoreOther;

  @NonNull
  public final ImageView imgResultEmojiMe;

  @NonNull
  public final ImageView imgResultEmojiOther;

  @NonNull
  public final ImageView imgResultMe;

  @NonNull
  public final ImageView imgResultMeReady;

  @NonNull
  public final ImageView imgResultOther;

  @NonNull
  public final ImageView imgResultOtherReady;

  @NonNull
  public final ImageView imgShowPause;

  @NonNull
  public final ImageView imgVipOther;

  @NonNull
  public final ImageView imgVipRankOther;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final IncludeViewStartPkBinding itemViewStartPk;

  @NonNull
  public final View keyboard;

  @NonNull
  public final LinearLayout layoutBonusFireMe;

  @NonNull
  public final LinearLayout layoutBonusFireOther;

  @NonNull
  public final LinearLayout layoutChat;

  @NonNull
  public final LinearLayout layoutNumWinMe;

  @NonNull
  public final LinearLayout layoutNumWinOther;

  @NonNull
  public final LinearLayout layoutRankMe;

  @NonNull
  public final LinearLayout layoutRankOther;

  @NonNull
  public final ConstraintLayout layoutWebGame;

  @NonNull
  public final LinearLayout linearGetCoupon;

  @NonNull
  public final LinearLayout linearLeftSpin;

  @NonNull
  public final LinearLayout linearMainPause;

  @NonNull
  public final FrameLayout linearProgressVideo;

  @NonNull
  public final FrameLayout linearSeekTime;

  @NonNull
  public final LinearLayout linearTargetGift;

  @NonNull
  public final LinearLayout linearTvCouponEach;

  @NonNull
  public final LinearLayout linearTvTargetGift;

  @NonNull
  public final ImageView mImgFollOther;

  @NonNull
  public final LinearLayout profileStartPkOther;

  @NonNull
  public final ProgressBar progressBarFireMe;

  @NonNull
  public final ProgressBar progressBarFireOther;

  @NonNull
  public final CircleProgressView progressview;

  @NonNull
  public final RecyclerView rvShowGift;

  @NonNull
  public final AppCompatSeekBar seekBarPK;

  @NonNull
  public final SeekBar seekBarVideo;

  @NonNull
  public final Button sendMsg;

  @NonNull
  public final TextView tvBonusNumberMe;

  @NonNull
  public final TextView tvBonusNumberOther;

  @NonNull
  public final TextView tvCloseEdt;

  @NonNull
  public final TextView tvCouponEach;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvIdx;

  @NonNull
  public final TextView tvNickNameOther;

  @NonNull
  public final TextView tvNumWinMe;

  @NonNull
  public final TextView tvNumWinOther;

  @NonNull
  public final TextView tvPauseLive;

  @NonNull
  public final TextView tvPkScoreMe;

  @NonNull
  public final TextView tvPkScoreOther;

  @NonNull
  public final TextView tvPkTime;

  @NonNull
  public final TextView tvPkTimePrepare;

  @NonNull
  public final TextView tvSeekTime;

  @NonNull
  public final TextView tvSeekTimeAll;

  @NonNull
  public final TextView tvTargetGift;

  @NonNull
  public final TextView tvWatchGetCoupon;

  @NonNull
  public final TXCloudVideoView txLiteAv;

  @NonNull
  public final TXCloudVideoView txLiteAvPk;

  @NonNull
  public final ImageView tyMegaPhone;

  @NonNull
  public final PlayerView videoView;

  @NonNull
  public final FrameLayout viewClickIconOther;

  @NonNull
  public final FrameLayout viewClickProfileMe;

  @NonNull
  public final FrameLayout viewClickProfileOther;

  @NonNull
  public final FrameLayout viewClickRankMe;

  @NonNull
  public final FrameLayout viewClickRankOther;

  @NonNull
  public final FrameLayout viewPkCenter;

  @NonNull
  public final LinearLayout viewPkCenterBottom;

  @NonNull
  public final LinearLayout viewPkClick;

  @NonNull
  public final View viewPkTop;

  @NonNull
  public final ViewPager2 vpVertical;

  @NonNull
  public final WatermarkView waterMarkLiveUser;

  @NonNull
  public final WebView webGame;

  /**
   * Stores each argument as given, with no null or type checks. Building an instance directly
   * bypasses the lookups done by bind, so a null passed here stays null in the field despite the
   * annotation. Parameter order must match the argument order used in bind.
   */
  public LivePkBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout menuChatLayout,
      @NonNull Banner bannerLive, @NonNull Button btnPkAgain,
      @NonNull ConstraintLayout clChatLayout, @NonNull EditText editTextMsg,
      @NonNull FrameLayout frameApp, @NonNull FrameLayout frameFullMe,
      @NonNull FrameLayout frameFullOther, @NonNull FrameLayout frameGetCoupon,
      @NonNull FrameLayout frameItemLeft, @NonNull FrameLayout frameLive,
      @NonNull FrameLayout frameLiveWatch, @NonNull FrameLayout frameRv,
      @NonNull FrameLayout frameTargetGift, @NonNull ImageView iconMegaPhone,
      @NonNull ImageView iconOther, @NonNull ImageView imgBonusFireMe,
      @NonNull ImageView imgBonusFireOther, @NonNull ImageView imgClose,
      @NonNull ImageView imgCouponEach, @NonNull ImageView imgFinishGet,
      @NonNull ImageView imgIconApp, @NonNull ImageView imgNumberStartPk,
      @NonNull ImageView imgPkRank1, @NonNull ImageView imgPkRank11,
      @NonNull ImageView imgPkRank1Other, @NonNull ImageView imgPkRank1Other1,
      @NonNull ImageView imgPkRank2, @NonNull ImageView imgPkRank21,
      @NonNull ImageView imgPkRank2Other, @NonNull ImageView imgPkRank2Other2,
      @NonNull ImageView imgPkRank3, @NonNull ImageView imgPkRank31,
      @NonNull ImageView imgPkRank3Other, @NonNull ImageView imgPkRank3Other3,
      @NonNull ImageView imgPkScoreMe, @NonNull ImageView imgPkScoreOther,
      @NonNull ImageView imgResultEmojiMe, @NonNull ImageView imgResultEmojiOther,
      @NonNull ImageView imgResultMe, @NonNull ImageView imgResultMeReady,
      @NonNull ImageView imgResultOther, @NonNull ImageView imgResultOtherReady,
      @NonNull ImageView imgShowPause, @NonNull ImageView imgVipOther,
      @NonNull ImageView imgVipRankOther, @NonNull CircleIndicator indicator,
      @NonNull IncludeViewStartPkBinding itemViewStartPk, @NonNull View keyboard,
      @NonNull LinearLayout layoutBonusFireMe, @NonNull LinearLayout layoutBonusFireOther,
      @NonNull LinearLayout layoutChat, @NonNull LinearLayout layoutNumWinMe,
      @NonNull LinearLayout layoutNumWinOther, @NonNull LinearLayout layoutRankMe,
      @NonNull LinearLayout layoutRankOther, @NonNull ConstraintLayout layoutWebGame,
      @NonNull LinearLayout linearGetCoupon, @NonNull LinearLayout linearLeftSpin,
      @NonNull LinearLayout linearMainPause, @NonNull FrameLayout linearProgressVideo,
      @NonNull FrameLayout linearSeekTime, @NonNull LinearLayout linearTargetGift,
      @NonNull LinearLayout linearTvCouponEach, @NonNull LinearLayout linearTvTargetGift,
      @NonNull ImageView mImgFollOther, @NonNull LinearLayout profileStartPkOther,
      @NonNull ProgressBar progressBarFireMe, @NonNull ProgressBar progressBarFireOther,
      @NonNull CircleProgressView progressview, @NonNull RecyclerView rvShowGift,
      @NonNull AppCompatSeekBar seekBarPK, @NonNull SeekBar seekBarVideo, @NonNull Button sendMsg,
      @NonNull TextView tvBonusNumberMe, @NonNull TextView tvBonusNumberOther,
      @NonNull TextView tvCloseEdt, @NonNull TextView tvCouponEach, @NonNull TextView tvDate,
      @NonNull TextView tvIdx, @NonNull TextView tvNickNameOther, @NonNull TextView tvNumWinMe,
      @NonNull TextView tvNumWinOther, @NonNull TextView tvPauseLive,
      @NonNull TextView tvPkScoreMe, @NonNull TextView tvPkScoreOther,
      @NonNull TextView tvPkTime, @NonNull TextView tvPkTimePrepare, @NonNull TextView tvSeekTime,
      @NonNull TextView tvSeekTimeAll, @NonNull TextView tvTargetGift,
      @NonNull TextView tvWatchGetCoupon, @NonNull TXCloudVideoView txLiteAv,
      @NonNull TXCloudVideoView txLiteAvPk, @NonNull ImageView tyMegaPhone,
      @NonNull PlayerView videoView, @NonNull FrameLayout viewClickIconOther,
      @NonNull FrameLayout viewClickProfileMe, @NonNull FrameLayout viewClickProfileOther,
      @NonNull FrameLayout viewClickRankMe, @NonNull FrameLayout viewClickRankOther,
      @NonNull FrameLayout viewPkCenter, @NonNull LinearLayout viewPkCenterBottom,
      @NonNull LinearLayout viewPkClick, @NonNull View viewPkTop, @NonNull ViewPager2 vpVertical,
      @NonNull WatermarkView waterMarkLiveUser, @NonNull WebView webGame) {
    // The parameter is named rootView but is stored as rootLayout; getRoot returns this field.
    this.rootLayout = rootView;
    this.menuChatLayout = menuChatLayout;
    this.bannerLive = bannerLive;
    this.btnPkAgain = btnPkAgain;
    this.clChatLayout = clChatLayout;
    this.editTextMsg = editTextMsg;
    this.frameApp = frameApp;
    this.frameFullMe = frameFullMe;
    this.frameFullOther = frameFullOther;
    this.frameGetCoupon = frameGetCoupon;
    this.frameItemLeft = frameItemLeft;
    this.frameLive = frameLive;
    this.frameLiveWatch = frameLiveWatch;
    this.frameRv = frameRv;
    this.frameTargetGift = frameTargetGift;
    this.iconMegaPhone = iconMegaPhone;
    this.iconOther = iconOther;
    this.imgBonusFireMe = imgBonusFireMe;
    this.imgBonusFireOther = imgBonusFireOther;
    this.imgClose = imgClose;
    this.imgCouponEach = imgCouponEach;
    this.imgFinishGet = imgFinishGet;
    this.imgIconApp = imgIconApp;
    this.imgNumberStartPk = imgNumberStartPk;
    this.imgPkRank1 = imgPkRank1;
    this.imgPkRank11 = imgPkRank11;
    this.imgPkRank1Other = imgPkRank1Other;
    this.imgPkRank1Other1 = imgPkRank1Other1;
    this.imgPkRank2 = imgPkRank2;
    this.imgPkRank21 = imgPkRank21;
    this.imgPkRank2Other = imgPkRank2Other;
    this.imgPkRank2Other2 = imgPkRank2Other2;
    this.imgPkRank3 = imgPkRank3;
    this.imgPkRank31 = imgPkRank31;
    this.imgPkRank3Other = imgPkRank3Other;
    this.imgPkRank3Other3 = imgPkRank3Other3;
    this.imgPkScoreMe = imgPkScoreMe;
    this.imgPkScoreOther = imgPkScoreOther;
    this.imgResultEmojiMe = imgResultEmojiMe;
    this.imgResultEmojiOther = imgResultEmojiOther;
    this.imgResultMe = imgResultMe;
    this.imgResultMeReady = imgResultMeReady;
    this.imgResultOther = imgResultOther;
    this.imgResultOtherReady = imgResultOtherReady;
    this.imgShowPause = imgShowPause;
    this.imgVipOther = imgVipOther;
    this.imgVipRankOther = imgVipRankOther;
    this.indicator = indicator;
    this.itemViewStartPk = itemViewStartPk;
    this.keyboard = keyboard;
    this.layoutBonusFireMe = layoutBonusFireMe;
    this.layoutBonusFireOther = layoutBonusFireOther;
    this.layoutChat = layoutChat;
    this.layoutNumWinMe = layoutNumWinMe;
    this.layoutNumWinOther = layoutNumWinOther;
    this.layoutRankMe = layoutRankMe;
    this.layoutRankOther = layoutRankOther;
    this.layoutWebGame = layoutWebGame;
    this.linearGetCoupon = linearGetCoupon;
    this.linearLeftSpin = linearLeftSpin;
    this.linearMainPause = linearMainPause;
    this.linearProgressVideo = linearProgressVideo;
    this.linearSeekTime = linearSeekTime;
    this.linearTargetGift = linearTargetGift;
    this.linearTvCouponEach = linearTvCouponEach;
    this.linearTvTargetGift = linearTvTargetGift;
    this.mImgFollOther = mImgFollOther;
    this.profileStartPkOther = profileStartPkOther;
    this.progressBarFireMe = progressBarFireMe;
    this.progressBarFireOther = progressBarFireOther;
    this.progressview = progressview;
    this.rvShowGift = rvShowGift;
    this.seekBarPK = seekBarPK;
    this.seekBarVideo = seekBarVideo;
    this.sendMsg = sendMsg;
    this.tvBonusNumberMe = tvBonusNumberMe;
    this.tvBonusNumberOther = tvBonusNumberOther;
    this.tvCloseEdt = tvCloseEdt;
    this.tvCouponEach = tvCouponEach;
    this.tvDate = tvDate;
    this.tvIdx = tvIdx;
    this.tvNickNameOther = tvNickNameOther;
    this.tvNumWinMe = tvNumWinMe;
    this.tvNumWinOther = tvNumWinOther;
    this.tvPauseLive = tvPauseLive;
    this.tvPkScoreMe = tvPkScoreMe;
    this.tvPkScoreOther = tvPkScoreOther;
    this.tvPkTime = tvPkTime;
    this.tvPkTimePrepare = tvPkTimePrepare;
    this.tvSeekTime = tvSeekTime;
    this.tvSeekTimeAll = tvSeekTimeAll;
    this.tvTargetGift = tvTargetGift;
    this.tvWatchGetCoupon = tvWatchGetCoupon;
    this.txLiteAv = txLiteAv;
    this.txLiteAvPk = txLiteAvPk;
    this.tyMegaPhone = tyMegaPhone;
    this.videoView = videoView;
    this.viewClickIconOther = viewClickIconOther;
    this.viewClickProfileMe = viewClickProfileMe;
    this.viewClickProfileOther = viewClickProfileOther;
    this.viewClickRankMe = viewClickRankMe;
    this.viewClickRankOther = viewClickRankOther;
    this.viewPkCenter = viewPkCenter;
    this.viewPkCenterBottom = viewPkCenterBottom;
    this.viewPkClick = viewPkClick;
    this.viewPkTop = viewPkTop;
    this.vpVertical = vpVertical;
    this.waterMarkLiveUser = waterMarkLiveUser;
    this.webGame = webGame;
  }

  /**
   * When the binding came from bind, this is the same instance as clChatLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Binds a view tree that is already inflated; it inflates nothing and attaches nothing. Two
   * preconditions apply: rootView must be a ConstraintLayout, and every id below must be found
   * among rootView's children or their descendants, with a compatible class. On success every
   * field is non-null. Otherwise the call throws and no binding is created.
   */
  @NonNull
  public static LivePkBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // This labeled block is the single exit for failed lookups. Any break skips every later lookup
    // and the return, then falls through to the exception with id still holding the value that
    // failed. Only the first missing view is reported, and later ones are never checked. Lookup
    // order therefore decides which name appears in the message when several views are missing at
    // once.
    missingId: {
      id = R.id.LiMenuChat;
      // The id is LiMenuChat while the field is menuChatLayout. Renaming either one in only one
      // place breaks this link, and searching the layout by the field name will not find the id.
      LinearLayout menuChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuChatLayout == null) {
        break missingId;
      }

      id = R.id.banner_live;
      Banner bannerLive = ViewBindings.findChildViewById(rootView, id);
      if (bannerLive == null) {
        break missingId;
      }

      id = R.id.btn_pk_again;
      Button btnPkAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnPkAgain == null) {
        break missingId;
      }

      // This view is not looked up by id. The root itself is cast and stored, so clChatLayout and
      // rootLayout end up holding the same ConstraintLayout instance, and a change made through
      // one field is seen through the other. If rootView is not a ConstraintLayout, this cast
      // throws ClassCastException before the remaining lookups run. That failure bypasses the
      // missing-id path below, so its message names no resource.
      ConstraintLayout clChatLayout = (ConstraintLayout) rootView;

      id = R.id.editTextMsg;
      EditText editTextMsg = ViewBindings.findChildViewById(rootView, id);
      if (editTextMsg == null) {
        break missingId;
      }

      id = R.id.frameApp;
      FrameLayout frameApp = ViewBindings.findChildViewById(rootView, id);
      if (frameApp == null) {
        break missingId;
      }

      id = R.id.frameFullMe;
      FrameLayout frameFullMe = ViewBindings.findChildViewById(rootView, id);
      if (frameFullMe == null) {
        break missingId;
      }

      id = R.id.frameFullOther;
      FrameLayout frameFullOther = ViewBindings.findChildViewById(rootView, id);
      if (frameFullOther == null) {
        break missingId;
      }

      id = R.id.frameGetCoupon;
      FrameLayout frameGetCoupon = ViewBindings.findChildViewById(rootView, id);
      if (frameGetCoupon == null) {
        break missingId;
      }

      id = R.id.frameItemLeft;
      FrameLayout frameItemLeft = ViewBindings.findChildViewById(rootView, id);
      if (frameItemLeft == null) {
        break missingId;
      }

      id = R.id.frameLive;
      FrameLayout frameLive = ViewBindings.findChildViewById(rootView, id);
      if (frameLive == null) {
        break missingId;
      }

      id = R.id.frameLiveWatch;
      FrameLayout frameLiveWatch = ViewBindings.findChildViewById(rootView, id);
      if (frameLiveWatch == null) {
        break missingId;
      }

      id = R.id.frameRv;
      FrameLayout frameRv = ViewBindings.findChildViewById(rootView, id);
      if (frameRv == null) {
        break missingId;
      }

      id = R.id.frameTargetGift;
      FrameLayout frameTargetGift = ViewBindings.findChildViewById(rootView, id);
      if (frameTargetGift == null) {
        break missingId;
      }

      id = R.id.iconMegaPhone;
      ImageView iconMegaPhone = ViewBindings.findChildViewById(rootView, id);
      if (iconMegaPhone == null) {
        break missingId;
      }

      id = R.id.icon_other;
      ImageView iconOther = ViewBindings.findChildViewById(rootView, id);
      if (iconOther == null) {
        break missingId;
      }

      id = R.id.img_bonus_fire_me;
      ImageView imgBonusFireMe = ViewBindings.findChildViewById(rootView, id);
      if (imgBonusFireMe == null) {
        break missingId;
      }

      id = R.id.img_bonus_fire_other;
      ImageView imgBonusFireOther = ViewBindings.findChildViewById(rootView, id);
      if (imgBonusFireOther == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgCouponEach;
      ImageView imgCouponEach = ViewBindings.findChildViewById(rootView, id);
      if (imgCouponEach == null) {
        break missingId;
      }

      id = R.id.imgFinishGet;
      ImageView imgFinishGet = ViewBindings.findChildViewById(rootView, id);
      if (imgFinishGet == null) {
        break missingId;
      }

      id = R.id.imgIconApp;
      ImageView imgIconApp = ViewBindings.findChildViewById(rootView, id);
      if (imgIconApp == null) {
        break missingId;
      }

      id = R.id.img_number_start_pk;
      ImageView imgNumberStartPk = ViewBindings.findChildViewById(rootView, id);
      if (imgNumberStartPk == null) {
        break missingId;
      }

      id = R.id.img_pk_rank_1;
      ImageView imgPkRank1 = ViewBindings.findChildViewById(rootView, id);
      if (imgPkRank1 == null) {
        break missingId;
      }

      // Field names drop the underscores of the id, so img_pk_rank_1_1 becomes imgPkRank11 and
      // img_pk_rank_1_other_1 becomes imgPkRank1Other1. A new id such as img_pk_rank_11 would map
      // to the same field name as this one.
      id = R.id.img_pk_rank_1_1;
      ImageView imgPkRank11 = ViewBindings.findChildViewById(rootView, id);
      if (imgPkRank11 == null) {
        break missingId;
      }

      id = R.id.img_pk_rank_1_other;
      ImageView imgPkRank1Other = ViewBindings.findChildViewById(rootView, id);
      if (imgPkRank1Other == null) {
        break missingId;
      }

      id = R.id.img_pk_rank_1_other_1;
      ImageView imgPkRank1Other1 = ViewBindings.findChildViewById(rootView, id);
      if (imgPkRank1Other1 == null) {
        break missingId;
      }

      id = R.id.img_pk_rank_2;
      ImageView imgPkRank2 = ViewBindings.findChildViewById(rootView, id);
      if (imgPkRank2 == null) {
        break missingId;
      }

      id = R.id.img_pk_rank_2_1;
      ImageView imgPkRank21 = ViewBindings.findChildViewById(rootView, id);
      if (imgPkRank21 == null) {
        break missingId;
      }

      id = R.id.img_pk_rank_2_other;
      ImageView imgPkRank2Other = ViewBindings.findChildViewById(rootView, id);
      if (imgPkRank2Other == null) {
        break missingId;
      }

      id = R.id.img_pk_rank_2_other_2;
      ImageView imgPkRank2Other2 = ViewBindings.findChildViewById(rootView, id);
      if (imgPkRank2Other2 == null) {
        break missingId;
      }

      id = R.id.img_pk_rank_3;
      ImageView imgPkRank3 = ViewBindings.findChildViewById(rootView, id);
      if (imgPkRank3 == null) {
        break missingId;
      }

      id = R.id.img_pk_rank_3_1;
      ImageView imgPkRank31 = ViewBindings.findChildViewById(rootView, id);
      if (imgPkRank31 == null) {
        break missingId;
      }

      id = R.id.img_pk_rank_3_other;
      ImageView imgPkRank3Other = ViewBindings.findChildViewById(rootView, id);
      if (imgPkRank3Other == null) {
        break missingId;
      }

      id = R.id.img_pk_rank_3_other_3;
      ImageView imgPkRank3Other3 = ViewBindings.findChildViewById(rootView, id);
      if (imgPkRank3Other3 == null) {
        break missingId;
      }

      id = R.id.img_pk_score_me;
      ImageView imgPkScoreMe = ViewBindings.findChildViewById(rootView, id);
      if (imgPkScoreMe == null) {
        break missingId;
      }

      id = R.id.img_pk_score_other;
      ImageView imgPkScoreOther = ViewBindings.findChildViewById(rootView, id);
      if (imgPkScoreOther == null) {
        break missingId;
      }

      id = R.id.img_result_emoji_me;
      ImageView imgResultEmojiMe = ViewBindings.findChildViewById(rootView, id);
      if (imgResultEmojiMe == null) {
        break missingId;
      }

      id = R.id.img_result_emoji_other;
      ImageView imgResultEmojiOther = ViewBindings.findChildViewById(rootView, id);
      if (imgResultEmojiOther == null) {
        break missingId;
      }

      id = R.id.img_result_me;
      ImageView imgResultMe = ViewBindings.findChildViewById(rootView, id);
      if (imgResultMe == null) {
        break missingId;
      }

      id = R.id.img_result_me_ready;
      ImageView imgResultMeReady = ViewBindings.findChildViewById(rootView, id);
      if (imgResultMeReady == null) {
        break missingId;
      }

      id = R.id.img_result_other;
      ImageView imgResultOther = ViewBindings.findChildViewById(rootView, id);
      if (imgResultOther == null) {
        break missingId;
      }

      id = R.id.img_result_other_ready;
      ImageView imgResultOtherReady = ViewBindings.findChildViewById(rootView, id);
      if (imgResultOtherReady == null) {
        break missingId;
      }

      id = R.id.imgShowPause;
      ImageView imgShowPause = ViewBindings.findChildViewById(rootView, id);
      if (imgShowPause == null) {
        break missingId;
      }

      id = R.id.img_vip_other;
      ImageView imgVipOther = ViewBindings.findChildViewById(rootView, id);
      if (imgVipOther == null) {
        break missingId;
      }

      id = R.id.img_vip_rank_other;
      ImageView imgVipRankOther = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRankOther == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.item_view_start_pk;
      // Fetched as a plain View because only its root is needed to bind the included layout. A
      // null here means the include itself is absent, not one of its inner views.
      View itemViewStartPk = ViewBindings.findChildViewById(rootView, id);
      if (itemViewStartPk == null) {
        break missingId;
      }
      // The field stores the included layout's own binding, not the view found above; that raw
      // View only serves as the root handed to the nested bind. Any exception thrown while binding
      // the included layout comes straight out of this call rather than through the labeled block,
      // so it is not reported with an id taken from this method.
      IncludeViewStartPkBinding binditemViewStartPk = IncludeViewStartPkBinding.bind(itemViewStartPk);

      id = R.id.keyboard;
      // Kept as a plain View, so this lookup cannot fail on type whatever widget the layout uses
      // for this id. Callers get only View methods through this field.
      View keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.layout_bonus_fire_me;
      LinearLayout layoutBonusFireMe = ViewBindings.findChildViewById(rootView, id);
      if (layoutBonusFireMe == null) {
        break missingId;
      }

      id = R.id.layout_bonus_fire_other;
      LinearLayout layoutBonusFireOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutBonusFireOther == null) {
        break missingId;
      }

      id = R.id.layout_chat;
      LinearLayout layoutChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutChat == null) {
        break missingId;
      }

      id = R.id.layout_num_win_me;
      LinearLayout layoutNumWinMe = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumWinMe == null) {
        break missingId;
      }

      id = R.id.layout_num_win_other;
      LinearLayout layoutNumWinOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumWinOther == null) {
        break missingId;
      }

      id = R.id.layout_rank_me;
      LinearLayout layoutRankMe = ViewBindings.findChildViewById(rootView, id);
      if (layoutRankMe == null) {
        break missingId;
      }

      id = R.id.layout_rank_other;
      LinearLayout layoutRankOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutRankOther == null) {
        break missingId;
      }

      id = R.id.layoutWebGame;
      ConstraintLayout layoutWebGame = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebGame == null) {
        break missingId;
      }

      id = R.id.linearGetCoupon;
      LinearLayout linearGetCoupon = ViewBindings.findChildViewById(rootView, id);
      if (linearGetCoupon == null) {
        break missingId;
      }

      id = R.id.linearLeftSpin;
      LinearLayout linearLeftSpin = ViewBindings.findChildViewById(rootView, id);
      if (linearLeftSpin == null) {
        break missingId;
      }

      id = R.id.linearMainPause;
      LinearLayout linearMainPause = ViewBindings.findChildViewById(rootView, id);
      if (linearMainPause == null) {
        break missingId;
      }

      id = R.id.linearProgressVideo;
      // findChildViewById is generic, so the declared variable type decides the cast. If the view
      // with this id is not a FrameLayout, the assignment throws ClassCastException here, whatever
      // the field name suggests. The same rule holds for every typed lookup in this method: the
      // class in the layout must match or extend the declared type.
      FrameLayout linearProgressVideo = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressVideo == null) {
        break missingId;
      }

      id = R.id.linearSeekTime;
      FrameLayout linearSeekTime = ViewBindings.findChildViewById(rootView, id);
      if (linearSeekTime == null) {
        break missingId;
      }

      id = R.id.linearTargetGift;
      LinearLayout linearTargetGift = ViewBindings.findChildViewById(rootView, id);
      if (linearTargetGift == null) {
        break missingId;
      }

      id = R.id.linearTvCouponEach;
      LinearLayout linearTvCouponEach = ViewBindings.findChildViewById(rootView, id);
      if (linearTvCouponEach == null) {
        break missingId;
      }

      id = R.id.linearTvTargetGift;
      LinearLayout linearTvTargetGift = ViewBindings.findChildViewById(rootView, id);
      if (linearTvTargetGift == null) {
        break missingId;
      }

      id = R.id.mImgFoll_other;
      ImageView mImgFollOther = ViewBindings.findChildViewById(rootView, id);
      if (mImgFollOther == null) {
        break missingId;
      }

      id = R.id.profile_start_pk_other;
      LinearLayout profileStartPkOther = ViewBindings.findChildViewById(rootView, id);
      if (profileStartPkOther == null) {
        break missingId;
      }

      id = R.id.progressBarFireMe;
      ProgressBar progressBarFireMe = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFireMe == null) {
        break missingId;
      }

      id = R.id.progressBarFireOther;
      ProgressBar progressBarFireOther = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFireOther == null) {
        break missingId;
      }

      id = R.id.progressview;
      CircleProgressView progressview = ViewBindings.findChildViewById(rootView, id);
      if (progressview == null) {
        break missingId;
      }

      id = R.id.rvShowGift;
      RecyclerView rvShowGift = ViewBindings.findChildViewById(rootView, id);
      if (rvShowGift == null) {
        break missingId;
      }

      id = R.id.seekBarPK;
      // This field is an AppCompatSeekBar, while seekBarVideo below is a plain SeekBar. The layout
      // must supply an AppCompatSeekBar or a subclass for this id, whereas any SeekBar subclass
      // satisfies the other.
      AppCompatSeekBar seekBarPK = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPK == null) {
        break missingId;
      }

      id = R.id.seekBarVideo;
      SeekBar seekBarVideo = ViewBindings.findChildViewById(rootView, id);
      if (seekBarVideo == null) {
        break missingId;
      }

      id = R.id.sendMsg;
      Button sendMsg = ViewBindings.findChildViewById(rootView, id);
      if (sendMsg == null) {
        break missingId;
      }

      id = R.id.tv_bonus_number_me;
      TextView tvBonusNumberMe = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusNumberMe == null) {
        break missingId;
      }

      id = R.id.tv_bonus_number_other;
      TextView tvBonusNumberOther = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusNumberOther == null) {
        break missingId;
      }

      id = R.id.tvCloseEdt;
      TextView tvCloseEdt = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseEdt == null) {
        break missingId;
      }

      id = R.id.tvCouponEach;
      TextView tvCouponEach = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponEach == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvIdx;
      TextView tvIdx = ViewBindings.findChildViewById(rootView, id);
      if (tvIdx == null) {
        break missingId;
      }

      id = R.id.tvNickName_other;
      TextView tvNickNameOther = ViewBindings.findChildViewById(rootView, id);
      if (tvNickNameOther == null) {
        break missingId;
      }

      id = R.id.tv_num_win_me;
      TextView tvNumWinMe = ViewBindings.findChildViewById(rootView, id);
      if (tvNumWinMe == null) {
        break missingId;
      }

      id = R.id.tv_num_win_other;
      TextView tvNumWinOther = ViewBindings.findChildViewById(rootView, id);
      if (tvNumWinOther == null) {
        break missingId;
      }

      id = R.id.tvPauseLive;
      TextView tvPauseLive = ViewBindings.findChildViewById(rootView, id);
      if (tvPauseLive == null) {
        break missingId;
      }

      id = R.id.tv_pk_score_me;
      TextView tvPkScoreMe = ViewBindings.findChildViewById(rootView, id);
      if (tvPkScoreMe == null) {
        break missingId;
      }

      id = R.id.tv_pk_score_other;
      TextView tvPkScoreOther = ViewBindings.findChildViewById(rootView, id);
      if (tvPkScoreOther == null) {
        break missingId;
      }

      id = R.id.tv_pk_time;
      TextView tvPkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPkTime == null) {
        break missingId;
      }

      id = R.id.tv_pk_time_prepare;
      TextView tvPkTimePrepare = ViewBindings.findChildViewById(rootView, id);
      if (tvPkTimePrepare == null) {
        break missingId;
      }

      id = R.id.tvSeekTime;
      TextView tvSeekTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekTime == null) {
        break missingId;
      }

      id = R.id.tvSeekTimeAll;
      TextView tvSeekTimeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekTimeAll == null) {
        break missingId;
      }

      id = R.id.tvTargetGift;
      TextView tvTargetGift = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetGift == null) {
        break missingId;
      }

      id = R.id.tvWatchGetCoupon;
      TextView tvWatchGetCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchGetCoupon == null) {
        break missingId;
      }

      // txLiteAv and txLiteAvPk share the type TXCloudVideoView with distinct ids. Exchanging them
      // in the constructor call compiles and goes unnoticed.
      id = R.id.txLiteAv;
      TXCloudVideoView txLiteAv = ViewBindings.findChildViewById(rootView, id);
      if (txLiteAv == null) {
        break missingId;
      }

      id = R.id.txLiteAvPk;
      TXCloudVideoView txLiteAvPk = ViewBindings.findChildViewById(rootView, id);
      if (txLiteAvPk == null) {
        break missingId;
      }

      id = R.id.tyMegaPhone;
      ImageView tyMegaPhone = ViewBindings.findChildViewById(rootView, id);
      if (tyMegaPhone == null) {
        break missingId;
      }

      id = R.id.videoView;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.view_click_icon_other;
      FrameLayout viewClickIconOther = ViewBindings.findChildViewById(rootView, id);
      if (viewClickIconOther == null) {
        break missingId;
      }

      id = R.id.view_click_profile_me;
      FrameLayout viewClickProfileMe = ViewBindings.findChildViewById(rootView, id);
      if (viewClickProfileMe == null) {
        break missingId;
      }

      id = R.id.view_click_profile_other;
      FrameLayout viewClickProfileOther = ViewBindings.findChildViewById(rootView, id);
      if (viewClickProfileOther == null) {
        break missingId;
      }

      id = R.id.view_click_rank_me;
      FrameLayout viewClickRankMe = ViewBindings.findChildViewById(rootView, id);
      if (viewClickRankMe == null) {
        break missingId;
      }

      id = R.id.view_click_rank_other;
      FrameLayout viewClickRankOther = ViewBindings.findChildViewById(rootView, id);
      if (viewClickRankOther == null) {
        break missingId;
      }

      id = R.id.view_pk_center;
      FrameLayout viewPkCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewPkCenter == null) {
        break missingId;
      }

      id = R.id.view_pk_center_bottom;
      LinearLayout viewPkCenterBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewPkCenterBottom == null) {
        break missingId;
      }

      id = R.id.view_pk_click;
      LinearLayout viewPkClick = ViewBindings.findChildViewById(rootView, id);
      if (viewPkClick == null) {
        break missingId;
      }

      id = R.id.view_pk_top;
      // Also a plain View, like keyboard, so the layout places no type constraint on this id.
      View viewPkTop = ViewBindings.findChildViewById(rootView, id);
      if (viewPkTop == null) {
        break missingId;
      }

      id = R.id.vpVertical;
      ViewPager2 vpVertical = ViewBindings.findChildViewById(rootView, id);
      if (vpVertical == null) {
        break missingId;
      }

      id = R.id.waterMarkLiveUser;
      WatermarkView waterMarkLiveUser = ViewBindings.findChildViewById(rootView, id);
      if (waterMarkLiveUser == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the return below means every view above was
      // found with a compatible type.
      id = R.id.webGame;
      WebView webGame = ViewBindings.findChildViewById(rootView, id);
      if (webGame == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's parameter order exactly. Many
      // neighbours share a type, such as the long runs of ImageView, TextView and FrameLayout.
      // Swapping two of them still compiles and silently wires a field to the wrong view. The root
      // is cast here a second time; it is the same object already held in clChatLayout.
      return new LivePkBinding((ConstraintLayout) rootView, menuChatLayout, bannerLive, btnPkAgain,
          clChatLayout, editTextMsg, frameApp, frameFullMe, frameFullOther, frameGetCoupon,
          frameItemLeft, frameLive, frameLiveWatch, frameRv, frameTargetGift, iconMegaPhone,
          iconOther, imgBonusFireMe, imgBonusFireOther, imgClose, imgCouponEach, imgFinishGet,
          imgIconApp, imgNumberStartPk, imgPkRank1, imgPkRank11, imgPkRank1Other, imgPkRank1Other1,
          imgPkRank2, imgPkRank21, imgPkRank2Other, imgPkRank2Other2, imgPkRank3, imgPkRank31,
          imgPkRank3Other, imgPkRank3Other3, imgPkScoreMe, imgPkScoreOther, imgResultEmojiMe,
          imgResultEmojiOther, imgResultMe, imgResultMeReady, imgResultOther, imgResultOtherReady,
          imgShowPause, imgVipOther, imgVipRankOther, indicator, binditemViewStartPk, keyboard,
          layoutBonusFireMe, layoutBonusFireOther, layoutChat, layoutNumWinMe, layoutNumWinOther,
          layoutRankMe, layoutRankOther, layoutWebGame, linearGetCoupon, linearLeftSpin,
          linearMainPause, linearProgressVideo, linearSeekTime, linearTargetGift,
          linearTvCouponEach, linearTvTargetGift, mImgFollOther, profileStartPkOther,
          progressBarFireMe, progressBarFireOther, progressview, rvShowGift, seekBarPK,
          seekBarVideo, sendMsg, tvBonusNumberMe, tvBonusNumberOther, tvCloseEdt, tvCouponEach,
          tvDate, tvIdx, tvNickNameOther, tvNumWinMe, tvNumWinOther, tvPauseLive, tvPkScoreMe,
          tvPkScoreOther, tvPkTime, tvPkTimePrepare, tvSeekTime, tvSeekTimeAll, tvTargetGift,
          tvWatchGetCoupon, txLiteAv, txLiteAvPk, tyMegaPhone, videoView, viewClickIconOther,
          viewClickProfileMe, viewClickProfileOther, viewClickRankMe, viewClickRankOther,
          viewPkCenter, viewPkCenterBottom, viewPkClick, viewPkTop, vpVertical, waterMarkLiveUser,
          webGame);
    }
    // This line is reached only through a break, because a successful bind returns inside the
    // block. The id is turned into its full resource name, which is what the message shows. Every
    // id used here comes from the generated R class, so it names a resource declared in the app.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time as a NullPointerException naming the missing id, instead
    // of later as a null field at its first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
