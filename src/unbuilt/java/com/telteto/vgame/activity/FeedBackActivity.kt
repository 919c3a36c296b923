/*
 * Sends the text typed into the feedback box to /Userinfo/submitFeed when the commit button is
 * tapped. The tap goes through onSubmitClick to startLoad, which builds the request.
 */
package com.telteto.vgame.activity

import android.os.Bundle
import app.binding.FeedBackBinding
import app.util.ParamsBuilder
import com.telteto.vgame.R
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.BaseBean

class FeedBackActivity : MvpActivity<FeedBackBinding>() {

    override fun getViewBinding(): FeedBackBinding {
        return FeedBackBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        mTitleBar.settitle(getString(R.string.text_feedback))
    }

    override fun setUpViewButton() {
        super.setUpViewButton()
        binding.commit.setOnClickListener {onSubmitClick()}
    }

    private fun onSubmitClick() {

        startLoad()
    }

    override fun startLoad() {
        val params = ParamsBuilder.getBaseParams()
        // Leading and trailing whitespace is trimmed before the text is sent.
        params!!["content"] = binding.etFeedBack.text.toString().trim()
        mPresenter.loadNetData("/Userinfo/submitFeed",params,BaseBean::class.java)
    }

     /**
      * Any successful result, whatever its method, shows a toast and closes the screen.
      */
     override fun <B> onSuccess(method: String?, result: B) {
        toastShow(getString(R.string.text_send_success))
        finish()
    }
}
