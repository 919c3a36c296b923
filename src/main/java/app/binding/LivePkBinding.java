/*
 * Holds typed references to the views of one inflated live-screen layout, so calling code reads
 * final fields instead of repeating id lookups. The static bind method walks the given root in a
 * fixed sequence and looks up each required child by resource id. It stops and throws at the first
 * id it cannot find, and calls the constructor only when every lookup has succeeded. The
 * constructor just stores each reference. The root is exposed through getRoot and is also stored a
 * second time as clChatLayout. One child is wrapped in its own nested binding,
 * IncludeViewStartPkBinding, so the views inside it are reached through that object.
 */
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
 * Implements ViewBinding, whose only required method here is getRoot. Every other member is a
 * public final reference fixed at construction and never reassigned, so a binding reflects the
 * view tree as it stood when bind ran. If a view is later removed from the hierarchy or replaced,
 * its field still points at the old instance.
 */
public final class LivePkBinding implements ViewBinding {
  /**
   * Receives the constructor's rootView argument and is what getRoot returns. When the binding
   * comes from bind, this is the very view passed to bind, cast to ConstraintLayout. It is also
   * the same object as clChatLayout, so changes made through either field act on one view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Bound from R.id.LiMenuChat, whose name does not match the field name, so searching layouts for
   * a menu_chat style id will not find it. Like every looked-up view, the view carrying this id
   * must be a LinearLayout or a subclass; otherwise the assignment inside bind throws a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout menuChatLayout;

  /**
   * Bound from R.id.banner_live as the banner library's Banner type. The CircleIndicator in
   * indicator is looked up separately, and this class does not connect the two.
   */
  @NonNull
  public final Banner bannerLive;

  /**
   * Bound from R.id.btn_pk_again. This is the third lookup in bind, so a layout missing it fails
   * before the root is cast to ConstraintLayout for clChatLayout.
   */
  @NonNull
  public final Button btnPkAgain;

  /**
   * Not looked up by id: bind assigns it the root view itself after a cast, so it holds the same
   * instance as rootLayout and never comes from a child of the tree. A root that is not a
   * ConstraintLayout throws ClassCastException at that cast, provided the three lookups before it
   * succeeded.
   */
  @NonNull
  public final ConstraintLayout clChatLayout;

  /**
   * Bound from R.id.editTextMsg. This id and the later sendMsg and tvCloseEdt ids use camel case,
   * while many neighbouring ids use snake case, so the field name alone does not show which
   * spelling the layout uses.
   */
  @NonNull
  public final EditText editTextMsg;

  /**
   * Starts a run of FrameLayout fields, frameApp through frameTargetGift, each bound from a
   * camel-case id of the same name. Because they share one type, swapping two of them in the
   * constructor call would still compile and would silently attach the wrong view.
   */
  @NonNull
  public final FrameLayout frameApp;

  /**
   * frameFullMe and frameFullOther are a mirrored pair looked up one after the other. A layout
   * must supply both ids, because bind has no optional lookups.
   */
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

  /**
   * Bound from R.id.iconMegaPhone. tyMegaPhone is a separate ImageView bound from
   * R.id.tyMegaPhone, so a layout must contain both ids for bind to succeed.
   */
  @NonNull
  public final ImageView iconMegaPhone;

  /**
   * Bound from R.id.icon_other. The FrameLayout viewClickIconOther comes from a different id,
   * view_click_icon_other, so the image and that frame are independent views.
   */
  @NonNull
  public final ImageView iconOther;

  /**
   * imgBonusFireMe and imgBonusFireOther form a mirrored pair, as do the matching layoutBonusFire,
   * progressBarFire and tvBonusNumber fields. Each side is looked up on its own, so a layout that
   * drops only one side still makes bind throw.
   */
  @NonNull
  public final ImageView imgBonusFireMe;

  @NonNull
  public final ImageView imgBonusFireOther;

  /**
   * Bound from R.id.imgClose. It is an ImageView, so click handling must be attached by the code
   * that holds the binding; this class sets no listeners on any view.
   */
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgCouponEach;

  @NonNull
  public final ImageView imgFinishGet;

  @NonNull
  public final ImageView imgIconApp;

  /**
   * Bound from R.id.img_number_start_pk. This is separate from the included start view wrapped in
   * itemViewStartPk; that included subtree is reached only through the nested binding.
   */
  @NonNull
  public final ImageView imgNumberStartPk;

  /**
   * The twelve rank image fields come from ids of the form img_pk_rank_N, img_pk_rank_N_1,
   * img_pk_rank_N_other and img_pk_rank_N_other_N, for N from 1 to 3. Turning an id into a field
   * name drops the underscores, so imgPkRank11 is the view with id img_pk_rank_1_1, not an
   * eleventh rank, and imgPkRank1Other1 maps to img_pk_rank_1_other_1.
   */
  @NonNull
  public final ImageView imgPkRank1;

  /**
   * Bound from img_pk_rank_1_1. The digit run 11 is two joined id parts, so adding a real eleventh
   * rank id would produce a clashing field name.
   */
  @NonNull
  public final ImageView imgPkRank11;

  @NonNull
  public final ImageView imgPkRank1Other;

  @NonNull
  public final ImageView imgPkRank1Other1;

  /**
   * Second rank group; imgPkRank21, imgPkRank2Other and imgPkRank2Other2 follow the same
   * id-to-name rule as the first group.
   */
  @NonNull
  public final ImageView imgPkRank2;

  @NonNull
  public final ImageView imgPkRank21;

  @NonNull
  public final ImageView imgPkRank2Other;

  @NonNull
  public final ImageView imgPkRank2Other2;

  /**
   * Third rank group. All twelve rank images are required, so trimming the layout to fewer ranks
   * makes bind throw unless the fields and lookups are removed too.
   */
  @NonNull
  public final ImageView imgPkRank3;

  @NonNull
  public final ImageView imgPkRank31;

  @NonNull
  public final ImageView imgPkRank3Other;

  @NonNull
  public final ImageView imgPkRank3Other3;

  /**
   * imgPkScoreMe and imgPkScoreOther pair with the TextViews tvPkScoreMe and tvPkScoreOther. Image
   * and text come from separate ids and are not linked by this class.
   */
  @NonNull
  public final ImageView imgPkScoreMe;

  @NonNull
  public final ImageView imgPkScoreOther;

  /**
   * Starts six result images: an emoji, a plain and a ready variant for each side. In bind they
   * are looked up in the order emoji me, emoji other, me, me ready, other, other ready, and each
   * one is required.
   */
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

  /**
   * Bound from R.id.imgShowPause. The related container linearMainPause and the text tvPauseLive
   * are looked up separately.
   */
  @NonNull
  public final ImageView imgShowPause;

  /**
   * imgVipOther and imgVipRankOther have no counterparts for the me side in this class; both are
   * plain ImageViews bound from snake-case ids.
   */
  @NonNull
  public final ImageView imgVipOther;

  @NonNull
  public final ImageView imgVipRankOther;

  /**
   * Typed as the banner library's CircleIndicator and bound from R.id.indicator, so a plain View
   * with that id would throw ClassCastException in bind.
   */
  @NonNull
  public final CircleIndicator indicator;

