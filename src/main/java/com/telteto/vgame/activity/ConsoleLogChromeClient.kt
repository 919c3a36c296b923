/*
 * Forwards every non-null JavaScript console message from a WebView to the app Logger as level,
 * text and source location, then returns whatever the default WebChromeClient handling returns.
 */
package com.telteto.vgame.activity

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient

import app.log.Logger

class ConsoleLogChromeClient : WebChromeClient() {

    override fun onConsoleMessage(message: ConsoleMessage?): Boolean {
        // A null message logs nothing but is still handed to super.
        message?.let {
            val level = it.messageLevel()
            val text = it.message()
            val source = it.sourceId()
            val line = it.lineNumber()
            Logger.log("WebConsole [$level] $text ($source:$line)")
        }
        return super.onConsoleMessage(message)
    }

}
