/*
 * Fills a level badge view from the rank configured for a numeric level, or hides the badge when
 * no rank exists.
 */
package app.util

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.log.Logger
import com.bumptech.glide.Glide
import com.telteto.vgame.R
import com.telteto.vgame.data.AppPreferences

object LevelBadgeHelper {

    @JvmStatic
    fun bindLevelBadge(context: Context, userLevel: String, container: View) {
        // userLevel must parse as a decimal integer; otherwise Integer.parseInt throws
        // NumberFormatException before any view is touched.
        val levelRank = AppPreferences.getLevelRankForLevel(Integer.parseInt(userLevel))
        if (levelRank != null) {
            val tvUserLevel = container.findViewById<TextView>(R.id.tv_user_level)
            val imgUserLevel = container.findViewById<ImageView>(R.id.img_user_level)
            val bgUserLevel = container.findViewById<ImageView>(R.id.bg_user_level)
            Logger.log("LevelRankUtils : Lv $userLevel")
            Logger.log("LevelRankUtils : ${levelRank.img}")
            Logger.log("LevelRankUtils : ${levelRank.bg}")
            // With a rank image, the text shows the bare number beside the image. With an empty
            // image string, the image is hidden and the text reads, for example, Lv12 for level
            // 12.
            if (levelRank.img != "") {
                tvUserLevel.text = userLevel
                imgUserLevel.visibility = View.VISIBLE
                GlideImageLoader.loadFitCenterWithListener(context,levelRank.img,imgUserLevel)
            } else {
                imgUserLevel.visibility = View.GONE
                tvUserLevel.text = "Lv$userLevel"
            }
            container.visibility = View.VISIBLE
            // Transparent placeholder and error drawables mean a missing background leaves nothing
            // visible behind the text.
            Glide.with(bgUserLevel)
                .load(levelRank.bg)
                .error(R.color.transparent)
                .placeholder(R.color.transparent)
                .into(bgUserLevel)
        } else {
            Logger.log("LevelRankUtils : null")
            container.visibility = View.GONE
        }
    }
}
