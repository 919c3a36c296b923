/*
 * Shows the VIP packages and their descriptions from a VipBuyBean passed in the arguments, and
 * turns a package tap into a confirmation dialog. Confirming goes through BuyConfirmListener,
 * which calls presenter() to send /VIP/BuyVIP. The reply arrives in onSuccess and is handed to the
 * optional BuyResultListener.
 */
package app.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.account.LoginHelper
import app.binding.VipBuyBinding
import app.dialog.ConfirmDialog
import app.log.LogFiles
import com.telteto.vgame.R
import com.telteto.vgame.adapter.vip.VipBuyAdapter
import com.telteto.vgame.adapter.vip.VipDescriptionAdapter
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.VipBuyBean

class VipBuyFragment: MvpFragment<VipBuyBinding>() {

    private var listener: BuyResultListener? = null
    lateinit var vipBean: VipBuyBean

    companion object {
        val key = "EXTRA_KEY"
        /**
         * Stores the bean under key for initData to read back; a fragment built without these
         * arguments throws at the !! there.
         */
        fun newInstance(vipBean: VipBuyBean): VipBuyFragment{
            val fragment = VipBuyFragment()
            val bundle = Bundle()
            bundle.putSerializable(key, vipBean)
            fragment.arguments = bundle
            return fragment
        }
    }

    // Lets the purchase confirmation listener reach the presenter
    fun presenter(): BasePresenter = mPresenter

    override fun getViewBinding(): VipBuyBinding {
        return VipBuyBinding.inflate(layoutInflater)
    }

    override fun initData() {
        LogFiles.writeLog("fm vip")
        val vip = arguments?.getSerializable(key)
        vipBean = (vip as? VipBuyBean)!!
        // With no packages nothing is set up, not even the description grid.
        if (vipBean.data_vip.isNotEmpty()){
            binding.recyclerBuy.layoutManager = GridLayoutManager(activity, 2)
            binding.recyclerBuy.isNestedScrollingEnabled = false
            val buyAdapter = VipBuyAdapter(R.layout.item_fragment_vip_buy, vipBean.data_vip)
            binding.recyclerBuy.adapter = buyAdapter
            buyAdapter.setListener(object : VipBuyAdapter.VipSelectListener {
                override fun onVipSelected(item: VipBuyBean.VipBuyData?) {
                    // Joins the package name, the price label, the price formatted with commas and
                    // the point label.
                    val message = "${item!!.vip_name} ${getString(R.string.text_price)} ${LoginHelper.formatStringWithCommas(item.vip_price)} ${getString(R.string.text_point)}"
                    val dialog = ConfirmDialog(activity!!)
                    // The dialog is shown first, then given its listener and texts.
                    dialog.show()
                    dialog.setListener(BuyConfirmListener(item, this@VipBuyFragment, dialog))
                    dialog.setDetailText(activity!!.getString(R.string.text_vip_buy_vip))
                    dialog.setMessage(message)
                }

            })

            binding.recyclerDes.layoutManager = GridLayoutManager(activity, 2)
            binding.recyclerDes.isNestedScrollingEnabled = false
            binding.recyclerDes.adapter =VipDescriptionAdapter(R.layout.item_fragment_vip_des, vipBean.data_vip_description)

        }
    }

    override fun startLoad() {

    }

    override fun <B> onSuccess(tag: String?, data: B) {
        if (tag == "/VIP/BuyVIP") {
            // The response data is cast to String; with no listener set, a success is only logged.
            listener?.onBuySuccess(data as String)
            LogFiles.writeLog("fm vip : buy success")
        }
    }

    fun setListener(listener: BuyResultListener) {
        this.listener = listener
    }

    interface BuyResultListener {
        fun onBuySuccess(msg: String)
    }
}
