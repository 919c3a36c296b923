/*
 * Shows guardian welcome banners one at a time inside a frame, queueing the ones that arrive while
 * a banner is on screen. `enqueue` adds a welcome and starts `showNext` on the queue head if
 * nothing is showing. Each banner is inflated and filled on the main thread, then removed after
 * 3000 ms. The removal step drops the queue head, clears `welcomeShowing` and calls
 * `enqueue(null)`, which either starts the next banner or hides the frame. The head stays in the
 * queue for the whole time it is displayed.
 */
package app.live.announce

import app.util.GlideImageLoader
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.log.UiTextUtils
import app.util.ImageLoader
import app.util.UserDisplayUtils
import com.telteto.vgame.R
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.rong.live.message.ChatRcWelcome

class GuardianWelcomeQueue(
    private val context: Activity,
    private val frameView: FrameLayout,
) {
    /**
     * Set before the banner is posted, so an `enqueue` that arrives in the meantime queues instead
     * of starting a second banner.
     */
    private var welcomeShowing = false
    private var queue = ArrayList<ChatRcWelcome>()

    /**
     * A null argument adds nothing and only advances the queue, which is how a finished banner
     * hands over to the next one.
     */
    fun enqueue(welcome: ChatRcWelcome?) {
        if (welcome != null) {
            queue.add(welcome)
        }
        if (queue.size > 0 && !welcomeShowing) {
            showNext(queue[0])
        } else if (!welcomeShowing) {
            frameView.visibility = View.GONE
        }
    }

    private fun showNext(welcome: ChatRcWelcome) {
        // The try covers only the flag change and the post. The posted block runs later, outside
        // it.
        try {
            welcomeShowing = true
            Handler(Looper.getMainLooper()).post {
                val view = View.inflate(context, R.layout.item_dialog_guardian, null)
                val icon = view.findViewById<ImageView>(R.id.icon)
                val layoutGuardian = view.findViewById<LinearLayout>(R.id.layoutGuardian)
                val tvName = view.findViewById<TextView>(R.id.mTvName)
                val tvGuardianInfo = view.findViewById<TextView>(R.id.mTvGuardian)
                val imgGuardianBg = view.findViewById<ImageView>(R.id.img_guardian)
                val imgRank = view.findViewById<ImageView>(R.id.img_vip_rank)
                val imgVip = view.findViewById<ImageView>(R.id.img_vip)

                frameView.addView(view)
                val rankList = context.resources.getStringArray(R.array.list_guardian)
                frameView.visibility = View.VISIBLE
                // The user name is passed to `truncate` with a limit of 7.
                tvName.text = UiTextUtils.truncate(welcome.user_name, 7)
                GlideImageLoader.loadCircleSized(context, welcome.user_logo, icon, 80)

                if (welcome.vip_rank != "") {
                    imgRank.visibility = View.VISIBLE
                    GlideImageLoader.loadFitCenterAuto(
                        context,
                        AppPreferences.getRankFilePath(welcome.vip_rank, "img"),
                        imgRank,
                    )
                } else {
                    imgRank.visibility = View.GONE
                }

                UserDisplayUtils.setCrownIcon(imgVip, welcome.is_vip)

                // Rank "1" maps to array index 0 and "3" to index 2. Rank "0" also stays at index
                // 0.
                var rankIndex = welcome.rank_guardian.toInt()
                if (rankIndex != 0) {
                    rankIndex--
                }
                // When `AppPreferences.isReady` is true the guardian label is left empty;
                // otherwise it shows the rank name from the array.
                if (AppPreferences.isReady) {
                    tvGuardianInfo.text = ""
                } else {
                    tvGuardianInfo.text = rankList[rankIndex]
                }

                // Only ranks "1" to "3" get a background image; any other value keeps the layout's
                // own background.
                when (welcome.rank_guardian) {
                    "1" -> layoutGuardian.setBackgroundResource(R.mipmap.img_gd_wel_1)
                    "2" -> layoutGuardian.setBackgroundResource(R.mipmap.img_gd_wel_2)
                    "3" -> layoutGuardian.setBackgroundResource(R.mipmap.img_gd_wel_3)
                }

                layoutGuardian.visibility = View.VISIBLE
                layoutGuardian.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rail))
                // Uses a 3000 ms display time per banner. The same view reference is removed here,
                // so overlapping banners cannot remove each other's view.
                context.window.decorView.postDelayed({
                    welcomeShowing = false
                    if (queue.size > 0) {
                        // The guard keeps removal safe if the queue became empty in the meantime.
                        queue.removeAt(0)
                    }
                    frameView.removeView(view)
                    frameView.visibility = View.GONE
                    enqueue(null)
                }, 3000L)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
