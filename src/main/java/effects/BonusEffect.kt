package effects

import android.view.ViewGroup
import android.widget.FrameLayout
import app.live.announce.BurstView

/** The burst shown over a bonus banner: added to the layout, played once, then removed. */
class BonusEffect {
    fun play(layout: FrameLayout) {
        val burst = BurstView(layout.context)
        layout.addView(burst, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        burst.setOnFinished { layout.removeView(burst) }
        burst.play()
    }
}
