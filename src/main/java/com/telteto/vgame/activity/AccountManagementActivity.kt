/*
 * Shows the account-suspension screen and runs the delete-account flow. On start it requests
 * /Userinfo/suspend and fills the user ID, message and login-type list from the SuspendBean reply.
 * The delete button opens a ConfirmDialog whose commit posts /Userinfo/suspend_confirm. When that
 * succeeds and a non-empty user ID is stored, a logout request is sent, and the session, cache and
 * stored URL config are cleared. The logout reply relaunches the app's launch activity and exits.
 * Replies are routed by path in onSuccess after the login base URL is stripped.
 */
package com.telteto.vgame.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth.AppConfig
import app.binding.AccountManagementBinding
import common.AppUtils
import app.live.AccountLogger
import app.log.LogFiles
import app.util.ParamsBuilder
import com.telteto.vgame.R
import com.telteto.vgame.adapter.AccountManagementAdapter
import com.telteto.vgame.app.App
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.SuspendBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.ConfirmDialog

class AccountManagementActivity : MvpActivity<AccountManagementBinding>(),
    View.OnClickListener {
    /**
     * Created once in initData and reused for every delete attempt; onFailed dismisses it for any
     * failed request.
     */
    private var confirmDialog: ConfirmDialog? = null
    override fun getViewBinding(): AccountManagementBinding {
        return AccountManagementBinding.inflate(layoutInflater)
    }

    override fun initData(bundle: Bundle?) {
        confirmDialog = ConfirmDialog(mContext)
        binding.titleBar.settitle(getString(R.string.text_setting_ac_management))
        startLoad()
        try {
            LogFiles.writeLog("AccountManagement")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun startLoad() {
        val map = ParamsBuilder.getBaseParams()
        mPresenter.loadNetData("/Userinfo/suspend", map, SuspendBean::class.java, false)
    }

    override fun setUpViewButton() {
        super.setUpViewButton()
        binding.btnDelete.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val viewId = v?.id
        if (viewId == binding.btnDelete.id) {
            confirmDialog?.show()
            confirmDialog?.setListener(object : ConfirmDialog.ConfirmListener {
                override fun onCommit() {
                    confirmDialog?.showContent()
                    val map = ParamsBuilder.getBaseParams()
                    // The dialog stays open after commit; it is closed by the suspend_confirm
                    // success branch or by onFailed.
                    mPresenter.loadNetData(
                        "/Userinfo/suspend_confirm",
                        map,
                        BaseBean::class.java,
                        false
                    )
                    try {
                        LogFiles.writeLog("am delete")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onCancel() {
                    confirmDialog?.dismiss()
                }
            })
            confirmDialog?.setDescription(getString(R.string.text_setting_confirm_delete_account))
        }
    }

    override fun <B> onSuccess(url: String?, data: B) {
        // Replies are matched by path: the login base URL is removed, so base + "/Login/Logout"
        // sent through loadNetData2 arrives here as "/Login/Logout".
        val nameUrl = url?.replace(UrlConfig.getLoginUrl(), "")
        when (nameUrl) {
            "/Userinfo/suspend" -> {
                val suspendBean = data as SuspendBean
                binding.tvUserId.text = "Lumo ID : " + suspendBean.data.user_id
                binding.tvMessage.text = suspendBean.data.message
                val layoutManager: LinearLayoutManager = LinearLayoutManager(mContext)
                layoutManager.orientation = LinearLayoutManager.VERTICAL
                binding.recyclerView.layoutManager = layoutManager
                // The list shows the login_type entries of the reply, each bound with the
                // item_setting_account_menagement layout.
                val adapter: AccountManagementAdapter = AccountManagementAdapter(
                    R.layout.item_setting_account_menagement,
                    suspendBean.data.login_type
                )
                binding.recyclerView.adapter = adapter
            }

            "/Userinfo/suspend_confirm" -> {
                val baseBean = data as BaseBean
                toastShow(baseBean.code)
                confirmDialog?.dismiss()
                // The logout map is built before clearUserSession below, so it still carries the
                // current push token; it is only sent when a user ID is stored, and its reply
                // triggers the restart in the /Login/Logout branch.
                if (!TextUtils.equals("", UserPreferences.getUserId())) {
                    val map = ParamsBuilder.getBaseParams()
                    map["imei"] = AppConfig.getAppUuid(mContext)
                    map["token"] = UserPreferences.getTokenPush()
                    mPresenter.loadNetData2(UrlConfig.getLoginUrl()+"/Login/Logout", map)
                }

                if (UserPreferences.getUserId() != null
                    && !TextUtils.equals(UserPreferences.getUserId(), "")
                ) AccountLogger.log("LoginActivity")
                // 清除用户会话信息
                UserPreferences.clearUserSession()
                // 清除应用缓存数据
                AppUtils.clearAppCache(mContext)
                // Resets the stored URL config to empty along with the session and cache.
                AppPreferences.setUrlConfig("");
            }

            "/Login/Logout" -> {
                // Restarts from the package's launch intent with FLAG_ACTIVITY_CLEAR_TOP, then
                // calls exitApp; the !! assumes the package has a launch activity.
                val intent = mContext.packageManager.getLaunchIntentForPackage(mContext.packageName)
                intent!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                mContext.startActivity(intent)
                App.getInstance().exitApp()
            }
        }
    }

    override fun <B> onFailed(url: String?, msg: String?, data: B) {
        super.onFailed(url, msg, data)
        confirmDialog?.dismiss()
        // Here url is matched as given, and only a failed delete confirmation shows its message;
        // other failures just close the dialog after the base handling.
        when (url) {
            "/Userinfo/suspend_confirm" -> toastShow(msg)
            else -> {}
        }
    }
}
