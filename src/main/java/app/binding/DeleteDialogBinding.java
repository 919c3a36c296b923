package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** The view binding class for the `dialog_delete` layout files. */
public final class DeleteDialogBinding implements ViewBinding {
  /**
   * All fields are non-null after bind returns, because bind throws instead of returning a partial
   * binding.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout delete;

  @NonNull
  public final LinearLayout report;

  @NonNull
  public final TextView title;

  public DeleteDialogBinding(@NonNull FrameLayout root, @NonNull TextView cancel,
      @NonNull LinearLayout delete, @NonNull LinearLayout report, @NonNull TextView title) {
    this.root = root;
    this.cancel = cancel;
    this.delete = delete;
    this.report = report;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflates {@link DeleteDialogBinding} for the layout with the given {@link LayoutInflater}.
   */
  @NonNull
  public static DeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link DeleteDialogBinding} for the layout with the given {@link LayoutInflater}
   * and appends it to the {@code parent} if {@code attachToParent} is {@code true}.
   */
  @NonNull
  public static DeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is added by hand below, so attachToParent
    // true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.dialog_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the given {@code View} to a new instance of {@link DeleteDialogBinding}. */
  @NonNull
  public static DeleteDialogBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves it naming the first missing view. The order
    // is cancel, delete, report, title.
    missingId: {
      id = R.id.cancel;
      TextView cancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // delete and report are LinearLayout rows, not buttons. Each cast must match the view type
      // in the layout, or it throws ClassCastException.
      id = R.id.delete;
      LinearLayout delete = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.report;
      LinearLayout report = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root of dialog_delete must be a FrameLayout for this cast to succeed.
      return new DeleteDialogBinding((FrameLayout) rootView, cancel, delete, report, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
