/*
 * Holds a paged list of chat rooms, with string status values and a page that defaults to 0.
 */
package com.telteto.vgame.bean

data class ChatRoomListBean(
    val ret: String,
    val code:String ,
    val page : Int=0,
    val data : List<DataBean>
){
    /**
     * The room id, last_message_at, unread_count and is_muted must be non-null; the other fields
     * may be null.
     */
    data class DataBean(
        val room_chat_id: String,
        val title: String?,
        val user_id: String?,
        val user_name: String?,
        val user_logo: String?,
        val last_message_text: String?,
        val last_message_at: String,
        val unread_count: String,
        val is_muted: String
    )
}
