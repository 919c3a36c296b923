/*
 * Gives typed access to the search screen's views: the edit box, two buttons, the empty-state and
 * history layouts, the history list, the SuperRecyclerView and the title bar. inflate builds the
 * layout and delegates to bind, which resolves each child by id in a fixed order. It constructs
 * the binding only once all eight children are found. The first id that cannot be found stops the
 * lookup and is reported in a NullPointerException, so a caller never receives a binding with a
 * null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import com.telteto.vgame.view.SuperRecyclerView;
import com.telteto.vgame.view.TitleBar;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * The root is private; getRoot returns it typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBtn;

  @NonNull
  public final EditText editText;

  /**
   * Bound from the id empty; the field name differs from the id, so search for R.id.empty when
   * tracing it in the layout.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * Bound from the id recycler_history, kept apart from superRecyclerView, which is looked up by
   * its own id.
   */
  @NonNull
  public final RecyclerView historyRecycler;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final LinearLayout searchHistory;

  @NonNull
  public final SuperRecyclerView superRecyclerView;

  @NonNull
  public final TitleBar titleBar;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull Button btnBtn,
      @NonNull EditText editText, @NonNull LinearLayout emptyLayout,
      @NonNull RecyclerView historyRecycler, @NonNull Button searchButton,
      @NonNull LinearLayout searchHistory, @NonNull SuperRecyclerView superRecyclerView,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnBtn = btnBtn;
    this.editText = editText;
    this.emptyLayout = emptyLayout;
    this.historyRecycler = historyRecycler;
    this.searchButton = searchButton;
    this.searchHistory = searchHistory;
    this.superRecyclerView = superRecyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflation only borrows the parent's layout params; the explicit addView
    // below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent the message names the earliest
      // one, for example btn_btn before title_bar.
      id = R.id.btn_btn;
      Button btnBtn = ViewBindings.findChildViewById(rootView, id);
      if (btnBtn == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recycler_history;
      RecyclerView historyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (historyRecycler == null) {
        break missingId;
      }

      id = R.id.searchButton;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_history;
      LinearLayout searchHistory = ViewBindings.findChildViewById(rootView, id);
      if (searchHistory == null) {
        break missingId;
      }

      id = R.id.super_recycler_view;
      SuperRecyclerView superRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (superRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout's root to be a LinearLayout; the found
      // children go to the constructor in the same order as its parameters.
      return new ActivitySearchBinding((LinearLayout) rootView, btnBtn, editText, emptyLayout,
          historyRecycler, searchButton, searchHistory, superRecyclerView, titleBar);
    }
    // If the id itself is unknown to the resources, getResourceName throws
    // Resources.NotFoundException instead of this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
