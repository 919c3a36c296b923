package com.telteto.vgame.bean

/** Answer of a coupon transfer (/Transfer/give_coupon): the order number, or the failure text in code. */
data class CouponBean(val code: String?, val data: Data?) {
    data class Data(val order_no: String?)
}
