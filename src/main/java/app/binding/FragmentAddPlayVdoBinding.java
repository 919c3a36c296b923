/*
 * Binds the fragment_add_play_play_vdo layout: a LinearLayout root with two ImageViews, three
 * TextViews and a VideoView kept in final fields. The inflate overloads build the tree and hand
 * its root to bind. bind checks the six ids one after another, returns a binding only when all are
 * found, and otherwise throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAddPlayVdoBinding implements ViewBinding {
  /**
   * This is the root that bind casts and getRoot returns. It is never looked up by id.
   */
  public final LinearLayout rootView;

  public final ImageView imgVideoClip;

  public final ImageView ivPlay;

  public final TextView tvBtnChangeVdo;

  public final TextView tvBtnNext;

  public final TextView tvWarningMaxDuration;

  /**
   * vdoView is checked last in bind, so a layout missing both it and an earlier view reports the
   * earlier view.
   */
  public final VideoView vdoView;

  /**
   * Stores the given views as they are, without null checks. The non-null guarantee comes only
   * from bind, so direct callers must pass real views.
   */
  public FragmentAddPlayVdoBinding(LinearLayout rootView,
      ImageView imgVideoClip, ImageView ivPlay, TextView tvBtnChangeVdo,
      TextView tvBtnNext, TextView tvWarningMaxDuration,
      VideoView vdoView) {
    this.rootView = rootView;
    this.imgVideoClip = imgVideoClip;
    this.ivPlay = ivPlay;
    this.tvBtnChangeVdo = tvBtnChangeVdo;
    this.tvBtnNext = tvBtnNext;
    this.tvWarningMaxDuration = tvWarningMaxDuration;
    this.vdoView = vdoView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentAddPlayVdoBinding inflate(LayoutInflater inflater) {
    // No parent is given, so false is the only value that avoids calling addView on null.
    return inflate(inflater, null, false);
  }

  public static FragmentAddPlayVdoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns the layout root, which bind then searches.
    // Passing true would return the parent.
    View root = inflater.inflate(R.layout.fragment_add_play_play_vdo, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so a bind failure leaves the root inside the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAddPlayVdoBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgVideoClip;
      // findChildViewById hands the view back as the declared type. If imgVideoClip belongs to a
      // view of another class, this line throws ClassCastException rather than reaching the null
      // check.
      ImageView imgVideoClip = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoClip == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tvBtnChangeVdo;
      TextView tvBtnChangeVdo = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnChangeVdo == null) {
        break missingId;
      }

      id = R.id.tvBtnNext;
      TextView tvBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnNext == null) {
        break missingId;
      }

      id = R.id.tvWarningMaxDuration;
      TextView tvWarningMaxDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningMaxDuration == null) {
        break missingId;
      }

      id = R.id.vdoView;
      // VideoView is the most specific type bound here; a plain SurfaceView or other view with id
      // vdoView fails the cast.
      VideoView vdoView = ViewBindings.findChildViewById(rootView, id);
      if (vdoView == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, and the arguments follow the constructor's order.
      return new FragmentAddPlayVdoBinding((LinearLayout) rootView, imgVideoClip, ivPlay,
          tvBtnChangeVdo, tvBtnNext, tvWarningMaxDuration, vdoView);
    }
    // Every break follows an assignment to id, so id is always set here. If ivPlay and tvBtnNext
    // are both absent, id is still R.id.ivPlay, because the later lookups never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
