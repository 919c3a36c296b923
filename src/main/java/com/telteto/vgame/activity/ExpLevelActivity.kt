/*
 * Shows the user's level: avatar, level badge, experience progress and description, taken from the
 * /Userinfo/level response. Below that sits a five-column grid of level ranks built from cached
 * JSON. initData starts the request, may show a native ad and builds the grid right away, so the
 * grid does not wait for the network. onSuccess fills the header once the level response arrives.
 */
package com.telteto.vgame.activity

import android.os.Bundle
import android.text.Html
import androidx.recyclerview.widget.GridLayoutManager
import app.live.announce.NativeAdsView
import app.binding.ExpLevelBinding
import com.google.gson.reflect.TypeToken
import app.util.GlideImageLoader
import app.util.LevelBadgeHelper
import app.util.ParamsBuilder
import com.google.gson.Gson
import com.telteto.vgame.R
import com.telteto.vgame.adapter.LevelRankShowAdapter
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.LevelBean
import com.telteto.vgame.bean.LoadUpdateBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UserPreferences

class ExpLevelActivity : MvpActivity<ExpLevelBinding>() {
    override fun getViewBinding(): ExpLevelBinding {
        return ExpLevelBinding.inflate(layoutInflater)
    }

    override fun initData(bundle: Bundle?) {
        binding.titleBar.settitle(getString(R.string.text_level))
        val params = ParamsBuilder.getBaseParams()
        mPresenter.loadNetData("/Userinfo/level", params, LevelBean::class.java, true)

        // The native ad is shown only while AppPreferences.isReady is false. Its unit id comes
        // from resources and its extra flag from getCpAdsMeLevel.
        if(!AppPreferences.isReady){
            NativeAdsView().showNativeAd(this,binding.adsContentSquare.adRoot,
                getString(R.string.id_admob_native_level),
                AppPreferences.getCpAdsMeLevel()
            )
        }

        setupLevelGrid()
    }

    fun setupLevelGrid() {
        binding.levelRecycler.layoutManager = GridLayoutManager(mContext, 5)
        val gson = Gson()
        // TypeToken keeps the generic list type that Gson needs to build typed elements, which a
        // plain class literal would lose to erasure.
        val listType = object : TypeToken<ArrayList<LoadUpdateBean.DataLevelRank.Data?>?>() {}.type

        // The rank list comes from the JSON cached in AppPreferences.getLevelRankData(), not from the
        // network.
        val levelRank = gson.fromJson<ArrayList<LoadUpdateBean.DataLevelRank.Data>>(
            AppPreferences.getLevelRankData(),
            listType
        )
        val adapter = LevelRankShowAdapter(R.layout.item_level_rank, levelRank)
        binding.levelRecycler.adapter = adapter
    }

    override fun <B> onSuccess(method: String?, result: B) {
        // Only the level path is handled, and any other result is ignored.
        if (method == "/Userinfo/level") {
            val levelBean = result as LevelBean
            // 显示用户等级和图标
            GlideImageLoader.loadCircleWithPlaceholder(this.mContext, UserPreferences.getIcon(),
                binding.userIcon)
            LevelBadgeHelper.bindLevelBadge(this.mContext, levelBean.data.user_level,binding.userLevelCard)
            binding.levelText.text = "Lv" + levelBean.data.user_level
            // Both values are strings, so load_start "30" and load_end "100" show as "30/100".
            binding.expText.text =
                levelBean.data.load_start + "/" + levelBean.data.load_end
            binding.desLevel.text = Html.fromHtml(levelBean.data.level_description,
                Html.FROM_HTML_MODE_COMPACT
            )
            // load_end sets the maximum and load_start the progress, so 30 and 100 fill the bar to
            // 30%.
            binding.expireProgress.max = levelBean.data.load_end.toInt()
            // setMin exists only from API 26, and older devices keep the default minimum, which is
            // also 0.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                binding.expireProgress.min = 0
            }
            binding.expireProgress.progress = levelBean.data.load_start.toInt()
        }
    }

    override fun startLoad() {}


}
