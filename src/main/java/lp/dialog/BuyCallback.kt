package lp.dialog

import android.widget.Toast
import com.google.gson.Gson
import com.zensatec.dalnoren.LpConfigKit
import com.zensatec.dalnoren.R
import com.zensatec.dalnoren.model.LpBuyInfo
import app.util2.AppLog
import app.util2.ResponseCallback

/**
 * Only code "101" updates the wallet and notifies the listeners. Code "112" reports a failure, and
 * any other code does neither. owner.dismiss() runs on every path, including network failure.
 */
class BuyCallback(val owner: ChoiceDialogFragment) : ResponseCallback {

    override fun onSuccess(body: String) {
        val buyInfo = Gson().fromJson(body, LpBuyInfo::class.java)

        when {
            buyInfo.code == "101" -> {
                // The wallet is stored before the listeners run, so they read the new balance.
                AppLog.wallet = buyInfo.wallet
                owner.listener.onPurchased(buyInfo.wallet)

                Toast.makeText(
                    owner.context,
                    owner.getString(R.string.lp_text_buy_success),
                    Toast.LENGTH_SHORT
                ).show()

                LpConfigKit.mCallbackListener.onSuccess(buyInfo.msg, buyInfo.wallet)
            }

            buyInfo.code == "112" -> {
                owner.listener.onPurchaseFailed()
            }
        }

        owner.dismiss()
    }

    override fun onFailure(t: Throwable) {
        owner.listener.onPurchaseFailed()
        owner.dismiss()
    }
}
