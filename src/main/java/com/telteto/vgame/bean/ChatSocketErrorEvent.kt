/*
 * Carries only an error string; equality compares that string's text.
 */
package com.telteto.vgame.bean

data class ChatSocketErrorEvent(val error: String)
