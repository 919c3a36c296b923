/*
 * Shows a bottom sheet that lists live-room users in a vertical RecyclerView and reports taps and
 * visibility changes to a host listener. The users and a count come from the fragment arguments,
 * read through getters. initViews wires the adapter once the view exists. When the dialog is
 * shown, the sheet is forced to the expanded state. The caller sets the listener and checked flag
 * through setters, and checked is sent with every selection.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.LiveViewUserAdapter
import app.binding.LiveViewUserBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telteto.vgame.R
import com.telteto.vgame.bean.LiveUserViewBean
import com.telteto.vgame.bean.LiveUserViewBean.DataBean

class LiveUserBottomSheet() : BottomSheetDialogFragment() {

    /** The users and count go in the arguments, so the fragment manager can re-create the sheet. */
    constructor(dataBean: LiveUserViewBean, position: Int) : this() {
        arguments = Bundle().apply { putSerializable("data", dataBean); putInt("position", position) }
    }

    /**
     * requireArguments throws if the no-argument constructor was used without arguments. If "data"
     * is absent, the null fails the cast to a non-null type.
     */
    private val dataBean: LiveUserViewBean get() = requireArguments().getSerializable("data") as LiveUserViewBean
    /**
     * Reads 0 when "position" is absent.
     */
    private val position: Int get() = requireArguments().getInt("position")
    private var listener: Listener? = null
    private var binding: LiveViewUserBinding? = null
    private var adapter: LiveViewUserAdapter? = null
    private var title = ""
    private var subtitle = ""
    /**
     * Defaults to false. It is sent as is with each onItemSelected call.
     */
    private var checked: Boolean = false

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme2
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Runs on show so expandBottomSheet can read the sheet's laid-out height.
        dialog.setOnShowListener { expandBottomSheet(it as BottomSheetDialog) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LiveViewUserBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with onStart, but onStart can run again while the view lives, so true may be
        // reported more than once before false.
        listener?.onVisibilityChanged(false)
    }

    override fun onStart() {
        super.onStart()
        listener?.onVisibilityChanged(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    private fun initViews(view: View) {
        adapter = LiveViewUserAdapter(activity, dataBean.data)
        adapter!!.setCount(position)
        val linearLayoutManager: LinearLayoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding?.recyclerView?.setLayoutManager(linearLayoutManager)
        binding?.recyclerView?.setItemAnimator(DefaultItemAnimator())
        binding?.recyclerView?.setAdapter(adapter)
        binding?.layout?.setOnClickListener(View.OnClickListener {
            this.dismiss()
        })
        binding?.btnBack?.setOnClickListener(View.OnClickListener {
            this.dismiss()
        })
        // The adapter reports an index, which is looked up in dataBean.data, so that index must
        // still be valid in the list.
        adapter!!.setListener { data ->
            listener?.onItemSelected(dataBean.data[data], checked)
        }
        adapter!!.notifyDataSetChanged()
    }


    /** Expand bottom sheet.  */
    private fun expandBottomSheet(dialog: BottomSheetDialog) {
        // The !! throws if the dialog has no design_bottom_sheet view.
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)!! as FrameLayout

        // Retrieve the BottomSheetBehavior instance
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams
        // Replaces any wrap or match height mode with the current pixel height, for example a
        // fixed 900 when the sheet measures 900 pixels.
        layoutParams?.height = bottomSheet.height
        bottomSheet.setLayoutParams(layoutParams)

        // Expand the view
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun addData(list: ArrayList<DataBean>?) {
        // Appends to the list held in the arguments. A null list throws because of the !!.
        dataBean.data.addAll(list!!)
    }

    fun setSubtitle(subtitle: String) {
        this.subtitle = subtitle
    }

    /**
     * The host implements this to receive selected users together with the checked flag, and to
     * learn when the sheet starts or loses its view.
     */
    interface Listener {
        fun onItemSelected(data: DataBean, checked: Boolean)

        fun onVisibilityChanged(visible: Boolean)
    }
}
