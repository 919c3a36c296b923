/*
 * Runs a chat settings screen where a user views and edits per-message prices, toggles a chat
 * sound preference and, on some accounts, sets a minimum chat level. initData requests the price
 * list, reads the level bounds from the launching Intent and wires the sound switch, the font-size
 * and intro rows, and the level dialog. Presenter responses come back through onSuccess and
 * onFailed, which branch on the request URL. The four price rows get their edit listeners only
 * inside the price-list success branch. The levelDialog and chatLevel fields carry state between
 * the level click handler and the level-edit response.
 */
package com.telteto.vgame.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.binding.SettingChatMessageBinding
import app.log.Logger
import app.util.ParamsBuilder
import app.util.Prefs
import com.telteto.vgame.R
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.ChatListPriceBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.dialog.ChatLevelDialog
import com.telteto.vgame.dialog.PriceDialog
import com.telteto.vgame.dialog.SuggestionEditDialog
import kotlin.jvm.internal.Ref

/**
 * Presenter-driven screen; every network reply comes back through the generic onSuccess/onFailed
 * pair, so each request path string must match the comparisons there exactly.
 */
class SettingChatMessageActivity():MvpActivity<SettingChatMessageBinding>(), View.OnClickListener {

    /**
     * Inclusive bounds for a chat level, read from the Intent in initData; an absent extra leaves
     * 0, so both bounds 0 accept only "0".
     */
    private var minLevel  :Int = 0
    private  var maxLevel :Int = 0
    /**
     * Kept in a field so the level-edit response handlers can dismiss it; each click on the level
     * row replaces it with a new instance.
     */
    private var levelDialog : ChatLevelDialog? = null
    /**
     * Current level as text; passed to each new level dialog and overwritten on a confirmed valid
     * entry.
     */
    var chatLevel : String = ""
    /**
     * Compared with "2" to decide whether the chat-level row is shown.
     */
    private var isVj = ""

