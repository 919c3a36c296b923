/*
 * Models a response of ret and code strings plus a DataSeat list.
 */
package com.telteto.vgame.bean

data class ListRequestSeatBean(
        val ret: String,
        val code: String,
        val data: List<DataSeat>
)
