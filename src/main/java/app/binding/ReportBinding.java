/*
 * Builds a typed holder for the activity_report layout: its root LinearLayout plus twelve required
 * children. These include text views, an EditText, image views, two LinearLayout sections and two
 * SuperRecyclerView lists. Callers either inflate through one of the two overloads or pass an
 * existing view to bind, and both paths reach bind. bind resolves the twelve ids in a fixed order,
 * then either calls the private constructor or throws a NullPointerException naming the first
 * absent id. Because the constructor is private, a ReportBinding exists only once all twelve views
 * were found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telteto.vgame.R;
import com.telteto.vgame.view.SuperRecyclerView;
import com.telteto.vgame.view.TitleBar;

public final class ReportBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout instead
   * of the plain View the interface declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addSuccess;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final EditText reportContent;

  @NonNull
  public final ImageView reportHead;

  @NonNull
  public final TextView reportName;

  @NonNull
  public final TextView reportNameHead;

  @NonNull
  public final LinearLayout reportNormal;

  @NonNull
  public final SuperRecyclerView reportSelect;

  @NonNull
  public final LinearLayout reportSuccess;

  @NonNull
  public final SuperRecyclerView superRecycler;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Called only from bind, after every lookup succeeded. The arguments follow the same order as
   * the fields.
   */
  private ReportBinding(@NonNull LinearLayout rootView, @NonNull TextView addSuccess,
      @NonNull Button btnSubmit, @NonNull ImageView pic, @NonNull EditText reportContent,
      @NonNull ImageView reportHead, @NonNull TextView reportName, @NonNull TextView reportNameHead,
      @NonNull LinearLayout reportNormal, @NonNull SuperRecyclerView reportSelect,
      @NonNull LinearLayout reportSuccess, @NonNull SuperRecyclerView superRecycler,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.addSuccess = addSuccess;
    this.btnSubmit = btnSubmit;
    this.pic = pic;
    this.reportContent = reportContent;
    this.reportHead = reportHead;
    this.reportName = reportName;
    this.reportNameHead = reportNameHead;
    this.reportNormal = reportNormal;
    this.reportSelect = reportSelect;
    this.reportSuccess = reportSuccess;
    this.superRecycler = superRecycler;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching. The returned root stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root itself rather than the parent,
    // which is the view bind must receive. Attaching, if asked for, follows separately.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    // The order of these lookups decides which id is reported when several views are missing. With
    // both pic and report_name absent, the error names pic, since pic is checked first.
    missingId: {
      id = R.id.add_success;
      TextView addSuccess = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addSuccess == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.pic;
      ImageView pic = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.report_content;
      EditText reportContent = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reportContent == null) {
        break missingId;
      }

      id = R.id.report_head;
      ImageView reportHead = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reportHead == null) {
        break missingId;
      }

      id = R.id.report_name;
      TextView reportName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reportName == null) {
        break missingId;
      }

      id = R.id.report_name_head;
      TextView reportNameHead = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reportNameHead == null) {
        break missingId;
      }

      id = R.id.report_normal;
      LinearLayout reportNormal = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reportNormal == null) {
        break missingId;
      }

      id = R.id.report_select;
      SuperRecyclerView reportSelect = (SuperRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reportSelect == null) {
        break missingId;
      }

      id = R.id.report_success;
      LinearLayout reportSuccess = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reportSuccess == null) {
        break missingId;
      }

      id = R.id.super_recycler;
      SuperRecyclerView superRecycler = (SuperRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (superRecycler == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout. A root of another type would fail
      // here with ClassCastException even though every child was found.
      return new ReportBinding((LinearLayout) rootView, addSuccess, btnSubmit, pic, reportContent,
          reportHead, reportName, reportNameHead, reportNormal, reportSelect, reportSuccess,
          superRecycler, titleBar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
