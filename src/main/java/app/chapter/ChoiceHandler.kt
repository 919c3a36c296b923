/*
 * Decides what happens when the user picks a story choice by index. Free choices proceed at once,
 * ad-gated choices load an interstitial ad, unbought choices open a purchase dialog, and bought
 * choices proceed. Proceeding means either calling onStateChange with the choice's next key and
 * the current sub_ct_index_key, or firing the choice's event when sub_ct_isevent is set to
 * something other than "0".
 */
package app.chapter

import android.text.TextUtils
import android.view.View
import app.util2.AppLog
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.zensatec.dalnoren.LpConfigKit
import com.zensatec.dalnoren.model.LpChapterSubInfo
import lp.dialog.ChoiceDialogFragment

class ChoiceHandler(
    private val info: LpChapterSubInfo,
    private val fragment: ChapterPlayerFragment,
    private val subId: String
) {

    fun handleChoice(index: Int) {
        // The index must be valid for sub_ct_choise_list, or this throws. Only the first data
        // entry is used.
        val choice = info.data[0].sub_ct_choise_list[index]

        // Branches are tested in order and sub_ct_choise_is_buy is checked first. So a choice with
        // is_buy "2" always goes through an ad, even when already_buy is not "0".
        when {
            // Choice without a purchase step
            choice.sub_ct_choise_is_buy == "0" -> {
                if (TextUtils.isEmpty(choice.sub_ct_isevent) || choice.sub_ct_isevent == "0") {
                    // Callback for the selected choice and next step
                    fragment.callback.onStateChange(
                        choice.sub_ct_choise_index_key_next,
                        info.data[0].sub_ct_index_key
                    )
                } else {
                    // Trigger event if applicable
                    LpConfigKit.mCallbackListener.onEvent(choice.sub_ct_isevent)
                }
            }

            // Choice unlocked through an interstitial ad
            choice.sub_ct_choise_is_buy == "2" -> {
                val adRequest = AdRequest.Builder().build()
                // The ad progress view stays visible until InterstitialAdCallback hides it on a
                // load failure.
                fragment.binding.adProgress.visibility = View.VISIBLE
                InterstitialAd.load(fragment.requireActivity(), AppLog.adUnitId, adRequest, InterstitialAdCallback(index, info, fragment))
            }

            // If choice has not been bought yet
            choice.sub_ct_choise_already_buy == "0" -> {
                // An exception while building or showing the dialog is only printed, so the choice
                // then has no effect.
                try {
                    val subIndexKey = info.data[0].sub_ct_index_key
                    val choiceDialog = ChoiceDialogFragment(subId, subIndexKey, choice)

                    // Set listener for interactions in the dialog
                    choiceDialog.listener = ChoiceCallback(index, info, fragment)

                    // Show the dialog
                    choiceDialog.show(fragment.childFragmentManager, "Buying Choice")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Choice already bought
            else -> {
                if (TextUtils.isEmpty(choice.sub_ct_isevent) || choice.sub_ct_isevent == "0") {
                    fragment.callback.onStateChange(
                        choice.sub_ct_choise_index_key_next,
                        info.data[0].sub_ct_index_key
                    )
                } else {
                    // Trigger event if applicable
                    LpConfigKit.mCallbackListener.onEvent(choice.sub_ct_isevent)
                }
            }
        }
    }
}
