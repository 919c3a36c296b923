/*
 * Models a response whose payload carries an open flag and a group of chat settings, all stored as
 * strings.
 */
package com.telteto.vgame.bean

/**
 * For each of message, voice, img and vdo, DataChat keeps a value with _min and _max companions as
 * strings, which need parsing before any numeric use.
 */
data class ChatListPriceBean(
  val ret : String,
  val code : String,
  val data : Data
) {
  /**
   * is_chat_open is a string, not a Boolean, so callers compare its text.
   */
  data class Data(
    val is_chat_open : String,
    val data_chat : DataChat
  )
  /**
   * voice 音频  image 图片  video 视频
   */
  data class DataChat(
      val chat_message : String,
      val chat_message_min : String,
      val chat_message_max : String,
      val chat_voice : String,
      val chat_voice_min : String,
      val chat_voice_max : String,
      val chat_img : String,
      val chat_img_min : String,
      val chat_img_max : String,
      val chat_vdo : String,
      val chat_vdo_min : String,
      val chat_vdo_max : String
  )
}
