/*
 * Gives typed access to the fifteen named child views of the layout_capture_warning_dialog layout.
 * Among them are a submit text, an editable warning field, a card, three LinearLayout groups and
 * several text labels. Both inflate overloads end in bind, which looks up each child by id in a
 * fixed order and throws on the first miss. A binding returned by bind therefore holds only views
 * that were found. getRoot returns the outer ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class CaptureWarningDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * btnSubmit is declared as a TextView, so code using it gets TextView members only, not Button
   * ones.
   */
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final CardView cardMain;

  @NonNull
  public final EditText edWarning;

  /**
   * frameEditWarning is a ConstraintLayout found below the root and is a different view from
   * rootView, even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout frameEditWarning;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final LinearLayout linearRedWarning;

  @NonNull
  public final LinearLayout linearTopTitle;

  @NonNull
  public final LinearLayout linearWarning;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvReasonValue;

  @NonNull
  public final TextView tvTimeRelease;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final TextView tvWarningHint;

  public CaptureWarningDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSubmit, @NonNull CardView cardMain, @NonNull EditText edWarning,
      @NonNull ConstraintLayout frameEditWarning, @NonNull ImageView imgTitle,
      @NonNull LinearLayout linearRedWarning, @NonNull LinearLayout linearTopTitle,
      @NonNull LinearLayout linearWarning, @NonNull TextView tvDetail, @NonNull TextView tvMore,
      @NonNull TextView tvReasonValue, @NonNull TextView tvTimeRelease, @NonNull TextView tvTitle,
      @NonNull TextView tvTopic, @NonNull TextView tvWarningHint) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cardMain = cardMain;
    this.edWarning = edWarning;
    this.frameEditWarning = frameEditWarning;
    this.imgTitle = imgTitle;
    this.linearRedWarning = linearRedWarning;
    this.linearTopTitle = linearTopTitle;
    this.linearWarning = linearWarning;
    this.tvDetail = tvDetail;
    this.tvMore = tvMore;
    this.tvReasonValue = tvReasonValue;
    this.tvTimeRelease = tvTimeRelease;
    this.tvTitle = tvTitle;
    this.tvTopic = tvTopic;
    this.tvWarningHint = tvWarningHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptureWarningDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for the root, so the
    // root's layout_ attributes are dropped and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptureWarningDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false even when attachToParent is true, because the addView call below
    // does the attaching. The parent still shapes the root's layout params. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_capture_warning_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptureWarningDialogBinding bind(@NonNull View rootView) {
    int id;
    // The fifteen lookups run in field order, and the first null breaks out with id naming that
    // view, so later views are never checked. Example: if both tvMore and tvTopic are missing,
    // tvMore is reached first and is the one reported.
    missingId: {
      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cardMain;
      CardView cardMain = ViewBindings.findChildViewById(rootView, id);
      if (cardMain == null) {
        break missingId;
      }

      id = R.id.edWarning;
      EditText edWarning = ViewBindings.findChildViewById(rootView, id);
      if (edWarning == null) {
        break missingId;
      }

      id = R.id.frameEditWarning;
      ConstraintLayout frameEditWarning = ViewBindings.findChildViewById(rootView, id);
      if (frameEditWarning == null) {
        break missingId;
      }

      id = R.id.imgTitle;
      ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.linearRedWarning;
      LinearLayout linearRedWarning = ViewBindings.findChildViewById(rootView, id);
      if (linearRedWarning == null) {
        break missingId;
      }

      id = R.id.linearTopTitle;
      LinearLayout linearTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearTopTitle == null) {
        break missingId;
      }

      id = R.id.linearWarning;
      LinearLayout linearWarning = ViewBindings.findChildViewById(rootView, id);
      if (linearWarning == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvReasonValue;
      TextView tvReasonValue = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonValue == null) {
        break missingId;
      }

      id = R.id.tvTimeRelease;
      TextView tvTimeRelease = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRelease == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTopic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.tvWarningHint;
      TextView tvWarningHint = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningHint == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout. Any other root type fails
      // here with ClassCastException, even after all fifteen children were found.
      return new CaptureWarningDialogBinding((ConstraintLayout) rootView, btnSubmit, cardMain,
          edWarning, frameEditWarning, imgTitle, linearRedWarning, linearTopTitle, linearWarning,
          tvDetail, tvMore, tvReasonValue, tvTimeRelease, tvTitle, tvTopic, tvWarningHint);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the layout id's name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
