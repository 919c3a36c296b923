/*
 * When the dialog requests a top-up, calls LpConfigKit's shared listener onOpenTopupDialog with
 * the fragment's activity and a fixed label.
 */
package app.chapter

import com.zensatec.dalnoren.LpConfigKit
import lp.dialog.TopUpDialogListener

class TopUpListener(val fragment: ChapterListFragment) : TopUpDialogListener {
    override fun onTopUpRequested() {

        LpConfigKit.mCallbackListener.onOpenTopupDialog(fragment.requireActivity(),
            "\u0e40\u0e1b\u0e34\u0e14\u0e2b\u0e19\u0e49\u0e32\u0e40\u0e15\u0e34\u0e21\u0e40\u0e07\u0e34\u0e19")
    }
}
