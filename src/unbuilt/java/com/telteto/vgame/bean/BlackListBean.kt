/*
 * Holds ret, code and isNull, a page that defaults to 0, and a required list of DataBean entries.
 */
package com.telteto.vgame.bean

/**
 *
 * @FileName:
 *          com.telteto.vgame.bean.BlackListBean
 *
 */
data class BlackListBean(val ret:String,val code:String,val isNull:String,val page:Int=0,
                         val data :List<DataBean>){
    /**
     * Every field is nullable and defaults to null, so any of them can be left out when building
     * an entry.
     */
    data class DataBean(val user_id:String?=null,val user_uid:String?=null,
                    val user_logo:String?=null,val user_name:String?=null,
                    val user_sex:String?=null,val user_birthday:String?=null,
                    val user_address:String?=null,val ctime:String?=null,
                    val is_vip:String?=null,val vip_rank:String?=null)
}
