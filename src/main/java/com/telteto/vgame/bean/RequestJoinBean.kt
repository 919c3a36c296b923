/*
 * Carries an icon, name and id as one immutable value.
 */
package com.telteto.vgame.bean

data class RequestJoinBean(
    val icon: String,
    val name: String,
    val id: String,
)
