/*
 * Previews and stores the font size used for live-room chat messages. Three sample rows, each with
 * a name, a message and a sub-message, are sized at 12 plus the seek bar's progress in sp. Each
 * progress change also goes through applyFontSize to updateLevelColors, which fills the bar views
 * view2 to view6 like a level meter. On open, a saved size above 0 is applied to the seek bar, the
 * rows and the bars. The listener records only changes made by the user's drag, and the value is
 * stored when the drag ends. The same user level badge is bound to all three sample rows.
 */
package com.telteto.vgame.activity

import android.os.Bundle
import android.widget.SeekBar
import app.binding.LiveFontSizeBinding
import app.log.Logger
import app.util.LevelBadgeHelper
import androidx.core.content.res.ResourcesCompat
import com.telteto.vgame.R
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.data.UserPreferences

class EditLiveFontSizeActivity : MvpActivity<LiveFontSizeBinding>() {
    /**
     * Last size picked by a user drag; it stays 0 until the user drags, so a touch without a
     * change stores nothing.
     */
    var fontSize: Int = 0
    override fun getViewBinding(): LiveFontSizeBinding {
        return LiveFontSizeBinding.inflate(layoutInflater)
    }

    override fun initData(bundle: Bundle?) {
        binding.titleBar.settitle(getString(R.string.text_font_Size))
        // The same stored level is read again for each of the three sample badges.
        var levelRank = UserPreferences.getUserLevel()
        LevelBadgeHelper.bindLevelBadge(mContext, levelRank, binding.itemLevelRank.layoutUserLevel)
        levelRank = UserPreferences.getUserLevel()
        LevelBadgeHelper.bindLevelBadge(mContext, levelRank, binding.itemLevelRank2.layoutUserLevel)
        levelRank = UserPreferences.getUserLevel()
        LevelBadgeHelper.bindLevelBadge(mContext, levelRank, binding.itemLevelRank3.layoutUserLevel)
        // Only a positive saved size is restored; 0 leaves the layout's default sizes and bars.
        if (UserPreferences.getCpLiveFontSize() > 0) {
            var fontSizeSave: Int = UserPreferences.getCpLiveFontSize()
            // The change listener is only attached further down, so setProgress triggers nothing
            // here; the bars and text sizes are therefore set by hand.
            binding.seekbar.setProgress(fontSizeSave)
            applyFontSize(this, fontSizeSave)
            // For example, a saved size of 3 gives 15sp text in every sample row.
            binding.tvUserName.setTextSize(12F + fontSizeSave)
            binding.mTvMsg.setTextSize(12F + fontSizeSave)
            binding.mTvMsgSub.setTextSize(12F + fontSizeSave)

            binding.tvUserName2.setTextSize(12F + fontSizeSave)
            binding.mTvMsg2.setTextSize(12F + fontSizeSave)
            binding.mTvMsgSub2.setTextSize(12F + fontSizeSave)

            binding.tvUserName3.setTextSize(12F + fontSizeSave)
            binding.mTvMsg3.setTextSize(12F + fontSizeSave)
            binding.mTvMsgSub3.setTextSize(12F + fontSizeSave)
        }
        binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // getTextSize reports pixels, so the logged size differs from the sp value set
                // below.
                Logger.log("test seekbar font size " + progress + " " + fromUser + " " + binding.tvUserName.getTextSize())
                binding.tvUserName.setTextSize(12F + progress)
                binding.mTvMsg.setTextSize(12F + progress)
                binding.mTvMsgSub.setTextSize(12F + progress)

                binding.tvUserName2.setTextSize(12F + progress)
                binding.mTvMsg2.setTextSize(12F + progress)
                binding.mTvMsgSub2.setTextSize(12F + progress)

                binding.tvUserName3.setTextSize(12F + progress)
                binding.mTvMsg3.setTextSize(12F + progress)
                binding.mTvMsgSub3.setTextSize(12F + progress)
                // Changes made in code, such as restoring a value, are never marked for saving;
                // only drags are.
                if (fromUser) {
                    fontSize = progress
                }
                // Bars are repainted on every change, whether it came from the user or from code.
                applyFontSize(this@EditLiveFontSizeActivity,progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Only positive sizes are saved, so a drag that ends at 0 leaves the stored size
                // unchanged.
                if (fontSize > 0)  {
                    UserPreferences.setCpLiveFontSize(fontSize)
                }
            }
        })
    }

    override fun startLoad() {
    }

    override fun <B> onSuccess(apiName: String?, result: B) {
    }

    /**
     * Level n paints view2 up to view(n) in the accent colour and the rest black, e.g. 3 colours
     * view2 and view3. Level 1 makes all five black, and values outside 1 to 6 leave the current
     * colours as they are.
     */
    fun updateLevelColors(fontSize: Int) {
        when (fontSize) {
            1 -> {
                binding.view2.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.black, null))
                binding.view3.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.black, null))
                binding.view4.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.black, null))
                binding.view5.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.black, null))
                binding.view6.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.black, null))
            }

            2 -> {
                binding.view2.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.colorAccent, null))
                binding.view3.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.black, null))
                binding.view4.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.black, null))
                binding.view5.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.black, null))
                binding.view6.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.black, null))
            }

            3 -> {
                binding.view2.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.colorAccent, null))
                binding.view3.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.colorAccent, null))
                binding.view4.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.black, null))
                binding.view5.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.black, null))
                binding.view6.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.black, null))
            }

            4 -> {
                binding.view2.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.colorAccent, null))
                binding.view3.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.colorAccent, null))
                binding.view4.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.colorAccent, null))
                binding.view5.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.black, null))
                binding.view6.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.black, null))
            }
            5 -> {
                binding.view2.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.colorAccent, null))
                binding.view3.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.colorAccent, null))
                binding.view4.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.colorAccent, null))
                binding.view5.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.colorAccent, null))
                binding.view6.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.black, null))
            }
            6 -> {
                binding.view2.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.colorAccent, null))
                binding.view3.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.colorAccent, null))
                binding.view4.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.colorAccent, null))
                binding.view5.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.colorAccent, null))
                binding.view6.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.colorAccent, null))
            }

        }
    }

    private companion object {
        @JvmStatic
        private fun applyFontSize(activity: EditLiveFontSizeActivity, level: Int) {
            // Forwards the seek bar level to the bar colouring.
            activity.updateLevelColors(level)
        }
    }
}
