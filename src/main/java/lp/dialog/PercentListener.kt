/*
 * Re-fetches the chapter history for the dialog's group each time a percent change is reported.
 * HistoryRefreshCallback then decides whether to rebuild the map or dismiss.
 */
package lp.dialog

import api.ApiConfig
import app.listener.ChapterPercentListener
import app.util2.ApiClient
import app.util2.AppLog
import app.util2.RequestParams

class PercentListener(val owner: ChapterMapDialog) : ChapterPercentListener {

    override fun onPercentChange(percent: Int) {
        try {
            val params = RequestParams.buildParams().apply {
                put("user_uid", AppLog.userUid)
                put("group_id", owner.groupId)
            }

            val client = ApiClient(HistoryRefreshCallback(percent, owner))
            client.post(ApiConfig.baseUrl, "/Gettreehistory/get_chapter_history", params)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
