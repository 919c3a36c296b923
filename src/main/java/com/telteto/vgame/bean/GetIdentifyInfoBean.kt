/*
 * Immutable response holder with status strings and a non-null list of DataIdentifyInfo entries.
 */
package com.telteto.vgame.bean

import java.util.ArrayList

data class GetIdentifyInfoBean (
    val ret: String,
    val code: String,
    val isNull: String,
    val data : ArrayList<DataIdentifyInfo>
){
    /**
     * Each entry holds five strings, compared field by field by the generated equals.
     */
    data class DataIdentifyInfo(
        val title: String,
        val indentType: String,
        val state: String,
        val content: String,
        val img : String
    )
}
