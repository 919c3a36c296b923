package dev.bandb.graphview.layouts.layered;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.adapter.ListAdapterBase;
import app.graph.Edge;
import app.graph.Graph;
import app.graph.Node;
import app.graph2.GraphSettings;
import app.graph2.PointList;

/**
 * Stand-in for GraphView's SugiyamaLayoutManager: lays the adapter's graph out top-down in layers, the settings'
 * arrow width apart within a layer and its arrow height apart between layers. Edges closing a
 * cycle are taken reversed (their source node is marked reversed); every node sits one layer below its deepest
 * predecessor; each layer's nodes stand left to right in graph order. Node positions are kept in view coordinates
 * (scrolled with the content) for the edge decoration; edges are drawn straight (no bend points).
 */
public class SugiyamaLayoutManager extends RecyclerView.LayoutManager {
    public static class NodeData {
        public boolean isReversed;
        public int layer;
    }

    private final GraphSettings settings;
    private final Map<Edge, PointList> edgeData = new HashMap<>();
    private final Map<Node, NodeData> nodeData = new HashMap<>();
    private RecyclerView.Adapter<?> adapter;
    private boolean useMaxSize;
    private int contentWidth, contentHeight, scrollX, scrollY;

    public SugiyamaLayoutManager(Context context, GraphSettings settings) {
        this.settings = settings;
    }

    public void setUseMaxSize(boolean useMaxSize) {
        this.useMaxSize = useMaxSize;
    }

    public boolean getUseMaxSize() {
        return useMaxSize;
    }

    public Map<Edge, PointList> getEdgeData() {
        return edgeData;
    }

    public Map<Node, NodeData> getNodeData() {
        return nodeData;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        Graph graph = adapter instanceof ListAdapterBase ? ((ListAdapterBase) adapter).getGraph() : null;
        if (graph == null || getItemCount() == 0) return;
        List<View> views = new ArrayList<>();
        int maxW = 0, maxH = 0;
        for (int i = 0; i < graph.getNodeCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            views.add(view);
            maxW = Math.max(maxW, getDecoratedMeasuredWidth(view));
            maxH = Math.max(maxH, getDecoratedMeasuredHeight(view));
        }
        assignLayers(graph);
        List<List<Integer>> layers = new ArrayList<>();
        for (int i = 0; i < graph.getNodeCount(); i++) {
            int layer = nodeData.get(graph.getNodeAtPosition(i)).layer;
            while (layers.size() <= layer) layers.add(new ArrayList<>());
            layers.get(layer).add(i);
        }
        contentWidth = 0;
        int y = 0;
        for (List<Integer> layer : layers) {
            int x = 0, rowHeight = 0;
            // Each row is packed from x 0 in graph order, whereas the library reorders a layer's
            // nodes to reduce edge crossings and then runs a coordinate assignment step to place
            // them.
            for (int i : layer) {
                View view = views.get(i);
                int w = useMaxSize ? maxW : getDecoratedMeasuredWidth(view);
                int h = useMaxSize ? maxH : getDecoratedMeasuredHeight(view);
                Node node = graph.getNodeAtPosition(i);
                node.setSize(w, h);
                node.setPosition(x - scrollX, y - scrollY);
                layoutDecorated(view, x - scrollX, y - scrollY, x - scrollX + w, y - scrollY + h);
                x += w + settings.getArrowWidth();
                rowHeight = Math.max(rowHeight, h);
            }
            contentWidth = Math.max(contentWidth, x - settings.getArrowWidth());
            y += rowHeight + settings.getArrowHeight();
        }
        contentHeight = Math.max(0, y - settings.getArrowHeight());
        edgeData.clear();
        // Every edge gets an empty point list, whereas the library routes an edge that spans
        // several layers through dummy nodes and keeps its bend points.
        for (Edge edge : graph.getEdges()) edgeData.put(edge, new PointList());
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        adapter = newAdapter;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        adapter = view.getAdapter();
    }

    /** Depth-first from each node in graph order; an edge to a node still on the path closes a cycle. */
    private void assignLayers(Graph graph) {
        nodeData.clear();
        for (Node node : graph.getNodes()) nodeData.put(node, new NodeData());
        Set<Edge> reversed = new HashSet<>();
        Set<Node> done = new HashSet<>(), onPath = new HashSet<>();
        for (Node node : graph.getNodes()) findBackEdges(graph, node, done, onPath, reversed);
        boolean changed = true;
        for (int round = 0; changed && round <= graph.getNodeCount(); round++) {
            changed = false;
            for (Edge edge : graph.getEdges()) {
                Node from = reversed.contains(edge) ? edge.getDestination() : edge.getSource();
                Node to = reversed.contains(edge) ? edge.getSource() : edge.getDestination();
                if (from.equals(to)) continue;
                NodeData target = nodeData.get(to);
                if (target.layer < nodeData.get(from).layer + 1) {
                    target.layer = nodeData.get(from).layer + 1;
                    changed = true;
                }
            }
        }
        for (Edge edge : reversed) nodeData.get(edge.getSource()).isReversed = true;
    }

    private void findBackEdges(Graph graph, Node node, Set<Node> done, Set<Node> onPath, Set<Edge> reversed) {
        if (done.contains(node)) return;
        onPath.add(node);
        for (Edge edge : graph.getEdges()) {
            if (!edge.getSource().equals(node)) continue;
            if (onPath.contains(edge.getDestination())) reversed.add(edge);
            else findBackEdges(graph, edge.getDestination(), done, onPath, reversed);
        }
        onPath.remove(node);
        done.add(node);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int d = Math.max(-scrollX, Math.min(dx, Math.max(0, contentWidth - getWidth()) - scrollX));
        scrollX += d;
        offsetChildrenHorizontal(-d);
        moveNodes(-d, 0);
        return d;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int d = Math.max(-scrollY, Math.min(dy, Math.max(0, contentHeight - getHeight()) - scrollY));
        scrollY += d;
        offsetChildrenVertical(-d);
        moveNodes(0, -d);
        return d;
    }

    private void moveNodes(int dx, int dy) {
        for (Node node : nodeData.keySet()) node.setPosition(node.getX() + dx, node.getY() + dy);
    }
}
