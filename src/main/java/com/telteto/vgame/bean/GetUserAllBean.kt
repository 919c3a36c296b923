/*
 * Immutable response holder; the list may be null and defaults to null when omitted.
 */
package com.telteto.vgame.bean

import java.util.ArrayList

data class GetUserAllBean(
    val ret: String,
    val code: String,
    val data: ArrayList<DataId>? = null
){
    /**
     * Every field defaults to null, so DataId() builds an empty entry.
     */
    data class DataId(
        val user_id: String? = null,
        val user_uid: String? = null,
        val token: String? = null
    )
}
