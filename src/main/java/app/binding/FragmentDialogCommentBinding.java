/*
 * Binds the comment dialog layout: four icons, four labels and copy, delete, edit and report table
 * rows, all held as public final fields next to the private LinearLayout root. Only the
 * three-argument inflate exists, so callers must give a parent and an attach flag. It inflates and
 * then calls bind, which can also be used on a view inflated elsewhere. bind resolves all twelve
 * children in declaration order and throws as soon as one is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDialogCommentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final ImageView thirdIcon;

  public final ImageView fourthIcon;

  public final TextView firstLabel;

  public final TextView secondLabel;

  public final TextView thirdLabel;

  public final TextView fourthLabel;

  public final TableRow copyRow;

  public final TableRow deleteRow;

  public final TableRow editRow;

  public final TableRow reportRow;

  /**
   * Private so instances come only from bind, after every lookup has returned a non-null view.
   */
  private FragmentDialogCommentBinding(LinearLayout rootView, ImageView firstIcon,
      ImageView secondIcon, ImageView thirdIcon, ImageView fourthIcon,
      TextView firstLabel, TextView secondLabel, TextView thirdLabel,
      TextView fourthLabel, TableRow copyRow, TableRow deleteRow,
      TableRow editRow, TableRow reportRow) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.copyRow = copyRow;
    this.deleteRow = deleteRow;
    this.editRow = editRow;
    this.reportRow = reportRow;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentDialogCommentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the layout's root, not parent, and parent
    // only supplies layout params. When attachToParent is true, parent must be non-null, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_dialog_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDialogCommentBinding bind(View rootView) {
    int id;
    // Twelve lookups follow in the same pattern: id is set first, the view is searched under
    // rootView, and a null result breaks to the throw. Each cast assumes the view type in the
    // layout matches, and a mismatch throws ClassCastException rather than the missing-view error.
    missingId: {
      id = R.id.imageView10;
      ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView thirdIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView fourthIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView firstLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView secondLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.textView213;
      TextView thirdLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.textView215;
      TextView fourthLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      // The four table rows are checked last, so a layout missing both an icon and a row reports
      // the icon.
      id = R.id.trCopy;
      TableRow copyRow = (TableRow) ViewBindings.findChildViewById(rootView, id);
      if (copyRow == null) {
        break missingId;
      }

      id = R.id.trDelete;
      TableRow deleteRow = (TableRow) ViewBindings.findChildViewById(rootView, id);
      if (deleteRow == null) {
        break missingId;
      }

      id = R.id.trEdit;
      TableRow editRow = (TableRow) ViewBindings.findChildViewById(rootView, id);
      if (editRow == null) {
        break missingId;
      }

      id = R.id.trReport;
      TableRow reportRow = (TableRow) ViewBindings.findChildViewById(rootView, id);
      if (reportRow == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout root view.
      return new FragmentDialogCommentBinding((LinearLayout) rootView, firstIcon, secondIcon,
          thirdIcon, fourthIcon, firstLabel, secondLabel, thirdLabel, fourthLabel, copyRow,
          deleteRow, editRow, reportRow);
    }
    // id is the first id whose lookup failed, and getResourceName turns it into a package:id/name
    // string, so a missing edit row reports a name ending in id/trEdit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
