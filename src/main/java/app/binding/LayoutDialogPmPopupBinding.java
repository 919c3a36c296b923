/*
 * Binds a popup dialog layout: a LinearLayout root holding a ViewPager2 of pages, a circle page
 * indicator, a confirm button and a close frame. inflate goes through bind, which looks up four
 * children by id. bind reuses the root itself as the container field, so rootView and container
 * refer to the same object. Nothing here connects the indicator to the pager or sets click
 * handlers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telteto.vgame.R;

import me.relex.circleindicator.CircleIndicator3;

public final class LayoutDialogPmPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout imgClose;

  @NonNull
  public final CircleIndicator3 pagerIndicator;

  @NonNull
  public final ViewPager2 viewPagerPopUp;

  public LayoutDialogPmPopupBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull LinearLayout container,
      @NonNull FrameLayout imgClose, @NonNull CircleIndicator3 pagerIndicator,
      @NonNull ViewPager2 viewPagerPopUp) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.container = container;
    this.imgClose = imgClose;
    this.pagerIndicator = pagerIndicator;
    this.viewPagerPopUp = viewPagerPopUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogPmPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogPmPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_pm_popup, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogPmPopupBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required view was not found.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // container is not looked up by id; it is the root cast to LinearLayout, so it cannot be
      // missing and no id is recorded for it.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.imgClose;
      FrameLayout imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.pagerIndicator;
      CircleIndicator3 pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.viewPagerPopUp;
      ViewPager2 viewPagerPopUp = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerPopUp == null) {
        break missingId;
      }

      // The root is cast twice, once for container and once here, and both casts give the same
      // reference. A root that is not a LinearLayout throws ClassCastException at the container
      // cast, before the later lookups run.
      return new LayoutDialogPmPopupBinding((LinearLayout) rootView, btnConfirm, container,
          imgClose, pagerIndicator, viewPagerPopUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
