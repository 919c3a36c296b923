package app.listener

/** Told how a coupon/coin purchase of a choice or chapter ended: the new wallet, or a failure. */
interface ChoiceListener {
    fun onPurchased(wallet: String)
    fun onPurchaseFailed()
}
