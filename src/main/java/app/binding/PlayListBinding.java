/*
 * Binds the views of the layout_playplay_list layout to typed, final fields so callers can reach
 * each child without looking it up themselves. A binding is made in one of two ways: through
 * inflate, which inflates that layout and passes the new root to bind, or through bind directly on
 * a root view made elsewhere. bind fetches every required child by its resource id in a fixed
 * order and stops at the first one it cannot find, throwing with that id's resource name. Only
 * when all are found does it hand them to the constructor, which just stores them. Nothing is
 * looked up again later, so the fields keep the view instances that were present at bind time.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.grabner.circleprogress.CircleProgressView;

import com.telteto.vgame.R;

/**
 * Every field is final and set once by the constructor, and bind never builds an instance with a
 * null view, so any binding in hand has every view present; the class adds no behaviour beyond
 * getRoot.
 */
public final class PlayListBinding implements ViewBinding {
  /**
   * Top-level view of the binding. bind casts the view it receives to FrameLayout, so a root of
   * any other class makes bind fail with ClassCastException, and only after all child lookups have
   * passed.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * First child that bind checks; when its id is absent, no other view is searched and the error
   * names this id.
   */
  @NonNull
  public final LinearLayout btnBuyClip;

  @NonNull
  public final Button btnClose;

  /**
   * Bound from R.id.details_name; the resource id uses underscores while the field uses camel
   * case, so search the layout for details_name, not detailsName.
   */
  @NonNull
  public final TextView detailsName;

  /**
   * Bound from R.id.details_name2, looked up right after detailsName.
   */
  @NonNull
  public final TextView detailsName2;

  @NonNull
  public final FrameLayout frameApp;

  /**
   * Declared as CardView, so the layout element with id frameBuy must be a CardView or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final CardView frameBuy;

  @NonNull
  public final FrameLayout frameCntBuy;

  @NonNull
  public final FrameLayout frameGetExp;

  @NonNull
  public final FrameLayout frameHeart;

  @NonNull
  public final FrameLayout frameLike;

  @NonNull
  public final FrameLayout frameMain;

  @NonNull
  public final FrameLayout frameTip;

  @NonNull
  public final FrameLayout frameTop;

  /**
   * Bound from R.id.frame_view and declared as ImageView, so the layout element with that id must
   * be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView frameView;

  @NonNull
  public final ImageView giftTest;

  /**
   * Bound from R.id.heart_image.
   */
  @NonNull
  public final ImageView heartImage;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCntBuy;

  @NonNull
  public final ImageView imgFollow;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final ImageView imgIconApp;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgLockTrend;

  @NonNull
  public final ImageView imgPinProductIcon;

  @NonNull
  public final ImageView imgPlayStop;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgTextTip;

  @NonNull
  public final ImageView imgTip;

  @NonNull
  public final ImageView imgVideoCall;

  @NonNull
  public final ImageView imgVipRankImage;

  @NonNull
  public final ImageView ivBtnMore;

  @NonNull
  public final LinearLayout liGife;

  @NonNull
  public final LinearLayout linearBuy;

  @NonNull
  public final LinearLayout linearLayout4;

  /**
   * Declared as FrameLayout, so the element with id linearProgressVideo must be a FrameLayout or a
   * subclass; changing its tag in the layout means changing this type, the constructor parameter
   * and the local in bind together.
   */
  @NonNull
  public final FrameLayout linearProgressVideo;

  @NonNull
  public final FrameLayout linearSeekTime;

  @NonNull
  public final LinearLayout linearShare;

  @NonNull
  public final LinearLayout linearTopplay;

  @NonNull
  public final LinearLayout llMenuTopRightParent;

  @NonNull
  public final LinearLayout llMenuTopRightRowA;

  @NonNull
  public final LinearLayout llPinProduct;

  /**
   * ConstraintLayout from androidx; lyTip is the only other field of that type.
   */
  @NonNull
  public final ConstraintLayout lyCall;

