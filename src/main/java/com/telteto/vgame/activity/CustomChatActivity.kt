/*
 * Chat screen that shows the user's saved quick replies as tappable chips and sends paid photo or
 * video messages. initData builds the chips from preferences, and DialogConfirmListener rebuilds
 * them whenever the suggestion edit dialog saves. Sending a paid item starts when CouponDialog is
 * committed and PaidAlbumCommitListener takes over. It resolves a file path, uploads the file with
 * PaidAlbumUploader, then on the UI thread closes the dialog and calls sendPaidAlbum.
 * sendPaidAlbum posts the message to "/Push/push_chat" through the presenter. The dialog's loading
 * state is switched on at commit and switched off again on every exit path.
 */
package com.telteto.vgame.activity

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import app.binding.CustomChatBinding
import app.log.Logger
import app.log.PaidAlbumUploader
import app.util.ParamsBuilder
import app.util.UriUtils
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telteto.vgame.R
import com.telteto.vgame.base.BaseCall
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.TokenBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.dialog.ConfirmDialog
import com.telteto.vgame.dialog.CouponDialog
import com.telteto.vgame.dialog.SuggestionEditDialog
import com.telteto.vgame.rong.RongIMUtils

/**
 * One-to-one chat screen; the partner's user id comes in the RongIMUtils.TARGET_ID extra.
 */
class CustomChatActivity : MvpActivity<CustomChatBinding>() {
    override fun getViewBinding(): CustomChatBinding = CustomChatBinding.inflate(layoutInflater)

    override fun startLoad() {
    }

    override fun initData(savedInstanceState: Bundle?) {
        onSuggestionSaved()
    }

    /** Shows the saved quick replies (stored joined by "&!99", "-" for an empty one); a tap puts one in the input. */
    fun onSuggestionSaved() {
        // Clearing first keeps repeated saves from stacking duplicate chips.
        binding.layoutSuggestChips.removeAllViews()
        // For example, "Hi&!99-&!99See you" gives two chips, "Hi" and "See you"; blank pieces and
        // "-" placeholders are skipped.
        for (text in AppPreferences.getCpSuggestText().split("&!99")) {
            if (text.isBlank() || text == "-") continue
            binding.layoutSuggestChips.addView(TextView(this).apply {
                this.text = text
                // A tap replaces the whole input text rather than appending to it.
                setOnClickListener { binding.etMessage.setText(text) }
            })
        }
    }

    /** Sends the uploaded paid photo or video to the partner as a chat message priced at amount. */
    fun sendPaidAlbum(amount: String, url: String?, urlOriginal: String?, isVideo: Boolean) {
        // A missing target id is sent as an empty string rather than stopping the request.
        val params = ParamsBuilder.getUserParams(intent.getStringExtra(RongIMUtils.TARGET_ID) ?: "")
        params["type"] = if (isVideo) "video" else "image"
        params["content"] = url ?: ""
        params["url_original"] = urlOriginal ?: ""
        params["amount"] = amount
        // The reply is parsed as BaseBean, but onSuccess below does nothing with it.
        mPresenter.loadNetData("/Push/push_chat", params, BaseBean::class.java)
    }

    override fun <B> onSuccess(url: String?, data: B) {
    }

    /**
     * Callback whose start and error notices are ignored.
     */
    private class EmptyCallback: BaseCall.onCallBack {
        override fun onStart(msg: String?) {
        }

        override fun onError(msg: String?) {
        }

    }

    /**
     * Glide listener that makes animated WebP images play without end and logs load failures.
     */
    private class WebpImageListener:
        RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            Logger.log("CustomChatActivity imgGoldMan onLoadFailed " + e?.message)
            // Returning false lets Glide carry on with its normal failure handling for the target.
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            if (resource is WebpDrawable) {
                // A loop count of -1 makes the WebP animation repeat without end; start() begins
                // playback at once.
                resource.setLoopCount(-1)
                resource.start()
            }
            // Returning false lets Glide still set the drawable on the target.
            return false
        }
    }

    /**
     * Rebuilds the quick-reply chips after the edit dialog saves.
     */
    private class DialogConfirmListener(val activity: CustomChatActivity): SuggestionEditDialog.SaveListener {
        override fun onSaved() {
            activity.onSuggestionSaved()
        }
    }

    /**
     * Commit only dismisses the dialog; cancel does nothing here.
     */
    private class DismissOnCommitListener(val dialog: ConfirmDialog): ConfirmDialog.ConfirmListener {
        override fun onCommit() {
            dialog.dismiss()
        }

        override fun onCancel() {
        }
    }

    /**
     * Handles the paid-album dialog's commit: uploads the chosen file, then sends it as a priced
     * chat message.
     */
    private class PaidAlbumCommitListener(
        val dialog: CouponDialog,
        val activity: CustomChatActivity,
        val uri: Uri,
        val isVideo: Boolean,
        val dataChatMe: TokenBean.DataChatMe
    ): CouponDialog.OnCommitListener {
        override fun onCommit() {
            dialog.setLoading(true)
            // The URI is turned into a file path; when that fails (null), loading is cleared, a
            // failure toast is shown and the dialog stays open.
            val picFileFullPath = UriUtils.getFilePath(activity, uri)
            Logger.log("CustomChatActivity paid album picFileFullPath=$picFileFullPath")

            if (picFileFullPath == null) {
                dialog.setLoading(false)
                activity.toastShow(activity.getString(R.string.text_upload_failed))
                return
            }

            // Takes the text after the last slash, e.g. "/storage/pics/a.jpg" gives "a.jpg"; a
            // path with no slash gives "".
            val fileName = picFileFullPath.substringAfterLast("/", "")
            val mediaType = if (isVideo) "video" else "photo"
            // The upload limit comes from the video field for videos and from the image field
            // otherwise.
            val maxTime = if (isVideo) dataChatMe.chat_lock_vdo_max_limit.toLong() else dataChatMe.chat_lock_img_max_limit.toLong()
            // The price is read once at commit, so later edits in the dialog do not change what is
            // sent.
            val inputText = dialog.getInputText()

            val uploader = PaidAlbumUploader(
                fileName = fileName,
                filePathStorage = picFileFullPath,
                mediaType = mediaType,
                maxTime = maxTime,
                callback = object : PaidAlbumUploader.PaidAlbumCallback {
                    override fun onSuccess(result: String?, resultOriginal: String?) {

                        Logger.log("CustomChatActivity paid album upload success result=$result resultOriginal=$resultOriginal amount=$inputText")
                        // Hops to the UI thread before touching the dialog; the send uses the
                        // uploaded URL and the original-file URL.
                        activity.runOnUiThread {
                            dialog.setLoading(false)
                            dialog.dismiss()
                            activity.sendPaidAlbum(inputText, result, resultOriginal, isVideo)
                        }
                    }


                    override fun onFailed(error: String?) {

                        Logger.log("CustomChatActivity paid album upload failed: $error")
                        // On failure the dialog stays open with loading cleared, so the user can
                        // commit again.
                        activity.runOnUiThread {
                            dialog.setLoading(false)
                            activity.toastShow(activity.getString(R.string.text_upload_failed))
                        }
                    }
                })
            uploader.upload()
        }

    }
}
