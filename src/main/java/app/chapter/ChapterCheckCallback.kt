/*
 * Handles the chapter-check response by parsing it with Gson and choosing how to start playback.
 * When now_state differs from first_state, a ContinuePlayDialog asks the user first. Otherwise
 * LpPlayerActivity is launched through the fragment's resultLauncher, so its result is handled by
 * ChapterListFragment. A failed request leaves the screen unchanged.
 */
package app.chapter

import android.content.Intent
import app.util2.ResponseCallback
import com.google.gson.Gson
import com.zensatec.dalnoren.activity.LpPlayerActivity
import com.zensatec.dalnoren.model.LpCheckChapterInfo
import lp.dialog.ContinuePlayDialog

class ChapterCheckCallback(
    private val fragment: ChapterListFragment,
    private val groupId: String,
    private val title: String
) : ResponseCallback {

    override fun onSuccess(body: String) {
        val info = Gson().fromJson(body, LpCheckChapterInfo::class.java)
        if (info.data.now_state != info.data.first_state) {
            val dialog = ContinuePlayDialog(
                ContinuePlayListener(fragment, groupId, title, info)
            )
            dialog.show(fragment.childFragmentManager, "Continue or not")
        } else {
            val intent = Intent(fragment.context, LpPlayerActivity::class.java)
            // The activity receives the group id and title under the keys "group_id" and "title".
            intent.putExtra("group_id", groupId)
            intent.putExtra("title", title)
            fragment.resultLauncher.launch(intent)
        }
    }

    override fun onFailure(t: Throwable) {
        // No-op
    }
}
