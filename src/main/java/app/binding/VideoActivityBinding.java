/*
 * Gives typed access to the views of the activity_video layout through one public final field per
 * child view plus the root. Callers either call inflate, which builds the tree and then hands its
 * root to bind, or call bind directly on a tree they already hold. bind looks up every child by id
 * in a fixed order and wraps three included sub-layouts in their own binding types. Only after all
 * lookups succeed does it call the constructor, so a returned object has every field filled. If a
 * lookup comes back null, bind stops at that id and throws a NullPointerException naming its
 * resource. The object holds no state besides these references, and none of them change after
 * construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telteto.vgame.R;
import com.telteto.vgame.activity.WatermarkView;
import com.telteto.vgame.customFaceUnity.ui.FaceUnityView;
import com.telteto.vgame.view.RewardLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, so code that only needs the top view can call getRoot without knowing
 * this layout. All other access goes through the public final fields. Fields, constructor
 * parameters, the lookups in bind and the arguments of the final constructor call all follow one
 * order. Keeping that order identical in all four places is what keeps each view in its matching
 * field.
 */
public final class VideoActivityBinding implements ViewBinding {
  /**
   * Top of the tree. It is typed as ConstraintLayout because bind casts the root it is given to
   * that class. getRoot returns this same reference. Every other field points into the tree below
   * it, so holding the binding keeps the whole inflated tree reachable for as long as the binding
   * is reachable.
   */
  public final ConstraintLayout rootView;

  /**
   * Filled from the first lookup in bind. Because lookups run in field order, a layout lacking
   * this view makes bind fail before any other view is checked, whatever else is missing.
   */
  public final LinearLayout LiLocal;

  public final LinearLayout LiLocal2;

  public final LinearLayout LiMenuTop;

  public final LinearLayout LiimgIconApp;

  /**
   * Typed as RelativeLayout to match the cast in bind. If the view's class in the layout changes,
   * this type, the matching constructor parameter and the cast in bind must all change together,
   * at the same position. Otherwise the cast throws ClassCastException at bind time.
   */
  public final RelativeLayout RlMes2;

  public final RelativeLayout RlMes3;

  /**
   * Not a view but the binding of an included layout. bind finds the include's root under the id
   * adsNative and passes it to ContentAdBinding.bind. The included children are then reached
   * through that object's fields, for example adsNative.getRoot for the include's top view.
   */
  public final ContentAdBinding adsNative;

  public final ImageView answer;

  public final ImageView bgBlur;

  public final ImageView bgPro;

  public final LinearLayout blur;

  public final ImageView btnBeauty;

  public final ImageView btnSticker;

  public final ImageView btnWaterMarkLive;

  /**
   * The cast in bind uses the androidx.cardview CardView class imported above. The layout must
   * declare that class or a subclass of it; a different class with the same simple name would fail
   * the cast.
   */
  public final CardView cardView7;

  public final TextView dateCall;

  public final FrameLayout dummyFrame;

  public final FrameLayout fBottomWeb;

  public final FrameLayout fLeftWeb;

  public final FrameLayout fLocal;

  public final FrameLayout fLocalVideo;

  public final FrameLayout fLocalVideoB;

  public final FrameLayout fRightWeb;

  public final FrameLayout fTopWeb;

  /**
   * Looked up under the resource id faceunity_control, while the field is named faceunityControl.
   * A missing-view message for this field therefore names faceunity_control. The field is typed as
   * the custom FaceUnityView, so the layout must declare that class or a subclass.
   */
  public final FaceUnityView faceunityControl;

  public final FrameLayout flBlur;

  public final FrameLayout flCloseUser;

  public final FrameLayout flFullScreenForVdoSmall;

  public final FrameLayout flLayoutCL;

  public final FrameLayout flLayoutCLSmall;

  public final FrameLayout flLayoutCLSmallB;

  public final TextView flatRate;

  public final FrameLayout fltop;

  public final FrameLayout fragmentAnnounce;

  public final FrameLayout fragmentPublish;

  public final FrameLayout frameApp;

  public final FrameLayout frameFilter;

  /**
   * A ConstraintLayout below the root, found by id like any other child. Only the root's
   * ConstraintLayout type is checked by the cast at the end of bind; this field's type is checked
   * by its own cast during the lookups.
   */
  public final ConstraintLayout frameNative;

  public final ImageView frameView;

  public final FrameLayout frameViewGift;

  public final FrameLayout frameViewJackpotCoupon;

  public final ImageView hangup;

  public final ImageView hangup2;

  public final ImageView icon;

  public final ImageView icon2;

  public final ImageView iconApp;

  public final ImageView iconAppSwap;

  public final TextView idSwap;

  public final ImageView imgBlur;

  public final ImageView imgClose;

  public final ImageView imgSpeaker;

  public final ImageView imgVip;

  public final ImageView imgVip1;

  public final ImageView imgVipRank;

  public final ImageView imgVipRank1;

  /**
   * Another included-layout binding, of type TimeBalanceBinding, built in bind from the view under
   * the id itemTimeLinearLayout. The raw view is not stored separately here; it can be reached
   * through this nested binding's root.
   */
  public final TimeBalanceBinding itemTimeLinearLayout;

  public final ImageView ivChangePrice;

  public final ImageView ivCloseGame;

  public final ImageView ivGame;

  public final TextView jifei;

  public final TextView jifeiGift;

  public final LinearLayout layoutDateCall;

  /**
   * Included-layout binding of type AutoProgressGiftBinding, built from the view under the id
   * layoutGiftTimes. Like the other two nested bindings, its own lookups run inside bind, so a gap
   * in the included layout also stops the outer bind.
   */
  public final AutoProgressGiftBinding layoutGiftTimes;

  public final LinearLayout layoutNoanswerName;

  public final LinearLayout linearLayout16;

  public final LinearLayout linearLayout21;

  /**
   * Typed as the custom RewardLayout. The cast in bind requires that exact class or a subclass in
   * the layout; a plain layout class under this id fails the cast.
   */
  public final RewardLayout llgiftcontent;

  public final FrameLayout localForground;

