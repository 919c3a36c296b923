/*
 * Typed holder for the message_list screen: a LinearLayout root with an included banner, a custom
 * title bar, a custom recycler view, an edit image and an ignore-all button. bind resolves the
 * five children in order. For the banner it wraps the found view in its own BannerAdBinding, so
 * callers reach its inner views through bannerShow. The first absent id stops binding and raises a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.view.SuperRecyclerView;
import com.telteto.vgame.view.TitleBar;

import com.telteto.vgame.R;

public final class MessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built from the view found under R.id.bannerShow rather than holding that view directly.
   */
  @NonNull
  public final BannerAdBinding bannerShow;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final SuperRecyclerView recyclerView;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final Button ignoreAllButton;

  private MessageListBinding(@NonNull LinearLayout rootView,
      @NonNull BannerAdBinding bannerShow,
      @NonNull TitleBar titleBar,
      @NonNull SuperRecyclerView recyclerView,
      @NonNull ImageView editButton,
      @NonNull Button ignoreAllButton) {
    this.rootView = rootView;
    this.bannerShow = bannerShow;
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
    this.editButton = editButton;
    this.ignoreAllButton = ignoreAllButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bannerShow;
      View bannerShow = ViewBindings.findChildViewById(rootView, id);
      if (bannerShow == null) {
        break missingId;
      }
      // The included view is bound before the remaining lookups. If a later id is absent, this
      // nested binding is discarded along with the rest.
      BannerAdBinding binding_bannerShow = BannerAdBinding.bind(bannerShow);

      // Matches the layout id title_bar, so an error at this step shows that underscore form
      // instead of the field name.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SuperRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.editButton;
      ImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.ignoreAllButton;
      Button ignoreAllButton = ViewBindings.findChildViewById(rootView, id);
      if (ignoreAllButton == null) {
        break missingId;
      }

      // All five lookups passed, so every field is non-null when the binding is returned.
      return new MessageListBinding((LinearLayout) rootView, binding_bannerShow, titleBar, recyclerView, editButton, ignoreAllButton);
    }
    // Only reached through the break, with id set to the last lookup attempted, which is the one
    // that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
