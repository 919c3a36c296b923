/*
 * Binds the views of activity_start, rooted at a RelativeLayout, including a Banner, a
 * LinearTimerView, a ProgressBar and several images and frames, so callers can drive them through
 * final fields. inflate creates the tree, optionally attaches it to a parent, then calls bind.
 * bind looks up the twelve children one by one and only constructs the instance once each is
 * found. A missing child ends binding with a NullPointerException carrying that child's resource
 * name.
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

public final class StartBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayout; getRoot returns it, and all twelve child
   * fields were found beneath it.
   */
  public final RelativeLayout rootView;

  /**
   * Declared as the Banner type from com.youth.banner, so the view with id banner in the layout
   * must be that class or a subclass.
   */
  public final Banner banner;

  public final ImageView imageAnim;

  public final ImageView imageAnimBg;

  public final ImageView imageView19;

  public final FrameLayout layoutBanner;

  public final FrameLayout layoutSkip;

  public final LinearLayout linearProgress;

  /**
   * Typed as LinearTimerView, so the lookup for linearTimer must find a view of that class.
   */
  public final LinearTimerView linearTimer;

  public final ProgressBar progressBar;

  public final TextView textView15;

  public final ImageView welcomeImg;

  public final ImageView welcomeImgBear;

  /**
   * Stores the arguments as given without checking them. bind is the path that guarantees each one
   * is non-null and of the declared type.
   */
  public StartBinding(RelativeLayout rootView, Banner banner,
      ImageView imageAnim, ImageView imageAnimBg, ImageView imageView19,
      FrameLayout layoutBanner, FrameLayout layoutSkip,
      LinearLayout linearProgress, LinearTimerView linearTimer,
      ProgressBar progressBar, TextView textView15, ImageView welcomeImg,
      ImageView welcomeImgBear) {
    this.rootView = rootView;
    this.banner = banner;
    this.imageAnim = imageAnim;
    this.imageAnimBg = imageAnimBg;
    this.imageView19 = imageView19;
    this.layoutBanner = layoutBanner;
    this.layoutSkip = layoutSkip;
    this.linearProgress = linearProgress;
    this.linearTimer = linearTimer;
    this.progressBar = progressBar;
    this.textView15 = textView15;
    this.welcomeImg = welcomeImg;
    this.welcomeImgBear = welcomeImgBear;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static StartBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  public static StartBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the returned View is the layout root that bind expects.
    // The parent, if any, still supplies matching layout params.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view containing the twelve ids. The root only needs to be a RelativeLayout for
   * the cast in the final return.
   */
  public static StartBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.banner;
      // findChildViewById returns a generic type, so the cast to Banner happens at this
      // assignment. A view with this id but another class throws ClassCastException here rather
      // than breaking out.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.imageAnim;
      ImageView imageAnim = ViewBindings.findChildViewById(rootView, id);
      if (imageAnim == null) {
        break missingId;
      }

      id = R.id.imageAnimBg;
      ImageView imageAnimBg = ViewBindings.findChildViewById(rootView, id);
      if (imageAnimBg == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView imageView19 = ViewBindings.findChildViewById(rootView, id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      FrameLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.layout_skip;
      FrameLayout layoutSkip = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkip == null) {
        break missingId;
      }

      id = R.id.linear_progress;
      LinearLayout linearProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearProgress == null) {
        break missingId;
      }

      id = R.id.linearTimer;
      LinearTimerView linearTimer = ViewBindings.findChildViewById(rootView, id);
      if (linearTimer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      // Lookup order decides which id is reported. If welcome_img and welcome_img_bear are both
      // absent, only welcome_img appears in the exception.
      id = R.id.welcome_img;
      ImageView welcomeImg = ViewBindings.findChildViewById(rootView, id);
      if (welcomeImg == null) {
        break missingId;
      }

      id = R.id.welcome_img_bear;
      ImageView welcomeImgBear = ViewBindings.findChildViewById(rootView, id);
      if (welcomeImgBear == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all twelve lookups succeed, so a wrong root type
      // surfaces as ClassCastException at this point.
      return new StartBinding((RelativeLayout) rootView, banner, imageAnim, imageAnimBg,
          imageView19, layoutBanner, layoutSkip, linearProgress, linearTimer, progressBar,
          textView15, welcomeImg, welcomeImgBear);
    }
    // id still holds the lookup that returned null, because each step assigns it before searching
    // and the break skips every later step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
