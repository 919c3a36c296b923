/*
 * Holds a popup response: status fields, popup entries with Thai and English title and message
 * text plus image and link, and an optional spin payload.
 */
package com.telteto.vgame.bean

data class PmPopUpBean(
    val ret: String,
    val code: String,
    val data: List<PopUpData>,
    val spin_data: Any? = null
) {
    data class PopUpData(
        val id: String,
        val img: String,
        val title_th: String,
        val title_en: String,
        val message_th: String,
        val message_en: String,
        val web_open_type: String,
        val link: String,
        val game_id: String

    )

    data class SpinData(
        val order_number: String,
        val spin_id: String,
        val ui_type: String,
        val title: String,
        val img: String,
        val start_end_time: String,
        val coupon: String
    )
}
