/*
 * Wraps ret and code around a reused PersonBean.DataBean.DataAdmobBean payload.
 */
package com.telteto.vgame.bean

data class AdmobPreBean (
    val ret:String,
    val code:String,
    val data: PersonBean.DataBean.DataAdmobBean
    )
