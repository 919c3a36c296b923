package com.telteto.vgame.dialog

import android.content.Context
import android.webkit.JavascriptInterface
import org.json.JSONObject
import org.json.JSONException

class TurnstileBridge(val context: Context, private val listener: WebViewDialogFragment.UrlCallback) {

    @JavascriptInterface
    fun onTurnstileToken(payload: String){
        try {
            // Xử lý dữ liệu JSON nhận được từ JS
            val json = JSONObject(payload)
            // Lấy ra token
            val token1 = json.optString("token")
            // Lấy ra code
            val code = json.optString("code")
            // Lấy ra message
            val message = json.optString("msg")
            listener.onUrlResult(code, message)
        }catch (ex: JSONException){
            ex.printStackTrace()
        }
    }

}
