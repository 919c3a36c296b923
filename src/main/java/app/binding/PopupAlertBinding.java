package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** The view binding class for the `activity_popup_alert` layout files. */
public final class PopupAlertBinding implements ViewBinding {
  /**
   * All fields are non-null once bind returns, because any missing view makes bind throw.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvTitle;

  public PopupAlertBinding(@NonNull ConstraintLayout root, @NonNull Button btnYes,
      @NonNull ImageView imgIcon, @NonNull TextView tvTitle) {
    this.root = root;
    this.btnYes = btnYes;
    this.imgIcon = imgIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates {@link PopupAlertBinding} for the layout with the given {@link LayoutInflater}.
   */
  @NonNull
  public static PopupAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link PopupAlertBinding} for the layout with the given {@link LayoutInflater}
   * and appends it to the {@code parent} if {@code attachToParent} is {@code true}.
   */
  @NonNull
  public static PopupAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_popup_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the given {@code View} to a new instance of {@link PopupAlertBinding}. */
  @NonNull
  public static PopupAlertBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the first missing view,
    // checked in the order btn_yes, img_icon, tv_title.
    missingId: {
      id = R.id.btn_yes;
      Button btnYes = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PopupAlertBinding((ConstraintLayout) rootView, btnYes, imgIcon, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException carrying the resource name, not the int id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
