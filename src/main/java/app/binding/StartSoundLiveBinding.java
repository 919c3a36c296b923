/*
 * Binds the screen for starting a sound live session. The screen has a topic field and counter, a
 * start button, icon-and-label rows for the settings, sharing and picking a game, a selected-game
 * area, a profile image, and a voice list. bind checks the twenty annotated children by id, in
 * field order, and throws at the first missing one. btnBonus, btnGame and ivClose are handled
 * differently. They are looked up in the constructor with no check, so they can be null. Only the
 * annotated fields are guaranteed non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class StartSoundLiveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnLive;

  @NonNull
  public final EditText editTopic;

  @NonNull
  public final ImageView icSelectPinGame;

  @NonNull
  public final ImageView icSetting;

  @NonNull
  public final ImageView icShare;

  @NonNull
  public final ImageView imgSelectedGame;

  /**
   * A ConstraintLayout nested under the root, kept apart from rootView, which is the top element
   * of the layout.
   */
  @NonNull
  public final ConstraintLayout layoutStartLive;

  @NonNull
  public final LinearLayout layoutTopPic;

  @NonNull
  public final LinearLayout linearRe;

  @NonNull
  public final LinearLayout linearSelectPinGame;

  @NonNull
  public final LinearLayout linearSelectedGame;

  @NonNull
  public final LinearLayout linearSetting;

  @NonNull
  public final LinearLayout linearSettingRow;

  @NonNull
  public final LinearLayout linearShare;

  @NonNull
  public final ImageView profilePreLive;

  @NonNull
  public final RecyclerView recyclerVoiceList;

  @NonNull
  public final TextView tvSelectPinGameLabel;

  @NonNull
  public final TextView tvSelectedGameName;

  @NonNull
  public final TextView tvTopicCount;

  public final View btnBonus;

  public final View btnGame;

  public final View ivClose;

  public StartSoundLiveBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLive,
      @NonNull EditText editTopic, @NonNull ImageView icSelectPinGame,
      @NonNull ImageView icSetting, @NonNull ImageView icShare,
      @NonNull ImageView imgSelectedGame, @NonNull ConstraintLayout layoutStartLive,
      @NonNull LinearLayout layoutTopPic, @NonNull LinearLayout linearRe,
      @NonNull LinearLayout linearSelectPinGame, @NonNull LinearLayout linearSelectedGame,
      @NonNull LinearLayout linearSetting, @NonNull LinearLayout linearSettingRow,
      @NonNull LinearLayout linearShare, @NonNull ImageView profilePreLive,
      @NonNull RecyclerView recyclerVoiceList, @NonNull TextView tvSelectPinGameLabel,
      @NonNull TextView tvSelectedGameName, @NonNull TextView tvTopicCount) {
    this.rootView = rootView;
    // These lookups run against whatever root the constructor receives, including a direct call
    // that skips bind. bind's missing-view checks never cover them.
    this.btnBonus = ViewBindings.findChildViewById(rootView, R.id.btnBonus);
    this.btnGame = ViewBindings.findChildViewById(rootView, R.id.btnGame);
    this.ivClose = ViewBindings.findChildViewById(rootView, R.id.ivClose);
    this.btnLive = btnLive;
    this.editTopic = editTopic;
    this.icSelectPinGame = icSelectPinGame;
    this.icSetting = icSetting;
    this.icShare = icShare;
    this.imgSelectedGame = imgSelectedGame;
    this.layoutStartLive = layoutStartLive;
    this.layoutTopPic = layoutTopPic;
    this.linearRe = linearRe;
    this.linearSelectPinGame = linearSelectPinGame;
    this.linearSelectedGame = linearSelectedGame;
    this.linearSetting = linearSetting;
    this.linearSettingRow = linearSettingRow;
    this.linearShare = linearShare;
    this.profilePreLive = profilePreLive;
    this.recyclerVoiceList = recyclerVoiceList;
    this.tvSelectPinGameLabel = tvSelectPinGameLabel;
    this.tvSelectedGameName = tvSelectedGameName;
    this.tvTopicCount = tvTopicCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartSoundLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartSoundLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root proper layout params and still
    // returns the layout root. Attaching by hand then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_start_sound_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind looks up only the constructor arguments. The three optional views are resolved later,
   * inside the constructor, after all twenty required checks have passed.
   */
  @NonNull
  public static StartSoundLiveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The id is reassigned before each of the twenty lookups. On a break it names exactly the
      // view that failed; later views are not checked.
      id = R.id.btnLive;
      Button btnLive = ViewBindings.findChildViewById(rootView, id);
      if (btnLive == null) {
        break missingId;
      }

      id = R.id.editTopic;
      EditText editTopic = ViewBindings.findChildViewById(rootView, id);
      if (editTopic == null) {
        break missingId;
      }

      id = R.id.icSelectPinGame;
      ImageView icSelectPinGame = ViewBindings.findChildViewById(rootView, id);
      if (icSelectPinGame == null) {
        break missingId;
      }

      id = R.id.icSetting;
      ImageView icSetting = ViewBindings.findChildViewById(rootView, id);
      if (icSetting == null) {
        break missingId;
      }

      id = R.id.icShare;
      ImageView icShare = ViewBindings.findChildViewById(rootView, id);
      if (icShare == null) {
        break missingId;
      }

      id = R.id.imgSelectedGame;
      ImageView imgSelectedGame = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectedGame == null) {
        break missingId;
      }

      // The generic lookup returns this nested layout typed as ConstraintLayout. A view with this
      // id of another class would throw ClassCastException at this point.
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

      id = R.id.linearRe;
      LinearLayout linearRe = ViewBindings.findChildViewById(rootView, id);
      if (linearRe == null) {
        break missingId;
      }

      id = R.id.linearSelectPinGame;
      LinearLayout linearSelectPinGame = ViewBindings.findChildViewById(rootView, id);
      if (linearSelectPinGame == null) {
        break missingId;
      }

      id = R.id.linearSelectedGame;
      LinearLayout linearSelectedGame = ViewBindings.findChildViewById(rootView, id);
      if (linearSelectedGame == null) {
        break missingId;
      }

      id = R.id.linearSetting;
      LinearLayout linearSetting = ViewBindings.findChildViewById(rootView, id);
      if (linearSetting == null) {
        break missingId;
      }

      id = R.id.linearSettingRow;
      LinearLayout linearSettingRow = ViewBindings.findChildViewById(rootView, id);
      if (linearSettingRow == null) {
        break missingId;
      }

      id = R.id.linearShare;
      LinearLayout linearShare = ViewBindings.findChildViewById(rootView, id);
      if (linearShare == null) {
        break missingId;
      }

      id = R.id.profilePreLive;
      ImageView profilePreLive = ViewBindings.findChildViewById(rootView, id);
      if (profilePreLive == null) {
        break missingId;
      }

      // Only the RecyclerView reference is captured here. No adapter or layout manager is attached
      // in this class.
      id = R.id.recyclerVoiceList;
      RecyclerView recyclerVoiceList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVoiceList == null) {
        break missingId;
      }

      id = R.id.tvSelectPinGameLabel;
      TextView tvSelectPinGameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPinGameLabel == null) {
        break missingId;
      }

      id = R.id.tvSelectedGameName;
      TextView tvSelectedGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedGameName == null) {
        break missingId;
      }

      id = R.id.tvTopicCount;
      TextView tvTopicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicCount == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout before construction. The twenty children follow the
      // constructor's parameter order, and a mismatch in order would put views in the wrong fields
      // if they shared a type.
      return new StartSoundLiveBinding((ConstraintLayout) rootView, btnLive, editTopic,
          icSelectPinGame, icSetting, icShare, imgSelectedGame, layoutStartLive, layoutTopPic,
          linearRe, linearSelectPinGame, linearSelectedGame, linearSetting, linearSettingRow,
          linearShare, profilePreLive, recyclerVoiceList, tvSelectPinGameLabel, tvSelectedGameName,
          tvTopicCount);
    }
    // For example, a layout missing only tvTopicCount passes nineteen checks. It then breaks with
    // id equal to R.id.tvTopicCount, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
