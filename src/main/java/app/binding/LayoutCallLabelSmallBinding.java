/*
 * Holds the root and four label containers of the layout_call_label_small2 layout. inflate builds
 * that layout and bind resolves viewLabel1 to viewLabel4 in order, throwing with the name of the
 * first one missing. The root LinearLayout is stored twice, as rootView and as container.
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

public final class LayoutCallLabelSmallBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root for both rather than looking up a child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout viewLabel1;

  @NonNull
  public final LinearLayout viewLabel2;

  @NonNull
  public final LinearLayout viewLabel3;

  @NonNull
  public final LinearLayout viewLabel4;

  public LayoutCallLabelSmallBinding(@NonNull LinearLayout rootView,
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
  public static LayoutCallLabelSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so attributes on the root are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallLabelSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates layout_call_label_small2 unattached; attaching is done below only on request and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_call_label_small2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallLabelSmallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes first, so a root that is not a LinearLayout throws ClassCastException
      // before any label is searched; this step itself never breaks out.
      LinearLayout container = (LinearLayout) rootView;

      // Lookups go from label 1 to label 4; if several are missing, only the first in this order
      // is reported.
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

      return new LayoutCallLabelSmallBinding((LinearLayout) rootView, container, viewLabel1,
          viewLabel2, viewLabel3, viewLabel4);
    }
    // id holds the label id that was not found; its resource name becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
