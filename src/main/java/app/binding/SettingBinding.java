/*
 * Binds the activity_setting layout: inflate creates the tree, and bind resolves 42 child views by
 * id and stores them, with the ConstraintLayout root, in public final fields. The children are
 * eighteen ConstraintLayout rows, thirteen TextViews, one Button, nine SwitchButtons and one
 * TitleBar. bind either returns a binding with every field filled or throws a NullPointerException
 * naming the first id it could not find; no partly filled binding is returned. With attachToParent
 * true, the root is added to the parent before binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kyleduo.switchbutton.SwitchButton;
import com.telteto.vgame.R;
import com.telteto.vgame.view.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingBinding implements ViewBinding {
  /**
   * Both the value getRoot returns and the view bind searches. It is cast, never looked up by id.
   */
  public final ConstraintLayout rootView;

  /**
   * Field names are camelCase forms of the layout ids, so acManagement is found through
   * R.id.ac_management. Ids already written in camelCase, such as settingLiveNotification, keep
   * their spelling.
   */
  public final ConstraintLayout acManagement;

  public final ConstraintLayout autoAutoDisplay;

  public final ConstraintLayout autoStartPer;

  /**
   * cache is a TextView, unlike the ConstraintLayout fields around it. A view of another class
   * with id cache makes bind throw ClassCastException.
   */
  public final TextView cache;

  /**
   * logout is the only Button in this binding, looked up through R.id.logout.
   */
  public final Button logout;

  public final ConstraintLayout notificationPermission;

  public final ConstraintLayout policy;

  public final ConstraintLayout settingClean;

  public final ConstraintLayout settingEffect;

  public final ConstraintLayout settingKm;

  public final ConstraintLayout settingLanguage;

  /**
   * The nine settingLine fields are all TextViews. settingLineSeven2 comes from its own id,
   * setting_line_seven2, separate from setting_line_seven.
   */
  public final TextView settingLineAcManagement;

  public final TextView settingLineFive;

  public final TextView settingLineFour;

  public final TextView settingLineOne;

  public final TextView settingLinePolice;

  public final TextView settingLineSeven;

  public final TextView settingLineSeven2;

  public final TextView settingLineSix;

  public final TextView settingLineThree;

  /**
   * The rows from settingLiveNotification to settingViewProfile are ConstraintLayouts. Their ids
   * mix camelCase, for example settingLovePoints, with snake_case, for example
   * setting_push_timeline.
   */
  public final ConstraintLayout settingLiveNotification;

  public final ConstraintLayout settingLovePoints;

  public final ConstraintLayout settingNewVideoNotification;

  public final ConstraintLayout settingPolice;

  public final ConstraintLayout settingPush;

  public final ConstraintLayout settingPushTimeline;

  public final ConstraintLayout settingSendReport;

  public final ConstraintLayout settingVersion;

  public final ConstraintLayout settingViewProfile;

  /**
   * Each SwitchButton field name follows its id letter for letter: switchButtom comes from
   * R.id.switch_buttom and switchNewVidoNotification from R.id.switchNewVidoNotification.
   */
  public final SwitchButton switchButtom;

  public final SwitchButton switchButtomTimeline;

  public final SwitchButton switchButtonKm;

  public final SwitchButton switchButtonPolice;

  public final SwitchButton switchLiveNotification;

  public final SwitchButton switchNewVidoNotification;

  public final SwitchButton switchOpenCloseLove;

  public final SwitchButton switchOpenViewProfile;

  public final SwitchButton switchPushSound;

  /**
   * textView9 is required like every other field: without a view with that id, bind throws.
   */
  public final TextView textView9;

  /**
   * Typed as the TitleBar view class and looked up through R.id.title_bar. Any other view class
   * under that id fails the cast in bind.
   */
  public final TitleBar titleBar;

  public final TextView tvLanguage;

  public final TextView version;

  /**
   * Takes 43 positional parameters in field order. Eighteen share the ConstraintLayout type and
   * thirteen the TextView type, so two swapped arguments of one type compile and bind the wrong
   * views without any error. The call in bind has to mirror this list exactly.
   */
  public SettingBinding(ConstraintLayout rootView, ConstraintLayout acManagement,
      ConstraintLayout autoAutoDisplay, ConstraintLayout autoStartPer,
      TextView cache, Button logout,
      ConstraintLayout notificationPermission, ConstraintLayout policy,
      ConstraintLayout settingClean, ConstraintLayout settingEffect,
      ConstraintLayout settingKm, ConstraintLayout settingLanguage,
      TextView settingLineAcManagement, TextView settingLineFive,
      TextView settingLineFour, TextView settingLineOne,
      TextView settingLinePolice, TextView settingLineSeven,
      TextView settingLineSeven2, TextView settingLineSix,
      TextView settingLineThree, ConstraintLayout settingLiveNotification,
      ConstraintLayout settingLovePoints,
      ConstraintLayout settingNewVideoNotification,
      ConstraintLayout settingPolice, ConstraintLayout settingPush,
      ConstraintLayout settingPushTimeline,
      ConstraintLayout settingSendReport, ConstraintLayout settingVersion,
      ConstraintLayout settingViewProfile, SwitchButton switchButtom,
      SwitchButton switchButtomTimeline, SwitchButton switchButtonKm,
      SwitchButton switchButtonPolice, SwitchButton switchLiveNotification,
      SwitchButton switchNewVidoNotification,
      SwitchButton switchOpenCloseLove, SwitchButton switchOpenViewProfile,
      SwitchButton switchPushSound, TextView textView9, TitleBar titleBar, TextView tvLanguage,
      TextView version) {
    // Each view is stored as given, with no null check. Only bind guarantees that none is null, so
    // any other caller must supply real views.
    this.rootView = rootView;
    this.acManagement = acManagement;
    this.autoAutoDisplay = autoAutoDisplay;
    this.autoStartPer = autoStartPer;
    this.cache = cache;
    this.logout = logout;
    this.notificationPermission = notificationPermission;
    this.policy = policy;
    this.settingClean = settingClean;
    this.settingEffect = settingEffect;
    this.settingKm = settingKm;
    this.settingLanguage = settingLanguage;
    this.settingLineAcManagement = settingLineAcManagement;
    this.settingLineFive = settingLineFive;
    this.settingLineFour = settingLineFour;
    this.settingLineOne = settingLineOne;
    this.settingLinePolice = settingLinePolice;
    this.settingLineSeven = settingLineSeven;
    this.settingLineSeven2 = settingLineSeven2;
    this.settingLineSix = settingLineSix;
    this.settingLineThree = settingLineThree;
    this.settingLiveNotification = settingLiveNotification;
    this.settingLovePoints = settingLovePoints;
    this.settingNewVideoNotification = settingNewVideoNotification;
    this.settingPolice = settingPolice;
    this.settingPush = settingPush;
    this.settingPushTimeline = settingPushTimeline;
    this.settingSendReport = settingSendReport;
    this.settingVersion = settingVersion;
    this.settingViewProfile = settingViewProfile;
    this.switchButtom = switchButtom;
    this.switchButtomTimeline = switchButtomTimeline;
    this.switchButtonKm = switchButtonKm;
    this.switchButtonPolice = switchButtonPolice;
    this.switchLiveNotification = switchLiveNotification;
    this.switchNewVidoNotification = switchNewVidoNotification;
    this.switchOpenCloseLove = switchOpenCloseLove;
    this.switchOpenViewProfile = switchOpenViewProfile;
    this.switchPushSound = switchPushSound;
    this.textView9 = textView9;
    this.titleBar = titleBar;
    this.tvLanguage = tvLanguage;
    this.version = version;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SettingBinding inflate(LayoutInflater inflater) {
    // No parent means attachToParent must be false; true would call addView on null.
    return inflate(inflater, null, false);
  }

  public static SettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets false so that it returns the ConstraintLayout root. If it attached the
    // view itself, it would return the parent, and bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // Because the root is added before bind, a missing id leaves an unbound settings view inside
      // the parent when bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, which is alphabetical by field name, and stop at the first null.
    // Every break sits right after an assignment to id, so the code after the block always reads a
    // set id. For example, if setting_police and version are both missing, the 24th lookup breaks
    // and version is never checked.
    missingId: {
      id = R.id.ac_management;
      // findChildViewById searches the views under rootView and returns the match cast to the
      // declared type. An id that exists on a view of another class throws ClassCastException here
      // instead of the NullPointerException below.
      ConstraintLayout acManagement = ViewBindings.findChildViewById(rootView, id);
      if (acManagement == null) {
        break missingId;
      }

      id = R.id.auto_auto_display;
      ConstraintLayout autoAutoDisplay = ViewBindings.findChildViewById(rootView, id);
      if (autoAutoDisplay == null) {
        break missingId;
      }

      id = R.id.auto_start_per;
      ConstraintLayout autoStartPer = ViewBindings.findChildViewById(rootView, id);
      if (autoStartPer == null) {
        break missingId;
      }

      id = R.id.cache;
      // cache is looked up as a TextView, so the layout's view with this id must be a TextView or
      // a subclass.
      TextView cache = ViewBindings.findChildViewById(rootView, id);
      if (cache == null) {
        break missingId;
      }

      id = R.id.logout;
      // Button lookup: a view with id logout that is not a Button ends bind with
      // ClassCastException.
      Button logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.notificationPermission;
      ConstraintLayout notificationPermission = ViewBindings.findChildViewById(rootView, id);
      if (notificationPermission == null) {
        break missingId;
      }

      id = R.id.policy;
      ConstraintLayout policy = ViewBindings.findChildViewById(rootView, id);
      if (policy == null) {
        break missingId;
      }

      id = R.id.setting_clean;
      ConstraintLayout settingClean = ViewBindings.findChildViewById(rootView, id);
      if (settingClean == null) {
        break missingId;
      }

      id = R.id.setting_effect;
      ConstraintLayout settingEffect = ViewBindings.findChildViewById(rootView, id);
      if (settingEffect == null) {
        break missingId;
      }

      id = R.id.setting_km;
      ConstraintLayout settingKm = ViewBindings.findChildViewById(rootView, id);
      if (settingKm == null) {
        break missingId;
      }

      id = R.id.setting_language;
      ConstraintLayout settingLanguage = ViewBindings.findChildViewById(rootView, id);
      if (settingLanguage == null) {
        break missingId;
      }

      id = R.id.setting_line_ac_management;
      // The nine setting_line lookups run one after another. The first one missing decides which
      // id the error reports.
      TextView settingLineAcManagement = ViewBindings.findChildViewById(rootView, id);
      if (settingLineAcManagement == null) {
        break missingId;
      }

      id = R.id.setting_line_five;
      TextView settingLineFive = ViewBindings.findChildViewById(rootView, id);
      if (settingLineFive == null) {
        break missingId;
      }

      id = R.id.setting_line_four;
      TextView settingLineFour = ViewBindings.findChildViewById(rootView, id);
      if (settingLineFour == null) {
        break missingId;
      }

      id = R.id.setting_line_one;
      TextView settingLineOne = ViewBindings.findChildViewById(rootView, id);
      if (settingLineOne == null) {
        break missingId;
      }

      id = R.id.setting_line_police;
      TextView settingLinePolice = ViewBindings.findChildViewById(rootView, id);
      if (settingLinePolice == null) {
        break missingId;
      }

      id = R.id.setting_line_seven;
      TextView settingLineSeven = ViewBindings.findChildViewById(rootView, id);
      if (settingLineSeven == null) {
        break missingId;
      }

      id = R.id.setting_line_seven2;
      TextView settingLineSeven2 = ViewBindings.findChildViewById(rootView, id);
      if (settingLineSeven2 == null) {
        break missingId;
      }

      id = R.id.setting_line_six;
      TextView settingLineSix = ViewBindings.findChildViewById(rootView, id);
      if (settingLineSix == null) {
        break missingId;
      }

      id = R.id.setting_line_three;
      TextView settingLineThree = ViewBindings.findChildViewById(rootView, id);
      if (settingLineThree == null) {
        break missingId;
      }

      id = R.id.settingLiveNotification;
      // From here on, ids written in camelCase and in snake_case alternate. The id names must
      // match the layout exactly, whichever style they use.
      ConstraintLayout settingLiveNotification = ViewBindings.findChildViewById(rootView, id);
      if (settingLiveNotification == null) {
        break missingId;
      }

      id = R.id.settingLovePoints;
      ConstraintLayout settingLovePoints = ViewBindings.findChildViewById(rootView, id);
      if (settingLovePoints == null) {
        break missingId;
      }

      id = R.id.settingNewVideoNotification;
      ConstraintLayout settingNewVideoNotification = ViewBindings.findChildViewById(rootView, id);
      if (settingNewVideoNotification == null) {
        break missingId;
      }

      id = R.id.setting_police;
      ConstraintLayout settingPolice = ViewBindings.findChildViewById(rootView, id);
      if (settingPolice == null) {
        break missingId;
      }

      id = R.id.setting_push;
      ConstraintLayout settingPush = ViewBindings.findChildViewById(rootView, id);
      if (settingPush == null) {
        break missingId;
      }

      id = R.id.setting_push_timeline;
      ConstraintLayout settingPushTimeline = ViewBindings.findChildViewById(rootView, id);
      if (settingPushTimeline == null) {
        break missingId;
      }

      id = R.id.setting_send_report;
      ConstraintLayout settingSendReport = ViewBindings.findChildViewById(rootView, id);
      if (settingSendReport == null) {
        break missingId;
      }

      id = R.id.setting_version;
      ConstraintLayout settingVersion = ViewBindings.findChildViewById(rootView, id);
      if (settingVersion == null) {
        break missingId;
      }

      id = R.id.settingViewProfile;
      ConstraintLayout settingViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (settingViewProfile == null) {
        break missingId;
      }

      id = R.id.switch_buttom;
      // The SwitchButton lookups start here. Each needs a view of that class or a subclass under
      // the id; anything else fails the cast.
      SwitchButton switchButtom = ViewBindings.findChildViewById(rootView, id);
      if (switchButtom == null) {
        break missingId;
      }

      id = R.id.switch_buttom_timeline;
      SwitchButton switchButtomTimeline = ViewBindings.findChildViewById(rootView, id);
      if (switchButtomTimeline == null) {
        break missingId;
      }

      id = R.id.switch_button_km;
      SwitchButton switchButtonKm = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonKm == null) {
        break missingId;
      }

      id = R.id.switch_button_police;
      SwitchButton switchButtonPolice = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonPolice == null) {
        break missingId;
      }

      id = R.id.switchLiveNotification;
      SwitchButton switchLiveNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchLiveNotification == null) {
        break missingId;
      }

      id = R.id.switchNewVidoNotification;
      SwitchButton switchNewVidoNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNewVidoNotification == null) {
        break missingId;
      }

      id = R.id.switchOpenCloseLove;
      SwitchButton switchOpenCloseLove = ViewBindings.findChildViewById(rootView, id);
      if (switchOpenCloseLove == null) {
        break missingId;
      }

      id = R.id.switchOpenViewProfile;
      SwitchButton switchOpenViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (switchOpenViewProfile == null) {
        break missingId;
      }

      id = R.id.switch_push_sound;
      SwitchButton switchPushSound = ViewBindings.findChildViewById(rootView, id);
      if (switchPushSound == null) {
        break missingId;
      }

      id = R.id.textView9;
      // textView9 is the 39th lookup. A missing textView9 is reported only when all 38 earlier
      // views were found.
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // titleBar must resolve to a TitleBar view, found through id title_bar.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.version;
      // version is the last lookup. Reaching the constructor call means all 42 views were found.
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. The 43 arguments follow the
      // constructor's parameter order one for one, so a new field must be added in the same
      // position in both lists.
      return new SettingBinding((ConstraintLayout) rootView, acManagement, autoAutoDisplay,
          autoStartPer, cache, logout, notificationPermission, policy, settingClean, settingEffect,
          settingKm, settingLanguage, settingLineAcManagement, settingLineFive, settingLineFour,
          settingLineOne, settingLinePolice, settingLineSeven, settingLineSeven2, settingLineSix,
          settingLineThree, settingLiveNotification, settingLovePoints, settingNewVideoNotification,
          settingPolice, settingPush, settingPushTimeline, settingSendReport, settingVersion,
          settingViewProfile, switchButtom, switchButtomTimeline, switchButtonKm, switchButtonPolice,
          switchLiveNotification, switchNewVidoNotification, switchOpenCloseLove, switchOpenViewProfile,
          switchPushSound, textView9, titleBar, tvLanguage, version);
    }
    // getResourceName gives the full name ending in id and the resource entry, for example
    // id/version when the last lookup failed. It throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so a caller that wants to handle it has
    // to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
