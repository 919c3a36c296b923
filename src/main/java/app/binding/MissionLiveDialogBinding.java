/*
 * Gives typed access to thirteen views of the dialog_mission_live layout, whose root is a
 * RelativeLayout. Only the three-argument inflate is provided: it inflates against the given
 * parent, adds the root to it when asked, and hands it to bind(). bind() finds each child by id in
 * a fixed order. It either builds the binding with all thirteen references or throws a
 * NullPointerException naming the first absent id, so no partially filled binding is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class MissionLiveDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout barSend;

  /**
   * A ConstraintLayout helper view that is found and held like any other child, so the layout must
   * still declare it under the barrier id.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final TextView commit;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ConstraintLayout layoutDialogGift;

  @NonNull
  public final LinearLayout layoutGiftList;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final ConstraintLayout missionReward;

  @NonNull
  public final TextView nameMissionDes;

  @NonNull
  public final TextView nameReward;

  /**
   * Found by the child search, so it is a view below the root and not the root RelativeLayout
   * itself, even though both share a type.
   */
  @NonNull
  public final RelativeLayout popupGiftLive;

  @NonNull
  public final TextView tvSendTo;

  /**
   * Arguments are positional, and several TextView and LinearLayout slots sit next to each other.
   * Because of that, a swapped pair in bind() would still compile and bind the wrong views.
   */
  private MissionLiveDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout barSend, @NonNull Barrier barrier, @NonNull Button btnExit,
      @NonNull TextView commit, @NonNull ImageView icon3,
      @NonNull ConstraintLayout layoutDialogGift, @NonNull LinearLayout layoutGiftList,
      @NonNull LinearLayout layoutName, @NonNull ConstraintLayout missionReward,
      @NonNull TextView nameMissionDes, @NonNull TextView nameReward,
      @NonNull RelativeLayout popupGiftLive, @NonNull TextView tvSendTo) {
    this.rootView = rootView;
    this.barSend = barSend;
    this.barrier = barrier;
    this.btnExit = btnExit;
    this.commit = commit;
    this.icon3 = icon3;
    this.layoutDialogGift = layoutDialogGift;
    this.layoutGiftList = layoutGiftList;
    this.layoutName = layoutName;
    this.missionReward = missionReward;
    this.nameMissionDes = nameMissionDes;
    this.nameReward = nameReward;
    this.popupGiftLive = popupGiftLive;
    this.tvSendTo = tvSendTo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, attachToParent must be false, because the attach step calls addView on
   * parent. Without the attach, the parent only supplies LayoutParams during inflation.
   */
  @NonNull
  public static MissionLiveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_mission_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every child is required. The lookups run in field order, and the first null breaks out of the
   * labelled block with id still set. For example, a missing commit is reported even when icon3 is
   * also absent.
   */
  @NonNull
  public static MissionLiveDialogBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bar_send;
      LinearLayout barSend = ViewBindings.findChildViewById(rootView, id);
      if (barSend == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.layout_dialog_gift;
      ConstraintLayout layoutDialogGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogGift == null) {
        break missingId;
      }

      id = R.id.layout_giftList;
      LinearLayout layoutGiftList = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftList == null) {
        break missingId;
      }

      id = R.id.layout_name;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.mission_reward;
      ConstraintLayout missionReward = ViewBindings.findChildViewById(rootView, id);
      if (missionReward == null) {
        break missingId;
      }

      id = R.id.name_mission_des;
      TextView nameMissionDes = ViewBindings.findChildViewById(rootView, id);
      if (nameMissionDes == null) {
        break missingId;
      }

      id = R.id.name_reward;
      TextView nameReward = ViewBindings.findChildViewById(rootView, id);
      if (nameReward == null) {
        break missingId;
      }

      id = R.id.popup_gift_live;
      RelativeLayout popupGiftLive = ViewBindings.findChildViewById(rootView, id);
      if (popupGiftLive == null) {
        break missingId;
      }

      id = R.id.tvSendTo;
      TextView tvSendTo = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTo == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root cast throws ClassCastException
      // if the view passed in is not a RelativeLayout.
      return new MissionLiveDialogBinding((RelativeLayout) rootView, barSend, barrier, btnExit,
          commit, icon3, layoutDialogGift, layoutGiftList, layoutName, missionReward,
          nameMissionDes, nameReward, popupGiftLive, tvSendTo);
    }
    // The numeric id is turned into its resource name so that the message identifies the layout
    // entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
