/*
 * Holds the registration form's user id, password, confirm-password and email fields and its
 * cancel and submit buttons, looked up once by id. inflate builds the registration layout and
 * hands it to bind, which throws if any of the six views is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class RegistrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText userIdInput;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final EditText confirmPasswordInput;

  @NonNull
  public final EditText emailInput;

  private RegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText userIdInput,
      @NonNull Button cancelButton,
      @NonNull Button submitButton,
      @NonNull EditText passwordInput,
      @NonNull EditText confirmPasswordInput,
      @NonNull EditText emailInput) {
    this.rootView = rootView;
    this.userIdInput = userIdInput;
    this.cancelButton = cancelButton;
    this.submitButton = submitButton;
    this.passwordInput = passwordInput;
    this.confirmPasswordInput = confirmPasswordInput;
    this.emailInput = emailInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the inflated root itself, the view to hand to setContentView or a parent.
    return rootView;
  }

  @NonNull
  public static RegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root is the layout's own LinearLayout; it is added to
    // parent by hand only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in the order userIdInput, cancelButton, submitButton, passwordInput,
    // confirmPasswordInput, emailInput; the first null breaks out with its id kept in id.
    missingId: {
      id = R.id.userIdInput;
      EditText userIdInput = ViewBindings.findChildViewById(rootView, id);
      if (userIdInput == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.confirmPasswordInput;
      EditText confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.emailInput;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws a ClassCastException.
      return new RegistrationBinding((LinearLayout) rootView, userIdInput, cancelButton, submitButton, passwordInput, confirmPasswordInput, emailInput);
    }
    // Only the first missing view is reported: if both passwordInput and emailInput are absent,
    // the message names passwordInput's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
