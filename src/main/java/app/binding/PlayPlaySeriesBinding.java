/*
 * Holds typed references to a fixed set of views from the layout_playplay_series layout, so
 * callers can reach them without repeated lookups. Either inflate overload inflates that layout
 * and passes the new root to bind. bind looks up each child by resource ID in a fixed order and
 * builds the instance through the constructor only if every lookup succeeds. If any lookup fails,
 * bind throws with the resource name of the first missing ID instead of returning a partly filled
 * object. Every field is final and set once, so an instance never changes which views it points
 * at.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.grabner.circleprogress.CircleProgressView;

/**
 * Implements ViewBinding so generic code can call getRoot, while the fields give direct, typed
 * access to each bound child; instances come from bind or inflate, because the constructor alone
 * checks nothing.
 */
public final class PlayPlaySeriesBinding implements ViewBinding {
  /**
   * The root view that was passed to bind, already cast to FrameLayout; getRoot returns this same
   * object, and the other fields are all descendants found beneath it.
   */
  public final FrameLayout rootView;

  /**
   * Looked up by R.id.btnBuyClip but declared as a LinearLayout, so the layout must use
   * LinearLayout or a subclass for that ID, or bind fails on the cast.
   */
  public final LinearLayout buyClipLayout;

  /**
   * The only Button among the fields, bound from R.id.btnClose.
   */
  public final Button closeButton;

  public final TextView detailsName;

  /**
   * Bound from R.id.details_name2, a separate ID from details_name, so the two fields always refer
   * to two distinct views.
   */
  public final TextView detailsName2;

  /**
   * Bound from R.id.flLockScreen as a FrameLayout.
   */
  public final FrameLayout lockScreenLayout;

  public final FrameLayout appFrame;

  /**
   * Unlike the other frame fields, R.id.frameBuy is bound as an androidx CardView, a FrameLayout
   * subclass, so the layout must use CardView for that ID.
   */
  public final CardView buyFrame;

  public final FrameLayout cntBuyFrame;

  public final FrameLayout getExpFrame;

  public final FrameLayout heartFrame;

  public final FrameLayout likeFrame;

  public final FrameLayout logoFrame;

  public final FrameLayout mainFrame;

  public final FrameLayout stopFrame;

  public final FrameLayout tipFrame;

  public final FrameLayout topFrame;

  /**
   * Despite the frame_view ID this is an ImageView, not a container.
   */
  public final ImageView frameViewImage;

  public final ImageView giftTestImage;

  public final ImageView heartImage;

  /**
   * Bound from R.id.icSeriesSpeed as a LinearLayout, so it is a container even though both the
   * field and the ID speak of an icon.
   */
  public final LinearLayout seriesSpeedIcon;

  public final ImageView backImage;

  public final ImageView cntBuyImage;

  public final ImageView followImage;

  public final ImageView forwardImage;

  public final ImageView giftImage;

  public final ImageView iconAppImage;

  public final ImageView infoImage;

  public final ImageView likeImage;

  public final ImageView lockTrendImage;

  public final ImageView logoPpImage;

  public final ImageView playStopImage;

  public final ImageView previewImage;

  public final ImageView rewindImage;

  public final ImageView shareImage;

  public final ImageView tipImage;

  public final ImageView moreButtonImage;

  public final ImageView lockScreenFooterImage;

  public final ImageView subLangImage;

  /**
   * controlLayout and controlLayout2 come from two separate IDs, layoutControl and layoutControl2,
   * and are both ConstraintLayouts.
   */
  public final ConstraintLayout controlLayout;

  public final ConstraintLayout controlLayout2;

  public final LinearLayout gifeLayout;

  public final LinearLayout bottomSeriesLayout;

  public final LinearLayout goEpLayout;

  /**
   * Bound from the generic ID R.id.linearLayout4; the field name is not derived from the ID.
   */
  public final LinearLayout innerLayout;

  /**
   * Bound from R.id.linearProgressVideo but declared as a FrameLayout; the cast follows the class
   * used in the layout, not the prefix of the ID.
   */
  public final FrameLayout progressVideoLayout;

  public final LinearLayout reForLayout;

