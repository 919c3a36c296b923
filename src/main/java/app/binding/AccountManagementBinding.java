/*
 * Gives typed access to the views of the account management layout, so callers skip repeated id
 * lookups. Both inflate overloads build the layout and hand its root to bind. bind finds each
 * required child by id in a fixed order and throws on the first one that is absent. The
 * constructor only stores what bind found, and getRoot returns the same LinearLayout that was
 * bound, for use as a screen's content view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import com.telteto.vgame.view.TitleBar;

public final class AccountManagementBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvUserId;

  public AccountManagementBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar, @NonNull TextView tvMessage,
      @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvMessage = tvMessage;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is attached nowhere;
    // the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root and not the
    // parent. A non-null parent still supplies layout params. Attaching is done by hand below, so
    // passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_account_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountManagementBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its id for the error message.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id still naming
    // the missing view. For example, if btn_delete is found but recyclerView is not, the message
    // names recyclerView. Reaching the return skips the throw.
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvUserID;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException and not the missing-view error.
      return new AccountManagementBinding((LinearLayout) rootView, btnDelete, recyclerView, titleBar,
          tvMessage, tvUserId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
