/*
 * Plain class, not a data class or Serializable, so it lacks generated equals, toString and copy.
 */
package com.telteto.vgame.bean

/**
 * recordKey_uid is the only Int field.
 */
class ChannelKeyBean(val is_record: String,
                     val data: String,
                     val recordKey_uid: Int,
                     val recordKey: String,
                     val ret: String,
                     val share_switch: String,
                     val code: String)
