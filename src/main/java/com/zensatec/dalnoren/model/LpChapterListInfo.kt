/*
 * Holds a chapter list reply where data is a mutable ArrayList of nested chapter entries,
 * alongside code, message and wallet strings.
 */
package com.zensatec.dalnoren.model

data class LpChapterListInfo(
    val code: String,
    val msg: String,
    val data: ArrayList<LpChapterData>,
    val wallet: String
) {
    /**
     * One chapter entry with non-null string fields, except chapter_pic02, which may be null, and
     * boo, a mutable flag that starts false.
     */
    data class LpChapterData(
        val chapter_master_id: String,
        val chapter_title: String,
        val chapter_description: String,
        val chapter_pic01: String,
        val chapter_pic02: String?,
        val chapter_video: String,
        val chapter_is_buy: String,
        val chapter_is_buy_price: String,
        val chapter_already_buy: String,
        val chapter_tag: String,
        val chapter_percent_present: String,
        var boo:Boolean=false
    )
}