  /**
   * Holds a nested binding rather than a view. bind finds the child with R.id.item_view_start_pk
   * as a plain View and hands it to IncludeViewStartPkBinding.bind, so the views inside that
   * included layout are reached as this field's own fields. This class does not store the included
   * view separately.
   */
  @NonNull
  public final IncludeViewStartPkBinding itemViewStartPk;

  /**
   * Typed as plain View, so any view class carrying R.id.keyboard satisfies bind. Callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View keyboard;

  /**
   * layoutBonusFireMe and layoutBonusFireOther are LinearLayout containers. The fire images,
   * progress bars and bonus texts for each side are bound from their own ids, not read out of
   * these containers.
   */
  @NonNull
  public final LinearLayout layoutBonusFireMe;

  @NonNull
  public final LinearLayout layoutBonusFireOther;

  @NonNull
  public final LinearLayout layoutChat;

  /**
   * layoutNumWinMe and layoutNumWinOther pair with tvNumWinMe and tvNumWinOther. Each of the four
   * is a separate required lookup.
   */
  @NonNull
  public final LinearLayout layoutNumWinMe;

  @NonNull
  public final LinearLayout layoutNumWinOther;

  /**
   * layoutRankMe and layoutRankOther are LinearLayouts, while the click targets viewClickRankMe
   * and viewClickRankOther are FrameLayouts from other ids.
   */
  @NonNull
  public final LinearLayout layoutRankMe;

  @NonNull
  public final LinearLayout layoutRankOther;

  /**
   * The one ConstraintLayout that bind looks up by id. Unlike rootLayout and clChatLayout, it is a
   * child found under R.id.layoutWebGame, so it is a different view from the root.
   */
  @NonNull
  public final ConstraintLayout layoutWebGame;

  /**
   * Starts a run of LinearLayout fields whose names begin with linear. Not all fields with that
   * prefix are LinearLayouts, as the next note shows.
   */
  @NonNull
  public final LinearLayout linearGetCoupon;

  @NonNull
  public final LinearLayout linearLeftSpin;

  @NonNull
  public final LinearLayout linearMainPause;

  /**
   * Despite the linear prefix, this field and linearSeekTime are FrameLayouts. bind casts both to
   * FrameLayout, so the layout must declare those ids on a FrameLayout or subclass; changing them
   * to LinearLayout in the layout alone would throw ClassCastException.
   */
  @NonNull
  public final FrameLayout linearProgressVideo;

  @NonNull
  public final FrameLayout linearSeekTime;

  /**
   * linearTargetGift and linearTvTargetGift are LinearLayouts, while frameTargetGift is a
   * FrameLayout and tvTargetGift a TextView. Four separate ids are required for these target gift
   * views.
   */
  @NonNull
  public final LinearLayout linearTargetGift;

  @NonNull
  public final LinearLayout linearTvCouponEach;

  @NonNull
  public final LinearLayout linearTvTargetGift;

  /**
   * Bound from R.id.mImgFoll_other, an id that mixes a camel-case head with a snake-case tail. The
   * field name drops the underscore.
   */
  @NonNull
  public final ImageView mImgFollOther;

  @NonNull
  public final LinearLayout profileStartPkOther;

  /**
   * progressBarFireMe and progressBarFireOther are platform ProgressBars. Their range and current
   * value are not set here and come from the layout or from calling code.
   */
  @NonNull
  public final ProgressBar progressBarFireMe;

  @NonNull
  public final ProgressBar progressBarFireOther;

  /**
   * Typed as CircleProgressView from the circle progress library and bound from R.id.progressview.
   * It is distinct from both fire ProgressBars.
   */
  @NonNull
  public final CircleProgressView progressview;

  /**
   * One of two RecyclerViews, the other being gameRecycler. This class only stores the reference
   * and sets no adapter or layout manager, so the code using the binding must attach those.
   */
  @NonNull
  public final RecyclerView rvShowGift;

  /**
   * Typed as AppCompatSeekBar, a stricter type than seekBarVideo's plain SeekBar. The view with
   * R.id.seekBarPK must be an AppCompatSeekBar or subclass for bind's cast to pass.
   */
  @NonNull
  public final AppCompatSeekBar seekBarPK;

  @NonNull
  public final SeekBar seekBarVideo;

  /**
   * sendMsg is a Button bound from R.id.sendMsg. It is looked up independently of editTextMsg, and
   * this class wires no action between them.
   */
  @NonNull
  public final Button sendMsg;

  /**
   * Starts a long run of TextView fields. Because they all share one type, the constructor order
   * is the only thing tying each argument to its field.
   */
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

  /**
   * Bound from R.id.tvNickName_other, which mixes camel and snake case. There is no matching
   * nickname field for the me side.
   */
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

  /**
   * tvPkTime and tvPkTimePrepare are two separate TextViews with ids tv_pk_time and
   * tv_pk_time_prepare. Neither is derived from the other here.
   */
  @NonNull
  public final TextView tvPkTime;

  @NonNull
  public final TextView tvPkTimePrepare;

  /**
   * tvSeekTime and tvSeekTimeAll sit beside seekBarVideo and linearSeekTime. All four are separate
   * required lookups with no link made by this class.
   */
  @NonNull
  public final TextView tvSeekTime;

  @NonNull
  public final TextView tvSeekTimeAll;

  @NonNull
  public final TextView tvTargetGift;

  @NonNull
  public final TextView tvWatchGetCoupon;

  /**
   * txLiteAv and txLiteAvPk share the TXCloudVideoView type, so only the ids R.id.txLiteAv and
   * R.id.txLiteAvPk tell them apart. A swap in the constructor call would compile.
   */
  @NonNull
  public final TXCloudVideoView txLiteAv;

  @NonNull
  public final TXCloudVideoView txLiteAvPk;

  /**
   * Bound from R.id.tyMegaPhone and distinct from iconMegaPhone; both ImageViews must exist.
   */
  @NonNull
  public final ImageView tyMegaPhone;

  /**
   * Typed as the media3 PlayerView and bound from R.id.videoView. No player is attached here, so
   * the view shows nothing until calling code sets one.
   */
  @NonNull
  public final PlayerView videoView;

  /**
   * Starts five FrameLayout click areas, viewClickIconOther through viewClickRankOther. Their type
   * says nothing about clickability; listeners come from outside this class.
   */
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

  /**
   * The view_pk group mixes types: viewPkCenter is a FrameLayout, viewPkCenterBottom and
   * viewPkClick are LinearLayouts, and viewPkTop is a plain View. Each layout view must match the
   * type given here.
   */
  @NonNull
  public final FrameLayout viewPkCenter;

  @NonNull
  public final LinearLayout viewPkCenterBottom;

  @NonNull
  public final LinearLayout viewPkClick;

  @NonNull
  public final View viewPkTop;

  /**
   * A ViewPager2 bound from R.id.vpVertical. The field name says vertical, but this class sets no
   * orientation or adapter, so both come from the layout or calling code.
   */
  @NonNull
  public final ViewPager2 vpVertical;

  /**
   * A WatermarkView from the app's activity package, bound from R.id.waterMarkLiveUser. It is
   * unrelated to the later watermarkView field, which is a plain ImageView from
   * R.id.watermark_view.
   */
  @NonNull
  public final WatermarkView waterMarkLiveUser;

  /**
   * One of two WebViews, the other being menuWebView. No settings, client or page are applied
   * here; the field only holds the reference.
   */
  @NonNull
  public final WebView webGame;

