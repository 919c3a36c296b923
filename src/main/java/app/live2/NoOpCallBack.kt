/*
 * Network callback that ignores both start and error notifications.
 */
package app.live2

import com.telteto.vgame.base.BaseCall

class NoOpCallBack : BaseCall.onCallBack {
    override fun onStart(tag: String?) { }
    override fun onError(tag: String?) { }
}
