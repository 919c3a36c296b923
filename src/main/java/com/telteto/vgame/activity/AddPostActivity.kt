/*
 * Lets the user write a short text post and send it to the server. initData fills the header from
 * UserPreferences and sets the input limit. It also installs a watcher that keeps the character
 * counter, the Post button's state and a six-line cap in step with the text. Tapping Post shows
 * the progress view and sends the text through mPresenter to the addAlbum endpoint. onSuccess
 * returns RESULT_OK and closes the screen, while onFailed hides the progress view and clears the
 * input, which runs the watcher again.
 */
package com.telteto.vgame.activity

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import app.binding.ActivityAddPostBinding
import app.live.announce.NativeAdsView
import app.log.Logger
import app.util.GlideImageLoader
import app.util.ParamsBuilder
import app.util.UserDisplayUtils
import androidx.core.content.res.ResourcesCompat
import com.telteto.vgame.R
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UserPreferences

class AddPostActivity : MvpActivity<ActivityAddPostBinding>() {
    /**
     * Fallback character limit. initData replaces it with the parsed server limit, and if that
     * text is not a whole number the parse throws and 200 stays.
     */
    private var maxLength = 200
    override fun initData(extraBundle: Bundle?) {
        val bindView = binding
        // The native ad is requested only when AppPreferences.isReady is false.
        if (!AppPreferences.isReady) {
            NativeAdsView().showNativeAd(
                this,
                bindView.bannerNative.adRoot,
                getString(R.string.id_admob_native_timeline),
                AppPreferences.getCpAdsAddPost()
            )
        }
        GlideImageLoader.loadFitCenterAuto(
            this,
            AppPreferences.getRankFilePath(UserPreferences.getVipRank(), "img"),
            bindView.imgVipRank
        )
        GlideImageLoader.loadCircleAvatar(this, UserPreferences.getIcon(), bindView.icon)
        bindView.tvName.text = UserPreferences.getNickname()
        // The counter starts at zero and shows the limit string as stored, not the parsed
        // maxLength, so a limit of "150" reads "0/150".
        bindView.tvNumberText.text = "0/" + UserPreferences.getLimitTextAddPost()
        UserDisplayUtils.setCrownIcon(bindView.imgVip, UserPreferences.getUserIsVip())
        try {
            maxLength = UserPreferences.getLimitTextAddPost().toInt()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        Logger.log("maxInput = $maxLength")
        // Post starts disabled and grey because the box is empty. afterTextChanged enables it and
        // turns it black once any text is present.
        bindView.tvPost.isClickable = false
        bindView.tvPost.setTextColor(ResourcesCompat.getColor(resources, R.color.c5c1c6, null))
        // This single LengthFilter replaces any filters already on the EditText and cuts input,
        // pasted text included, to maxLength. With a limit of 150, a 160-character paste keeps
        // only 150 characters.
        val filters = arrayOfNulls<InputFilter>(1)
        filters[0] = InputFilter.LengthFilter(maxLength)
        bindView.etAddPost.filters = filters
        bindView.etAddPost.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                Logger.log("test etaddpost aftertextchange " + bindView.etAddPost.layout?.lineCount)
                Logger.log("test etaddpost aftertextchange " + editable?.length)
                Logger.log("test etaddpost aftertextchange " + editable.toString())
                // The counter is the current length over the stored limit, so typing five
                // characters with limit "150" shows "5/150".
                bindView.tvNumberText.text =
                    editable?.toString()?.length.toString() + "/" + UserPreferences.getLimitTextAddPost()
                // Empty text disables Post and greys it, and any other text enables it.
                if (editable?.toString()?.isEmpty()!!) {
                    bindView.tvPost.isClickable = false
                    bindView.tvPost.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.c5c1c6,
                            null
                        )
                    )
                } else {
                    bindView.tvPost.isClickable = true
                    bindView.tvPost.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.black,
                            null
                        )
                    )
                }
                // Keep the post within six lines by dropping the last typed character
                if (bindView.etAddPost.layout != null && bindView.etAddPost.layout.lineCount > 6) {
                    // Deleting from the Editable inside afterTextChanged calls this watcher again,
                    // which refreshes the counter and button state for the shortened text.
                    bindView.etAddPost.text.delete(
                        bindView.etAddPost.text.length - 1,
                        bindView.etAddPost.length()
                    )
                }
            }
        })
    }

    override fun <B> onSuccess(url: String?, data: B) {
        // RESULT_OK tells the launching screen that the post went through, and the progress view
        // is hidden before the activity closes.
        setResult(RESULT_OK)
        val binding = binding
        binding.progressView.hide()
        binding.progressView.visibility = View.GONE
        finish()
    }

    override fun <B> onFailed(url: String?, message: String?, data: B) {
        super.onFailed(url, message, data)
        val binding = binding
        binding.progressView.visibility = View.GONE
        binding.progressView.hide()
        // Clearing the box triggers afterTextChanged, so the counter returns to "0/limit" and Post
        // is disabled again.
        binding.etAddPost.setText("")
    }

    override fun setUpViewButton() {
        super.setUpViewButton()
        val binding = binding
        // Each tap sends the current text as title, an empty userPic and system_type "3" to
        // /Userinfo/addAlbum, with the reply parsed as BaseBean. The outcome arrives in onSuccess
        // or onFailed.
        binding.tvPost.setOnClickListener {
            binding.progressView.visibility = View.VISIBLE
            binding.progressView.show()
            val map = ParamsBuilder.baseParams()!!
            map["userPic"] = ""
            map["title"] = binding.etAddPost.text.toString()
            map["system_type"] = "3"
            mPresenter.loadNetData(
                "/Userinfo/addAlbum",
                map,
                BaseBean::class.java,
                false
            )
        }
        // Cancel closes the screen with finishAfterTransition and sets no result.
        binding.tvCancel.setOnClickListener { finishAfterTransition() }
    }

    override fun getViewBinding(): ActivityAddPostBinding {
        return ActivityAddPostBinding.inflate(layoutInflater)
    }

    /**
     * Nothing loads here, since all setup happens in initData.
     */
    override fun startLoad() {
    }
}
