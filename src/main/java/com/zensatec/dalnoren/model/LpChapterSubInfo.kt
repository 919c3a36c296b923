/*
 * Holds a nested response: a code and message plus a list of sub-chapter entries, each with its
 * own list of choices; the classes only store values and have no behaviour.
 */
package com.zensatec.dalnoren.model

import java.util.ArrayList

data class LpChapterSubInfo(
    val code: String,
    val msg: String,
    val data: ArrayList<LpSubData>
) {


    data class LpSubData(
        val chapter_master_id: String,
        val sub_ct_index_key: String,
        val sub_ct_name: String,
        val sub_ct_video_url: String,
        val sub_ct_type: String,
        val sub_ct_isnext: String,
        val sub_ct_choise_is_buy: String,
        val sub_ct_choise_is_buy_price: Int,
        val sub_ct_choise_already_buy: Int,
        val sub_ct_choise_list: ArrayList<LpSubChoiceData>
    ) {
        data class LpSubChoiceData(
            val sub_ct_choise_number: String,
            val sub_ct_choise_url_video: String,
            val sub_ct_choise_url_img: String,
            val sub_ct_choise_text: String,
            val sub_ct_choise_is_buy: String,
            val sub_ct_isevent: String,
            val sub_ct_choise_is_buy_price: String,
            val sub_ct_choise_index_key_next: String,
            val sub_ct_choise_already_buy: String,
            val sub_ct_choise_is_clicked: String,
            var boo: Boolean = false
        )
    }
}
