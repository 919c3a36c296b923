package com.telteto.vgame.bean

import java.util.ArrayList

import json.JsonField

data class TopUpClanBean (
    val ret: String,
    val code: String,
    val data: ArrayList<DataClanTopUp>
){
    /**
     * isSelected has no JsonField, defaults to false and is var, so it can change after parsing.
     */
    data class DataClanTopUp(
        @JsonField(value = "labor_id")
        val id:String,
        @JsonField(value = "name")
        val nameClan :String,
        @JsonField(value = "line_name")
        val linkLine: String, var isSelected:Boolean = false)
}
