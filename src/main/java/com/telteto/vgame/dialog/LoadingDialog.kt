/*
 * Shows a blocking progress dialog with a text message over a translucent backdrop, which back and
 * outside touches cannot dismiss.
 */
package com.telteto.vgame.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.telteto.vgame.R
import app.binding.InappProcessDialogBinding

class LoadingDialog(context: Context): Dialog(context, R.style.dialogFull)  {
    val binding by lazy {
        InappProcessDialogBinding.inflate(layoutInflater)
    }

    /**
     * Works before show(), because the lazy binding inflates here and onCreate later installs that
     * same view.
     */
    fun setMessage(txtString: String) {
        binding.tvLoading.text = txtString
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        window?.setBackgroundDrawableResource(R.color.black_tran_30);
        setContentView(binding.root)
    }
}
