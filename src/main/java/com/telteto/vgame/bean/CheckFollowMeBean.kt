/*
 * Nests a DataBean holding is_follow_me; plain classes, so equality is by reference.
 */
package com.telteto.vgame.bean

class CheckFollowMeBean(

        val ret: String,
        val code: String,
        val data: DataBean
) {

    class DataBean(var is_follow_me: String)
}
