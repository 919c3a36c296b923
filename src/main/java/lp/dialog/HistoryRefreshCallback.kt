/*
 * Refreshes an open chapter map after PercentListener re-fetches the history. It rebuilds the map
 * the same way HistoryLoadCallback builds it the first time.
 */
package lp.dialog

import android.view.View
import com.google.gson.Gson
import com.zensatec.dalnoren.model.LpHistoryInfo
import app.graph.Graph
import app.graph.Node
import app.util2.AppLog
import app.util2.ResponseCallback

/**
 * The map is rebuilt only when percent is 1. Any other value calls owner.dismiss() without parsing the
 * body.
 */
class HistoryRefreshCallback(val percent: Int, val owner: ChapterMapDialog) :
    ResponseCallback {

    override fun onSuccess(body: String) {
        if (this.percent == 1) {
            val historyInfo = Gson().fromJson(body, LpHistoryInfo::class.java)

            // Nothing is redrawn when the percent matches AppLog.present, so an unchanged history
            // keeps the current map and visibility.
            if (AppLog.present != historyInfo.present) {
                // The old nodes are cleared first so the rebuilt list starts with the new root.
                // historyChanged is set whether or not the response code is "101".
                owner.nodes.clear()
                owner.binding.recyclerView.visibility = View.GONE
                owner.binding.progressBar.visibility = View.VISIBLE
                AppLog.historyChanged = true

                if (historyInfo.code == "101") {
                    val graph = Graph()
                    owner.binding.subtitleText.text = "${historyInfo.present}%"

                    if (historyInfo.data.size > 0) {
                        val dataString = historyInfo.data.toString()
                        AppLog.log(dataString)

                        // This uses the field order ChapterAdapter expects: now_state,
                        // type_choice, is_next, state_image, is_played.
                        val noChoiceState =
                            "${historyInfo.data[0].now_state},${historyInfo.data[0].type_choice},${historyInfo.data[0].is_next},${historyInfo.data[0].state_image},${historyInfo.data[0].is_played}"
                        val node = Node(noChoiceState)
                        owner.nodes.add(node)
                        graph.addNode(node)

                        owner.addStateNodes(graph, node, historyInfo.data[0])
                        owner.setupGraph(graph)
                    } else {
                        owner.binding.titleText.visibility = View.VISIBLE
                    }
                } else {
                    owner.binding.titleText.visibility = View.VISIBLE
                }

                // Once the percent has differed, the list and spinner are restored on every
                // branch.
                owner.binding.recyclerView.visibility = View.VISIBLE
                owner.binding.progressBar.visibility = View.GONE
            }

        } else {
            owner.dismiss()
        }
    }

    /**
     * A failed refresh leaves the dialog and its map unchanged.
     */
    override fun onFailure(t: Throwable) {
    }
}
