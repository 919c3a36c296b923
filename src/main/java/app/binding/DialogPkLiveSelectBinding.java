/*
 * Resolves the twenty children of the dialog_pk_live_select layout under a ConstraintLayout root.
 * They are five buttons, one image, four LinearLayouts, two FrameLayouts, a RecyclerView, six
 * TextViews and one plain View. Unlike the other bindings here it has only the three-argument
 * inflate, so callers always state a parent and an attach flag; the parent may be null only when
 * not attaching. inflate hands the new view to bind, which checks each id in a fixed order. bind
 * either throws on the first id not found or passes all twenty views to the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPkLiveSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnCancelConfirm;

  @NonNull
  public final Button btnOkConfirm;

  @NonNull
  public final Button btnRandomVj;

  @NonNull
  public final ImageView imgIconPkConfirm;

  @NonNull
  public final LinearLayout layoutListVj;

  @NonNull
  public final LinearLayout layoutPk;

  @NonNull
  public final LinearLayout layoutPkConfirm;

  @NonNull
  public final LinearLayout layoutPkLoading;

  @NonNull
  public final FrameLayout layoutPkNone;

  @NonNull
  public final FrameLayout layoutRandomVj;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvNameAlert;

  @NonNull
  public final TextView tvTitlePK;

  /**
   * Stored as a plain View, because bind applies no cast to it, so any view type carrying this id
   * is accepted.
   */
  @NonNull
  public final View view13;

  private DialogPkLiveSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull Button btnCancel, @NonNull Button btnCancelConfirm,
      @NonNull Button btnOkConfirm, @NonNull Button btnRandomVj,
      @NonNull ImageView imgIconPkConfirm, @NonNull LinearLayout layoutListVj,
      @NonNull LinearLayout layoutPk, @NonNull LinearLayout layoutPkConfirm,
      @NonNull LinearLayout layoutPkLoading, @NonNull FrameLayout layoutPkNone,
      @NonNull FrameLayout layoutRandomVj, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvAlert, @NonNull TextView tvError, @NonNull TextView tvFollow,
      @NonNull TextView tvLoading, @NonNull TextView tvNameAlert, @NonNull TextView tvTitlePK,
      @NonNull View view13) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnCancelConfirm = btnCancelConfirm;
    this.btnOkConfirm = btnOkConfirm;
    this.btnRandomVj = btnRandomVj;
    this.imgIconPkConfirm = imgIconPkConfirm;
    this.layoutListVj = layoutListVj;
    this.layoutPk = layoutPk;
    this.layoutPkConfirm = layoutPkConfirm;
    this.layoutPkLoading = layoutPkLoading;
    this.layoutPkNone = layoutPkNone;
    this.layoutRandomVj = layoutRandomVj;
    this.recyclerView = recyclerView;
    this.tvAlert = tvAlert;
    this.tvError = tvError;
    this.tvFollow = tvFollow;
    this.tvLoading = tvLoading;
    this.tvNameAlert = tvNameAlert;
    this.tvTitlePK = tvTitlePK;
    this.view13 = view13;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkLiveSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment happens below so bind receives the
    // inflated root, not the parent. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_pk_live_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkLiveSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookup order is fixed: buttons first, then the image, layouts, RecyclerView, text views
    // and view13. A layout missing several ids therefore reports only the earliest one in this
    // sequence. Each cast throws ClassCastException when a view has the id but another type.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_cancel_confirm;
      Button btnCancelConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancelConfirm == null) {
        break missingId;
      }

      id = R.id.btn_ok_confirm;
      Button btnOkConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOkConfirm == null) {
        break missingId;
      }

      id = R.id.btn_random_vj;
      Button btnRandomVj = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRandomVj == null) {
        break missingId;
      }

      id = R.id.img_icon_pk_confirm;
      ImageView imgIconPkConfirm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIconPkConfirm == null) {
        break missingId;
      }

      id = R.id.layout_list_vj;
      LinearLayout layoutListVj = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutListVj == null) {
        break missingId;
      }

      id = R.id.layout_pk;
      LinearLayout layoutPk = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPk == null) {
        break missingId;
      }

      id = R.id.layout_pk_confirm;
      LinearLayout layoutPkConfirm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPkConfirm == null) {
        break missingId;
      }

      id = R.id.layout_pk_loading;
      LinearLayout layoutPkLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPkLoading == null) {
        break missingId;
      }

      id = R.id.layout_pk_none;
      FrameLayout layoutPkNone = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPkNone == null) {
        break missingId;
      }

      id = R.id.layout_random_vj;
      FrameLayout layoutRandomVj = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRandomVj == null) {
        break missingId;
      }

      // The ids here mix naming styles: recyclerView, tvError, tvFollow and tvTitlePK sit beside
      // snake_case ids such as tv_alert. Each lookup must use the id exactly as the layout spells
      // it, whatever the field is called.
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_alert;
      TextView tvAlert = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_name_alert;
      TextView tvNameAlert = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNameAlert == null) {
        break missingId;
      }

      id = R.id.tvTitlePK;
      TextView tvTitlePK = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePK == null) {
        break missingId;
      }

      id = R.id.view13;
      // With no cast on this lookup, view13 can only fail by being absent, never by having the
      // wrong type.
      View view13 = ViewBindings.findChildViewById(rootView, id);
      if (view13 == null) {
        break missingId;
      }

      // Many arguments share a type (five Buttons, six TextViews), so swapping two of them here
      // would still compile but bind the wrong views. The order must match the constructor's
      // parameter list. The root cast comes last, after all lookups.
      return new DialogPkLiveSelectBinding((ConstraintLayout) rootView, btnBack, btnCancel,
          btnCancelConfirm, btnOkConfirm, btnRandomVj, imgIconPkConfirm, layoutListVj, layoutPk,
          layoutPkConfirm, layoutPkLoading, layoutPkNone, layoutRandomVj, recyclerView, tvAlert,
          tvError, tvFollow, tvLoading, tvNameAlert, tvTitlePK, view13);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
