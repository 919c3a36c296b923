/*
 * Shows the VIP privilege settings screen: a chat text color picker, a rank badge picker with its
 * welcome background, and switches for the rank, the VIP badge and the lover-rank entry. initData
 * first restores the shared companion state if it is empty. It then calls startLoad and four setup
 * methods, which fill the views from vipBean and SessionPrefs and attach listeners. Each save
 * button or switch shows loadingDialog and sends signed params through mPresenter.loadNetData2,
 * using the request path as the tag. onSuccess matches that same tag, dismisses the dialog and,
 * for some paths, parses the JSON reply and writes the result to SessionPrefs.
 */
package app.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.VipSettingBinding
import app.config.PrefsStore
import app.config.SessionPrefs
import app.log.LogFiles
import app.log.Logger
import app.login.LoadingDialog
import app.util.ImageLoader
import app.util.UrlSigner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.telteto.vgame.R
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.EventConstants
import com.telteto.vgame.bean.MessageEvent
import com.telteto.vgame.bean.VipBuyBean
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Views come from getViewBinding, and network replies come back into onSuccess keyed by the exact
 * path string that was passed to loadNetData2.
 */
class VipSettingsFragment : MvpFragment<VipSettingBinding>() {
    // 私有属性
    private var loadingDialog: LoadingDialog? = null
    /**
     * Kept as a field so the "/userinfo/edit_vip_rank" reply can redraw the rank list after
     * re-marking the stored rank; it stays null when data_rank_choose is empty, which is why
     * onSuccess uses a safe call on it.
     */
    private var rankAdapter: VipRankAdapter? = null
    /**
     * Holds the color last loaded from SessionPrefs or confirmed by the server; a rejected save
     * resets the preview text to this value.
     */
    private var chatColor = ""
    /**
     * Holds the color sent by the latest save; it is copied into chatColor only when the reply's
     * ret is "1001", because onSuccess reads no color back from the reply.
     */
    private var pendingChatColor = ""

    override fun getViewBinding(): VipSettingBinding {
        return VipSettingBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // Re-created after process death, the fragment finds the companion empty and takes the bean
        // and flag back from the arguments newInstance gave it.
        if (isVip == "") arguments?.let { vipBean = it.getSerializable(extraKey) as VipBuyBean; setIsVip(it.getString("is_vip", "")) }
        Logger.requireMessage("IS VIP initData = " + isVip)
        // Created before any setup runs, because every save button and switch listener calls show
        // on it.
        loadingDialog = LoadingDialog(requireActivity())
        startLoad()

        // 设置聊天颜色
        setupChatColor()
        
        // 设置VIP等级
        setupVipRank()
        
        // 设置VIP显示
        setupVipShow()
        
        // 设置恋人榜显示
        setupLoverRank()
    }

    /**
     * Only isVip "1" hides the overlay. Any other value, including "" when neither the companion
     * nor the arguments set it, shows the overlay with the privileges text. Its touch listener
     * returns true, so it consumes every touch that reaches it.
     */
    override fun startLoad() {
        Logger.requireMessage("IS VIP = " + isVip)
        if (isVip == "1") {
            binding.empty.visibility = View.GONE
        } else {
            binding.empty.visibility = View.VISIBLE
            binding.tvEmpty.text = getString(R.string.text_vip_privileges_setting)
            // 非VIP时拦截所有触摸事件
            binding.empty.setOnTouchListener { v, event -> true }
        }
    }

