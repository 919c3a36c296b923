package com.telteto.vgame.bean

// 响应体
data class JoinRoomResponse(
    val success: Boolean,
    val roomName: String,
    val userId: Int,
    val role: String
)
