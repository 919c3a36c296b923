/*
 * Shows a confirmation dialog for buying a choice and, on accept, posts an unlock request whose
 * response BuyCallback handles. The request parameters are built once when the view is created,
 * and every accept tap reuses them. listener must be assigned before a reply arrives, because
 * BuyCallback calls it on both success and failure.
 */
package lp.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.zensatec.dalnoren.R
import com.zensatec.dalnoren.model.LpChapterSubInfo
import java.text.DecimalFormat
import androidx.fragment.app.DialogFragment
import api.ApiConfig
import app.layouts.BuyChoiceDialogBinding
import app.listener.ChoiceListener
import app.util2.ApiClient
import app.util2.AppLog
import app.util2.RequestParams

class ChoiceDialogFragment(
    val groupId: String,
    val prevStateId: String,
    val choiceData: LpChapterSubInfo.LpSubData.LpSubChoiceData
) : DialogFragment() {

    lateinit var listener: ChoiceListener

    /**
     * Inflated on first access, which happens in onCreateView; later accesses return the same
     * binding.
     */
    private val binding by lazy { BuyChoiceDialogBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val params = RequestParams.buildParams().apply {
            AppLog.log(prevStateId)
            put("user_uid", AppLog.userUid)
            put("group_id", groupId)
            put("prev_state_id", prevStateId)
            put("now_state_id", choiceData.sub_ct_choise_index_key_next)
            put("type_unlock", "2")
            put("choise_number", choiceData.sub_ct_choise_number)
        }

        // Stretches the dialog to full width with content height over a transparent background.
        dialog!!.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog!!.window!!.setBackgroundDrawableResource(R.color.lp_transparent)

        dialog!!.show()

        binding.apply {
            descText.text = getString(R.string.lp_text_buy_desc)

            // Groups thousands and keeps at most two decimals, so "1500" shows as "1,500" and
            // "12.5" as "12.5". A non-numeric price throws NumberFormatException.
            val price = DecimalFormat("#,###,###,###,###.##")
                .format(choiceData.sub_ct_choise_is_buy_price.toDouble())
            priceText.text = "${getString(R.string.lp_text_price)} $price ${getString(R.string.lp_text_coupon)}"

            acceptText.text = getString(R.string.lp_text_buy)
            cancelText.text = getString(R.string.lp_text_cancel)

            cancelText.setOnClickListener { dismiss() }
            // Each tap posts a new request. The dialog closes only when BuyCallback gets a reply,
            // while cancel closes it without sending anything.
            acceptText.setOnClickListener {
                ApiClient(BuyCallback(this@ChoiceDialogFragment))
                    .post(ApiConfig.baseUrl, "/Unlock_chapter/buy_unlock_chapter", params)
            }
        }
    }
}
