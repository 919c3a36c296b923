/*
 * Shows a pay-or-cancel prompt on the same buy-choice layout as the other dialogs, and reports the
 * user's choice to a TopUpDialogListener before closing.
 */
package lp.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.layouts.BuyChoiceDialogBinding
import com.zensatec.dalnoren.R

class UnlockPromptDialog : DialogFragment() {

    /**
     * Must be assigned before either button is tapped. Both handlers call it, and an unset
     * lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var mListener: TopUpDialogListener
    private val mode = 1
    private val binding by lazy {
        BuyChoiceDialogBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bg = dialog!!.window
        bg!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        bg.setBackgroundDrawableResource(R.color.lp_transparent)
        dialog!!.show()

        if (mode == 1) {
            binding.descText.text = getString(R.string.lp_text_not_enough_desc)
        } else {
            binding.descText.text = getString(R.string.lp_text_paid_desc)
        }
        // The layout's price line is blanked because this prompt shows no amount.
        binding.priceText.text = ""
        binding.acceptText.text = getString(R.string.lp_text_pay)
        binding.cancelText.text = getString(R.string.lp_text_cancel)

        binding.cancelText.setOnClickListener { onCancelClicked(it) }
        binding.acceptText.setOnClickListener { onPayClicked(it) }
    }

    private fun onCancelClicked(view: View) {
        // The listener is told before dismiss, so it runs while the dialog is still attached.
        mListener.cancel()
        dismiss()
    }

    private fun onPayClicked(view: View) {
        mListener.onTopUpRequested()
        dismiss()
    }
}
