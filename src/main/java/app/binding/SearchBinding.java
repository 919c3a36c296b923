/*
 * Gives typed access to the views of the activity_search layout, following the same
 * inflate-then-bind path. inflate builds the tree and passes its root to bind. bind fetches the
 * eight required children by ID and hands them, with the root, to the constructor. The root must
 * be a LinearLayout. A missing child stops the lookups and raises a NullPointerException carrying
 * that child's resource name.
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

@SuppressWarnings("all")
public final class SearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Button btnBtn;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final RecyclerView recyclerHistory;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final LinearLayout searchHistory;

  /**
   * SuperRecyclerView is the app's own class and is held separately from recyclerHistory, a plain
   * RecyclerView. Both must be present for bind to succeed.
   */
  @NonNull
  public final SuperRecyclerView superRecyclerView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Stores the references without checking them; only the bind path guarantees they are present
   * and of the right type.
   */
  public SearchBinding(@NonNull LinearLayout rootLayout, @NonNull Button btnBtn,
      @NonNull EditText editText, @NonNull LinearLayout empty, @NonNull RecyclerView recyclerHistory,
      @NonNull Button searchButton, @NonNull LinearLayout searchHistory,
      @NonNull SuperRecyclerView superRecyclerView, @NonNull TitleBar titleBar) {
    this.rootLayout = rootLayout;
    this.btnBtn = btnBtn;
    this.editText = editText;
    this.empty = empty;
    this.recyclerHistory = recyclerHistory;
    this.searchButton = searchButton;
    this.searchHistory = searchHistory;
    this.superRecyclerView = superRecyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout params here, and attaching happens below, so bind always gets
    // the layout's root.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // Looks up every required child in order; the first one missing is reported by its ID.
    int id;
    // Any null lookup breaks to the code after this block with id still naming the view that was
    // not found. For example, a missing empty view leaves id as R.id.empty, and the message ends
    // in id/empty.
    missingId: {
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
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.recycler_history;
      RecyclerView recyclerHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHistory == null) {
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

      // The cast throws a ClassCastException if the layout's root is not a LinearLayout.
      return new SearchBinding((LinearLayout) rootView, btnBtn, editText, empty, recyclerHistory,
          searchButton, searchHistory, superRecyclerView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
