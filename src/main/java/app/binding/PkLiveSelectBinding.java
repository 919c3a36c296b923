/*
 * Maps the views of the pk_live_select layout onto named, typed fields so callers reach them
 * without their own id lookups. inflate builds the view tree from the layout resource, optionally
 * adds it to a parent, and hands the root to bind. bind finds each child by its resource id, casts
 * it to the field's declared type, and passes all of them to the constructor in one positional
 * call. A caller may also skip inflate and call bind directly on a tree it already holds, provided
 * its root is a ConstraintLayout and every listed id is present below it. getRoot then returns
 * that same root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.telteto.vgame.R;

/**
 * Typed handle to every view with an id in R.layout.pk_live_select. Every field is final
 * and is set once by the constructor, so a binding never points at a different view later.
 * Instances come from inflate or bind, which refuse to build one if any listed view is absent.
 */
public final class PkLiveSelectBinding implements ViewBinding {
  /**
   * The root itself is not found by id. bind casts the view it was given, so a root of any other
   * class throws ClassCastException once all child lookups have passed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field's class must match the XML element for its id, because bind assigns each looked-up
   * view to this declared type and a mismatch throws ClassCastException.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Bound from R.id.btn_back. Snake_case ids become camelCase fields, while ids already in
   * camelCase, such as btnSettingPk, keep their spelling, which matters when searching the XML for
   * a field's id.
   */
  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnCancel;

  /**
   * Five fields here are AppCompatButton, while btnBack, btnCancel, btnSettingPk and
   * btnSettingPkBack are plain Button. AppCompat-specific calls therefore work on these five
   * without a cast.
   */
  @NonNull
  public final AppCompatButton btnCancelConfirm;

  @NonNull
  public final AppCompatButton btnCancelConfirmBattle;

  @NonNull
  public final AppCompatButton btnOkConfirm;

  @NonNull
  public final AppCompatButton btnOkConfirmBattle;

  @NonNull
  public final AppCompatButton btnRandomVj;

  @NonNull
  public final Button btnSettingPk;

  @NonNull
  public final Button btnSettingPkBack;

  @NonNull
  public final FrameLayout frameClosePk;

  /**
   * Despite the frame prefix, this field is a ConstraintLayout, as are the other three
   * frameDummyBottom fields. The four frameDummyTop fields are FrameLayout, so check the declared
   * type rather than the name.
   */
  @NonNull
  public final ConstraintLayout frameDummyBottom;

  @NonNull
  public final ConstraintLayout frameDummyBottomConfirm;

  @NonNull
  public final ConstraintLayout frameDummyBottomSetting;

  @NonNull
  public final ConstraintLayout frameDummyBottomWait;

  @NonNull
  public final FrameLayout frameDummyTop;

  @NonNull
  public final FrameLayout frameDummyTopConfirm;

  @NonNull
  public final FrameLayout frameDummyTopSetting;

  @NonNull
  public final FrameLayout frameDummyTopWait;

  @NonNull
  public final FrameLayout frameLayoutLoading;

  @NonNull
  public final FrameLayout frameLoading;

  /**
   * The only CoordinatorLayout field in this binding. Callers receive it already typed and do not
   * need to cast the result of a lookup.
   */
  @NonNull
  public final CoordinatorLayout frameMainPkDialog;

  @NonNull
  public final FrameLayout frameRv;

  @NonNull
  public final FrameLayout frameTitle;

  @NonNull
  public final ImageView imgEnemyIconPkConfirm;

  @NonNull
  public final ImageView imgIconPkConfirm;

  @NonNull
  public final ImageView imgIconPkMe;

  @NonNull
  public final ImageView imgLoading;

  @NonNull
  public final ImageView imgMain;

  @NonNull
  public final ImageView imgMainConfirm;

  @NonNull
  public final ImageView imgMainSetting;

  @NonNull
  public final ImageView imgMainWait;

  @NonNull
  public final ImageView imgPkVs;

  @NonNull
  public final ImageView imgRandomPk;

  /**
   * The layout prefix covers three classes here: layoutPk and layoutRandomVj are ConstraintLayout,
   * layoutPkConfirm is FrameLayout, and layoutPkConfirmBattle and layoutPkSetting are
   * LinearLayout.
   */
  @NonNull
  public final ConstraintLayout layoutPk;

  @NonNull
  public final FrameLayout layoutPkConfirm;