  /**
   * Like progressVideoLayout, bound from an ID with a linear prefix, R.id.linearSeekTime, yet
   * typed as FrameLayout.
   */
  public final FrameLayout seekTimeLayout;

  public final LinearLayout showTimeLayout;

  public final LinearLayout topPlayLayout;

  public final LinearLayout unlockButtonLayout;

  public final LinearLayout seriesLockIconLayout;

  public final LinearLayout menuTopRightParentLayout;

  /**
   * Bound from R.id.llMenuTopRightRowA; the suffix of the ID is dropped from the field name.
   */
  public final LinearLayout menuTopRightRowLayout;

  public final LinearLayout subLangLayout;

  public final ConstraintLayout tipLayout;

  public final LinearLayout buttonMenuRightLayout;

  /**
   * A CircleProgressView from the at.grabner.circleprogress library, bound from R.id.progressview,
   * which is written all in lower case.
   */
  public final CircleProgressView progressView;

  /**
   * The only SeekBar among the fields, bound from R.id.seekBarVideo.
   */
  public final SeekBar videoSeekBar;

  public final TextView allEpText;

  public final TextView buyText;

  /**
   * Bound from R.id.tvCenterDisplayOverImgLock; the field name is shortened from that ID.
   */
  public final TextView centerLockText;

  public final TextView cntBuyText;

  public final TextView durationText;

  public final TextView expireSellText;

  public final TextView horizonText;

  public final TextView likeText;

  public final TextView priceText;

  public final TextView seekTimeText;

  public final TextView seekTimeAllText;

  public final TextView shareViewerText;

  public final TextView speedText;

  public final TextView subTitleText;

  public final TextView timeEndText;

  public final TextView timeStartText;

  /**
   * Bound from R.id.tvUserid.
   */
  public final TextView userIdText;

  public final TextView vidText;

  public final TextView viewerText;

  public final TextView watchGetCouponText;

  /**
   * A media3 PlayerView bound from R.id.video_view; it is the last lookup in bind, so its presence
   * is checked only after all the other IDs have been found.
   */
  public final PlayerView videoView;

