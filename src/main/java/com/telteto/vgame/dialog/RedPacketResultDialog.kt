/*
 * Shows a popup with the result of a ranking gift event: the message, the sender's avatar, VIP
 * rank image, crown icon, a sender-and-gift line, and a vertical ranking list. onCreate inflates
 * the binding, sets up a borderless, transparent, wrap-content window, sets the content view, and
 * only then calls populateViews, which reads every view through that binding. populateViews also
 * loads a themed top background from extracted theme files and starts an eight-second timer that
 * dismisses the dialog whether or not the user pressed the button.
 */
package com.telteto.vgame.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import app.binding.DialogRedPacketResultBinding
import app.log.Logger
import app.util.GlideImageLoader
import app.util.ThemeManager
import app.util.UserDisplayUtils
import com.telteto.vgame.R
import com.telteto.vgame.adapter.RankingSpecialAdapter
import com.telteto.vgame.bean.RankSpecialBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.StoragePaths
import java.io.File

/**
 * Every displayed value comes from rankSpecial; rankLimit is only handed to the ranking list
 * adapter.
 */
class RedPacketResultDialog(
    context: Context,
    private val rankSpecial: RankSpecialBean,
    private val rankLimit: String,
) : Dialog(context) {

    private val tag = "RedPacketRainDialog"

    private var note = ""
    private var label = ""
    private var hint = ""

    /**
     * Stays null until onCreate inflates it, so the safe calls in populateViews skip their views
     * if it runs earlier.
     */
    var binding: DialogRedPacketResultBinding? = null

    fun setupExtras() {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogRedPacketResultBinding.inflate(layoutInflater)

        // Must come before setContentView, because a window's features can no longer be requested
        // once its content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawableResource(R.color.transparent)

        setContentView(binding!!.root)

        populateViews()
    }

    fun populateViews() {

        binding?.couponRank?.text = rankSpecial.message
        val url = rankSpecial.user_logo
        GlideImageLoader.loadCircleWithPlaceholder(context, url, binding?.logoRank)


        // The rank artwork path is looked up by vip_rank with the "img" kind, then drawn
        // fit-center.
        val imgVipRank = AppPreferences.getRankFilePath(rankSpecial.vip_rank, "img")
        GlideImageLoader.loadFitCenterAuto(context, imgVipRank, binding?.imgVipRank)

        val isVip = rankSpecial.is_vip
        UserDisplayUtils.setCrownIcon(binding?.imgVip, isVip)

        binding?.nameRank?.let {
            // For user_name "Ann" and gift_name "Rose" this shows "Ann", the localized send word,
            // then "Rose", separated by single spaces.
            it.text = rankSpecial.user_name + " " + context.getString(R.string.text_send) + " " + rankSpecial.gift_name
        }

        binding?.recycler?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding?.recycler?.adapter = RankingSpecialAdapter(R.layout.item_ranking_special, rankSpecial.rankData, rankLimit)

        loadResultImage()
        // Runs after the list and background are set, so anything it changes is applied on top of
        // them.
        setupExtras()
        binding?.btnGot?.setOnClickListener { onCloseClicked() }

        // Closes the dialog automatically after 8 seconds
        object : CountDownTimer(8000, 1000) {
            override fun onTick(s: Long) {}
            /**
             * Any exception from dismiss is caught and dropped, so the timer firing after the
             * dialog has already closed does not crash.
             */
            override fun onFinish() { try { dismiss() } catch (_: Exception) {} }
        }.start()
    }

    /**
     * Stops early when the "zip" entry under the files directory does not exist; otherwise it asks
     * ThemeManager for "bg_packet_conclude.png" under this event's engName.
     */
    fun loadResultImage() {
        val filePath = File(StoragePaths.filesDir + "zip")
        if (!filePath.exists()) {
            Logger.log("${tag} filePath.exists " + filePath.exists())
            return
        }

        val themeManager = ThemeManager()
        val resultUrl = themeManager.findAngpaoFile("bg_packet_conclude.png", rankSpecial.engName)

        Logger.log("RedPacketResult path : $resultUrl")
        Logger.log("RedPacketResult engName : ${rankSpecial.engName}")

        // An empty result means no themed file was found, so the layout's own top background is
        // kept.
        if (resultUrl != "")
            Glide.with(binding!!.imgTopBg).load(resultUrl).into(binding!!.imgTopBg)
    }

    private fun onCloseClicked() {
        dismiss()
    }
}
