/*
 * Gives typed access to the voice setting apply dialog. The layout has title, summary and status
 * texts, a progress bar, and a row holding two text views named as cancel and confirm buttons.
 * inflate builds the tree with its LinearLayout root unattached and hands it to bind. bind finds
 * the seven children by id in a fixed order and returns a binding only if every one is present;
 * otherwise it throws, naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class DialogVoiceSettingApplyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The cancel and confirm controls are typed TextView, not Button. Each must be a TextView or a
   * subclass in the layout, or the lookup throws ClassCastException.
   */
  @NonNull
  public final TextView btnApplyCancel;

  @NonNull
  public final TextView btnApplyConfirm;

  /**
   * layoutApplyButtons is a separate nested LinearLayout, not the root, even though both have the
   * same type.
   */
  @NonNull
  public final LinearLayout layoutApplyButtons;

  @NonNull
  public final ProgressBar progressApply;

  @NonNull
  public final TextView tvApplyStatus;

  @NonNull
  public final TextView tvApplySummary;

  @NonNull
  public final TextView tvApplyTitle;

  public DialogVoiceSettingApplyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnApplyCancel, @NonNull TextView btnApplyConfirm,
      @NonNull LinearLayout layoutApplyButtons, @NonNull ProgressBar progressApply,
      @NonNull TextView tvApplyStatus, @NonNull TextView tvApplySummary,
      @NonNull TextView tvApplyTitle) {
    this.rootView = rootView;
    this.btnApplyCancel = btnApplyCancel;
    this.btnApplyConfirm = btnApplyConfirm;
    this.layoutApplyButtons = layoutApplyButtons;
    this.progressApply = progressApply;
    this.tvApplyStatus = tvApplyStatus;
    this.tvApplySummary = tvApplySummary;
    this.tvApplyTitle = tvApplyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceSettingApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root comes back because attachToRoot is false. The parent is used only for
    // layout params unless attachToParent requests the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_voice_setting_apply, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceSettingApplyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups run in the order the fields are declared, so an exception names the earliest missing
    // view even if several are absent.
    missingId: {
      id = R.id.btnApplyCancel;
      TextView btnApplyCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyCancel == null) {
        break missingId;
      }

      id = R.id.btnApplyConfirm;
      TextView btnApplyConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyConfirm == null) {
        break missingId;
      }

      id = R.id.layoutApplyButtons;
      LinearLayout layoutApplyButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutApplyButtons == null) {
        break missingId;
      }

      id = R.id.progressApply;
      ProgressBar progressApply = ViewBindings.findChildViewById(rootView, id);
      if (progressApply == null) {
        break missingId;
      }

      id = R.id.tvApplyStatus;
      TextView tvApplyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyStatus == null) {
        break missingId;
      }

      id = R.id.tvApplySummary;
      TextView tvApplySummary = ViewBindings.findChildViewById(rootView, id);
      if (tvApplySummary == null) {
        break missingId;
      }

      id = R.id.tvApplyTitle;
      TextView tvApplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // succeed.
      return new DialogVoiceSettingApplyBinding((LinearLayout) rootView, btnApplyCancel,
          btnApplyConfirm, layoutApplyButtons, progressApply, tvApplyStatus, tvApplySummary,
          tvApplyTitle);
    }
    // getResourceName turns the failed integer id into its resource name, so the message reads as
    // a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
