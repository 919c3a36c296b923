/*
 * Nested immutable data classes hold a response: a ret and code pair, plus a Data payload that
 * groups voice, label and video call settings with a state and its start and end strings. No logic
 * runs here; each class only carries values.
 */
package com.telteto.vgame.bean

import com.google.gson.JsonElement

data class EditMoneyCallBean(
    val ret : String,
    val code : String,
    val data : Data
) {
    data class Data(
        val data_voice : DataVoice,
        val data_label : DataLabel,
        val data_vdo : DataVideo,
        val state : Int,
        val state_start : String,
        val state_end : String
    ) {
        /**
         * The permission flags are strings, not booleans, so callers compare text;
         * choose_voice_flat_minute stays a raw Gson JsonElement whose shape callers must inspect.
         */
        data class DataVoice(
            val is_call_voice : String,//是否可以调用语音
            val is_user_call_voice : String,//用户权限是否可以调用语音
            val user_voice_gold : Double,
            val min_time : String,
            val max_time : String,
            val voice_gold_flat : Double,
            val voice_gold_flat_minute : Double,
            val choose_voice_flat_minute : JsonElement
        )

        data class DataLabel(
            val is_call_label : String,//是否可以调用label
            val is_user_call_label : String,//用户权限是否可以调用label
            val user_label_gold : DataUserLabelGold,
            val min_time : String,
            val max_time : String,
            val type_call_label : String//调用类型
        ) {
            /**
             * The four gold values are kept as strings, so callers must parse them before any
             * arithmetic.
             */
            data class DataUserLabelGold(
                val g1 : String,
                val g2 : String,
                val g3 : String,
                val g4 : String
            )
        }

        /**
         * This mirrors DataVoice without the voice prefix, and choose_flat_minute is likewise an
         * unparsed JsonElement.
         */
        data class DataVideo(
            val is_call_vdo : String,
            val is_user_call_vdo : String,
            val user_gold : Double,
            val min_time : String,
            val max_time : String,
            val gold_flat_minute : Double,
            val gold_flat : Double,
            val choose_flat_minute : JsonElement
        )
    }
}
