/*
 * Wraps the activity_profile_detail layout: a ConstraintLayout root with back and report images, a
 * FrameLayout container and an edit text. inflate builds the tree and optionally attaches it. bind
 * then resolves the four children in order and throws on the first missing id, so a binding from
 * bind holds no null views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class ProfileDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgReport;

  /**
   * layoutFragmentContainer comes from id layout_fragment_container. bind fails if that id is
   * absent, so it is set in any binding bind returns.
   */
  @NonNull
  public final FrameLayout layoutFragmentContainer;

  @NonNull
  public final TextView tvEdit;

  public ProfileDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgReport, @NonNull FrameLayout layoutFragmentContainer,
      @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgReport = imgReport;
    this.layoutFragmentContainer = layoutFragmentContainer;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-based layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileDetailBinding bind(@NonNull View rootView) {
    int id;
    // The id variable tracks the current lookup, and a break leaves it on the view that failed.
    // Example: with imgReport missing, imgBack passes, id becomes R.id.imgReport, and the message
    // ends with that id's resource name.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgReport;
      ImageView imgReport = ViewBindings.findChildViewById(rootView, id);
      if (imgReport == null) {
        break missingId;
      }

      id = R.id.layout_fragment_container;
      FrameLayout layoutFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragmentContainer == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ProfileDetailBinding((ConstraintLayout) rootView, imgBack, imgReport,
          layoutFragmentContainer, tvEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
