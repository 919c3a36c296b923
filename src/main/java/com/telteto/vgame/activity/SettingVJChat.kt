/*
 * Lets the user set the level needed for private chat. initData fills the input and the min and
 * max labels from intent extras. A click on commit checks the entry against that range and sends
 * it to /Userinfo/editLevel_chat_pm through the presenter. The reply arrives in onSuccess, which
 * closes the screen when the code is "success".
 */
package com.telteto.vgame.activity

import android.os.Bundle
import android.view.View
import app.binding.SettingVjchatBinding
import app.log.Logger
import app.util.UrlSigner
import com.telteto.vgame.R
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.BaseBean

class SettingVJChat : MvpActivity<SettingVjchatBinding>(), View.OnClickListener {

    private var chatLevel: String = ""
    /**
     * Both bounds come from the intent and are 0 when absent, so the only number accepted then is
     * 0.
     */
    private var minLevel = 0
    private var maxLevel = 0

    override fun <B> onSuccess(url: String?, resultBean: B) {
        Logger.requireMessage("url setting_edit_level_chat :$url")
        // Only the level-edit request is handled here, and any other URL is ignored.
        if (url == "/Userinfo/editLevel_chat_pm") {
            val response = resultBean as BaseBean
            if (response.code == "success") {
                toastShow(response.code)
                finish()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        mTitleBar.settitle(getString(R.string.text_chat_vj_private))
        chatLevel = "${intent.getStringExtra("level_chat_pm")}"
        minLevel = intent.getIntExtra("min_level_chat_pm", 0)
        maxLevel = intent.getIntExtra("max_level_chat_pm", 0)
        binding.levelMin.text = getString(R.string.text_chat_vj_level_min, "$minLevel")
        binding.levelMax.text = getString(R.string.text_chat_vj_level_max, "$maxLevel")
        binding.levelChatInput.setText(if (!chatLevel.equals("")) chatLevel else "")
        binding.levelChatInput.setBackgroundResource(R.drawable.dotted_line_pink)
        binding.commitChat.setBackgroundResource(R.drawable.bg_dialog_commit)
    }

    override fun getViewBinding(): SettingVjchatBinding {
        return SettingVjchatBinding.inflate(layoutInflater)
    }

    override fun setUpViewButton() {
        super.setUpViewButton()
        binding.commitChat.setOnClickListener(this)
    }

    override fun startLoad() {
        TODO("Not yet implemented")
    }

    override fun onClick(v: View?) {
        if (v?.id == binding.commitChat.id) {
            // The range check is inclusive: with min 5 and max 20, the entries 5 and 20 pass,
            // while 21 falls through to the hint toast.
            if (binding.levelChatInput.text.toString() != "" &&
                binding.levelChatInput.text.toString().toInt() >= minLevel &&
                binding.levelChatInput.text.toString().toInt() <= maxLevel
            ) {

                // The entered level is added to the base parameters built by UrlSigner.
                val map = UrlSigner.buildBaseParams()
                Logger.requireMessage("levelchat : ${binding.levelChatInput.text}")
                map["level_chat_pm"] = binding.levelChatInput.text.toString()
                mPresenter.loadNetData(
                    "/Userinfo/editLevel_chat_pm",
                    map,
                    BaseBean::class.java, false
                )
            } else {
                // Both bound labels are shown so the user can see the allowed range.
                toastShow("*${binding.levelMin.text} ${binding.levelMax.text}")
            }
        }
    }
}
