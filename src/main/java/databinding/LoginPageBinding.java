/*
 * View binding for the login_page layout: a LinearLayout root whose eleven required children, from
 * the content frame and logo through the two inputs, the remember box, the social view and five
 * buttons, are exposed as fields. inflate builds the tree and passes it to bind, which finds each
 * child by ID in a fixed order and throws on the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class LoginPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final EditText userInput;

  @NonNull
  public final EditText passInput;

  @NonNull
  public final CheckBox remember;

  /**
   * Typed as a plain View, so a view of any class carrying R.id.social satisfies bind.
   */
  @NonNull
  public final View social;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final Button forgetButton;

  @NonNull
  public final Button otpButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Button backButton;

  /**
   * Private: instances come only from bind, after every child lookup has succeeded, so no field is
   * ever null.
   */
  private LoginPageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout content,
      @NonNull ImageView logo,
      @NonNull EditText userInput,
      @NonNull EditText passInput,
      @NonNull CheckBox remember,
      @NonNull View social,
      @NonNull Button registerButton,
      @NonNull Button forgetButton,
      @NonNull Button otpButton,
      @NonNull Button loginButton,
      @NonNull Button backButton) {
    this.rootView = rootView;
    this.content = content;
    this.logo = logo;
    this.userInput = userInput;
    this.passInput = passInput;
    this.remember = remember;
    this.social = social;
    this.registerButton = registerButton;
    this.forgetButton = forgetButton;
    this.otpButton = otpButton;
    this.loginButton = loginButton;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the inflater never adds the view itself; when attachToParent
    // is true the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.login_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, each writing its ID into id first; a null result breaks to the
    // error path, so with userInput present but passInput missing, id holds R.id.passInput and the
    // later views are not searched.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.userInput;
      EditText userInput = ViewBindings.findChildViewById(rootView, id);
      if (userInput == null) {
        break missingId;
      }

      id = R.id.passInput;
      EditText passInput = ViewBindings.findChildViewById(rootView, id);
      if (passInput == null) {
        break missingId;
      }

      id = R.id.remember;
      // The generic lookup is cast to CheckBox on assignment, so a view with this ID of another
      // type gives ClassCastException here.
      CheckBox remember = ViewBindings.findChildViewById(rootView, id);
      if (remember == null) {
        break missingId;
      }

      id = R.id.social;
      View social = ViewBindings.findChildViewById(rootView, id);
      if (social == null) {
        break missingId;
      }

      id = R.id.registerButton;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.forgetButton;
      Button forgetButton = ViewBindings.findChildViewById(rootView, id);
      if (forgetButton == null) {
        break missingId;
      }

      id = R.id.otpButton;
      Button otpButton = ViewBindings.findChildViewById(rootView, id);
      if (otpButton == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view is not a LinearLayout, even after
      // every child was found.
      return new LoginPageBinding((LinearLayout) rootView, content, logo, userInput, passInput, remember, social, registerButton, forgetButton, otpButton, loginButton, backButton);
    }
    // The stored ID is converted to its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