    /**
     * Matching is exact and the paths differ in case ("/VIP", "/Userinfo", "/userinfo"), so each
     * branch must spell its tag exactly as its request did. For JSON branches, a non-String data,
     * bad JSON or a missing key throws; the catch only prints it, and SessionPrefs stays
     * unchanged.
     */
    override fun <B> onSuccess(tag: String?, data: B) {
        when (tag) {
            "/VIP/editChatColor" -> {
                loadingDialog?.dismiss()
                try {
                    val jsObject = JSONObject(data as String)
                    val ret = jsObject.getString("ret")
                    val code = jsObject.getString("code")
                    
                    // The branch that saves anything runs only when ret is "1001"; otherwise the
                    // server's code string is shown as the toast.
                    if (ret == "1001") {
                        Toast.makeText(activity, code, Toast.LENGTH_SHORT).show()
                        // 保存颜色设置
                        chatColor = pendingChatColor
                        SessionPrefs.setUserLiveChatColor(chatColor)
                        loadingDialog!!.dismiss()
                        // Posting PERSON with REFRESH lets any EventBus subscriber for that pair
                        // reload after the color changes.
                        EventBus.getDefault().post(
                            MessageEvent(
                                EventConstants.PERSON,
                                EventConstants.REFRESH
                            )
                        )
                        LogFiles.writeLog("fm vip : chat color success")
                    } else {
                        // 回滚颜色设置
                        binding.tvChat.setTextColor(Color.parseColor(chatColor))
                        Toast.makeText(activity, code, Toast.LENGTH_SHORT).show()
                        loadingDialog!!.dismiss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            
            "/Userinfo/edit_lover_rank" -> {
                // This reply is not parsed; the switch and the guardian preview were already
                // updated locally when the request was sent.
                LogFiles.writeLog("fm vip : lover rank show success")
                loadingDialog?.dismiss()
            }
            
            "/Userinfo/edit_is_vip_show" -> {
                loadingDialog?.dismiss()
                try {
                    val jsObject = JSONObject(data as String)
                    val ret = jsObject.getString("ret")
                    val code = jsObject.getString("code")
                    
                    if (ret == "1001") {
                        // Despite its name, jsonArray holds the "data" object of the reply.
                        val jsonArray  = jsObject.getJSONObject("data")
                        val isShow = jsonArray.getString("is_vip_show")
                        // Stores the is_vip_show value from the reply, not the one that was sent.
                        SessionPrefs.setUserIsVip(isShow)
                        LogFiles.writeLog("fm vip : vip show success")
                    } else {
                        Toast.makeText(activity, code, Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            
            "/Userinfo/edit_vip_rank_show" -> {
                // Unlike the other rank reply, this one stores nothing in SessionPrefs; it only
                // logs and posts the PERSON refresh event.
                LogFiles.writeLog("fm vip : edit rank success")
                loadingDialog?.dismiss()
                EventBus.getDefault().post(
                    MessageEvent(
                        EventConstants.PERSON,
                        EventConstants.REFRESH
                    )
                )
            }
            
            "/userinfo/edit_vip_rank" -> {
                loadingDialog?.dismiss()
                try {
                    val jsObject = JSONObject(data as String)
                    val ret = jsObject.getString("ret")
                    val code = jsObject.getString("code")
                    
                    if (ret == "1001") {
                        val json = jsObject.getJSONObject("data")
                        val rank = json.getString("vip_rank")
                        json.getString("vip_rank_image")
                        val isOn = json.getString("is_vip_rank")
                        
                        // When the rank is on, the returned rank is stored and each choice is
                        // re-marked by comparing its choose_id to it. For example, with stored
                        // rank "3" and choices "1" and "3", only the second is selected. The badge
                        // and background are then reloaded. When the rank is off, the stored rank
                        // is cleared to "".
                        if (isOn == "1") {
                            SessionPrefs.setVipRank(rank)
                            for (i in 0 until vipBean.data_rank_choose.size) {
                                vipBean.data_rank_choose[i].select = SessionPrefs.getVipRank() == vipBean.data_rank_choose[i].choose_id
                            }
                            ImageLoader.loadImageOrFile(activity, PrefsStore.buildRankUrl(SessionPrefs.getVipRank(), "img"), binding.imgVipRank)
                            ImageLoader.loadLargeImage(activity, PrefsStore.buildRankUrl(SessionPrefs.getVipRank(), "bg"), binding.imgBgWelcome)
                            rankAdapter?.notifyDataSetChanged()
                            LogFiles.writeLog("fm vip : rank show success")
                        } else {
                            SessionPrefs.setVipRank("")
                        }
                    } else {
                        Toast.makeText(activity, code, Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    // 私有方法
    private fun setupChatColor(){
        // One item per entry of data_chat_color; each entry is cast to String, so a non-String
        // entry throws here.
        val colorData = ArrayList<ChatColorItem>()
        // This starts at the saved color's index, or 0 when none matches, and follows each tap.
        var positionColor = 0
        chatColor = SessionPrefs.getUserLiveChatColor()

        for (i in 0 until vipBean.data_chat_color.size){
            // An item is selected when it equals the saved color; if several entries match,
            // positionColor ends on the last of them.
            val item = ChatColorItem(vipBean.data_chat_color[i] as String, chatColor == vipBean.data_chat_color[i])
            if (item.selected) positionColor = i
            colorData.add(item)
        }
        
        // 设置聊天文本颜色
        binding.tvChat.setTextColor(Color.parseColor(chatColor))

        val colorAdapter = ChatColorAdapter(R.layout.item_vip_select_color, colorData)
        
        // The tap clears every flag and selects only the tapped item. It writes the local
        // positionColor, which the save listener below reads, so the save sends the last tapped
        // color.
        colorAdapter.setOnItemClickListener { _, _, position ->
            for (i in colorData.indices) {
                colorData[i].selected = false
            }
            positionColor = position
            colorData[position].selected = true
            // 显示逻辑
            binding.tvChat.setTextColor(Color.parseColor(colorData[position].color))
            colorAdapter.notifyDataSetChanged()
        }

        // A horizontal, non-reversed row of color swatches.
        val colorLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerColor.layoutManager = colorLayoutManager
        binding.recyclerColor.adapter = colorAdapter
        colorAdapter.notifyDataSetChanged()

        binding.btnSaveChatColor.setOnClickListener {
            loadingDialog?.show()
            val map = UrlSigner.buildBaseParams()
            // pendingChatColor is set before the request goes out, so onSuccess can adopt it when
            // the reply arrives.
            pendingChatColor = colorData[positionColor].color
            map["chat_color"] = pendingChatColor
            mPresenter.loadNetData2("/VIP/editChatColor", map)
        }
    }

    private fun setupVipRank(){
        // "1" means the rank is shown. The switch listener overwrites this local with "1" or "2"
        // before each request.
        var isVipRank = vipBean.data.is_vip_rank
        // Like positionColor, this starts at the stored rank's index, or 0 when none matches.
        var positionRank = 0

        // Marks the choice whose choose_id equals the stored rank; positionRank becomes its index,
        // or stays 0 when none matches.
        for (i in 0 until vipBean.data_rank_choose.size) {
            vipBean.data_rank_choose[i].select = SessionPrefs.getVipRank() == vipBean.data_rank_choose[i].choose_id
            if (vipBean.data_rank_choose[i].select) positionRank = i
        }

        // Images for the stored rank load even when the switch is off; in that case the views are
        // only hidden, not cleared.
        ImageLoader.loadImageOrFile(activity, PrefsStore.buildRankUrl(SessionPrefs.getVipRank(), "img"), binding.imgVipRank)
        ImageLoader.loadLargeImage(activity, PrefsStore.buildRankUrl(SessionPrefs.getVipRank(), "bg"), binding.imgBgWelcome)
        if (isVipRank == "1") {
            binding.switchRank.isChecked = true
            binding.imgVipRank.visibility = View.VISIBLE
            binding.imgBgWelcome.visibility = View.VISIBLE
            binding.layoutArrayRankTopup.visibility = View.VISIBLE
        } else {
            binding.switchRank.isChecked = false
            binding.imgVipRank.visibility = View.GONE
            binding.imgBgWelcome.visibility = View.GONE
            binding.layoutArrayRankTopup.visibility = View.GONE
        }

        // The picker and its save button exist only when there is at least one choice; otherwise
        // the save button is hidden.
        if (vipBean.data_rank_choose.size > 0){
            rankAdapter = VipRankAdapter(R.layout.item_vip_select_vip_rank, vipBean.data_rank_choose)
            // A tap only previews: it moves the selection and loads that choice's "img" and "bg"
            // into the same views. Nothing is stored until save is pressed.
            rankAdapter!!.setOnItemClickListener { _, _, position ->
                for (i in 0 until vipBean.data_rank_choose.size) {
                    vipBean.data_rank_choose[i].select = false
                }
                positionRank = position
                vipBean.data_rank_choose[position].select = true
                // 显示逻辑
                ImageLoader.loadWithListener(
                    activity,
                    PrefsStore.buildRankUrl(vipBean.data_rank_choose[position].choose_id, "img"),
                    binding.imgVipRank
                )

                ImageLoader.loadLargeImage(
                    activity,
                    PrefsStore.buildRankUrl(vipBean.data_rank_choose[position].choose_id, "bg"),
                    binding.imgBgWelcome
                )

                rankAdapter?.notifyDataSetChanged()
            }

            // A Flexbox layout manager lays the badge choices out in flex rows instead of a single
            // list.
            val rankLayoutManager = FlexboxLayoutManager(context)
            rankLayoutManager.flexDirection = 0
            rankLayoutManager.justifyContent = 2
            rankLayoutManager.alignItems = 2
            binding.recyclerRank.layoutManager = rankLayoutManager
            binding.recyclerRank.adapter = rankAdapter

            binding.btnSaveVipRank.visibility = View.VISIBLE
            binding.btnSaveVipRank.setOnClickListener {
                loadingDialog?.show()
                val map = UrlSigner.buildBaseParams()
                // Sends the choose_id at positionRank, which is the stored rank's index or the
                // last tapped choice.
                map["choose_id"] = vipBean.data_rank_choose[positionRank].choose_id
                mPresenter.loadNetData2("/Userinfo/edit_vip_rank_show", map)
            }
        } else binding.btnSaveVipRank.visibility = View.GONE

        binding.tvName.text = SessionPrefs.getNickname()
        // This listener is attached after isChecked is set above, so the initial state sends no
        // request. Every later toggle sends "1" or "2" at once.
        binding.switchRank.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                isVipRank = "1"
                binding.imgVipRank.visibility = View.VISIBLE
                binding.imgBgWelcome.visibility = View.VISIBLE
                binding.layoutArrayRankTopup.visibility = View.VISIBLE
            } else {
                isVipRank = "2"
                binding.imgVipRank.visibility = View.GONE
                binding.imgBgWelcome.visibility = View.GONE
                binding.layoutArrayRankTopup.visibility = View.GONE
            }
            loadingDialog?.show()
            val map = UrlSigner.buildBaseParams()
            map["is_vip_rank"] = isVipRank
            mPresenter.loadNetData2("/userinfo/edit_vip_rank", map)
            // With no rank choices, turning the switch on still sends the request and also shows a
            // toast.
            if (vipBean.data_rank_choose.size <= 0){
                if (checked) Toast.makeText(context, getString(R.string.text_you_don_rank), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun setupVipShow(){
        var isVipShow = vipBean.data.is_vip_show
        // Only "1" shows the VIP badge. The switch state is set before its listener is attached,
        // so setting it here sends no request.
        if (isVipShow == "1"){
            binding.imgVipSetting.visibility = View.VISIBLE
            binding.switchVIP.isChecked = true
        } else {
            binding.imgVipSetting.visibility = View.GONE
            binding.switchVIP.isChecked = false
        }

        binding.tvNameVip.text = SessionPrefs.getNickname()
        // Each toggle updates the badge at once and sends "1" or "2"; the stored value changes
        // only when the reply's ret is "1001".
        binding.switchVIP.setOnCheckedChangeListener{ _, isShow ->
            if (isShow) {
                isVipShow = "1"
                binding.imgVipSetting.visibility = View.VISIBLE
            } else {
                isVipShow = "2"
                binding.imgVipSetting.visibility = View.GONE
            }
            loadingDialog?.show()
            val params = UrlSigner.buildBaseParams()
            params["is_vip_show"] = isVipShow
            mPresenter.loadNetData2("/Userinfo/edit_is_vip_show", params)
        }
    }

    private fun setupLoverRank(){
        var isLoverRank = vipBean.data.is_lover_rank
        // The first entry of list_guardian labels the preview slot, so the array must not be
        // empty.
        val listNameGuardians = requireContext().resources.getStringArray(R.array.list_guardian)
        binding.itemFragmentGuardian.nameGuardian.text = listNameGuardians[0]
        binding.itemFragmentGuardian.icRank.visibility = View.GONE

        // Only "2" hides the user; any other value shows the user's icon and nickname in the
        // guardian preview.
        if (isLoverRank == "2") {
            binding.itemFragmentGuardian.icon.setImageResource(R.mipmap.ic_hide_lover)
            binding.itemFragmentGuardian.name.text = getString(R.string.text_hide_me)
            binding.switchLoverRank.isChecked = false

        } else {
            ImageLoader.loadWithBothPlaceholders(activity, SessionPrefs.getIcon(), binding.itemFragmentGuardian.icon)
            binding.itemFragmentGuardian.name.text = SessionPrefs.getNickname()
            binding.switchLoverRank.isChecked = true
        }

        // Mirrors the initial branch above. "1" shows the user's icon and nickname, "2" shows the
        // hidden icon and text, and the new value is sent at once.
        binding.switchLoverRank.setOnCheckedChangeListener { _, isShow ->
            if (isShow) {
                isLoverRank = "1"
                binding.itemFragmentGuardian.name.text = SessionPrefs.getNickname()
                ImageLoader.loadWithBothPlaceholders(activity, SessionPrefs.getIcon(), binding.itemFragmentGuardian.icon)
            } else {
                isLoverRank = "2"
                binding.itemFragmentGuardian.name.text = getString(R.string.text_hide_me)
                binding.itemFragmentGuardian.icon.setImageResource(R.mipmap.ic_hide_lover)
            }
            loadingDialog?.show()
            val params = UrlSigner.buildBaseParams()
            params["is_lover_rank"] = isLoverRank
            mPresenter.loadNetData2("/Userinfo/edit_lover_rank", params)
        }
    }

    // 伴生对象
    companion object {
        private val extraKey = "EXTRA_KEY"
        /**
         * Private and shared by every instance; it is written only through setIsVip, and startLoad
         * reads it.
         */
        private var isVip: String = ""

        /**
         * Shared by every instance and read by all four setup methods and onSuccess. Reading it
         * before it is set throws UninitializedPropertyAccessException.
         */
        lateinit var vipBean: VipBuyBean

        /**
         * This state lives in the companion, so every instance shares it and the last call wins.
         * It must run before initData, because vipBean is lateinit and reading it unset throws
         * UninitializedPropertyAccessException. It also goes in the fragment's arguments, which
         * initData reads when the process was restarted and the companion is empty.
         */
        fun newInstance(bean: VipBuyBean, isVip: String): VipSettingsFragment {
            val fragment = VipSettingsFragment()
            setIsVip(isVip)
            vipBean = bean
            // VipBuyBean must be Serializable for putSerializable; initData casts it back when the
            // companion is empty after the process is recreated.
            fragment.arguments = Bundle().apply { putSerializable(extraKey, bean); putString("is_vip", isVip) }
            return fragment
        }

        /**
         * The change applies to every instance, but the overlay only reflects it the next time
         * startLoad runs.
         */
        fun setIsVip(value: String) {
            isVip = value
        }
    }

    // 内部类
    class VipRankAdapter(layoutResId: Int, data: List<VipBuyBean.RankChooseData>):
        BaseQuickAdapter<VipBuyBean.RankChooseData, BaseViewHolder>(layoutResId, data){
        /**
         * A selected choice gets the pink card background and any other choice the grey one; the
         * badge image loads from item.images.
         */
        override fun convert(helper: BaseViewHolder, item: VipBuyBean.RankChooseData) {
            val imageVip = helper.getView<ImageView>(R.id.vip_rank)
            imageVip.setBackgroundResource(if (item.select) R.drawable.bg_card_pink else R.drawable.btn_bg_sdk_gary)
            ImageLoader.loadImageOrFile(mContext, item.images, imageVip)
        }
    }

    class ChatColorAdapter(layoutResId: Int, data: List<ChatColorItem>):
        BaseQuickAdapter<ChatColorItem, BaseViewHolder>(layoutResId, data){
        /**
         * The selected swatch gets a colored frame behind it, while the others stay transparent;
         * the swatch fill is parsed from item.color.
         */
        override fun convert(helper: BaseViewHolder, item: ChatColorItem) {
            val rlColor = helper.getView<FrameLayout>(R.id.frameColor)
            val img = helper.getView<View>(R.id.viewColor)
            rlColor.setBackgroundResource(if (item.selected) R.color.f4c4c4c else R.color.transparent)
            img.setBackgroundColor(Color.parseColor(item.color))
        }
    }

    /**
     * color must be a string that Color.parseColor accepts; selected is changed in place by the
     * click listener in setupChatColor.
     */
    class ChatColorItem(val color: String, var selected: Boolean)
}