  /**
   * Second field group, declared one per line but held to the same rules. Each field is final and
   * required, is bound by a snake-case id lookup in bind, and is assigned in the constructor in
   * this same order.
   */
  @NonNull public final FrameLayout bottomGiftContainer;
  @NonNull public final FrameLayout bottomLayout;
  @NonNull public final FrameLayout bottomMenu;
  @NonNull public final FrameLayout chatBannedLayout;
  @NonNull public final FrameLayout chatPanel;
  @NonNull public final FrameLayout chatTools;
  /**
   * effectImage1 to effectImage6 are six ImageViews bound from effect_image1 to effect_image6. The
   * number in each name matches the digit in its id.
   */
  @NonNull public final ImageView effectImage1;
  @NonNull public final ImageView effectImage2;
  @NonNull public final ImageView effectImage3;
  @NonNull public final ImageView effectImage4;
  @NonNull public final ImageView effectImage5;
  @NonNull public final ImageView effectImage6;
  /**
   * emojiButton is an ImageView even though its name says button, while exitRoomButton and
   * gameButton are real Buttons. Casts in bind follow these declared types, not the names.
   */
  @NonNull public final ImageView emojiButton;
  @NonNull public final Button exitRoomButton;
  @NonNull public final FrameLayout frameGameFull;
  @NonNull public final FrameLayout fullScreenContainer;
  @NonNull public final Button gameButton;
  /**
   * gameFrame, gameFullPushFrame, gameLayer, gameLayout and frameGameFull are all FrameLayouts
   * from distinct ids. Mixing them up in the constructor order would compile without error.
   */
  @NonNull public final FrameLayout gameFrame;
  @NonNull public final FrameLayout gameFullPushFrame;
  /**
   * gameLabel1 to gameLabel4 are four TextViews bound from game_label1 to game_label4 in numeric
   * order.
   */
  @NonNull public final TextView gameLabel1;
  @NonNull public final TextView gameLabel2;
  @NonNull public final TextView gameLabel3;
  @NonNull public final TextView gameLabel4;
  @NonNull public final FrameLayout gameLayer;
  @NonNull public final FrameLayout gameLayout;
  @NonNull public final RecyclerView gameRecycler;
  @NonNull public final TextView gameTitle;
  /**
   * The gold tag views combine FrameLayout, ImageView and TextView types. goldTagRoot and
   * goldTagBackground are separate lookups even though the names suggest nesting.
   */
  @NonNull public final FrameLayout goldTagBackground;
  @NonNull public final ImageView goldTagDefault;
  @NonNull public final FrameLayout goldTagRoot;
  @NonNull public final TextView goldTagText;
  @NonNull public final FrameLayout inputLayout;
  @NonNull public final TextView jrPointText;
  /**
   * layoutBanner and layoutBannerDetail are FrameLayouts from their own ids and are not the Banner
   * stored in bannerLive.
   */
  @NonNull public final FrameLayout layoutBanner;
  @NonNull public final FrameLayout layoutBannerDetail;
  /**
   * leftPkLayout and rightPkLayout differ from pkLeftLayout and pkRightLayout only in word order.
   * They are four separate views with four separate ids.
   */
  @NonNull public final FrameLayout leftPkLayout;
  @NonNull public final ImageView leftResultView;
  @NonNull public final ImageView leftStatusView;
  @NonNull public final FrameLayout liveGameSeatFrame;
  @NonNull public final FrameLayout liveInfoLayout;
  @NonNull public final ImageView loadingImage;
  @NonNull public final FrameLayout matchInfoLayout;
  /**
   * meBackground1 to meBackground3 and otherBackground1 to otherBackground3 are six FrameLayouts
   * bound in numeric order, first the me side, then the other side.
   */
  @NonNull public final FrameLayout meBackground1;
  @NonNull public final FrameLayout meBackground2;
  @NonNull public final FrameLayout meBackground3;
  @NonNull public final FrameLayout menuBottom;
  @NonNull public final FrameLayout menuLayout;
  /**
   * The second WebView, bound from R.id.menu_web_view. It is independent of webGame.
   */
  @NonNull public final WebView menuWebView;
  @NonNull public final FrameLayout noticeView;
  @NonNull public final FrameLayout otherBackground1;
  @NonNull public final FrameLayout otherBackground2;
  @NonNull public final FrameLayout otherBackground3;
  /**
   * Starts a long run of pk-prefixed fields in alphabetical order, matching the order of their
   * lookups in bind and of the constructor parameters.
   */
  @NonNull public final FrameLayout pkAnchorLayout;
  @NonNull public final FrameLayout pkBarLayout;
  @NonNull public final FrameLayout pkContainer;
  /**
   * pkGiftLeftButton and pkGiftRightButton, like pkSupportLeftButton and pkSupportRightButton, are
   * Buttons paired by side. Each of the four has its own id.
   */
  @NonNull public final Button pkGiftLeftButton;
  @NonNull public final Button pkGiftRightButton;
  @NonNull public final FrameLayout pkInfoLeft;
  @NonNull public final FrameLayout pkInfoRight;
  @NonNull public final FrameLayout pkInfoView;
  @NonNull public final FrameLayout pkLayout;
  /**
   * pkLeftBadge and pkRightBadge are ImageViews, while pkLeftInfo and pkRightInfo are
   * FrameLayouts. pkInfoLeft and pkInfoRight are two more FrameLayouts with the words in the other
   * order.
   */
  @NonNull public final ImageView pkLeftBadge;
  @NonNull public final FrameLayout pkLeftInfo;
  @NonNull public final FrameLayout pkLeftLayout;
  /**
   * pkMarkFirst and pkMarkSecond pair with the TextViews pkNoteFirst and pkNoteSecond. The first
   * and second in these names are unrelated to the numbered effect or background fields.
   */
  @NonNull public final ImageView pkMarkFirst;
  @NonNull public final ImageView pkMarkSecond;
  @NonNull public final TextView pkNoteFirst;
  @NonNull public final TextView pkNoteSecond;
  @NonNull public final FrameLayout pkOpponentLayout;
  /**
   * pkOpponentResultIcon and pkResultIcon are ImageViews from separate ids, and leftResultView and
   * rightResultView are two further result images.
   */
  @NonNull public final ImageView pkOpponentResultIcon;
  @NonNull public final FrameLayout pkProgressLayout;
  @NonNull public final FrameLayout pkPunishLayout;
  @NonNull public final TextView pkPunishTimeText;
  @NonNull public final FrameLayout pkRankLeftLayout;
  @NonNull public final FrameLayout pkRankRightLayout;
  @NonNull public final ImageView pkResultIcon;
  @NonNull public final FrameLayout pkResultLayout;
  @NonNull public final ImageView pkRightBadge;
  @NonNull public final FrameLayout pkRightInfo;
  @NonNull public final FrameLayout pkRightLayout;
  @NonNull public final FrameLayout pkScoreLayout;
  /**
   * pkStartAnim is an ImageView. This class starts no animation; the name only mirrors the id
   * pk_start_anim.
   */
  @NonNull public final ImageView pkStartAnim;
  /**
   * pkStatusLeft and pkStatusRight are distinct from leftStatusView and rightStatusView, which
   * come from the ids left_status_view and right_status_view.
   */
  @NonNull public final ImageView pkStatusLeft;
  @NonNull public final ImageView pkStatusRight;
  @NonNull public final Button pkSupportLeftButton;
  @NonNull public final Button pkSupportRightButton;
  @NonNull public final FrameLayout pkTimerLayout;
  @NonNull public final FrameLayout pkVideoLayout;
  @NonNull public final ImageView pkVsIcon;
  /**
   * pkVsIcon, pkVsLeftAvatar and pkVsRightAvatar are three ImageViews. They are separate from the
   * img_pk_rank images and the imgResult images.
   */
  @NonNull public final ImageView pkVsLeftAvatar;
  @NonNull public final ImageView pkVsRightAvatar;
  @NonNull public final FrameLayout placeholderView;
  /**
   * playerContainer, playerFrame and playerOverlay are FrameLayouts. They are not connected to the
   * PlayerView in videoView by this class.
   */
  @NonNull public final FrameLayout playerContainer;
  @NonNull public final FrameLayout playerFrame;
  @NonNull public final FrameLayout playerOverlay;
  @NonNull public final ImageView profilePicEndImage;
  @NonNull public final TextView progressText;
  @NonNull public final FrameLayout rightPkLayout;
  @NonNull public final ImageView rightResultView;
  @NonNull public final ImageView rightStatusView;
  @NonNull public final FrameLayout topGiftContainer;
  @NonNull public final FrameLayout topLayout;
  @NonNull public final TextView tvChatLevelHint;
  @NonNull public final FrameLayout userInfoLayout;
  @NonNull public final FrameLayout videoLayout;
  @NonNull public final ImageView vjLiveEndImage;
  /**
   * A plain ImageView from R.id.watermark_view and the last parameter of the constructor. Do not
   * confuse it with waterMarkLiveUser, which is a WatermarkView.
   */
  @NonNull public final ImageView watermarkView;