  public final FrameLayout localForgroundB;

  public final FrameLayout localVideo;

  public final FrameLayout localVideoB;

  public final FrameLayout localVideoBG;

  public final ImageView mImgFollow;

  public final TextView mTvTimeNumberVJ;

  public final TextView mTvTimeNumberVJNext;

  public final LinearLayout menuR;

  public final TextView name;

  public final TextView noanswerName;

  public final FrameLayout parentAnswer;

  public final FrameLayout parentConcern;

  public final ConstraintLayout parentConnect;

  public final FrameLayout parentNoanswerShow;

  public final RelativeLayout parentTotal;

  public final RelativeLayout parentTotalGift;

  public final ConstraintLayout parentWebView;

  public final LinearLayout rechage;

  public final FrameLayout remoteForground;

  public final FrameLayout remoteVideo;

  public final LinearLayout reverse;

  public final LinearLayout reverseSpeaker;

  public final RelativeLayout rlOpenFace;

  public final LinearLayout soundOff;

  public final TextView time;

  public final TextView total;

  public final TextView totalGift;

  public final TextView tvCalltext;

  public final TextView tvIdx;

  public final TextView tvMes2;

  public final TextView tvMes3;

  public final TextView tvNameButton;

  public final TextView tvNickName;

  public final TextView videoConcern;

  public final ImageView videoGift;

  public final ImageView videoItemTime;

  public final FrameLayout viewWebview;

  public final FrameLayout viewWebviewRight;

  public final ImageView voiceImg;

  /**
   * Typed as the custom WatermarkView. This class applies nothing to it beyond the lookup and cast
   * in bind.
   */
  public final WatermarkView waterMarkLiveUser;

  /**
   * Holds the WebView found under the id webViewGame. No settings, client or content are applied
   * to it anywhere in this class; the lookup and cast are its only handling here.
   */
  public final WebView webViewGame;

  public final ImageView ivOfferPrice;

  public final ImageView ivBlur;

  public final ImageView ivBack;

  public final ImageView ivRecharge;

  public final ImageView ivAr;

  public final ImageView ivBeauty;

  public final ImageView ivMute;

  public final ImageView ivSpeaker;

  public final ImageView ivLocalMask;

  public final ImageView reject;

  public final ImageView hangupSecondary;

  public final ImageView btnCallCenter;

  public final TextView tvEndCallAlert;

  public final TextView tvInviteText;

  public final TextView tvPermission;

  public final TextView tvCoupon;

  public final TextView tvBalance;

  public final LinearLayout layoutGame;

  public final LinearLayout layoutFlatRate;

  public final LinearLayout layoutUserActions;

  public final LinearLayout layoutTop;

  public final LinearLayout layoutVoiceCall;

  public final LinearLayout layoutVideoControls;

  public final LinearLayout layoutVideoCall;

  public final LinearLayout layoutTimer;

  public final LinearLayout layoutLabelHint;

  public final LinearLayout layoutHostActions;

  public final LinearLayout layoutBottom;

  public final LinearLayout layoutWaiting;

  public final LinearLayout layoutService;

  public final LinearLayout layoutPromo;

  public final LinearLayout layoutPermission;

  public final LinearLayout layoutLocalVideo;

  public final LinearLayout layoutInfo;

  public final LinearLayout layoutIncomingCall;

  public final LinearLayout layoutCalling;

  public final LinearLayout layoutCallCenter;

  public final LinearLayout layoutBlur;

  public final LinearLayout layoutOption;

  public final LinearLayout layoutInvite;

  public final LinearLayout layoutDeductCall;

  public final LinearLayout layoutCallTip;

  public final LinearLayout layoutCallInfo;

  public final LinearLayout layoutCallControls;

  public final LinearLayout viewRemoteCover;

  public final LinearLayout viewCallOverlay;

  public final FrameLayout layoutCallLabel;

  public final FrameLayout layoutCallLabelSmall;

  /**
   * Last field, and the last view looked up in bind. So it is checked only after every other id
   * has been found, and a missing flVideoContainer is reported only when nothing earlier is
   * missing.
   */
  public final FrameLayout flVideoContainer;


