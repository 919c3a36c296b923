/*
 * Satisfies BaseCall.onCallBack with start and error handlers that ignore messages.
 */
package app.live2

import com.telteto.vgame.base.BaseCall

class NoopCallBack : BaseCall.onCallBack {
    override fun onStart(msg: String?) {

    }

    override fun onError(msg: String?) {

    }
}
