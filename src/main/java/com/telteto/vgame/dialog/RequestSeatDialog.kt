/*
 * Shows a centred card either for one seat request, whose user is passed in, or for the whole list
 * of requests for a seat, fetched from the server. Factory.create stores all inputs in the
 * arguments bundle. onViewCreated reads them back, sizes the window and card, and chooses the mode
 * by whether userName is empty. In list mode the presenter calls onSuccess with the response,
 * which fills seatList and a SeatAdapter whose row actions report accept or reject through
 * RequestSeatListener. Touching the frames around the card dismisses the dialog.
 */
package com.telteto.vgame.dialog

import app.adapter.SeatAdapter
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.telteto.vgame.R
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.DataSeat
import com.telteto.vgame.bean.ListRequestSeatBean
import app.binding.RequestSeatListDialogBinding
import app.log.Logger
import app.util.ParamsBuilder
import app.util.AppUtils

class RequestSeatDialog: DialogFragment(), BaseView {
    private var presenter: BasePresenter? = null
    /**
     * Backing list shared with the SeatAdapter; a row is removed from it by position when acted
     * on.
     */
    val seatList: MutableList<DataSeat> = mutableListOf()
    var groupId: String = ""
        private set
    private var roomId: String = ""
    private var seatNo: String = ""
    private var userName: String = ""
    private var userLogo: String = ""
    private var userId: String = ""
    private var orderNo: String = ""
    var listener: RequestSeatListener? = null
    interface RequestSeatListener {
        fun onSeatRejected(orderNo: String, groupId: String, userId: String)
        fun onSeatAccepted(orderNo: String, groupId: String, userId: String)
        fun onReject(userId: String)
        fun onConfirm(orderNo: String, groupId: String)
    }
    companion object Factory {

        /**
         * Passes values through arguments rather than fields, so a fragment recreated by the
         * system still finds them in onViewCreated.
         */
        fun create(
            groupId: String,
            roomId: String,
            seatNo: String,
            userName: String,
            userLogo: String,
            orderNo: String,
            userId: String
        ): RequestSeatDialog {
            val dialog = RequestSeatDialog()
            val args = Bundle().apply {
                putString("group_id", groupId)
                putString("room_id", roomId)
                putString("seat_no", seatNo)
                putString("user_name", userName)
                putString("user_logo", userLogo)
                putString("order_no", orderNo)
                putString("user_id", userId)
            }
            dialog.arguments = args
            return dialog
        }
    }
    /**
     * Report only notifies the listener with userId and leaves the dialog open, unlike confirm,
     * which also dismisses.
     */
    private fun onRejectClick(view: View) {
        listener?.onReject(userId)
    }

