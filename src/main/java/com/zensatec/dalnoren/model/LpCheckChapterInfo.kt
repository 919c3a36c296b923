/*
 * Models a chapter-check response: code, message, and first and current state strings.
 */
package com.zensatec.dalnoren.model

data class LpCheckChapterInfo(
    val code:String,
    val msg:String,
    val data: StateData
) {
    data class StateData(
        val first_state:String,
        val now_state:String,
    )
}
