/*
 * Drives the broadcaster's PK sheet as a small state machine over three panes: the VJ list, the
 * waiting pane and the confirm pane, of which showView keeps one visible. Every request goes
 * through post, which adds the room id. Each answer comes back to onSuccess or onFailed keyed by
 * its path with the API prefix stripped, so the path strings in post calls and in the when
 * branches must match. pkId and pkType carry the pending PK from the invite or random call to the
 * later cancel, accept or reject, and pkData holds an invitation until it is answered or the
 * dialog stops.
 */
package com.telteto.vgame.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PkHeaderAdapter
import app.binding.PkLiveSelectBinding
import app.util.ImageLoader
import app.util.ParamsBuilder
import com.telteto.vgame.R
import com.telteto.vgame.activity.LiveStreamActivity
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.PKLiveBean
import com.telteto.vgame.bean.PkLiveNewBean
import com.telteto.vgame.data.UrlConfig

/**
 * The broadcaster's PK sheet: the list of VJs to invite (/live/pk_choose), random matching, the
 * wait for an answer, and the answer to an invitation from another VJ.
 */
class PkLiveDialog(private val activity: Activity) : Dialog(activity, R.style.dialog), BaseView, PkHeaderAdapter.PkHeaderListener {

    /**
     * Called with true after an accept succeeds, and with false after a reject succeeds or an
     * accept fails.
     */
    interface PkLiveDialogListener {
        fun onPkStateChanged(isPk: Boolean)
    }

    private lateinit var binding: PkLiveSelectBinding
    private val presenter = BasePresenter()
    private var listener: PkLiveDialogListener? = null
    private var adapter: PkHeaderAdapter? = null
    /**
     * Last /live/pk_choose answer; onSpinnerSelected reads its sections from here, so before the
     * list loads the spinner shows the empty state.
     */
    private var pkLiveBean: PkLiveNewBean? = null
    /**
     * Invitation or random match awaiting an answer; while it is set, onStart shows the confirm
     * pane instead of loading the list, and onStop clears it.
     */
    private var pkData: PKLiveBean.PKData? = null
    /**
     * Id of the pending PK, sent as pk_id by cancel, accept and reject; empty when nothing is
     * pending.
     */
    private var pkId = ""
    /**
     * Which call started the wait, "pk_invite" or "pk_random"; btnCancel uses it to pick the
     * matching cancel path.
     */
    private var pkType = ""
    /**
     * Set only by a successful accept and cleared again whenever the list reloads.
     */
    private var ownerAccepted = false
    private var timer: CountDownTimer? = null

    fun setPkLiveDialogListener(listener: PkLiveDialogListener) {
        this.listener = listener
    }

    fun isOwnerAccepted(): Boolean = ownerAccepted

    fun getPkLiveBean(): PkLiveNewBean? = pkLiveBean

    /** An invitation from another VJ: shown for confirmation with the countdown it carries. */
    fun setPkData(data: PKLiveBean.PKData) {
        pkData = data
        pkId = data.pk_id.orEmpty()
        // Before onCreate there is no binding yet; onStart then shows the confirm pane from
        // pkData.
        if (::binding.isInitialized) showConfirm()
    }

    /** The other side refused: the wait ends and the list is shown again. */
    fun cancelDataView() {
        timer?.cancel()
        pkId = ""
        pkType = ""
        if (::binding.isInitialized) showView(binding.layoutPk)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PkLiveSelectBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        presenter.attachView(this)
        adapter = PkHeaderAdapter(activity, this)
        binding.rvMain.layoutManager = LinearLayoutManager(activity)
        binding.rvMain.adapter = adapter
        binding.btnRandomVj.setOnClickListener { post("/live/pk_random", PKLiveBean::class.java) }
        binding.btnCancel.setOnClickListener {
            // A random wait is cancelled at pk_random_cancel and an invitation at pk_cancel; both
            // answers, and both failures, end in cancelDataView.
            post(if (pkType == "pk_random") "/live/pk_random_cancel" else "/live/pk_cancel", BaseBean::class.java, "pk_id" to pkId)
        }
        binding.btnBack.setOnClickListener { dismiss() }
        // Tapping outside does not close the sheet while an invitation is on screen, so the
        // countdown still ends in an accept or a reject.
        binding.frameClosePk.setOnClickListener { if (binding.layoutPkConfirm.visibility != View.VISIBLE) dismiss() }
        binding.btnOkConfirm.setOnClickListener {
            // The countdown stops first so its onFinish cannot send a reject after the accept has
            // gone out.
            timer?.cancel()
            post("/live/pk_accept", BaseBean::class.java, "pk_id" to pkId)
        }
        binding.btnCancelConfirm.setOnClickListener { reject() }
    }

    override fun onStart() {
        super.onStart()
        if (pkData != null) showConfirm() else {
            showView(binding.layoutPk)
            post("/live/pk_choose", PkLiveNewBean::class.java)
        }
    }

    override fun onStop() {
        super.onStop()
        timer?.cancel()
        // Dropping the invitation here means the next show opens the list rather than an old
        // confirm pane.
        pkData = null
    }

    /**
     * Empty when the dialog is not hosted by LiveStreamActivity.
     */
    private fun roomId(): String = (activity as? LiveStreamActivity)?.roomId.orEmpty()

