/*
 * A bottom sheet with two tabs over one RecyclerView: pending seat requests for a room, and room
 * viewers who can be invited. newInstance puts the room id and base URL into the arguments.
 * onViewCreated reads them, sizes the window, wires the tabs and fetches the request list. The
 * viewer list is fetched only when the invite tab first opens. Results come back through
 * onSuccess, keyed by service path, and refill requestSeats or allViewers. inviteSeats is
 * allViewers minus the ids given by inviteProvider. Accept, reject and invite go to the
 * SeatActionListener, and the local lists are then updated without refetching.
 */
package com.telteto.vgame.dialog

import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.SeatInviteAdapter
import app.binding.DialogRequestJoinBinding
import app.log.Logger
import app.util.ParamsBuilder
import com.telteto.vgame.R
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.DataSeat
import com.telteto.vgame.bean.ListRequestSeatBean
import com.telteto.vgame.bean.LiveUserViewBean
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences

class RequestJoinDialog : DialogFragment(), BaseView {

    /**
     * Created in onCreateView, attached in onViewCreated and detached in onDestroyView, so network
     * callbacks only arrive while the view exists.
     */
    private var presenter: BasePresenter? = null

    /**
     * Cleared in onDestroyView, so view code goes through binding? and does nothing once the view
     * is gone.
     */
    private var binding: DialogRequestJoinBinding? = null

    /**
     * Both adapters are set only in setupRecyclerViews, which must run before removeSeat,
     * setInviteMode or refreshInviteList touch them.
     */
    private lateinit var adapter: SeatInviteAdapter
    private lateinit var inviteAdapter: SeatInviteAdapter
    /**
     * Starts false, which matches the request adapter attached first; setInviteMode(false) is
     * ignored until the invite tab has been opened.
     */
    private var inviteMode: Boolean = false

    private var roomId = ""
    private var baseUrl = ""

    /**
     * requestSeats backs adapter, inviteSeats backs inviteAdapter, and allViewers holds the last
     * fetched viewer list without the current user.
     */
    private val requestSeats = ArrayList<DataSeat>()
    private val inviteSeats = ArrayList<DataSeat>()
    private val allViewers = ArrayList<DataSeat>()

    private var actionListener: SeatActionListener? = null
    /**
     * Returns user ids that are already invited; refreshInviteList leaves those viewers out of the
     * invite tab.
     */
    private var inviteProvider: (() -> Collection<String>)? = null

    interface SeatActionListener {
        fun onAccept(orderNo: String, roomId: String)
        fun onReject(orderNo: String, roomId: String)
        fun onInvite(userId: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        presenter = BasePresenter()
        binding = DialogRequestJoinBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.detachView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.attachView(this)

        val metrics = DisplayMetrics()
        // metrics starts with zero fields, so if the window or display is missing the computed
        // height below is 0.
        dialog?.window?.windowManager?.defaultDisplay?.getMetrics(metrics)
        // The sheet takes 55% of the screen height
        val height = (metrics.heightPixels * 55) / 100

        // The height uses integer math: a 2400 px tall screen gives 2400 * 55 / 100 = 1320 px.
        dialog?.window?.let { window ->
            window.setDimAmount(0.0F)
            // Anchored to the bottom so the sheet rises from the screen edge.
            window.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            val dialogView = window.decorView
            dialogView.setBackgroundColor(Color.TRANSPARENT)
            dialogView.minimumWidth = metrics.widthPixels
            // The full-width, 55% height size is set on the window after the decor view's minimum
            // width.
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)

            val padding = 0

            dialogView.setPadding(padding, padding, padding, padding)
            dialogView.layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialogView.invalidate()
        }

        // Missing arguments become empty strings; an empty base URL falls back to UrlConfig.apiUrl
        // in loadViewers.
        roomId = arguments?.getString(KEY_ROOM_ID).orEmpty()
        baseUrl = arguments?.getString(KEY_BASE_URL_LIVE).orEmpty()
        setupRecyclerViews()
        binding?.layoutTabRequest?.setOnClickListener(this::onRequestTabClick)
        binding?.layoutTabInvite?.setOnClickListener(this::onInviteTabClick)
        // Only the request list is fetched here; viewers wait for the invite tab.
        loadData()
    }

