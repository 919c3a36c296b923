/*
 * Asks whether to resume a chapter from a saved state or start it over, and launches
 * LpPlayerActivity in either case. Everything it needs comes from the ContinuePlayListener passed
 * to the constructor: the fragment used as the context and to start the activity, the group id,
 * the title, and the node whose now_state is the resume point.
 */
package lp.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.chapter.ContinuePlayListener
import app.layouts.BuyChoiceDialogBinding
import com.zensatec.dalnoren.R
import com.zensatec.dalnoren.activity.LpPlayerActivity

class ContinuePlayDialog(onClickListener: ContinuePlayListener?) : DialogFragment() {
    /** Lets the fragment manager re-create the dialog. The listener can't be restored, so such a dialog closes itself. */
    constructor() : this(null)

    private val clickListener: ContinuePlayListener? = onClickListener

    private val binding by lazy {
        BuyChoiceDialogBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog re-created through the no-argument constructor has no listener, so it closes
        // before any view setup. dismissAllowingStateLoss does not throw if the host's state was
        // already saved.
        if (clickListener == null) {
            dismissAllowingStateLoss()
            return
        }

        val bg = dialog!!.window
        bg!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        bg.setBackgroundDrawableResource(R.color.lp_transparent)
        dialog!!.show()

        binding.descText.text = getString(R.string.lp_text_continue_desc)
        binding.priceText.text = ""
        binding.acceptText.text = getString(R.string.lp_text_continue)
        binding.cancelText.text = getString(R.string.lp_text_restart)

        binding.acceptText.setOnClickListener { onContinueClicked(it) }
        binding.cancelText.setOnClickListener { onRestartClicked(it) }
    }

    private fun onContinueClicked(view: View) {
        if (clickListener != null) {
            val i = Intent(clickListener.fragment.context, LpPlayerActivity::class.java)
            i.putExtra("group_id", clickListener.groupId)
            i.putExtra("title", clickListener.title)
            // Only the continue path passes key_state. The restart intent omits it, so the player
            // gets no resume point.
            i.putExtra("key_state", clickListener.node.data.now_state)
            clickListener.fragment.startActivity(i)
        }
        dismiss()
    }

    private fun onRestartClicked(view: View) {
        if (clickListener != null) {
            val i = Intent(clickListener.fragment.context, LpPlayerActivity::class.java)
            i.putExtra("group_id", clickListener.groupId)
            i.putExtra("title", clickListener.title)
            clickListener.fragment.startActivity(i)
        }
        dismiss()
    }
}
