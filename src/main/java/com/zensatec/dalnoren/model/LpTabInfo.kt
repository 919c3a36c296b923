/*
 * Models a response listing categories by id, name, status, create and update.
 */
package com.zensatec.dalnoren.model

data class LpTabInfo(
    val code:String,
    val msg:String,
    val data:ArrayList<LpTabData>
) {
    data class LpTabData(
        val category_id:String,
        val category_name:String,
        val category_status:String,
        val category_create:String,
        val category_update:String,
        var boo:Boolean = false
    )
}