  /**
   * Stores each argument in the field of the same name without any null or type checks. bind is
   * the code here that supplies values it has already checked for null. Many neighbouring
   * parameters share a type, such as runs of ImageView, FrameLayout and LinearLayout. Two swapped
   * arguments therefore still compile and silently attach a field to the wrong view. Keep this
   * signature in the same order as the field list and as the call at the end of bind.
   */
  public VideoActivityBinding(ConstraintLayout rootView,
      LinearLayout LiLocal, LinearLayout LiLocal2,
      LinearLayout LiMenuTop, LinearLayout LiimgIconApp,
      RelativeLayout RlMes2, RelativeLayout RlMes3,
      ContentAdBinding adsNative, ImageView answer, ImageView bgBlur,
      ImageView bgPro, LinearLayout blur, ImageView btnBeauty,
      ImageView btnSticker, ImageView btnWaterMarkLive,
      CardView cardView7, TextView dateCall, FrameLayout dummyFrame,
      FrameLayout fBottomWeb, FrameLayout fLeftWeb, FrameLayout fLocal,
      FrameLayout fLocalVideo, FrameLayout fLocalVideoB,
      FrameLayout fRightWeb, FrameLayout fTopWeb,
      FaceUnityView faceunityControl, FrameLayout flBlur,
      FrameLayout flCloseUser, FrameLayout flFullScreenForVdoSmall,
      FrameLayout flLayoutCL, FrameLayout flLayoutCLSmall,
      FrameLayout flLayoutCLSmallB, TextView flatRate,
      FrameLayout fltop, FrameLayout fragmentAnnounce,
      FrameLayout fragmentPublish, FrameLayout frameApp,
      FrameLayout frameFilter, ConstraintLayout frameNative,
      ImageView frameView, FrameLayout frameViewGift,
      FrameLayout frameViewJackpotCoupon, ImageView hangup,
      ImageView hangup2, ImageView icon, ImageView icon2,
      ImageView iconApp, ImageView iconAppSwap, TextView idSwap,
      ImageView imgBlur, ImageView imgClose, ImageView imgSpeaker,
      ImageView imgVip, ImageView imgVip1, ImageView imgVipRank,
      ImageView imgVipRank1, TimeBalanceBinding itemTimeLinearLayout,
      ImageView ivChangePrice, ImageView ivCloseGame, ImageView ivGame,
      TextView jifei, TextView jifeiGift, LinearLayout layoutDateCall,
      AutoProgressGiftBinding layoutGiftTimes,
      LinearLayout layoutNoanswerName, LinearLayout linearLayout16,
      LinearLayout linearLayout21, RewardLayout llgiftcontent,
      FrameLayout localForground, FrameLayout localForgroundB,
      FrameLayout localVideo, FrameLayout localVideoB,
      FrameLayout localVideoBG, ImageView mImgFollow,
      TextView mTvTimeNumberVJ, TextView mTvTimeNumberVJNext,
      LinearLayout menuR, TextView name, TextView noanswerName,
      FrameLayout parentAnswer, FrameLayout parentConcern,
      ConstraintLayout parentConnect, FrameLayout parentNoanswerShow,
      RelativeLayout parentTotal, RelativeLayout parentTotalGift,
      ConstraintLayout parentWebView, LinearLayout rechage,
      FrameLayout remoteForground, FrameLayout remoteVideo,
      LinearLayout reverse, LinearLayout reverseSpeaker,
      RelativeLayout rlOpenFace, LinearLayout soundOff, TextView time,
      TextView total, TextView totalGift, TextView tvCalltext,
      TextView tvIdx, TextView tvMes2, TextView tvMes3,
      TextView tvNameButton, TextView tvNickName,
      TextView videoConcern, ImageView videoGift,
      ImageView videoItemTime, FrameLayout viewWebview,
      FrameLayout viewWebviewRight, ImageView voiceImg,
      WatermarkView waterMarkLiveUser, WebView webViewGame, ImageView ivOfferPrice, ImageView ivBlur, ImageView ivBack, ImageView ivRecharge, ImageView ivAr, ImageView ivBeauty, ImageView ivMute, ImageView ivSpeaker, ImageView ivLocalMask, ImageView reject, ImageView hangupSecondary, ImageView btnCallCenter, TextView tvEndCallAlert, TextView tvInviteText, TextView tvPermission, TextView tvCoupon, TextView tvBalance, LinearLayout layoutGame, LinearLayout layoutFlatRate, LinearLayout layoutUserActions, LinearLayout layoutTop, LinearLayout layoutVoiceCall, LinearLayout layoutVideoControls, LinearLayout layoutVideoCall, LinearLayout layoutTimer, LinearLayout layoutLabelHint, LinearLayout layoutHostActions, LinearLayout layoutBottom, LinearLayout layoutWaiting, LinearLayout layoutService, LinearLayout layoutPromo, LinearLayout layoutPermission, LinearLayout layoutLocalVideo, LinearLayout layoutInfo, LinearLayout layoutIncomingCall, LinearLayout layoutCalling, LinearLayout layoutCallCenter, LinearLayout layoutBlur, LinearLayout layoutOption, LinearLayout layoutInvite, LinearLayout layoutDeductCall, LinearLayout layoutCallTip, LinearLayout layoutCallInfo, LinearLayout layoutCallControls, LinearLayout viewRemoteCover, LinearLayout viewCallOverlay, FrameLayout layoutCallLabel, FrameLayout layoutCallLabelSmall, FrameLayout flVideoContainer) {
    // Plain reference assignments: nothing is copied here. The binding and the on-screen tree
    // share the same view objects, so a change made through a field shows on that view directly.
    this.rootView = rootView;
    this.LiLocal = LiLocal;
    this.LiLocal2 = LiLocal2;
    this.LiMenuTop = LiMenuTop;
    this.LiimgIconApp = LiimgIconApp;
    this.RlMes2 = RlMes2;
    this.RlMes3 = RlMes3;
    this.adsNative = adsNative;
    this.answer = answer;
    this.bgBlur = bgBlur;
    this.bgPro = bgPro;
    this.blur = blur;
    this.btnBeauty = btnBeauty;
    this.btnSticker = btnSticker;
    this.btnWaterMarkLive = btnWaterMarkLive;
    this.cardView7 = cardView7;
    this.dateCall = dateCall;
    this.dummyFrame = dummyFrame;
    this.fBottomWeb = fBottomWeb;
    this.fLeftWeb = fLeftWeb;
    this.fLocal = fLocal;
    this.fLocalVideo = fLocalVideo;
    this.fLocalVideoB = fLocalVideoB;
    this.fRightWeb = fRightWeb;
    this.fTopWeb = fTopWeb;
    this.faceunityControl = faceunityControl;
    this.flBlur = flBlur;
    this.flCloseUser = flCloseUser;
    this.flFullScreenForVdoSmall = flFullScreenForVdoSmall;
    this.flLayoutCL = flLayoutCL;
    this.flLayoutCLSmall = flLayoutCLSmall;
    this.flLayoutCLSmallB = flLayoutCLSmallB;
    this.flatRate = flatRate;
    this.fltop = fltop;
    this.fragmentAnnounce = fragmentAnnounce;
    this.fragmentPublish = fragmentPublish;
    this.frameApp = frameApp;
    this.frameFilter = frameFilter;
    this.frameNative = frameNative;
    this.frameView = frameView;
    this.frameViewGift = frameViewGift;
    this.frameViewJackpotCoupon = frameViewJackpotCoupon;
    this.hangup = hangup;
    this.hangup2 = hangup2;
    this.icon = icon;
    this.icon2 = icon2;
    this.iconApp = iconApp;
    this.iconAppSwap = iconAppSwap;
    this.idSwap = idSwap;
    this.imgBlur = imgBlur;
    this.imgClose = imgClose;
    this.imgSpeaker = imgSpeaker;
    this.imgVip = imgVip;
    this.imgVip1 = imgVip1;
    this.imgVipRank = imgVipRank;
    this.imgVipRank1 = imgVipRank1;
    this.itemTimeLinearLayout = itemTimeLinearLayout;
    this.ivChangePrice = ivChangePrice;
    this.ivCloseGame = ivCloseGame;
    this.ivGame = ivGame;
    this.jifei = jifei;
    this.jifeiGift = jifeiGift;
    this.layoutDateCall = layoutDateCall;
    this.layoutGiftTimes = layoutGiftTimes;
    this.layoutNoanswerName = layoutNoanswerName;
    this.linearLayout16 = linearLayout16;
    this.linearLayout21 = linearLayout21;
    this.llgiftcontent = llgiftcontent;
    this.localForground = localForground;
    this.localForgroundB = localForgroundB;
    this.localVideo = localVideo;
    this.localVideoB = localVideoB;
    this.localVideoBG = localVideoBG;
    this.mImgFollow = mImgFollow;
    this.mTvTimeNumberVJ = mTvTimeNumberVJ;
    this.mTvTimeNumberVJNext = mTvTimeNumberVJNext;
    this.menuR = menuR;
    this.name = name;
    this.noanswerName = noanswerName;
    this.parentAnswer = parentAnswer;
    this.parentConcern = parentConcern;
    this.parentConnect = parentConnect;
    this.parentNoanswerShow = parentNoanswerShow;
    this.parentTotal = parentTotal;
    this.parentTotalGift = parentTotalGift;
    this.parentWebView = parentWebView;
    this.rechage = rechage;
    this.remoteForground = remoteForground;
    this.remoteVideo = remoteVideo;
    this.reverse = reverse;
    this.reverseSpeaker = reverseSpeaker;
    this.rlOpenFace = rlOpenFace;
    this.soundOff = soundOff;
    this.time = time;
    this.total = total;
    this.totalGift = totalGift;
    this.tvCalltext = tvCalltext;
    this.tvIdx = tvIdx;
    this.tvMes2 = tvMes2;
    this.tvMes3 = tvMes3;
    this.tvNameButton = tvNameButton;
    this.tvNickName = tvNickName;
    this.videoConcern = videoConcern;
    this.videoGift = videoGift;
    this.videoItemTime = videoItemTime;
    this.viewWebview = viewWebview;
    this.viewWebviewRight = viewWebviewRight;
    this.voiceImg = voiceImg;
    this.waterMarkLiveUser = waterMarkLiveUser;
    this.webViewGame = webViewGame;
    this.ivOfferPrice = ivOfferPrice;
    this.ivBlur = ivBlur;
    this.ivBack = ivBack;
    this.ivRecharge = ivRecharge;
    this.ivAr = ivAr;
    this.ivBeauty = ivBeauty;
    this.ivMute = ivMute;
    this.ivSpeaker = ivSpeaker;
    this.ivLocalMask = ivLocalMask;
    this.reject = reject;
    this.hangupSecondary = hangupSecondary;
    this.btnCallCenter = btnCallCenter;
    this.tvEndCallAlert = tvEndCallAlert;
    this.tvInviteText = tvInviteText;
    this.tvPermission = tvPermission;
    this.tvCoupon = tvCoupon;
    this.tvBalance = tvBalance;
    this.layoutGame = layoutGame;
    this.layoutFlatRate = layoutFlatRate;
    this.layoutUserActions = layoutUserActions;
    this.layoutTop = layoutTop;
    this.layoutVoiceCall = layoutVoiceCall;
    this.layoutVideoControls = layoutVideoControls;
    this.layoutVideoCall = layoutVideoCall;
    this.layoutTimer = layoutTimer;
    this.layoutLabelHint = layoutLabelHint;
    this.layoutHostActions = layoutHostActions;
    this.layoutBottom = layoutBottom;
    this.layoutWaiting = layoutWaiting;
    this.layoutService = layoutService;
    this.layoutPromo = layoutPromo;
    this.layoutPermission = layoutPermission;
    this.layoutLocalVideo = layoutLocalVideo;
    this.layoutInfo = layoutInfo;
    this.layoutIncomingCall = layoutIncomingCall;
    this.layoutCalling = layoutCalling;
    this.layoutCallCenter = layoutCallCenter;
    this.layoutBlur = layoutBlur;
    this.layoutOption = layoutOption;
    this.layoutInvite = layoutInvite;
    this.layoutDeductCall = layoutDeductCall;
    this.layoutCallTip = layoutCallTip;
    this.layoutCallInfo = layoutCallInfo;
    this.layoutCallControls = layoutCallControls;
    this.viewRemoteCover = viewRemoteCover;
    this.viewCallOverlay = viewCallOverlay;
    this.layoutCallLabel = layoutCallLabel;
    this.layoutCallLabelSmall = layoutCallLabelSmall;
    // Last assignment. Adding a view to the layout means adding a field, a constructor parameter
    // and assignment, a lookup in bind and an argument in the final call. All five must be placed
    // at matching positions.
    this.flVideoContainer = flVideoContainer;
  }

