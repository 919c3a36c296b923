/*
 * Models a banner detail response whose Data keeps banner_inner as raw JSON; inner() turns it into
 * an Inner through parseInner, which accepts only a JSON object that Gson parses and that has a
 * non-empty id.
 */
package com.telteto.vgame.bean

import com.google.gson.Gson
import com.google.gson.JsonElement

data class BannerDetailBean(
    val ret: String? = null,
    val code: String? = null,
    val data: Data? = null
) {

    data class Data(
        val id: String? = null,
        val img: String? = null,
        val web_open_type: String? = null,
        val game_id: String? = null,
        val link: String? = null,
        val open_type: String? = null,
        val banner_inner_id: String? = null,
        val banner_inner: JsonElement? = null
    ) {
        /**
         * Parses banner_inner again on each call; the result is not cached.
         */
        fun inner(): Inner? {
            return parseInner(banner_inner)
        }
    }

    companion object {
        @JvmStatic
        fun parseInner(json: JsonElement?): Inner? {
            // A null input, or one that is no JSON object, yields no Inner.
            if (json == null || !json.isJsonObject) {
                return null
            }
            // A parse exception, or a null from fromJson, makes the elvis operator return null.
            var i: Inner =
                try {
                    Gson().fromJson(json, Inner::class.java)
                } catch (ex: Exception) {
                    null
                } ?: return null

            // For example, {"name":"a"} parses but leaves id null, so the result is null.
            if (i.id.isNullOrEmpty()) {
                return null
            }

            return i
        }
    }

    data class Inner(
        val id: String? = null,
        val open_type: String? = null,
        val name: String? = null,
        val img: String? = null
    )

}
