package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class LiveCommonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout trShop;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgDashBoard;

  @NonNull
  public final LinearLayout layoutPk;

  @NonNull
  public final LinearLayout layoutChatMsg;

  @NonNull
  public final ImageView imgGame;
  @NonNull
  public final ImageView followView;
  @NonNull
  public final LinearLayout userActionLayout;
  @NonNull
  public final FrameLayout voiceBackgroundLayout;

  private LiveCommonBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout trShop,
      @NonNull ImageView imgMore,
      @NonNull ImageView imgDashBoard,
      @NonNull LinearLayout layoutPk,
      @NonNull LinearLayout layoutChatMsg,
      @NonNull ImageView imgGame, @NonNull ImageView followView, @NonNull LinearLayout userActionLayout, @NonNull FrameLayout voiceBackgroundLayout) {
    this.rootView = rootView;
    this.trShop = trShop;
    this.imgMore = imgMore;
    this.imgDashBoard = imgDashBoard;
    this.layoutPk = layoutPk;
    this.layoutChatMsg = layoutChatMsg;
    this.imgGame = imgGame;
    this.followView = followView;
    this.userActionLayout = userActionLayout;
    this.voiceBackgroundLayout = voiceBackgroundLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.trShop;
      LinearLayout trShop = ViewBindings.findChildViewById(rootView, id);
      if (trShop == null) {
        break missingId;
      }

      id = R.id.imgMore;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.imgDashBoard;
      ImageView imgDashBoard = ViewBindings.findChildViewById(rootView, id);
      if (imgDashBoard == null) {
        break missingId;
      }

      id = R.id.layoutPk;
      LinearLayout layoutPk = ViewBindings.findChildViewById(rootView, id);
      if (layoutPk == null) {
        break missingId;
      }

      id = R.id.layoutChatMsg;
      LinearLayout layoutChatMsg = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatMsg == null) {
        break missingId;
      }

      id = R.id.imgGame;
      ImageView imgGame = ViewBindings.findChildViewById(rootView, id);
      if (imgGame == null) {
        break missingId;
      }

      id = R.id.followView;
      ImageView followView = ViewBindings.findChildViewById(rootView, id);
      if (followView == null) {
        break missingId;
      }

      id = R.id.userActionLayout;
      LinearLayout userActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (userActionLayout == null) {
        break missingId;
      }

      id = R.id.voiceBackgroundLayout;
      FrameLayout voiceBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceBackgroundLayout == null) {
        break missingId;
      }

      return new LiveCommonBinding((FrameLayout) rootView, trShop, imgMore, imgDashBoard, layoutPk, layoutChatMsg, imgGame, followView, userActionLayout, voiceBackgroundLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
