/*
 * Holds typed references to the start screen's views: a Banner, a logo and two welcome images, a
 * skip area, a progress layout, a progress bar, a linear timer and a title text, all under a
 * RelativeLayout root. Either inflate method leads to bind, which looks up the nine children in a
 * fixed order and builds the instance only when all are present. Otherwise it throws, naming the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telteto.vgame.R;
import com.youth.banner.Banner;

import io.github.krtkush.lineartimer.LinearTimerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StartActivityBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to RelativeLayout, so it must be one.
   */
  private final RelativeLayout rootView;

  public final Banner banner;

  public final ImageView logoImage;

  public final FrameLayout skipLayout;

  public final LinearLayout progressLayout;

  public final LinearTimerView linearTimer;

  public final ProgressBar progressBar;

  public final TextView titleText;

  public final ImageView welcomeImage;

  public final ImageView welcomeBearImage;

  private StartActivityBinding(RelativeLayout rootView, Banner banner,
      ImageView logoImage, FrameLayout skipLayout,
      LinearLayout progressLayout, LinearTimerView linearTimer,
      ProgressBar progressBar, TextView titleText,
      ImageView welcomeImage, ImageView welcomeBearImage) {
    this.rootView = rootView;
    this.banner = banner;
    this.logoImage = logoImage;
    this.skipLayout = skipLayout;
    this.progressLayout = progressLayout;
    this.linearTimer = linearTimer;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.welcomeImage = welcomeImage;
    this.welcomeBearImage = welcomeBearImage;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static StartActivityBinding inflate(LayoutInflater inflater) {
    // With no parent, no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static StartActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned root is the layout's own view. Attachment
    // happens by hand next and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StartActivityBinding bind(View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names the view that was not found.
    // The lookups run in declaration order, banner first and bear image last, so if both the skip
    // area and the timer are missing, the skip area's id is reported.
    missingId: {
      id = R.id.banner;
      Banner banner = (Banner) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.layout_skip;
      FrameLayout skipLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (skipLayout == null) {
        break missingId;
      }

      id = R.id.linear_progress;
      LinearLayout progressLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.linearTimer;
      LinearTimerView linearTimer = (LinearTimerView) ViewBindings.findChildViewById(rootView, id);
      if (linearTimer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.welcome_img;
      ImageView welcomeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeImage == null) {
        break missingId;
      }

      id = R.id.welcome_img_bear;
      ImageView welcomeBearImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeBearImage == null) {
        break missingId;
      }

      // Reached only when all nine lookups have returned views.
      return new StartActivityBinding((RelativeLayout) rootView, banner, logoImage, skipLayout,
          progressLayout, linearTimer, progressBar, titleText, welcomeImage, welcomeBearImage);
    }
    // getResourceName converts the numeric id into its package:id/name text, for example a name
    // ending in id/layout_skip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
