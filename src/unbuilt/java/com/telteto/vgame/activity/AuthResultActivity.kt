/*
 * Displays a static screen from AuthResultBinding with no data setup. Its resultBack view closes
 * the activity, and no other control is wired.
 */
package com.telteto.vgame.activity

import android.os.Bundle
import app.binding.AuthResultBinding
import com.telteto.vgame.base.BaseActivity

class AuthResultActivity : BaseActivity<AuthResultBinding>() {
    override fun initData(extraBundle: Bundle?) {}
    override fun setUpViewButton() {
        super.setUpViewButton()
        val bindView = binding
        bindView.resultBack.setOnClickListener { finish() }
    }

    override fun getViewBinding(): AuthResultBinding {
        return AuthResultBinding.inflate(layoutInflater)
    }
}