    private fun loadData() {
        val params = ParamsBuilder.getBaseParams()
        params["room_id"] = roomId
        params["group_id"] = roomId
        params["seat_no"] = "0"
        // This path must equal the string that onSuccess compares against exactly, or the result
        // is ignored.
        presenter?.loadNetData("/Live/request_seat_list", (params), ListRequestSeatBean::class.java, false)
    }

    fun loadViewers() {
        val params = ParamsBuilder.getBaseParams()
        val userId = UserPreferences.getUserUid()
        // user_uid is sent only when a non-empty uid is stored.
        if (!userId.isNullOrEmpty()) {
            params["user_uid"] = userId
        }
        params["room_id"] = roomId
        val base = if (baseUrl.isEmpty()) UrlConfig.apiUrl else baseUrl
        Logger.log("RequestJoinDialog live_view_user $base/live/viewusers $params")
        // The service here carries the base URL as a prefix, which is why onSuccess and onFailed
        // match it with contains rather than equality.
        presenter?.loadNetData("$base/live/viewusers", (params), LiveUserViewBean::class.java, false)
    }

    fun setupRecyclerViews() {
        // If the view is already gone, both adapters stay uninitialised.
        val recyclerView = binding?.rvRequestJoin ?: return

        adapter = SeatInviteAdapter(
            seats = requestSeats,
            onAccept = { seat -> acceptSeat(seat) },
            onReject = { seat -> rejectSeat(seat) }
        )

        // Its accept and reject callbacks do nothing; rows in this adapter act only through the
        // invite click.
        inviteAdapter = SeatInviteAdapter(
            seats = inviteSeats,
            onAccept = { },
            onReject = { }
        ).apply {
            setInviteMode(true)
            // The adapter passes itself in, so inviteUser can mark the row on the same adapter
            // that was clicked.
            setOnInviteClick { seat -> inviteUser(this@apply, seat) }
        }

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    private fun onRequestTabClick(view: View) {
        setInviteMode(false)
    }

    private fun onInviteTabClick(view: View) {
        setInviteMode(true)
    }

    private fun acceptSeat(item: DataSeat) {
        // The listener is told first, then the row is removed; with no listener the row still
        // disappears locally.
        actionListener?.onAccept(item.order_no, roomId)
        removeSeat(item)
    }

    private fun rejectSeat(item: DataSeat) {
        actionListener?.onReject(item.order_no, roomId)
        removeSeat(item)
    }

    fun removeSeat(seat: DataSeat) {
        val index = requestSeats.indexOf(seat)
        // A seat that is not in the list, for example one already removed, is ignored, so a double
        // tap cannot remove a second row.
        if (index < 0) return
        requestSeats.removeAt(index)
        adapter.notifyItemRemoved(index)
        refreshCounts()
    }

    fun setInviteMode(invite: Boolean) {
        // Clicking the tab that is already active does nothing: no refetch, no re-filter and no
        // count refresh.
        if (inviteMode == invite) return
        inviteMode = invite
        binding?.apply {
            tvTabRequest.setTextColor(Color.parseColor(if (invite) "#999999" else "#1a1a1a"))
            tvTabInvite.setTextColor(Color.parseColor(if (invite) "#1a1a1a" else "#999999"))
            indicatorTabRequest.visibility = if (invite) View.INVISIBLE else View.VISIBLE
            indicatorTabInvite.visibility = if (invite) View.VISIBLE else View.INVISIBLE
            rvRequestJoin.adapter = if (invite) inviteAdapter else adapter
            // Viewers are fetched the first time the invite tab opens, then only re-filtered
            if (invite && !inviteLoaded) {
                // Set before the request goes out so quick repeated taps do not fetch twice;
                // onFailed resets it so the next open retries.
                inviteLoaded = true
                loadViewers()
            } else if (invite) {
                // Later opens only re-filter the cached viewers against the current invited ids.
                refreshInviteList()
            }
            refreshCounts()
        }
    }

    /**
     * True once a viewer fetch has started and not failed.
     */
    private var inviteLoaded = false

    private fun inviteUser(recyclerView: SeatInviteAdapter, item: DataSeat) {
        actionListener?.onInvite(item.user_id)
        // The viewer stays in inviteSeats until the next refreshInviteList, and only drops out
        // then if inviteProvider reports the id.
        recyclerView.markInvited(item.user_id)
    }

    fun refreshCounts() {
        val b = binding ?: return
        b.tvSubtitle.text = if (inviteMode) {
            getString(R.string.text_tab_invite_join_voice_live)
        } else {
            // The request count fills the format argument, so three pending requests pass "3".
            getString(R.string.text_request_from_viewer_voice_live, requestSeats.size.toString())
        }
        // Whichever list the current tab shows decides whether the empty label or the list is
        // visible.
        val dataList = if (inviteMode) inviteSeats else requestSeats
        val empty = dataList.isEmpty()
        b.tvEmpty.visibility = if (empty) View.VISIBLE else View.GONE
        b.rvRequestJoin.visibility = if (empty) View.GONE else View.VISIBLE
    }

    fun refreshInviteList() {
        // A missing provider excludes nobody; with viewers A, B and C and a provider returning
        // [B], inviteSeats becomes A and C.
        val invited = inviteProvider?.invoke() ?: emptyList()
        val invitedSet = invited.toHashSet()
        inviteSeats.clear()
        val list = ArrayList<DataSeat>()
        for (v in allViewers) {
            if (!invitedSet.contains(v.user_id)) list.add(v)
        }
        inviteSeats.addAll(list)
        inviteAdapter.notifyDataSetChanged()
    }

    override fun hideLoading() {
    }

    override fun <B> onFailed(service: String?, message: String?, data: B) {
        Logger.log("RequestJoinDialog onFailed: $service $message")
        // Only a failed viewer fetch resets inviteLoaded; a failed request list is just logged and
        // not retried.
        if (service?.contains("/live/viewusers") == true) {
            inviteLoaded = false
        }
    }

    override fun <B> onSuccess(service: String?, data: B) {
        when {
            service == "/Live/request_seat_list" -> {
                val result = data as? ListRequestSeatBean
                if (result != null) {
                    requestSeats.clear()
                    // The server list replaces the local one outright, dropping any local removals
                    // made before it arrived.
                    requestSeats.addAll(result.data)
                    adapter.notifyDataSetChanged()
                    refreshCounts()
                }
            }
            service?.contains("/live/viewusers") == true -> {
                val viewerData = data as? LiveUserViewBean ?: return
                val myUserId = UserPreferences.getUserId()
                allViewers.clear()
                for (v in viewerData.data.orEmpty()) {
                    // Viewers with no id and the current user, compared by getUserId, are left
                    // out.
                    if (v.user_id != null && v.user_id != myUserId) {
                        // Only the viewer's id, name and logo are filled; every other field is an
                        // empty string, with null name or logo turned into "".
                        allViewers.add(DataSeat(
                            "",
                            "",
                            "",
                            v.user_id,
                            v.user_name.orEmpty(),
                            v.user_logo.orEmpty(),
                            "",
                            ""
                        ))
                    }
                }
                // The invite list is re-filtered first so refreshCounts sees the new inviteSeats
                // size.
                refreshInviteList()
                refreshCounts()
            }
        }
    }

    override fun showLoading() {
    }

    companion object {
        private const val KEY_ROOM_ID = "KEY_ROOM_ID"
        private const val KEY_BASE_URL_LIVE = "KEY_BASE_URL_LIVE"

        /**
         * Only the room id and base URL go through the arguments; the listener and provider are
         * plain fields the host sets with the setters below.
         */
        fun newInstance(roomId: String, baseUrlLive: String): RequestJoinDialog {
            return RequestJoinDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_ROOM_ID, roomId)
                    putString(KEY_BASE_URL_LIVE, baseUrlLive)
                }
            }
        }
    }

    fun setActionListener(listener: SeatActionListener) {
        actionListener = listener
    }

    fun setInviteProvider(provider: (() -> Collection<String>)?) {
        inviteProvider = provider
    }
}
