/*
 * Holds typed references to the views of the activity_add_withdraw_type layout, so callers can
 * reach its image, label, commit button, three text inputs and TitleBar without repeated lookups.
 * Both inflate overloads end in bind. bind looks up each required child by id in a fixed order,
 * and only a complete set reaches the private constructor; otherwise it throws before any binding
 * object exists. Every field is final and stays fixed to the views found at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telteto.vgame.R;
import com.telteto.vgame.view.TitleBar;

public final class AddWithdrawTypeBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the passed-in view to
   * ConstraintLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addWithdrawTypeImg;

  @NonNull
  public final TextView addWithdrawTypeTxt;

  @NonNull
  public final Button commit;

  @NonNull
  public final EditText editAliCount;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final TitleBar titleBar;

  private AddWithdrawTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addWithdrawTypeImg, @NonNull TextView addWithdrawTypeTxt,
      @NonNull Button commit, @NonNull EditText editAliCount, @NonNull EditText editName,
      @NonNull EditText editPhone, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.addWithdrawTypeImg = addWithdrawTypeImg;
    this.addWithdrawTypeTxt = addWithdrawTypeTxt;
    this.commit = commit;
    this.editAliCount = editAliCount;
    this.editName = editName;
    this.editPhone = editPhone;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddWithdrawTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddWithdrawTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and addView below does the attaching instead,
    // while parent is still used to build the root's layout params. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_withdraw_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddWithdrawTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labeled block
    // leaves id set to the first missing view in the order below. For example, if edit_name is
    // absent, the img, txt, commit and edit_ali_count lookups succeed and id ends as
    // R.id.edit_name.
    missingId: {
      id = R.id.add_withdraw_type_img;
      ImageView addWithdrawTypeImg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addWithdrawTypeImg == null) {
        break missingId;
      }

      id = R.id.add_withdraw_type_txt;
      TextView addWithdrawTypeTxt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addWithdrawTypeTxt == null) {
        break missingId;
      }

      id = R.id.commit;
      Button commit = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.edit_ali_count;
      EditText editAliCount = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editAliCount == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText editPhone = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new AddWithdrawTypeBinding((ConstraintLayout) rootView, addWithdrawTypeImg,
          addWithdrawTypeTxt, commit, editAliCount, editName, editPhone, titleBar);
    }
    // Turns the id of the failing lookup into its resource name for the message. A view that is
    // found under an id but has another class fails earlier, at its cast, with ClassCastException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
