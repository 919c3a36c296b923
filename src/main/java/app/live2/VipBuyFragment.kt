/*
 * Shows the VIP plans and their descriptions from a VipBuyBean passed through arguments, each in a
 * two-column grid. Selecting a plan opens a ConfirmDialog titled with the plan's name and
 * formatted price. Its VipBuyDialogCallback sends the purchase through this fragment's presenter.
 * When the presenter reports success for "/VIP/BuyVIP", onSuccess forwards the response data to
 * the registered BuySuccessListener.
 */
package app.live2

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.FragmentVipBuyBinding
import com.telteto.vgame.R
import com.telteto.vgame.adapter.vip.VipBuyAdapter
import com.telteto.vgame.adapter.vip.VipDescriptionAdapter
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.VipBuyBean
import com.telteto.vgame.dialog.ConfirmDialog
import app.auth.AppConfig
import app.log.LogFiles

class VipBuyFragment : MvpFragment<FragmentVipBuyBinding>() {

    lateinit var vipBean: VipBuyBean
    /**
     * Optional; when unset, a successful purchase is not forwarded anywhere.
     */
    private var listener: BuySuccessListener? = null

    companion object {
        private const val ARG_KEY = "EXTRA_KEY"

        fun getArgKey(): String {
            return ARG_KEY
        }

        fun newInstance(bean: VipBuyBean): VipBuyFragment {
            val detailFragment = VipBuyFragment()
            val args = Bundle()
            args.putSerializable(getArgKey(), bean)
            detailFragment.arguments = args
            return detailFragment
        }

        // Gives the dialog callback access to the protected presenter
        fun getPresenter(fragment: VipBuyFragment) = fragment.mPresenter
    }

    override fun initData() {
        LogFiles.writeLog("fm vip")
        // The !! throws when arguments are missing or hold no VipBuyBean, so the fragment must be
        // made through newInstance.
        vipBean = (arguments?.getSerializable(ARG_KEY) as? VipBuyBean)!!
        // With no plans, the description grid is left unset as well.
        if (vipBean.data_vip.size > 0) {
            binding.recyclerBuy.layoutManager = GridLayoutManager(activity, 2)
            binding.recyclerBuy.isNestedScrollingEnabled = false

            val adapter = VipBuyAdapter(R.layout.item_fragment_vip_buy, vipBean.data_vip)
            binding.recyclerBuy.adapter = adapter
            adapter.setListener(object : VipBuyAdapter.VipSelectListener {
                override fun onVipSelected(vipData: VipBuyBean.VipBuyData?) {
                    // Joins the plan name, price label, formatted vip_price and point label with
                    // single spaces; the !! throws if the adapter passes null.
                    val confirmString =
                        vipData!!.vip_name + " " + getString(R.string.text_price) + " " + AppConfig.formatDecimalString(
                            vipData.vip_price
                        ) + " " + getString(R.string.text_point)
                    // activity!! throws if the fragment is detached when a plan is tapped.
                    val dialog = ConfirmDialog(activity!!)
                    dialog.show()
                    // The dialog itself is passed in so the callback can dismiss it on either
                    // button.
                    dialog.setListener(VipBuyDialogCallback(vipData, this@VipBuyFragment, dialog))
                    dialog.setDescription(activity!!.getString(R.string.text_vip_buy_vip))
                    dialog.setTitle(confirmString)
                }
            })

            binding.recyclerDes.layoutManager = GridLayoutManager(activity, 2)
            binding.recyclerDes.isNestedScrollingEnabled = false
            binding.recyclerDes.adapter =
                VipDescriptionAdapter(R.layout.item_fragment_vip_des, vipBean.data_vip_description)
        }
    }



    override fun <B> onSuccess(url: String?, data: B) {
        // Only the purchase response is handled; data must be a String or the cast throws
        // ClassCastException.
        if (url == "/VIP/BuyVIP") {
            listener?.onBuy(data as String)
            LogFiles.writeLog("fm vip : buy success")
        }
    }

    override fun startLoad() {
    }

    fun setBuySuccessListener(listener: BuySuccessListener) {
        this.listener = listener
    }


    /**
     * onBuy receives the purchase response data exactly as onSuccess got it.
     */
    interface BuySuccessListener {
        fun onBuy(vipID: String)
    }

    override fun getViewBinding() = FragmentVipBuyBinding.inflate(layoutInflater)

}
