package com.telteto.vgame.bean

/** Top-up ranking (/index/richList); isNull "0" means the page has entries. */
data class RichBoardBean(val isNull: String?, val page: Int, val data: MutableList<DataBean>) {
    data class DataBean(val user_id: String?, val user_name: String?, val user_logo: String?, val is_vip: String?, val vip_rank: String?, val money: String?)
}
