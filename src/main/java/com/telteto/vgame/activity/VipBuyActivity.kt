/*
 * Shows the VIP purchase screen. initData reads the membership state from the intent and calls
 * startLoad, which shows the loading dialog and requests /VIP/getVIPConfig; onSuccess then passes
 * the VipBuyBean to setupTabs. setupTabs rebuilds a buy tab and a settings tab, refreshes the card
 * and hides the dialog. A successful purchase in the buy tab updates the VIP fields, the stored
 * VIP flag and the card, posts a refresh event, and reloads the config, so setupTabs runs again
 * with fresh data.
 */
package com.telteto.vgame.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.adapter.FragmentTabAdapter
import app.binding.ActivityVipBuyBinding
import app.live2.VipBuyFragment
import app.log.UiTextUtils
import app.settings.PreferenceStore
import com.telteto.vgame.dialog.LoadingDialog
import app.util.ParamsBuilder
import com.telteto.vgame.R
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.EventConstants
import com.telteto.vgame.bean.MessageEvent
import com.telteto.vgame.bean.VipBuyBean
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.fragment.VipSettingFragment
import org.greenrobot.eventbus.EventBus
import androidx.core.content.ContextCompat

class VipBuyActivity : MvpActivity<ActivityVipBuyBinding>() {
    var adapter: FragmentTabAdapter? = null
    @JvmField
	var loadingDialog: LoadingDialog? = null
    private lateinit var appPreferences: PreferenceStore
	@JvmField
	var titles: ArrayList<String?> = ArrayList()
	@JvmField
	var fragments: ArrayList<Fragment> = ArrayList()
    /**
     * Membership state is kept as server text, and updateVipCard treats any value other than "0"
     * as an active membership.
     */
    var isVip: String = ""
    var coupon: String = ""
    var remainVip: String = ""
    var titleColor: String = "#FFFFFF"
    var placeholder: String = ""
    var expireVip: String = ""

    override fun getViewBinding(): ActivityVipBuyBinding {
        return ActivityVipBuyBinding.inflate(layoutInflater)
    }

	override fun initData(savedInstanceState: Bundle?) {
        appPreferences = PreferenceStore(mContext)
        loadingDialog = LoadingDialog(mContext)
        loadingDialog!!.show()
        mTitleBar.getLeftView().setColorFilter(ContextCompat.getColor(mContext, R.color.white))
        mTitleBar.getTvTitleView().setTextColor(ContextCompat.getColor(mContext, R.color.white))
        setTitle("VIP Center")
        val intent = intent
        isVip = intent.getStringExtra("is_vip").toString()
        // When these extras are absent, coupon, remainVip and expireVip keep their empty defaults,
        // and an empty expireVip leaves the expiry line unset.
        if (intent.getStringExtra("coupon") != null) {
            coupon = intent.getStringExtra("coupon")!!
        }
        if (intent.getStringExtra("remain_vip") != null) {
            remainVip = intent.getStringExtra("remain_vip")!!
        }
        if (intent.getStringExtra("expire_vip") != null) {
            expireVip = intent.getStringExtra("expire_vip")!!
        }
        // the setting tab parses the stored colour, empty for a user who hasn't opened the Me tab yet
        if (TextUtils.isEmpty(UserPreferences.getUserLiveChatColor()) && intent.getStringExtra("chat_color") != null) {
            UserPreferences.setUserLiveChatColor(intent.getStringExtra("chat_color"))
        }
        startLoad()
    }

    /**
     * Only the config path is handled; responses for any other path are dropped here.
     */
    override fun <B> onSuccess(s: String?, bean: B) {
        when (s) {
            "/VIP/getVIPConfig" -> setupTabs(bean as VipBuyBean)
        }
    }

