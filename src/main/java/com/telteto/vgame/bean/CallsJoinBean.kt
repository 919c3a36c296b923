/*
 * Immutable data classes model a nested response: a top-level ret and code plus a DataBean that
 * pairs call settings with a token and channel name. DataCall groups three parallel settings
 * blocks, and each one repeats min_time and max_time. Every leaf field is a non-null String, so
 * any comparison or arithmetic on these values needs conversion by the caller.
 */
package com.telteto.vgame.bean

data class CallsJoinBean(
    val ret: String,
    val code: String,
    val data: DataBean
) {
    data class DataBean(
        val data_call: DataCall,
        val agora_data: AgoraData
    )

    data class AgoraData(
        val data_token: String,
        val channel_name: String
    )

    /**
     * Each of the three blocks carries its own min_time and max_time, so limits can differ per
     * block.
     */
    data class DataCall(
        val data_voice: DataVoice,
        val data_label: DataLabel,
        val data_vdo: DataVdo
    ) {


        data class DataVoice(
            val min_time: String,
            val max_time: String,
            val is_call_voice: String,
            val is_user_call_voice: String,
            val user_voice_gold: String,
            val voice_gold_flat: String,
            val voice_gold_flat_minute: String
        )

        data class DataLabel(
            val min_time: String,
            val max_time: String,
            val is_call_label: String,
            val type_call_label: String,
            val is_user_call_label: String,
            val user_label_gold: DataVoiceLabel
        ) {
            /**
             * The four values are separate fields rather than a list, so adding a fifth means
             * changing this class and every reader.
             */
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
            val user_gold: String,
            val gold_flat_minute: String,
            val gold_flat: String
        )

    }

}
