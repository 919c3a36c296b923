/*
 * Binds the layout_start_game_live layout: a ConstraintLayout root with a live button, a share
 * image, a topic edit field, a selected-game image and texts, an inner ConstraintLayout, two
 * LinearLayouts and a profile image. bind requires ten children and fails if any is absent.
 * imgBeauty is optional: the constructor looks it up itself and may store null. inflate leaves the
 * tree detached, attaches it if asked, then calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class StartGameLiveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnLive;

  /**
   * btnShare is declared as an ImageView, so whatever its name, it has ImageView members only.
   */
  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final EditText editTopic;

  @NonNull
  public final ImageView imgSelectedGame;

  @NonNull
  public final ConstraintLayout layoutStartLive;

  @NonNull
  public final LinearLayout layoutTopPic;

  @NonNull
  public final LinearLayout linearSelectGame;

  @NonNull
  public final ImageView profilePreLive;

  @NonNull
  public final TextView tvNameGame;

  @NonNull
  public final TextView tvSelectedGameName;

  public final View imgBeauty;

  public StartGameLiveBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLive,
      @NonNull ImageView btnShare, @NonNull EditText editTopic, @NonNull ImageView imgSelectedGame,
      @NonNull ConstraintLayout layoutStartLive, @NonNull LinearLayout layoutTopPic,
      @NonNull LinearLayout linearSelectGame, @NonNull ImageView profilePreLive,
      @NonNull TextView tvNameGame, @NonNull TextView tvSelectedGameName) {
    this.rootView = rootView;
    // This lookup runs inside the constructor, so imgBeauty is resolved from whatever root is
    // passed, including on a direct constructor call. A miss here throws nothing.
    this.imgBeauty = ViewBindings.findChildViewById(rootView, R.id.imgBeauty);
    this.btnLive = btnLive;
    this.btnShare = btnShare;
    this.editTopic = editTopic;
    this.imgSelectedGame = imgSelectedGame;
    this.layoutStartLive = layoutStartLive;
    this.layoutTopPic = layoutTopPic;
    this.linearSelectGame = linearSelectGame;
    this.profilePreLive = profilePreLive;
    this.tvNameGame = tvNameGame;
    this.tvSelectedGameName = tvSelectedGameName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartGameLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartGameLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_start_game_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartGameLiveBinding bind(@NonNull View rootView) {
    int id;
    // Only the ten required views are checked here; imgBeauty is skipped, so a layout without it
    // still binds. Example: if editTopic is absent, btnLive and btnShare pass and id is
    // R.id.editTopic when the block exits.
    missingId: {
      id = R.id.btnLive;
      Button btnLive = ViewBindings.findChildViewById(rootView, id);
      if (btnLive == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.editTopic;
      EditText editTopic = ViewBindings.findChildViewById(rootView, id);
      if (editTopic == null) {
        break missingId;
      }

      id = R.id.imgSelectedGame;
      ImageView imgSelectedGame = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectedGame == null) {
        break missingId;
      }

      id = R.id.layoutStartLive;
      ConstraintLayout layoutStartLive = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartLive == null) {
        break missingId;
      }

      id = R.id.layoutTopPic;
      LinearLayout layoutTopPic = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopPic == null) {
        break missingId;
      }

      id = R.id.linearSelectGame;
      LinearLayout linearSelectGame = ViewBindings.findChildViewById(rootView, id);
      if (linearSelectGame == null) {
        break missingId;
      }

      id = R.id.profilePreLive;
      ImageView profilePreLive = ViewBindings.findChildViewById(rootView, id);
      if (profilePreLive == null) {
        break missingId;
      }

      id = R.id.tvNameGame;
      TextView tvNameGame = ViewBindings.findChildViewById(rootView, id);
      if (tvNameGame == null) {
        break missingId;
      }

      id = R.id.tvSelectedGameName;
      TextView tvSelectedGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedGameName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new StartGameLiveBinding((ConstraintLayout) rootView, btnLive, btnShare, editTopic,
          imgSelectedGame, layoutStartLive, layoutTopPic, linearSelectGame, profilePreLive,
          tvNameGame, tvSelectedGameName);
    }
    // The reported name is always one of the ten required ids and never imgBeauty, since that view
    // cannot cause a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