    fun updateVipCard() {
        // For members, the owned card and the expiry line are shown; the date is rewritten from
        // the server pattern into day, short month and year.
        if (!TextUtils.equals("0", isVip)) {
            binding.imgCardVip.setImageResource(R.mipmap.vip_card_get)
            binding.tvDay.visibility = View.VISIBLE

            if (!TextUtils.equals("", expireVip)) {
                // The Thai language setting uses the Thai date conversion, and every other
                // language uses convertDate with the same two patterns.
                if (TextUtils.equals("th", appPreferences.languageVgame)) {
                    val expireVipDate =
                        UiTextUtils.convertThaiDate("yyyy-MM-dd HH:mm:ss", "d MMM yyyy", expireVip)
                    binding.tvDay.text = "EXP : $expireVipDate"
                } else {
                    val expireVipDate =
                        UiTextUtils.convertDate("yyyy-MM-dd HH:mm:ss", "d MMM yyyy", expireVip)
                    binding.tvDay.text = "EXP : $expireVipDate"
                }
            }
        } else {
            // Non-members get remainVip forced to "0", overwriting any value from the intent or an
            // earlier purchase.
            remainVip = "0"
            binding.imgCardVip.setImageResource(R.mipmap.vip_card_none)
            binding.tvDay.visibility = View.GONE
        }
    }

    fun setupTabs(vipInfo: VipBuyBean) {
        // Both lists are cleared first because a purchase calls startLoad again, which brings
        // setupTabs back; without clearing, each reload would append another pair of tabs.
        titles.clear()
        fragments.clear()
        val f1 = VipBuyFragment.newInstance(vipInfo)!!
        f1.setBuySuccessListener(object : VipBuyFragment.BuySuccessListener {
            override fun onBuy(msg: String) {
                // org.json getString throws when a key is missing, so a message lacking any field
                // read here ends the callback before the success branch changes anything.
                val j = org.json.JSONObject(msg)
                val ret = j.getString("ret")
                val code = j.getString("code")
                // Only a ret of "1001" takes the success branch; in both branches the code field
                // is shown as the toast text.
                if (ret == "1001") {
                    if (loadingDialog != null) {
                        // The dialog stays up until the reload that startLoad begins below reaches
                        // setupTabs, which dismisses it.
                        loadingDialog!!.show()
                    }
                    remainVip = j.getString("remain_vip")
                    coupon = j.getString("coupou")
                    expireVip = j.getString("expire_vip")
                    isVip = "1"
                    // Persisting the flag and posting the PERSON refresh event lets other screens
                    // pick up the new membership.
                    UserPreferences.setUserIsVip(isVip)
                    EventBus.getDefault().post(MessageEvent(EventConstants.PERSON, EventConstants.REFRESH))
                    updateVipCard()
                    startLoad()
                    Toast.makeText(mContext, code, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(mContext, code, Toast.LENGTH_SHORT).show()
                }
            }
        })
        titles.add(getString(R.string.vip_menu_buy))
        fragments.add(f1)
        titles.add(getString(R.string.vip_menu_setting))
        // The settings tab receives isVip as it is now, so after a purchase the rebuilt tab gets
        // "1".
        val f2 = VipSettingFragment.newInstance(vipInfo, isVip)!!
        fragments.add(f2)
        updateVipCard()
        // A new adapter is built on every call, so the pager always shows the freshly created
        // fragments.
        adapter = FragmentTabAdapter(supportFragmentManager, titles, fragments)
        binding.callLogViewpager.setAdapter(adapter)
        binding.tabs.tabGravity = 1
        binding.tabs.setupWithViewPager(binding.callLogViewpager)
        binding.callLogViewpager.addOnPageChangeListener(PageChangeListener())
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
        adapter!!.notifyDataSetChanged()
    }

    override fun startLoad() {
        if (loadingDialog != null) {
            loadingDialog!!.show()
        }
        val t = ParamsBuilder.getBaseParams()
        // The reply comes back through onSuccess under this same path string, which routes it to
        // setupTabs.
        mPresenter.loadNetData("/VIP/getVIPConfig", t, VipBuyBean::class.java)
    }
}
