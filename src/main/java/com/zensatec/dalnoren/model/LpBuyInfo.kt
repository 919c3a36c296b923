/*
 * Holds a purchase reply as four non-null strings: code, message, data and wallet.
 */
package com.zensatec.dalnoren.model

data class LpBuyInfo(
    val code: String,
    val msg: String,
    val data: String,
    val wallet: String
)
