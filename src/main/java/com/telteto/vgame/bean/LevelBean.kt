/*
 * Models a level response: ret and code strings wrapping one DataBean.
 */
package com.telteto.vgame.bean

data class LevelBean(
        val ret: String,
        val code: String,
        val data: DataBean
){
        /**
         * Every level, experience and load value is kept as a String.
         */
        data class DataBean(
                val user_level: String,
                val user_exp: String,
                val exp_next: String,
                val load_start: String,
                val load_end: String,
                val level_description: String
        )
}
