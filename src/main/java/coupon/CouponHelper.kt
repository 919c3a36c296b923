package coupon

/** Hands a top-up's outcome from the top-up screen to the pay dialog that opened it. */
object CouponHelper {
    interface MessageListener {
        fun onSuccess(coupon: String, coin: String)
        fun onFailed(error: String)
    }

    @JvmStatic
    var callback: MessageListener? = null

    @JvmStatic
    fun setMessageListener(listener: MessageListener) {
        callback = listener
    }
}