  /**
   * Narrows the return type from View to ConstraintLayout as a covariant override. Callers then
   * get the root's ConstraintLayout methods without casting.
   */
  @Override
  public ConstraintLayout getRoot() {
    // Returns the field set in the constructor. Repeated calls give the same object and never
    // inflate anything new.
    return rootView;
  }

  /**
   * Form for a tree with no parent. It passes a null parent and false to the three-argument
   * overload, so addView is never reached. With no parent, the inflater has nothing to build the
   * root's LayoutParams from.
   */
  public static VideoActivityBinding inflate(LayoutInflater inflater) {
    // Delegates instead of repeating the logic, so both overloads share the same inflate-then-bind
    // path and fail in the same way on a missing view.
    return inflate(inflater, null, false);
  }

  /**
   * Builds the tree for an optional parent container. When attachToParent is true, parent must be
   * non-null, because addView is called on it. When false, parent may be null; if given, it is
   * used only by the inflater to produce the root's LayoutParams.
   */
  public static VideoActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when the caller asked to attach. The inflater then
    // returns the layout's own root rather than parent, and bind needs that root. The attach step
    // is done separately below.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      // addView with no index appends the root as the parent's last child. It keeps whatever
      // LayoutParams the inflater produced from parent.
      parent.addView(root);
    }
    // Attachment happens before bind. If bind then throws for a missing view, a root already added
    // to parent stays in parent, and no binding is returned.
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one built by inflate. It does not check which layout produced
   * the tree. It checks only that every expected id is present with a compatible class and that
   * rootView itself is a ConstraintLayout.
   */
  public static VideoActivityBinding bind(View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // A labeled block used as a forward jump. Each failed lookup breaks out of it and skips the
    // constructor call, while full success returns from inside it. The code after the block
    // therefore runs only on failure.
    missingId: {
      // Worked case: if the LiLocal view is absent, id still equals the LiLocal id at the break.
      // The message built after the block then ends with that id's resource name, id/LiLocal.
      id = R.id.LiLocal;
      // findChildViewById returns null when nothing under rootView carries this id. A view that
      // exists but is not a LinearLayout fails the cast with ClassCastException, not the
      // missing-view NullPointerException.
      LinearLayout LiLocal = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      // Stops at the first gap and skips every later lookup. One run reports only one missing view
      // even if several are absent; after adding that one, the next run may report another.
      if (LiLocal == null) {
        break missingId;
      }

      id = R.id.LiLocal2;
      LinearLayout LiLocal2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (LiLocal2 == null) {
        break missingId;
      }

      id = R.id.LiMenuTop;
      LinearLayout LiMenuTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (LiMenuTop == null) {
        break missingId;
      }

      id = R.id.LiimgIconApp;
      LinearLayout LiimgIconApp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (LiimgIconApp == null) {
        break missingId;
      }

      id = R.id.RlMes2;
      RelativeLayout RlMes2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (RlMes2 == null) {
        break missingId;
      }

      id = R.id.RlMes3;
      RelativeLayout RlMes3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (RlMes3 == null) {
        break missingId;
      }

      id = R.id.adsNative;
      // Kept as a plain View with no cast, because only the included layout's binding knows its
      // root's class.
      View adsNative = ViewBindings.findChildViewById(rootView, id);
      if (adsNative == null) {
        break missingId;
      }
      // Runs the nested binding's own lookups at once. Nothing here catches exceptions, so any
      // failure thrown from ContentAdBinding.bind leaves this method before the later outer
      // lookups run. The outer missing-view message is not built in that case.
      ContentAdBinding binding_adsNative = ContentAdBinding.bind(adsNative);

      id = R.id.answer;
      ImageView answer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.bgBlur;
      ImageView bgBlur = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgBlur == null) {
        break missingId;
      }

      id = R.id.bgPro;
      ImageView bgPro = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgPro == null) {
        break missingId;
      }

      id = R.id.blur;
      LinearLayout blur = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (blur == null) {
        break missingId;
      }

      id = R.id.btnBeauty;
      ImageView btnBeauty = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBeauty == null) {
        break missingId;
      }

      id = R.id.btnSticker;
      ImageView btnSticker = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSticker == null) {
        break missingId;
      }

      id = R.id.btnWaterMarkLive;
      ImageView btnWaterMarkLive = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnWaterMarkLive == null) {
        break missingId;
      }

      id = R.id.cardView7;
      // The cast needs the androidx CardView class or a subclass. A view of another class under
      // this id throws ClassCastException here, while a missing view breaks to the error below.
      CardView cardView7 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView7 == null) {
        break missingId;
      }

      id = R.id.dateCall;
      TextView dateCall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateCall == null) {
        break missingId;
      }

      id = R.id.dummyFrame;
      FrameLayout dummyFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (dummyFrame == null) {
        break missingId;
      }

      id = R.id.fBottomWeb;
      FrameLayout fBottomWeb = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fBottomWeb == null) {
        break missingId;
      }

      id = R.id.fLeftWeb;
      FrameLayout fLeftWeb = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fLeftWeb == null) {
        break missingId;
      }

      id = R.id.fLocal;
      FrameLayout fLocal = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fLocal == null) {
        break missingId;
      }

      id = R.id.fLocalVideo;
      FrameLayout fLocalVideo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fLocalVideo == null) {
        break missingId;
      }

      id = R.id.fLocalVideoB;
      FrameLayout fLocalVideoB = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fLocalVideoB == null) {
        break missingId;
      }

      id = R.id.fRightWeb;
      FrameLayout fRightWeb = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fRightWeb == null) {
        break missingId;
      }

      id = R.id.fTopWeb;
      FrameLayout fTopWeb = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fTopWeb == null) {
        break missingId;
      }

      // This is the one place where the looked-up id name, faceunity_control, differs from the
      // local and field name faceunityControl. Renaming the id in the layout means changing this
      // line, not the field name.
      id = R.id.faceunity_control;
      // The cast needs FaceUnityView or a subclass of it.
      FaceUnityView faceunityControl = (FaceUnityView) ViewBindings.findChildViewById(rootView, id);
      if (faceunityControl == null) {
        break missingId;
      }

      id = R.id.flBlur;
      FrameLayout flBlur = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flBlur == null) {
        break missingId;
      }

      id = R.id.flCloseUser;
      FrameLayout flCloseUser = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flCloseUser == null) {
        break missingId;
      }

      id = R.id.flFullScreenForVdoSmall;
      FrameLayout flFullScreenForVdoSmall = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flFullScreenForVdoSmall == null) {
        break missingId;
      }

      id = R.id.flLayoutCL;
      FrameLayout flLayoutCL = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flLayoutCL == null) {
        break missingId;
      }

      id = R.id.flLayoutCLSmall;
      FrameLayout flLayoutCLSmall = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flLayoutCLSmall == null) {
        break missingId;
      }

      id = R.id.flLayoutCLSmallB;
      FrameLayout flLayoutCLSmallB = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flLayoutCLSmallB == null) {
        break missingId;
      }

      id = R.id.flatRate;
      TextView flatRate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (flatRate == null) {
        break missingId;
      }

      id = R.id.fltop;
      FrameLayout fltop = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fltop == null) {
        break missingId;
      }

      id = R.id.fragmentAnnounce;
      FrameLayout fragmentAnnounce = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentAnnounce == null) {
        break missingId;
      }

      id = R.id.fragmentPublish;
      FrameLayout fragmentPublish = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentPublish == null) {
        break missingId;
      }

      id = R.id.frameApp;
      FrameLayout frameApp = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameApp == null) {
        break missingId;
      }

      id = R.id.frameFilter;
      FrameLayout frameFilter = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameFilter == null) {
        break missingId;
      }

      id = R.id.frameNative;
      ConstraintLayout frameNative = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameNative == null) {
        break missingId;
      }

      id = R.id.frameView;
      ImageView frameView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.frameViewGift;
      FrameLayout frameViewGift = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameViewGift == null) {
        break missingId;
      }

      id = R.id.frameViewJackpotCoupon;
      FrameLayout frameViewJackpotCoupon = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameViewJackpotCoupon == null) {
        break missingId;
      }

      // Order decides what gets reported. If both hangup and reject were absent, this lookup fails
      // first and the message names hangup, because reject is checked much later in the sequence.
      id = R.id.hangup;
      ImageView hangup = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hangup == null) {
        break missingId;
      }

      id = R.id.hangup2;
      ImageView hangup2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hangup2 == null) {
        break missingId;
      }

      // If the layout held more than one view with this id, the lookup returns whichever the
      // search reaches first and the others stay unbound. bind does not detect duplicates.
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.iconApp;
      ImageView iconApp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconApp == null) {
        break missingId;
      }

      id = R.id.iconAppSwap;
      ImageView iconAppSwap = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconAppSwap == null) {
        break missingId;
      }

      id = R.id.idSwap;
      TextView idSwap = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idSwap == null) {
        break missingId;
      }

      id = R.id.imgBlur;
      ImageView imgBlur = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBlur == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgSpeaker;
      ImageView imgSpeaker = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSpeaker == null) {
        break missingId;
      }

      id = R.id.imgVip;
      ImageView imgVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.imgVip1;
      ImageView imgVip1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgVip1 == null) {
        break missingId;
      }

      id = R.id.imgVipRank;
      ImageView imgVipRank = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgVipRank == null) {
        break missingId;
      }

      id = R.id.imgVipRank1;
      ImageView imgVipRank1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgVipRank1 == null) {
        break missingId;
      }

      id = R.id.itemTimeLinearLayout;
      // Left uncast, like the other include roots, and handed to TimeBalanceBinding.bind just
      // below.
      View itemTimeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeLinearLayout == null) {
        break missingId;
      }
      // Any exception from TimeBalanceBinding.bind propagates out of this method unchanged. The
      // outer id variable then still holds itemTimeLinearLayout, but it is never read, because the
      // code after the block is not reached.
      TimeBalanceBinding binding_itemTimeLinearLayout = TimeBalanceBinding.bind(itemTimeLinearLayout);

      id = R.id.ivChangePrice;
      ImageView ivChangePrice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChangePrice == null) {
        break missingId;
      }

      id = R.id.ivCloseGame;
      ImageView ivCloseGame = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCloseGame == null) {
        break missingId;
      }

      id = R.id.ivGame;
      ImageView ivGame = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.jifei;
      TextView jifei = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (jifei == null) {
        break missingId;
      }

      id = R.id.jifeiGift;
      TextView jifeiGift = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (jifeiGift == null) {
        break missingId;
      }

      id = R.id.layoutDateCall;
      LinearLayout layoutDateCall = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDateCall == null) {
        break missingId;
      }

      id = R.id.layoutGiftTimes;
      // Root of the included layout under the id layoutGiftTimes, held as a plain View so that
      // AutoProgressGiftBinding can apply its own typing.
      View layoutGiftTimes = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftTimes == null) {
        break missingId;
      }
      // Third and last nested binding built in bind. As with the other two, a failure inside it
      // ends bind before the lookups that follow.
      AutoProgressGiftBinding binding_layoutGiftTimes = AutoProgressGiftBinding.bind(layoutGiftTimes);

      id = R.id.layoutNoanswerName;
      LinearLayout layoutNoanswerName = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNoanswerName == null) {
        break missingId;
      }

      id = R.id.linearLayout16;
      LinearLayout linearLayout16 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout16 == null) {
        break missingId;
      }

      id = R.id.linearLayout21;
      LinearLayout linearLayout21 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout21 == null) {
        break missingId;
      }

      id = R.id.llgiftcontent;
      // The cast needs RewardLayout or a subclass.
      RewardLayout llgiftcontent = (RewardLayout) ViewBindings.findChildViewById(rootView, id);
      if (llgiftcontent == null) {
        break missingId;
      }

      id = R.id.localForground;
      FrameLayout localForground = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (localForground == null) {
        break missingId;
      }

      id = R.id.localForgroundB;
      FrameLayout localForgroundB = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (localForgroundB == null) {
        break missingId;
      }

      id = R.id.localVideo;
      FrameLayout localVideo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (localVideo == null) {
        break missingId;
      }

      id = R.id.localVideoB;
      FrameLayout localVideoB = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (localVideoB == null) {
        break missingId;
      }

      id = R.id.localVideoBG;
      FrameLayout localVideoBG = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (localVideoBG == null) {
        break missingId;
      }

      id = R.id.mImgFollow;
      ImageView mImgFollow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mImgFollow == null) {
        break missingId;
      }

      id = R.id.mTvTimeNumberVJ;
      TextView mTvTimeNumberVJ = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mTvTimeNumberVJ == null) {
        break missingId;
      }

      id = R.id.mTvTimeNumberVJNext;
      TextView mTvTimeNumberVJNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mTvTimeNumberVJNext == null) {
        break missingId;
      }

      id = R.id.menuR;
      LinearLayout menuR = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuR == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.noanswerName;
      TextView noanswerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noanswerName == null) {
        break missingId;
      }

      id = R.id.parentAnswer;
      FrameLayout parentAnswer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentAnswer == null) {
        break missingId;
      }

      id = R.id.parentConcern;
      FrameLayout parentConcern = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentConcern == null) {
        break missingId;
      }

      id = R.id.parentConnect;
      // A nested ConstraintLayout found by id. The root is never looked up by id; it is cast only
      // in the final constructor call.
      ConstraintLayout parentConnect = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentConnect == null) {
        break missingId;
      }

      id = R.id.parentNoanswerShow;
      FrameLayout parentNoanswerShow = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentNoanswerShow == null) {
        break missingId;
      }

      id = R.id.parentTotal;
      RelativeLayout parentTotal = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentTotal == null) {
        break missingId;
      }

      id = R.id.parentTotalGift;
      RelativeLayout parentTotalGift = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentTotalGift == null) {
        break missingId;
      }

      id = R.id.parentWebView;
      ConstraintLayout parentWebView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentWebView == null) {
        break missingId;
      }

      id = R.id.rechage;
      LinearLayout rechage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rechage == null) {
        break missingId;
      }

      id = R.id.remoteForground;
      FrameLayout remoteForground = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (remoteForground == null) {
        break missingId;
      }

      id = R.id.remoteVideo;
      FrameLayout remoteVideo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (remoteVideo == null) {
        break missingId;
      }

      id = R.id.reverse;
      LinearLayout reverse = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reverse == null) {
        break missingId;
      }

      id = R.id.reverseSpeaker;
      LinearLayout reverseSpeaker = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reverseSpeaker == null) {
        break missingId;
      }

      id = R.id.rlOpenFace;
      RelativeLayout rlOpenFace = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlOpenFace == null) {
        break missingId;
      }

      id = R.id.soundOff;
      LinearLayout soundOff = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (soundOff == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.totalGift;
      TextView totalGift = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalGift == null) {
        break missingId;
      }

      id = R.id.tvCalltext;
      TextView tvCalltext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCalltext == null) {
        break missingId;
      }

      id = R.id.tvIdx;
      TextView tvIdx = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIdx == null) {
        break missingId;
      }

      id = R.id.tvMes2;
      TextView tvMes2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMes2 == null) {
        break missingId;
      }

      id = R.id.tvMes3;
      TextView tvMes3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMes3 == null) {
        break missingId;
      }

      id = R.id.tvNameButton;
      TextView tvNameButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNameButton == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.videoConcern;
      TextView videoConcern = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoConcern == null) {
        break missingId;
      }

      id = R.id.videoGift;
      ImageView videoGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoGift == null) {
        break missingId;
      }

      id = R.id.videoItemTime;
      ImageView videoItemTime = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoItemTime == null) {
        break missingId;
      }

      id = R.id.viewWebview;
      FrameLayout viewWebview = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewWebview == null) {
        break missingId;
      }

      id = R.id.viewWebviewRight;
      FrameLayout viewWebviewRight = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewWebviewRight == null) {
        break missingId;
      }

      id = R.id.voiceImg;
      ImageView voiceImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (voiceImg == null) {
        break missingId;
      }

      id = R.id.waterMarkLiveUser;
      // The cast needs WatermarkView or a subclass.
      WatermarkView waterMarkLiveUser = (WatermarkView) ViewBindings.findChildViewById(rootView, id);
      if (waterMarkLiveUser == null) {
        break missingId;
      }

      id = R.id.webViewGame;
      // Only looked up and cast; the WebView is returned as the layout built it.
      WebView webViewGame = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webViewGame == null) {
        break missingId;
      }

      id = R.id.ivOfferPrice;
      ImageView ivOfferPrice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOfferPrice == null) {
        break missingId;
      }

      id = R.id.ivBlur;
      ImageView ivBlur = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivRecharge;
      ImageView ivRecharge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRecharge == null) {
        break missingId;
      }

      id = R.id.ivAr;
      ImageView ivAr = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAr == null) {
        break missingId;
      }

      id = R.id.ivBeauty;
      ImageView ivBeauty = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBeauty == null) {
        break missingId;
      }

      id = R.id.ivMute;
      ImageView ivMute = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.ivSpeaker;
      ImageView ivSpeaker = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSpeaker == null) {
        break missingId;
      }

      id = R.id.ivLocalMask;
      ImageView ivLocalMask = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLocalMask == null) {
        break missingId;
      }

      id = R.id.reject;
      ImageView reject = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reject == null) {
        break missingId;
      }

      id = R.id.hangupSecondary;
      ImageView hangupSecondary = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hangupSecondary == null) {
        break missingId;
      }

      id = R.id.btnCallCenter;
      ImageView btnCallCenter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCallCenter == null) {
        break missingId;
      }

      id = R.id.tvEndCallAlert;
      TextView tvEndCallAlert = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEndCallAlert == null) {
        break missingId;
      }

      id = R.id.tvInviteText;
      TextView tvInviteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInviteText == null) {
        break missingId;
      }

      id = R.id.tvPermission;
      TextView tvPermission = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tvCoupon;
      TextView tvCoupon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.layoutGame;
      LinearLayout layoutGame = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutGame == null) {
        break missingId;
      }

      id = R.id.layoutFlatRate;
      LinearLayout layoutFlatRate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFlatRate == null) {
        break missingId;
      }

      id = R.id.layoutUserActions;
      LinearLayout layoutUserActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutUserActions == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      LinearLayout layoutTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layoutVoiceCall;
      LinearLayout layoutVoiceCall = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutVoiceCall == null) {
        break missingId;
      }

      id = R.id.layoutVideoControls;
      LinearLayout layoutVideoControls = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoControls == null) {
        break missingId;
      }

      id = R.id.layoutVideoCall;
      LinearLayout layoutVideoCall = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoCall == null) {
        break missingId;
      }

      id = R.id.layoutTimer;
      LinearLayout layoutTimer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTimer == null) {
        break missingId;
      }

      id = R.id.layoutLabelHint;
      LinearLayout layoutLabelHint = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLabelHint == null) {
        break missingId;
      }

      id = R.id.layoutHostActions;
      LinearLayout layoutHostActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHostActions == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutWaiting;
      LinearLayout layoutWaiting = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutWaiting == null) {
        break missingId;
      }

      id = R.id.layoutService;
      LinearLayout layoutService = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutService == null) {
        break missingId;
      }

      id = R.id.layoutPromo;
      LinearLayout layoutPromo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPromo == null) {
        break missingId;
      }

      id = R.id.layoutPermission;
      LinearLayout layoutPermission = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPermission == null) {
        break missingId;
      }

      id = R.id.layoutLocalVideo;
      LinearLayout layoutLocalVideo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLocalVideo == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutIncomingCall;
      LinearLayout layoutIncomingCall = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutIncomingCall == null) {
        break missingId;
      }

      id = R.id.layoutCalling;
      LinearLayout layoutCalling = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCalling == null) {
        break missingId;
      }

      id = R.id.layoutCallCenter;
      LinearLayout layoutCallCenter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCallCenter == null) {
        break missingId;
      }

      id = R.id.layoutBlur;
      LinearLayout layoutBlur = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBlur == null) {
        break missingId;
      }

      id = R.id.layoutOption;
      LinearLayout layoutOption = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutOption == null) {
        break missingId;
      }

      id = R.id.layoutInvite;
      LinearLayout layoutInvite = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutInvite == null) {
        break missingId;
      }

      id = R.id.layoutDeductCall;
      LinearLayout layoutDeductCall = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDeductCall == null) {
        break missingId;
      }

      id = R.id.layoutCallTip;
      LinearLayout layoutCallTip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCallTip == null) {
        break missingId;
      }

      id = R.id.layoutCallInfo;
      LinearLayout layoutCallInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCallInfo == null) {
        break missingId;
      }

      id = R.id.layoutCallControls;
      LinearLayout layoutCallControls = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCallControls == null) {
        break missingId;
      }

      id = R.id.viewRemoteCover;
      LinearLayout viewRemoteCover = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewRemoteCover == null) {
        break missingId;
      }

      id = R.id.viewCallOverlay;
      LinearLayout viewCallOverlay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewCallOverlay == null) {
        break missingId;
      }

      id = R.id.layoutCallLabel;
      FrameLayout layoutCallLabel = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCallLabel == null) {
        break missingId;
      }

      id = R.id.layoutCallLabelSmall;
      FrameLayout layoutCallLabelSmall = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCallLabelSmall == null) {
        break missingId;
      }

      id = R.id.flVideoContainer;
      // Final lookup. Once it passes, every id has been found and the only step left that can fail
      // is the root cast in the constructor call.
      FrameLayout flVideoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flVideoContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView to ConstraintLayout happens
      // only here, so a tree with a different root class passes all lookups and then throws
      // ClassCastException instead of the missing-view error. The arguments are the locals in
      // field order, with the three nested bindings passed in place of their raw include views.
      return new VideoActivityBinding((ConstraintLayout) rootView, LiLocal, LiLocal2, LiMenuTop,
          LiimgIconApp, RlMes2, RlMes3, binding_adsNative, answer, bgBlur, bgPro, blur, btnBeauty,
          btnSticker, btnWaterMarkLive, cardView7, dateCall, dummyFrame, fBottomWeb, fLeftWeb,
          fLocal, fLocalVideo, fLocalVideoB, fRightWeb, fTopWeb, faceunityControl, flBlur,
          flCloseUser, flFullScreenForVdoSmall, flLayoutCL, flLayoutCLSmall, flLayoutCLSmallB,
          flatRate, fltop, fragmentAnnounce, fragmentPublish, frameApp, frameFilter, frameNative,
          frameView, frameViewGift, frameViewJackpotCoupon, hangup, hangup2, icon, icon2, iconApp,
          iconAppSwap, idSwap, imgBlur, imgClose, imgSpeaker, imgVip, imgVip1, imgVipRank,
          imgVipRank1, binding_itemTimeLinearLayout, ivChangePrice, ivCloseGame, ivGame, jifei, jifeiGift,
          layoutDateCall, binding_layoutGiftTimes, layoutNoanswerName, linearLayout16, linearLayout21,
          llgiftcontent, localForground, localForgroundB, localVideo, localVideoB, localVideoBG,
          mImgFollow, mTvTimeNumberVJ, mTvTimeNumberVJNext, menuR, name, noanswerName, parentAnswer,
          parentConcern, parentConnect, parentNoanswerShow, parentTotal, parentTotalGift,
          parentWebView, rechage, remoteForground, remoteVideo, reverse, reverseSpeaker, rlOpenFace,
          soundOff, time, total, totalGift, tvCalltext, tvIdx, tvMes2, tvMes3, tvNameButton,
          tvNickName, videoConcern, videoGift, videoItemTime, viewWebview, viewWebviewRight, voiceImg,
          waterMarkLiveUser, webViewGame, ivOfferPrice, ivBlur, ivBack, ivRecharge, ivAr, ivBeauty, ivMute, ivSpeaker, ivLocalMask, reject, hangupSecondary, btnCallCenter, tvEndCallAlert, tvInviteText, tvPermission, tvCoupon, tvBalance, layoutGame, layoutFlatRate, layoutUserActions, layoutTop, layoutVoiceCall, layoutVideoControls, layoutVideoCall, layoutTimer, layoutLabelHint, layoutHostActions, layoutBottom, layoutWaiting, layoutService, layoutPromo, layoutPermission, layoutLocalVideo, layoutInfo, layoutIncomingCall, layoutCalling, layoutCallCenter, layoutBlur, layoutOption, layoutInvite, layoutDeductCall, layoutCallTip, layoutCallInfo, layoutCallControls, viewRemoteCover, viewCallOverlay, layoutCallLabel, layoutCallLabelSmall, flVideoContainer);
    }
    // Runs only after a break, so id holds the id of the first missing view. getResourceName
    // returns it in package:type/name form; a missing hangup, for example, gives a string ending
    // in id/hangup. If these resources do not know the id, the call throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed text followed by that resource name. No partial binding is ever
    // returned: a caller gets either a fully filled object or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
