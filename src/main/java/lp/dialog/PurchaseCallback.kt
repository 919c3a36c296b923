/*
 * Parses the purchase response for BuyChapterDialog as LpBuyInfo and reports the result through
 * the dialog's optional callback.
 */
package lp.dialog

import android.widget.Toast
import com.google.gson.Gson
import com.zensatec.dalnoren.LpConfigKit
import com.zensatec.dalnoren.R
import com.zensatec.dalnoren.model.LpBuyInfo
import app.util2.AppLog
import app.util2.ResponseCallback

/**
 * Same flow as BuyCallback, but for BuyChapterDialog, where the failure code is "106". Other codes
 * trigger no callback. owner.dismiss() runs on every path.
 */
class PurchaseCallback(val owner: BuyChapterDialog) : ResponseCallback {

    override fun onSuccess(body: String) {
        val buyInfo = Gson().fromJson(body, LpBuyInfo::class.java)

        when {
            buyInfo.code == "101" -> {
                AppLog.wallet = buyInfo.wallet
                // The callback may be null. The wallet is still stored, and the toast and global
                // listener still run without it.
                owner.callback?.onPurchased(buyInfo.wallet)

                Toast.makeText(
                    owner.context, owner.getString(R.string.lp_text_buy_success), Toast.LENGTH_SHORT
                ).show()

                // The global listener receives the server message and new wallet after the
                // dialog's callback has run.
                LpConfigKit.mCallbackListener.onSuccess(buyInfo.msg, buyInfo.wallet)
            }

            buyInfo.code == "106" -> {
                owner.callback?.onPurchaseFailed()
            }
        }

        owner.dismiss()
    }

    /**
     * A network failure is reported as a failed purchase, the same as code "106".
     */
    override fun onFailure(t: Throwable) {
        owner.callback?.onPurchaseFailed()
        owner.dismiss()
    }
}