  @NonNull
  public final ConstraintLayout lyTip;

  @NonNull
  public final LinearLayout mLiButtonMenuRight;

  /**
   * A CircleProgressView from the at.grabner.circleprogress library, found through the same
   * generic lookup as the platform widgets.
   */
  @NonNull
  public final CircleProgressView progressview;

  /**
   * Declared as the platform SeekBar; a layout element of a SeekBar subclass also satisfies the
   * lookup.
   */
  @NonNull
  public final SeekBar seekBarVideo;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvCntBuy;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvExpireSell;

  @NonNull
  public final TextView tvHorizon;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvPinProductDetail;

  @NonNull
  public final TextView tvPinProductTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSeekTime;

  @NonNull
  public final TextView tvSeekTimeAll;

  @NonNull
  public final TextView tvShareViewer;

  @NonNull
  public final TextView tvTipCount;

  @NonNull
  public final TextView tvTipPrice;

  @NonNull
  public final TextView tvUserid;

  @NonNull
  public final TextView tvVid;

  @NonNull
  public final TextView tvViewer;

  /**
   * Last TextView in the lookup order, checked just before the PlayerView.
   */
  @NonNull
  public final TextView tvWatchGetCoupon;

  /**
   * A media3 PlayerView bound from R.id.video_view; the binding only holds the view, and no player
   * is set on it here.
   */
  @NonNull
  public final PlayerView videoView;
  /**
   * Last field set by the constructor and last id checked in bind.
   */
  @NonNull
  public final FrameLayout favFrame;

