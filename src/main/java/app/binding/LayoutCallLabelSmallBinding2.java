/*
 * Binds the layout_call_label_small layout, a LinearLayout root with four child LinearLayouts, to
 * typed fields. inflate builds the tree, attaches it if asked, and passes the root to bind. bind
 * takes the root as container, then requires viewLabel1 through viewLabel4 in order and throws
 * naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class LayoutCallLabelSmallBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * Declared on one line, but each is a separate final field, and bind requires all four.
   */
  @NonNull
  public final LinearLayout viewLabel1, viewLabel2, viewLabel3, viewLabel4;

  public LayoutCallLabelSmallBinding2(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull LinearLayout viewLabel1,
      @NonNull LinearLayout viewLabel2, @NonNull LinearLayout viewLabel3,
      @NonNull LinearLayout viewLabel4) {
    this.rootView = rootView;
    this.container = container;
    this.viewLabel1 = viewLabel1;
    this.viewLabel2 = viewLabel2;
    this.viewLabel3 = viewLabel3;
    this.viewLabel4 = viewLabel4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCallLabelSmallBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallLabelSmallBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_call_label_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallLabelSmallBinding2 bind(@NonNull View rootView) {
    // the root view doubles as the container
    LinearLayout container = (LinearLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException even when all four labels exist.
    int id;
    missingId: {
      id = R.id.viewLabel1;
      LinearLayout viewLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLabel1 == null) {
        break missingId;
      }

      id = R.id.viewLabel2;
      LinearLayout viewLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLabel2 == null) {
        break missingId;
      }

      id = R.id.viewLabel3;
      LinearLayout viewLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLabel3 == null) {
        break missingId;
      }

      id = R.id.viewLabel4;
      LinearLayout viewLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (viewLabel4 == null) {
        break missingId;
      }

      // rootView and container receive the same object, so a change made through either field
      // shows through the other.
      return new LayoutCallLabelSmallBinding2(container, container, viewLabel1, viewLabel2,
          viewLabel3, viewLabel4);
    }
    // id still holds the lookup that returned null; for example, with viewLabel3 absent, labels 1
    // and 2 pass and the message names viewLabel3's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
