/*
 * Loads the user's VIP rank from "/Userinfo/vip_rank", sending the type argument. On success it
 * fills the list through a RankTopUpAdapter. Only for type "1" does it also update the rank icon,
 * name, coupon progress and expiry views found in the host activity. Pull-to-refresh repeats the
 * same request, and the refresh spinner stops when that response arrives.
 */
package app.live2

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.RankTopUpAdapter
import app.auth.AppConfig
import app.binding.RankTopUpFragmentBinding
import app.log.Logger
import app.util.GlideImageLoader
import app.util.ParamsBuilder
import com.telteto.vgame.R
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.RankTopUpBean
import com.telteto.vgame.data.AppPreferences

class VipRankFragment : MvpFragment<RankTopUpFragmentBinding>() {

    private var type: String = ""

    /**
     * 页面初始化
     */
    override fun initData() {
        // Kotlin's toString on a null value gives the text "null", so a missing argument leaves
        // type as "null", not empty.
        type = arguments?.getString("type").toString()
        startLoad()
        binding.swipeLayout.setOnRefreshListener { startLoad() }
    }

    /**
     * 请求成功
     */
    override fun <B> onSuccess(url: String?, `object`: B) {
        // Responses for any other URL are ignored, including the refresh spinner reset at the end.
        if (url == "/Userinfo/vip_rank") {
            val data = `object` as RankTopUpBean

            // 设置等级列表
            val layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            // A new layout manager and adapter are created on every successful load, replacing the
            // previous ones.
            binding.recyclerView.layoutManager = layoutManager
            val mAdapter = RankTopUpAdapter(data, requireActivity())
            binding.recyclerView.adapter = mAdapter

            // vip_rank must be an integer string, since toInt throws otherwise. Its number is
            // matched as text against the cached rank list below.
            val rankPos = data.data.vip_rank.toInt()
            Logger.debug("$rankPos:${data.data_rank.size}")
            // These views are looked up in the host activity rather than this fragment's binding.
            // Each is null when absent and then skipped by the safe calls.
            val iconGrade = getActivity()?.findViewById<ImageView>(R.id.icon_grade)
            val tvName = getActivity()?.findViewById<TextView>(R.id.tvName)
            val tvExp = getActivity()?.findViewById<TextView>(R.id.tvExp)
            val progressExpire = getActivity()?.findViewById<ProgressBar>(R.id.progressExpire)
            val linearExpire = getActivity()?.findViewById<LinearLayout>(R.id.linearExpire)
            val tvExpireDate = getActivity()?.findViewById<TextView>(R.id.tvExpireDate)
            Logger.debug("AppData.getVipRankKey() ${AppPreferences.getVipRankKey()}")
            Logger.debug("AppData.getVipRankKey() ${data.data.vip_rank}")

            if (type != "" && type == "1") {
                // Rank "0" shows the first entry of data_rank as a greyed-out target, with coupons
                // counted against that entry's coupon value.
                if (data.data.vip_rank == "0") {
                    // 加载 VIP 等级图标
                    GlideImageLoader.loadCenterCropForActivity(
                        requireActivity(),
                        AppPreferences.getRankFilePath(data.data_rank[0].rank_id, "img"),
                        iconGrade
                    )

                    // 设置名称
                    tvName?.text = data.data_rank[0].name
                    // 设置 exp
                    tvExp?.text = "${AppConfig.formatDecimalString(data.data.coupon_current)}/${AppConfig.formatDecimalString(data.data_rank[0].coupon)} ${getString(R.string.text_coupon)}"

                    // 图片黑白色
                    val matrix = ColorMatrix()
                    // Saturation 0 turns the icon grayscale, and alpha 128 out of 255 makes it
                    // about half transparent.
                    matrix.setSaturation(0f)
                    val filter = ColorMatrixColorFilter(matrix)
                    iconGrade?.colorFilter = filter
                    iconGrade?.imageAlpha = 128
                } else {
                    // Clears the grey look that an earlier load on the same views may have
                    // applied.
                    iconGrade?.colorFilter = null
                    iconGrade?.imageAlpha = 255
                    // 加载 VIP 等级图标
                    GlideImageLoader.loadCenterCropForActivity(requireActivity(), AppPreferences.getRankFilePath(data.data.vip_rank, "img"), iconGrade)

                    Logger.debug("test data bean AppData ${AppPreferences.getVipRankData()}")
                    // The cached rank data holds "|"-separated entries of "id:name". For example,
                    // "1:A|2:B" with rankPos 2 sets the name to "B". A later match overwrites an
                    // earlier one, no match leaves the name unchanged, and a matching entry
                    // without a colon throws on s[1].
                    val rank = AppPreferences.getVipRankData().split("|")
                    Logger.debug("test data bean split ${rank.size} | rankPos $rankPos")
                    for (i in rank.indices) {
                        val s = rank[i].split(":")
                        if (s[0] == rankPos.toString()) {
                            Logger.debug("test data bean split ${rank[i]}")
                            // 设置名称
                            tvName?.text = s[1]
                        }
                    }
                    // 设置 exp
                    tvExp?.text = "${AppConfig.formatDecimalString(data.data.coupon_current)}/${AppConfig.formatDecimalString(data.data.coupon_next)} ${getString(R.string.text_coupon)}"
                }

                // 设置最大值
                progressExpire?.max = data.data.coupon_next.toInt()
                // setMin exists only from API level 26, so older devices keep the bar's default
                // minimum.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    progressExpire?.min = 0
                }
                progressExpire?.progress = data.data.coupon_current.toInt()
                Logger.debug("progressExpire Max = ${progressExpire?.max}")

                // 设置有效期
                if (!TextUtils.equals("", data.data.vip_rank_expire) && data.data.vip_rank != "0") {
                    linearExpire?.visibility = View.VISIBLE
                } else {
                    linearExpire?.visibility = View.GONE
                }
                // Reads back the visibility just set. If there is no linearExpire view, the
                // comparison fails and the date stays unset.
                if (linearExpire?.visibility == View.VISIBLE) {
                    tvExpireDate?.text = data.data.vip_rank_expire
                }
            }

            // 结束刷新
            binding.swipeLayout.setRefreshing(false)
        }
    }

    /** 开始加载数据 */
    override fun startLoad() {
        val params = ParamsBuilder.getBaseParams()!!
        params.put("type", type)
        mPresenter.loadNetData("/Userinfo/vip_rank", params, RankTopUpBean::class.java, false)
    }

    override fun getViewBinding(): RankTopUpFragmentBinding {
        return RankTopUpFragmentBinding.inflate(layoutInflater)
    }
}
