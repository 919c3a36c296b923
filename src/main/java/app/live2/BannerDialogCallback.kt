/*
 * Handles a click reported by the banner popup dialog by starting a screen from the hosting
 * ProfileDetailFragment, choosing the target from the open type the dialog passes in.
 */
package app.live2

import android.content.Intent

import com.telteto.vgame.activity.OpenWebActivity
import com.telteto.vgame.bean.HomeListBean
import com.telteto.vgame.dialog.BannerPopupFragment
import com.telteto.vgame.inapp.InAppSDK

class BannerDialogCallback(val fragment: ProfileDetailFragment, val icon: HomeListBean.DataBannerIcon) :
    BannerPopupFragment.OnBannerClickListener {
    override fun onBannerClick(opentype: String, typeUi: String) {
        // Open type "1" opens the web screen with this icon's link, tagged as a banner; "2" starts
        // InAppSDK with type 1; any other value starts nothing.
        if (opentype == "1") {
            val intent = Intent(fragment.getMContext(), OpenWebActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("link", icon.link)
            intent.putExtra("type", "banner")
            fragment.startActivity(intent)
        } else if (opentype == "2") {
            val intent = Intent(fragment.getMContext(), InAppSDK::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("type", 1)
            fragment.startActivity(intent)
        }
    }
}
