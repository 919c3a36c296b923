/*
 * Inflates the horizontal live-game layout and binds two FrameLayouts, two ImageViews, a
 * RecyclerView and a WebView under a ConstraintLayout root. The one-argument inflate forwards with
 * no parent and no attach. The full inflate passes the tree to bind, which resolves each child by
 * id in order and builds the binding only when none is missing. A failed lookup ends in a
 * NullPointerException that carries the resource name of the absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class GameLiveHorizontalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds one of two FrameLayouts of the same type, so keep constructor argument order aligned
   * with bind's call to avoid swapping framePic and frameWebViewHorizontal.
   */
  @NonNull
  public final FrameLayout framePic;

  @NonNull
  public final FrameLayout frameWebViewHorizontal;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WebView webGameHorizontal;

  /**
   * Accepts the views without validation. bind is the path that checks each one exists before
   * calling this.
   */
  public GameLiveHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout framePic, @NonNull FrameLayout frameWebViewHorizontal,
      @NonNull ImageView imgIcon, @NonNull ImageView imgLoading,
      @NonNull RecyclerView recyclerView, @NonNull WebView webGameHorizontal) {
    this.rootView = rootView;
    this.framePic = framePic;
    this.frameWebViewHorizontal = frameWebViewHorizontal;
    this.imgIcon = imgIcon;
    this.imgLoading = imgLoading;
    this.recyclerView = recyclerView;
    this.webGameHorizontal = webGameHorizontal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameLiveHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved into params during inflation.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of GameLiveHorizontalBinding.
   *
   * @param inflater The LayoutInflater used to instantiate the binding.
   * @param parent The parent view group for inflation (can be null).
   * @param attachToParent Whether to attach the inflated hierarchy to the parent.
   * @return A new instance of GameLiveHorizontalBinding for the inflated layout.
   */
  @NonNull
  public static GameLiveHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The add happens below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_frame_game_live_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameLiveHorizontalBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The first lookup in a fixed sequence. When several ids are absent, the error names the
      // earliest in this order.
      id = R.id.framePic;
      FrameLayout framePic = ViewBindings.findChildViewById(rootView, id);
      if (framePic == null) {
        break missingId;
      }

      id = R.id.frameWebViewHorizontal;
      FrameLayout frameWebViewHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (frameWebViewHorizontal == null) {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.webGameHorizontal;
      // The assignment carries an implied cast from findChildViewById's generic result. A view of
      // another class under this id throws ClassCastException rather than reaching the null check.
      WebView webGameHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (webGameHorizontal == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout. Any other root type fails here with
      // ClassCastException.
      return new GameLiveHorizontalBinding((ConstraintLayout) rootView, framePic,
          frameWebViewHorizontal, imgIcon, imgLoading, recyclerView, webGameHorizontal);
    }
    // The message takes the full package:type/entry name of whichever id broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
