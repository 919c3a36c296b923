/*
 * Wraps a list-item layout with a ConstraintLayout root that holds two frames, two images and a
 * name text. inflate always inflates detached, adds the root to the parent if asked, then passes
 * it to bind. bind finds all five child views by id and builds the binding. An instance holds only
 * final references, so it reflects the views found at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class ItemGamePreLiveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameGame;

  @NonNull
  public final FrameLayout frameSelect;

  @NonNull
  public final ImageView imgGame;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final TextView nameGame;

  public ItemGamePreLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameGame, @NonNull FrameLayout frameSelect, @NonNull ImageView imgGame,
      @NonNull ImageView imgSelected, @NonNull TextView nameGame) {
    this.rootView = rootView;
    this.frameGame = frameGame;
    this.frameSelect = frameSelect;
    this.imgGame = imgGame;
    this.imgSelected = imgSelected;
    this.nameGame = nameGame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGamePreLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater use the parent's layout params for the
    // root. A null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_game_pre_live_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGamePreLiveBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required view was not found.
    int id;
    // Each lookup sets id first so the exception below can name the view. The five checks run in
    // declaration order, and the first null leaves the block.
    missingId: {
      id = R.id.frameGame;
      FrameLayout frameGame = ViewBindings.findChildViewById(rootView, id);
      if (frameGame == null) {
        break missingId;
      }

      id = R.id.frameSelect;
      FrameLayout frameSelect = ViewBindings.findChildViewById(rootView, id);
      if (frameSelect == null) {
        break missingId;
      }

      id = R.id.imgGame;
      ImageView imgGame = ViewBindings.findChildViewById(rootView, id);
      if (imgGame == null) {
        break missingId;
      }

      id = R.id.imgSelected;
      ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.nameGame;
      TextView nameGame = ViewBindings.findChildViewById(rootView, id);
      if (nameGame == null) {
        break missingId;
      }

      return new ItemGamePreLiveBinding((ConstraintLayout) rootView, frameGame, frameSelect,
          imgGame, imgSelected, nameGame);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
