/*
 * Binds the dialog_request_join layout: a LinearLayout root holding two tabs, invite and request,
 * each made of a LinearLayout, a label TextView and an indicator View, plus a RecyclerView and two
 * more TextViews. inflate creates the tree, optionally adds it to a parent, and passes the root to
 * bind. bind resolves nine ids in a fixed order and stops at the first one it cannot find. Every
 * field of a returned binding is therefore non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogRequestJoinBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * The two indicator fields are typed as plain View, so a view of any class with these ids passes
   * their lookups.
   */
  public final View indicatorTabInvite;

  public final View indicatorTabRequest;

  public final LinearLayout layoutTabInvite;

  public final LinearLayout layoutTabRequest;

  public final RecyclerView rvRequestJoin;

  public final TextView tvEmpty;

  public final TextView tvSubtitle;

  public final TextView tvTabInvite;

  public final TextView tvTabRequest;

  /**
   * Every parameter after rootView is positional, and several share a type: four TextViews, two
   * LinearLayouts and two Views. Swapping two of the same type still compiles but binds the wrong
   * view without any error. The call in bind has to keep exactly this order.
   */
  public DialogRequestJoinBinding(LinearLayout rootView,
      View indicatorTabInvite, View indicatorTabRequest,
      LinearLayout layoutTabInvite, LinearLayout layoutTabRequest,
      RecyclerView rvRequestJoin, TextView tvEmpty, TextView tvSubtitle,
      TextView tvTabInvite, TextView tvTabRequest) {
    this.rootView = rootView;
    this.indicatorTabInvite = indicatorTabInvite;
    this.indicatorTabRequest = indicatorTabRequest;
    this.layoutTabInvite = layoutTabInvite;
    this.layoutTabRequest = layoutTabRequest;
    this.rvRequestJoin = rvRequestJoin;
    this.tvEmpty = tvEmpty;
    this.tvSubtitle = tvSubtitle;
    this.tvTabInvite = tvTabInvite;
    this.tvTabRequest = tvTabRequest;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload here. A caller passing attachToParent true must give a
   * non-null parent, or addView throws a NullPointerException.
   */
  public static DialogRequestJoinBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines, so the inflater returns the LinearLayout root that bind
    // expects instead of the parent.
    View root = inflater.inflate(R.layout.dialog_request_join, parent, false);
    if (attachToParent) {
      // The root is added before bind, so if bind throws, the half-built dialog view stays inside
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogRequestJoinBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.indicatorTabInvite;
      // findChildViewById searches the views under rootView. It returns null when none has the id,
      // which sends control out of the block with id still pointing at the missing view.
      View indicatorTabInvite = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTabInvite == null) {
        break missingId;
      }

      id = R.id.indicatorTabRequest;
      View indicatorTabRequest = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTabRequest == null) {
        break missingId;
      }

      id = R.id.layoutTabInvite;
      LinearLayout layoutTabInvite = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabInvite == null) {
        break missingId;
      }

      id = R.id.layoutTabRequest;
      LinearLayout layoutTabRequest = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabRequest == null) {
        break missingId;
      }

      id = R.id.rvRequestJoin;
      // If rvRequestJoin and tvEmpty are both absent, the block is left here with id equal to
      // R.id.rvRequestJoin. tvEmpty is never checked, and only the first name appears in the
      // error.
      RecyclerView rvRequestJoin = ViewBindings.findChildViewById(rootView, id);
      if (rvRequestJoin == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTabInvite;
      TextView tvTabInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvTabInvite == null) {
        break missingId;
      }

      id = R.id.tvTabRequest;
      TextView tvTabRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvTabRequest == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, and the argument list mirrors the
      // constructor's parameter order one for one.
      return new DialogRequestJoinBinding((LinearLayout) rootView, indicatorTabInvite,
          indicatorTabRequest, layoutTabInvite, layoutTabRequest, rvRequestJoin, tvEmpty, tvSubtitle,
          tvTabInvite, tvTabRequest);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if the view's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
