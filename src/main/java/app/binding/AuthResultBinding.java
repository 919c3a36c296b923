/*
 * Wraps the activity_auth_result layout and gives typed access to its back button, result text,
 * result image and title bar. inflate builds the view tree detached, attaches it if asked, then
 * hands it to bind. bind resolves each child by id and throws on the first one it cannot find.
 * getRoot returns the top ConstraintLayout.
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

public final class AuthResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button resultBack;

  @NonNull
  public final TextView resultTxt;

  @NonNull
  public final ImageView reultImg;

  @NonNull
  public final TitleBar titleBar;

  public AuthResultBinding(@NonNull ConstraintLayout rootView, @NonNull Button resultBack,
      @NonNull TextView resultTxt, @NonNull ImageView reultImg, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.resultBack = resultBack;
    this.resultTxt = resultTxt;
    this.reultImg = reultImg;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent can shape the root's layout params while
    // the view stays detached. Attaching happens just below, so bind sees the same tree either
    // way. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_auth_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthResultBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found, so the code after the block reports that exact view. The lookups search the
    // root's descendants, not the root itself.
    missingId: {
      id = R.id.result_back;
      Button resultBack = ViewBindings.findChildViewById(rootView, id);
      if (resultBack == null) {
        break missingId;
      }

      id = R.id.result_txt;
      TextView resultTxt = ViewBindings.findChildViewById(rootView, id);
      if (resultTxt == null) {
        break missingId;
      }

      id = R.id.reult_img;
      ImageView reultImg = ViewBindings.findChildViewById(rootView, id);
      if (reultImg == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new AuthResultBinding((ConstraintLayout) rootView, resultBack, resultTxt, reultImg,
          titleBar);
    }
    // Example: if result_txt is absent, result_back has already passed and id equals
    // R.id.result_txt here. The message then ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
