/*
 * Wraps the dialog_image_full layout: inflate builds it and optionally attaches it, then bind
 * fetches the PhotoView and the close ImageView by id and keeps them with the FrameLayout root.
 * bind throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;
import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogImageFullBinding implements ViewBinding {
  public final FrameLayout root;
  public final PhotoView imageView;
  public final ImageView imgClose;

  public DialogImageFullBinding(FrameLayout root, PhotoView imageView, ImageView imgClose) {
    this.root = root;
    this.imageView = imageView;
    this.imgClose = imgClose;
  }

@Override
public FrameLayout getRoot() {
  return root;
}

/**
 * Passes a null parent and false, so no parent is needed and addView is never reached on this
 * path.
 */
public static DialogImageFullBinding inflate(LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

public static DialogImageFullBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_image_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
return bind(root);
}

/**
 * Example: if imageView is found and imgClose is not, id still holds R.id.imgClose when the block
 * is left, and the exception message ends with that id's resource name.
 */
public static DialogImageFullBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
missingId: {
      id = R.id.imageView;
      PhotoView imageView = (PhotoView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      return new DialogImageFullBinding((FrameLayout) rootView, imageView, imgClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
