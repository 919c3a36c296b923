/*
 * Builds the chapter map from the first history response. On code "101" it shows the completion
 * percent and stores it in AppLog.present, where the refresh callback compares against it later.
 * It then hands a root node and the first history entry to the dialog, which grows and lays out
 * the graph. An error code, an empty entry list or a network failure shows titleText instead.
 */
package lp.dialog

import android.view.View
import com.google.gson.Gson
import com.zensatec.dalnoren.model.LpHistoryInfo
import app.graph.Graph
import app.graph.Node
import app.util2.AppLog
import app.util2.ResponseCallback

class HistoryLoadCallback(val owner: ChapterMapDialog) : ResponseCallback {

    override fun onSuccess(body: String) {
        val historyInfo = Gson().fromJson(body, LpHistoryInfo::class.java)

        if (historyInfo.code == "101") {
            val chapterMap = Graph()
            owner.binding.subtitleText.text = "${historyInfo.present}%"

            AppLog.present = historyInfo.present

            if (historyInfo.data.size > 0) {
                val dataString = historyInfo.data.toString()
                AppLog.log(dataString)

                // The fields are joined in the order ChapterAdapter splits them, so index 4 is
                // is_played.
                val noChoiceState =
                    "${historyInfo.data[0].now_state},${historyInfo.data[0].type_choice},${historyInfo.data[0].is_next},${historyInfo.data[0].state_image},${historyInfo.data[0].is_played}"
                val nodeNoChoice = Node(noChoiceState)
                // The root is added before addStateNodes runs, so it sits ahead of any node added
                // after it.
                owner.nodes.add(nodeNoChoice)
                chapterMap.addNode(nodeNoChoice)

                owner.addStateNodes(chapterMap, nodeNoChoice, historyInfo.data[0])
                owner.setupGraph(chapterMap)
            } else {
                owner.binding.titleText.visibility = View.VISIBLE
            }
        } else {
            owner.binding.titleText.visibility = View.VISIBLE
        }

        // The spinner is hidden on every response path, and onFailure hides it as well.
        owner.binding.progressBar.visibility = View.GONE
    }

    override fun onFailure(t: Throwable) {
        AppLog.log(t.toString())
        owner.binding.titleText.visibility = View.VISIBLE
        owner.binding.progressBar.visibility = View.GONE
    }
}
