/*
 * Holds typed references to the views of the dialog_pk_selcet_time layout, so callers can reach
 * them without repeating id lookups. Either inflate overload builds the tree and hands its root to
 * bind, or a caller passes an already inflated root straight to bind. bind resolves each required
 * child in a fixed order and then builds the holder, or throws for a child that is absent. The
 * root FrameLayout also serves as the container field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class DialogPkSelectTimeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout layoutPkSelectTimeNone;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView31;

  /**
   * Stores each reference as given without checking it; the non-null annotations are a contract
   * that bind meets by validating first.
   */
  public DialogPkSelectTimeBinding(@NonNull FrameLayout rootView, @NonNull Button btnOk,
      @NonNull CardView cardView2, @NonNull FrameLayout container,
      @NonNull FrameLayout layoutPkSelectTimeNone, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView19, @NonNull TextView textView31) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.cardView2 = cardView2;
    this.container = container;
    this.layoutPkSelectTimeNone = layoutPkSelectTimeNone;
    this.recyclerView = recyclerView;
    this.textView19 = textView19;
    this.textView31 = textView31;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching happens by hand below, after the parent
    // has been used to build layout params. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_pk_selcet_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkSelectTimeBinding bind(@NonNull View rootView) {
    // Looks up every required child; the id of the first missing one is reported.
    int id;
    // Reaching the end of this labeled block returns the binding, so the code after it runs only
    // on failure. For example, if btn_ok is found but cardView2 is not, id is R.id.cardView2 when
    // the break happens.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a FrameLayout throws
      // ClassCastException here, before the remaining ids are checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.layout_pk_select_time_none;
      FrameLayout layoutPkSelectTimeNone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPkSelectTimeNone == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      return new DialogPkSelectTimeBinding((FrameLayout) rootView, btnOk, cardView2, container,
          layoutPkSelectTimeNone, recyclerView, textView19, textView31);
    }
    // getResourceName turns the int id into its readable package:type/entry name for the message;
    // a NullPointerException is thrown instead of returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
