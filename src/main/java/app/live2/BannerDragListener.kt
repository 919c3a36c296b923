/*
 * Handles clicks on the floating, draggable banner icon by starting the screen its stored open
 * type names and then taking the icon off the fragment's root view.
 */
package app.live2

import android.content.Intent
import android.view.View

import app.log.Logger

import com.telteto.vgame.activity.OpenWebActivity
import com.telteto.vgame.bean.HomeListBean
import com.telteto.vgame.inapp.InAppSDK

import app.live.announce.DraggableItemView

class BannerDragListener(private val icon: HomeListBean.DataBannerIcon, val fragment: ProfileDetailFragment) :
    DraggableItemView.DragListener {
    /**
     * Dragging needs no handling here; only a click acts.
     */
    override fun onDragStart(view: View) {
    }

    override fun onDragEnd(view: View) {}

    override fun onItemClick(view: View) {
        Logger.log("onDragClick " + icon.openType)
        // Same routing as the dialog callback: "1" opens the link in the web screen, "2" starts
        // InAppSDK, anything else starts nothing.
        if (icon.openType.equals("1")) {
            val intent = Intent(fragment.getMContext(), OpenWebActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("link", icon.link)
            intent.putExtra("type", "banner")
            fragment.startActivity(intent)
        } else if (icon.openType.equals("2")) {
            val intent = Intent(fragment.getMContext(), InAppSDK::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("type", 1)
            fragment.startActivity(intent)
        }
        // Runs for every open type, matched or not, so the icon leaves the page after any click.
        fragment.binding.root.removeView(view)
    }
}
