/*
 * Wraps a list of DataBeanIcon records whose fields, except pageId, are mutable.
 */
package com.telteto.vgame.bean

data class DataBannerIconBean(
    val dataIconBean: List<DataBeanIcon>
) {
    data class DataBeanIcon(
        val pageId: String,
        var id: String,
        var showAvailable: Int,
        var timeDay: String,
        var oldShowAvailable: Int
    )
}
