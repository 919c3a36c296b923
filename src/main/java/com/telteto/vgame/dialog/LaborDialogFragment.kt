/*
 * Lists labor entries loaded from the server and lets the user choose one. onCreate builds the
 * binding, a touch handler and an adapter over laborList. onCreateView creates and attaches the
 * presenter and requests the list. When the list arrives, the entry whose linkLine matches
 * selectedLink starts selected. Checking an entry moves the selection and sends an edit_labor
 * request; success notifies LaborChangeListener and calls dismiss(). setSelectedLink must be called
 * before the list arrives for that preselection to apply.
 */
package com.telteto.vgame.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ClanTopUpAdapter
import app.binding.TopUpClanDialogBinding
import app.log.Logger
import app.util.ParamsBuilder
import com.telteto.vgame.R
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.TopUpClanBean

class LaborDialogFragment : DialogFragment(), BaseView {

    interface LaborChangeListener {
        fun onLaborChanged()
    }

    private var presenter: BasePresenter? = null

    /**
     * Holds TopUpClanBean.DataClanTopUp items typed as Any, so every read casts back. The adapter
     * draws from this list after it is notified.
     */
    private val laborList = ArrayList<TopUpClanBean.DataClanTopUp>()
    private var adapter: ClanTopUpAdapter? = null
    private var binding: TopUpClanDialogBinding? = null
    /**
     * Compared with each entry's linkLine when the list loads. With the empty default, only an
     * entry whose linkLine equals "" starts selected.
     */
    private var selectedLink: String = ""
    private var laborListener: LaborChangeListener? = null

    fun setSelectedLink(dataOwnerLink: String) {
        this.selectedLink = dataOwnerLink
    }

    fun setLaborListener(listener: LaborChangeListener) {
        this.laborListener = listener
    }

    override fun showLoading() {}
    override fun hideLoading() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.log("test Dialog Test $selectedLink")
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogStyle)

        binding = TopUpClanDialogBinding.inflate(layoutInflater)
        // Any touch-down that reaches the root calls dismiss(). Returning false leaves the event
        // unconsumed.
        binding?.root?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event != null && event.action == MotionEvent.ACTION_DOWN)
                    dismiss()
                return false
            }

        })

        adapter = ClanTopUpAdapter(laborList, object : ClanTopUpAdapter.OnClanCheckedListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onClanChecked(laborId: String, i: Int) {
                Logger.log("test onSelector $i ")

                // Every flag is cleared before index i is set, so exactly one entry ends up
                // selected.
                for (x in 0..<laborList.size) {
                    (laborList[x] as TopUpClanBean.DataClanTopUp).isSelected = false
                }

                (laborList[i] as TopUpClanBean.DataClanTopUp).isSelected = true

                // Notifying the adapter during a layout pass throws an exception. If the list is
                // computing layout, the flags still change, but neither the redraw nor the
                // edit_labor request happens.
                if (binding?.rvTopUpClan?.isComputingLayout == false) {
                    adapter?.notifyDataSetChanged()

                    val params = ParamsBuilder.getBaseParams()
                    params["labor_id"] = laborId
                    presenter?.loadNetData("/Userinfo/edit_labor", params, BaseBean::class.java)

                }
            }
        })

        binding?.rvTopUpClan?.layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding?.rvTopUpClan?.adapter = adapter
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The presenter is created here, not in onCreate. Each view creation makes a new presenter
        // and requests labor_list again.
        presenter = BasePresenter()
        presenter!!.attachView(this)
        val params = ParamsBuilder.getBaseParams()
        presenter?.loadNetData("/Userinfo/labor_list", params, TopUpClanBean::class.java)


        return binding!!.root
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Detaching on dismiss keeps late replies from reaching this fragment after it closes.
        presenter?.detachView()
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun <B> onSuccess(url: String?, data: B) {
        if (TextUtils.equals("/Userinfo/labor_list", url)) {
            binding?.tvNoData?.visibility = View.GONE
            val topUpClanBean = data as TopUpClanBean
            laborList.clear()
            // Each response entry is appended. Entries whose linkLine equals selectedLink are
            // marked selected before the single redraw below.
            for (i in 0..<topUpClanBean.data.size) {
                laborList.add(topUpClanBean.data[i])
                if ((topUpClanBean.data[i] as TopUpClanBean.DataClanTopUp).linkLine == selectedLink) {
                    (laborList[i] as TopUpClanBean.DataClanTopUp).isSelected = true
                }
            }
            adapter?.notifyDataSetChanged()
        } else if (TextUtils.equals("/Userinfo/edit_labor", url)) {
            // The host is told about the change before dismiss() runs.
            laborListener?.onLaborChanged()
            dismiss()
        }
    }

    /**
     * Only a failed list load replaces the list with the no-data text; a failed edit_labor request
     * leaves the dialog unchanged.
     */
    override fun <B> onFailed(url: String?, s: String?, data: B) {
        if (TextUtils.equals("/Userinfo/labor_list", url)) {
            binding?.rvTopUpClan?.visibility = View.GONE
            binding?.tvNoData?.visibility = View.VISIBLE
        }
    }
}
