/*
 * Receives the outcome of a choice purchase made in ChoiceDialogFragment. On success, it stores
 * the coupon and then either advances the story or fires the choice's event. On failure, it shows
 * a not-enough toast and an UnlockPromptDialog whose top-up request goes to TopUpListener2.
 */
package app.chapter

import android.text.TextUtils
import android.widget.Toast
import app.listener.ChoiceListener
import app.util2.AppLog
import com.zensatec.dalnoren.LpConfigKit
import com.zensatec.dalnoren.R
import com.zensatec.dalnoren.model.LpChapterSubInfo
import lp.dialog.UnlockPromptDialog

class ChoiceCallback(
    private val index: Int,
    private val info: LpChapterSubInfo,
    private val fragment: ChapterPlayerFragment
) : ChoiceListener {

    override fun onPurchased(coupon: String) {
        // The coupon is stored in AppLog before the state change, so code that runs for the next
        // step can read it.
        AppLog.coupon = coupon
        // An empty or "0" sub_ct_isevent means a plain step, so the story moves to the choice's
        // next index key. Any other value is passed to onEvent.
        if (TextUtils.isEmpty(info.data[0].sub_ct_choise_list[index].sub_ct_isevent)
            || info.data[0].sub_ct_choise_list[index].sub_ct_isevent == "0"
        ) {
            fragment.callback.onStateChange(
                info.data[0].sub_ct_choise_list[index].sub_ct_choise_index_key_next,
                info.data[0].sub_ct_index_key
            )
        } else {
            LpConfigKit.mCallbackListener.onEvent(
                info.data[0].sub_ct_choise_list[index].sub_ct_isevent
            )
        }
    }

    override fun onPurchaseFailed() {
        Toast.makeText(
            fragment.requireActivity(),
            fragment.getString(R.string.lp_text_not_enough),
            Toast.LENGTH_SHORT
        ).show()

        // Open the UnlockPromptDialog to prompt the user for a top-up
        val dialog = UnlockPromptDialog()
        dialog.mListener = TopUpListener2(fragment)
        dialog.show(fragment.childFragmentManager, "TopUp")
    }
}
