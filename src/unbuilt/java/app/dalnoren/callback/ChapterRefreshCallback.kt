package app.dalnoren.callback

import api.ApiConfig
import app.util2.ApiClient
import app.util2.LpLib
import app.util2.ResponseCallback
import com.google.gson.Gson
import com.zensatec.dalnoren.activity.LpMainActivity
import com.zensatec.dalnoren.model.LpChapterListInfo
import kotlin.jvm.internal.Ref

class ChapterRefreshCallback(
    @JvmField val activity: LpMainActivity,
    @JvmField val requestParams: Ref.ObjectRef<HashMap<String, String>>,
    @JvmField val selectedPosition: Int
) : ResponseCallback {

    override fun onSuccess(body: String) {
        val response = Gson().fromJson(body, LpChapterListInfo::class.java)

        if (response.code == "101") {
            LpLib.log("Before: ${LpLib.previousPercent}")
            // Indexes data with LpLib.selectedChapterIndex, so the response must contain that
            // index or this throws.
            LpLib.log("After: ${response.data[LpLib.selectedChapterIndex].chapter_percent_present}")

            // Reload the tabs when a reload was requested or the chapter's percentage changed
            if (LpLib.forceReload) {
                // Reset before the request so the next refresh reloads only when the percentage
                // changes.
                LpLib.forceReload = false
                try {
                    // Cleared first because the tab callbacks append their fragments to this list.
                    activity.items.clear()
                    requestParams.element["user_uid"] = LpLib.userUid
                    ApiClient(TabInitCallback(activity, selectedPosition)).post(
                        ApiConfig.baseUrl,
                        "/Getcategory/tab",
                        requestParams.element
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (response.data[LpLib.selectedChapterIndex].chapter_percent_present != LpLib.previousPercent) {
                try {
                    activity.items.clear()
                    requestParams.element["user_uid"] = LpLib.userUid
                    ApiClient(TabRefreshCallback(activity, selectedPosition)).post(
                        ApiConfig.baseUrl,
                        "/Getcategory/tab",
                        requestParams.element
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onFailure(t: Throwable) {

    }
}