  /**
   * Stores each argument unchanged and checks none of them for null; bind guarantees that every
   * view is non-null, so a direct call with a null argument leaves a field that fails only when it
   * is used. The parameter order must match the argument list in bind exactly, because many
   * neighbouring parameters share a type and a swap would still compile.
   */
  public PlayPlaySeriesBinding(FrameLayout rootView, LinearLayout buyClipLayout,
      Button closeButton, TextView detailsName, TextView detailsName2,
      FrameLayout lockScreenLayout, FrameLayout appFrame,
      CardView buyFrame, FrameLayout cntBuyFrame, FrameLayout getExpFrame,
      FrameLayout heartFrame, FrameLayout likeFrame, FrameLayout logoFrame,
      FrameLayout mainFrame, FrameLayout stopFrame, FrameLayout tipFrame,
      FrameLayout topFrame, ImageView frameViewImage, ImageView giftTestImage,
      ImageView heartImage, LinearLayout seriesSpeedIcon, ImageView backImage,
      ImageView cntBuyImage, ImageView followImage, ImageView forwardImage,
      ImageView giftImage, ImageView iconAppImage, ImageView infoImage,
      ImageView likeImage, ImageView lockTrendImage, ImageView logoPpImage,
      ImageView playStopImage, ImageView previewImage, ImageView rewindImage,
      ImageView shareImage, ImageView tipImage, ImageView moreButtonImage,
      ImageView lockScreenFooterImage, ImageView subLangImage,
      ConstraintLayout controlLayout, ConstraintLayout controlLayout2,
      LinearLayout gifeLayout, LinearLayout bottomSeriesLayout,
      LinearLayout goEpLayout, LinearLayout innerLayout,
      FrameLayout progressVideoLayout, LinearLayout reForLayout,
      FrameLayout seekTimeLayout, LinearLayout showTimeLayout,
      LinearLayout topPlayLayout, LinearLayout unlockButtonLayout,
      LinearLayout seriesLockIconLayout, LinearLayout menuTopRightParentLayout,
      LinearLayout menuTopRightRowLayout, LinearLayout subLangLayout,
      ConstraintLayout tipLayout, LinearLayout buttonMenuRightLayout,
      CircleProgressView progressView, SeekBar videoSeekBar,
      TextView allEpText, TextView buyText, TextView centerLockText,
      TextView cntBuyText, TextView durationText, TextView expireSellText,
      TextView horizonText, TextView likeText, TextView priceText,
      TextView seekTimeText, TextView seekTimeAllText,
      TextView shareViewerText, TextView speedText, TextView subTitleText,
      TextView timeEndText, TextView timeStartText, TextView userIdText,
      TextView vidText, TextView viewerText, TextView watchGetCouponText,
      PlayerView videoView) {
    // Each assignment copies a reference only; no view is created, measured or attached here.
    this.rootView = rootView;
    this.buyClipLayout = buyClipLayout;
    this.closeButton = closeButton;
    this.detailsName = detailsName;
    this.detailsName2 = detailsName2;
    this.lockScreenLayout = lockScreenLayout;
    this.appFrame = appFrame;
    this.buyFrame = buyFrame;
    this.cntBuyFrame = cntBuyFrame;
    this.getExpFrame = getExpFrame;
    this.heartFrame = heartFrame;
    this.likeFrame = likeFrame;
    this.logoFrame = logoFrame;
    this.mainFrame = mainFrame;
    this.stopFrame = stopFrame;
    this.tipFrame = tipFrame;
    this.topFrame = topFrame;
    this.frameViewImage = frameViewImage;
    this.giftTestImage = giftTestImage;
    this.heartImage = heartImage;
    this.seriesSpeedIcon = seriesSpeedIcon;
    this.backImage = backImage;
    this.cntBuyImage = cntBuyImage;
    this.followImage = followImage;
    this.forwardImage = forwardImage;
    this.giftImage = giftImage;
    this.iconAppImage = iconAppImage;
    this.infoImage = infoImage;
    this.likeImage = likeImage;
    this.lockTrendImage = lockTrendImage;
    this.logoPpImage = logoPpImage;
    this.playStopImage = playStopImage;
    this.previewImage = previewImage;
    this.rewindImage = rewindImage;
    this.shareImage = shareImage;
    this.tipImage = tipImage;
    this.moreButtonImage = moreButtonImage;
    this.lockScreenFooterImage = lockScreenFooterImage;
    this.subLangImage = subLangImage;
    this.controlLayout = controlLayout;
    this.controlLayout2 = controlLayout2;
    this.gifeLayout = gifeLayout;
    this.bottomSeriesLayout = bottomSeriesLayout;
    this.goEpLayout = goEpLayout;
    this.innerLayout = innerLayout;
    this.progressVideoLayout = progressVideoLayout;
    this.reForLayout = reForLayout;
    this.seekTimeLayout = seekTimeLayout;
    this.showTimeLayout = showTimeLayout;
    this.topPlayLayout = topPlayLayout;
    this.unlockButtonLayout = unlockButtonLayout;
    this.seriesLockIconLayout = seriesLockIconLayout;
    this.menuTopRightParentLayout = menuTopRightParentLayout;
    this.menuTopRightRowLayout = menuTopRightRowLayout;
    this.subLangLayout = subLangLayout;
    this.tipLayout = tipLayout;
    this.buttonMenuRightLayout = buttonMenuRightLayout;
    this.progressView = progressView;
    this.videoSeekBar = videoSeekBar;
    this.allEpText = allEpText;
    this.buyText = buyText;
    this.centerLockText = centerLockText;
    this.cntBuyText = cntBuyText;
    this.durationText = durationText;
    this.expireSellText = expireSellText;
    this.horizonText = horizonText;
    this.likeText = likeText;
    this.priceText = priceText;
    this.seekTimeText = seekTimeText;
    this.seekTimeAllText = seekTimeAllText;
    this.shareViewerText = shareViewerText;
    this.speedText = speedText;
    this.subTitleText = subTitleText;
    this.timeEndText = timeEndText;
    this.timeStartText = timeStartText;
    this.userIdText = userIdText;
    this.vidText = vidText;
    this.viewerText = viewerText;
    this.watchGetCouponText = watchGetCouponText;
    this.videoView = videoView;
  }

