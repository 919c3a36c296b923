/*
 * Binds the views of the item_setting_game_voice_live layout, whose root is a CardView. bind finds
 * four required children by id and throws a NullPointerException naming the first absent one, and
 * inflate builds the layout and then hands its root to bind.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class GameItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final FrameLayout frameGame;

  @NonNull
  public final FrameLayout frameSelect;

  @NonNull
  public final ImageView imgGame;

  @NonNull
  public final TextView nameGame;

  public GameItemBinding(@NonNull CardView rootView, @NonNull FrameLayout frameGame,
      @NonNull FrameLayout frameSelect, @NonNull ImageView imgGame, @NonNull TextView nameGame) {
    this.rootView = rootView;
    this.frameGame = frameGame;
    this.frameSelect = frameSelect;
    this.imgGame = imgGame;
    this.nameGame = nameGame;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameItemBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.nameGame;
      TextView nameGame = ViewBindings.findChildViewById(rootView, id);
      if (nameGame == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root of another type throws ClassCastException only
      // after all four children were found.
      return new GameItemBinding((CardView) rootView, frameGame, frameSelect, imgGame, nameGame);
    }
    // Only reached through a break, with id still set to the failed lookup, so the message names
    // that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when attaching, so parent only supplies layout
    // params; the view is added by hand below, and bind receives the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_setting_game_voice_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
