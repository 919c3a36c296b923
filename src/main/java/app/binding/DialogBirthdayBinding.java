/*
 * Binds the dialog_birthday layout: a FrameLayout root holding cancel, commit and title text views
 * plus a WheelView. Callers either inflate through one of the two overloads or bind an existing
 * root. Both paths end in bind, which requires all four ids and throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.telteto.vgame.R;

public final class DialogBirthdayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView commit;

  @NonNull
  public final TextView title;

  @NonNull
  public final WheelView wheelBirthday;

  public DialogBirthdayBinding(@NonNull FrameLayout rootView, @NonNull TextView cancel,
      @NonNull TextView commit, @NonNull TextView title, @NonNull WheelView wheelBirthday) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.commit = commit;
    this.title = title;
    this.wheelBirthday = wheelBirthday;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the returned root is detached, and its XML layout_* attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_birthday, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the @Nullable annotation holds only when attachToParent is
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBirthdayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // bind checks cancel, commit, title and then wheel_birthday. For example, if only
    // wheel_birthday is absent, the first three are found and the message names wheel_birthday.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wheel_birthday;
      WheelView wheelBirthday = ViewBindings.findChildViewById(rootView, id);
      if (wheelBirthday == null) {
        break missingId;
      }

      // The three TextView arguments share a type, so the compiler cannot check their order
      // against the constructor. The cast needs a FrameLayout root.
      return new DialogBirthdayBinding((FrameLayout) rootView, cancel, commit, title,
          wheelBirthday);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
