/*
 * Builds the views for the dialog_alert_system layout and keeps four of them, cancel, commit,
 * content and title, in final fields next to the FrameLayout root. Both inflate overloads end in
 * bind. bind looks up each child by id and either returns a fully filled binding or throws, naming
 * the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAlertSystemBinding implements ViewBinding {
  /**
   * Holds the inflated layout root. getRoot hands back this same view, for example to show it in a
   * dialog.
   */
  public final FrameLayout rootView;

  public final TextView cancel;

  public final TextView commit;

  public final EditText content;

  public final TextView title;

  public DialogAlertSystemBinding(FrameLayout rootView, TextView cancel,
      TextView commit, EditText content, TextView title) {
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

  public static DialogAlertSystemBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent. attachToParent has to
    // stay false here, because true would call addView on null.
    return inflate(inflater, null, false);
  }

  public static DialogAlertSystemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root. If it
    // attached, it would return the parent, and bind would search the wrong view. Passing parent
    // still lets the inflater build layout params.
    View root = inflater.inflate(R.layout.dialog_alert_system, parent, false);
    if (attachToParent) {
      // The root joins the parent before bind runs, so it stays attached even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogAlertSystemBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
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

      // The cast throws ClassCastException if the view given to bind is not a FrameLayout. No null
      // check is made here, because each break above already filtered out missing views.
      return new DialogAlertSystemBinding((FrameLayout) rootView, cancel, commit, content, title);
    }
    // Each break comes right after id is assigned, so id is always set here. For example, if
    // commit and title are both absent, the block is left at commit and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
