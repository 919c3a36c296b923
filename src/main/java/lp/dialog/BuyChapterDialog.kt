/*
 * Shows a buy prompt for one locked chapter and, when the user accepts, posts an unlock purchase
 * request for its group. The group id and price are read back from the arguments each time they
 * are used. The request parameters are built once in onViewCreated and captured by the accept
 * button's listener, which posts them with a PurchaseCallback wrapping this dialog. The coupon
 * callback is either set by the opener or rebuilt in onAttach when the parent is a
 * ChapterListFragment.
 */
package lp.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.chapter.ChapterListFragment
import app.chapter.CouponCallback
import api.ApiConfig
import app.layouts.BuyChoiceDialogBinding
import app.util2.ApiClient
import app.util2.AppLog
import app.util2.RequestParams
import com.zensatec.dalnoren.R
import java.text.DecimalFormat

/**
 * Buy prompt for a locked chapter. The group and price go in the arguments, so the fragment manager
 * can re-create the dialog with them.
 */
class BuyChapterDialog() : DialogFragment() {
    constructor(group_id: String, price: String) : this() {
        arguments = Bundle().apply { putString("group_id", group_id); putString("price", price) }
    }

    /**
     * Public so the opener can set it before showing. If it is still null at attach time and the
     * parent is not a ChapterListFragment, it stays null.
     */
    var callback: CouponCallback? = null
    private val groupId: String get() = requireArguments().getString("group_id", "")
    private val price: String get() = requireArguments().getString("price", "")
    private val binding by lazy {
        BuyChoiceDialogBinding.inflate(layoutInflater)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A re-created dialog gets back the chapter list's callback that openBuyDialog set.
        if (callback == null) (parentFragment as? ChapterListFragment)?.let { callback = CouponCallback(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bg = dialog!!.window
        bg!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        bg.setBackgroundDrawableResource(R.color.lp_transparent)

        dialog!!.show()

        val hashMap: HashMap<String, String> = RequestParams.buildParams()
        hashMap["user_uid"] = AppLog.userUid
        hashMap["group_id"] = groupId
        hashMap["type_unlock"] = "1"
        binding.descText.text = getString(R.string.lp_buy_chapter)
        binding.priceText.text = getString(R.string.lp_text_price) +" "+ DecimalFormat("#,###,###,###,###.##").format(
            price.toDouble() ) +" "+ getString(R.string.lp_text_coupon)
        binding.acceptText.text = getString(R.string.lp_text_buy)
        binding.cancelText.text = getString(R.string.lp_text_cancel)

        binding.cancelText.setOnClickListener { onCancelClicked(it) }
        binding.acceptText.setOnClickListener { onBuyClicked(hashMap, it) }
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onBuyClicked(hashMap: HashMap<String, String>, view: View) {
        val c = ApiClient(PurchaseCallback(this))
        // Each tap posts again with the same map captured at view creation, and nothing here
        // dismisses the dialog.
        c.post(ApiConfig.baseUrl,"/Unlock_chapter/buy_unlock_chapter" ,hashMap)
    }
}
