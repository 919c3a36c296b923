/*
 * Binds the fragment_call_page layout: a ViewPager, a right-side image, a LinearLayout container
 * and a TabLayout under a FrameLayout root. inflate creates the tree and optionally attaches it.
 * bind then finds the four children in order and builds the binding, throwing a
 * NullPointerException that names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCallPageBinding implements ViewBinding {
  public final FrameLayout root;
  public final ViewPager callLogViewpager;
  public final ImageView imgRight;
  public final LinearLayout parentCallLog;
  public final TabLayout tabs;

  public FragmentCallPageBinding(FrameLayout root, ViewPager callLogViewpager, ImageView imgRight,
      LinearLayout parentCallLog, TabLayout tabs) {
    this.root = root;
    this.callLogViewpager = callLogViewpager;
    this.imgRight = imgRight;
    this.parentCallLog = parentCallLog;
    this.tabs = tabs;
  }

@Override
public FrameLayout getRoot() {
  return root;
}

/**
 * No parent and no attach, so addView is never reached on this path.
 */
public static FragmentCallPageBinding inflate(LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * With attach true, inflater.inflate would return the parent, not the new root; inflating
 * unattached keeps root as the layout's own top view for bind.
 */
public static FragmentCallPageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_call_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
return bind(root);
}

public static FragmentCallPageBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
missingId: {
      // The pager comes first in the check order, so when both pager and tabs are absent, the
      // error names call_log_viewpager.
      id = R.id.call_log_viewpager;
      ViewPager callLogViewpager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (callLogViewpager == null) {
        break missingId;
      }

      id = R.id.imgRight;
      ImageView imgRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.parent_call_log;
      LinearLayout parentCallLog = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentCallLog == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The pager and the tabs reach the caller as separate fields; nothing here links the
      // TabLayout to the ViewPager.
      return new FragmentCallPageBinding((FrameLayout) rootView, callLogViewpager, imgRight,
          parentCallLog, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