  @NonNull
  public final LinearLayout layoutPkConfirmBattle;

  @NonNull
  public final LinearLayout layoutPkSetting;

  @NonNull
  public final ConstraintLayout layoutRandomVj;

  @NonNull
  public final LinearLayout linearBgPink;

  /**
   * A CardView despite the linear prefix. Of the four linearBgPink fields, only linearBgPink and
   * linearBgPinkSetting are LinearLayout, and linearBgPinkWait is a FrameLayout.
   */
  @NonNull
  public final CardView linearBgPinkConfirm;

  @NonNull
  public final LinearLayout linearBgPinkSetting;

  @NonNull
  public final FrameLayout linearBgPinkWait;

  @NonNull
  public final LinearLayout linearCancel;

  @NonNull
  public final LinearLayout linearPkInvitation;

  @NonNull
  public final LinearLayout linearSuggestInvite;

  /**
   * Bound on its own from R.id.radioCancelPk. This binding holds no RadioGroup field, so any
   * grouping of this button is up to the layout or the caller.
   */
  @NonNull
  public final RadioButton radioCancelPk;

  /**
   * One of two RecyclerView fields. This class only finds them and sets no adapter or layout
   * manager on either.
   */
  @NonNull
  public final RecyclerView rvGift;

  @NonNull
  public final RecyclerView rvMain;

  /**
   * Typed as the imported SwitchButton class rather than a platform switch, so the XML elements
   * for both sw fields must be that class or a subclass.
   */
  @NonNull
  public final SwitchButton swPkMatchInvite;

  @NonNull
  public final SwitchButton swPkSuggestInvite;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvAlertBattle;

  @NonNull
  public final TextView tvCancelInvite;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvNameAlert;

  @NonNull
  public final TextView tvNameAlertEnemy;

  @NonNull
  public final TextView tvNameMe;

  @NonNull
  public final TextView tvRandomPk;

  /**
   * The ids tvTitlePK and tvTitlePKSetting keep the capital PK in their field names, unlike the Pk
   * spelling used by the other fields.
   */
  @NonNull
  public final TextView tvTitlePK;

  @NonNull
  public final TextView tvTitlePKSetting;

