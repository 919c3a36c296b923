/*
 * Inflates the dialog_report layout and binds ten required child views. These are a text view,
 * back and submit buttons, a report text, a head image, two name text views, normal and success
 * sections, and a SuperRecyclerView. Both inflate forms end in bind, which looks the children up
 * by id in order and throws a NullPointerException naming the first missing resource. The
 * constructor therefore gets only found views. The root must be a ConstraintLayout for bind's
 * final cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import com.telteto.vgame.view.SuperRecyclerView;

public final class ReportDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addSuccess;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnSubmit;

  /**
   * Filled from R.id.mTvReportX, so a missing-view message names that id rather than this field.
   */
  @NonNull
  public final TextView mTvReport;

  @NonNull
  public final ImageView reportHead;

  @NonNull
  public final TextView reportName;

  @NonNull
  public final TextView reportNameHead;

  @NonNull
  public final LinearLayout reportNormal;

  /**
   * A project view class, not a platform one. bind casts the found view to it, so a view of any
   * other class at report_select fails with ClassCastException.
   */
  @NonNull
  public final SuperRecyclerView reportSelect;

  @NonNull
  public final LinearLayout reportSuccess;

  /**
   * Four of the arguments are TextViews and two are LinearLayouts; swapping any of them compiles,
   * so this order must stay matched to bind's call.
   */
  public ReportDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addSuccess,
      @NonNull Button btnBack, @NonNull Button btnSubmit, @NonNull TextView mTvReport,
      @NonNull ImageView reportHead, @NonNull TextView reportName,
      @NonNull TextView reportNameHead, @NonNull LinearLayout reportNormal,
      @NonNull SuperRecyclerView reportSelect, @NonNull LinearLayout reportSuccess) {
    this.rootView = rootView;
    this.addSuccess = addSuccess;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.mTvReport = mTvReport;
    this.reportHead = reportHead;
    this.reportName = reportName;
    this.reportNameHead = reportNameHead;
    this.reportNormal = reportNormal;
    this.reportSelect = reportSelect;
    this.reportSuccess = reportSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, the only combination in which parent may be null.
   */
  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's own root is returned; the attach, when asked,
    // follows.
    View root = inflater.inflate(R.layout.dialog_report, parent, false);
    // parent must be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.add_success;
      TextView addSuccess = ViewBindings.findChildViewById(rootView, id);
      if (addSuccess == null) {
        break missingId;
      }

      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The id carries a trailing X that the field name drops; search the layout for mTvReportX.
      id = R.id.mTvReportX;
      TextView mTvReport = ViewBindings.findChildViewById(rootView, id);
      if (mTvReport == null) {
        break missingId;
      }

      id = R.id.report_head;
      ImageView reportHead = ViewBindings.findChildViewById(rootView, id);
      if (reportHead == null) {
        break missingId;
      }

      id = R.id.report_name;
      TextView reportName = ViewBindings.findChildViewById(rootView, id);
      if (reportName == null) {
        break missingId;
      }

      id = R.id.report_name_head;
      TextView reportNameHead = ViewBindings.findChildViewById(rootView, id);
      if (reportNameHead == null) {
        break missingId;
      }

      id = R.id.report_normal;
      LinearLayout reportNormal = ViewBindings.findChildViewById(rootView, id);
      if (reportNormal == null) {
        break missingId;
      }

      id = R.id.report_select;
      // The generic lookup casts on assignment, so a wrong view class at this id throws here
      // rather than reaching the missing-view message.
      SuperRecyclerView reportSelect = ViewBindings.findChildViewById(rootView, id);
      if (reportSelect == null) {
        break missingId;
      }

      id = R.id.report_success;
      LinearLayout reportSuccess = ViewBindings.findChildViewById(rootView, id);
      if (reportSuccess == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed.
      return new ReportDialogBinding((ConstraintLayout) rootView, addSuccess, btnBack, btnSubmit,
          mTvReport, reportHead, reportName, reportNameHead, reportNormal, reportSelect,
          reportSuccess);
    }
    // id names the first absent view. For example, if report_head is missing, add_success, both
    // buttons and mTvReportX were found, and the five lookups after it were skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
