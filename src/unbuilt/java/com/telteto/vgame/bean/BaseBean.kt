/*
 * Holds only the required ret and code strings, compared by value.
 */
package com.telteto.vgame.bean

data class BaseBean(
    val ret: String,
    val code: String
)