  public PkLiveSelectBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull Button btnBack, @NonNull Button btnCancel, @NonNull AppCompatButton btnCancelConfirm,
      @NonNull AppCompatButton btnCancelConfirmBattle, @NonNull AppCompatButton btnOkConfirm,
      @NonNull AppCompatButton btnOkConfirmBattle, @NonNull AppCompatButton btnRandomVj,
      @NonNull Button btnSettingPk, @NonNull Button btnSettingPkBack,
      @NonNull FrameLayout frameClosePk, @NonNull ConstraintLayout frameDummyBottom,
      @NonNull ConstraintLayout frameDummyBottomConfirm,
      @NonNull ConstraintLayout frameDummyBottomSetting,
      @NonNull ConstraintLayout frameDummyBottomWait, @NonNull FrameLayout frameDummyTop,
      @NonNull FrameLayout frameDummyTopConfirm, @NonNull FrameLayout frameDummyTopSetting,
      @NonNull FrameLayout frameDummyTopWait, @NonNull FrameLayout frameLayoutLoading,
      @NonNull FrameLayout frameLoading, @NonNull CoordinatorLayout frameMainPkDialog,
      @NonNull FrameLayout frameRv, @NonNull FrameLayout frameTitle,
      @NonNull ImageView imgEnemyIconPkConfirm, @NonNull ImageView imgIconPkConfirm,
      @NonNull ImageView imgIconPkMe, @NonNull ImageView imgLoading, @NonNull ImageView imgMain,
      @NonNull ImageView imgMainConfirm, @NonNull ImageView imgMainSetting,
      @NonNull ImageView imgMainWait, @NonNull ImageView imgPkVs, @NonNull ImageView imgRandomPk,
      @NonNull ConstraintLayout layoutPk, @NonNull FrameLayout layoutPkConfirm,
      @NonNull LinearLayout layoutPkConfirmBattle, @NonNull LinearLayout layoutPkSetting,
      @NonNull ConstraintLayout layoutRandomVj, @NonNull LinearLayout linearBgPink,
      @NonNull CardView linearBgPinkConfirm, @NonNull LinearLayout linearBgPinkSetting,
      @NonNull FrameLayout linearBgPinkWait, @NonNull LinearLayout linearCancel,
      @NonNull LinearLayout linearPkInvitation, @NonNull LinearLayout linearSuggestInvite,
      @NonNull RadioButton radioCancelPk, @NonNull RecyclerView rvGift,
      @NonNull RecyclerView rvMain, @NonNull SwitchButton swPkMatchInvite,
      @NonNull SwitchButton swPkSuggestInvite, @NonNull TextView tvAlert,
      @NonNull TextView tvAlertBattle, @NonNull TextView tvCancelInvite,
      @NonNull TextView tvLoading, @NonNull TextView tvNameAlert,
      @NonNull TextView tvNameAlertEnemy, @NonNull TextView tvNameMe,
      @NonNull TextView tvRandomPk, @NonNull TextView tvTitlePK,
      @NonNull TextView tvTitlePKSetting) {
    // Stored exactly as given, so getRoot returns this same object and not a copy or a re-lookup.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnCancelConfirm = btnCancelConfirm;
    this.btnCancelConfirmBattle = btnCancelConfirmBattle;
    this.btnOkConfirm = btnOkConfirm;
    this.btnOkConfirmBattle = btnOkConfirmBattle;
    this.btnRandomVj = btnRandomVj;
    this.btnSettingPk = btnSettingPk;
    this.btnSettingPkBack = btnSettingPkBack;
    this.frameClosePk = frameClosePk;
    this.frameDummyBottom = frameDummyBottom;
    this.frameDummyBottomConfirm = frameDummyBottomConfirm;
    this.frameDummyBottomSetting = frameDummyBottomSetting;
    this.frameDummyBottomWait = frameDummyBottomWait;
    this.frameDummyTop = frameDummyTop;
    this.frameDummyTopConfirm = frameDummyTopConfirm;
    this.frameDummyTopSetting = frameDummyTopSetting;
    this.frameDummyTopWait = frameDummyTopWait;
    this.frameLayoutLoading = frameLayoutLoading;
    this.frameLoading = frameLoading;
    this.frameMainPkDialog = frameMainPkDialog;
    this.frameRv = frameRv;
    this.frameTitle = frameTitle;
    this.imgEnemyIconPkConfirm = imgEnemyIconPkConfirm;
    this.imgIconPkConfirm = imgIconPkConfirm;
    this.imgIconPkMe = imgIconPkMe;
    this.imgLoading = imgLoading;
    this.imgMain = imgMain;
    this.imgMainConfirm = imgMainConfirm;
    this.imgMainSetting = imgMainSetting;
    this.imgMainWait = imgMainWait;
    this.imgPkVs = imgPkVs;
    this.imgRandomPk = imgRandomPk;
    this.layoutPk = layoutPk;
    this.layoutPkConfirm = layoutPkConfirm;
    this.layoutPkConfirmBattle = layoutPkConfirmBattle;
    this.layoutPkSetting = layoutPkSetting;
    this.layoutRandomVj = layoutRandomVj;
    this.linearBgPink = linearBgPink;
    this.linearBgPinkConfirm = linearBgPinkConfirm;
    this.linearBgPinkSetting = linearBgPinkSetting;
    this.linearBgPinkWait = linearBgPinkWait;
    this.linearCancel = linearCancel;
    this.linearPkInvitation = linearPkInvitation;
    this.linearSuggestInvite = linearSuggestInvite;
    this.radioCancelPk = radioCancelPk;
    this.rvGift = rvGift;
    this.rvMain = rvMain;
    this.swPkMatchInvite = swPkMatchInvite;
    this.swPkSuggestInvite = swPkSuggestInvite;
    this.tvAlert = tvAlert;
    this.tvAlertBattle = tvAlertBattle;
    this.tvCancelInvite = tvCancelInvite;
    this.tvLoading = tvLoading;
    this.tvNameAlert = tvNameAlert;
    this.tvNameAlertEnemy = tvNameAlertEnemy;
    this.tvNameMe = tvNameMe;
    this.tvRandomPk = tvRandomPk;
    this.tvTitlePK = tvTitlePK;
    this.tvTitlePKSetting = tvTitlePKSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The covariant ConstraintLayout return type still satisfies ViewBinding's View-returning
    // getRoot and spares callers a cast.
    return rootView;
  }

  @NonNull
  public static PkLiveSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent while leaving attachToRoot false, so the root gets layout params generated by
    // parent without being added yet. With a null parent, the root's layout params from the XML
    // are dropped.
    View root = inflater.inflate(R.layout.pk_live_select, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // The root is added before bind runs, so if bind then throws, the root is still left inside
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Uses the same path as a direct bind call, so a layout missing any listed id fails here in
    // the same way.
    return bind(root);
  }

  @NonNull
  public static PkLiveSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Labeled block: every failed lookup breaks out with id still holding the id just tried. The
    // only exit without a break is the return at its end, so the code after the block runs only
    // when a view is missing.
    missingId: {
      // Lookups run in field order, so when several views are missing only the earliest in this
      // sequence is reported. For example, with btn_back and tv_loading both absent, the error
      // names btn_back.
      id = R.id.appBarLayout;
      // findChildViewById searches the views under rootView and yields null for an absent id.
      // Assigning its generic result to AppBarLayout casts it, so a view of another class under
      // this id throws ClassCastException instead of breaking out.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_cancel_confirm;
      AppCompatButton btnCancelConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelConfirm == null) {
        break missingId;
      }

      id = R.id.btn_cancel_confirm_battle;
      AppCompatButton btnCancelConfirmBattle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelConfirmBattle == null) {
        break missingId;
      }

      id = R.id.btn_ok_confirm;
      AppCompatButton btnOkConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnOkConfirm == null) {
        break missingId;
      }

      id = R.id.btn_ok_confirm_battle;
      AppCompatButton btnOkConfirmBattle = ViewBindings.findChildViewById(rootView, id);
      if (btnOkConfirmBattle == null) {
        break missingId;
      }

      id = R.id.btn_random_vj;
      AppCompatButton btnRandomVj = ViewBindings.findChildViewById(rootView, id);
      if (btnRandomVj == null) {
        break missingId;
      }

      id = R.id.btnSettingPk;
      Button btnSettingPk = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingPk == null) {
        break missingId;
      }

      id = R.id.btnSettingPkBack;
      Button btnSettingPkBack = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingPkBack == null) {
        break missingId;
      }

      id = R.id.frameClosePk;
      FrameLayout frameClosePk = ViewBindings.findChildViewById(rootView, id);
      if (frameClosePk == null) {
        break missingId;
      }

      id = R.id.frameDummyBottom;
      // Checked against ConstraintLayout. Changing this id's XML element to another class means
      // changing this local, the field and the constructor parameter together.
      ConstraintLayout frameDummyBottom = ViewBindings.findChildViewById(rootView, id);
      if (frameDummyBottom == null) {
        break missingId;
      }

      id = R.id.frameDummyBottomConfirm;
      ConstraintLayout frameDummyBottomConfirm = ViewBindings.findChildViewById(rootView, id);
      if (frameDummyBottomConfirm == null) {
        break missingId;
      }

      id = R.id.frameDummyBottomSetting;
      ConstraintLayout frameDummyBottomSetting = ViewBindings.findChildViewById(rootView, id);
      if (frameDummyBottomSetting == null) {
        break missingId;
      }

      id = R.id.frameDummyBottomWait;
      ConstraintLayout frameDummyBottomWait = ViewBindings.findChildViewById(rootView, id);
      if (frameDummyBottomWait == null) {
        break missingId;
      }

      id = R.id.frameDummyTop;
      FrameLayout frameDummyTop = ViewBindings.findChildViewById(rootView, id);
      if (frameDummyTop == null) {
        break missingId;
      }

      id = R.id.frameDummyTopConfirm;
      FrameLayout frameDummyTopConfirm = ViewBindings.findChildViewById(rootView, id);
      if (frameDummyTopConfirm == null) {
        break missingId;
      }

      id = R.id.frameDummyTopSetting;
      FrameLayout frameDummyTopSetting = ViewBindings.findChildViewById(rootView, id);
      if (frameDummyTopSetting == null) {
        break missingId;
      }

      id = R.id.frameDummyTopWait;
      FrameLayout frameDummyTopWait = ViewBindings.findChildViewById(rootView, id);
      if (frameDummyTopWait == null) {
        break missingId;
      }

      id = R.id.frameLayoutLoading;
      FrameLayout frameLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutLoading == null) {
        break missingId;
      }

      id = R.id.frameLoading;
      FrameLayout frameLoading = ViewBindings.findChildViewById(rootView, id);
      if (frameLoading == null) {
        break missingId;
      }

      id = R.id.frameMainPkDialog;
      CoordinatorLayout frameMainPkDialog = ViewBindings.findChildViewById(rootView, id);
      if (frameMainPkDialog == null) {
        break missingId;
      }

      id = R.id.frameRv;
      FrameLayout frameRv = ViewBindings.findChildViewById(rootView, id);
      if (frameRv == null) {
        break missingId;
      }

      id = R.id.frameTitle;
      FrameLayout frameTitle = ViewBindings.findChildViewById(rootView, id);
      if (frameTitle == null) {
        break missingId;
      }

      id = R.id.img_enemy_icon_pk_confirm;
      ImageView imgEnemyIconPkConfirm = ViewBindings.findChildViewById(rootView, id);
      if (imgEnemyIconPkConfirm == null) {
        break missingId;
      }

      id = R.id.img_icon_pk_confirm;
      ImageView imgIconPkConfirm = ViewBindings.findChildViewById(rootView, id);
      if (imgIconPkConfirm == null) {
        break missingId;
      }

      id = R.id.imgIconPkMe;
      ImageView imgIconPkMe = ViewBindings.findChildViewById(rootView, id);
      if (imgIconPkMe == null) {
        break missingId;
      }

      id = R.id.imgLoading;
      ImageView imgLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgLoading == null) {
        break missingId;
      }

      id = R.id.imgMain;
      ImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.imgMainConfirm;
      ImageView imgMainConfirm = ViewBindings.findChildViewById(rootView, id);
      if (imgMainConfirm == null) {
        break missingId;
      }

      id = R.id.imgMainSetting;
      ImageView imgMainSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgMainSetting == null) {
        break missingId;
      }

      id = R.id.imgMainWait;
      ImageView imgMainWait = ViewBindings.findChildViewById(rootView, id);
      if (imgMainWait == null) {
        break missingId;
      }

      id = R.id.imgPkVs;
      ImageView imgPkVs = ViewBindings.findChildViewById(rootView, id);
      if (imgPkVs == null) {
        break missingId;
      }

      id = R.id.imgRandomPk;
      ImageView imgRandomPk = ViewBindings.findChildViewById(rootView, id);
      if (imgRandomPk == null) {
        break missingId;
      }

      id = R.id.layout_pk;
      ConstraintLayout layoutPk = ViewBindings.findChildViewById(rootView, id);
      if (layoutPk == null) {
        break missingId;
      }

      id = R.id.layout_pk_confirm;
      // Checked as FrameLayout although the neighbouring layout_pk is a ConstraintLayout, so each
      // id's class has to be matched on its own.
      FrameLayout layoutPkConfirm = ViewBindings.findChildViewById(rootView, id);
      if (layoutPkConfirm == null) {
        break missingId;
      }

      id = R.id.layout_pk_confirm_battle;
      LinearLayout layoutPkConfirmBattle = ViewBindings.findChildViewById(rootView, id);
      if (layoutPkConfirmBattle == null) {
        break missingId;
      }

      id = R.id.layoutPkSetting;
      LinearLayout layoutPkSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutPkSetting == null) {
        break missingId;
      }

      id = R.id.layout_random_vj;
      ConstraintLayout layoutRandomVj = ViewBindings.findChildViewById(rootView, id);
      if (layoutRandomVj == null) {
        break missingId;
      }

      id = R.id.linearBgPink;
      LinearLayout linearBgPink = ViewBindings.findChildViewById(rootView, id);
      if (linearBgPink == null) {
        break missingId;
      }

      id = R.id.linearBgPinkConfirm;
      // Requires the XML element for linearBgPinkConfirm to be a CardView or a subclass, whatever
      // its name suggests.
      CardView linearBgPinkConfirm = ViewBindings.findChildViewById(rootView, id);
      if (linearBgPinkConfirm == null) {
        break missingId;
      }

      id = R.id.linearBgPinkSetting;
      LinearLayout linearBgPinkSetting = ViewBindings.findChildViewById(rootView, id);
      if (linearBgPinkSetting == null) {
        break missingId;
      }

      id = R.id.linearBgPinkWait;
      FrameLayout linearBgPinkWait = ViewBindings.findChildViewById(rootView, id);
      if (linearBgPinkWait == null) {
        break missingId;
      }

      id = R.id.linearCancel;
      LinearLayout linearCancel = ViewBindings.findChildViewById(rootView, id);
      if (linearCancel == null) {
        break missingId;
      }

      id = R.id.linearPkInvitation;
      LinearLayout linearPkInvitation = ViewBindings.findChildViewById(rootView, id);
      if (linearPkInvitation == null) {
        break missingId;
      }

      id = R.id.linearSuggestInvite;
      LinearLayout linearSuggestInvite = ViewBindings.findChildViewById(rootView, id);
      if (linearSuggestInvite == null) {
        break missingId;
      }

      id = R.id.radioCancelPk;
      RadioButton radioCancelPk = ViewBindings.findChildViewById(rootView, id);
      if (radioCancelPk == null) {
        break missingId;
      }

      id = R.id.rvGift;
      // Both RecyclerView lookups only locate the views. Adapters are attached by whoever holds
      // the binding.
      RecyclerView rvGift = ViewBindings.findChildViewById(rootView, id);
      if (rvGift == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.swPkMatchInvite;
      // Fails with ClassCastException if the element under this id is a platform switch rather
      // than the imported SwitchButton class.
      SwitchButton swPkMatchInvite = ViewBindings.findChildViewById(rootView, id);
      if (swPkMatchInvite == null) {
        break missingId;
      }

      id = R.id.swPkSuggestInvite;
      SwitchButton swPkSuggestInvite = ViewBindings.findChildViewById(rootView, id);
      if (swPkSuggestInvite == null) {
        break missingId;
      }

      id = R.id.tv_alert;
      TextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tv_alert_battle;
      TextView tvAlertBattle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertBattle == null) {
        break missingId;
      }

      id = R.id.tvCancelInvite;
      TextView tvCancelInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelInvite == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_name_alert;
      TextView tvNameAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAlert == null) {
        break missingId;
      }

      id = R.id.tv_name_alert_enemy;
      TextView tvNameAlertEnemy = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAlertEnemy == null) {
        break missingId;
      }

      id = R.id.tvNameMe;
      TextView tvNameMe = ViewBindings.findChildViewById(rootView, id);
      if (tvNameMe == null) {
        break missingId;
      }

      id = R.id.tvRandomPk;
      TextView tvRandomPk = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomPk == null) {
        break missingId;
      }

      id = R.id.tvTitlePK;
      TextView tvTitlePK = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePK == null) {
        break missingId;
      }

      id = R.id.tvTitlePKSetting;
      TextView tvTitlePKSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePKSetting == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView happens here, after all
      // children were found, so a wrong root class surfaces only when no child is missing.
      return new PkLiveSelectBinding((ConstraintLayout) rootView, appBarLayout, btnBack, btnCancel,
          btnCancelConfirm, btnCancelConfirmBattle, btnOkConfirm, btnOkConfirmBattle, btnRandomVj,
          btnSettingPk, btnSettingPkBack, frameClosePk, frameDummyBottom, frameDummyBottomConfirm,
          frameDummyBottomSetting, frameDummyBottomWait, frameDummyTop, frameDummyTopConfirm,
          frameDummyTopSetting, frameDummyTopWait, frameLayoutLoading, frameLoading,
          frameMainPkDialog, frameRv, frameTitle, imgEnemyIconPkConfirm, imgIconPkConfirm,
          imgIconPkMe, imgLoading, imgMain, imgMainConfirm, imgMainSetting, imgMainWait, imgPkVs,
          imgRandomPk, layoutPk, layoutPkConfirm, layoutPkConfirmBattle, layoutPkSetting,
          layoutRandomVj, linearBgPink, linearBgPinkConfirm, linearBgPinkSetting, linearBgPinkWait,
          linearCancel, linearPkInvitation, linearSuggestInvite, radioCancelPk, rvGift, rvMain,
          swPkMatchInvite, swPkSuggestInvite, tvAlert, tvAlertBattle, tvCancelInvite, tvLoading,
          tvNameAlert, tvNameAlertEnemy, tvNameMe, tvRandomPk, tvTitlePK, tvTitlePKSetting);
    }
    // Turns the failing id into its resource name in package:type/entry form. For example, if
    // appBarLayout and btn_back were found but btn_cancel was not, the name ends in id/btn_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled as NullPointerException, so callers of inflate or bind see this
    // type, carrying the resource name, when the layout lacks a listed id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
