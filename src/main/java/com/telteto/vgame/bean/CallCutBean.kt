package com.telteto.vgame.bean

/**
 * @FileName:
 *          com.telteto.vgame.bean.CallCutBean
 *
 */
class CallCutBean(val ret:String, val code:String, val coupon:String, val total_coupon_call:String,
                  val step_alert:String, val next_gold:String){
}
