/*
 * Reply with ret and code, is_check defaulting to "1", and optional next_user_id.
 */
package com.telteto.vgame.bean

data class AddRcMessageBean (
    val ret:String,
    val code:String,
    val is_check:String = "1",
    val next_user_id:String? = null
)
