/*
 * Shows a bottom sheet that lists live viewers from a LiveUserViewBean in a vertical RecyclerView.
 * The bean and an index are kept in the fragment arguments and are read from there on each access.
 * initViews hands them to LiveViewerAdapter, whose viewer taps are forwarded, with the enabled
 * flag, to the BottomSheetListener. The listener also hears true in onStart and false in
 * onDestroyView, and the sheet opens fully expanded once it is shown.
 */
package com.telteto.vgame.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.LiveViewerAdapter
import app.binding.LiveViewUserBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telteto.vgame.R
import com.telteto.vgame.bean.LiveUserViewBean

class UserListBottomSheet() : BottomSheetDialogFragment() {

    /** The users and count go in the arguments, so the fragment manager can re-create the sheet. */
    constructor(userData: LiveUserViewBean, initialIndex: Int) : this() {
        arguments = Bundle().apply { putSerializable("data", userData); putInt("position", initialIndex) }
    }

    /**
     * Read from the arguments on every access, so it throws if the fragment has no arguments.
     */
    private val userData: LiveUserViewBean get() = requireArguments().getSerializable("data") as LiveUserViewBean
    private val initialIndex: Int get() = requireArguments().getInt("position")


    /**
     * Not kept in the arguments. After the fragment is re-created it stays null until setListener
     * is called again, and every callback is skipped until then.
     */
    private var listener: BottomSheetListener? = null
    private var enabled = false
    private var adapter: LiveViewerAdapter? = null

    private var nickname = ""
    private var avatarUrl = ""

    var binding: LiveViewUserBinding? = null

    private fun initViews(view: View) {
        adapter = LiveViewerAdapter(activity, userData.data)
        // The value passed in as initialIndex is given to the adapter's viewerCount.
        adapter?.viewerCount = initialIndex
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding?.recyclerView?.layoutManager = layoutManager

        binding?.recyclerView?.itemAnimator = DefaultItemAnimator()
        binding?.recyclerView?.adapter = adapter

        binding?.layout?.setOnClickListener { dismiss() }
        binding?.btnBack?.setOnClickListener { dismiss() }

        adapter?.setViewerClickListener { position ->
            listener?.onItemSelected(userData.data[position], enabled)
        }

        adapter?.notifyDataSetChanged()
    }

    override fun getTheme() = R.style.BottomSheetDialogTheme2

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { dialogInterface ->
            val d = dialogInterface as BottomSheetDialog
            val bottomSheet = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(bottomSheet)

            val scrollView = bottomSheet.layoutParams
            // Fixes the layout height to the height the sheet has when shown, then expands it.
            val desiredHeight = bottomSheet.height
            scrollView?.height = desiredHeight
            bottomSheet.layoutParams = scrollView

            // Set state to EXPANDED
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    fun setListener(listener: BottomSheetListener) {
        this.listener = listener
    }



    fun setEnabled(enable: Boolean) {
        this.enabled = enable
    }

    fun setNickname(nickname: String) {
        this.nickname = nickname
    }

    fun appendData(data: ArrayList<LiveUserViewBean.DataBean>?) {
        // A null list throws here. New viewers are added to the list read from the arguments, and
        // the whole adapter is redrawn.
        userData.data.addAll(data!!)
        adapter?.notifyDataSetChanged()
    }

    fun setAvatarUrl(url: String) {
        this.avatarUrl = url
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        binding = LiveViewUserBinding.inflate(inflater, container, false)
        return binding?.root
    }

    interface BottomSheetListener {
        fun onItemSelected(userBean: LiveUserViewBean.DataBean, enabled: Boolean)
        fun onSheetVisible(show: Boolean)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        listener?.onSheetVisible(false)
    }

    /**
     * Runs on every start, so the listener can hear true several times before a single false.
     */
    override fun onStart() {
        super.onStart()
        listener?.onSheetVisible(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }
}
