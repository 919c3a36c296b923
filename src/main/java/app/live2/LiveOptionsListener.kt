/*
 * Saves the effect switches of the effect settings dialog. Each switch callback writes that
 * switch's checked state to its own AppPreferences setting and logs it, so the stored value
 * follows whatever isChecked reports at that moment.
 */
package app.live2

import com.kyleduo.switchbutton.SwitchButton
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.dialog.EffectSettingDialog
import app.log.Logger

class LiveOptionsListener(val dialog: EffectSettingDialog) : EffectSettingDialog.EffectSwitchListener {
    override fun onNormalEffectSwitched(btnSwitch: SwitchButton) {
        AppPreferences.setSettingOpenEffectNormalEffect(btnSwitch.isChecked)
        Logger.log("Live Click NormalEffect " + btnSwitch.isChecked)
    }

    override fun onBigJackSwitched(btnSwitch: SwitchButton) {
        AppPreferences.setSettingOpenEffectJackPot(btnSwitch.isChecked)
        Logger.log("Live Click JackPot " + btnSwitch.isChecked)
    }

    override fun onBigGiftSwitched(btnSwitch: SwitchButton) {
        AppPreferences.setSettingOpenEffectBigGift(btnSwitch.isChecked)
        Logger.log("Live Click BigGift " + btnSwitch.isChecked)
    }

    override fun onCancel() {
        // Cancel only closes the dialog and writes no setting.
        dialog.dismiss()
    }
}
