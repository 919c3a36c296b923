/*
 * Shows a dialog that, depending on the "isChatFree" argument, either asks to cancel a chat pay
 * setting or lets the user pick one day option from a horizontal list. The options arrive as one
 * "|"-separated "pay" argument and become SellDaysBean entries in days. DayAdapter reports each
 * tap, so the dialog keeps a single entry selected and keeps its day in selectedDay. Accepting
 * sends that day, with a "pay" or "free" type, to the SelectListener given to setListener.
 */
package com.telteto.vgame.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DayAdapter
import app.binding.ChatSettingPayDialogBinding
import app.log.Logger
import com.telteto.vgame.R
import com.telteto.vgame.bean.SellDaysBean

class SellDaysDialog: DialogFragment() {

    private var binding: ChatSettingPayDialogBinding? = null

    private var listener: SelectListener? = null

    private var adapter: DayAdapter? = null

    /**
     * getDays returns this list itself, the same one the adapter is built with.
     */
    private var days: MutableList<SellDaysBean> = mutableListOf()

    private var payType = ""
    private var isChatFree = "0"
    private var userName = ""
    private var selectedDay = ""
    private var timeLeft = ""

    interface SelectListener {
        fun onFreeSelected(day: String, type: String)
        fun onPaySelected(day: String, type: String)
    }

    fun setListener(l: SelectListener) {
        listener = l
    }

    fun getDays(): MutableList<SellDaysBean> {
        return days
    }

    fun getAdapter(): DayAdapter? {
        return adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {

        // set background
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_dialog_white_corner)

        // Without arguments, toString turns the null result into the text "null", not an empty
        // string.
        payType = arguments?.getString("pay", "").toString()
        isChatFree = arguments?.getString("isChatFree", "").toString()
        userName = arguments?.getString("userName", "").toString()
        timeLeft = arguments?.getString("timeLeft", "").toString()

        binding = ChatSettingPayDialogBinding.inflate(inflater, container, false)

        return binding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Logger.log("test pay " + payType + " | " + isChatFree)

        // "0" picks the cancel layout, with the day list hidden. Any other value, empty included,
        // shows the list.
        if (isChatFree != "" && isChatFree == "0") {
            binding?.tvMsg?.visibility = View.VISIBLE
            binding?.btnCancel?.visibility = View.VISIBLE
            binding?.dialogRv?.visibility = View.GONE

            binding?.tvTitle?.text = getString(R.string.text_cancel_chat_pay_setting)
            binding?.tvMsg?.text = getString(R.string.text_chat_free_begin, timeLeft) + "\n" +
                    getString(R.string.text_title_cancel_chat_pay_setting, userName)
        } else {
            binding?.btnCancel?.visibility = View.GONE
            binding?.tvTitle?.text = getString(R.string.text_chat_pay_setting)
            binding?.tvMsg?.visibility = View.GONE
            binding?.dialogRv?.visibility = View.VISIBLE
        }

        if (payType != "") {
            // For example "7|30" gives the entries "7" and "30". An empty payType skips the list
            // and leaves both buttons without click handlers.
            payType.split("|").forEach {
                days.add(SellDaysBean(it, false, true))
            }

            adapter = DayAdapter(days, requireActivity(), object : DayAdapter.DayClickListener {
                override fun onDayClick(day: String, position: Int) {

                    Logger.log("test onclick in dialog days : $day $position")

                    // Tapping position 1 of ["7","30"] selects "30", clears the other entry and
                    // stores "30" in selectedDay.
                    days[position].selected = true

                    for (i in 0 until days.size) {
                        if (i != position) {
                            days[i].selected = false
                        }
                    }
                    adapter?.notifyDataSetChanged()

                    selectedDay = day
                }
            })

            binding?.dialogRv?.apply {
                // With no attached activity, no layout manager is set.
                layoutManager = if (activity != null) LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false) else null
                adapter = this@SellDaysDialog.adapter
            }

            binding?.btnAccept?.setOnClickListener {
                // In the cancel layout no day can be tapped, so selectedDay is passed as it
                // stands, possibly empty.
                if (isChatFree != "" && isChatFree == "0") {
                    listener?.onPaySelected(selectedDay, "pay")
                } else {
                    // Selection mode needs a day. Without one, a toast is shown and the dialog
                    // stays open.
                    if (selectedDay == "") {
                        if (activity != null) {
                            Toast.makeText(activity, getString(R.string.text_please_select_expire_day),
                                Toast.LENGTH_SHORT).show()
                        }
                        return@setOnClickListener
                    }

                    listener?.onFreeSelected(selectedDay, "free")
                }
                dismiss()
            }

            binding?.btnCancel?.setOnClickListener { dismiss() }
        }
    }
}
