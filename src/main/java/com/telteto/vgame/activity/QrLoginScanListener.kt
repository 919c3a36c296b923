/*
 * Restarts the QR scanner preview when the unusable-scan dialog is confirmed; cancelling leaves
 * the scanner stopped.
 */
package com.telteto.vgame.activity

import com.telteto.vgame.dialog.ConfirmDialog

class QrLoginScanListener(private val activity: QrLoginActivity) : ConfirmDialog.ConfirmListener {

    override fun onCancel() {
        // No operation needed
    }

    override fun onCommit() {
        QrLoginActivity.getCodeScanner(activity).startPreview()
    }
}
