/*
 * Binds the dialog_request_seat_voice layout: inflate builds the tree and optionally adds it to
 * parent, and bind fetches the join button and profile image by id, keeping them with the
 * LinearLayout root. A missing id ends bind with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogRequestSeatVoiceBinding implements ViewBinding {
  public final LinearLayout root;
  public final AppCompatButton btnJoin;
  public final ImageView imgProfile;

  public DialogRequestSeatVoiceBinding(LinearLayout root, AppCompatButton btnJoin,
      ImageView imgProfile) {
    this.root = root;
    this.btnJoin = btnJoin;
    this.imgProfile = imgProfile;
  }

@Override
public LinearLayout getRoot() {
  return root;
}

/**
 * Only the three-argument form exists here, so callers always choose a parent and the attach flag;
 * true with a null parent fails at addView.
 */
public static DialogRequestSeatVoiceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_request_seat_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
return bind(root);
}

public static DialogRequestSeatVoiceBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
missingId: {
      id = R.id.btnJoin;
      AppCompatButton btnJoin = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      // The children's casts have already succeeded by this point; a root that is not a
      // LinearLayout fails only at this cast.
      return new DialogRequestSeatVoiceBinding((LinearLayout) rootView, btnJoin, imgProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
