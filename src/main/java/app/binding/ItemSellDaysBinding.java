/*
 * Binds a list-item layout whose ConstraintLayout root holds a CardView, a LinearLayout and a
 * TextView. bind finds the three by id below the root and builds the binding. inflate is the entry
 * point when the layout is not yet inflated, and it always goes through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class ItemSellDaysBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardDays;

  @NonNull
  public final LinearLayout linearCard;

  @NonNull
  public final TextView tvSellDays;

  public ItemSellDaysBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardDays,
      @NonNull LinearLayout linearCard, @NonNull TextView tvSellDays) {
    this.rootView = rootView;
    this.cardDays = cardDays;
    this.linearCard = linearCard;
    this.tvSellDays = tvSellDays;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSellDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself. When attaching, the returned
    // view would be the parent, which bind could not cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_sell_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSellDaysBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required view was not found.
    int id;
    // Example: if cardDays and linearCard are found but tvSellDays is not, id equals
    // R.id.tvSellDays when the block is left, and the message reports that name.
    missingId: {
      id = R.id.cardDays;
      CardView cardDays = ViewBindings.findChildViewById(rootView, id);
      if (cardDays == null) {
        break missingId;
      }

      id = R.id.linearCard;
      LinearLayout linearCard = ViewBindings.findChildViewById(rootView, id);
      if (linearCard == null) {
        break missingId;
      }

      id = R.id.tvSellDays;
      TextView tvSellDays = ViewBindings.findChildViewById(rootView, id);
      if (tvSellDays == null) {
        break missingId;
      }

      return new ItemSellDaysBinding((ConstraintLayout) rootView, cardDays, linearCard, tvSellDays);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
