/*
 * Holds typed references for the notify_new_supporter_list screen: a LinearLayout root with a
 * ViewPager, a title bar and two tabs, each made of a clickable LinearLayout, a label and an
 * indicator view. inflate creates the tree and passes it to bind. bind looks up all eight children
 * in a fixed order and throws on the first absent id, so a returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.telteto.vgame.view.TitleBar;

import com.telteto.vgame.R;

public final class NotifyNewSupporterListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.viewPager. The binding only exposes the pager and sets no adapter or
   * listeners on it.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout supporterTabButton;

  @NonNull
  public final LinearLayout profileTabButton;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView supporterTabText;

  /**
   * Typed as plain View, so only View methods such as visibility and background are available
   * without a cast.
   */
  @NonNull
  public final View supporterTabIndicator;

  @NonNull
  public final TextView profileTabText;

  @NonNull
  public final View profileTabIndicator;

  private NotifyNewSupporterListBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager viewPager,
      @NonNull LinearLayout supporterTabButton,
      @NonNull LinearLayout profileTabButton,
      @NonNull TitleBar titleBar,
      @NonNull TextView supporterTabText,
      @NonNull View supporterTabIndicator,
      @NonNull TextView profileTabText,
      @NonNull View profileTabIndicator) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.supporterTabButton = supporterTabButton;
    this.profileTabButton = profileTabButton;
    this.titleBar = titleBar;
    this.supporterTabText = supporterTabText;
    this.supporterTabIndicator = supporterTabIndicator;
    this.profileTabText = profileTabText;
    this.profileTabIndicator = profileTabIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyNewSupporterListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root element's layout_ attributes, so the caller
    // supplies layout params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyNewSupporterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the returned view the new root rather than parent, and
    // addView then attaches it when asked.
    View root = inflater.inflate(R.layout.notify_new_supporter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyNewSupporterListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.supporterTabButton;
      LinearLayout supporterTabButton = ViewBindings.findChildViewById(rootView, id);
      if (supporterTabButton == null) {
        break missingId;
      }

      id = R.id.profileTabButton;
      LinearLayout profileTabButton = ViewBindings.findChildViewById(rootView, id);
      if (profileTabButton == null) {
        break missingId;
      }

      // Matches the layout id title_bar, so a failure here names the resource in its underscore
      // form.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.supporterTabText;
      TextView supporterTabText = ViewBindings.findChildViewById(rootView, id);
      if (supporterTabText == null) {
        break missingId;
      }

      id = R.id.supporterTabIndicator;
      View supporterTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (supporterTabIndicator == null) {
        break missingId;
      }

      id = R.id.profileTabText;
      TextView profileTabText = ViewBindings.findChildViewById(rootView, id);
      if (profileTabText == null) {
        break missingId;
      }

      id = R.id.profileTabIndicator;
      View profileTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (profileTabIndicator == null) {
        break missingId;
      }

      // All eight lookups passed. The LinearLayout cast assumes the layout's root element is that
      // type, and ClassCastException is thrown otherwise.
      return new NotifyNewSupporterListBinding((LinearLayout) rootView, viewPager, supporterTabButton, profileTabButton, titleBar, supporterTabText, supporterTabIndicator, profileTabText, profileTabIndicator);
    }
    // id still holds the failing lookup. For example, a layout lacking profileTabIndicator reports
    // that name after seven successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
