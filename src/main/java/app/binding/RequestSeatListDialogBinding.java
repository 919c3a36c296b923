/*
 * Binds the request_seat_list_dialog layout, a FrameLayout root with eleven required child views
 * including a RecyclerView and a close button. inflate builds the view tree and delegates to bind,
 * which resolves each child by id in declaration order and creates the binding only after all
 * lookups succeed; the first missing view ends binding with a NullPointerException that names its
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class RequestSeatListDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout found by id below the root, distinct from rootView itself.
   */
  @NonNull
  public final FrameLayout cardMain;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final FrameLayout frameTools;

  /**
   * A plain androidx RecyclerView; bind does not set its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final LinearLayout linearReport;

  @NonNull
  public final LinearLayout linearKickSeat;

  @NonNull
  public final Button btnClose;

  /**
   * Private; instances come only from bind, so each field is set once and never null.
   */
  private RequestSeatListDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cardMain,
      @NonNull ImageView imgProfile,
      @NonNull TextView tvTitle,
      @NonNull FrameLayout frameBottom,
      @NonNull FrameLayout frameTop,
      @NonNull FrameLayout frameTools,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView tvName,
      @NonNull LinearLayout linearReport,
      @NonNull LinearLayout linearKickSeat,
      @NonNull Button btnClose) {
    this.rootView = rootView;
    this.cardMain = cardMain;
    this.imgProfile = imgProfile;
    this.tvTitle = tvTitle;
    this.frameBottom = frameBottom;
    this.frameTop = frameTop;
    this.frameTools = frameTools;
    this.recyclerView = recyclerView;
    this.tvName = tvName;
    this.linearReport = linearReport;
    this.linearKickSeat = linearKickSeat;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestSeatListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout attributes on the XML root are dropped and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestSeatListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false builds layout parameters for it without
    // adding the view; adding happens below only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.request_seat_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestSeatListDialogBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up so the error path can report it.
    int id;
    // Every break leaves this block, skipping the return, and lands on the shared error code below
    // it.
    missingId: {
      id = R.id.cardMain;
      // findChildViewById searches only rootView's descendants and returns null when the id is
      // absent there.
      FrameLayout cardMain = ViewBindings.findChildViewById(rootView, id);
      if (cardMain == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.frameBottom;
      FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
      if (frameBottom == null) {
        break missingId;
      }

      id = R.id.frameTop;
      FrameLayout frameTop = ViewBindings.findChildViewById(rootView, id);
      if (frameTop == null) {
        break missingId;
      }

      id = R.id.frameTools;
      FrameLayout frameTools = ViewBindings.findChildViewById(rootView, id);
      if (frameTools == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.linearReport;
      LinearLayout linearReport = ViewBindings.findChildViewById(rootView, id);
      if (linearReport == null) {
        break missingId;
      }

      id = R.id.linearKickSeat;
      LinearLayout linearKickSeat = ViewBindings.findChildViewById(rootView, id);
      if (linearKickSeat == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast; otherwise ClassCastException is thrown after
      // all children were found.
      return new RequestSeatListDialogBinding((FrameLayout) rootView, cardMain, imgProfile, tvTitle, frameBottom, frameTop, frameTools, recyclerView, tvName, linearReport, linearKickSeat, btnClose);
    }
    // getResourceName gives the package:type/entry form of the id, so the message shows a name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
