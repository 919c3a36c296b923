/*
 * Supplies a video-call entry for the Rong conversation extension panel: an icon, a title, and a
 * click handler that starts an outgoing call to the conversation's target through BaseCall. The
 * call uses the gold balance and is_vj flag from the TokenBean given at construction. The plugin
 * also acts as a BaseView, and its onSuccess handles a "/Userinfo/MyMoney" reply in one of three
 * ways: it dismisses the loading dialog, sends a banned user to login, or reopens the chat screen
 * in call mode for the last clicked target.
 */
package com.telteto.vgame.rong;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.telteto.vgame.R;
import com.telteto.vgame.activity.LoginActivity;
import com.telteto.vgame.app.App;
import com.telteto.vgame.base.BaseCall;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.MyMoney;
import com.telteto.vgame.bean.TokenBean;

import com.telteto.vgame.dialog.LoadingDialog;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;

import app.ui.BaseChatActivity;

import app.util.DialogHelper;

/**
 *视频通话
 *
 */
public class VideoPlugin implements IPluginModule, BaseView {
    private Activity mContext;

    private String mOtherUid;
    private BasePresenter mPresenter;
    private LoadingDialog mVideoDialog;
    private TokenBean tokenBean;
    /**
     * The TokenBean and its data must be non-null before onClick runs, because the call reads the
     * balance and is_vj from it. The presenter gets this plugin as its view here.
     */
    public VideoPlugin(Activity mContext,TokenBean tokenBean) {
        this.mContext = mContext;
        mPresenter = new BasePresenter();
        mPresenter.attachView(this);
        mVideoDialog = new LoadingDialog(mContext);
        this.tokenBean = tokenBean;
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.liaotia_video);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.text_end_call_popup_call);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        // Kept in a field because onSuccess later reads it to reopen the chat; it is null until
        // the first click.
        mOtherUid = extension.getTargetId();
        BaseCall baseCall = new BaseCall(mContext,mOtherUid,"");
        baseCall.callOut(tokenBean.getData().getUser_gold(),tokenBean.getData().getIs_vj(),new BaseCall.onCallBack() {
            @Override
            public void onError(String error) {

            }

            @Override
            public void onStart(String originId) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    @SuppressLint("SetTextI18n")
    public <B> void onSuccess(String op, B data) {
        switch (op) {
            case "/Userinfo/MyMoney":
                // The reply arrives as a raw JSON string and is parsed here; any other data type
                // would make this cast fail.
                String myMoneyString = (String) data;
                MyMoney myMoney = new Gson().fromJson(myMoneyString, MyMoney.class);
                if (TextUtils.equals(myMoney.getRet(), "1002")) {
                    if (TextUtils.equals(myMoney.getRes(), "1")) {
                        DialogHelper.dismiss(mVideoDialog);
                        return;
                    } else if (myMoney.getCode().equals("USER_ID_HAS_BEEN_BANNED")) {
                        Toast.makeText(mContext, myMoney.getCode().replace("_", " "), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        return;
                    }
                } else if (TextUtils.equals(myMoney.getRet(), "1001")) {
                    // CLEAR_TOP drops any activities above an existing BaseChatActivity in the
                    // task, and finish closes the current one. The extras pass the target id and
                    // iscall set to true.
                    Intent intent = new Intent(mContext, BaseChatActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("otherUid", mOtherUid);
                    intent.putExtra("iscall", true);
                    mContext.startActivity(intent);
                    mContext.finish();
                    return;
                }
                // Every other outcome ends here, including ret "1002" with an unmatched code. The
                // application context is used, so the toast does not depend on mContext.
                Toast.makeText(App.getInstance(), myMoney.getCode(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public <B> void onFailed(String op, String errorMsg, B data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
