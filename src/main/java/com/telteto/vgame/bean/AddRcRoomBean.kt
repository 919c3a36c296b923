/*
 * Reply with ret and code, is_check defaulting to "0", and optional last_user_id.
 */
package com.telteto.vgame.bean

data class AddRcRoomBean (
    val ret:String,
    val code:String,
    val is_check:String = "0",
    val last_user_id:String? = null
)
