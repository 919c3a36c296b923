package com.telteto.vgame.bean

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter

import java.io.IOException

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
class PinProductAdapter : TypeAdapter<PinProduct?>() {

    private val gson: Gson = Gson()

    @Throws(IOException::class)
    override fun read(reader: JsonReader): PinProduct? {
        // Chuyển đổi từ JSON đã phân tích thành PinProduct
        val jsonElement = gson.getAdapter(JsonElement::class.java).read(reader)
        if (jsonElement != null && jsonElement.isJsonObject) {
            val pinProduct = gson.fromJson(jsonElement, PinProduct::class.java)
            // A product with a null or empty id is read as null, the same as a null element or one
            // failing isJsonObject.
            if (!pinProduct?.id.isNullOrEmpty()) {
                return pinProduct
            }
        }
        return null
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: PinProduct?) {
        // A null product is written only through out.nullValue(), never through Gson.
        if (value == null) {
            out.nullValue()
            return
        }
        // Chuyển đổi từ PinProduct thành JSON
        gson.toJson(value, PinProduct::class.java, out)
    }
}
