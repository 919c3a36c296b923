/*
 * Lets the user pick a PK opponent: it asks the server for a VJ list, sends an invite or a
 * random-match request, and then shows a waiting panel or a confirm panel with a countdown. Every
 * request goes through BasePresenter.loadNetData. Replies come back to onSuccess or onFailed,
 * which switch on the URL path after the secondary base URL is stripped. Those callbacks share
 * pkId, pkType, pkActive and pkAccepted, and pkType decides which cancel endpoint is used and
 * whether the waiting panel counts down. Callers set roomId, and optionally pkId, before the view
 * is created, and can read getPkAccepted and getPkData afterwards.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.VjListAdapter
import app.binding.DialogPkLiveSelectBinding
import app.config.UrlConfig
import app.log.Logger
import app.util.ImageLoader
import app.util.UrlSigner
import com.telteto.vgame.R
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.PKLiveBean

class PkDialog : DialogFragment(), BaseView, View.OnClickListener {
    companion object {
        fun create(): PkDialog {
            return PkDialog()
        }
    }

    /**
     * Set to true only when pk_accept succeeds; cleared by reject, by a failed accept and by
     * resetPkState.
     */
    private var pkActive = false
    lateinit var binding: DialogPkLiveSelectBinding
    private var toast: Toast? = null
    private val presenter = BasePresenter()
    /**
     * Sent as room_id with pk_choose, pk_random, pk_invite and pk_accept; it stays empty unless
     * initPk or setRoomId runs first.
     */
    private var roomId: String = ""
    /**
     * True only after pk_accept succeeds; every successful pk_choose reply sets it back to false.
     */
    private var pkAccepted = false
    /**
     * An empty string means no PK is pending, and onViewCreated uses that to choose between
     * loading the list and showing the waiting panel.
     */
    private var pkId: String = ""
    /**
     * Holds "pk_invite" or "pk_random" after the matching request succeeds, and is empty
     * otherwise; cancelPk and showWaiting branch on it.
     */
    private var pkType: String = ""
    private var pkData: PKLiveBean? = null
    /**
     * At most one countdown is kept; each new one cancels the previous, and onDestroyView cancels
     * the last.
     */
    private var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is attached before any request so that its replies reach onSuccess and
        // onFailed.
        presenter.attachView(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val dialog = Dialog(requireActivity(), R.style.DialogTheme)
        // requestFeature must run before the dialog gets its content, so the window is set up here
        // before the dialog is returned.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogPkLiveSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cleared so that a waiting panel opened from here shows static text and not the 10 second
        // invite countdown.
        pkType = ""
        // A pkId set through initPk skips the list request and goes straight to the waiting panel.
        if (this.pkId == "") {
            loadData()
        } else {
            showWaiting()
        }

        // Tapping the empty area closes the dialog, except while the confirm panel is showing (see
        // onDismissClick).
        binding.layoutPkNone.setOnClickListener {
            onDismissClick(it)
        }
        binding.btnRandomVj.setOnClickListener(this)
        binding.btnBack.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)
    }

    override fun onDestroyView() {
        // Stops the timer so that onTick cannot write to binding after the view is gone.
        timer?.cancel()
        timer = null
        super.onDestroyView()
    }

    @SuppressLint("DefaultLocale")
    private fun showWaiting() {
        binding.layoutPkLoading.visibility = View.VISIBLE
        binding.layoutPk.visibility = View.GONE
        binding.layoutPkConfirm.visibility = View.GONE

        // An invite wait lasts 10 s, and onTick shows the whole seconds left, e.g. 9400 ms gives
        // 9. When it ends, cancelPk sends pk_cancel, because pkType is "pk_invite".
        if (pkType == "pk_invite") {
            timer?.cancel()
            timer = null
            timer = object : CountDownTimer(10_000L, 1000L) {
                @SuppressLint("SetTextI18n")
                override fun onFinish() {
                    cancelPk()
                }

                @SuppressLint("SetTextI18n")
                override fun onTick(millis: Long) {
                    val countdown = (millis / 1000).toInt()
                    binding.tvLoading.text = "${context?.getString(R.string.text_pk_loading_join_room)} (${countdown})"
                }
            }.apply {
                start()
            }

        } else {
            // A random-match wait has no countdown here, only static text.
            binding.tvLoading.text = context?.getString(R.string.text_pk_loading)
        }
    }

    /**
     * Shows the confirm panel for a matched opponent, with a decline countdown whose length in
     * seconds comes from countdown_start.
     */
    fun confirmJoinPk(data: PKLiveBean.PKData) {
        binding.layoutPkLoading.visibility = View.GONE
        binding.layoutPk.visibility = View.GONE
        binding.layoutPkConfirm.visibility = View.VISIBLE
        ImageLoader.loadAvatar(requireActivity(), data.other_user_logo, binding.imgIconPkConfirm)
        binding.tvNameAlert.text = data.other_user_name
        val countdownStart = data.countdown_start.toLong()

        timer?.cancel()
        timer = null
        // For example, a countdown_start of 15 gives 15000 ms, ticking every second on the cancel
        // button. When it ends, it sends pk_reject for the current pkId and clears local state
        // without waiting for the reply.
        timer = object : CountDownTimer(countdownStart * 1000, 1000L) {
            @SuppressLint("SetTextI18n")
            override fun onFinish() {
                val params = UrlSigner.buildBaseParams()
                params["pk_id"] = pkId
                presenter.loadNetData(
                    UrlConfig.getBaseUrlSecondary() + "/live/pk_reject",
                    params,
                    PKLiveBean::class.java,
                    false
                )

                pkActive = false
                // This runs after params was built, so the reject request still carries the old
                // pkId.
                resetPkState()
            }

            @SuppressLint("SetTextI18n")
            override fun onTick(millis: Long) {
                val countdown = (millis / 1000).toInt()
                binding.btnCancelConfirm.text =
                    "${context?.getString(R.string.text_cancel)} (${countdown})"
            }
        }.apply {
            start()
        }

        // The confirm buttons get listeners only once their panel is shown.
        binding.btnOkConfirm.setOnClickListener(this)
        binding.btnCancelConfirm.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Dispatches on view id, compared with the ids from binding.
        when (v?.id) {
            binding.btnRandomVj.id -> {
                val params = UrlSigner.buildBaseParams()
                params["room_id"] = roomId
                // The reply is handled under "/live/pk_random" in onSuccess: it either waits or
                // goes straight to the confirm panel.
                presenter.loadNetData(
                    UrlConfig.getBaseUrlSecondary() + "/live/pk_random",
                    params,
                    PKLiveBean::class.java,
                    false
                )
            }

            binding.btnBack.id -> {
                dismiss()
            }

            binding.btnCancel.id -> {
                cancelPk()
            }

            binding.btnOkConfirm.id -> {
                val params = UrlSigner.buildBaseParams()
                params["pk_id"] = pkId
                params["room_id"] = roomId
                presenter.loadNetData(
                    UrlConfig.getBaseUrlSecondary() + "/live/pk_accept",
                    params,
                    BaseBean::class.java,
                    false
                )
                // Stops the countdown so that it cannot send pk_reject while the accept is
                // pending.
                timer?.cancel()
            }

            binding.btnCancelConfirm.id -> {
                timer?.cancel()
                // Calling onFinish directly sends pk_reject and resets state at once, instead of
                // waiting for the countdown to run out.
                timer?.onFinish()
                dismiss()
            }
        }
    }

    // Returns to the VJ list, clears the PK state and closes the dialog
    fun closePk() {
        binding.layoutPkLoading.visibility = View.GONE
        binding.layoutPk.visibility = View.VISIBLE
        resetPkState()
        // dismiss runs only while the fragment is added, so closePk can be called when the dialog
        // is not showing.
        if (isAdded) {
            dismiss()
        }
    }

    /**
     * Leaves pkType and pkAccepted untouched.
     */
    fun resetPkState() {
        pkId = ""
        pkActive = false
    }

    fun getPkAccepted(): Boolean {
        return pkAccepted
    }

    fun getPkData(): PKLiveBean? {
        return pkData
    }

    /**
     * Must be called before the view is created for pkId to affect onViewCreated.
     */
    fun initPk(pkId: String, roomId: String) {
        this.pkId = pkId
        this.roomId = roomId
    }

    fun setPkActive(pkActive: Boolean) {
        this.pkActive = pkActive
    }

    fun setRoomId(roomId: String) {
        this.roomId = roomId
    }

    /**
     * The reply fills the VJ list and the random-match block in onSuccess.
     */
    fun loadData() {
        val params = UrlSigner.buildBaseParams()
        params["room_id"] = roomId
        presenter.loadNetData(
            UrlConfig.getBaseUrlSecondary() + "/live/pk_choose",
            params,
            PKLiveBean::class.java,
            false
        )
    }

    private fun cancelPk() {
        val params = UrlSigner.buildBaseParams()
        params["pk_id"] = pkId

        // "pk_random" uses the random cancel endpoint; any other value, including empty, uses
        // pk_cancel.
        if (pkType == "pk_random") {
            presenter.loadNetData(
                UrlConfig.getBaseUrlSecondary() + "/live/pk_random_cancel",
                params,
                BaseBean::class.java,
                false
            )
        } else {
            presenter.loadNetData(
                UrlConfig.getBaseUrlSecondary() + "/live/pk_cancel",
                params,
                BaseBean::class.java,
                false
            )
        }
    }

    override fun <B> onSuccess(url: String?, data: B) {
        // For example, base + "/live/pk_invite" becomes "/live/pk_invite"; paths with no branch
        // are ignored.
        when (url?.replace(UrlConfig.getBaseUrlSecondary(), "")) {
            "/live/pk_choose" -> {
                // The cast matches the PKLiveBean class passed in loadData.
                pkData = data as PKLiveBean

                val listVj = pkData!!.data.vj_list
                // random_status "1" shows the random-match block, and any other value hides it.
                if (pkData!!.data.random_status == "1")
                    binding?.layoutRandomVj?.visibility = View.VISIBLE
                else
                    binding?.layoutRandomVj?.visibility = View.GONE

                // An empty list shows tvError in place of the list.
                if (pkData!!.data.vj_list.size > 0) {
                    binding?.tvError?.visibility = View.GONE
                    binding?.layoutListVj?.visibility = View.VISIBLE
                    binding?.recyclerView?.layoutManager =
                        LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                    val vjListAdapter = VjListAdapter(R.layout.item_pk_live_vj_follow, listVj)
                    // Each tap sends an invite to the VJ at the tapped position, reading pkData at
                    // the moment of the tap.
                    vjListAdapter.setOnItemClickListener { _, _, position ->
                        run {
                            val params = UrlSigner.buildBaseParams()
                            params["other_user_id"] = pkData!!.data.vj_list[position].user_id
                            params["room_id"] = roomId
                            presenter.loadNetData(
                                UrlConfig.getBaseUrlSecondary() + "/live/pk_invite",
                                params,
                                PKLiveBean::class.java,
                                false
                            )
                        }
                    }
                    binding?.recyclerView?.adapter = vjListAdapter
                } else
                    binding?.tvError?.visibility = View.VISIBLE

                // A freshly loaded list means no PK has been accepted.
                pkAccepted = false
            }

            "/live/pk_invite" -> {
                pkId = (data as PKLiveBean).data.pk_id
                // pkType is set before showWaiting so that the 10 second invite countdown starts.
                pkType = "pk_invite"
                showWaiting()
            }

            "/live/pk_random" -> {
                data as PKLiveBean

                pkId = data.data.pk_id
                pkType = "pk_random"
                Logger.message("pk other_user_id " + data.data.other_user_id)
                // A null or empty other_user_id means no opponent yet, so the dialog waits;
                // otherwise the opponent is already matched and must be confirmed.
                if (data.data.other_user_id == null || data.data.other_user_id == "")
                    showWaiting()
                else
                    confirmJoinPk(data.data)
            }

            "/live/pk_accept" -> {
                pkActive = true
                // Callers can read this through getPkAccepted once the dialog is dismissed.
                pkAccepted = true
                dismiss()
            }

            "/live/pk_reject" -> {
                pkActive = false
                pkId = ""
                dismiss()
            }

            "/live/pk_cancel" -> {
                // A confirmed cancel returns from the waiting panel to the selection panel.
                pkType = ""
                pkId = ""
                binding?.layoutPkLoading?.visibility = View.GONE
                binding?.layoutPk?.visibility = View.VISIBLE
            }

            "/live/pk_random_cancel" -> {
                // Same reset as pk_cancel, for the random-match cancel.
                pkType = ""
                pkId = ""
                binding?.layoutPkLoading?.visibility = View.GONE
                binding?.layoutPk?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only the listed paths react; a failure on any other path is ignored.
     */
    override fun <B> onFailed(url: String?, message: String?, data: B) {
        when (url?.replace(UrlConfig.getBaseUrlSecondary(), "")) {
            "/live/pk_invite" -> toastShow(message)

            "/live/pk_accept" -> {
                // A failed accept clears the PK just as a reject does.
                pkActive = false
                pkId = ""
                dismiss()
                toastShow(message)
            }

            "/live/pk_random" -> toastShow(message)

            "/live/pk_cancel" -> {
                pkType = ""
                pkId = ""
                binding?.layoutPkLoading?.visibility = View.GONE
                binding?.layoutPk?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The presenter's loading hooks do nothing in this dialog.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * Cancels the previous toast so that messages replace each other rather than queue. Any
     * exception is swallowed, such as requireActivity throwing once the fragment is detached.
     */
    fun toastShow(message: String?) {
        try {
            toast?.cancel()
            toast = Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT)
            toast?.show()
        } catch (_: Exception) {

        }
    }

    private fun onDismissClick(it: View?) {
        // While the confirm panel is showing, a background tap does nothing, so the opponent must
        // be accepted or declined with the buttons.
        if (binding.layoutPkConfirm.visibility != View.VISIBLE)
            dismiss()
    }


}
