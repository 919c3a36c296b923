/*
 * Binds the layout_target_gift_dialog layout, a ConstraintLayout root whose children include eight
 * families of views repeated with the suffixes 1, 2 and 3, plus a title area, a profile image, an
 * empty-state pair and a SuperRecyclerView. The one-argument inflate delegates to the
 * three-argument form, which inflates the tree and hands its root to bind. bind resolves every
 * child in a fixed order and returns an instance only when all are present, otherwise it throws an
 * exception naming the first absent id. Callers then work through the final fields, which are
 * never reassigned after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import com.telteto.vgame.view.SuperRecyclerView;

public final class TargetGiftDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Starts the btnGiftTarget family; like the other suffixed families, its members are separate
   * fields resolved by separate ids, so code that loops over slots must pick fields by suffix
   * itself.
   */
  public final TextView btnGiftTarget1;

  public final TextView btnGiftTarget2;

  public final TextView btnGiftTarget3;

  /**
   * The conGiftTarget views are ConstraintLayouts, so a layout element with one of these ids but a
   * different class fails the typed assignment in bind.
   */
  public final ConstraintLayout conGiftTarget1;

  public final ConstraintLayout conGiftTarget2;

  public final ConstraintLayout conGiftTarget3;

  /**
   * Is resolved from R.id.empty and is a different view from tvEmpty, which comes from
   * R.id.tv_empty; the similar names do not mean they share an id.
   */
  public final LinearLayout empty;

  public final FrameLayout frameMainTitle;

  /**
   * Starts the imgCheckGift family, looked up in suffix order 1, 2, 3 just before imgProfile.
   */
  public final ImageView imgCheckGift1;

  public final ImageView imgCheckGift2;

  public final ImageView imgCheckGift3;

  /**
   * Is the only unsuffixed ImageView here, resolved between the imgCheckGift and imgTargetGift
   * families.
   */
  public final ImageView imgProfile;

  public final ImageView imgTargetGift1;

  public final ImageView imgTargetGift2;

  public final ImageView imgTargetGift3;

  /**
   * Starts the linearGiftTarget family of LinearLayouts, resolved directly before linearMainShow.
   */
  public final LinearLayout linearGiftTarget1;

  public final LinearLayout linearGiftTarget2;

  public final LinearLayout linearGiftTarget3;

  public final LinearLayout linearMainShow;

  /**
   * Is typed as SuperRecyclerView, so the element with id rvGetCoupon must be that class or a
   * subclass, or bind throws a ClassCastException at the assignment.
   */
  public final SuperRecyclerView rvGetCoupon;

  /**
   * The tvAmountTargetGift, tvNameTargetGift and tvReceiveTargetGift families are all TextViews,
   * so mixing up their suffixes or families still compiles but points at the wrong text.
   */
  public final TextView tvAmountTargetGift1;

  public final TextView tvAmountTargetGift2;

  public final TextView tvAmountTargetGift3;

  /**
   * Is resolved from the snake_case id tv_empty, unlike its camelCase neighbours, so renaming that
   * id means changing the R.id reference in bind as well.
   */
  public final TextView tvEmpty;

  public final TextView tvNameTargetGift1;

  public final TextView tvNameTargetGift2;

  public final TextView tvNameTargetGift3;

  public final TextView tvReceiveTargetGift1;

  public final TextView tvReceiveTargetGift2;

  public final TextView tvReceiveTargetGift3;

  /**
   * tvSupport, tvTargetLiveTitle and tvTitle are the last three lookups, so a missing tvTitle is
   * reported only after every other child has been found.
   */
  public final TextView tvSupport;

  public final TextView tvTargetLiveTitle;

  public final TextView tvTitle;

  /**
   * Takes the root plus every child in the same order as the field list; because the arguments are
   * positional and many share a type, adding or removing a view means updating the fields, this
   * signature, the lookups in bind and the final constructor call together.
   */
  public TargetGiftDialogBinding(ConstraintLayout rootView, TextView btnGiftTarget1,
      TextView btnGiftTarget2, TextView btnGiftTarget3, ConstraintLayout conGiftTarget1,
      ConstraintLayout conGiftTarget2, ConstraintLayout conGiftTarget3, LinearLayout empty,
      FrameLayout frameMainTitle, ImageView imgCheckGift1, ImageView imgCheckGift2,
      ImageView imgCheckGift3, ImageView imgProfile, ImageView imgTargetGift1,
      ImageView imgTargetGift2, ImageView imgTargetGift3, LinearLayout linearGiftTarget1,
      LinearLayout linearGiftTarget2, LinearLayout linearGiftTarget3, LinearLayout linearMainShow,
      SuperRecyclerView rvGetCoupon, TextView tvAmountTargetGift1, TextView tvAmountTargetGift2,
      TextView tvAmountTargetGift3, TextView tvEmpty, TextView tvNameTargetGift1,
      TextView tvNameTargetGift2, TextView tvNameTargetGift3, TextView tvReceiveTargetGift1,
      TextView tvReceiveTargetGift2, TextView tvReceiveTargetGift3, TextView tvSupport,
      TextView tvTargetLiveTitle, TextView tvTitle) {
    this.rootView = rootView;
    this.btnGiftTarget1 = btnGiftTarget1;
    this.btnGiftTarget2 = btnGiftTarget2;
    this.btnGiftTarget3 = btnGiftTarget3;
    this.conGiftTarget1 = conGiftTarget1;
    this.conGiftTarget2 = conGiftTarget2;
    this.conGiftTarget3 = conGiftTarget3;
    this.empty = empty;
    this.frameMainTitle = frameMainTitle;
    this.imgCheckGift1 = imgCheckGift1;
    this.imgCheckGift2 = imgCheckGift2;
    this.imgCheckGift3 = imgCheckGift3;
    this.imgProfile = imgProfile;
    this.imgTargetGift1 = imgTargetGift1;
    this.imgTargetGift2 = imgTargetGift2;
    this.imgTargetGift3 = imgTargetGift3;
    this.linearGiftTarget1 = linearGiftTarget1;
    this.linearGiftTarget2 = linearGiftTarget2;
    this.linearGiftTarget3 = linearGiftTarget3;
    this.linearMainShow = linearMainShow;
    this.rvGetCoupon = rvGetCoupon;
    this.tvAmountTargetGift1 = tvAmountTargetGift1;
    this.tvAmountTargetGift2 = tvAmountTargetGift2;
    this.tvAmountTargetGift3 = tvAmountTargetGift3;
    this.tvEmpty = tvEmpty;
    this.tvNameTargetGift1 = tvNameTargetGift1;
    this.tvNameTargetGift2 = tvNameTargetGift2;
    this.tvNameTargetGift3 = tvNameTargetGift3;
    this.tvReceiveTargetGift1 = tvReceiveTargetGift1;
    this.tvReceiveTargetGift2 = tvReceiveTargetGift2;
    this.tvReceiveTargetGift3 = tvReceiveTargetGift3;
    this.tvSupport = tvSupport;
    this.tvTargetLiveTitle = tvTargetLiveTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the returned root is detached and the caller must
   * add it to a window or container.
   */
  public static TargetGiftDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TargetGiftDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with false so that the inflater returns the layout root, not the parent;
    // attaching happens below only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_target_gift_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be the root of this layout: its children must supply every id listed
   * below, and the root itself must be a ConstraintLayout for the final cast.
   */
  public static TargetGiftDialogBinding bind(View rootView) {
    // Looks up each required child view; stops at the first one that is missing.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so after a break id identifies exactly the view
      // that was absent.
      id = R.id.btnGiftTarget1;
      TextView btnGiftTarget1 = ViewBindings.findChildViewById(rootView, id);
      if (btnGiftTarget1 == null) {
        break missingId;
      }

      id = R.id.btnGiftTarget2;
      TextView btnGiftTarget2 = ViewBindings.findChildViewById(rootView, id);
      if (btnGiftTarget2 == null) {
        break missingId;
      }

      id = R.id.btnGiftTarget3;
      TextView btnGiftTarget3 = ViewBindings.findChildViewById(rootView, id);
      if (btnGiftTarget3 == null) {
        break missingId;
      }

      id = R.id.conGiftTarget1;
      ConstraintLayout conGiftTarget1 = ViewBindings.findChildViewById(rootView, id);
      if (conGiftTarget1 == null) {
        break missingId;
      }

      id = R.id.conGiftTarget2;
      ConstraintLayout conGiftTarget2 = ViewBindings.findChildViewById(rootView, id);
      if (conGiftTarget2 == null) {
        break missingId;
      }

      id = R.id.conGiftTarget3;
      ConstraintLayout conGiftTarget3 = ViewBindings.findChildViewById(rootView, id);
      if (conGiftTarget3 == null) {
        break missingId;
      }

      // The lookup for empty uses R.id.empty, which is distinct from the tv_empty lookup further
      // down; both must exist.
      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.frameMainTitle;
      FrameLayout frameMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (frameMainTitle == null) {
        break missingId;
      }

      id = R.id.imgCheckGift1;
      ImageView imgCheckGift1 = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckGift1 == null) {
        break missingId;
      }

      id = R.id.imgCheckGift2;
      ImageView imgCheckGift2 = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckGift2 == null) {
        break missingId;
      }

      id = R.id.imgCheckGift3;
      ImageView imgCheckGift3 = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckGift3 == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.imgTargetGift1;
      ImageView imgTargetGift1 = ViewBindings.findChildViewById(rootView, id);
      if (imgTargetGift1 == null) {
        break missingId;
      }

      id = R.id.imgTargetGift2;
      ImageView imgTargetGift2 = ViewBindings.findChildViewById(rootView, id);
      if (imgTargetGift2 == null) {
        break missingId;
      }

      id = R.id.imgTargetGift3;
      ImageView imgTargetGift3 = ViewBindings.findChildViewById(rootView, id);
      if (imgTargetGift3 == null) {
        break missingId;
      }

      id = R.id.linearGiftTarget1;
      LinearLayout linearGiftTarget1 = ViewBindings.findChildViewById(rootView, id);
      if (linearGiftTarget1 == null) {
        break missingId;
      }

      id = R.id.linearGiftTarget2;
      LinearLayout linearGiftTarget2 = ViewBindings.findChildViewById(rootView, id);
      if (linearGiftTarget2 == null) {
        break missingId;
      }

      id = R.id.linearGiftTarget3;
      LinearLayout linearGiftTarget3 = ViewBindings.findChildViewById(rootView, id);
      if (linearGiftTarget3 == null) {
        break missingId;
      }

      id = R.id.linearMainShow;
      LinearLayout linearMainShow = ViewBindings.findChildViewById(rootView, id);
      if (linearMainShow == null) {
        break missingId;
      }

      // The typed assignment checks the class, so a view found under this id that is not a
      // SuperRecyclerView throws a ClassCastException rather than counting as missing.
      id = R.id.rvGetCoupon;
      SuperRecyclerView rvGetCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rvGetCoupon == null) {
        break missingId;
      }

      id = R.id.tvAmountTargetGift1;
      TextView tvAmountTargetGift1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTargetGift1 == null) {
        break missingId;
      }

      id = R.id.tvAmountTargetGift2;
      TextView tvAmountTargetGift2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTargetGift2 == null) {
        break missingId;
      }

      id = R.id.tvAmountTargetGift3;
      TextView tvAmountTargetGift3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTargetGift3 == null) {
        break missingId;
      }

      // The id here is tv_empty while the local variable and field are named tvEmpty; the
      // exception message would report the resource name tv_empty.
      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvNameTargetGift1;
      TextView tvNameTargetGift1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTargetGift1 == null) {
        break missingId;
      }

      id = R.id.tvNameTargetGift2;
      TextView tvNameTargetGift2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTargetGift2 == null) {
        break missingId;
      }

      id = R.id.tvNameTargetGift3;
      TextView tvNameTargetGift3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTargetGift3 == null) {
        break missingId;
      }

      id = R.id.tvReceiveTargetGift1;
      TextView tvReceiveTargetGift1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveTargetGift1 == null) {
        break missingId;
      }

      id = R.id.tvReceiveTargetGift2;
      TextView tvReceiveTargetGift2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveTargetGift2 == null) {
        break missingId;
      }

      id = R.id.tvReceiveTargetGift3;
      TextView tvReceiveTargetGift3 = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveTargetGift3 == null) {
        break missingId;
      }

      id = R.id.tvSupport;
      TextView tvSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvSupport == null) {
        break missingId;
      }

      id = R.id.tvTargetLiveTitle;
      TextView tvTargetLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetLiveTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all the lookups above returned non-null, so every field of the new
      // instance is non-null; the cast then requires the root to be a ConstraintLayout.
      return new TargetGiftDialogBinding((ConstraintLayout) rootView, btnGiftTarget1, btnGiftTarget2,
          btnGiftTarget3, conGiftTarget1, conGiftTarget2, conGiftTarget3, empty, frameMainTitle,
          imgCheckGift1, imgCheckGift2, imgCheckGift3, imgProfile, imgTargetGift1, imgTargetGift2,
          imgTargetGift3, linearGiftTarget1, linearGiftTarget2, linearGiftTarget3, linearMainShow,
          rvGetCoupon, tvAmountTargetGift1, tvAmountTargetGift2, tvAmountTargetGift3, tvEmpty,
          tvNameTargetGift1, tvNameTargetGift2, tvNameTargetGift3, tvReceiveTargetGift1,
          tvReceiveTargetGift2, tvReceiveTargetGift3, tvSupport, tvTargetLiveTitle, tvTitle);
    }
    // Builds the message from the resource name of the failing id; for example, if every view up
    // to rvGetCoupon exists but tvAmountTargetGift1 does not, the message names
    // tvAmountTargetGift1 and no later view is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
