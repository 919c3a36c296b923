/*
 * Shows a report form for one user: on creation it requests that user's name, avatar and list of
 * complaint types, shows the types in a two-column grid, and lets the user pick one type and
 * submit it. A BasePresenter runs both requests and calls back onSuccess or onFailed with the
 * request path, which is how the two responses are told apart. The complaints list is shared with
 * ReportSelectAdapter, so it is changed in place and the adapter notified rather than replaced.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.ReportSelectAdapter;
import app.binding.ReportDialogBinding;
import app.util.ImageLoader;
import app.util.ParamsBuilder;

import com.telteto.vgame.R;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.ReportBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReportDialog extends Dialog implements BaseView, View.OnClickListener {
    Context context;
    private ReportDialogBinding binding;
    private BasePresenter presenter;
    /**
     * Backs the adapter directly; the select flag kept on each bean is what marks the chosen type
     * in the grid.
     */
    List<ReportBean.DataBean.ComplaintlistBean> complaints = new ArrayList<>();
    ReportSelectAdapter selectAdapter;
    /**
     * Stays empty until a type is tapped, so submitting before a pick sends an empty
     * complaintType.
     */
    String selectedType = "";
    String userId = "";

    public ReportDialog(Context context, String userId) {
        super(context);
        this.context = context;
        this.userId = userId;
    }

    private void initViews() {
        presenter = new BasePresenter();
        presenter.attachView(this);

        binding.reportSelect.setPullRefreshEnabled(false);
        binding.reportSelect.setLoadingMoreEnabled(false);
        binding.reportSelect.setLayoutManager(new GridLayoutManager(context, 2));

        selectAdapter = new ReportSelectAdapter(R.layout.item_report_select, complaints);
        selectAdapter.setListener(new ReportSelectAdapter.OnReportSelectListener() {
            @Override
            public void onSelect(int position, String type) {
                selectedType = type;
                // Keeps exactly one item selected: picking position 3 after position 0 clears 0
                // and marks only 3.
                for (int i = 0; i < complaints.size(); i++) {
                    complaints.get(i).setSelect(false);
                }
                complaints.get(position).setSelect(true);
                selectAdapter.notifyDataSetChanged();
            }
        });
        binding.reportSelect.setAdapter(selectAdapter);

        HashMap<String, String> params = ParamsBuilder.buildUserParams(userId);
        presenter.loadNetData("/Userinfo/complaint", params, ReportBean.class, false);

        binding.btnSubmit.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            dismiss();
        } else if (view.getId() == R.id.btn_submit) {
            HashMap<String, String> params = ParamsBuilder.buildUserParams(userId);
            params.put("complaintType", selectedType);
            params.put("pic", "");
            presenter.loadNetData("/Userinfo/submitComplaint", params, BaseBean.class, false);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public <B> void onSuccess(String url, B data) {
        // Paths other than the two requested ones fall through and are ignored.
        switch (url) {
            case "/Userinfo/complaint":
                ReportBean reportBean = (ReportBean) data;
                binding.reportName.setText(context.getString(R.string.text_report_user) + reportBean.getData().getUser_name());
                binding.reportNameHead.setText(reportBean.getData().getUser_name());
                ImageLoader.loadUserWithLoadingPlaceholder(context, reportBean.getData().getUser_logo(), binding.reportHead);

                // Appends to the shared list; the complaint request is sent once per initViews
                // call, so the grid holds one copy of the types.
                complaints.addAll(reportBean.getData().getComplaintlist());
                selectAdapter.notifyDataSetChanged();
                break;
            case "/Userinfo/submitComplaint":
                BaseBean base = (BaseBean) data;
                Toast.makeText(context, base.getCode(), Toast.LENGTH_SHORT).show();
                binding.reportNormal.setVisibility(View.GONE);
                binding.reportSuccess.setVisibility(View.VISIBLE);
                dismiss();
                break;
        }
    }

    @Override
    public <B> void onFailed(String url, String code, B msg) {
        // Either request failing shows the returned code and closes the dialog, so a failed load
        // leaves no empty form open.
        Toast.makeText(context, code, Toast.LENGTH_SHORT).show();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews, which wires every view and sends the first
        // request.
        binding = ReportDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }
}
