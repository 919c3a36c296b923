/*
 * Binds the voice_live_item2 layout: a FrameLayout root with eight required child views, among
 * them a ConstraintLayout, four ImageViews and a name TextView. inflate builds the tree and calls
 * bind, which resolves each child by id and returns a binding only when all were found; the first
 * missing one raises a NullPointerException naming its id.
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

public final class VoiceLiveItem2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvName;

  /**
   * A ConstraintLayout found by id below the root; it is not the root, which is rootView.
   */
  @NonNull
  public final ConstraintLayout conLayout;

  @NonNull
  public final ImageView viewStatus;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final FrameLayout linearBg;

  @NonNull
  public final ImageView imgOnline;

  @NonNull
  public final ImageView imgVipRank;

  @NonNull
  public final FrameLayout linearImg;

  /**
   * Private; reached only from bind after every lookup has returned a view.
   */
  private VoiceLiveItem2Binding(@NonNull FrameLayout rootView,
      @NonNull TextView tvName,
      @NonNull ConstraintLayout conLayout,
      @NonNull ImageView viewStatus,
      @NonNull ImageView imgProfile,
      @NonNull FrameLayout linearBg,
      @NonNull ImageView imgOnline,
      @NonNull ImageView imgVipRank,
      @NonNull FrameLayout linearImg) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.conLayout = conLayout;
    this.viewStatus = viewStatus;
    this.imgProfile = imgProfile;
    this.linearBg = linearBg;
    this.imgOnline = imgOnline;
    this.imgVipRank = imgVipRank;
    this.linearImg = linearImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceLiveItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the XML root's layout attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceLiveItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view is not added during inflation; it is added next only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.voice_live_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceLiveItem2Binding bind(@NonNull View rootView) {
    int id;
    // A break anywhere skips the return and falls to the error code, with id left at the view that
    // was not found.
    missingId: {
      id = R.id.tvName;
      // Only views below rootView are searched, so the root cannot match its own id.
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.conLayout;
      ConstraintLayout conLayout = ViewBindings.findChildViewById(rootView, id);
      if (conLayout == null) {
        break missingId;
      }

      id = R.id.viewStatus;
      ImageView viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.linearBg;
      FrameLayout linearBg = ViewBindings.findChildViewById(rootView, id);
      if (linearBg == null) {
        break missingId;
      }

      id = R.id.imgOnline;
      ImageView imgOnline = ViewBindings.findChildViewById(rootView, id);
      if (imgOnline == null) {
        break missingId;
      }

      id = R.id.imgVipRank;
      ImageView imgVipRank = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRank == null) {
        break missingId;
      }

      id = R.id.linearImg;
      FrameLayout linearImg = ViewBindings.findChildViewById(rootView, id);
      if (linearImg == null) {
        break missingId;
      }

      // Needs a FrameLayout root; any other root type throws ClassCastException.
      return new VoiceLiveItem2Binding((FrameLayout) rootView, tvName, conLayout, viewStatus, imgProfile, linearBg, imgOnline, imgVipRank, linearImg);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
