/*
 * Inflates or wraps a layout rooted at a RelativeLayout and exposes its button, text field and
 * TitleBar. inflate builds the tree from activity_feed_back and hands the root to bind. bind
 * resolves each child by id and either returns a filled instance or throws naming the first id it
 * could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.telteto.vgame.R;
import com.telteto.vgame.view.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedBackBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final Button commit;

  public final EditText etFeedBack;

  public final TitleBar titleBar;

  public FeedBackBinding(RelativeLayout rootView, Button commit, EditText etFeedBack,
      TitleBar titleBar) {
    this.rootView = rootView;
    this.commit = commit;
    this.etFeedBack = etFeedBack;
    this.titleBar = titleBar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FeedBackBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  public static FeedBackBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than the
    // parent. The parent, when given, still lets the root's layout params be built for it.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedBackBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.commit;
      Button commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.et_feed_back;
      EditText etFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (etFeedBack == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all three lookups succeed, so a root of another
      // type surfaces here as ClassCastException.
      return new FeedBackBinding((RelativeLayout) rootView, commit, etFeedBack, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
