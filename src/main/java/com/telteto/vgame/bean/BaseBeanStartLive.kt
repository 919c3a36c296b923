/*
 * Wraps ret and code with a nested DataApi carrying two URL strings.
 */
package com.telteto.vgame.bean

// 开启直播
data class BaseBeanStartLive(val ret: String, val code: String, val data: DataApi) {
    data class DataApi(val url_api_live: String, val url_socket_live: String)
}
