/*
 * Wraps the inflated auth-result layout so callers reach its back button, result text, result
 * image and title bar through typed final fields instead of repeated lookups. Either inflate
 * overload inflates the layout and hands the root to bind. bind looks up each required child and
 * builds the object through the private constructor, and it can also be called directly on a view
 * inflated elsewhere. A missing child makes bind throw, so it never returns a partly filled
 * binding.
 */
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import com.telteto.vgame.view.TitleBar;

public final class ActivityAuthResultBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button resultBack;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final TitleBar titleBar;

  private ActivityAuthResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button resultBack, @NonNull TextView resultText, @NonNull ImageView resultImage,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.resultBack = resultBack;
    this.resultText = resultText;
    this.resultImage = resultImage;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no parent layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, so the parent only supplies layout params
    // during inflation; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_auth_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the id that failed;
      // if result_back is found but result_txt is not, the exception names result_txt.
      id = R.id.result_back;
      Button resultBack = ViewBindings.findChildViewById(rootView, id);
      if (resultBack == null) {
        break missingId;
      }

      id = R.id.result_txt;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.reult_img;
      ImageView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityAuthResultBinding((ConstraintLayout) rootView, resultBack, resultText,
          resultImage, titleBar);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
