package com.telteto.vgame.bean

// 请求体
data class JoinRoomRequest(
    val userId: Int,
    val role: String
)