  /**
   * Returns the stored root without any lookup; the FrameLayout return type narrows the View that
   * ViewBinding declares, so callers need no cast.
   */
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Expects a root inflated from layout_playplay_series, or any root whose descendants carry the
   * same IDs with compatible view classes. It returns a binding only if every lookup below
   * succeeds, so a partly matching layout never yields an instance.
   */
  public static PlayPlaySeriesBinding bind(View rootView) {
    // Set before each lookup, so after a break it still holds the ID that failed; the message
    // built after the block depends on that.
    int id;
    // A labeled block: a failed lookup breaks out of it, which skips the return, and control falls
    // through to the throw below. Lookups run in the order written, so if both frameTip and tvVid
    // were missing, only frameTip would be reported, because the first failure ends the search.
    missingId: {
      id = com.telteto.vgame.R.id.btnBuyClip;
      // findChildViewById searches the root's child views and their descendants and returns null
      // when the ID is absent. The result is cast to the declared type on assignment, so an ID
      // that exists with an incompatible view class throws ClassCastException here instead of
      // taking the missing-ID path.
      LinearLayout buyClipLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyClipLayout == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.btnClose;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.details_name;
      TextView detailsName = ViewBindings.findChildViewById(rootView, id);
      if (detailsName == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.details_name2;
      TextView detailsName2 = ViewBindings.findChildViewById(rootView, id);
      if (detailsName2 == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.flLockScreen;
      FrameLayout lockScreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockScreenLayout == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.frameApp;
      FrameLayout appFrame = ViewBindings.findChildViewById(rootView, id);
      if (appFrame == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.frameBuy;
      // Assigned to a CardView, so the layout must declare frameBuy as CardView or a subclass; a
      // plain FrameLayout under that ID throws ClassCastException here.
      CardView buyFrame = ViewBindings.findChildViewById(rootView, id);
      if (buyFrame == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.frameCntBuy;
      FrameLayout cntBuyFrame = ViewBindings.findChildViewById(rootView, id);
      if (cntBuyFrame == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.frameGetExp;
      FrameLayout getExpFrame = ViewBindings.findChildViewById(rootView, id);
      if (getExpFrame == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.frameHeart;
      FrameLayout heartFrame = ViewBindings.findChildViewById(rootView, id);
      if (heartFrame == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.frameLike;
      FrameLayout likeFrame = ViewBindings.findChildViewById(rootView, id);
      if (likeFrame == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.frameLogo;
      FrameLayout logoFrame = ViewBindings.findChildViewById(rootView, id);
      if (logoFrame == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.frameMain;
      FrameLayout mainFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainFrame == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.frameStop;
      FrameLayout stopFrame = ViewBindings.findChildViewById(rootView, id);
      if (stopFrame == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.frameTip;
      FrameLayout tipFrame = ViewBindings.findChildViewById(rootView, id);
      if (tipFrame == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.frameTop;
      FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFrame == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.frame_view;
      ImageView frameViewImage = ViewBindings.findChildViewById(rootView, id);
      if (frameViewImage == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.giftTest;
      ImageView giftTestImage = ViewBindings.findChildViewById(rootView, id);
      if (giftTestImage == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.heart_image;
      ImageView heartImage = ViewBindings.findChildViewById(rootView, id);
      if (heartImage == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.icSeriesSpeed;
      // The ID suggests an icon, but the variable is a LinearLayout; an ImageView under this ID
      // would fail the cast.
      LinearLayout seriesSpeedIcon = ViewBindings.findChildViewById(rootView, id);
      if (seriesSpeedIcon == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.imgBack;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.imgCntBuy;
      ImageView cntBuyImage = ViewBindings.findChildViewById(rootView, id);
      if (cntBuyImage == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.imgFollow;
      ImageView followImage = ViewBindings.findChildViewById(rootView, id);
      if (followImage == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.imgForward;
      ImageView forwardImage = ViewBindings.findChildViewById(rootView, id);
      if (forwardImage == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.imgGift;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.imgIconApp;
      ImageView iconAppImage = ViewBindings.findChildViewById(rootView, id);
      if (iconAppImage == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.imgInfo;
      ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.imgLike;
      ImageView likeImage = ViewBindings.findChildViewById(rootView, id);
      if (likeImage == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.imgLockTrend;
      ImageView lockTrendImage = ViewBindings.findChildViewById(rootView, id);
      if (lockTrendImage == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.imgLogoPp;
      ImageView logoPpImage = ViewBindings.findChildViewById(rootView, id);
      if (logoPpImage == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.imgPlayStop;
      ImageView playStopImage = ViewBindings.findChildViewById(rootView, id);
      if (playStopImage == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.imgPreview;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.imgRewind;
      ImageView rewindImage = ViewBindings.findChildViewById(rootView, id);
      if (rewindImage == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.imgShare;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.imgTip;
      ImageView tipImage = ViewBindings.findChildViewById(rootView, id);
      if (tipImage == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.ivBtnMore;
      ImageView moreButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (moreButtonImage == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.ivLockScreenFooter;
      ImageView lockScreenFooterImage = ViewBindings.findChildViewById(rootView, id);
      if (lockScreenFooterImage == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.ivSubLang;
      ImageView subLangImage = ViewBindings.findChildViewById(rootView, id);
      if (subLangImage == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.layoutControl;
      ConstraintLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.layoutControl2;
      ConstraintLayout controlLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout2 == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.liGife;
      LinearLayout gifeLayout = ViewBindings.findChildViewById(rootView, id);
      if (gifeLayout == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.linearBottomSeries;
      LinearLayout bottomSeriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeriesLayout == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.linearGoEp;
      LinearLayout goEpLayout = ViewBindings.findChildViewById(rootView, id);
      if (goEpLayout == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.linearLayout4;
      LinearLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.linearProgressVideo;
      // The variable is a FrameLayout although the ID begins with linear; only the class used in
      // the layout decides whether the cast succeeds.
      FrameLayout progressVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressVideoLayout == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.linearReFor;
      LinearLayout reForLayout = ViewBindings.findChildViewById(rootView, id);
      if (reForLayout == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.linearSeekTime;
      FrameLayout seekTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekTimeLayout == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.linearShowTime;
      LinearLayout showTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (showTimeLayout == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.linearTopplay;
      LinearLayout topPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (topPlayLayout == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.llBtnUnlockScreen;
      LinearLayout unlockButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (unlockButtonLayout == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.llIcSeriesLock;
      LinearLayout seriesLockIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (seriesLockIconLayout == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.llMenuTopRightParent;
      LinearLayout menuTopRightParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuTopRightParentLayout == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.llMenuTopRightRowA;
      LinearLayout menuTopRightRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuTopRightRowLayout == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.llSubLang;
      LinearLayout subLangLayout = ViewBindings.findChildViewById(rootView, id);
      if (subLangLayout == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.lyTip;
      ConstraintLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.mLiButtonMenuRight;
      LinearLayout buttonMenuRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonMenuRightLayout == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.progressview;
      // The cast needs the layout to use CircleProgressView itself or a subclass for this ID.
      CircleProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.seekBarVideo;
      SeekBar videoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekBar == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.tvAllEp;
      TextView allEpText = ViewBindings.findChildViewById(rootView, id);
      if (allEpText == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.tvBuy;
      TextView buyText = ViewBindings.findChildViewById(rootView, id);
      if (buyText == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.tvCenterDisplayOverImgLock;
      TextView centerLockText = ViewBindings.findChildViewById(rootView, id);
      if (centerLockText == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.tvCntBuy;
      TextView cntBuyText = ViewBindings.findChildViewById(rootView, id);
      if (cntBuyText == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.tvDuration;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.tvExpireSell;
      TextView expireSellText = ViewBindings.findChildViewById(rootView, id);
      if (expireSellText == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.tvHorizon;
      TextView horizonText = ViewBindings.findChildViewById(rootView, id);
      if (horizonText == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.tvLike;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.tvPrice;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.tvSeekTime;
      TextView seekTimeText = ViewBindings.findChildViewById(rootView, id);
      if (seekTimeText == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.tvSeekTimeAll;
      TextView seekTimeAllText = ViewBindings.findChildViewById(rootView, id);
      if (seekTimeAllText == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.tvShareViewer;
      TextView shareViewerText = ViewBindings.findChildViewById(rootView, id);
      if (shareViewerText == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.tvSpeed;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.tvSubTitle;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.tvTimeEnd;
      TextView timeEndText = ViewBindings.findChildViewById(rootView, id);
      if (timeEndText == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.tvTimeStart;
      TextView timeStartText = ViewBindings.findChildViewById(rootView, id);
      if (timeStartText == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.tvUserid;
      TextView userIdText = ViewBindings.findChildViewById(rootView, id);
      if (userIdText == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.tvVid;
      TextView vidText = ViewBindings.findChildViewById(rootView, id);
      if (vidText == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.tvViewer;
      TextView viewerText = ViewBindings.findChildViewById(rootView, id);
      if (viewerText == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.tvWatchGetCoupon;
      TextView watchGetCouponText = ViewBindings.findChildViewById(rootView, id);
      if (watchGetCouponText == null) {
        break missingId;
      }

      id = com.telteto.vgame.R.id.video_view;
      // The final lookup; reaching the return below means every ID was found with a compatible
      // class.
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root itself is cast to FrameLayout only here, after every child lookup has succeeded.
      // A root of another class therefore passes all the lookups and then throws
      // ClassCastException, not the missing-ID exception.
      return new PlayPlaySeriesBinding((FrameLayout) rootView, buyClipLayout, closeButton,
          detailsName, detailsName2, lockScreenLayout, appFrame, buyFrame, cntBuyFrame, getExpFrame,
          heartFrame, likeFrame, logoFrame, mainFrame, stopFrame, tipFrame, topFrame,
          frameViewImage, giftTestImage, heartImage, seriesSpeedIcon, backImage, cntBuyImage,
          followImage, forwardImage, giftImage, iconAppImage, infoImage, likeImage, lockTrendImage,
          logoPpImage, playStopImage, previewImage, rewindImage, shareImage, tipImage,
          moreButtonImage, lockScreenFooterImage, subLangImage, controlLayout, controlLayout2,
          gifeLayout, bottomSeriesLayout, goEpLayout, innerLayout, progressVideoLayout, reForLayout,
          seekTimeLayout, showTimeLayout, topPlayLayout, unlockButtonLayout, seriesLockIconLayout,
          menuTopRightParentLayout, menuTopRightRowLayout, subLangLayout, tipLayout,
          buttonMenuRightLayout, progressView, videoSeekBar, allEpText, buyText, centerLockText,
          cntBuyText, durationText, expireSellText, horizonText, likeText, priceText, seekTimeText,
          seekTimeAllText, shareViewerText, speedText, subTitleText, timeEndText, timeStartText,
          userIdText, vidText, viewerText, watchGetCouponText, videoView);
    }
    // Reached only through a break, with id holding the lookup that failed; getResourceName turns
    // it into the full package:type/entry name for the message. This local variable reuses the
    // label's name, which Java allows because labels and variables are kept in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a binding with a null field and
    // never has to null-check the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes a null parent with attach off, so the layout_ attributes on the layout's root element
   * become no LayoutParams; the returned root gets params only when the caller adds it to a
   * container.
   */
  public static PlayPlaySeriesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only if attachToParent is false; with true and a null parent, addView is
   * called on null and throws NullPointerException.
   */
  public static PlayPlaySeriesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even if the caller asked for it. parent is used here only
    // to build LayoutParams from the root element; attaching is done below, so the View handed to
    // bind is the layout's own root rather than the parent, which inflate would return if it
    // attached the view itself.
    View root = inflater.inflate(com.telteto.vgame.R.layout.layout_playplay_series, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind then throws, the inflated view stays
      // attached to parent while the exception propagates.
      parent.addView(root);
    }
    // Any missing or wrongly typed view throws from here, so neither inflate overload ever returns
    // a partly bound object.
    return bind(root);
  }
}
