/*
 * Binds the base_list_activity layout: a LinearLayout root holding a TitleBar, an error TextView,
 * a SuperRecyclerView and an empty layout that gets its own EmptyLayoutBinding. The inflate
 * methods create the view and pass it to bind. bind looks up each child, throws a
 * NullPointerException naming the first id not found, and otherwise builds the holder through the
 * private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telteto.vgame.R;
import com.telteto.vgame.view.SuperRecyclerView;
import com.telteto.vgame.view.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BaseListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyLayoutBinding layoutEmpty;

  @NonNull
  public final TextView mTvError;

  @NonNull
  public final SuperRecyclerView superRecyclerView;

  @NonNull
  public final TitleBar titleBar;

  private BaseListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLayoutBinding layoutEmpty, @NonNull TextView mTvError,
      @NonNull SuperRecyclerView superRecyclerView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.mTvError = mTvError;
    this.superRecyclerView = superRecyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as false here keeps the returned view as the new root instead of the
    // parent. The manual addView below then needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.base_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseListActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The empty layout is bound as soon as its view is found, so anything thrown by
      // EmptyLayoutBinding.bind surfaces before mTvError, super_recycler_view and title_bar are
      // checked.
      EmptyLayoutBinding binding_layoutEmpty = EmptyLayoutBinding.bind(layoutEmpty);

      id = R.id.mTvError;
      TextView mTvError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mTvError == null) {
        break missingId;
      }

      id = R.id.super_recycler_view;
      SuperRecyclerView superRecyclerView = (SuperRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (superRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after every lookup has succeeded, so a wrong
      // root type throws ClassCastException rather than the missing-view error.
      return new BaseListActivityBinding((LinearLayout) rootView, binding_layoutEmpty, mTvError,
          superRecyclerView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
