package app.util

import android.widget.Toast
import org.json.JSONObject
import app.log.Logger
import com.telteto.vgame.R
import com.telteto.vgame.app.App
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.data.AppPreferences

/**
 * Requests a product's launch target from `get_product` and hands it to a [ProductListener].
 */
object ProductLauncher {

    interface ProductListener {
        fun onProduct(openType: String, gameId: String, link: String)
    }

    /**
     * Cleared only in onSuccess/onFailed or via setRequesting; until then every requestProduct
     * call is dropped.
     */
    private var isRequestingProduct = false

    /** Sets the busy flag. */
    @JvmStatic
    fun setRequesting(value: Boolean) {
        isRequestingProduct = value
    }

    /**
     * Shows the open-failed toast when the requested item couldn't be opened (failed API or
     * ret != 1001).
     */
    fun showOpenFailedToast() {
        val ctx = App.getInstance()
        Toast.makeText(ctx, ctx.getString(R.string.text_banner_open_failed), Toast.LENGTH_SHORT).show()
    }

    /**
     * Calls get_product for [productId] and invokes [listener] when the server returns ret 1001.
     */
    @JvmStatic
    fun requestProduct(productId: String?, productType: String, listener: ProductListener) {
        // Ignore requests while a previous get_product is still in flight.
        if (isRequestingProduct) {
            Logger.log("get_product skip: กำลังรอ response ของครั้งก่อน")
            return
        }
        isRequestingProduct = true

        val params = ParamsBuilder.getBaseParams()!!
        params["stay_page"] = AppPreferences.placeholderText
        // A null productId is sent as an empty string.
        params["product_id"] = productId ?: ""
        params["product_type"] = productType
        Logger.log("get_product >> $params")

        val presenter = BasePresenter()
        presenter.attachView(object : BaseView {
            override fun showLoading() {}
            override fun hideLoading() {}

            override fun <B> onSuccess(code: String, result: B) {
                // Detach and clear the busy flag before parsing, so a listener that starts another
                // request is not skipped and a parse error cannot leave the flag set.
                presenter.detachView()
                isRequestingProduct = false
                Logger.logTag("get_product", "response $result")

                // Any exception from parsing or from listener.onProduct ends in the failed toast.
                try {
                    val json = JSONObject(result.toString())
                    val data = json.optJSONObject("data")
                    val ret = json.optString("ret")

                    // Navigate only when ret == "1001"; anything else (or missing data) is a
                    // failed item lookup.
                    if (ret != "1001" || data == null) {
                        Logger.log("get_product ret=$ret → ไม่เปิด")
                        showOpenFailedToast()
                        return
                    }

                    Logger.log("get_product data id=${data.optString("id")} open_type=${data.optString("open_type")} game_id=${data.optString("game_id")} link=${data.optString("link")} state=${data.optString("state")}")
                    listener.onProduct(
                        data.optString("open_type"),
                        data.optString("game_id"),
                        data.optString("link")
                    )
                } catch (e: Exception) {
                    Logger.log("get_product parse Exception : $e")
                    showOpenFailedToast()
                }
            }

            override fun <B> onFailed(code: String?, msg: String?, result: B) {
                presenter.detachView()
                isRequestingProduct = false
                Logger.log("get_product failed msg=$msg")
                showOpenFailedToast()
            }
        })
        // Exactly one of onSuccess/onFailed is expected to release the flag set above.
        presenter.loadNetData2("/Index/get_product", params)
    }
}
