package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.graph.Graph
import app.graph.Node

/** A RecyclerView adapter over a graph's nodes: item i is the graph's i-th node. */
abstract class ListAdapterBase : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var graph: Graph? = null
        private set

    override fun getItemCount(): Int = graph?.nodeCount ?: 0

    fun getNode(position: Int): Node? = graph?.getNodeAtPosition(position)

    fun getNodeData(position: Int): Any? = getNode(position)?.data

    fun submitGraph(graph: Graph?) {
        this.graph = graph
        notifyDataSetChanged()
    }
}
