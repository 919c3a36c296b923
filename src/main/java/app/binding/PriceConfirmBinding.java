/*
 * Binds the price_confirm layout, whose root is a FrameLayout, to fifteen typed child views.
 * inflate creates the view tree and hands its root to bind; bind resolves every child by id in
 * declaration order and builds the binding only when all are present, otherwise it throws a
 * NullPointerException naming the first id it could not find. Callers therefore never see a
 * partially filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class PriceConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final FrameLayout salePriceLayout;

  @NonNull
  public final FrameLayout noteLayout;

  @NonNull
  public final FrameLayout descriptionLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView noteText;

  /**
   * A descendant FrameLayout found by id, separate from rootView; getRoot returns rootView, not
   * this view.
   */
  @NonNull
  public final FrameLayout rootContainer;

  /**
   * Resolved from the id cancel, not an id matching the field name; commitButton likewise comes
   * from the id commit.
   */
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final LinearLayout linearSalePriceBtn;

  @NonNull
  public final Button commitButton;

  @NonNull
  public final TextView headText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final FrameLayout commitLayout;

  /**
   * Private; the only caller is bind, once all fifteen views were found.
   */
  private PriceConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull TextView priceView,
      @NonNull FrameLayout salePriceLayout,
      @NonNull FrameLayout noteLayout,
      @NonNull FrameLayout descriptionLayout,
      @NonNull TextView titleText,
      @NonNull TextView descriptionText,
      @NonNull TextView noteText,
      @NonNull FrameLayout rootContainer,
      @NonNull Button cancelButton,
      @NonNull LinearLayout linearSalePriceBtn,
      @NonNull Button commitButton,
      @NonNull TextView headText,
      @NonNull TextView footerText,
      @NonNull TextView bodyText,
      @NonNull FrameLayout commitLayout) {
    this.rootView = rootView;
    this.priceView = priceView;
    this.salePriceLayout = salePriceLayout;
    this.noteLayout = noteLayout;
    this.descriptionLayout = descriptionLayout;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.noteText = noteText;
    this.rootContainer = rootContainer;
    this.cancelButton = cancelButton;
    this.linearSalePriceBtn = linearSalePriceBtn;
    this.commitButton = commitButton;
    this.headText = headText;
    this.footerText = footerText;
    this.bodyText = bodyText;
    this.commitLayout = commitLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent, so layout attributes declared on it in the XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for that
    // parent; the view is added to it next only if attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.price_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceConfirmBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere in this block jumps past the constructor to the exception code, with id
    // still holding the id whose lookup returned null.
    missingId: {
      id = R.id.priceView;
      // Looks only among rootView's descendants, so the root cannot match its own id here.
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.salePriceLayout;
      FrameLayout salePriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (salePriceLayout == null) {
        break missingId;
      }

      id = R.id.noteLayout;
      FrameLayout noteLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteLayout == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      FrameLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.rootContainer;
      FrameLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      // If both the cancel and commit views are missing, only cancel is reported, because the
      // lookups stop at the first failure.
      id = R.id.cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.linearSalePriceBtn;
      LinearLayout linearSalePriceBtn = ViewBindings.findChildViewById(rootView, id);
      if (linearSalePriceBtn == null) {
        break missingId;
      }

      id = R.id.commit;
      Button commitButton = ViewBindings.findChildViewById(rootView, id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.headText;
      TextView headText = ViewBindings.findChildViewById(rootView, id);
      if (headText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.commitLayout;
      FrameLayout commitLayout = ViewBindings.findChildViewById(rootView, id);
      if (commitLayout == null) {
        break missingId;
      }

      // Casting requires rootView to be a FrameLayout; a different root type throws
      // ClassCastException even though every child was found.
      return new PriceConfirmBinding((FrameLayout) rootView, priceView, salePriceLayout, noteLayout, descriptionLayout, titleText, descriptionText, noteText, rootContainer, cancelButton, linearSalePriceBtn, commitButton, headText, footerText, bodyText, commitLayout);
    }
    // Converts the numeric id to its full resource name for the message, so a missing commit
    // button is reported by the name of the id commit rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
