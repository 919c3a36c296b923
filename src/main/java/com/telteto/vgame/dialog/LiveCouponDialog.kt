/*
 * Shows a bottom-anchored dialog that pages through a room's coupon list fetched through
 * BasePresenter and passes a tapped coupon's id to a LiveCouponListener. onViewCreated sizes the
 * window, attaches the presenter and sends the first request. loadCouponList sends the current
 * page and roomId, and onSuccess or onFailed handle the reply for that path. Results build up in
 * items, and the adapter is built on them after the first non-empty page. Pull-to-refresh resets
 * page and items, while load-more asks for the page the server last returned. roomId must be set
 * before the view is created, because the first request reads it.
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
import app.adapter.CouponAdapter
import app.binding.DialogShowGetFreeCouponBinding
import app.log.Logger
import app.util.ParamsBuilder
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.GetCouponFreeBean
import com.telteto.vgame.data.UrlConfig
import com.scwang.smart.refresh.layout.api.RefreshLayout
class LiveCouponDialog : DialogFragment(), BaseView {

    /**
     * Inflated on first access, which is in onCreateView, using the fragment's own layoutInflater
     * rather than the inflater passed to onCreateView.
     */
    private val binding by lazy { inflateBinding(this) }

    private var listener: LiveCouponListener? = null

    var presenter:BasePresenter = BasePresenter()
    /**
     * Holds coupons across pages and is the list given to CouponAdapter. onRefresh clears it
     * before reloading, so the next reply replaces the list instead of extending it.
     */
    var items: ArrayList<Any?> = ArrayList()

    var adapter: CouponAdapter? = null

    var roomId: String = ""

    /**
     * Sent as the page parameter. "0" marks the first page, which is also how onSuccess and
     * onFailed decide whether to show the empty view.
     */
    var page: String="0"

    fun getListener(): LiveCouponListener? {
        return listener
    }

    fun setListener(listener: LiveCouponListener) {
        this.listener = listener
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }


    override fun <B> onSuccess(url: String?, data: B) {
        Logger.log("OnSuccess " + url)

        Logger.log("OnSuccess " + url?.replace(UrlConfig.apiUrl, "", false))

        // The url is cut down to its path by removing UrlConfig.apiUrl. Only replies for the
        // coupon-list path are handled, and any other url falls through and is ignored.
        when (url?.replace(UrlConfig.apiUrl, "", false)) {
            "/Live/watch_live_coupon_list" -> {
                Logger.log("OnSuccess live_watch_live_coupon_list")
                val bean: GetCouponFreeBean = data as GetCouponFreeBean
                // This response's data is appended to items. page takes the server's value for the
                // next request. The adapter is built on the first success only.
                if (bean.isNull == "0") {
                    binding.includeEmpty.root.visibility = View.GONE
                    items.addAll(ArrayList(bean.data))
                    page = bean.page.toString()
                    if (adapter == null) setupList()
                    adapter?.notifyDataSetChanged()
                } else {
                    // For an empty reply, the empty view replaces the list only on the first page.
                    // An empty later page leaves the items already loaded as they are.
                    if (page == "0") {
                        binding.rvGetCoupon.visibility = View.GONE
                        binding.includeEmpty.root.visibility = View.VISIBLE
                        binding.includeEmpty.tvEmpty.text = "nodata"

                    }
                }
                binding.rvGetCoupon.finishLoading()
            }
        }
    }

    override fun <B> onFailed(url: String?, msg: String?, data: B) {
        // A failure after items were loaded keeps them on screen. Only a failed first load with
        // nothing shown falls back to the empty view.
        if (page == "0" && items.isEmpty()) {
            binding.rvGetCoupon.visibility = View.GONE
            binding.includeEmpty.root.visibility = View.VISIBLE
            binding.includeEmpty.tvEmpty.text = "nodata"
        }
        binding.rvGetCoupon.finishLoading()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        presenter.attachView(this)
        val displayMetrics = DisplayMetrics()
        dialog?.window?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)


        // The panel takes half the screen height and the full width, so a 1080x2400 screen gives a
        // 1080x1200 panel. These sizes go on linearMainShow below, while the window itself wraps
        // its content at the bottom.
        val height = displayMetrics.heightPixels.times(50) / 100
        val width = displayMetrics.widthPixels.times(100) / 100
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            // Background
            decorView.setBackgroundColor(Color.TRANSPARENT)
            // Set size
            decorView.minimumWidth = displayMetrics.widthPixels
            dialog?.window?.setLayout(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            decorView.setPadding(0, 0, 0, 0)
            decorView.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            decorView.invalidate()
        }

        val layoutParams = binding.linearMainShow.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        binding.linearMainShow.requestLayout()


        // Closing only dismisses the dialog, and the listener is not told.
        binding.frameBack.setOnClickListener(::onClose)
        // The first request goes out with page "0" and the current roomId.
        loadCouponList()

    }

    private fun onClose(view: View) {
        dismiss()
    }

    private fun onRefresh(r: RefreshLayout) {
        // Resetting page and clearing items first means the next onSuccess starts from an empty
        // list. It also lets the empty view appear if the first page comes back empty.
        page = "0"
        items.clear()
        loadCouponList()
    }

    fun loadCouponList() {
        // The !! throws if getBaseParams returns null. The page and room_id keys are then added to
        // the base parameters.
        val params = ParamsBuilder.getBaseParams()!!
        params["page"] = page
        params["room_id"] = roomId

        presenter.loadNetData(UrlConfig.apiUrl + "/Live/watch_live_coupon_list", params, GetCouponFreeBean::class.java, false)
    }

    /**
     * Runs only once, on the first non-empty reply, so the load-more and refresh listeners exist
     * only after some coupons have loaded. A tap passes the coupon id on and ignores the position.
     */
    private fun setupList() {
        adapter = CouponAdapter(
            items, requireContext(), object : CouponAdapter.CouponClickListener{
                override fun onUserSelected(position: Int, id: String) {
                    getListener()?.onCouponSelected(id)
                }
            }
        )
        binding.rvGetCoupon.setOnLoadMoreListerner { loadCouponList() }
        binding.rvGetCoupon.setOnRefreshListerner { onRefresh(it) }

        binding.rvGetCoupon.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        binding.rvGetCoupon.setAdapter(adapter)
    }


    private fun inflateBinding(dialog: LiveCouponDialog): DialogShowGetFreeCouponBinding {
        return DialogShowGetFreeCouponBinding.inflate(dialog.layoutInflater)
    }

    interface LiveCouponListener {
        fun onCouponSelected(id: String)
    }
}
