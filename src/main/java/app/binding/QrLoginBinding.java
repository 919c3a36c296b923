/*
 * Binds the QR login screen. It holds a code scanner view, a loading indicator with its process
 * area, a data area with several texts, and two buttons. Instances come from inflate, which
 * creates the layout, or from bind, which works on existing views. bind checks all ten children in
 * order and throws at the first missing id. Every field of a returned object is therefore present
 * and of the declared type.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.codescanner.CodeScannerView;
import com.telteto.vgame.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class QrLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnQr;

  @NonNull
  public final AVLoadingIndicatorView indicatorAV;

  @NonNull
  public final LinearLayout linearProcess;

  @NonNull
  public final LinearLayout linearShowData;

  @NonNull
  public final CodeScannerView scannerView;

  @NonNull
  public final TextView textQr;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView tvDataQr;

  @NonNull
  public final TextView tvDataQrFix;

  public QrLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnQr, @NonNull AVLoadingIndicatorView indicatorAV,
      @NonNull LinearLayout linearProcess, @NonNull LinearLayout linearShowData,
      @NonNull CodeScannerView scannerView, @NonNull TextView textQr,
      @NonNull TextView textView17, @NonNull TextView tvDataQr, @NonNull TextView tvDataQrFix) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnQr = btnQr;
    this.indicatorAV = indicatorAV;
    this.linearProcess = linearProcess;
    this.linearShowData = linearShowData;
    this.scannerView = scannerView;
    this.textQr = textQr;
    this.textView17 = textView17;
    this.tvDataQr = tvDataQr;
    this.tvDataQrFix = tvDataQrFix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root keeps no layout params from its XML attributes
    // until a caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is this layout's root, which bind needs.
    // Attaching is done separately, and only on request.
    View root = inflater.inflate(R.layout.activity_qr_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The id btn_close maps to the field btnClose, and scanner_view maps to scannerView. The
      // other ids are the same as their field names.
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnQr;
      Button btnQr = ViewBindings.findChildViewById(rootView, id);
      if (btnQr == null) {
        break missingId;
      }

      id = R.id.indicatorAV;
      // Both AVLoadingIndicatorView and CodeScannerView come from outside libraries. A view with
      // the matching id but another class would throw ClassCastException at the generic
      // assignment.
      AVLoadingIndicatorView indicatorAV = ViewBindings.findChildViewById(rootView, id);
      if (indicatorAV == null) {
        break missingId;
      }

      id = R.id.linearProcess;
      LinearLayout linearProcess = ViewBindings.findChildViewById(rootView, id);
      if (linearProcess == null) {
        break missingId;
      }

      id = R.id.linearShowData;
      LinearLayout linearShowData = ViewBindings.findChildViewById(rootView, id);
      if (linearShowData == null) {
        break missingId;
      }

      id = R.id.scanner_view;
      CodeScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      id = R.id.textQr;
      TextView textQr = ViewBindings.findChildViewById(rootView, id);
      if (textQr == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.tvDataQr;
      TextView tvDataQr = ViewBindings.findChildViewById(rootView, id);
      if (tvDataQr == null) {
        break missingId;
      }

      id = R.id.tvDataQrFix;
      TextView tvDataQrFix = ViewBindings.findChildViewById(rootView, id);
      if (tvDataQrFix == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which getRoot returns. Child views are passed in the
      // same order the constructor declares them.
      return new QrLoginBinding((ConstraintLayout) rootView, btnClose, btnQr, indicatorAV,
          linearProcess, linearShowData, scannerView, textQr, textView17, tvDataQr, tvDataQrFix);
    }
    // For example, a layout without textQr would pass the first six checks. It would then break
    // with id equal to R.id.textQr, and the message would name that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
