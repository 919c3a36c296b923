/*
 * Groups three non-null String fields in a data class with value equality.
 */
package com.telteto.vgame.bean

data class CheckChatPayBean(

        val ret: String,
        val code: String,
        val expired_date_me: String
)
