/*
 * Wraps the dialog_level_chat layout as a view binding. inflate creates the tree, and bind finds
 * nine required child views by id, one after another, before building the binding around a
 * ConstraintLayout root. A missing id ends the search early and is reported by its resource name
 * in a NullPointerException, so the fields of a binding returned by bind are all non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.telteto.vgame.R;

public final class DialogLevelChatBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView btnCancel;

  public final CardView cardView3;

  public final TextView commitChat;

  public final EditText edtLevelChat;

  public final LinearLayout layoutConfirm;

  public final TextView levelMax;

  public final TextView levelMin;

  /**
   * A ConstraintLayout found below the root, so it is a different object from rootView even though
   * both have the same type.
   */
  public final ConstraintLayout settingLevelChat;

  public final SwitchButton switchButtonLevel;

  /**
   * Assigns fields without checks; a binding built here directly, rather than through bind, can
   * hold nulls.
   */
  public DialogLevelChatBinding(ConstraintLayout rootView, TextView btnCancel, CardView cardView3,
      TextView commitChat, EditText edtLevelChat, LinearLayout layoutConfirm, TextView levelMax,
      TextView levelMin, ConstraintLayout settingLevelChat, SwitchButton switchButtonLevel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.cardView3 = cardView3;
    this.commitChat = commitChat;
    this.edtLevelChat = edtLevelChat;
    this.layoutConfirm = layoutConfirm;
    this.levelMax = levelMax;
    this.levelMin = levelMin;
    this.settingLevelChat = settingLevelChat;
    this.switchButtonLevel = switchButtonLevel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogLevelChatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout parameters come from parent when one is given, because it is passed to inflate even
   * though attachment happens separately through addView.
   */
  public static DialogLevelChatBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_level_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nine lookups run in declaration order; the root is cast to ConstraintLayout only after all of
   * them succeed, so a root of another type throws ClassCastException only once every id has been
   * found.
   */
  public static DialogLevelChatBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.commitChat;
      TextView commitChat = ViewBindings.findChildViewById(rootView, id);
      if (commitChat == null) {
        break missingId;
      }

      id = R.id.edtLevelChat;
      EditText edtLevelChat = ViewBindings.findChildViewById(rootView, id);
      if (edtLevelChat == null) {
        break missingId;
      }

      id = R.id.layout_confirm;
      LinearLayout layoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirm == null) {
        break missingId;
      }

      id = R.id.level_max;
      TextView levelMax = ViewBindings.findChildViewById(rootView, id);
      if (levelMax == null) {
        break missingId;
      }

      id = R.id.level_min;
      TextView levelMin = ViewBindings.findChildViewById(rootView, id);
      if (levelMin == null) {
        break missingId;
      }

      id = R.id.setting_level_chat;
      ConstraintLayout settingLevelChat = ViewBindings.findChildViewById(rootView, id);
      if (settingLevelChat == null) {
        break missingId;
      }

      // findChildViewById is generic, so each assignment inserts a cast: a view carrying this id
      // but of a class other than SwitchButton throws ClassCastException here rather than
      // producing a null.
      id = R.id.switch_button_level;
      SwitchButton switchButtonLevel = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonLevel == null) {
        break missingId;
      }

      // Argument order must match the constructor; several parameters share the type TextView, so
      // swapping two of them would still compile but bind the wrong views.
      return new DialogLevelChatBinding((ConstraintLayout) rootView, btnCancel, cardView3,
          commitChat, edtLevelChat, layoutConfirm, levelMax, levelMin, settingLevelChat,
          switchButtonLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
