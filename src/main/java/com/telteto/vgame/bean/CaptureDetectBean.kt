/*
 * Holds a response with status strings and a nested record of text fields, and both levels
 * implement Serializable so the whole object graph can be serialized together.
 */
package com.telteto.vgame.bean

import java.io.Serializable

data class CaptureDetectBean(val ret: String,
                             val code: String,
                             val data: CaptureData) : Serializable {

    /**
     * The last four fields are nullable and default to an empty string, so constructor callers may
     * omit them.
     */
    data class CaptureData(val order_no: String,
                           val title: String,
                           val topic: String,
                           val detail: String,
                           val more: String,
                           val contact: String?="",
                           val remark: String?="",
                           val unlock_time: String?="",
                           val default_note : String?=""
                           ) : Serializable

}
