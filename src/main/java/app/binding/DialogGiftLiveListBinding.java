/*
 * Gives typed access to the views of the gift-list dialog layout, whose root is a LinearLayout.
 * inflate creates the tree, optionally attaches it to a parent, and then calls bind. bind is the
 * only path shown that checks the tree: it looks up each required child by ID in a fixed order and
 * builds the object only if every one is found. Fields are final, so an instance always reflects
 * the single tree it was bound to.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telteto.vgame.R;

/**
 * Every field of an instance built by bind is non-null, since construction happens only after all
 * lookups succeed.
 */
public final class DialogGiftLiveListBinding implements ViewBinding {
  /**
   * The tree's top view, returned by getRoot; bind casts the passed view to LinearLayout only
   * after all child lookups succeed.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found through R.id.bar_send; several fields here use camelCase while their IDs use
   * underscores, so search the layout by the ID, not the field name.
   */
  @NonNull
  public final LinearLayout barSend;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final TextView btnTopup;

  @NonNull
  public final FrameLayout frameAuto;

  @NonNull
  public final FrameLayout frameBannerIcon;

  @NonNull
  public final ImageView imgGiftRandom;

  @NonNull
  public final ImageView ivCoupon;

  @NonNull
  public final ConstraintLayout layoutDialogGift;

  @NonNull
  public final LinearLayout layoutGiftList;

  @NonNull
  public final LinearLayout layoutGiftRandom;

  @NonNull
  public final ConstraintLayout popupGiftLive;

  @NonNull
  public final RecyclerView recyclerViewGiftRandom;

  /**
   * A Material TabLayout bound with its concrete type, so its tab-specific methods can be called
   * without casting.
   */
  @NonNull
  public final TabLayout tabGroup;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSendTo;

  /**
   * Bound only as a plain View, so callers get just the base View methods unless they cast it.
   */
  @NonNull
  public final View view11;

  /**
   * This is the older androidx.viewpager ViewPager, not ViewPager2, so it uses that widget's
   * adapter API.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores the given references as they are, with no checks; the non-null guarantee comes from
   * bind, not from this constructor.
   */
  public DialogGiftLiveListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout barSend, @NonNull Button btnSend, @NonNull TextView btnTopup,
      @NonNull FrameLayout frameAuto, @NonNull FrameLayout frameBannerIcon,
      @NonNull ImageView imgGiftRandom, @NonNull ImageView ivCoupon,
      @NonNull ConstraintLayout layoutDialogGift, @NonNull LinearLayout layoutGiftList,
      @NonNull LinearLayout layoutGiftRandom, @NonNull ConstraintLayout popupGiftLive,
      @NonNull RecyclerView recyclerViewGiftRandom, @NonNull TabLayout tabGroup,
      @NonNull TextView textView35, @NonNull TextView tvCoupon, @NonNull TextView tvDescription,
      @NonNull TextView tvSendTo, @NonNull View view11, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.barSend = barSend;
    this.btnSend = btnSend;
    this.btnTopup = btnTopup;
    this.frameAuto = frameAuto;
    this.frameBannerIcon = frameBannerIcon;
    this.imgGiftRandom = imgGiftRandom;
    this.ivCoupon = ivCoupon;
    this.layoutDialogGift = layoutDialogGift;
    this.layoutGiftList = layoutGiftList;
    this.layoutGiftRandom = layoutGiftRandom;
    this.popupGiftLive = popupGiftLive;
    this.recyclerViewGiftRandom = recyclerViewGiftRandom;
    this.tabGroup = tabGroup;
    this.textView35 = textView35;
    this.tvCoupon = tvCoupon;
    this.tvDescription = tvDescription;
    this.tvSendTo = tvSendTo;
    this.view11 = view11;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root typed as LinearLayout, narrowing the ViewBinding return type so callers need
   * no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate entry point in this class, so callers must always say whether to attach and
   * may pass a null parent only when attachToParent is false, since addView is called on parent
   * directly.
   */
  @NonNull
  public static DialogGiftLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new layout root, which bind must
    // receive; with true the inflater would return the parent. Passing the parent still lets the
    // root get LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.dialog_gift_live_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses ViewBindings.findChildViewById, which searches only the descendants of rootView, so the
   * root itself is never matched by an ID here.
   */
  @NonNull
  public static DialogGiftLiveListBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, when a break leaves the labeled block, it still holds
    // the ID that failed.
    int id;
    missingId: {
      id = R.id.bar_send;
      LinearLayout barSend = ViewBindings.findChildViewById(rootView, id);
      if (barSend == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_topup;
      TextView btnTopup = ViewBindings.findChildViewById(rootView, id);
      if (btnTopup == null) {
        // For example, if bar_send and btn_send are found but btn_topup is absent, this break runs
        // with id equal to R.id.btn_topup, and the message names btn_topup even if later views are
        // also missing.
        break missingId;
      }

      id = R.id.frameAuto;
      FrameLayout frameAuto = ViewBindings.findChildViewById(rootView, id);
      if (frameAuto == null) {
        break missingId;
      }

      id = R.id.frameBannerIcon;
      FrameLayout frameBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (frameBannerIcon == null) {
        break missingId;
      }

      id = R.id.imgGiftRandom;
      ImageView imgGiftRandom = ViewBindings.findChildViewById(rootView, id);
      if (imgGiftRandom == null) {
        break missingId;
      }

      id = R.id.ivCoupon;
      ImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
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

      id = R.id.layout_gift_random;
      LinearLayout layoutGiftRandom = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftRandom == null) {
        break missingId;
      }

      id = R.id.popup_gift_live;
      ConstraintLayout popupGiftLive = ViewBindings.findChildViewById(rootView, id);
      if (popupGiftLive == null) {
        break missingId;
      }

      id = R.id.recyclerViewGiftRandom;
      RecyclerView recyclerViewGiftRandom = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGiftRandom == null) {
        break missingId;
      }

      id = R.id.tab_group;
      TabLayout tabGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabGroup == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.tvCoupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvSendTo;
      TextView tvSendTo = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTo == null) {
        break missingId;
      }

      id = R.id.view11;
      View view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only when all nineteen lookups have succeeded; the cast to LinearLayout throws
      // ClassCastException if the root is another type.
      return new DialogGiftLiveListBinding((LinearLayout) rootView, barSend, btnSend, btnTopup,
          frameAuto, frameBannerIcon, imgGiftRandom, ivCoupon, layoutDialogGift, layoutGiftList,
          layoutGiftRandom, popupGiftLive, recyclerViewGiftRandom, tabGroup, textView35, tvCoupon,
          tvDescription, tvSendTo, view11, viewPager);
    }
    // Reached only through a break. getResourceName converts the numeric ID into a readable
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing an unchecked NullPointerException keeps the @NonNull return contract, so a missing
    // view fails at bind time rather than at a later use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
