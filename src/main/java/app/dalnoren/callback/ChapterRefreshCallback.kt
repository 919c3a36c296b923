/*
 * Handles the chapter-list response that comes back after returning from a chapter, and decides
 * whether the tab pages must be rebuilt. On code "101" it honors AppLog.historyChanged by posting
 * the tab request to TabInitCallback. Otherwise it compares the clicked chapter's percentage with
 * AppLog.percentPresent and posts to TabRefreshCallback when they differ. requestParams and
 * selectedPosition are passed through so the rebuilt pager can return to the same page.
 */
package app.dalnoren.callback

import api.ApiConfig
import app.util2.ApiClient
import app.util2.AppLog
import app.util2.ResponseCallback
import com.google.gson.Gson
import com.zensatec.dalnoren.activity.LpMainActivity
import com.zensatec.dalnoren.model.LpChapterListInfo

class ChapterRefreshCallback(
    @JvmField val activity: LpMainActivity,
    @JvmField val requestParams: HashMap<String, String>,
    @JvmField val selectedPosition: Int
) : ResponseCallback {

    override fun onSuccess(body: String) {
        val response = Gson().fromJson(body, LpChapterListInfo::class.java)

        if (response.code == "101") {
            AppLog.log("Before: ${AppLog.percentPresent}")
            // Indexes data with AppLog.clickedPosition, so the response must contain that
            // index or this throws.
            AppLog.log("After: ${response.data[AppLog.clickedPosition].chapter_percent_present}")

            // Reload the tabs when a reload was requested or the chapter's percentage changed
            if (AppLog.historyChanged) {
                // The flag is cleared before the request, so a later response falls through to the
                // percentage check instead of reloading again.
                AppLog.historyChanged = false
                try {
                    // The tab callbacks append fragments to items, so it is emptied first to keep
                    // pages from repeating.
                    activity.items.clear()
                    requestParams["user_uid"] = AppLog.userUid
                    ApiClient(TabInitCallback(activity, selectedPosition)).post(
                        ApiConfig.baseUrl,
                        "/Getcategory/tab",
                        requestParams
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (response.data[AppLog.clickedPosition].chapter_percent_present != AppLog.percentPresent) {
                try {
                    activity.items.clear()
                    requestParams["user_uid"] = AppLog.userUid
                    ApiClient(TabRefreshCallback(activity, selectedPosition)).post(
                        ApiConfig.baseUrl,
                        "/Getcategory/tab",
                        requestParams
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
