/*
 * Holds a parsed menu reply: a ret/code status, a deault_type string and a list of DataMenu
 * entries, one per menu item.
 */
package com.telteto.vgame.bean

data class PlayPlayGetMenuBean(
    val ret: String,
    val code: String,
    val deault_type: String,
    val data: List<DataMenu>
) {
    data class DataMenu(
        val type: String,
        val title: String,
        val url: String,
        val video_tag_id: String,
        val use_login: String,
        val deault_page: String,
        val ui_type: String
    )
}
