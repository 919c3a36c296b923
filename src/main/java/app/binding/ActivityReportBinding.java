/*
 * Gives typed access to the views of the activity_report layout: the root plus thirteen children,
 * found by id. The inflate overloads create the tree from the layout and delegate to bind. bind
 * resolves every child in a fixed order before building the instance, so a returned object always
 * has all fields set. A missing id ends the lookup and throws NullPointerException with that id's
 * resource name; the remaining ids are not checked. Nothing here reads or changes the views'
 * contents.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import com.telteto.vgame.view.SuperRecyclerView;
import com.telteto.vgame.view.TitleBar;

public final class ActivityReportBinding implements ViewBinding {
    /**
     * bind casts the layout's outermost view to LinearLayout, after all child lookups have
     * succeeded.
     */
    @androidx.annotation.NonNull
    public final LinearLayout root;

    @androidx.annotation.NonNull
    public final TextView addSuccess;

    @androidx.annotation.NonNull
    public final Button btnSubmit;

    @androidx.annotation.NonNull
    public final ImageView pic;

    @androidx.annotation.NonNull
    public final EditText reportContent;

    @androidx.annotation.NonNull
    public final ImageView reportHead;

    @androidx.annotation.NonNull
    public final TextView reportName;

    @androidx.annotation.NonNull
    public final TextView reportNameHead;

    @androidx.annotation.NonNull
    public final LinearLayout reportNormal;

    /**
     * reportSelect and superRecycler have the same type and are told apart only by their ids,
     * report_select and super_recycler. Swapping those ids in bind would still compile but would
     * bind the wrong lists.
     */
    @androidx.annotation.NonNull
    public final SuperRecyclerView reportSelect;

    @androidx.annotation.NonNull
    public final LinearLayout reportSuccess;

    @androidx.annotation.NonNull
    public final SuperRecyclerView superRecycler;

    @androidx.annotation.NonNull
    public final TitleBar titleBar;

    @androidx.annotation.NonNull
    public final TextView tvEmail;

    /**
     * Arguments must arrive in the order bind passes them. Four are TextViews (addSuccess,
     * reportName, reportNameHead, tvEmail) and two are SuperRecyclerViews, so a reordering mistake
     * among them is not caught by the compiler.
     */
    public ActivityReportBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull TextView addSuccess,
            @androidx.annotation.NonNull Button btnSubmit,
            @androidx.annotation.NonNull ImageView pic,
            @androidx.annotation.NonNull EditText reportContent,
            @androidx.annotation.NonNull ImageView reportHead,
            @androidx.annotation.NonNull TextView reportName,
            @androidx.annotation.NonNull TextView reportNameHead,
            @androidx.annotation.NonNull LinearLayout reportNormal,
            @androidx.annotation.NonNull SuperRecyclerView reportSelect,
            @androidx.annotation.NonNull LinearLayout reportSuccess,
            @androidx.annotation.NonNull SuperRecyclerView superRecycler,
            @androidx.annotation.NonNull TitleBar titleBar,
            @androidx.annotation.NonNull TextView tvEmail) {
        this.root = rootView;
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
        this.tvEmail = tvEmail;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Calls the three-argument form with a null parent and false, giving a detached root without
     * parent-supplied layout parameters.
     */
    @androidx.annotation.NonNull
    public static ActivityReportBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityReportBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. With true, LayoutInflater would return the parent
        // instead of the layout's root, and bind would search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityReportBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // The labeled block is the only exit to the error path. Each break jumps past the return
        // to the lines after the block, carrying the id of the failed lookup.
        missingId: {
            // Resource ids use snake_case, such as add_success and btn_submit, while the locals
            // and fields use camelCase. Only the id decides which view is found.
            id = R.id.add_success;
            TextView addSuccess = ViewBindings.findChildViewById(rootView, id);
            if (addSuccess == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            // findChildViewById returns whatever type the local declares, so a view with this id
            // that is not a Button throws ClassCastException on this assignment rather than
            // returning null.
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.pic;
            ImageView pic = ViewBindings.findChildViewById(rootView, id);
            if (pic == null) {
                break missingId;
            }

            id = R.id.report_content;
            EditText reportContent = ViewBindings.findChildViewById(rootView, id);
            if (reportContent == null) {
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
            SuperRecyclerView reportSelect = ViewBindings.findChildViewById(rootView, id);
            if (reportSelect == null) {
                break missingId;
            }

            id = R.id.report_success;
            LinearLayout reportSuccess = ViewBindings.findChildViewById(rootView, id);
            if (reportSuccess == null) {
                break missingId;
            }

            id = R.id.super_recycler;
            SuperRecyclerView superRecycler = ViewBindings.findChildViewById(rootView, id);
            if (superRecycler == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvEmail;
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            // The cast runs only after all thirteen lookups succeed, so a missing child is
            // reported before a root of the wrong type is.
            return new ActivityReportBinding((LinearLayout) rootView, addSuccess, btnSubmit, pic, reportContent,
                    reportHead, reportName, reportNameHead, reportNormal, reportSelect, reportSuccess, superRecycler,
                    titleBar, tvEmail);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // It throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
