package lp.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.layouts.BuyChoiceDialogBinding
import com.zensatec.dalnoren.R

/**
 * Shown when the last step of chapter [groupId] has played: the chapter's title with the end text.
 * Accept goes back to the chapter list through the listener; cancel only closes.
 */
class ChapterEndDialog(val groupId: String, val title: String, private val listener: EndListener) : DialogFragment() {

    interface EndListener {
        fun onBackToMain()
    }

    private val binding by lazy { BuyChoiceDialogBinding.inflate(layoutInflater) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bg = dialog!!.window
        bg!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        bg.setBackgroundDrawableResource(R.color.lp_transparent)

        binding.descText.text = getString(R.string.lp_text_end)
        binding.priceText.text = title
        binding.acceptText.text = getString(R.string.lp_text_back_to_main)
        binding.cancelText.text = getString(R.string.lp_text_cancel)
        binding.acceptText.setOnClickListener {
            listener.onBackToMain()
            dismiss()
        }
        binding.cancelText.setOnClickListener { dismiss() }
    }
}
