package app.dalnoren.callback

import app.util2.AppLog
import app.util2.ResponseCallback
import com.google.gson.Gson
import com.zensatec.dalnoren.activity.LpMainActivity
import com.zensatec.dalnoren.model.LpChapterListInfo
import java.text.DecimalFormat

class ChapterListCallback(@JvmField val activity: LpMainActivity) : ResponseCallback {

    override fun onSuccess(body: String) {
        val result = Gson().fromJson(body, LpChapterListInfo::class.java)

        // Only a code of "101" touches the wallet; other codes and failures leave both the text
        // and AppLog.wallet unchanged.
        if (result.code == "101") {
            val formattedWallet = DecimalFormat("#,###,###,###,###.##")
                .format(result.wallet.toDouble())
            activity.binding.tvCoupon.text = formattedWallet
            // The raw string is kept so later screens reformat the same balance.
            AppLog.wallet = result.wallet
        }
    }

    override fun onFailure(t: Throwable) {

    }
}
