/*
 * Models a response whose data is a list of groups, each pairing a type_name with its MoreBean
 * entries.
 */
package com.telteto.vgame.bean

import java.io.Serializable
import java.util.ArrayList

data class ArStickerBean(
    val ret: String,
    val code: String,
    val data: ArrayList<DataBean>
) : Serializable {
    data class DataBean(
        val type_name: String,
        val more: ArrayList<MoreBean>
    )

    /**
     * The last three flags are mutable and default to false, unlike the fixed fields above them.
     */
    data class MoreBean(
        val ar_id: String,
        val icon: String,
        val file: String,
        val name: String,
        val ar_description: String,
        val type: String,
        val is_lock: Int,
        var download: Boolean = false,
        var downloading: Boolean = false,
        var select: Boolean = false
    ) : Serializable
}
