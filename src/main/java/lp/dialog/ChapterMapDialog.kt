/*
 * Shows a full-screen map of a chapter group's story states as a layered graph. onViewCreated sets
 * a Sugiyama layout on the RecyclerView, shows the progress bar and posts a history request whose
 * reply goes to HistoryLoadCallback. setupGraph then attaches an adapter and arrow-edge drawing
 * for a built Graph. addStateNodes and addChildNodes turn the nested history data into nodes and
 * edges, and share the nodes list to find states already placed. Destroying the view notifies
 * LpConfigKit's main listener.
 */
package lp.dialog

import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.PathEffect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import api.ApiConfig
import app.layouts.CardListBinding
import app.util2.ApiClient
import app.util2.AppLog
import app.util2.RequestParams
import com.zensatec.dalnoren.LpConfigKit
import com.zensatec.dalnoren.R
import com.zensatec.dalnoren.model.LpHistoryInfo
import app.graph.Graph
import app.graph.Node
import app.graph2.SugiyamaArrowEdgeDecoration
import app.graph2.GraphSettings
import dev.bandb.graphview.layouts.layered.SugiyamaLayoutManager

/**
 * The dialog passes itself to ChapterAdapter, HistoryLoadCallback and PercentListener, so those
 * classes can reach its public members.
 */
class ChapterMapDialog() : DialogFragment() {
    /** The group, title and type go in the arguments, so the fragment manager can re-create the dialog with them. */
    constructor(groupId: String, title: String, type: String) : this() {
        arguments = Bundle().apply { putString("group_id", groupId); putString("title", title); putString("type", type) }
    }

    val groupId: String get() = requireArguments().getString("group_id", "")
    val title: String get() = requireArguments().getString("title", "")
    val type: String get() = requireArguments().getString("type", "")

    /**
     * Assigned only at the end of setupGraph; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: ChapterAdapter
    /**
     * Holds every node added by the graph-building methods, in insertion order, and is searched
     * linearly by id. Nothing here empties it after construction, so it keeps growing across calls
     * on one instance.
     */
    val nodes = ArrayList<Node>()
    var listener: MapDialogListener? = null

    val binding by lazy {
        CardListBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Requires LpConfigKit.mMainListener to be set; if it is null when the view is destroyed,
        // the !! throws NullPointerException.
        LpConfigKit.mMainListener!!.onPercentChange()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bg = dialog!!.window
        // Unlike the other prompts, this dialog fills the screen in both directions.
        bg!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        dialog!!.show()

        binding.priceText.text = title
        binding.titleText.visibility = View.GONE

        binding.iconImage.setOnClickListener { onCloseClicked(it) }


        // Arrow heads are sized 200 by 200 in GraphSettings' units, while the edge lines are drawn
        // by the decoration that setupGraph adds.
        val graphSettings = GraphSettings.Builder()
            .setArrowHeight(200)
            .setArrowWidth(200)
            .build()
        binding.recyclerView.layoutManager = (SugiyamaLayoutManager(
            requireContext(), graphSettings).apply {
            useMaxSize = true
        })
        val groupId = this.groupId

        binding.progressBar.visibility = View.VISIBLE
        // Only exceptions thrown while building or sending the request are caught here. They are
        // printed, and nothing in this block hides the progress bar.
        try{
            var hashMap: HashMap<String, String> = RequestParams.buildParams()
            hashMap["user_uid"] = AppLog.userUid
            hashMap["group_id"] = groupId
            val c = ApiClient(HistoryLoadCallback(this))
            c.post(ApiConfig.baseUrl,"/Gettreehistory/get_chapter_history" ,hashMap)

        }catch (e:Exception){
            e.printStackTrace()
        }
        // The percent listener is registered after the request is posted, on a new LpConfigKit
        // bound to the host activity.
        LpConfigKit(requireActivity()).setPercentListener(PercentListener(this))
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }


    init {
        nodes.clear()
    }

    /**
     * Draws a prepared Graph, which the adapter receives only through submitGraph. Edges are
     * stroked 5 px wide in lp_pink_stroke with round joins, and CornerPathEffect rounds their
     * bends with a 10 px radius.
     */
    fun setupGraph(graph: Graph) {
        val adapter = ChapterAdapter(this)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.strokeWidth = 5f
        paint.color = requireActivity().getColor(R.color.lp_pink_stroke)
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        val effect: PathEffect = CornerPathEffect(10f)
        paint.pathEffect = effect
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(SugiyamaArrowEdgeDecoration(paint))

        adapter.submitGraph(graph)

        this.adapter = adapter
    }