  /**
   * Stores each argument in the field of the same name and does nothing else: no null checks,
   * lookups or listeners. The NonNull marks are annotations and are not checked here, so a direct
   * caller passing null gets a binding with a null field. Arguments are positional and many
   * neighbours share a type, so bind must pass them in exactly this parameter order; an
   * out-of-order pair of FrameLayouts or ImageViews still compiles.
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
      @NonNull WatermarkView waterMarkLiveUser, @NonNull WebView webGame,
      @NonNull FrameLayout bottomGiftContainer, @NonNull FrameLayout bottomLayout,
      @NonNull FrameLayout bottomMenu, @NonNull FrameLayout chatBannedLayout,
      @NonNull FrameLayout chatPanel, @NonNull FrameLayout chatTools,
      @NonNull ImageView effectImage1, @NonNull ImageView effectImage2,
      @NonNull ImageView effectImage3, @NonNull ImageView effectImage4,
      @NonNull ImageView effectImage5, @NonNull ImageView effectImage6,
      @NonNull ImageView emojiButton, @NonNull Button exitRoomButton,
      @NonNull FrameLayout frameGameFull, @NonNull FrameLayout fullScreenContainer,
      @NonNull Button gameButton, @NonNull FrameLayout gameFrame,
      @NonNull FrameLayout gameFullPushFrame, @NonNull TextView gameLabel1,
      @NonNull TextView gameLabel2, @NonNull TextView gameLabel3, @NonNull TextView gameLabel4,
      @NonNull FrameLayout gameLayer, @NonNull FrameLayout gameLayout,
      @NonNull RecyclerView gameRecycler, @NonNull TextView gameTitle,
      @NonNull FrameLayout goldTagBackground, @NonNull ImageView goldTagDefault,
      @NonNull FrameLayout goldTagRoot, @NonNull TextView goldTagText,
      @NonNull FrameLayout inputLayout, @NonNull TextView jrPointText,
      @NonNull FrameLayout layoutBanner, @NonNull FrameLayout layoutBannerDetail,
      @NonNull FrameLayout leftPkLayout, @NonNull ImageView leftResultView,
      @NonNull ImageView leftStatusView, @NonNull FrameLayout liveGameSeatFrame,
      @NonNull FrameLayout liveInfoLayout, @NonNull ImageView loadingImage,
      @NonNull FrameLayout matchInfoLayout, @NonNull FrameLayout meBackground1,
      @NonNull FrameLayout meBackground2, @NonNull FrameLayout meBackground3,
      @NonNull FrameLayout menuBottom, @NonNull FrameLayout menuLayout, @NonNull WebView menuWebView,
      @NonNull FrameLayout noticeView, @NonNull FrameLayout otherBackground1,
      @NonNull FrameLayout otherBackground2, @NonNull FrameLayout otherBackground3,
      @NonNull FrameLayout pkAnchorLayout, @NonNull FrameLayout pkBarLayout,
      @NonNull FrameLayout pkContainer, @NonNull Button pkGiftLeftButton,
      @NonNull Button pkGiftRightButton, @NonNull FrameLayout pkInfoLeft,
      @NonNull FrameLayout pkInfoRight, @NonNull FrameLayout pkInfoView,
      @NonNull FrameLayout pkLayout, @NonNull ImageView pkLeftBadge, @NonNull FrameLayout pkLeftInfo,
      @NonNull FrameLayout pkLeftLayout, @NonNull ImageView pkMarkFirst,
      @NonNull ImageView pkMarkSecond, @NonNull TextView pkNoteFirst, @NonNull TextView pkNoteSecond,
      @NonNull FrameLayout pkOpponentLayout, @NonNull ImageView pkOpponentResultIcon,
      @NonNull FrameLayout pkProgressLayout, @NonNull FrameLayout pkPunishLayout,
      @NonNull TextView pkPunishTimeText, @NonNull FrameLayout pkRankLeftLayout,
      @NonNull FrameLayout pkRankRightLayout, @NonNull ImageView pkResultIcon,
      @NonNull FrameLayout pkResultLayout, @NonNull ImageView pkRightBadge,
      @NonNull FrameLayout pkRightInfo, @NonNull FrameLayout pkRightLayout,
      @NonNull FrameLayout pkScoreLayout, @NonNull ImageView pkStartAnim,
      @NonNull ImageView pkStatusLeft, @NonNull ImageView pkStatusRight,
      @NonNull Button pkSupportLeftButton, @NonNull Button pkSupportRightButton,
      @NonNull FrameLayout pkTimerLayout, @NonNull FrameLayout pkVideoLayout,
      @NonNull ImageView pkVsIcon, @NonNull ImageView pkVsLeftAvatar,
      @NonNull ImageView pkVsRightAvatar, @NonNull FrameLayout placeholderView,
      @NonNull FrameLayout playerContainer, @NonNull FrameLayout playerFrame,
      @NonNull FrameLayout playerOverlay, @NonNull ImageView profilePicEndImage,
      @NonNull TextView progressText, @NonNull FrameLayout rightPkLayout,
      @NonNull ImageView rightResultView, @NonNull ImageView rightStatusView,
      @NonNull FrameLayout topGiftContainer, @NonNull FrameLayout topLayout,
      @NonNull TextView tvChatLevelHint, @NonNull FrameLayout userInfoLayout,
      @NonNull FrameLayout videoLayout, @NonNull ImageView vjLiveEndImage,
      @NonNull ImageView watermarkView) {
    // The parameter is named rootView but is stored in rootLayout, the field that getRoot returns.
    this.rootLayout = rootView;
    this.menuChatLayout = menuChatLayout;
    this.bannerLive = bannerLive;
    this.btnPkAgain = btnPkAgain;
    // When called from bind, this argument is the root view itself, so rootLayout and clChatLayout
    // end up holding the same object.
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
    // Stores the nested binding built in bind, so the included layout's views are reached through
    // one more field access.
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
    // The assignments from here follow the second field group, in the same order as the one-line
    // declarations and the tail of bind's argument list. A view added to one of these three lists
    // needs a matching entry in the other two.
    this.bottomGiftContainer = bottomGiftContainer;
    this.bottomLayout = bottomLayout;
    this.bottomMenu = bottomMenu;
    this.chatBannedLayout = chatBannedLayout;
    this.chatPanel = chatPanel;
    this.chatTools = chatTools;
    this.effectImage1 = effectImage1;
    this.effectImage2 = effectImage2;
    this.effectImage3 = effectImage3;
    this.effectImage4 = effectImage4;
    this.effectImage5 = effectImage5;
    this.effectImage6 = effectImage6;
    this.emojiButton = emojiButton;
    this.exitRoomButton = exitRoomButton;
    this.frameGameFull = frameGameFull;
    this.fullScreenContainer = fullScreenContainer;
    this.gameButton = gameButton;
    this.gameFrame = gameFrame;
    this.gameFullPushFrame = gameFullPushFrame;
    this.gameLabel1 = gameLabel1;
    this.gameLabel2 = gameLabel2;
    this.gameLabel3 = gameLabel3;
    this.gameLabel4 = gameLabel4;
    this.gameLayer = gameLayer;
    this.gameLayout = gameLayout;
    this.gameRecycler = gameRecycler;
    this.gameTitle = gameTitle;
    this.goldTagBackground = goldTagBackground;
    this.goldTagDefault = goldTagDefault;
    this.goldTagRoot = goldTagRoot;
    this.goldTagText = goldTagText;
    this.inputLayout = inputLayout;
    this.jrPointText = jrPointText;
    this.layoutBanner = layoutBanner;
    this.layoutBannerDetail = layoutBannerDetail;
    this.leftPkLayout = leftPkLayout;
    this.leftResultView = leftResultView;
    this.leftStatusView = leftStatusView;
    this.liveGameSeatFrame = liveGameSeatFrame;
    this.liveInfoLayout = liveInfoLayout;
    this.loadingImage = loadingImage;
    this.matchInfoLayout = matchInfoLayout;
    this.meBackground1 = meBackground1;
    this.meBackground2 = meBackground2;
    this.meBackground3 = meBackground3;
    this.menuBottom = menuBottom;
    this.menuLayout = menuLayout;
    this.menuWebView = menuWebView;
    this.noticeView = noticeView;
    this.otherBackground1 = otherBackground1;
    this.otherBackground2 = otherBackground2;
    this.otherBackground3 = otherBackground3;
    this.pkAnchorLayout = pkAnchorLayout;
    this.pkBarLayout = pkBarLayout;
    this.pkContainer = pkContainer;
    this.pkGiftLeftButton = pkGiftLeftButton;
    this.pkGiftRightButton = pkGiftRightButton;
    this.pkInfoLeft = pkInfoLeft;
    this.pkInfoRight = pkInfoRight;
    this.pkInfoView = pkInfoView;
    this.pkLayout = pkLayout;
    this.pkLeftBadge = pkLeftBadge;
    this.pkLeftInfo = pkLeftInfo;
    this.pkLeftLayout = pkLeftLayout;
    this.pkMarkFirst = pkMarkFirst;
    this.pkMarkSecond = pkMarkSecond;
    this.pkNoteFirst = pkNoteFirst;
    this.pkNoteSecond = pkNoteSecond;
    this.pkOpponentLayout = pkOpponentLayout;
    this.pkOpponentResultIcon = pkOpponentResultIcon;
    this.pkProgressLayout = pkProgressLayout;
    this.pkPunishLayout = pkPunishLayout;
    this.pkPunishTimeText = pkPunishTimeText;
    this.pkRankLeftLayout = pkRankLeftLayout;
    this.pkRankRightLayout = pkRankRightLayout;
    this.pkResultIcon = pkResultIcon;
    this.pkResultLayout = pkResultLayout;
    this.pkRightBadge = pkRightBadge;
    this.pkRightInfo = pkRightInfo;
    this.pkRightLayout = pkRightLayout;
    this.pkScoreLayout = pkScoreLayout;
    this.pkStartAnim = pkStartAnim;
    this.pkStatusLeft = pkStatusLeft;
    this.pkStatusRight = pkStatusRight;
    this.pkSupportLeftButton = pkSupportLeftButton;
    this.pkSupportRightButton = pkSupportRightButton;
    this.pkTimerLayout = pkTimerLayout;
    this.pkVideoLayout = pkVideoLayout;
    this.pkVsIcon = pkVsIcon;
    this.pkVsLeftAvatar = pkVsLeftAvatar;
    this.pkVsRightAvatar = pkVsRightAvatar;
    this.placeholderView = placeholderView;
    this.playerContainer = playerContainer;
    this.playerFrame = playerFrame;
    this.playerOverlay = playerOverlay;
    this.profilePicEndImage = profilePicEndImage;
    this.progressText = progressText;
    this.rightPkLayout = rightPkLayout;
    this.rightResultView = rightResultView;
    this.rightStatusView = rightStatusView;
    this.topGiftContainer = topGiftContainer;
    this.topLayout = topLayout;
    this.tvChatLevelHint = tvChatLevelHint;
    this.userInfoLayout = userInfoLayout;
    this.videoLayout = videoLayout;
    this.vjLiveEndImage = vjLiveEndImage;
    // Last assignment; every field is set exactly once, which Java requires for final fields
    // before the constructor ends.
    this.watermarkView = watermarkView;
  }

  /**
   * Returns the root stored at construction. For a binding from bind, this is the view passed in,
   * typed as ConstraintLayout. It does no lookup, so repeated calls return the same instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Builds a binding from an already inflated tree. Each lookup calls
   * ViewBindings.findChildViewById and, on null, breaks out of the labelled block to the code
   * after it, which turns the last id into a message and throws. Lookups stop at the first missing
   * view, so only one absent id is reported per call even when several are missing. The method
   * never returns null: it either returns a fully populated binding or throws.
   */
  @NonNull
  public static LivePkBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // The label names a block, not a loop. break missingId skips the remaining lookups and the
    // return, and lands at the resource-name lookup after the block. The String local declared
    // there has the same name, which Java allows because labels live in their own namespace.
    missingId: {
      // findChildViewById searches the descendants of rootView for this id and yields null when
      // none has it. Its result takes the type of the variable it is assigned to, so the cast to
      // LinearLayout happens at this assignment.
      id = R.id.LiMenuChat;
      LinearLayout menuChatLayout = ViewBindings.findChildViewById(rootView, id);
      // Example: a layout lacking R.id.LiMenuChat breaks here while id still equals
      // R.id.LiMenuChat. The exception therefore names that id, and no later lookup runs.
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

      // No id is set for this step because nothing is looked up. If this cast fails, it throws
      // ClassCastException directly and does not go through the missing-id path.
      ConstraintLayout clChatLayout = (ConstraintLayout) rootView;

      // The first lookup after the root cast; a missing editTextMsg is reported by name even
      // though the root was already accepted.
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

      // The FrameLayout lookups in this stretch differ only in id. A copied block whose id is not
      // updated would bind the same view into two fields without any error.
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

      // The rank image lookups run in the same order as the field declarations, rank 1 before 2
      // before 3, and each id keeps its underscores where the variable name drops them.
      id = R.id.img_pk_rank_1;
      ImageView imgPkRank1 = ViewBindings.findChildViewById(rootView, id);
      if (imgPkRank1 == null) {
        break missingId;
      }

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

      // The six result image lookups each stop bind on their own. A layout carrying the me-side
      // images but not the other side fails at img_result_emoji_other.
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

      // This child is fetched as a plain View because it is wrapped in a nested binding next
      // rather than stored.
      id = R.id.item_view_start_pk;
      View itemViewStartPk = ViewBindings.findChildViewById(rootView, id);
      if (itemViewStartPk == null) {
        break missingId;
      }
      // Runs the nested bind on the included subtree only after the null check above. Any
      // exception it throws propagates out of this method unchanged, because nothing here catches
      // it.
      IncludeViewStartPkBinding binditemViewStartPk = IncludeViewStartPkBinding.bind(itemViewStartPk);

      // Asked for as View, so this lookup can fail only when the id is absent, never on a type
      // mismatch.
      id = R.id.keyboard;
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

      // The only ConstraintLayout looked up by id. Because the search covers descendants of
      // rootView, this is always a different view from the root.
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

      // linearProgressVideo and linearSeekTime are assigned to FrameLayout variables here, so a
      // layout that declares them as another class raises ClassCastException at these assignments.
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

      // Assigned as CircleProgressView, so the layout must use that library view class for
      // R.id.progressview.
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

      // Asks for AppCompatSeekBar, while seekBarVideo below asks only for SeekBar. The stricter
      // type here is the one that can fail.
      id = R.id.seekBarPK;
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

      // The id keeps its mixed spelling tvNickName_other, so renaming the field does not require
      // touching the layout, but renaming the id does require updating this line.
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

      // The two video view lookups share a type, so only the ids keep them apart: R.id.txLiteAv
      // goes to txLiteAv and R.id.txLiteAvPk to txLiteAvPk.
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

      // Requires the media3 PlayerView class for R.id.videoView; a platform VideoView with that id
      // would fail this cast.
      id = R.id.videoView;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The five click-area lookups run me and other in alternating pairs after
      // viewClickIconOther. Each is a FrameLayout and each is required.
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

      // viewPkTop is requested as plain View, the second such lookup after keyboard.
      id = R.id.view_pk_top;
      View viewPkTop = ViewBindings.findChildViewById(rootView, id);
      if (viewPkTop == null) {
        break missingId;
      }

      // A ViewPager2 must carry this id; the older ViewPager class would not satisfy the cast.
      id = R.id.vpVertical;
      ViewPager2 vpVertical = ViewBindings.findChildViewById(rootView, id);
      if (vpVertical == null) {
        break missingId;
      }

      // Requires the app's own WatermarkView class for this id, unlike R.id.watermark_view near
      // the end, which only needs an ImageView.
      id = R.id.waterMarkLiveUser;
      WatermarkView waterMarkLiveUser = ViewBindings.findChildViewById(rootView, id);
      if (waterMarkLiveUser == null) {
        break missingId;
      }

      id = R.id.webGame;
      WebView webGame = ViewBindings.findChildViewById(rootView, id);
      if (webGame == null) {
        break missingId;
      }

      // From here, lookups use a one-line null check but behave exactly like those above: set id,
      // look up, break on null.
      id = R.id.bottom_gift_container;
      FrameLayout bottomGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomGiftContainer == null) break missingId;
      id = R.id.bottom_layout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) break missingId;
      id = R.id.bottom_menu;
      FrameLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) break missingId;
      id = R.id.chat_banned_layout;
      FrameLayout chatBannedLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatBannedLayout == null) break missingId;
      id = R.id.chat_panel;
      FrameLayout chatPanel = ViewBindings.findChildViewById(rootView, id);
      if (chatPanel == null) break missingId;
      id = R.id.chat_tools;
      FrameLayout chatTools = ViewBindings.findChildViewById(rootView, id);
      if (chatTools == null) break missingId;
      // The six effect images are looked up in numeric order, so a layout missing only
      // effect_image4 reports that id after the first three succeed.
      id = R.id.effect_image1;
      ImageView effectImage1 = ViewBindings.findChildViewById(rootView, id);
      if (effectImage1 == null) break missingId;
      id = R.id.effect_image2;
      ImageView effectImage2 = ViewBindings.findChildViewById(rootView, id);
      if (effectImage2 == null) break missingId;
      id = R.id.effect_image3;
      ImageView effectImage3 = ViewBindings.findChildViewById(rootView, id);
      if (effectImage3 == null) break missingId;
      id = R.id.effect_image4;
      ImageView effectImage4 = ViewBindings.findChildViewById(rootView, id);
      if (effectImage4 == null) break missingId;
      id = R.id.effect_image5;
      ImageView effectImage5 = ViewBindings.findChildViewById(rootView, id);
      if (effectImage5 == null) break missingId;
      id = R.id.effect_image6;
      ImageView effectImage6 = ViewBindings.findChildViewById(rootView, id);
      if (effectImage6 == null) break missingId;
      // emoji_button is requested as ImageView, while exit_room_button and game_button just below
      // are requested as Button.
      id = R.id.emoji_button;
      ImageView emojiButton = ViewBindings.findChildViewById(rootView, id);
      if (emojiButton == null) break missingId;
      id = R.id.exit_room_button;
      Button exitRoomButton = ViewBindings.findChildViewById(rootView, id);
      if (exitRoomButton == null) break missingId;
      id = R.id.frame_game_full;
      FrameLayout frameGameFull = ViewBindings.findChildViewById(rootView, id);
      if (frameGameFull == null) break missingId;
      id = R.id.full_screen_container;
      FrameLayout fullScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContainer == null) break missingId;
      id = R.id.game_button;
      Button gameButton = ViewBindings.findChildViewById(rootView, id);
      if (gameButton == null) break missingId;
      id = R.id.game_frame;
      FrameLayout gameFrame = ViewBindings.findChildViewById(rootView, id);
      if (gameFrame == null) break missingId;
      id = R.id.game_full_push_frame;
      FrameLayout gameFullPushFrame = ViewBindings.findChildViewById(rootView, id);
      if (gameFullPushFrame == null) break missingId;
      // The four game labels are required one by one; a layout with only three of them fails at
      // game_label4.
      id = R.id.game_label1;
      TextView gameLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (gameLabel1 == null) break missingId;
      id = R.id.game_label2;
      TextView gameLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (gameLabel2 == null) break missingId;
      id = R.id.game_label3;
      TextView gameLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (gameLabel3 == null) break missingId;
      id = R.id.game_label4;
      TextView gameLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (gameLabel4 == null) break missingId;
      id = R.id.game_layer;
      FrameLayout gameLayer = ViewBindings.findChildViewById(rootView, id);
      if (gameLayer == null) break missingId;
      id = R.id.game_layout;
      FrameLayout gameLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameLayout == null) break missingId;
      id = R.id.game_recycler;
      RecyclerView gameRecycler = ViewBindings.findChildViewById(rootView, id);
      if (gameRecycler == null) break missingId;
      id = R.id.game_title;
      TextView gameTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameTitle == null) break missingId;
      // The gold tag lookups request FrameLayout for the background and root, ImageView for the
      // default image, and TextView for the text.
      id = R.id.gold_tag_background;
      FrameLayout goldTagBackground = ViewBindings.findChildViewById(rootView, id);
      if (goldTagBackground == null) break missingId;
      id = R.id.gold_tag_default;
      ImageView goldTagDefault = ViewBindings.findChildViewById(rootView, id);
      if (goldTagDefault == null) break missingId;
      id = R.id.gold_tag_root;
      FrameLayout goldTagRoot = ViewBindings.findChildViewById(rootView, id);
      if (goldTagRoot == null) break missingId;
      id = R.id.gold_tag_text;
      TextView goldTagText = ViewBindings.findChildViewById(rootView, id);
      if (goldTagText == null) break missingId;
      id = R.id.input_layout;
      FrameLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) break missingId;
      id = R.id.jr_point_text;
      TextView jrPointText = ViewBindings.findChildViewById(rootView, id);
      if (jrPointText == null) break missingId;
      id = R.id.layout_banner;
      FrameLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) break missingId;
      id = R.id.layout_banner_detail;
      FrameLayout layoutBannerDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerDetail == null) break missingId;
      id = R.id.left_pk_layout;
      FrameLayout leftPkLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftPkLayout == null) break missingId;
      id = R.id.left_result_view;
      ImageView leftResultView = ViewBindings.findChildViewById(rootView, id);
      if (leftResultView == null) break missingId;
      id = R.id.left_status_view;
      ImageView leftStatusView = ViewBindings.findChildViewById(rootView, id);
      if (leftStatusView == null) break missingId;
      id = R.id.live_game_seat_frame;
      FrameLayout liveGameSeatFrame = ViewBindings.findChildViewById(rootView, id);
      if (liveGameSeatFrame == null) break missingId;
      id = R.id.live_info_layout;
      FrameLayout liveInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveInfoLayout == null) break missingId;
      id = R.id.loading_image;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) break missingId;
      id = R.id.match_info_layout;
      FrameLayout matchInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchInfoLayout == null) break missingId;
      // The me-side background lookups come before the menu and notice lookups, and the other-side
      // backgrounds follow them. Each of the six is required.
      id = R.id.me_background1;
      FrameLayout meBackground1 = ViewBindings.findChildViewById(rootView, id);
      if (meBackground1 == null) break missingId;
      id = R.id.me_background2;
      FrameLayout meBackground2 = ViewBindings.findChildViewById(rootView, id);
      if (meBackground2 == null) break missingId;
      id = R.id.me_background3;
      FrameLayout meBackground3 = ViewBindings.findChildViewById(rootView, id);
      if (meBackground3 == null) break missingId;
      id = R.id.menu_bottom;
      FrameLayout menuBottom = ViewBindings.findChildViewById(rootView, id);
      if (menuBottom == null) break missingId;
      id = R.id.menu_layout;
      FrameLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) break missingId;
      // Requests a WebView for menu_web_view. This is the second WebView lookup after webGame.
      id = R.id.menu_web_view;
      WebView menuWebView = ViewBindings.findChildViewById(rootView, id);
      if (menuWebView == null) break missingId;
      id = R.id.notice_view;
      FrameLayout noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) break missingId;
      id = R.id.other_background1;
      FrameLayout otherBackground1 = ViewBindings.findChildViewById(rootView, id);
      if (otherBackground1 == null) break missingId;
      id = R.id.other_background2;
      FrameLayout otherBackground2 = ViewBindings.findChildViewById(rootView, id);
      if (otherBackground2 == null) break missingId;
      id = R.id.other_background3;
      FrameLayout otherBackground3 = ViewBindings.findChildViewById(rootView, id);
      if (otherBackground3 == null) break missingId;
      // The pk-prefixed lookups start here and run alphabetically to pk_vs_right_avatar, in the
      // same order as the constructor parameters.
      id = R.id.pk_anchor_layout;
      FrameLayout pkAnchorLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkAnchorLayout == null) break missingId;
      id = R.id.pk_bar_layout;
      FrameLayout pkBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkBarLayout == null) break missingId;
      id = R.id.pk_container;
      FrameLayout pkContainer = ViewBindings.findChildViewById(rootView, id);
      if (pkContainer == null) break missingId;
      // The gift buttons are requested as Button; a layout using an ImageButton for either id
      // would fail, because ImageButton is not a Button subclass.
      id = R.id.pk_gift_left_button;
      Button pkGiftLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (pkGiftLeftButton == null) break missingId;
      id = R.id.pk_gift_right_button;
      Button pkGiftRightButton = ViewBindings.findChildViewById(rootView, id);
      if (pkGiftRightButton == null) break missingId;
      id = R.id.pk_info_left;
      FrameLayout pkInfoLeft = ViewBindings.findChildViewById(rootView, id);
      if (pkInfoLeft == null) break missingId;
      id = R.id.pk_info_right;
      FrameLayout pkInfoRight = ViewBindings.findChildViewById(rootView, id);
      if (pkInfoRight == null) break missingId;
      id = R.id.pk_info_view;
      FrameLayout pkInfoView = ViewBindings.findChildViewById(rootView, id);
      if (pkInfoView == null) break missingId;
      id = R.id.pk_layout;
      FrameLayout pkLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkLayout == null) break missingId;
      id = R.id.pk_left_badge;
      ImageView pkLeftBadge = ViewBindings.findChildViewById(rootView, id);
      if (pkLeftBadge == null) break missingId;
      id = R.id.pk_left_info;
      FrameLayout pkLeftInfo = ViewBindings.findChildViewById(rootView, id);
      if (pkLeftInfo == null) break missingId;
      id = R.id.pk_left_layout;
      FrameLayout pkLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkLeftLayout == null) break missingId;
      id = R.id.pk_mark_first;
      ImageView pkMarkFirst = ViewBindings.findChildViewById(rootView, id);
      if (pkMarkFirst == null) break missingId;
      id = R.id.pk_mark_second;
      ImageView pkMarkSecond = ViewBindings.findChildViewById(rootView, id);
      if (pkMarkSecond == null) break missingId;
      id = R.id.pk_note_first;
      TextView pkNoteFirst = ViewBindings.findChildViewById(rootView, id);
      if (pkNoteFirst == null) break missingId;
      id = R.id.pk_note_second;
      TextView pkNoteSecond = ViewBindings.findChildViewById(rootView, id);
      if (pkNoteSecond == null) break missingId;
      id = R.id.pk_opponent_layout;
      FrameLayout pkOpponentLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkOpponentLayout == null) break missingId;
      id = R.id.pk_opponent_result_icon;
      ImageView pkOpponentResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (pkOpponentResultIcon == null) break missingId;
      id = R.id.pk_progress_layout;
      FrameLayout pkProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkProgressLayout == null) break missingId;
      id = R.id.pk_punish_layout;
      FrameLayout pkPunishLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkPunishLayout == null) break missingId;
      // Requested as TextView; pk_punish_layout just above is a separate FrameLayout lookup.
      id = R.id.pk_punish_time_text;
      TextView pkPunishTimeText = ViewBindings.findChildViewById(rootView, id);
      if (pkPunishTimeText == null) break missingId;
      id = R.id.pk_rank_left_layout;
      FrameLayout pkRankLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkRankLeftLayout == null) break missingId;
      id = R.id.pk_rank_right_layout;
      FrameLayout pkRankRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkRankRightLayout == null) break missingId;
      id = R.id.pk_result_icon;
      ImageView pkResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (pkResultIcon == null) break missingId;
      id = R.id.pk_result_layout;
      FrameLayout pkResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkResultLayout == null) break missingId;
      id = R.id.pk_right_badge;
      ImageView pkRightBadge = ViewBindings.findChildViewById(rootView, id);
      if (pkRightBadge == null) break missingId;
      id = R.id.pk_right_info;
      FrameLayout pkRightInfo = ViewBindings.findChildViewById(rootView, id);
      if (pkRightInfo == null) break missingId;
      id = R.id.pk_right_layout;
      FrameLayout pkRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkRightLayout == null) break missingId;
      id = R.id.pk_score_layout;
      FrameLayout pkScoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkScoreLayout == null) break missingId;
      id = R.id.pk_start_anim;
      ImageView pkStartAnim = ViewBindings.findChildViewById(rootView, id);
      if (pkStartAnim == null) break missingId;
      id = R.id.pk_status_left;
      ImageView pkStatusLeft = ViewBindings.findChildViewById(rootView, id);
      if (pkStatusLeft == null) break missingId;
      id = R.id.pk_status_right;
      ImageView pkStatusRight = ViewBindings.findChildViewById(rootView, id);
      if (pkStatusRight == null) break missingId;
      // The support buttons mirror the gift buttons: left before right, both typed as Button.
      id = R.id.pk_support_left_button;
      Button pkSupportLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (pkSupportLeftButton == null) break missingId;
      id = R.id.pk_support_right_button;
      Button pkSupportRightButton = ViewBindings.findChildViewById(rootView, id);
      if (pkSupportRightButton == null) break missingId;
      id = R.id.pk_timer_layout;
      FrameLayout pkTimerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkTimerLayout == null) break missingId;
      id = R.id.pk_video_layout;
      FrameLayout pkVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkVideoLayout == null) break missingId;
      id = R.id.pk_vs_icon;
      ImageView pkVsIcon = ViewBindings.findChildViewById(rootView, id);
      if (pkVsIcon == null) break missingId;
      id = R.id.pk_vs_left_avatar;
      ImageView pkVsLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (pkVsLeftAvatar == null) break missingId;
      id = R.id.pk_vs_right_avatar;
      ImageView pkVsRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (pkVsRightAvatar == null) break missingId;
      id = R.id.placeholder_view;
      FrameLayout placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) break missingId;
      // The three player FrameLayouts are looked up here, far from the PlayerView lookup for
      // videoView, so the order of lookups does not follow the view nesting.
      id = R.id.player_container;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) break missingId;
      id = R.id.player_frame;
      FrameLayout playerFrame = ViewBindings.findChildViewById(rootView, id);
      if (playerFrame == null) break missingId;
      id = R.id.player_overlay;
      FrameLayout playerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (playerOverlay == null) break missingId;
      id = R.id.profile_pic_end_image;
      ImageView profilePicEndImage = ViewBindings.findChildViewById(rootView, id);
      if (profilePicEndImage == null) break missingId;
      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) break missingId;
      id = R.id.right_pk_layout;
      FrameLayout rightPkLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightPkLayout == null) break missingId;
      id = R.id.right_result_view;
      ImageView rightResultView = ViewBindings.findChildViewById(rootView, id);
      if (rightResultView == null) break missingId;
      id = R.id.right_status_view;
      ImageView rightStatusView = ViewBindings.findChildViewById(rootView, id);
      if (rightStatusView == null) break missingId;
      id = R.id.top_gift_container;
      FrameLayout topGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (topGiftContainer == null) break missingId;
      id = R.id.top_layout;
      FrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) break missingId;
      id = R.id.tv_chat_level_hint;
      TextView tvChatLevelHint = ViewBindings.findChildViewById(rootView, id);
      if (tvChatLevelHint == null) break missingId;
      id = R.id.user_info_layout;
      FrameLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) break missingId;
      id = R.id.video_layout;
      FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) break missingId;
      id = R.id.vj_live_end_image;
      ImageView vjLiveEndImage = ViewBindings.findChildViewById(rootView, id);
      if (vjLiveEndImage == null) break missingId;
      // Last lookup; passing its null check means every required child was found.
      id = R.id.watermark_view;
      ImageView watermarkView = ViewBindings.findChildViewById(rootView, id);
      if (watermarkView == null) break missingId;

      // Casts rootView to ConstraintLayout again for the root argument. It is the same cast
      // already made for clChatLayout, so it cannot fail here. binditemViewStartPk fills the
      // itemViewStartPk slot, and every argument must follow the constructor's parameter order.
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
          webGame, bottomGiftContainer, bottomLayout, bottomMenu, chatBannedLayout, chatPanel,
          chatTools, effectImage1, effectImage2, effectImage3, effectImage4, effectImage5,
          effectImage6, emojiButton, exitRoomButton, frameGameFull, fullScreenContainer, gameButton,
          gameFrame, gameFullPushFrame, gameLabel1, gameLabel2, gameLabel3, gameLabel4, gameLayer,
          gameLayout, gameRecycler, gameTitle, goldTagBackground, goldTagDefault, goldTagRoot,
          goldTagText, inputLayout, jrPointText, layoutBanner, layoutBannerDetail, leftPkLayout,
          leftResultView, leftStatusView, liveGameSeatFrame, liveInfoLayout, loadingImage,
          matchInfoLayout, meBackground1, meBackground2, meBackground3, menuBottom, menuLayout,
          menuWebView, noticeView, otherBackground1, otherBackground2, otherBackground3,
          pkAnchorLayout, pkBarLayout, pkContainer, pkGiftLeftButton, pkGiftRightButton, pkInfoLeft,
          pkInfoRight, pkInfoView, pkLayout, pkLeftBadge, pkLeftInfo, pkLeftLayout, pkMarkFirst,
          pkMarkSecond, pkNoteFirst, pkNoteSecond, pkOpponentLayout, pkOpponentResultIcon,
          pkProgressLayout, pkPunishLayout, pkPunishTimeText, pkRankLeftLayout, pkRankRightLayout,
          pkResultIcon, pkResultLayout, pkRightBadge, pkRightInfo, pkRightLayout, pkScoreLayout,
          pkStartAnim, pkStatusLeft, pkStatusRight, pkSupportLeftButton, pkSupportRightButton,
          pkTimerLayout, pkVideoLayout, pkVsIcon, pkVsLeftAvatar, pkVsRightAvatar, placeholderView,
          playerContainer, playerFrame, playerOverlay, profilePicEndImage, progressText,
          rightPkLayout, rightResultView, rightStatusView, topGiftContainer, topLayout,
          tvChatLevelHint, userInfoLayout, videoLayout, vjLiveEndImage, watermarkView);
    }
    // Reached only through a break, so id holds the first missing view's id. getResourceName
    // returns package:type/entry form; for example, a missing editTextMsg gives a name ending in
    // :id/editTextMsg after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException instead of returning null. Callers
    // therefore fail at bind time rather than on a later field access, and handlers that catch
    // only other exception types will not catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
