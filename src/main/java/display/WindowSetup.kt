package display

import android.view.Window
import androidx.core.view.WindowCompat

/** Lays the story screens out edge to edge; each screen then keeps its views clear of the bars through its own inset margins. */
object WindowSetup {
    fun configure(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }
}
