/*
 * An activity bound to the last-online layout that only inflates its view binding; data setup,
 * loading and success handling are all empty.
 */
package com.telteto.vgame.activity

import android.os.Bundle
import app.binding.ActivityLastOnlineBinding
import com.telteto.vgame.base.MvpActivity

class OnlineLastActivity : MvpActivity<ActivityLastOnlineBinding>() {

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun getViewBinding(): ActivityLastOnlineBinding {
        return ActivityLastOnlineBinding.inflate(layoutInflater)
    }

    override fun startLoad() {
    }

    override fun <B> onSuccess(url: String?, data: B) {
    }
}
