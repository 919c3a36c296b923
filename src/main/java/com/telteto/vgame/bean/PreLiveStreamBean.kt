/*
 * Response model for a pre-live-stream request: an outer status wrapper holding a DataBean of
 * live-room settings, ticket gift details, watch-reward config and background images. Only
 * parseSeatOptions holds logic; it turns the loosely typed seat field into a clean integer list.
 */
package com.telteto.vgame.bean

import com.google.gson.JsonElement
import java.io.Serializable

data class PreLiveStreamBean(val ret: String,
                             val code: String,
                             val data: DataBean,
                             val url: String) {

    /**
     * choose_seat_max and is_show_pop are the only nullable fields; choose_seat_max stays a raw
     * JsonElement so its mixed shapes can be handled by parseSeatOptions.
     */
    data class DataBean(val url_api_live: String,
                        val show_type_receive_bonus: Int,
                        val show_type_lg_reward: Int,
                        val data_ticket: DataTicketBean,
                        val type_welcome_use: Int,
                        val is_heart_open: Int,
                        val url_socket_live: String,
                        val min_level_chat_live: Int,//聊天室最小等级
                        val max_level_chat_live: Int,//聊天室最大等级
                        val pause_live_time: Int,//直播暂停时间
                        val is_watch_live_get_coupon: Int,//是否开启直播分红
                        val data_watch_live_config: DataWatchLiveConfig,
                        val and_stream_mode: String,
                        val bg_data: ArrayList<BgData>,
                        val choose_seat_max: JsonElement? = null,
                        val is_show_pop: String? = null) {

        // Reads choose_seat_max as an array of positive numbers; null when missing, malformed or empty
        fun parseSeatOptions(): List<Int>? = try {
            // Example: ["3", 2.7, "x", 3, -1] becomes 3, 2, dropped, 3, -1, then [3, 2] after the
            // filter and distinct. toInt truncates toward zero, and first-seen order is kept.
            choose_seat_max
                ?.let { element -> element.takeIf { it.isJsonArray } }
                ?.asJsonArray
                ?.mapNotNull { option ->
                    try {
                        // asString accepts both numeric and string primitives, so " 5 " and "4.0"
                        // both parse; objects, arrays and JSON null are dropped.
                        option.takeIf { it.isJsonPrimitive }
                            ?.asString
                            ?.trim()
                            ?.toDoubleOrNull()
                            ?.toInt()
                    } catch (_: Exception) {
                        // A failing element is skipped rather than voiding the whole list.
                        null
                    }
                }
                ?.filter { it > 0 }
                ?.distinct()
                ?.takeIf { it.isNotEmpty() }
        } catch (_: Exception) {
            // Any unexpected failure yields null instead of propagating.
            null
        }
    }

    /**
     * Serializable, so a ticket can be passed where Java serialization is required.
     */
    data class DataTicketBean(val ticket_lock: Int,
                              val gift_id: String,
                              val gift_name: String,
                              val gift_icon: String,
                              val gift_gold: String,
                              val gift_description: String) : Serializable


    data class BgData(val images: String)

    data class BgItem(val images: String)

    /**
     * Each limit comes as a min/max pair.
     */
    data class DataWatchLiveConfig(
        val distributed_min: Int,// 直播间最小分配金额
        val distributed_max: Int,// 直播间最大分配金额
        val coupon_each_min: Int,// 单个最小视讯券数量
        val coupon_each_max: Int, // 单个最大视讯券数量
        val watch_duration_get_coupon: Int,// 观看直播时长/获得一次视讯券
        val remark: String,// 备注
    ) : Serializable

}
