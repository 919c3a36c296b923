/*
 * Connects two Node values, recorded as a source and a destination.
 */
package app.graph

data class Edge(val source: Node, val destination: Node)
