package app.util

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ImageView
import com.telteto.vgame.R

/**
 * How a shop row's icon ([shopType]) is drawn.
 *
 *  - shopType 2 / 3 (game shop / campaign shop) → custom drawable, no background, no tint.
 *  - anything else → a white bag on a yellow background + padding.
 */
object ShopIconStyler {

    @JvmStatic
    fun applyIconStyle(icon: ImageView, shopType: Int, square: Boolean = false) {
        if (shopType == 2 || shopType == 3) {
            // Campaign / game shop — image renders as-is, no background, no tint.
            icon.background = null
            icon.setPadding(0, 0, 0, 0)
            icon.imageTintList = null
            icon.setImageResource(
                if (shopType == 2) R.mipmap.ic_game_shop else R.mipmap.ic_campaign_shop
            )
            return
        }

        // Other shops: yellow background behind a white bag glyph.
        val pad = (4 * icon.resources.displayMetrics.density).toInt()
        icon.setBackgroundResource(
            if (square) R.drawable.bg_square_product_yellow else R.drawable.bg_circle_product_yellow
        )
        icon.setPadding(pad, pad, pad, pad)
        icon.imageTintList = ColorStateList.valueOf(Color.WHITE)
        icon.setImageResource(R.mipmap.ic_bag_white)
    }
}
