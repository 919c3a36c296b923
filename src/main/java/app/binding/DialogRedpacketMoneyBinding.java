/*
 * Gives typed access to the red-packet amount dialog layout, whose root is a FrameLayout. inflate
 * creates the tree and passes it to bind. bind looks up each required child, takes the root itself
 * by cast, and builds the object only if nothing is missing. The root is stored twice: as rootView
 * and as rootFrame.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class DialogRedpacketMoneyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnStart;

  @NonNull
  public final EditText editTextNumber;

  @NonNull
  public final ImageView imageView23;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgBgBtn;

  @NonNull
  public final LinearLayout layoutRedMini;

  /**
   * Always the same object as rootView. It is taken by cast rather than by ID lookup, because
   * findChildViewById searches only the root's descendants.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final TextView tvMinMoneyDes;

  public DialogRedpacketMoneyBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnStart, @NonNull EditText editTextNumber,
      @NonNull ImageView imageView23, @NonNull ImageView imgBg, @NonNull ImageView imgBgBtn,
      @NonNull LinearLayout layoutRedMini, @NonNull FrameLayout rootFrame,
      @NonNull TextView tvMinMoneyDes) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.editTextNumber = editTextNumber;
    this.imageView23 = imageView23;
    this.imgBg = imgBg;
    this.imgBgBtn = imgBgBtn;
    this.layoutRedMini = layoutRedMini;
    this.rootFrame = rootFrame;
    this.tvMinMoneyDes = tvMinMoneyDes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedpacketMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_* attributes get no parent LayoutParams, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedpacketMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_redpacket_money, parent, false);
    // A value of true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and the first one that returns null breaks to the throw, so any
   * missing view ends the search.
   */
  @NonNull
  public static DialogRedpacketMoneyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_start;
      FrameLayout btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.editTextNumber;
      EditText editTextNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextNumber == null) {
        break missingId;
      }

      id = R.id.imageView23;
      ImageView imageView23 = ViewBindings.findChildViewById(rootView, id);
      if (imageView23 == null) {
        break missingId;
      }

      id = R.id.imgBg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.imgBgBtn;
      ImageView imgBgBtn = ViewBindings.findChildViewById(rootView, id);
      if (imgBgBtn == null) {
        break missingId;
      }

      id = R.id.layout_red_mini;
      LinearLayout layoutRedMini = ViewBindings.findChildViewById(rootView, id);
      if (layoutRedMini == null) {
        break missingId;
      }

      // The root view itself also serves as a bound frame.
      FrameLayout rootFrame = (FrameLayout) rootView;

      // The root cast above runs before this lookup, so a root that is not a FrameLayout fails
      // with ClassCastException even when tv_min_money_des is also missing.
      id = R.id.tv_min_money_des;
      TextView tvMinMoneyDes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinMoneyDes == null) {
        break missingId;
      }

      // rootFrame fills both the rootView and rootFrame parameters, so the two fields refer to one
      // object and changes made through either field show up in both.
      return new DialogRedpacketMoneyBinding(rootFrame, btnStart, editTextNumber,
          imageView23, imgBg, imgBgBtn, layoutRedMini, rootFrame, tvMinMoneyDes);
    }
    // Reached only through a break, when id still holds the first ID not found; getResourceName
    // turns it into a readable package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
