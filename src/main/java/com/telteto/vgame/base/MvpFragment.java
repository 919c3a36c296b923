/*
 * Fragment twin of MvpActivity. It attaches a BasePresenter in beforeOncreate and detaches it in
 * onDestroy. Its loading dialog and failure dialogs use the host activity from getActivity().
 * onFailed logs every failure first. Unlike the activity, it has no list of URLs whose messages
 * are only logged, so any other message is toasted.
 */
package com.telteto.vgame.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;

import app.log.Logger;

import com.google.gson.Gson;
import com.telteto.vgame.R;
import com.telteto.vgame.activity.LoginActivity;
import com.telteto.vgame.dialog.ConfirmDialog;
import com.telteto.vgame.dialog.LoginDialog;

import androidx.viewbinding.ViewBinding;

import org.json.JSONObject;

/**
 * Des:带mvp的基类fragment
 */
public abstract class MvpFragment<A extends ViewBinding> extends BaseFragment<A> implements BaseView {
    protected BasePresenter mPresenter;//presenter
    /**
     * Private, unlike the activity's field, and created without a message text.
     */
    private ProgressDialog mProgressDialog;

    @Override
    public void beforeOncreate() {
        super.beforeOncreate();
        //mvp
        mPresenter = new BasePresenter();
        mPresenter.attachView(this);
    }

    public abstract void startLoad();

    @Override
    public void showLoading() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
        }
        mProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public <B> void onFailed(String url, String s, B errorBody) {
        // Logged before any check, so null messages are recorded too.
        Logger.log("fail : Alert = " + s + " | " + url + " | " + this.getClass().getSimpleName());


        if (s != null) {
            // A banned user gets the message with underscores replaced by spaces, then
            // LoginActivity is started from the host activity.
            if (s.equals("USER_ID_HAS_BEEN_BANNED")) {
                toastShow(s.replace("_", " "));
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else if (s.contains("PERMISSION_TO_ERR")) {
                ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                confirmDialog.show();
                confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onCommit() {
                        // Commit closes every activity in the host's task.
                        getActivity().finishAffinity();
                    }
                });
                confirmDialog.setDescription(s);
                confirmDialog.setCancelText(getActivity().getString(R.string.text_ok));
                confirmDialog.setAuxButtonVisible(false);
                confirmDialog.setCancelable(false);

            } else {

                // Every other non-null message is toasted, whatever the URL.
                toastShow(s);
            }

            // Handled after the message branch, so a toast and a ret-based dialog can both appear
            // for one failure.
            if (errorBody != null) {
                try {
                    String strJson = errorBody instanceof String ? (String) errorBody
                            : new Gson().toJson(errorBody);
                    Logger.log("fail : strJson = " + strJson);

                    // An empty body is skipped; a missing "ret" throws JSONException, which is
                    // caught and printed.
                    if (!TextUtils.equals("", strJson)) {
                        JSONObject jsonObject = new JSONObject(strJson);
                        String ret = jsonObject.getString("ret");
                        String code = jsonObject.optString("code");

                        // Same codes as the activity: "8001" toasts the code and opens the login
                        // dialog, "8004" shows a confirm dialog that finishes the task on commit,
                        // and other values do nothing.
                        switch (ret) {
                            case "8001":
                                toastShow(code);
                                LoginDialog loginPromptDialog = new LoginDialog(getActivity());
                                loginPromptDialog.show();
                                break;
                            case "8004":
                                ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                                confirmDialog.show();
                                confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {

                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onCommit() {
                                        getActivity().finishAffinity();
                                    }
                                });
                                confirmDialog.setDescription(code);
                                confirmDialog.setCancelText(getActivity().getString(R.string.text_ok));

                                confirmDialog.setAuxButtonVisible(false);
                                break;
                        }
                    }
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }

            }
        } else {
            toastShow("Unknown exception");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.detachView();
        // Dismissing here keeps a still-showing loading dialog from outliving the fragment.
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }
}
