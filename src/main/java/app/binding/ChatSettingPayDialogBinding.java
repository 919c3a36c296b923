/*
 * Holds typed references to the views of the chat_setting_pay_dialog layout: a LinearLayout root
 * with two AppCompatButtons, a RecyclerView and two TextViews. inflate builds the view tree and
 * hands its root to bind, which resolves each child once and either returns a fully populated
 * instance or throws, so callers read the final fields instead of repeating lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class ChatSettingPayDialogBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatButton btnAccept;

  public final AppCompatButton btnCancel;

  public final RecyclerView dialogRv;

  public final TextView tvMsg;

  public final TextView tvTitle;

  /**
   * Stores the references exactly as given, with no lookup or null check; bind is the path that
   * ensures every field is non-null.
   */
  public ChatSettingPayDialogBinding(LinearLayout rootView, AppCompatButton btnAccept,
      AppCompatButton btnCancel, RecyclerView dialogRv, TextView tvMsg, TextView tvTitle) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.dialogRv = dialogRv;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ChatSettingPayDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root rather than the parent, and
    // attaching happens separately below; a true attachToParent therefore needs a non-null parent,
    // or addView throws.
    View root = inflater.inflate(R.layout.chat_setting_pay_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatSettingPayDialogBinding bind(View rootView) {
    // Looks up each required child view; stops at the first one that is missing.
    int id;
    missingId: {
      id = R.id.btnAccept;
      AppCompatButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.dialogRv;
      RecyclerView dialogRv = ViewBindings.findChildViewById(rootView, id);
      if (dialogRv == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails here with a
      // ClassCastException, after every child lookup has already succeeded.
      return new ChatSettingPayDialogBinding((LinearLayout) rootView, btnAccept, btnCancel,
          dialogRv, tvMsg, tvTitle);
    }
    // id still holds the resource id of the lookup that failed; for example, if btnAccept is found
    // but btnCancel is not, the message names btnCancel's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
