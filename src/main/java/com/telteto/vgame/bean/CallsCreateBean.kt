/*
 * Immutable value types that nest a reply made of ret and code strings around a payload of user
 * fields, three per-mode call settings and a token with channel name. They hold no logic:
 * equality, copy and toString come from the data class rules.
 */
package com.telteto.vgame.bean

data class CallsCreateBean(
    val ret: String,
    val code: String,
    val data: DataBean
){
    /**
     * Every field here is a String, flags and balance included, so callers must parse numbers
     * themselves.
     */
    data class DataBean(
        val group_id: String,
        val state: String,
        val user_name: String,
        val user_logo: String,
        val is_vj: String,
        val balance: String,
        val data_call: DataCall,
        val agora_data: AgoraData
    )
    data class DataCall(
        val data_voice: DataVoice,
        val data_label: DataLabel,
        val data_vdo: DataVdo
    ){
        data class DataVoice(
            val min_time: String,
            val max_time: String,
            val is_call_voice: String,
            val is_user_call_voice: String,
            val user_voice_gold: String
        )
        /**
         * Unlike the voice and vdo settings, gold here is a nested object with four strings rather
         * than one string.
         */
        data class DataLabel(
            val min_time: String,
            val max_time: String,
            val is_call_label: String,
            val type_call_label: String,
            val is_user_call_label: String,
            val user_label_gold: DataVoiceLabel
        ){
            data class DataVoiceLabel(
                val g1: String,
                val g2: String,
                val g3: String,
                val g4: String
            )
        }
        data class DataVdo(
            val min_time: String,
            val max_time: String,
            val is_call_vdo: String,
            val is_user_call_vdo: String,
            val user_gold: String
        )
    }
    data class AgoraData(
        val data_token: String,
        val channel_name: String
    )
}
