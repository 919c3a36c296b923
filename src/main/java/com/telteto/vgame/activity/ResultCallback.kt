/*
 * Receives the pay dialog's success and error results as strings.
 */
package com.telteto.vgame.activity

import inapp.PayDialog

class ResultCallback : PayDialog.PayListener {
    override fun onSuccess(result: String) {
    }

    override fun onError(result: String) {
    }
}
