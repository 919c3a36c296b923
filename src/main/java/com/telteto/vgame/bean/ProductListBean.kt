/*
 * Describes a product list response grouped into tabs, each with a type, title, page number and
 * item list; items can tell whether their open type marks them as non-products and export their
 * non-blank fields as JSON.
 */
package com.telteto.vgame.bean

import org.json.JSONObject

data class ProductListBean(
    val ret: String? = null,
    val code: String? = null,
    val data: List<ProductTab>? = null
) {
    data class ProductTab(
        val type_product: Int = 0,
        val title: String? = null,
        val page: Int = 0,
        val data: List<ProductItem>? = null
    )

    data class ProductItem(
        val id: String? = null,
        val type_product: String? = null,
        val open_type: String? = null,
        val title: String? = null,
        val detail: String? = null,
        val img: String? = null,
        val price: String? = null,
        val game_id: String? = null,
        val link: String? = null
    ) {
        /**
         * Trims open_type first, so " 2 " counts as a match; a null or blank value gives false.
         */
        fun isNotProduct(): Boolean {
            val type = open_type?.trim().orEmpty()
            return type == "2" || type == "3"
        }

        /**
         * Builds a fresh object each call, skipping null or blank fields; for example open_type "
         * 1 " with a null title gives {"open_type":"1"}.
         */
        fun toPinExtraJson(): JSONObject {
            val json = JSONObject()
            putIfNotEmpty(json, "open_type", open_type)
            putIfNotEmpty(json, "title", title)
            putIfNotEmpty(json, "detail", detail)
            putIfNotEmpty(json, "price", price)

            // A game id of "0" means no game, so it is left out
            val gameId = game_id?.trim().orEmpty()
            if (gameId.isNotEmpty() && gameId != "0") {
                json.put("game_id", gameId)
            }
            return json
        }

        /**
         * Stores the trimmed value, and a whitespace-only string counts as empty and is not added.
         */
        private fun putIfNotEmpty(json: JSONObject, key: String, value: String?) {
            val safe = value?.trim().orEmpty()
            if (safe.isNotEmpty()) {
                json.put(key, safe)
            }
        }
    }
}
