/*
 * Models a response listing clans, with Gson mapping the labor_id, name and line_name JSON keys
 * onto differently named Kotlin properties.
 */
package com.telteto.vgame.bean

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class TopUpClanBean (
    val ret: String,
    val code: String,
    val data: ArrayList<DataClanTopUp>
){
    /**
     * isSelected has no SerializedName, defaults to false and is a var, so it can be toggled after
     * parsing.
     */
    data class DataClanTopUp(
        @SerializedName(value = "labor_id")
        val id:String,
        @SerializedName(value = "name")
        val nameClan :String,
        @SerializedName(value = "line_name")
        val linkLine: String, var isSelected:Boolean = false)
}
