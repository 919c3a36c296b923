/*
 * Wraps layout_frame_voice_game_live as a view binding with a ConstraintLayout root. inflate
 * creates the view tree and bind resolves nine required child views by id in declaration order,
 * including a WebView and a RecyclerView. The first id that cannot be found stops the lookups and
 * is reported in a NullPointerException, so a returned binding has every field set. The
 * constructor only stores what bind passes it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class LayoutFrameVoiceGameLiveBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout framePic;

  public final FrameLayout frameWebViewVoiceGame;

  public final ImageView imgBringGameFront;

  public final ImageView imgIcon;

  public final ImageView imgLoading;

  public final FrameLayout layoutGameReconnect;

  public final RecyclerView recyclerViewSeatHorizontal;

  public final TextView tvGameReconnect;

  public final WebView webGameVoice;

  /**
   * Four parameters share FrameLayout or ImageView types, so their order must match the call in
   * bind; a swap would compile but bind the wrong views.
   */
  public LayoutFrameVoiceGameLiveBinding(ConstraintLayout rootView, FrameLayout framePic,
      FrameLayout frameWebViewVoiceGame, ImageView imgBringGameFront, ImageView imgIcon,
      ImageView imgLoading, FrameLayout layoutGameReconnect,
      RecyclerView recyclerViewSeatHorizontal, TextView tvGameReconnect, WebView webGameVoice) {
    this.rootView = rootView;
    this.framePic = framePic;
    this.frameWebViewVoiceGame = frameWebViewVoiceGame;
    this.imgBringGameFront = imgBringGameFront;
    this.imgIcon = imgIcon;
    this.imgLoading = imgLoading;
    this.layoutGameReconnect = layoutGameReconnect;
    this.recyclerViewSeatHorizontal = recyclerViewSeatHorizontal;
    this.tvGameReconnect = tvGameReconnect;
    this.webGameVoice = webGameVoice;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root gets no layout parameters from a parent and is never attached.
   */
  public static LayoutFrameVoiceGameLiveBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutFrameVoiceGameLiveBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_frame_voice_game_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from framePic to webGameVoice; if both framePic and webGameVoice were missing,
   * only framePic would be named, since the search stops at the first failure.
   */
  public static LayoutFrameVoiceGameLiveBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.framePic;
      FrameLayout framePic = ViewBindings.findChildViewById(rootView, id);
      if (framePic == null) {
        break missingId;
      }

      id = R.id.frameWebViewVoiceGame;
      FrameLayout frameWebViewVoiceGame = ViewBindings.findChildViewById(rootView, id);
      if (frameWebViewVoiceGame == null) {
        break missingId;
      }

      id = R.id.imgBringGameFront;
      ImageView imgBringGameFront = ViewBindings.findChildViewById(rootView, id);
      if (imgBringGameFront == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.imgLoading;
      ImageView imgLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgLoading == null) {
        break missingId;
      }

      id = R.id.layoutGameReconnect;
      FrameLayout layoutGameReconnect = ViewBindings.findChildViewById(rootView, id);
      if (layoutGameReconnect == null) {
        break missingId;
      }

      // The result is cast to RecyclerView at assignment, so a view with this id of another class
      // throws ClassCastException instead of being reported as missing.
      id = R.id.recyclerViewSeatHorizontal;
      RecyclerView recyclerViewSeatHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSeatHorizontal == null) {
        break missingId;
      }

      id = R.id.tvGameReconnect;
      TextView tvGameReconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvGameReconnect == null) {
        break missingId;
      }

      // The WebView must exist in the inflated layout; its absence aborts the whole bind even
      // though the other eight views were found.
      id = R.id.webGameVoice;
      WebView webGameVoice = ViewBindings.findChildViewById(rootView, id);
      if (webGameVoice == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine lookups pass; a different root
      // type fails here with ClassCastException.
      return new LayoutFrameVoiceGameLiveBinding((ConstraintLayout) rootView, framePic,
          frameWebViewVoiceGame, imgBringGameFront, imgIcon, imgLoading, layoutGameReconnect,
          recyclerViewSeatHorizontal, tvGameReconnect, webGameVoice);
    }
    // getResourceName gives the package:type/entry form, for example
    // "com.telteto.vgame:id/webGameVoice".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
