/*
 * Binds activity_share_play_play, a ConstraintLayout root with a TabLayout, a ViewPager and a
 * TitleBar. inflate builds the tree unattached, adds it to parent on request and passes it to
 * bind. bind fetches the three children in order and throws a NullPointerException with the first
 * missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telteto.vgame.R;
import com.telteto.vgame.view.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SharePlayBinding implements ViewBinding {
  public final ConstraintLayout root;
  /**
   * These ids reuse the call_log names, and FragmentCallPageBinding looks up call_log_viewpager in
   * its own layout too; each bind searches only below the root it is given.
   */
  public final TabLayout callLogTab;
  public final ViewPager callLogViewpager;
  public final TitleBar title;

  public SharePlayBinding(ConstraintLayout root, TabLayout callLogTab, ViewPager callLogViewpager,
      TitleBar title) {
    this.root = root;
    this.callLogTab = callLogTab;
    this.callLogViewpager = callLogViewpager;
    this.title = title;
  }

@Override
public ConstraintLayout getRoot() {
  return root;
}

/**
 * Passes a null parent and false, so addView is never reached.
 */
public static SharePlayBinding inflate(LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

public static SharePlayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share_play_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
return bind(root);
}

public static SharePlayBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
missingId: {
      id = R.id.call_log_tab;
      TabLayout callLogTab = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (callLogTab == null) {
        break missingId;
      }

      id = R.id.call_log_viewpager;
      ViewPager callLogViewpager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (callLogViewpager == null) {
        break missingId;
      }

      // The id is title while the class is the app's TitleBar view; a view of another class under
      // this id throws ClassCastException.
      id = R.id.title;
      TitleBar title = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SharePlayBinding((ConstraintLayout) rootView, callLogTab, callLogViewpager, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
