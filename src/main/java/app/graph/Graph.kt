package app.graph

/** Nodes and the directed edges between them, in the order they were added; a node stands once. */
class Graph {
    val nodes = ArrayList<Node>()
    val edges = ArrayList<Edge>()

    val nodeCount: Int
        get() = nodes.size

    fun addNode(node: Node) {
        if (node !in nodes) nodes.add(node)
    }

    fun addEdge(source: Node, destination: Node): Edge {
        addNode(source)
        addNode(destination)
        val edge = Edge(source, destination)
        if (edge !in edges) edges.add(edge)
        return edge
    }

    fun getNodeAtPosition(position: Int): Node = nodes[position]
}
