/*
 * Handles the login response for the main activity. On ret "1001" it saves the account, user id
 * and user uid through saveRemember, sets AppLog.userUid and fills the profile views. It then
 * posts the tab request to TabListCallback and the chapter-list request to ChapterListCallback.
 * Any other ret shows response.code in a toast and closes the activity, and a network failure is
 * reported to LpConfigKit.mCallbackListener before closing.
 */
package app.dalnoren.callback

import android.widget.Toast
import api.ApiConfig
import app.util2.ApiClient
import app.util2.AppContext
import app.util2.AppLog
import app.util2.getUserIdRemember
import app.util2.saveRemember
import app.util2.RequestParams
import app.util2.ResponseCallback
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.zensatec.dalnoren.LpConfigKit
import com.zensatec.dalnoren.R
import com.zensatec.dalnoren.activity.LpMainActivity
import com.zensatec.dalnoren.model.LpLoginInfo

class LoginCallback(@JvmField val activity: LpMainActivity) : ResponseCallback {

    override fun onSuccess(body: String) {
        val response = Gson().fromJson(body, LpLoginInfo::class.java)

        if (response.ret == "1001") {
            // Each saveRemember call dereferences AppContext.context with !!, so it throws if that
            // context was never set.
            saveRemember(
                AppContext.context!!,
                "KEY_PREFS_REMEMBER_ACCOUNT",
                response.data.account
            )
            saveRemember(
                AppContext.context!!,
                "KEY_PREFS_REMEMBER_USER_ID",
                response.data.user_id
            )
            saveRemember(
                AppContext.context!!,
                "KEY_PREFS_REMEMBER_USER_UID",
                response.data.user_uid
            )

            // This is set before either request map is built, because both read user_uid from
            // AppLog.userUid.
            AppLog.userUid = response.data.user_uid

            val params = RequestParams.buildParams()
            params["user_uid"] = AppLog.userUid

            activity.binding.tvUsername.text = AppLog.username
            activity.binding.tvUserID.text =
                getUserIdRemember(AppContext.context!!).toString()

            Glide.with(activity.binding.imgProfile)
                .load(AppLog.imageProfile)
                .placeholder(R.mipmap.lp_default_profile)
                .into(activity.binding.imgProfile)

            try {
                // TabListCallback appends one fragment per category to items, so the list is
                // cleared first.
                activity.items.clear()
                val tabParams = RequestParams.buildParams()
                tabParams["user_uid"] = AppLog.userUid
                ApiClient(TabListCallback(activity)).post(
                    ApiConfig.baseUrl,
                    "/Getcategory/tab",
                    tabParams
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The map built at the start now also carries category_id for the chapter-list
            // request.
            params["category_id"] = ""

            ApiClient(ChapterListCallback(activity)).post(
                ApiConfig.baseUrl,
                "/Getchapter/get_chapter_list",
                params
            )
        } else {
            Toast.makeText(activity, response.code, Toast.LENGTH_SHORT).show()
            activity.finish()
        }
    }

    override fun onFailure(t: Throwable) {
        LpConfigKit.mCallbackListener.onFailed(t.message.toString())
        activity.finish()
    }
}
