/*
 * Wraps the item_wheel_history_spin layout, holding its ConstraintLayout root and six required
 * children as final fields. inflate creates the view tree and hands it to bind. bind looks up each
 * child by id in order and either returns the populated binding or throws an exception naming the
 * first id that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class WheelHistorySpinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgReward;

  @NonNull
  public final LinearLayout linearTop;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReceived;

  @NonNull
  public final TextView tvReward;

  public WheelHistorySpinBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgReward,
      @NonNull LinearLayout linearTop, @NonNull TextView tvAmount, @NonNull TextView tvName,
      @NonNull TextView tvReceived, @NonNull TextView tvReward) {
    this.rootView = rootView;
    this.imgReward = imgReward;
    this.linearTop = linearTop;
    this.tvAmount = tvAmount;
    this.tvName = tvName;
    this.tvReceived = tvReceived;
    this.tvReward = tvReward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelHistorySpinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so parent can supply layout parameters; it is added only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_wheel_history_spin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelHistorySpinBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    int id;
    // A failed lookup exits this block with id set to the id just tried. For example, if
    // imgReward, linearTop and tvAmount are found but tvName is not, id holds R.id.tvName and the
    // checks for tvReceived and tvReward are skipped.
    missingId: {
      id = R.id.imgReward;
      ImageView imgReward = ViewBindings.findChildViewById(rootView, id);
      if (imgReward == null) {
        break missingId;
      }

      id = R.id.linearTop;
      LinearLayout linearTop = ViewBindings.findChildViewById(rootView, id);
      if (linearTop == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReceived;
      TextView tvReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvReceived == null) {
        break missingId;
      }

      id = R.id.tvReward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new WheelHistorySpinBinding((ConstraintLayout) rootView, imgReward, linearTop,
          tvAmount, tvName, tvReceived, tvReward);
    }
    // The numeric id is turned into its resource name so the exception message reports a readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
