/*
 * Waits five seconds, then shows a banner icon either as a draggable floating popup or as a
 * dialog, wiring the click handler that matches each form.
 */
package app.live2

import android.os.CountDownTimer

import app.log.Logger

import com.telteto.vgame.bean.HomeListBean
import com.telteto.vgame.dialog.BannerPopupFragment

import app.util.LuckyDragPopup

class BannerIconCountdown(private val icon: HomeListBean.DataBannerIcon, val fragment: ProfileDetailFragment) :
    CountDownTimer(5000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        Logger.log(
            "setDataBannerIcon setTimeForBannerIcon onTick " + millisUntilFinished
        )
    }

    override fun onFinish() {
        Logger.log("setDataBannerIcon setTimeForBannerIcon onFinish " + icon.typeUi)
        // typeUi "1" attaches a draggable popup to the fragment's root view, handled by
        // BannerDragListener; any other value shows BannerPopupFragment, handled by
        // BannerDialogCallback.
        if (icon.typeUi == "1") {
            LuckyDragPopup.createPopup(
                fragment.getMContext(), fragment.binding.root, icon,
                "3"
            ).setOnDragMoveListener(BannerDragListener(icon, fragment))
        } else {
            val bannerDialog: BannerPopupFragment = BannerPopupFragment.newInstance(icon)
            bannerDialog.setBannerClickListener(BannerDialogCallback(fragment, icon))
            bannerDialog.show(fragment.requireActivity().supportFragmentManager, "")
        }
        // Runs after either branch, so the fragment is handed null whichever form was shown.
        fragment.setBannerCountdown(null)
    }
}
