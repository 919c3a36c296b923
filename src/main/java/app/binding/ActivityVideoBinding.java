/*
 * Builds one typed object from the activity_video layout, holding a reference to each view the
 * screen code needs. Both inflate overloads create the view tree and pass its root to bind. bind
 * looks up each id beneath that root, checks it is present, and passes the results in one
 * positional call to the private constructor. Two of the found views are wrapped first by the
 * nested ItemTimeBinding and IncludeGiftListTimeBinding classes. If an id is missing, construction
 * stops with a NullPointerException naming it, so an instance never exists with a null field; the
 * object keeps no state besides these final references.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import com.telteto.vgame.view.RewardLayout;

/**
 * All fields are final and set once in the private constructor, so outside code can get an
 * instance only through inflate or bind. The references stay tied to the one view tree they were
 * found in, and inflating the layout again needs a new binding.
 */
public final class ActivityVideoBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot. It is the same view that was passed to bind,
   * cast to ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView answer;

  @NonNull
  public final ImageView bgBlur;

  @NonNull
  public final LinearLayout blur;

  @NonNull
  public final CardView cardView7;

  @NonNull
  public final FrameLayout fBottomWeb;

  @NonNull
  public final FrameLayout fLeftWeb;

  @NonNull
  public final FrameLayout fLocal;

  @NonNull
  public final FrameLayout fLocalVideo;

  @NonNull
  public final FrameLayout fRightWeb;

  @NonNull
  public final FrameLayout fTopWeb;

  @NonNull
  public final FrameLayout flBlur;

  @NonNull
  public final FrameLayout flCloseUser;

  @NonNull
  public final FrameLayout fltop;

  @NonNull
  public final FrameLayout fragmentPublish;

  @NonNull
  public final FrameLayout frameApp;

  @NonNull
  public final ImageView frameView;

  @NonNull
  public final FrameLayout frameViewGift;

  @NonNull
  public final FrameLayout frameViewJackpotCoupon;

  @NonNull
  public final ImageView hangup;

  @NonNull
  public final ImageView hangup2;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView iconApp;

  @NonNull
  public final ImageView imgBlur;

  @NonNull
  public final ImageView imgCloseUser;

  @NonNull
  public final ImageView imgIconApp;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final ImageView imgVip1;

  @NonNull
  public final ImageView imgVipRank;

  @NonNull
  public final ImageView imgVipRank1;

  @NonNull
  public final ImageView ivCloseGame;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final ImageView ivMlive;

  /**
   * Holds a nested binding rather than a View. bind finds the view with id itemTimeLinearLayout
   * and wraps it with ItemTimeBinding.bind, so callers reach that part of the tree through the
   * nested object's own fields.
   */
  @NonNull
  public final ItemTimeBinding itemTimeLinearLayout;

  @NonNull
  public final TextView jifei;

  @NonNull
  public final TextView jifeiGift;

  /**
   * Also a nested binding, built by IncludeGiftListTimeBinding.bind from the view with id
   * layoutGiftTimes.
   */
  @NonNull
  public final IncludeGiftListTimeBinding layoutGiftTimes;

  @NonNull
  public final LinearLayout layoutNoanswerName;

  @NonNull
  public final LinearLayout liCloseUser;

  @NonNull
  public final LinearLayout liLocal;

  @NonNull
  public final LinearLayout liLocal2;

  @NonNull
  public final LinearLayout liMenuTop;

  @NonNull
  public final LinearLayout linearLayout16;

  @NonNull
  public final LinearLayout linearLayout21;

  /**
   * Typed as the app's own RewardLayout. The view with id llgiftcontent must be that class or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RewardLayout llgiftcontent;

  @NonNull
  public final FrameLayout localForground;

  @NonNull
  public final FrameLayout localVideo;

  @NonNull
  public final ImageView mImgFollow;

  @NonNull
  public final TextView mTvTimeNumberVJ;

  @NonNull
  public final LinearLayout menuR;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView noanswerName;

  @NonNull
  public final FrameLayout parentAnswer;

  @NonNull
  public final FrameLayout parentConcern;

  @NonNull
  public final ConstraintLayout parentConnect;

  @NonNull
  public final FrameLayout parentNoanswerShow;

  @NonNull
  public final RelativeLayout parentTotal;

  @NonNull
  public final RelativeLayout parentTotalGift;

  @NonNull
  public final ConstraintLayout parentWebview;

  @NonNull
  public final LinearLayout rechage;

  @NonNull
  public final RelativeLayout rlMes2;

  @NonNull
  public final RelativeLayout rlMes3;

  @NonNull
  public final RelativeLayout rlOpenFace;

  @NonNull
  public final FrameLayout remoteForground;

  @NonNull
  public final FrameLayout remoteVideo;

  @NonNull
  public final LinearLayout reverse;

  @NonNull
  public final LinearLayout soundOff;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView totalGift;

  @NonNull
  public final TextView tvCalltext;

  @NonNull
  public final TextView tvIdx;

  @NonNull
  public final TextView tvMes2;

  @NonNull
  public final TextView tvMes3;

  @NonNull
  public final TextView tvNameButton;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView videoConcern;

  @NonNull
  public final ImageView videoGift;

  @NonNull
  public final ImageView videoItemTime;

  @NonNull
  public final FrameLayout viewWebview;

  @NonNull
  public final FrameLayout viewWebviewRight;

  @NonNull
  public final ImageView voiceImg;

  /**
   * The same typing rule applies here: bind requires the view with id webViewGame to be an
   * android.webkit.WebView.
   */
  @NonNull
  public final WebView webViewGame;

  /**
   * Takes every reference by position, in the order the fields are declared. Many neighbouring
   * parameters share a type (runs of FrameLayout, ImageView and TextView), so swapped arguments in
   * the call from bind would still compile and would store the wrong view in a field. An added
   * view must go in at the matching position here, in the field list, in the assignments and in
   * that call.
   */
  private ActivityVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView answer,
      @NonNull ImageView bgBlur, @NonNull LinearLayout blur, @NonNull CardView cardView7,
      @NonNull FrameLayout fBottomWeb, @NonNull FrameLayout fLeftWeb, @NonNull FrameLayout fLocal,
      @NonNull FrameLayout fLocalVideo, @NonNull FrameLayout fRightWeb,
      @NonNull FrameLayout fTopWeb, @NonNull FrameLayout flBlur, @NonNull FrameLayout flCloseUser,
      @NonNull FrameLayout fltop, @NonNull FrameLayout fragmentPublish,
      @NonNull FrameLayout frameApp, @NonNull ImageView frameView,
      @NonNull FrameLayout frameViewGift, @NonNull FrameLayout frameViewJackpotCoupon,
      @NonNull ImageView hangup, @NonNull ImageView hangup2, @NonNull ImageView icon,
      @NonNull ImageView icon2, @NonNull ImageView iconApp, @NonNull ImageView imgBlur,
      @NonNull ImageView imgCloseUser, @NonNull ImageView imgIconApp, @NonNull ImageView imgVip,
      @NonNull ImageView imgVip1, @NonNull ImageView imgVipRank, @NonNull ImageView imgVipRank1,
      @NonNull ImageView ivCloseGame, @NonNull ImageView ivGame, @NonNull ImageView ivMlive,
      @NonNull ItemTimeBinding itemTimeLinearLayout, @NonNull TextView jifei,
      @NonNull TextView jifeiGift, @NonNull IncludeGiftListTimeBinding layoutGiftTimes,
      @NonNull LinearLayout layoutNoanswerName, @NonNull LinearLayout liCloseUser,
      @NonNull LinearLayout liLocal, @NonNull LinearLayout liLocal2,
      @NonNull LinearLayout liMenuTop, @NonNull LinearLayout linearLayout16,
      @NonNull LinearLayout linearLayout21, @NonNull RewardLayout llgiftcontent,
      @NonNull FrameLayout localForground, @NonNull FrameLayout localVideo,
      @NonNull ImageView mImgFollow, @NonNull TextView mTvTimeNumberVJ,
      @NonNull LinearLayout menuR, @NonNull TextView name, @NonNull TextView noanswerName,
      @NonNull FrameLayout parentAnswer, @NonNull FrameLayout parentConcern,
      @NonNull ConstraintLayout parentConnect, @NonNull FrameLayout parentNoanswerShow,
      @NonNull RelativeLayout parentTotal, @NonNull RelativeLayout parentTotalGift,
      @NonNull ConstraintLayout parentWebview, @NonNull LinearLayout rechage,
      @NonNull RelativeLayout rlMes2, @NonNull RelativeLayout rlMes3,
      @NonNull RelativeLayout rlOpenFace, @NonNull FrameLayout remoteForground,
      @NonNull FrameLayout remoteVideo, @NonNull LinearLayout reverse,
      @NonNull LinearLayout soundOff, @NonNull TextView time, @NonNull TextView total,
      @NonNull TextView totalGift, @NonNull TextView tvCalltext, @NonNull TextView tvIdx,
      @NonNull TextView tvMes2, @NonNull TextView tvMes3, @NonNull TextView tvNameButton,
      @NonNull TextView tvNickName, @NonNull TextView videoConcern, @NonNull ImageView videoGift,
      @NonNull ImageView videoItemTime, @NonNull FrameLayout viewWebview,
      @NonNull FrameLayout viewWebviewRight, @NonNull ImageView voiceImg,
      @NonNull WebView webViewGame) {
    // Plain assignments with no checks. Non-nullness comes from bind testing each lookup before
    // the call, and the private constructor keeps bind the only caller.
    this.rootView = rootView;
    this.answer = answer;
    this.bgBlur = bgBlur;
    this.blur = blur;
    this.cardView7 = cardView7;
    this.fBottomWeb = fBottomWeb;
    this.fLeftWeb = fLeftWeb;
    this.fLocal = fLocal;
    this.fLocalVideo = fLocalVideo;
    this.fRightWeb = fRightWeb;
    this.fTopWeb = fTopWeb;
    this.flBlur = flBlur;
    this.flCloseUser = flCloseUser;
    this.fltop = fltop;
    this.fragmentPublish = fragmentPublish;
    this.frameApp = frameApp;
    this.frameView = frameView;
    this.frameViewGift = frameViewGift;
    this.frameViewJackpotCoupon = frameViewJackpotCoupon;
    this.hangup = hangup;
    this.hangup2 = hangup2;
    this.icon = icon;
    this.icon2 = icon2;
    this.iconApp = iconApp;
    this.imgBlur = imgBlur;
    this.imgCloseUser = imgCloseUser;
    this.imgIconApp = imgIconApp;
    this.imgVip = imgVip;
    this.imgVip1 = imgVip1;
    this.imgVipRank = imgVipRank;
    this.imgVipRank1 = imgVipRank1;
    this.ivCloseGame = ivCloseGame;
    this.ivGame = ivGame;
    this.ivMlive = ivMlive;
    // Stores the wrapper object built in bind, not the raw included view.
    this.itemTimeLinearLayout = itemTimeLinearLayout;
    this.jifei = jifei;
    this.jifeiGift = jifeiGift;
    this.layoutGiftTimes = layoutGiftTimes;
    this.layoutNoanswerName = layoutNoanswerName;
    this.liCloseUser = liCloseUser;
    this.liLocal = liLocal;
    this.liLocal2 = liLocal2;
    this.liMenuTop = liMenuTop;
    this.linearLayout16 = linearLayout16;
    this.linearLayout21 = linearLayout21;
    this.llgiftcontent = llgiftcontent;
    this.localForground = localForground;
    this.localVideo = localVideo;
    this.mImgFollow = mImgFollow;
    this.mTvTimeNumberVJ = mTvTimeNumberVJ;
    this.menuR = menuR;
    this.name = name;
    this.noanswerName = noanswerName;
    this.parentAnswer = parentAnswer;
    this.parentConcern = parentConcern;
    this.parentConnect = parentConnect;
    this.parentNoanswerShow = parentNoanswerShow;
    this.parentTotal = parentTotal;
    this.parentTotalGift = parentTotalGift;
    this.parentWebview = parentWebview;
    this.rechage = rechage;
    this.rlMes2 = rlMes2;
    this.rlMes3 = rlMes3;
    this.rlOpenFace = rlOpenFace;
    this.remoteForground = remoteForground;
    this.remoteVideo = remoteVideo;
    this.reverse = reverse;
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
    this.webViewGame = webViewGame;
  }

  /**
   * Meets the ViewBinding contract by returning the ConstraintLayout stored at construction, the
   * same object on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The placement of the returned root is left to the caller.
   */
  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the result is attached nowhere. By LayoutInflater's rules, the
    // layout_ attributes on the layout's root element then have no parent to be resolved against,
    // so the caller must place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true and a null
   * parent, the addView call below throws a NullPointerException.
   */
  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to LayoutInflater is always false, even when attaching is wanted. With
    // true, inflate returns the parent instead of the inflated view, and bind would then search
    // from the wrong root and cast the parent. Passing parent still lets the root's layout params
    // be built for that parent's type.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    // Attaching is done here, after inflation, so root stays the inflated layout and becomes the
    // last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run against the freshly inflated root, so a layout lacking any required id fails at
    // this call with the exception from bind.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate. For example, if rootView has every id
   * checked before answer but not answer itself, the method throws naming answer and never runs
   * the later lookups. rootView must also be a ConstraintLayout, which is checked only by the cast
   * when the object is built.
   */
  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Views are looked up in layout order; the first missing one is reported.
    int id;
    // The labelled block is the single exit for failure. Each break jumps past the return to the
    // exception code after the block, and the block never completes normally because it ends in a
    // return.
    missingId: {
      // id is overwritten before every lookup, so at any break it holds exactly the id that just
      // failed. Each assignment must stay before its lookup for the message to name the right
      // view.
      id = R.id.IvCloseGame;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing has the id. The target type is inferred from the
      // local variable, so a view of another class with this id throws ClassCastException here
      // instead of producing the missing-view message.
      ImageView ivCloseGame = ViewBindings.findChildViewById(rootView, id);
      // Every lookup is followed by this same null check, so each listed id is required. This
      // method has no optional views.
      if (ivCloseGame == null) {
        break missingId;
      }

      id = R.id.IvGame;
      ImageView ivGame = ViewBindings.findChildViewById(rootView, id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.IvMlive;
      ImageView ivMlive = ViewBindings.findChildViewById(rootView, id);
      if (ivMlive == null) {
        break missingId;
      }

      // Field names are derived from ids and do not always match them. R.id.LiLocal fills liLocal,
      // and later R.id.fLocal_video fills fLocalVideo and R.id.menu_r fills menuR, so search by
      // the R.id name when tracing a view back to the layout.
      id = R.id.LiLocal;
      LinearLayout liLocal = ViewBindings.findChildViewById(rootView, id);
      if (liLocal == null) {
        break missingId;
      }

      id = R.id.LiLocal2;
      LinearLayout liLocal2 = ViewBindings.findChildViewById(rootView, id);
      if (liLocal2 == null) {
        break missingId;
      }

      id = R.id.LiMenuTop;
      LinearLayout liMenuTop = ViewBindings.findChildViewById(rootView, id);
      if (liMenuTop == null) {
        break missingId;
      }

      id = R.id.RlMes2;
      RelativeLayout rlMes2 = ViewBindings.findChildViewById(rootView, id);
      if (rlMes2 == null) {
        break missingId;
      }

      id = R.id.RlMes3;
      RelativeLayout rlMes3 = ViewBindings.findChildViewById(rootView, id);
      if (rlMes3 == null) {
        break missingId;
      }

      id = R.id.answer;
      ImageView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.bgBlur;
      ImageView bgBlur = ViewBindings.findChildViewById(rootView, id);
      if (bgBlur == null) {
        break missingId;
      }

      id = R.id.blur;
      LinearLayout blur = ViewBindings.findChildViewById(rootView, id);
      if (blur == null) {
        break missingId;
      }

      // CardView comes from androidx.cardview. The view with this id must be that class for the
      // inferred assignment to succeed.
      id = R.id.cardView7;
      CardView cardView7 = ViewBindings.findChildViewById(rootView, id);
      if (cardView7 == null) {
        break missingId;
      }

      id = R.id.fBottomWeb;
      FrameLayout fBottomWeb = ViewBindings.findChildViewById(rootView, id);
      if (fBottomWeb == null) {
        break missingId;
      }

      id = R.id.fLeftWeb;
      FrameLayout fLeftWeb = ViewBindings.findChildViewById(rootView, id);
      if (fLeftWeb == null) {
        break missingId;
      }

      id = R.id.fLocal;
      FrameLayout fLocal = ViewBindings.findChildViewById(rootView, id);
      if (fLocal == null) {
        break missingId;
      }

      id = R.id.fLocal_video;
      FrameLayout fLocalVideo = ViewBindings.findChildViewById(rootView, id);
      if (fLocalVideo == null) {
        break missingId;
      }

      id = R.id.fRightWeb;
      FrameLayout fRightWeb = ViewBindings.findChildViewById(rootView, id);
      if (fRightWeb == null) {
        break missingId;
      }

      id = R.id.fTopWeb;
      FrameLayout fTopWeb = ViewBindings.findChildViewById(rootView, id);
      if (fTopWeb == null) {
        break missingId;
      }

      id = R.id.flBlur;
      FrameLayout flBlur = ViewBindings.findChildViewById(rootView, id);
      if (flBlur == null) {
        break missingId;
      }

      id = R.id.flCloseUser;
      FrameLayout flCloseUser = ViewBindings.findChildViewById(rootView, id);
      if (flCloseUser == null) {
        break missingId;
      }

      id = R.id.fltop;
      FrameLayout fltop = ViewBindings.findChildViewById(rootView, id);
      if (fltop == null) {
        break missingId;
      }

      id = R.id.fragmentPublish;
      FrameLayout fragmentPublish = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPublish == null) {
        break missingId;
      }

      id = R.id.frameApp;
      FrameLayout frameApp = ViewBindings.findChildViewById(rootView, id);
      if (frameApp == null) {
        break missingId;
      }

      // Unlike most frame-prefixed fields, which are FrameLayout, this id is bound as an
      // ImageView. The declared type follows each view's class in the layout, not its name.
      id = R.id.frame_view;
      ImageView frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.frameViewGift;
      FrameLayout frameViewGift = ViewBindings.findChildViewById(rootView, id);
      if (frameViewGift == null) {
        break missingId;
      }

      id = R.id.frameViewJackpotCoupon;
      FrameLayout frameViewJackpotCoupon = ViewBindings.findChildViewById(rootView, id);
      if (frameViewJackpotCoupon == null) {
        break missingId;
      }

      id = R.id.hangup;
      ImageView hangup = ViewBindings.findChildViewById(rootView, id);
      if (hangup == null) {
        break missingId;
      }

      id = R.id.hangup2;
      ImageView hangup2 = ViewBindings.findChildViewById(rootView, id);
      if (hangup2 == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.iconApp;
      ImageView iconApp = ViewBindings.findChildViewById(rootView, id);
      if (iconApp == null) {
        break missingId;
      }

      id = R.id.img_blur;
      ImageView imgBlur = ViewBindings.findChildViewById(rootView, id);
      if (imgBlur == null) {
        break missingId;
      }

      id = R.id.imgCloseUser;
      ImageView imgCloseUser = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseUser == null) {
        break missingId;
      }

      id = R.id.imgIconApp;
      ImageView imgIconApp = ViewBindings.findChildViewById(rootView, id);
      if (imgIconApp == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.img_vip_1;
      ImageView imgVip1 = ViewBindings.findChildViewById(rootView, id);
      if (imgVip1 == null) {
        break missingId;
      }

      id = R.id.img_vip_rank;
      ImageView imgVipRank = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRank == null) {
        break missingId;
      }

      id = R.id.img_vip_rank_1;
      ImageView imgVipRank1 = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRank1 == null) {
        break missingId;
      }

      // Looked up as a plain View because it is handed to a nested binding rather than stored
      // directly.
      id = R.id.itemTimeLinearLayout;
      View itemTimeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeLinearLayout == null) {
        break missingId;
      }
      // Runs only after the null check has passed. Whatever checks ItemTimeBinding.bind makes on
      // the included tree are its own, and any exception it throws leaves this method unchanged,
      // not through the missing-id message.
      ItemTimeBinding binditemTimeLinearLayout = ItemTimeBinding.bind(itemTimeLinearLayout);

      id = R.id.jifei;
      TextView jifei = ViewBindings.findChildViewById(rootView, id);
      if (jifei == null) {
        break missingId;
      }

      id = R.id.jifeiGift;
      TextView jifeiGift = ViewBindings.findChildViewById(rootView, id);
      if (jifeiGift == null) {
        break missingId;
      }

      id = R.id.layoutGiftTimes;
      View layoutGiftTimes = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftTimes == null) {
        break missingId;
      }
      // The local binditemTimeLayout holds the IncludeGiftListTimeBinding for layoutGiftTimes. In
      // the constructor call it sits in the layoutGiftTimes position, which is what stores it in
      // that field.
      IncludeGiftListTimeBinding binditemTimeLayout = IncludeGiftListTimeBinding.bind(layoutGiftTimes);

      id = R.id.layout_noanswerName;
      LinearLayout layoutNoanswerName = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoanswerName == null) {
        break missingId;
      }

      id = R.id.liCloseUser;
      LinearLayout liCloseUser = ViewBindings.findChildViewById(rootView, id);
      if (liCloseUser == null) {
        break missingId;
      }

      id = R.id.linearLayout16;
      LinearLayout linearLayout16 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout16 == null) {
        break missingId;
      }

      id = R.id.linearLayout21;
      LinearLayout linearLayout21 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout21 == null) {
        break missingId;
      }

      id = R.id.llgiftcontent;
      // Lookup of the app's RewardLayout type, under the same null rule as the platform views.
      RewardLayout llgiftcontent = ViewBindings.findChildViewById(rootView, id);
      if (llgiftcontent == null) {
        break missingId;
      }

      id = R.id.local_forground;
      FrameLayout localForground = ViewBindings.findChildViewById(rootView, id);
      if (localForground == null) {
        break missingId;
      }

      id = R.id.local_video;
      FrameLayout localVideo = ViewBindings.findChildViewById(rootView, id);
      if (localVideo == null) {
        break missingId;
      }

      id = R.id.mImgFollow;
      ImageView mImgFollow = ViewBindings.findChildViewById(rootView, id);
      if (mImgFollow == null) {
        break missingId;
      }

      id = R.id.mTvTimeNumberVJ;
      TextView mTvTimeNumberVJ = ViewBindings.findChildViewById(rootView, id);
      if (mTvTimeNumberVJ == null) {
        break missingId;
      }

      id = R.id.menu_r;
      LinearLayout menuR = ViewBindings.findChildViewById(rootView, id);
      if (menuR == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.noanswerName;
      TextView noanswerName = ViewBindings.findChildViewById(rootView, id);
      if (noanswerName == null) {
        break missingId;
      }

      id = R.id.parent_answer;
      FrameLayout parentAnswer = ViewBindings.findChildViewById(rootView, id);
      if (parentAnswer == null) {
        break missingId;
      }

      id = R.id.parent_concern;
      FrameLayout parentConcern = ViewBindings.findChildViewById(rootView, id);
      if (parentConcern == null) {
        break missingId;
      }

      id = R.id.parent_connect;
      ConstraintLayout parentConnect = ViewBindings.findChildViewById(rootView, id);
      if (parentConnect == null) {
        break missingId;
      }

      id = R.id.parent_noanswer_show;
      FrameLayout parentNoanswerShow = ViewBindings.findChildViewById(rootView, id);
      if (parentNoanswerShow == null) {
        break missingId;
      }

      id = R.id.parent_total;
      RelativeLayout parentTotal = ViewBindings.findChildViewById(rootView, id);
      if (parentTotal == null) {
        break missingId;
      }

      id = R.id.parent_total_gift;
      RelativeLayout parentTotalGift = ViewBindings.findChildViewById(rootView, id);
      if (parentTotalGift == null) {
        break missingId;
      }

      id = R.id.parent_webview;
      ConstraintLayout parentWebview = ViewBindings.findChildViewById(rootView, id);
      if (parentWebview == null) {
        break missingId;
      }

      id = R.id.rechage;
      LinearLayout rechage = ViewBindings.findChildViewById(rootView, id);
      if (rechage == null) {
        break missingId;
      }

      id = R.id.remote_forground;
      FrameLayout remoteForground = ViewBindings.findChildViewById(rootView, id);
      if (remoteForground == null) {
        break missingId;
      }

      id = R.id.remote_video;
      FrameLayout remoteVideo = ViewBindings.findChildViewById(rootView, id);
      if (remoteVideo == null) {
        break missingId;
      }

      id = R.id.reverse;
      LinearLayout reverse = ViewBindings.findChildViewById(rootView, id);
      if (reverse == null) {
        break missingId;
      }

      // rlOpenFace is checked here, after the remote_ and reverse ids, although its field is
      // declared earlier. The order of checks here and the order of fields are independent.
      id = R.id.rlOpenFace;
      RelativeLayout rlOpenFace = ViewBindings.findChildViewById(rootView, id);
      if (rlOpenFace == null) {
        break missingId;
      }

      id = R.id.sound_off;
      LinearLayout soundOff = ViewBindings.findChildViewById(rootView, id);
      if (soundOff == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.totalGift;
      TextView totalGift = ViewBindings.findChildViewById(rootView, id);
      if (totalGift == null) {
        break missingId;
      }

      id = R.id.tv_calltext;
      TextView tvCalltext = ViewBindings.findChildViewById(rootView, id);
      if (tvCalltext == null) {
        break missingId;
      }

      id = R.id.tvIdx;
      TextView tvIdx = ViewBindings.findChildViewById(rootView, id);
      if (tvIdx == null) {
        break missingId;
      }

      id = R.id.tvMes2;
      TextView tvMes2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMes2 == null) {
        break missingId;
      }

      id = R.id.tvMes3;
      TextView tvMes3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMes3 == null) {
        break missingId;
      }

      id = R.id.tvNameButton;
      TextView tvNameButton = ViewBindings.findChildViewById(rootView, id);
      if (tvNameButton == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.video_concern;
      TextView videoConcern = ViewBindings.findChildViewById(rootView, id);
      if (videoConcern == null) {
        break missingId;
      }

      id = R.id.video_gift;
      ImageView videoGift = ViewBindings.findChildViewById(rootView, id);
      if (videoGift == null) {
        break missingId;
      }

      id = R.id.video_item_time;
      ImageView videoItemTime = ViewBindings.findChildViewById(rootView, id);
      if (videoItemTime == null) {
        break missingId;
      }

      id = R.id.view_webview;
      FrameLayout viewWebview = ViewBindings.findChildViewById(rootView, id);
      if (viewWebview == null) {
        break missingId;
      }

      id = R.id.view_webview_right;
      FrameLayout viewWebviewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewWebviewRight == null) {
        break missingId;
      }

      id = R.id.voice_img;
      ImageView voiceImg = ViewBindings.findChildViewById(rootView, id);
      if (voiceImg == null) {
        break missingId;
      }

      id = R.id.webViewGame;
      // Last required lookup. Getting past it means every id in the sequence was found.
      WebView webViewGame = ViewBindings.findChildViewById(rootView, id);
      if (webViewGame == null) {
        break missingId;
      }

      // The only successful exit. The cast of rootView happens after all lookups, so a root that
      // is not a ConstraintLayout but has every id ends with ClassCastException rather than the
      // missing-view message. The arguments follow the constructor's parameter order, not the
      // lookup order above, with the two nested bindings in place of their raw views.
      return new ActivityVideoBinding((ConstraintLayout) rootView, answer, bgBlur, blur, cardView7,
          fBottomWeb, fLeftWeb, fLocal, fLocalVideo, fRightWeb, fTopWeb, flBlur, flCloseUser, fltop,
          fragmentPublish, frameApp, frameView, frameViewGift, frameViewJackpotCoupon, hangup,
          hangup2, icon, icon2, iconApp, imgBlur, imgCloseUser, imgIconApp, imgVip, imgVip1,
          imgVipRank, imgVipRank1, ivCloseGame, ivGame, ivMlive, binditemTimeLinearLayout, jifei,
          jifeiGift, binditemTimeLayout, layoutNoanswerName, liCloseUser, liLocal, liLocal2,
          liMenuTop, linearLayout16, linearLayout21, llgiftcontent, localForground, localVideo,
          mImgFollow, mTvTimeNumberVJ, menuR, name, noanswerName, parentAnswer, parentConcern,
          parentConnect, parentNoanswerShow, parentTotal, parentTotalGift, parentWebview, rechage,
          rlMes2, rlMes3, rlOpenFace, remoteForground, remoteVideo, reverse, soundOff, time, total,
          totalGift, tvCalltext, tvIdx, tvMes2, tvMes3, tvNameButton, tvNickName, videoConcern,
          videoGift, videoItemTime, viewWebview, viewWebviewRight, voiceImg, webViewGame);
    }
    // Reached only through a break, so id still holds the lookup that returned null.
    // getResourceName yields the full "package:type/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the lookup for R.id.hangup returned null, id still equals R.id.hangup.
    // getResourceName turns it into its full name, and the message becomes the fixed prefix
    // followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
