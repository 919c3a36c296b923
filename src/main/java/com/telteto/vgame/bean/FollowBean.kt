/*
 * Holds a response with a numeric status, a code string and two lists sharing one record type; no
 * logic runs here.
 */
package com.telteto.vgame.bean

class FollowBean(
val ret:Int,
val code:String,
val data_follow:List<DataBean>,
val data_live:List<DataBean>
){


/**
 * Used by both lists; flags and counts arrive as text, and only rating_star is numeric.
 */
data class DataBean(
 val   user_id:String,
val user_name:String,
val state:String,
val user_describe:String,
val user_logo:String,
val is_vip:String,
val is_vip_show:String,
val rating_star:Int,
val is_vj:String,
val is_vip_rank:String,
val vip_rank:String,
val vip_rank_special:String,
val vip_rank_show: String,
val room_id:String,
val rtmp:String,
val type:String,
val ui_sub_type:String,
val room_type: String,
val user_gold:String,
val user_country: String,
val url_api:String,
val ccuid_now:String,
val type_vj:String,
val url_api_live:String,
val is_pk_live:String,
val type_lock:String,
val speak_language:String

)



}
