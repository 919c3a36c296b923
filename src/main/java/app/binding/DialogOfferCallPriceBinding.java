/*
 * Wraps an inflated dialog layout whose root is a ConstraintLayout and exposes thirteen of its
 * child views as final fields, so callers reach them without repeated findViewById calls. Control
 * enters through inflate, which inflates R.layout.dialog_offer_call_price and hands the root to
 * bind. bind looks up every required id, stops at the first one absent, and otherwise passes all
 * views to the constructor. Callers that already hold an inflated root can call bind directly, and
 * once built the binding does no further lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

/**
 * Every public view field is non-null when the object comes from bind, because bind will not call
 * the constructor while any lookup returns null.
 */
public final class DialogOfferCallPriceBinding implements ViewBinding {
  /**
   * The root view passed to bind, narrowed to ConstraintLayout; every other field is a view found
   * under it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.etInputNumber; the view with that id must be an EditText or subclass, because
   * bind assigns the lookup result to an EditText variable and a mismatch throws
   * ClassCastException there.
   */
  @NonNull
  public final EditText inputNumber;

  @NonNull
  public final FrameLayout buttonFrame;

  @NonNull
  public final LinearLayout inputNumberFrame;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout titleAndContentLayout;

  @NonNull
  public final ProgressBar buttonProgress;

  @NonNull
  public final ProgressBar titleAndContentProgress;

  @NonNull
  public final TextView behindInputNumberText;

  @NonNull
  public final TextView cancelButtonText;

  @NonNull
  public final TextView okButtonText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the views as given without checking them; going through bind is what guarantees that
   * none of them is null.
   */
  public DialogOfferCallPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText inputNumber, @NonNull FrameLayout buttonFrame,
      @NonNull LinearLayout inputNumberFrame, @NonNull LinearLayout buttonLayout,
      @NonNull LinearLayout titleAndContentLayout, @NonNull ProgressBar buttonProgress,
      @NonNull ProgressBar titleAndContentProgress, @NonNull TextView behindInputNumberText,
      @NonNull TextView cancelButtonText, @NonNull TextView okButtonText,
      @NonNull TextView contentText, @NonNull TextView noteText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.inputNumber = inputNumber;
    this.buttonFrame = buttonFrame;
    this.inputNumberFrame = inputNumberFrame;
    this.buttonLayout = buttonLayout;
    this.titleAndContentLayout = titleAndContentLayout;
    this.buttonProgress = buttonProgress;
    this.titleAndContentProgress = titleAndContentProgress;
    this.behindInputNumberText = behindInputNumberText;
    this.cancelButtonText = cancelButtonText;
    this.okButtonText = okButtonText;
    this.contentText = contentText;
    this.noteText = noteText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOfferCallPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated with no parent to resolve its layout params
    // against and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOfferCallPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, then adds the root by hand, so root is
    // the layout's own root view and can be passed to bind; a non-null parent still supplies
    // layout params during inflation.
    View root = inflater.inflate(R.layout.dialog_offer_call_price, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOfferCallPriceBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the first missing view can be reported.
    int id;
    // Each lookup sets id before searching, so breaking out of this labeled block leaves id naming
    // the view that was not found. Views are checked in alphabetical order of id name, and only
    // the first missing one is reported.
    missingId: {
      id = R.id.etInputNumber;
      EditText inputNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputNumber == null) {
        break missingId;
      }

      id = R.id.flBtn;
      FrameLayout buttonFrame = ViewBindings.findChildViewById(rootView, id);
      if (buttonFrame == null) {
        break missingId;
      }

      id = R.id.flInputNumber;
      LinearLayout inputNumberFrame = ViewBindings.findChildViewById(rootView, id);
      if (inputNumberFrame == null) {
        break missingId;
      }

      id = R.id.llBtn;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.llTitleAndContent;
      LinearLayout titleAndContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleAndContentLayout == null) {
        break missingId;
      }

      id = R.id.pbLoadingBtn;
      ProgressBar buttonProgress = ViewBindings.findChildViewById(rootView, id);
      if (buttonProgress == null) {
        break missingId;
      }

      id = R.id.pbLoadingTitleAndContent;
      ProgressBar titleAndContentProgress = ViewBindings.findChildViewById(rootView, id);
      if (titleAndContentProgress == null) {
        break missingId;
      }

      id = R.id.tvBehindInputNumber;
      TextView behindInputNumberText = ViewBindings.findChildViewById(rootView, id);
      if (behindInputNumberText == null) {
        break missingId;
      }

      id = R.id.tvBtnCancel;
      TextView cancelButtonText = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonText == null) {
        break missingId;
      }

      id = R.id.tvBtnOK;
      TextView okButtonText = ViewBindings.findChildViewById(rootView, id);
      if (okButtonText == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast requires the bound root to be a
      // ConstraintLayout.
      return new DialogOfferCallPriceBinding((ConstraintLayout) rootView, inputNumber, buttonFrame,
          inputNumberFrame, buttonLayout, titleAndContentLayout, buttonProgress,
          titleAndContentProgress, behindInputNumberText, cancelButtonText, okButtonText,
          contentText, noteText, titleText);
    }
    // getResourceName turns the numeric id into its full resource name, so if tvNote were the
    // first absent view the message would end in id/tvNote.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
