/*
 * Pairs ret and code strings with one nested record that holds a user_uid and a user_id.
 */
package com.telteto.vgame.bean

data class GoldManFindAgentBean(
    val ret: String,
    val code: String,
    val data: DataGoldMan,
) {
    data class DataGoldMan(
        val user_uid: String,
        val user_id: String,
    )
}
