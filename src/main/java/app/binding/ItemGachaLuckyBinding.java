/*
 * Binds one gacha lucky item layout, a ConstraintLayout holding a prize image and a name text.
 * inflate builds it unattached, optionally adds it to the parent, and calls bind. bind requires
 * both children by id and throws, naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class ItemGachaLuckyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPrize;

  @NonNull
  public final TextView tvName;

  public ItemGachaLuckyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgPrize,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgPrize = imgPrize;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGachaLuckyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the item's own root. An attachToParent of true needs
    // a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_gacha_lucky, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGachaLuckyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Only two lookups: if imgPrize is absent, the check stops there and tvName is never looked
    // up.
    missingId: {
      id = R.id.imgPrize;
      ImageView imgPrize = ViewBindings.findChildViewById(rootView, id);
      if (imgPrize == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemGachaLuckyBinding((ConstraintLayout) rootView, imgPrize, tvName);
    }
    // id still holds the failed lookup's id here, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