    private fun onConfirmClick(view: View) {
        listener?.onConfirm(orderNo, groupId)
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    val binding by lazy {
        RequestSeatListDialogBinding.inflate(layoutInflater)
    }

    /**
     * The presenter is created here but attached only in onViewCreated, before any request is
     * sent.
     */
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View? {
        presenter = BasePresenter()
        return binding.root
    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.attachView(this)
        val displaymetrics = DisplayMetrics()
        dialog?.window?.windowManager?.defaultDisplay?.getMetrics(displaymetrics)

        // The card takes half the screen height and 80% of its width; for example, a 1080x2400
        // pixel display gives an 864x1200 card.
        val height = (displaymetrics.heightPixels * 50) / 100
        val width = (displaymetrics.widthPixels * 80) / 100

        dialog?.window?.setGravity(Gravity.CENTER)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT)
        val decoView = dialog?.window?.decorView
        decoView?.setBackgroundColor(Color.TRANSPARENT)
        decoView?.setMinimumWidth(displaymetrics.widthPixels)
        // This second setLayout overrides the WRAP_CONTENT one above, so the window covers the
        // whole display and the frames around the card can catch outside touches.
        dialog?.window?.setLayout(displaymetrics.widthPixels , displaymetrics.heightPixels)
        decoView?.setPadding(0, 0, 0, 0)
        decoView?.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT)
        decoView?.invalidate()
        val layoutParams = binding.cardMain.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        binding.cardMain.requestLayout()
        arguments?.apply {
            Logger.log("OnViewCreated ${this}")
            // A missing key yields the text "null", not "", because toString() on a null String?
            // returns "null". A missing user_name therefore selects the single-user branch.
            groupId = this.getString("group_id").toString()
            roomId = this.getString("room_id").toString()
            seatNo = this.getString("seat_no").toString()
            userName = this.getString("user_name").toString()
            userLogo = this.getString("user_logo").toString()
            orderNo = this.getString("order_no").toString()
            userId = this.getString("user_id").toString()
        }
        // A non-empty userName means one known requester, so the tools panel shows the name and a
        // round avatar and the list is hidden; otherwise the list is loaded.
        if(userName != "") {
            binding.apply {
                frameTools.visibility = View.VISIBLE
                tvName.setText(userName)
                context?.let {
                    Glide.with(it)
                        .load(userLogo)
                        .circleCrop()
                        .into(binding.imgProfile)
                }
                recyclerView.visibility = View.GONE
            }
        } else {
            // The base params plus the three ids form the request; the answer comes back in
            // onSuccess keyed by the same path.
            val map = ParamsBuilder.getBaseParams()
            map["group_id"] = groupId
            map["room_id"] = roomId
            map["seat_no"] = seatNo
            presenter?.loadNetData(
                "/Live/request_seat_list",
                map,
                ListRequestSeatBean::class.java,
                false
            )
        }
        // The title shows the parsed seat number minus one, so a second value of 3 gives 2, but
        // only when that value is above 0; otherwise the layout title stays. An empty seatNo is
        // formatted as is.
        if(seatNo!= "") {
            val result = AppUtils.parseLocalizedNumber(seatNo)
            if ((result.second?.toInt() ?: 0) > 0) {
                binding.tvTitle.text = getString(R.string.text_seat_no, ((result.second?.toInt() ?: 1) - 1).toString())
            }
        } else {
            binding.tvTitle.text = getString(R.string.text_seat_no, seatNo)
        }

        // Any touch event, including the first down, dismisses; returning false leaves the event
        // unconsumed.
        binding.frameBottom.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(
                view: View?,
                event: MotionEvent?
            ): Boolean {
                Logger.log("frameBottom ${view}")

                this@RequestSeatDialog.dismiss()
                return false
            }
        })

        binding.frameTop.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(
                view: View?,
                event: MotionEvent?
            ): Boolean {
                Logger.log("frameTop ${view}")

                this@RequestSeatDialog.dismiss()
                return false
            }
        })
        binding.apply {
            // The report row rejects the requester and the kick-seat row confirms the order.
            linearReport.setOnClickListener(::onRejectClick)
            linearKickSeat.setOnClickListener(::onConfirmClick)
            btnClose.setOnClickListener(::onCloseClick)
        }
    }
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * Failures are ignored: in list mode the list stays empty and no message is shown.
     */
    override fun <B> onFailed(method: String?, msg: String?, code: B) {
    }

    /**
     * Each success replaces the contents of seatList, hides the single-user tools, and installs a
     * new adapter and layout manager.
     */
    override fun <B> onSuccess(method: String?, bean: B) {
            when (method) {
                "/Live/request_seat_list" -> {
                    binding.frameTools.visibility = View.GONE
                    val data = bean as ListRequestSeatBean
                    this.seatList.clear()
                    this.seatList.addAll(data.data)
                    val adapter = SeatAdapter(seatList, requireActivity())
                    val layoutManager = LinearLayoutManager(
                        requireActivity(),
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                    binding.recyclerView.apply {
                        this.adapter = adapter
                        this.layoutManager = layoutManager
                    }
                    adapter.setSeatListener(object : SeatAdapter.SeatActionListener {
                        // Accept notifies the listener, drops the row and dismisses once no rows
                        // remain; otherwise the list is redrawn.
                        override fun onFirstAction(orderNo: String, position: Int, userId: String) {
                            listener?.onSeatAccepted(orderNo, groupId, userId)
                            seatList.removeAt(position)
                            if(seatList.size == 0) {
                                this@RequestSeatDialog.dismiss()
                            }
                            adapter.notifyDataSetChanged()
                        }

                        // Reject notifies the listener, drops the row and closes the dialog at
                        // once, whatever rows remain.
                        override fun onSecondAction(orderNo: String, position: Int, userId: String) {
                            listener?.onSeatRejected(orderNo, groupId, userId)
                            seatList.removeAt(position)
                            this@RequestSeatDialog.dismiss()
                        }
                    })
                }

        }

    }
}