    override fun startLoad() {
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The price request is sent before any view setup; its reply lands in onSuccess, which
        // fills the price rows and attaches their click listeners.
        var map = ParamsBuilder.getBaseParams()
        mPresenter.loadNetData(
            "/Userinfo/list_chat_price",
            map,
            ChatListPriceBean::class.java,
            false
        )

        mTitleBar.settitle(getString(R.string.text_setting_vj_chat))
        var stringBegin = intent.getStringExtra("level_chat_pm")
        // getStringExtra gives null when the extra is absent, and calling toString on that null
        // yields the text "null", which then becomes the initial level.
        chatLevel = stringBegin.toString()
        minLevel = intent.getIntExtra("min_level_chat_pm",0)
        maxLevel = intent.getIntExtra("max_level_chat_pm",0)
        // Same null-to-"null" rule applies, so a missing is_vj never equals "2".
        isVj = intent.getStringExtra("is_vj").toString()
        Logger.log("stringBegin=> $stringBegin minLevel=> $minLevel maxLevel=> $maxLevel")

        // Defaults to true, so the switch starts checked until the user turns it off once.
        val soundOn = Prefs.get("cp_push_chat_sound", true) as Boolean
        binding.switchChatSound.isChecked = soundOn

        binding.settingLiveFontSize.setOnClickListener {
            startActivity(Intent(this@SettingChatMessageActivity, EditLiveFontSizeActivity::class.java))
        }

        // initEvent installs an identical listener, so whichever of the two runs last, the switch
        // writes the same preference.
        binding.switchChatSound.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked){
                Prefs.put("cp_push_chat_sound", true)
            }else{
                Prefs.put("cp_push_chat_sound", false)
            }
        }


        // Only a first pass; the AppPreferences.isReady check at the end of initData can hide this
        // row again.
        if (isVj == "2") {
            binding.settingChatLvMessage.visibility = View.VISIBLE
        } else{
            binding.settingChatLvMessage.visibility = View.GONE
        }

        binding.settingChatLvMessage.setOnClickListener {
            levelDialog =  ChatLevelDialog(mContext)
            levelDialog?.show()
            // Range and current value reach the dialog as strings; the numeric bounds are
            // rechecked in onLevelConfirmed below.
            levelDialog?.setLevelInfo(chatLevel,maxLevel.toString(),minLevel.toString())
            levelDialog?.setListener(object : ChatLevelDialog.OnLevelConfirmedListener{
                override fun onLevelConfirmed(levelChat: String) {
                    // Rejects empty text or any value outside minLevel..maxLevel inclusive; with
                    // min 5 and max 20, "3" and "21" show the range toast while "5" or "20" pass.
                    if (levelChat == "" || levelChat.toInt() < minLevel || levelChat.toInt() > maxLevel){
                        Toast.makeText(this@SettingChatMessageActivity, "*${getString(R.string.text_chat_vj_level_min,minLevel.toString())} ${getString(R.string.text_chat_vj_level_max,maxLevel.toString())}", Toast.LENGTH_SHORT).show()
                    }else{
                    // Stored before the server replies, so a reopened dialog shows the new value
                    // even if the edit request then fails.
                    chatLevel = levelChat
                    val map = ParamsBuilder.getBaseParams()
                    Logger.log("levelchat : ${levelChat}")
                    map["level_chat_pm"] = levelChat

                    // The reply goes to the editLevel_chat_pm branch of onSuccess or onFailed, and
                    // either branch may dismiss levelDialog.
                    mPresenter.loadNetData(
                        "/Userinfo/editLevel_chat_pm",
                        map,
                        BaseBean::class.java,
                        false
                    )
                    }
                }
            })
        }

        binding.settingIntrotext.setOnClickListener {
            val dialog = SuggestionEditDialog(mContext)
            dialog.setListener(object : SuggestionEditDialog.SaveListener {
                override fun onSaved() {
                    // Shown only when the dialog reports a save through its listener.
                    Toast.makeText(this@SettingChatMessageActivity, "Success", Toast.LENGTH_SHORT).show()
                }
            })
            dialog.show()
        }

        // This check runs after the is_vj check above. The chat-level row is hidden when
        // AppPreferences.isReady is true, and otherwise shown only when is_vj is "2".
        if (AppPreferences.isReady){
            binding.settingChatLvMessage.visibility = View.GONE
        }else if (isVj == "2"){
            binding.settingChatLvMessage.visibility = View.VISIBLE
        }
    }

    override fun setUpViewButton() {
        super.setUpViewButton()
    }

    override fun initEvent() {
        super.initEvent()

        // Same preference writes as in initData; setting the listener again replaces the earlier
        // one on the switch.
        binding.switchChatSound.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked){
                Prefs.put("cp_push_chat_sound", true)
            }else{
                Prefs.put("cp_push_chat_sound", false)
            }
        }
    }
    override fun onClick(view: View?) {

    }

    override fun getViewBinding(): SettingChatMessageBinding = SettingChatMessageBinding.inflate(layoutInflater)


    /**
     * Branches on the request path and casts data to the bean type that request was made with; a
     * path not matched here is ignored.
     */
    override fun <B> onSuccess(url: String?, data: B) {

        if (url == "/Userinfo/list_chat_price"){

            val messageTitle = getString(R.string.text_set_price_chat)
            val voiceTitle = getString(R.string.text_set_price_voice)
            val imageTitle = getString(R.string.text_set_price_image)
            val videoTitle = getString(R.string.text_set_price_video)

            val listChatPrice = data as ChatListPriceBean
            // Current prices per kind; the matching _min and _max values below become the limits
            // passed to each PriceDialog.
            val chatMessage = listChatPrice.data.data_chat.chat_message
            val chatVoice = listChatPrice.data.data_chat.chat_voice
            val chatImage = listChatPrice.data.data_chat.chat_img
            val chatVideo = listChatPrice.data.data_chat.chat_vdo

            val chatMessageMin = listChatPrice.data.data_chat.chat_message_min
            val chatVoiceMin = listChatPrice.data.data_chat.chat_voice_min
            val chatImageMin = listChatPrice.data.data_chat.chat_img_min
            val chatVideoMin = listChatPrice.data.data_chat.chat_vdo_min

            val chatMessageMax = listChatPrice.data.data_chat.chat_message_max
            val chatVoiceMax = listChatPrice.data.data_chat.chat_voice_max
            val chatImageMax = listChatPrice.data.data_chat.chat_img_max
            val chatVideoMax = listChatPrice.data.data_chat.chat_vdo_max

            Logger.log("listChatPrice $listChatPrice")
            // Each row shows the server price followed by the coupon unit text; edits later
            // rewrite the same text.
            binding.priceChat.text = "${listChatPrice.data.data_chat.chat_message} ${getString(R.string.text_coupon)}"
            binding.priceVoice.text = "${listChatPrice.data.data_chat.chat_voice} ${getString(R.string.text_coupon)}"
            binding.priceImage.text = "${listChatPrice.data.data_chat.chat_img} ${getString(R.string.text_coupon)}"
            binding.priceVideo.text = "${listChatPrice.data.data_chat.chat_vdo} ${getString(R.string.text_coupon)}"



            // Mutable holders let each click lambda and its dialog listener share the latest
            // price, so after an edit to 30 the next dialog opens at 30 rather than the server
            // value.
            val priceMessage = Ref.ObjectRef<String?>()
            priceMessage.element = chatMessage

            val priceVoice = Ref.ObjectRef<String?>()
            priceVoice.element = chatVoice

            val priceImage = Ref.ObjectRef<String?>()
            priceImage.element = chatImage

            val priceVideo = Ref.ObjectRef<String?>()
            priceVideo.element = chatVideo

            binding.changePriceChat.setOnClickListener {
                // The trailing code tells the dialog which kind it edits: "1" message, "2" voice,
                // "3" image, "4" video.
                val dialog = PriceDialog(
                    mContext,
                    messageTitle,
                    priceMessage.element,
                    listChatPrice,
                    chatMessageMin, chatMessageMax,
                    "1"
                )
                dialog.setListener(object : PriceDialog.OnPriceChangedListener {
                    override fun onPriceChanged(price: String) {
                        // Updates the shared holder first so the row text and the next dialog
                        // opening agree.
                        priceMessage.element = price
                        binding.priceChat.text = "$price ${getString(R.string.text_coupon)}"
                    }
                })
                dialog.show()
            }

            binding.changeVoice.setOnClickListener {
                val dialog = PriceDialog(
                    mContext,
                    voiceTitle,
                    priceVoice.element,
                    listChatPrice,
                    chatVoiceMin, chatVoiceMax,
                    "2"
                )
                dialog.setListener(object : PriceDialog.OnPriceChangedListener {
                    override fun onPriceChanged(price: String) {
                        priceVoice.element = price
                        binding.priceVoice.text = "$price ${getString(R.string.text_coupon)}"
                    }
                })
                dialog.show()
            }

            binding.changeImage.setOnClickListener {
                val dialog = PriceDialog(
                    mContext,
                    imageTitle,
                    priceImage.element,
                    listChatPrice,
                    chatImageMin, chatImageMax,
                    "3"
                )
                dialog.setListener(object : PriceDialog.OnPriceChangedListener {
                    override fun onPriceChanged(price: String) {
                        priceImage.element = price
                        binding.priceImage.text = "$price ${getString(R.string.text_coupon)}"
                    }
                })
                dialog.show()
            }

            binding.changeVideo.setOnClickListener {
                val dialog = PriceDialog(
                    mContext,
                    videoTitle,
                    priceVideo.element,
                    listChatPrice,
                    chatVideoMin, chatVideoMax,
                    "4"
                )
                dialog.setListener(object : PriceDialog.OnPriceChangedListener {
                    override fun onPriceChanged(price: String) {
                        priceVideo.element = price
                        binding.priceVideo.text = "$price ${getString(R.string.text_coupon)}"
                    }
                })
                dialog.show()
            }

            // Price editing is offered only when the server reports is_chat_open as "1" and
            // AppPreferences.isReady is false; any other value hides all five views.
            if (listChatPrice.data.is_chat_open == "1" && !AppPreferences.isReady){
                binding.settingPriceChat.visibility = View.VISIBLE
                binding.changePriceChat.visibility = View.VISIBLE
                binding.changeVoice.visibility = View.VISIBLE
                binding.changeImage.visibility = View.VISIBLE
                binding.changeVideo.visibility = View.VISIBLE
            } else{
                binding.settingPriceChat.visibility = View.GONE
                binding.changePriceChat.visibility = View.GONE
                binding.changeVoice.visibility = View.GONE
                binding.changeImage.visibility = View.GONE
                binding.changeVideo.visibility = View.GONE
            }
        }else if (url == "/Userinfo/editLevel_chat_pm"){
            val levelSuccess = data as BaseBean
            // Only the code "success" shows a toast and closes the dialog; any other code leaves
            // the level dialog open with no message.
            if (levelSuccess.code == "success"){
                // The toast text is the response code itself.
                Toast.makeText(this@SettingChatMessageActivity, levelSuccess.code, Toast.LENGTH_SHORT).show()
                levelDialog?.dismiss()
            }
        }
    }

    /**
     * Only the level edit is handled; a failed price-list request changes no view, and the price
     * rows keep no edit listener.
     */
    override fun <B> onFailed(url: String?, tip: String?, data: B) {
        if (url == "/Userinfo/editLevel_chat_pm"){
            val levelFailed = data as BaseBean
            // The toast shows the code from the failed response body, and the dialog closes even
            // though chatLevel already holds the rejected value.
            Toast.makeText(this@SettingChatMessageActivity, levelFailed.code, Toast.LENGTH_SHORT).show()
            levelDialog?.dismiss()
        }
    }
}
