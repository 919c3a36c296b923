/*
 * Holds the dialog_edit layout's root FrameLayout together with its cancel and commit texts,
 * content edit field and title text. Both inflate paths go through bind, which resolves the four
 * children by id and throws NullPointerException naming the first absent one. Nothing here carries
 * nullability annotations, so the non-null state of the fields rests on bind's checks alone.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

/**
 * The binding type for layout {@code R.layout.dialog_edit}. */
public final class EditDialogBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView cancel;

  public final TextView commit;

  public final EditText content;

  public final TextView title;

  public EditDialogBinding(FrameLayout rootView, TextView cancel, TextView commit,
      EditText content, TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.commit = commit;
    this.content = content;
    this.title = title;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds a new instance of EditDialogBinding.
   */
  public static EditDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds a new instance of EditDialogBinding.
   */
  public static EditDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and then calling addView leaves the attached and detached cases
    // with the same root. When attachToParent is true, a null parent throws on addView.
    View root = inflater.inflate(R.layout.dialog_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return EditDialogBinding.bind(root);
  }

  /**
   * Binds a new instance of EditDialogBinding to the given root view.
   */
  public static EditDialogBinding bind(View rootView) {
    int id;
    // The checks run cancel, commit, content, title, and a break leaves id on the first missing
    // one. For example, a layout lacking both content and title reports content.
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

      id = R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new EditDialogBinding((FrameLayout) rootView, cancel, commit, content, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
