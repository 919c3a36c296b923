/*
 * Holds typed references to the views of the dialog_ar_list layout, so callers use fields instead
 * of repeated id lookups. inflate builds the view tree from that layout, optionally adds it to a
 * parent, and hands the root to bind. bind looks up six child ids in a fixed order, casts each to
 * its field type and passes them with the root to the constructor. A missing id stops bind with a
 * NullPointerException naming that id, so bind never returns a binding with an unfilled field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogArListBinding implements ViewBinding {
  public final RelativeLayout root;
  public final ConstraintLayout layoutDialogAr;
  public final LinearLayout giftList;
  public final RelativeLayout popupArLive;
  public final TabLayout tabGroup;
  public final TextView description;
  public final ViewPager viewPager;

  public DialogArListBinding(RelativeLayout root, ConstraintLayout layoutDialogAr,
      LinearLayout giftList, RelativeLayout popupArLive, TabLayout tabGroup, TextView description,
      ViewPager viewPager) {
    this.root = root;
    this.layoutDialogAr = layoutDialogAr;
    this.giftList = giftList;
    this.popupArLive = popupArLive;
    this.tabGroup = tabGroup;
    this.description = description;
    this.viewPager = viewPager;
  }

@Override
public RelativeLayout getRoot() {
  return root;
}

/**
 * parent goes to the inflater with attach set to false, so the root's layout params are built for
 * that parent while the add happens separately; with attachToParent true, parent must be non-null
 * or addView throws.
 */
public static DialogArListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
return bind(root);
}

/**
 * Checks run in declaration order, so if several views are missing only the first is reported,
 * with layout_dialog_ar ahead of the rest. A view found under an id but of another class fails its
 * cast with ClassCastException instead.
 */
public static DialogArListBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
missingId: {
      id = R.id.layout_dialog_ar;
      ConstraintLayout layoutDialogAr = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogAr == null) {
        break missingId;
      }

      id = R.id.layout_giftList;
      LinearLayout giftList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      id = R.id.popup_ar_live;
      RelativeLayout popupArLive = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupArLive == null) {
        break missingId;
      }

      id = R.id.tab_group;
      TabLayout tabGroup = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabGroup == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root itself is cast to RelativeLayout only after every child was found; any other root
      // class throws ClassCastException here.
      return new DialogArListBinding((RelativeLayout) rootView, layoutDialogAr, giftList,
          popupArLive, tabGroup, description, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