    /**
     * Puts room_id and then the extra pairs on the base params, so an extra pair with the same key
     * replaces an earlier value; onSuccess strips the apiUrl prefix off again to route the answer.
     */
    private fun post(path: String, type: Class<*>, vararg extra: Pair<String, String>) {
        val params = ParamsBuilder.getBaseParams()
        params["room_id"] = roomId()
        for ((k, v) in extra) params[k] = v
        presenter.loadNetData(UrlConfig.apiUrl + path, params, type, false)
    }

    private fun showView(view: View) {
        for (v in listOf(binding.layoutPk, binding.frameLoading, binding.layoutPkConfirm)) {
            v.visibility = if (v === view) View.VISIBLE else View.GONE
        }
    }

    private fun showConfirm() {
        val data = pkData ?: return
        showView(binding.layoutPkConfirm)
        ImageLoader.loadAvatar(activity, data.other_user_logo, binding.imgEnemyIconPkConfirm)
        binding.tvNameAlertEnemy.text = data.other_user_name
        // Countdown length in seconds from the invitation; a missing or non-numeric value gives
        // 10, and "15" gives a 15 000 ms timer ticking once a second.
        val seconds = data.countdown_start?.toLongOrNull() ?: 10L
        // Any countdown from an earlier invitation is stopped so that only the new timer can reach
        // onFinish.
        timer?.cancel()
        timer = object : CountDownTimer(seconds * 1000, 1000L) {
            override fun onTick(millis: Long) {
                // millis / 1000 truncates, so 9 400 ms remaining shows as 9.
                binding.btnCancelConfirm.text = "${context.getString(R.string.text_cancel)} (${millis / 1000})"
            }

            // An invitation left unanswered is refused when the time runs out.
            override fun onFinish() = reject()
        }.start()
    }

    private fun reject() {
        timer?.cancel()
        post("/live/pk_reject", PKLiveBean::class.java, "pk_id" to pkId)
    }

    /**
     * Records the kind and id of the pending PK so btnCancel cancels the right one, then switches
     * to the waiting pane.
     */
    private fun showWaiting(type: String, id: String?) {
        pkType = type
        pkId = id.orEmpty()
        showView(binding.frameLoading)
        binding.tvLoading.setText(R.string.text_pk_loading)
    }

    override fun onFollow(id: String) {
        presenter.loadNetData("/Userinfo/setFollow", ParamsBuilder.getUserParams(id), BaseBean::class.java, false)
    }

    override fun onInvite(id: String, typePk: String) {
        post("/live/pk_invite", PKLiveBean::class.java, "other_user_id" to id, "type_pk" to typePk)
    }

    override fun onSpinnerSelected(position: Int, nameSpinner: TextView, recyclerBattle: RecyclerView, empty: TextView) {
        // Only sections with type_pk "2" feed the spinner; position indexes this filtered list,
        // and an out-of-range position falls back to the first section.
        val sections = pkLiveBean?.data?.data_list.orEmpty().filter { it.type_pk == "2" }
        val section = sections.getOrNull(position) ?: sections.firstOrNull()
        if (section == null || section.vj_list.isEmpty()) {
            recyclerBattle.visibility = View.GONE
            empty.visibility = View.VISIBLE
        } else {
            empty.visibility = View.GONE
            adapter?.setupInnerList(section.vj_list, recyclerBattle, 2, activity, this)
        }
    }

    override fun onShowAllChanged(showAll: Boolean) {
        adapter?.notifyDataSetChanged()
    }

    override fun <B> onSuccess(url: String?, data: B) {
        // Routing key: the path without the API prefix, the same string that was given to post.
        when (url.orEmpty().replace(UrlConfig.apiUrl, "")) {
            "/live/pk_choose" -> {
                val bean = data as PkLiveNewBean
                pkLiveBean = bean
                // Random matching is offered only when the server reports random_status "1".
                binding.layoutRandomVj.visibility = if (bean.data.random_status == "1") View.VISIBLE else View.GONE
                adapter?.setPkList(bean.data.data_list)
                ownerAccepted = false
            }
            "/live/pk_invite" -> showWaiting("pk_invite", (data as PKLiveBean).data.pk_id)
            "/live/pk_random" -> {
                val d = (data as PKLiveBean).data
                // A random answer without an opponent means matching is still pending, so the
                // waiting pane shows; with an opponent, the answer is handled like an incoming
                // invitation and asks for confirmation.
                if (d.other_user_id.isNullOrEmpty()) showWaiting("pk_random", d.pk_id) else {
                    pkId = d.pk_id.orEmpty()
                    pkData = d
                    showConfirm()
                }
            }
            "/live/pk_accept" -> {
                ownerAccepted = true
                pkData = null
                listener?.onPkStateChanged(true)
                dismiss()
            }
            "/live/pk_reject" -> {
                pkId = ""
                pkData = null
                listener?.onPkStateChanged(false)
                dismiss()
            }
            "/live/pk_cancel", "/live/pk_random_cancel" -> cancelDataView()
        }
    }

    override fun <B> onFailed(url: String?, alert: String?, data: B) {
        val path = url.orEmpty().replace(UrlConfig.apiUrl, "")
        // A failed cancel still returns to the list, just as a successful one does.
        if (path == "/live/pk_cancel" || path == "/live/pk_random_cancel") cancelDataView()
        // A failed accept closes the sheet and reports that no PK started.
        if (path == "/live/pk_accept") {
            pkData = null
            listener?.onPkStateChanged(false)
            dismiss()
        }
        if (!alert.isNullOrEmpty()) Toast.makeText(activity, alert, Toast.LENGTH_SHORT).show()
    }

    override fun showLoading() {}
    override fun hideLoading() {}
}
