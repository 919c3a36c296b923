/*
 * Dialog fragment that shows a sync layout and cannot be closed by the back key or by an outside
 * touch, so only code can dismiss it. The binding exists from onCreateView until onDestroyView,
 * and createdAt records when the view was last created.
 */
package com.telteto.vgame.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.DialogRcHistorySyncBinding

class NonCancelableDialogFragment : DialogFragment() {

    private var binding: DialogRcHistorySyncBinding? = null
    /**
     * Epoch milliseconds set in onCreateView; it stays 0 until a view exists.
     */
    var createdAt: Long = 0L

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCancelable(false) //disable dismiss when pressing the back key
            setCanceledOnTouchOutside(false) //disable dismiss when touching outside
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DialogRcHistorySyncBinding.inflate(inflater, container, false)

        createdAt = System.currentTimeMillis()
        return binding?.root //inflate view with binding
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // DialogFragment copies its own cancelable flag onto the dialog after onCreateDialog, so
        // the fragment flag is cleared here as well.
        isCancelable = false
        dialog?.window?.apply {
            // Full screen width, with the height fitted to the content.
            this.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

    }
}
