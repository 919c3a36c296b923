package com.telteto.vgame.bean

import java.io.Serializable

/** Gift sound list (/Gift/soundtList): one tab per category, each with its sounds. */
data class SoundEffectBean(val data: List<DataBean>) {
    data class DataBean(val type_name: String, val more: List<MoreBean>)

    data class MoreBean(val name: String?, val icon: String?, val file: String?, val type: String?) : Serializable
}
