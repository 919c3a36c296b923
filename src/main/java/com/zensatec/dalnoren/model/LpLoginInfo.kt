/*
 * Models a login response: ret and code, plus user ids and a new-user flag.
 */
package com.zensatec.dalnoren.model

data class LpLoginInfo(
    val ret:String,
    val code:String,
    val data:DataInfo
) {
    data class DataInfo(
        val user_uid:String,
        val account:String,
        val user_id:String,
        val is_new_user:String
        )
}
