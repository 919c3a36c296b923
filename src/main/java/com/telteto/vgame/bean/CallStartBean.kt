package com.telteto.vgame.bean

/**
 * user_gold         用户剩余金币数
flat_rate         单位通话收费的金币数
flat_minute       单位通话的有效时长
step_alert        用户通话计费过程中, 剩余的通话时长金额要大于等于 step_alert 字段时, 就定时通知一次用户
next_gold         用户剩余的金币数, 低于 next_gold 值的时候, 及时中断通话
next_minute       用户剩余的通话时长, 低于 next_minute 值的时候, 及时中断通话
is_show_button_water_make      是否是灌水用户
is_show_label_user_id         "是否显示user_id 标签"
 */
data class CallStartBean(
    val ret: String,
    val code: String,
    val is_deduct_call: String,
    val total_coupon_call: String,
    val user_gold: String,
    val flat_rate: String,
    val flat_minute: String,
    val step_alert: String,
    val next_gold: String,
    val next_minute: String,
    val is_show_label_user_id: Int,
    val is_show_button_water_make: Int,
    val is_show_label_date: Int = 0
)
