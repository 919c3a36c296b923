/*
 * Gives typed access to the seven views of the activity_setting_vjchat layout, among them an
 * EditText, a SwitchButton and a TitleBar, under a ConstraintLayout root. The inflate methods
 * build the layout and pass its root to bind. bind looks the views up in a fixed order and either
 * returns a holder with all seven set or throws naming the first one it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kyleduo.switchbutton.SwitchButton;
import com.telteto.vgame.R;
import com.telteto.vgame.view.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingVjchatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commitChat;

  @NonNull
  public final EditText levelChatInput;

  @NonNull
  public final TextView levelMax;

  @NonNull
  public final TextView levelMin;

  /**
   * A nested ConstraintLayout found by id under the root; it is a separate view from rootView even
   * though both have the same type.
   */
  @NonNull
  public final ConstraintLayout settingLevelChat;

  @NonNull
  public final SwitchButton switchButtonLevel;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so an instance exists only after bind has found every view.
   */
  private SettingVjchatBinding(@NonNull ConstraintLayout rootView, @NonNull TextView commitChat,
      @NonNull EditText levelChatInput, @NonNull TextView levelMax, @NonNull TextView levelMin,
      @NonNull ConstraintLayout settingLevelChat, @NonNull SwitchButton switchButtonLevel,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.commitChat = commitChat;
    this.levelChatInput = levelChatInput;
    this.levelMax = levelMax;
    this.levelMin = levelMin;
    this.settingLevelChat = settingLevelChat;
    this.switchButtonLevel = switchButtonLevel;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingVjchatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingVjchatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params while attachToRoot stays false; the root is attached by addView
    // below only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_setting_vjchat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingVjchatBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.commit_chat;
      TextView commitChat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commitChat == null) {
        break missingId;
      }

      // The id edtLevelChat fills the field levelChatInput, so the two names differ; the cast
      // assumes the view at that id is an EditText and throws ClassCastException otherwise.
      id = R.id.edtLevelChat;
      EditText levelChatInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (levelChatInput == null) {
        break missingId;
      }

      id = R.id.level_max;
      TextView levelMax = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (levelMax == null) {
        break missingId;
      }

      id = R.id.level_min;
      TextView levelMin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (levelMin == null) {
        break missingId;
      }

      id = R.id.setting_level_chat;
      ConstraintLayout settingLevelChat = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingLevelChat == null) {
        break missingId;
      }

      id = R.id.switch_button_level;
      SwitchButton switchButtonLevel = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (switchButtonLevel == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new SettingVjchatBinding((ConstraintLayout) rootView, commitChat, levelChatInput,
          levelMax, levelMin, settingLevelChat, switchButtonLevel, titleBar);
    }
    // Example: if commit_chat and edtLevelChat are found but level_max is not, id holds
    // R.id.level_max and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
