/*
 * Binds the dialog_age_restricted layout's two buttons, one LinearLayout and one WebView to public
 * final fields, with a ConstraintLayout root. Callers get an instance from inflate, which builds
 * the view tree detached, attaches it only on request and then calls bind. bind checks the four
 * ids in declaration order and throws NullPointerException for the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAgeRestrictedBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnAgree;

  public final Button btnExit;

  public final LinearLayout linearLayout11;

  public final WebView webview;

  private DialogAgeRestrictedBinding(ConstraintLayout rootView, Button btnAgree, Button btnExit,
      LinearLayout linearLayout11, WebView webview) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnExit = btnExit;
    this.linearLayout11 = linearLayout11;
    this.webview = webview;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order btn_agree, btn_exit, linearLayout11, webview. If both btn_exit and
   * webview are absent, the message names btn_exit only. The root must be a ConstraintLayout for
   * the final cast.
   */
  public static DialogAgeRestrictedBinding bind(View rootView) {
    // The first missing view leaves the block; its id goes into the error message.
    int id;
    missingId: {
      id = R.id.btn_agree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.linearLayout11;
      LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new DialogAgeRestrictedBinding((ConstraintLayout) rootView, btnAgree, btnExit,
          linearLayout11, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With a null parent the inflater has no container to derive layout params from, and nothing is
   * attached.
   */
  public static DialogAgeRestrictedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogAgeRestrictedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_age_restricted, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
