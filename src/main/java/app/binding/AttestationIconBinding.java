/*
 * Turns the activity_attestation_icon layout into a typed holder for its root RelativeLayout and
 * three required children: a Button, an ImageView and a TitleBar. Both inflate overloads end in
 * bind. bind looks up each child by id, then either builds the holder through the private
 * constructor or throws, naming the first id it could not find. A holder therefore exists only
 * when all three views were found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telteto.vgame.R;
import com.telteto.vgame.view.TitleBar;

public final class AttestationIconBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button commit;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TitleBar titleBar;

  private AttestationIconBinding(@NonNull RelativeLayout rootView, @NonNull Button commit,
      @NonNull ImageView icon, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.commit = commit;
    this.icon = icon;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttestationIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttestationIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, not the parent, and bind
    // needs that root. The parent is still used for layout params, and attaching is done by hand
    // just after.
    View root = inflater.inflate(R.layout.activity_attestation_icon, parent, false);
    // A true attachToParent needs a non-null parent. The one-argument overload passes null with
    // false, so it never reaches this.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttestationIconBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.commit;
      Button commit = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new AttestationIconBinding((RelativeLayout) rootView, commit, icon, titleBar);
    }
    // At this point id still holds the lookup that failed. With commit present but icon absent,
    // the message ends in the resource name for id/icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
