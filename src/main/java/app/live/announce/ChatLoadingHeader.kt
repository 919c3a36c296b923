/*
 * Provides a pull-to-refresh header that inflates its own layout and spins one image while a
 * refresh runs. The refresh layout calls onStartAnimator when refreshing begins, which starts an
 * endless rotation. It calls onFinish when refreshing ends, which stops the rotation and puts the
 * image back to its starting angle. The animator field is the state shared between the two calls.
 */
package app.live.announce

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.telteto.vgame.R

class ChatLoadingHeader(
    context: Context
) : SimpleComponent(context, null, 0), RefreshHeader {

    private val spinner: ImageView
    private var animator: ObjectAnimator? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.item_chat_loading_header, this, true)
        spinner = findViewById(R.id.imgChatLoadingSpinner)
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        animator?.cancel()
        animator = null
        spinner.rotation = 0f
        return 0
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {
        // Cancelling first means a second start call cannot leave an older endless animator
        // running with nothing holding it.
        animator?.cancel()
        animator = ObjectAnimator.ofFloat(spinner, "rotation", 0f, 360f).apply {
            duration = 800L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
    }
}