  public PlayListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnBuyClip,
      @NonNull Button btnClose, @NonNull TextView detailsName, @NonNull TextView detailsName2,
      @NonNull FrameLayout frameApp, @NonNull CardView frameBuy, @NonNull FrameLayout frameCntBuy,
      @NonNull FrameLayout frameGetExp, @NonNull FrameLayout frameHeart,
      @NonNull FrameLayout frameLike, @NonNull FrameLayout frameMain, @NonNull FrameLayout frameTip,
      @NonNull FrameLayout frameTop, @NonNull ImageView frameView, @NonNull ImageView giftTest,
      @NonNull ImageView heartImage, @NonNull ImageView imgBack, @NonNull ImageView imgCntBuy,
      @NonNull ImageView imgFollow, @NonNull ImageView imgGift, @NonNull ImageView imgIconApp,
      @NonNull ImageView imgInfo, @NonNull ImageView imgLike, @NonNull ImageView imgLockTrend,
      @NonNull ImageView imgPinProductIcon, @NonNull ImageView imgPlayStop,
      @NonNull ImageView imgPreview, @NonNull ImageView imgShare, @NonNull ImageView imgTextTip,
      @NonNull ImageView imgTip, @NonNull ImageView imgVideoCall,
      @NonNull ImageView imgVipRankImage, @NonNull ImageView ivBtnMore, @NonNull LinearLayout liGife,
      @NonNull LinearLayout linearBuy, @NonNull LinearLayout linearLayout4,
      @NonNull FrameLayout linearProgressVideo, @NonNull FrameLayout linearSeekTime,
      @NonNull LinearLayout linearShare, @NonNull LinearLayout linearTopplay,
      @NonNull LinearLayout llMenuTopRightParent, @NonNull LinearLayout llMenuTopRightRowA,
      @NonNull LinearLayout llPinProduct, @NonNull ConstraintLayout lyCall,
      @NonNull ConstraintLayout lyTip, @NonNull LinearLayout mLiButtonMenuRight,
      @NonNull CircleProgressView progressview, @NonNull SeekBar seekBarVideo,
      @NonNull TextView tvBuy, @NonNull TextView tvCntBuy, @NonNull TextView tvDuration,
      @NonNull TextView tvExpireSell, @NonNull TextView tvHorizon, @NonNull TextView tvLike,
      @NonNull TextView tvPinProductDetail, @NonNull TextView tvPinProductTitle,
      @NonNull TextView tvPrice, @NonNull TextView tvSeekTime, @NonNull TextView tvSeekTimeAll,
      @NonNull TextView tvShareViewer, @NonNull TextView tvTipCount, @NonNull TextView tvTipPrice,
      @NonNull TextView tvUserid, @NonNull TextView tvVid, @NonNull TextView tvViewer,
      @NonNull TextView tvWatchGetCoupon, @NonNull PlayerView videoView, @NonNull FrameLayout favFrame) {
    // Plain field copies in parameter order; no view is changed, measured or attached here.
    this.rootView = rootView;
    this.btnBuyClip = btnBuyClip;
    this.btnClose = btnClose;
    this.detailsName = detailsName;
    this.detailsName2 = detailsName2;
    this.frameApp = frameApp;
    this.frameBuy = frameBuy;
    this.frameCntBuy = frameCntBuy;
    this.frameGetExp = frameGetExp;
    this.frameHeart = frameHeart;
    this.frameLike = frameLike;
    this.frameMain = frameMain;
    this.frameTip = frameTip;
    this.frameTop = frameTop;
    this.frameView = frameView;
    this.giftTest = giftTest;
    this.heartImage = heartImage;
    this.imgBack = imgBack;
    this.imgCntBuy = imgCntBuy;
    this.imgFollow = imgFollow;
    this.imgGift = imgGift;
    this.imgIconApp = imgIconApp;
    this.imgInfo = imgInfo;
    this.imgLike = imgLike;
    this.imgLockTrend = imgLockTrend;
    this.imgPinProductIcon = imgPinProductIcon;
    this.imgPlayStop = imgPlayStop;
    this.imgPreview = imgPreview;
    this.imgShare = imgShare;
    this.imgTextTip = imgTextTip;
    this.imgTip = imgTip;
    this.imgVideoCall = imgVideoCall;
    this.imgVipRankImage = imgVipRankImage;
    this.ivBtnMore = ivBtnMore;
    this.liGife = liGife;
    this.linearBuy = linearBuy;
    this.linearLayout4 = linearLayout4;
    this.linearProgressVideo = linearProgressVideo;
    this.linearSeekTime = linearSeekTime;
    this.linearShare = linearShare;
    this.linearTopplay = linearTopplay;
    this.llMenuTopRightParent = llMenuTopRightParent;
    this.llMenuTopRightRowA = llMenuTopRightRowA;
    this.llPinProduct = llPinProduct;
    this.lyCall = lyCall;
    this.lyTip = lyTip;
    this.mLiButtonMenuRight = mLiButtonMenuRight;
    this.progressview = progressview;
    this.seekBarVideo = seekBarVideo;
    this.tvBuy = tvBuy;
    this.tvCntBuy = tvCntBuy;
    this.tvDuration = tvDuration;
    this.tvExpireSell = tvExpireSell;
    this.tvHorizon = tvHorizon;
    this.tvLike = tvLike;
    this.tvPinProductDetail = tvPinProductDetail;
    this.tvPinProductTitle = tvPinProductTitle;
    this.tvPrice = tvPrice;
    this.tvSeekTime = tvSeekTime;
    this.tvSeekTimeAll = tvSeekTimeAll;
    this.tvShareViewer = tvShareViewer;
    this.tvTipCount = tvTipCount;
    this.tvTipPrice = tvTipPrice;
    this.tvUserid = tvUserid;
    this.tvVid = tvVid;
    this.tvViewer = tvViewer;
    this.tvWatchGetCoupon = tvWatchGetCoupon;
    this.videoView = videoView;
    this.favFrame = favFrame;
  }

  /**
   * Returns the same FrameLayout stored at construction, which is the root that bind received and,
   * on the inflate path, the root that inflate created.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent, LayoutInflater has no ViewGroup
   * to build layout params from, so the root's layout_width and layout_height from the XML are
   * dropped, and the root gets whatever params it is later added with.
   */
  @NonNull
  public static PlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it, attaching to parent only when attachToParent is true. A null
   * parent with attachToParent true fails with NullPointerException at addView, after inflation
   * has already happened.
   */
  @NonNull
  public static PlayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false, so inflate returns the layout's own root rather
    // than parent; parent is still passed so the root gets layout params generated by that parent.
    View root = inflater.inflate(R.layout.layout_playplay_list, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the layout's root; addView keeps
      // the layout params set during inflation.
      parent.addView(root);
    }
    // Binding happens after any attach, so if a child is missing, the root has already been added
    // to parent when bind throws.
    return bind(root);
  }

  /**
   * Fails fast: each required id is searched once in a fixed order, and the first null result ends
   * the search. It works on any view, whether made by inflate here or inflated elsewhere, provided
   * the ids below exist under it and the root is a FrameLayout.
   */
  @NonNull
  public static PlayListBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Labelled block used as a jump. Every break missingId skips the return and goes to the error
    // code with id still holding the id that was not found. For example, if R.id.btnClose is
    // absent, btnBuyClip is found, the btnClose lookup returns null, id stays R.id.btnClose, and
    // the message ends with that id's resource name in the form package:id/btnClose.
    missingId: {
      id = R.id.btnBuyClip;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when rootView is not a ViewGroup; in that case the first id is reported missing. The
      // result type is inferred from the variable, so a view with this id but an unrelated class
      // throws ClassCastException here instead of the missing-view error.
      LinearLayout btnBuyClip = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyClip == null) {
        break missingId;
      }

      id = R.id.btnClose;
      // Each step sets id before the lookup, so id is already correct if the break follows. If the
      // layout holds two views with the same id, the one in the earliest child subtree of rootView
      // is bound.
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.details_name;
      TextView detailsName = ViewBindings.findChildViewById(rootView, id);
      if (detailsName == null) {
        break missingId;
      }

      id = R.id.details_name2;
      TextView detailsName2 = ViewBindings.findChildViewById(rootView, id);
      if (detailsName2 == null) {
        break missingId;
      }

      id = R.id.frameApp;
      FrameLayout frameApp = ViewBindings.findChildViewById(rootView, id);
      if (frameApp == null) {
        break missingId;
      }

      id = R.id.frameBuy;
      CardView frameBuy = ViewBindings.findChildViewById(rootView, id);
      if (frameBuy == null) {
        break missingId;
      }

      id = R.id.frameCntBuy;
      FrameLayout frameCntBuy = ViewBindings.findChildViewById(rootView, id);
      if (frameCntBuy == null) {
        break missingId;
      }

      id = R.id.frameGetExp;
      FrameLayout frameGetExp = ViewBindings.findChildViewById(rootView, id);
      if (frameGetExp == null) {
        break missingId;
      }

      id = R.id.frameHeart;
      FrameLayout frameHeart = ViewBindings.findChildViewById(rootView, id);
      if (frameHeart == null) {
        break missingId;
      }

      id = R.id.frameLike;
      FrameLayout frameLike = ViewBindings.findChildViewById(rootView, id);
      if (frameLike == null) {
        break missingId;
      }

      id = R.id.frameMain;
      FrameLayout frameMain = ViewBindings.findChildViewById(rootView, id);
      if (frameMain == null) {
        break missingId;
      }

      id = R.id.frameTip;
      FrameLayout frameTip = ViewBindings.findChildViewById(rootView, id);
      if (frameTip == null) {
        break missingId;
      }

      id = R.id.frameTop;
      FrameLayout frameTop = ViewBindings.findChildViewById(rootView, id);
      if (frameTop == null) {
        break missingId;
      }

      // The layout id frame_view is spelled differently from the field frameView; both refer to
      // the same ImageView.
      id = R.id.frame_view;
      ImageView frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.giftTest;
      ImageView giftTest = ViewBindings.findChildViewById(rootView, id);
      if (giftTest == null) {
        break missingId;
      }

      id = R.id.heart_image;
      ImageView heartImage = ViewBindings.findChildViewById(rootView, id);
      if (heartImage == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgCntBuy;
      ImageView imgCntBuy = ViewBindings.findChildViewById(rootView, id);
      if (imgCntBuy == null) {
        break missingId;
      }

      id = R.id.imgFollow;
      ImageView imgFollow = ViewBindings.findChildViewById(rootView, id);
      if (imgFollow == null) {
        break missingId;
      }

      id = R.id.imgGift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.imgIconApp;
      ImageView imgIconApp = ViewBindings.findChildViewById(rootView, id);
      if (imgIconApp == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.imgLike;
      ImageView imgLike = ViewBindings.findChildViewById(rootView, id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.imgLockTrend;
      ImageView imgLockTrend = ViewBindings.findChildViewById(rootView, id);
      if (imgLockTrend == null) {
        break missingId;
      }

      id = R.id.imgPinProductIcon;
      ImageView imgPinProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgPinProductIcon == null) {
        break missingId;
      }

      id = R.id.imgPlayStop;
      ImageView imgPlayStop = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayStop == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.imgTextTip;
      ImageView imgTextTip = ViewBindings.findChildViewById(rootView, id);
      if (imgTextTip == null) {
        break missingId;
      }

      id = R.id.imgTip;
      ImageView imgTip = ViewBindings.findChildViewById(rootView, id);
      if (imgTip == null) {
        break missingId;
      }

      id = R.id.imgVideoCall;
      ImageView imgVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoCall == null) {
        break missingId;
      }

      id = R.id.imgVipRankImage;
      ImageView imgVipRankImage = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRankImage == null) {
        break missingId;
      }

      id = R.id.ivBtnMore;
      ImageView ivBtnMore = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnMore == null) {
        break missingId;
      }

      id = R.id.liGife;
      LinearLayout liGife = ViewBindings.findChildViewById(rootView, id);
      if (liGife == null) {
        break missingId;
      }

      id = R.id.linearBuy;
      LinearLayout linearBuy = ViewBindings.findChildViewById(rootView, id);
      if (linearBuy == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearProgressVideo;
      FrameLayout linearProgressVideo = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressVideo == null) {
        break missingId;
      }

      id = R.id.linearSeekTime;
      FrameLayout linearSeekTime = ViewBindings.findChildViewById(rootView, id);
      if (linearSeekTime == null) {
        break missingId;
      }

      id = R.id.linearShare;
      LinearLayout linearShare = ViewBindings.findChildViewById(rootView, id);
      if (linearShare == null) {
        break missingId;
      }

      id = R.id.linearTopplay;
      LinearLayout linearTopplay = ViewBindings.findChildViewById(rootView, id);
      if (linearTopplay == null) {
        break missingId;
      }

      id = R.id.llMenuTopRightParent;
      LinearLayout llMenuTopRightParent = ViewBindings.findChildViewById(rootView, id);
      if (llMenuTopRightParent == null) {
        break missingId;
      }

      id = R.id.llMenuTopRightRowA;
      LinearLayout llMenuTopRightRowA = ViewBindings.findChildViewById(rootView, id);
      if (llMenuTopRightRowA == null) {
        break missingId;
      }

      id = R.id.llPinProduct;
      LinearLayout llPinProduct = ViewBindings.findChildViewById(rootView, id);
      if (llPinProduct == null) {
        break missingId;
      }

      id = R.id.lyCall;
      ConstraintLayout lyCall = ViewBindings.findChildViewById(rootView, id);
      if (lyCall == null) {
        break missingId;
      }

      id = R.id.lyTip;
      ConstraintLayout lyTip = ViewBindings.findChildViewById(rootView, id);
      if (lyTip == null) {
        break missingId;
      }

      id = R.id.mLiButtonMenuRight;
      LinearLayout mLiButtonMenuRight = ViewBindings.findChildViewById(rootView, id);
      if (mLiButtonMenuRight == null) {
        break missingId;
      }

      // Like every other lookup, this one is checked only for null; any further setup of the
      // progress view is left to the caller.
      id = R.id.progressview;
      CircleProgressView progressview = ViewBindings.findChildViewById(rootView, id);
      if (progressview == null) {
        break missingId;
      }

      id = R.id.seekBarVideo;
      SeekBar seekBarVideo = ViewBindings.findChildViewById(rootView, id);
      if (seekBarVideo == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvCntBuy;
      TextView tvCntBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvCntBuy == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvExpireSell;
      TextView tvExpireSell = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireSell == null) {
        break missingId;
      }

      id = R.id.tvHorizon;
      TextView tvHorizon = ViewBindings.findChildViewById(rootView, id);
      if (tvHorizon == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvPinProductDetail;
      TextView tvPinProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvPinProductDetail == null) {
        break missingId;
      }

      id = R.id.tvPinProductTitle;
      TextView tvPinProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPinProductTitle == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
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

      id = R.id.tvShareViewer;
      TextView tvShareViewer = ViewBindings.findChildViewById(rootView, id);
      if (tvShareViewer == null) {
        break missingId;
      }

      id = R.id.tvTipCount;
      TextView tvTipCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTipCount == null) {
        break missingId;
      }

      id = R.id.tvTipPrice;
      TextView tvTipPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTipPrice == null) {
        break missingId;
      }

      id = R.id.tvUserid;
      TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
      if (tvUserid == null) {
        break missingId;
      }

      id = R.id.tvVid;
      TextView tvVid = ViewBindings.findChildViewById(rootView, id);
      if (tvVid == null) {
        break missingId;
      }

      id = R.id.tvViewer;
      TextView tvViewer = ViewBindings.findChildViewById(rootView, id);
      if (tvViewer == null) {
        break missingId;
      }

      id = R.id.tvWatchGetCoupon;
      TextView tvWatchGetCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchGetCoupon == null) {
        break missingId;
      }

      // A PlayerView missing here stops binding even though every earlier view was found, and the
      // error names video_view.
      id = R.id.video_view;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Last check; reaching the return below means every lookup above returned a view.
      id = R.id.favFrame;
      FrameLayout favFrame = ViewBindings.findChildViewById(rootView, id);
      if (favFrame == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. rootView is cast to
      // FrameLayout only here, so a root of another class throws ClassCastException rather than
      // the missing-view error.
      return new PlayListBinding((FrameLayout) rootView, btnBuyClip, btnClose, detailsName,
          detailsName2, frameApp, frameBuy, frameCntBuy, frameGetExp, frameHeart, frameLike,
          frameMain, frameTip, frameTop, frameView, giftTest, heartImage, imgBack, imgCntBuy,
          imgFollow, imgGift, imgIconApp, imgInfo, imgLike, imgLockTrend, imgPinProductIcon,
          imgPlayStop, imgPreview, imgShare, imgTextTip, imgTip, imgVideoCall, imgVipRankImage,
          ivBtnMore, liGife, linearBuy, linearLayout4, linearProgressVideo, linearSeekTime,
          linearShare, linearTopplay, llMenuTopRightParent, llMenuTopRightRowA, llPinProduct, lyCall,
          lyTip, mLiButtonMenuRight, progressview, seekBarVideo, tvBuy, tvCntBuy, tvDuration,
          tvExpireSell, tvHorizon, tvLike, tvPinProductDetail, tvPinProductTitle, tvPrice,
          tvSeekTime, tvSeekTimeAll, tvShareViewer, tvTipCount, tvTipPrice, tvUserid, tvVid,
          tvViewer, tvWatchGetCoupon, videoView, favFrame);
    }
    // Reached only through a break; id holds the resource id of the first missing view, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying that name, so callers see which view id the layout
    // lacks; no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