    //next_stateを持つノードは再帰的に追加する
    fun addStateNodes(graph: Graph, now_node: Node, now_state: LpHistoryInfo.LpHistoryData){
        //ここをループ
        for(i in now_state.next_state.indices){
            // For each entry in now_state.next_state, finds or creates the node for that state id
            // and links now_node to it. Only entries with is_played == 1 are followed further
            // through addChildNodes; any other value yields a leaf, so states beyond an unplayed
            // one are not drawn. now_node itself is never added to nodes here.
            var is_nodeExists = false
            var index = -1
            //is_played = 1(解放済)のノード
            if(now_state.next_state[i].is_played == 1){
                // Compares the id, which is the text before the first comma of each node's data:
                // data "12,2,1,a.png,1" matches state "12". Because the search is linear, building
                // n nodes costs O(n²) comparisons.
                var len = nodes.size
                for(ii in 0 until len){
                    //追加しようとしているノードはすでに存在しているか？
                    val node = nodes[ii]
                    val data = node.data.toString()
                    val parts = data.split(",")
                    if (parts[0] == now_state.next_state[i].now_state ){
                        is_nodeExists = true
                        index = ii
                        break
                    }
                }
                // The data is id,type_choice,is_next,state_image,is_played joined by commas, for
                // example "12,2,1,a.png,1". The id must stay first because the lookup reads
                // parts[0].
                var nodeName = now_state.next_state[i].now_state.toString() //id
                nodeName += "," + now_state.next_state[i].type_choice       //選択肢数
                nodeName += "," + now_state.next_state[i].is_next           //次があるか
                nodeName += "," + now_state.next_state[i].state_image       //画像
                nodeName += "," + now_state.next_state[i].is_played
                // This node is built even when the state already exists. In that case it is
                // discarded and the existing node is reused, so each state id keeps one node.
                var next_node = Node(nodeName)
                if(!is_nodeExists){
                    graph.addNode(next_node)
                    nodes.add(next_node)
                    graph.addEdge(now_node, next_node!!)
                }else{
                    // A state reached from several parents keeps its single node and gains one
                    // incoming edge per parent. For example, if B and C both list D, D is added
                    // under B, and C is then linked to that same D.
                    var nodeId = nodes[index]
                    graph.addEdge(now_node, nodeId)
                }
                if(now_state.next_state[i].next_state.size > 0){
                    // Recursion continues from whichever node now stands for this state, so the
                    // children of a reused state hang off the existing node.
                    addChildNodes(graph, if(is_nodeExists) nodes[index] else next_node, now_state.next_state[i].next_state)
                }
            }else{
                // Same lookup and node creation as the played branch, but with no descent into
                // next_state.
                var len = nodes.size
                for(ii in 0 until len){
                    //追加しようとしているノードはすでに存在しているか？
                    val node = nodes[ii]
                    val data = node.data.toString()
                    val parts = data.split(",")
                    if (parts[0] == now_state.next_state[i].now_state ){
                        is_nodeExists = true
                        index = ii
                        break
                    }
                }

                var nodeName = now_state.next_state[i].now_state.toString() //id
                nodeName += "," + now_state.next_state[i].type_choice       //選択肢数
                nodeName += "," + now_state.next_state[i].is_next           //次があるか
                nodeName += "," + now_state.next_state[i].state_image       //画像
                nodeName += "," + now_state.next_state[i].is_played
                var next_node = Node(nodeName)
                if(!is_nodeExists){
                    graph.addNode(next_node)
                    nodes.add(next_node)
                    graph.addEdge(now_node, next_node!!)
                }else{
                    var nodeId = nodes[index]
                    graph.addEdge(now_node, nodeId)
                }
            }
        }
    }
    /**
     * Applies the same per-entry logic as addStateNodes to the children under parentNode. It calls
     * itself for each played child that has further states, so the walk goes down the nested
     * history until it meets unplayed states or empty next_state lists. The recursion depth
     * follows the nesting depth of the data.
     */
    private fun addChildNodes(graph: Graph, parentNode: Node, children: ArrayList<LpHistoryInfo.LpHistoryData>) {

        val parts = parentNode.data.toString().split(",")
        for (index in children.indices) {
            //ここをループ
            var is_nodeExists = false
            var ind = -1
            if(children[index].is_played == 1){
                var len = nodes.size
                for(i in 0 until len){
                    val data = nodes[i].data.toString()
                    val parts = data.split(",")
                    if (parts[0] == children[index].now_state ){
                        is_nodeExists = true
                        ind = i
                        break
                    }
                }

                var nodeName = children[index].now_state.toString() //id
                nodeName += "," + children[index].type_choice       //選択肢数
                nodeName += "," + children[index].is_next           //次があるか
                nodeName += "," + children[index].state_image       //画像
                nodeName += "," + children[index].is_played
                var next_node = Node(nodeName)
                if(!is_nodeExists){
                    graph.addNode(next_node)
                    nodes.add(next_node)
                    graph.addEdge(parentNode, next_node!!)
                }else{
                    var nodeId = nodes[ind]
                    graph.addEdge(parentNode, nodeId)
                }
                if(children[index].next_state.size > 0){
                    addChildNodes(graph, if(is_nodeExists) nodes[ind] else next_node, children[index].next_state)
                }
            }else{
                var len = nodes.size
                for(i in 0 until len){
                    val data = nodes[i].data.toString()
                    val parts = data.split(",")
                    if (parts[0] == children[index].now_state ){
                        is_nodeExists = true
                        ind = i
                        break
                    }
                }

                var nodeName = children[index].now_state.toString() //id
                nodeName += "," + children[index].type_choice       //選択肢数
                nodeName += "," + children[index].is_next           //次があるか
                nodeName += "," + children[index].state_image       //画像
                nodeName += "," + children[index].is_played
                var next_node = Node(nodeName)
                if(!is_nodeExists){
                    graph.addNode(next_node)
                    nodes.add(next_node)
                    graph.addEdge(parentNode, next_node!!)
                }else{
                    var nodeId = nodes[ind]
                    graph.addEdge(parentNode, nodeId)
                }
            }
        }
    }
}
