/*
 * Lets the user file a complaint about another user in a dialog that is the BaseView of its own
 * BasePresenter. onCreate inflates the binding and calls initView, which attaches the presenter
 * and sets up a two-column list of complaint types. It then requests /Userinfo/complaint with the
 * token's user params. onSuccess fills the header and the list from the ReportBean. Tapping a type
 * selects it and stores its type in complaintType. Submit posts that type to
 * /Userinfo/submitComplaint. A failed request shows its message as a toast and closes the dialog.
 */
package com.telteto.vgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.telteto.vgame.R;
import com.telteto.vgame.adapter.SelectReportAdapter;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.ReportBean;

import app.binding.ReportDialogBinding;
import app.util.GlideImageLoader;
import app.util.ParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReportDialog extends Dialog implements BaseView, View.OnClickListener {
    public ReportDialogBinding binding;
    public String token;

    public BasePresenter presenter;

    public SelectReportAdapter adapter;
    /**
     * The adapter is given this same list object. Items added in onSuccess and selection flags
     * changed in the click listener appear once notifyDataSetChanged runs.
     */
    public List complaints = new ArrayList();
    /**
     * Starts empty, so a submit before any type is tapped sends complaintType with no value.
     */
    public String complaintType = "";
    public Context context;

    public ReportDialog(Context context, String token) {
        super(context);
        this.context = context;
        this.token = token;
    }

    /**
     * Must run after the binding is inflated in onCreate, because every view it configures comes
     * from the binding.
     */
    public final void initView() {
        presenter = new BasePresenter();
        presenter.attachView(this);
        binding.reportSelect.setRefreshEnabled(false);
        binding.reportSelect.setLoadMoreEnabled(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        binding.reportSelect.setLayoutManager(gridLayoutManager);
        adapter = new SelectReportAdapter(R.layout.item_report_select, complaints);
        // Every item's flag is cleared and then only the tapped position is set, so at most one
        // type is selected. For example, tapping position 3 after position 1 leaves only item 3
        // selected.
        adapter.setListener((position, type) -> {
            complaintType = type;
            for (int index = 0; index < complaints.size(); index++) {
                ((ReportBean.DataBean.ComplaintlistBean) complaints.get(index)).setSelect(false);
            }
            ((ReportBean.DataBean.ComplaintlistBean) complaints.get(position)).setSelect(true);
            adapter.notifyDataSetChanged();
        });
        binding.reportSelect.setAdapter(adapter);
        HashMap userParams = ParamsBuilder.getUserParams(token);
        // The result comes back through onSuccess or onFailed, and those methods tell the requests
        // apart by this path string.
        presenter.loadNetData("/Userinfo/complaint", userParams, ReportBean.class, false);
        binding.btnSubmit.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.btn_back) {
            if (id != R.id.btn_submit) {
                return;
            }
            // A new params map is built from the token for each submit, so the extra keys never
            // build up across taps.
            HashMap userParams = ParamsBuilder.getUserParams(token);
            userParams.put("complaintType", complaintType);
            userParams.put("pic", "");
            // Each tap on submit sends another request, and only the success handling for this
            // path closes the dialog.
            presenter.loadNetData("/Userinfo/submitComplaint", userParams, BaseBean.class, false);
            return;
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ReportDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    @Override
    public void onFailed(String path, String message, Object result) {
        // A failure of either request closes the whole dialog, so a failed load leaves no list to
        // retry from.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        dismiss();
    }

    @Override
    public void onSuccess(String path, Object result) {
        // The path must match the string given to loadNetData exactly, or the result is silently
        // ignored.
        if (path.equals("/Userinfo/complaint")) {
            ReportBean reportBean = (ReportBean) result;
            // The label is the text_report_user string followed by the user name taken from the
            // response.
            binding.reportName.setText(context.getString(R.string.text_report_user) + reportBean.getData().getUser_name());
            binding.reportNameHead.setText(reportBean.getData().getUser_name());
            GlideImageLoader.loadCircleWithPlaceholder(context, reportBean.getData().getUser_logo(), binding.reportHead);
            // Appends to the shared list. initView sends this request once per onCreate, so one
            // load fills the list once.
            complaints.addAll(reportBean.getData().getComplaintlist());
            adapter.notifyDataSetChanged();
        } else if (path.equals("/Userinfo/submitComplaint")) {
            BaseBean baseBean = (BaseBean) result;
            Toast.makeText(context, baseBean.getCode(), Toast.LENGTH_SHORT).show();
            // The form is swapped for the success view just before dismiss, so the swap is only
            // visible until the dialog closes.
            binding.reportNormal.setVisibility(View.GONE);
            binding.reportSuccess.setVisibility(View.VISIBLE);
            dismiss();
        }
    }

    @Override
    public void showLoading() {
    }
}
