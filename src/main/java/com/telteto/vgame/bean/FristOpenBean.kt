/*
 * Value holder for a response with a text status, a code and an entry list.
 */
package com.telteto.vgame.bean

data class FristOpenBean(
 val ret:String,
 val code:String,
 val data:List<DataBean>
) {
    /**
     * Every entry field, including is_display and ctime, is a string.
     */
    data class DataBean(
            val id:String,
            val img:String,
            val name:String,
            val is_display:String,
            val ctime:String,
            val app_flag:String,
            val link:String,
            val web_open_type:String,
            val app:String
     )
}
