/*
 * Binds the history sync dialog layout. Its ConstraintLayout root holds a card, two progress bars,
 * and the tvEta and tvProgress text views. inflate builds the tree without attaching it and passes
 * the root to bind, which looks up the five children by id in order and throws, naming the first
 * one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class DialogRcHistorySyncBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardMain;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A second, separate ProgressBar with its own id; the binding does not link it to progressBar.
   */
  @NonNull
  public final ProgressBar progressBarSpinner;

  @NonNull
  public final TextView tvEta;

  @NonNull
  public final TextView tvProgress;

  public DialogRcHistorySyncBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardMain, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBarSpinner, @NonNull TextView tvEta,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.cardMain = cardMain;
    this.progressBar = progressBar;
    this.progressBarSpinner = progressBarSpinner;
    this.tvEta = tvEta;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRcHistorySyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's root. It is then added to the parent
    // by hand when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rc_history_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRcHistorySyncBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A missing child breaks out of this block with id still set to the failed lookup. For
    // example, if only tvEta is absent, id is R.id.tvEta and that resource name goes into the
    // exception.
    missingId: {
      id = R.id.cardMain;
      CardView cardMain = ViewBindings.findChildViewById(rootView, id);
      if (cardMain == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarSpinner;
      ProgressBar progressBarSpinner = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSpinner == null) {
        break missingId;
      }

      id = R.id.tvEta;
      TextView tvEta = ViewBindings.findChildViewById(rootView, id);
      if (tvEta == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other root throws ClassCastException, but
      // only after all five lookups have passed.
      return new DialogRcHistorySyncBinding((ConstraintLayout) rootView, cardMain, progressBar,
          progressBarSpinner, tvEta, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
