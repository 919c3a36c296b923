/*
 * Shows VIP-only settings for the live chat text color, VIP badge visibility, rank display and the
 * guardian/lover rank preview, and saves each change with mPresenter.loadNetData2 under an
 * endpoint path. Every reply comes back through onSuccess, which picks its branch by that same
 * path string. Data flows from a VipBuyBean held in the companion and in the fragment arguments:
 * initData restores it, startLoad covers the screen for non-VIP users, and the setup methods bind
 * views and attach listeners. The shared loadingDialog is shown before each request and dismissed
 * in the matching onSuccess branch. pendingChatColor carries the chosen color into its success
 * branch, and rankAdapter is redrawn when a rank reply changes the selection.
 */
package com.telteto.vgame.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.VipSettingBinding
import org.json.JSONObject
import app.log.LogFiles
import app.log.Logger
import com.telteto.vgame.dialog.LoadingDialog
import app.util.GlideImageLoader
import app.util.ParamsBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.telteto.vgame.R
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.EventConstants
import com.telteto.vgame.bean.MessageEvent
import com.telteto.vgame.bean.VipBuyBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UserPreferences
import org.greenrobot.eventbus.EventBus
/**
 * The view binding comes from getViewBinding, and the setup methods reach views only through
 * binding, so they must run after the view is inflated.
 */
class VipSettingFragment : MvpFragment<VipSettingBinding>() {
    /**
     * Created in initData before any setup method runs, so listeners can show it; it stays null
     * until then, which is why most callers null-check it.
     */
    var loadingDialog : LoadingDialog? = null
    /**
     * Holds the last color the server accepted, seeded from UserPreferences in setupChatColor; the
     * failure branch of onSuccess restores the preview to it.
     */
    var liveChatColor : String = ""
    /**
     * Holds the color sent by the latest save request; it becomes liveChatColor only when the
     * reply's ret is "1001", so an unconfirmed pick never reaches preferences.
     */
    private var pendingChatColor = ""
    /**
     * Assigned only when data_rank_choose has at least one entry, so it stays null otherwise;
     * onSuccess therefore uses a safe call on it.
     */
    var rankAdapter: VipRankRecyclerAdapter? = null

    override fun getViewBinding(): VipSettingBinding {
        return VipSettingBinding.inflate(layoutInflater)
    }
    companion object {
        /**
         * Argument key for the serialized bean; the VIP flag is stored under the literal key
         * "is_vip".
         */
        const val EXTRA_KEY = "EXTRA_KEY"
        /**
         * An empty string means nothing was set in this process, and initData uses that to decide
         * whether to read the arguments.
         */
        private var isVip: String = ""
        private lateinit var vipBean: VipBuyBean

        /**
         * The bean and VIP flag are stored in the shared companion. The last call to newInstance
         * wins for every instance, and vipBean must be set before initData runs, or reading the
         * lateinit property throws UninitializedPropertyAccessException. They also go in the
         * fragment's arguments, which initData reads when the process was restarted and the
         * companion is empty.
         */
        fun newInstance(bean: VipBuyBean, isVip: String): VipSettingFragment {
            val fragment = VipSettingFragment()
            setIsVip(isVip)
            setVipBean(bean)
            fragment.arguments = Bundle().apply { putSerializable(EXTRA_KEY, bean); putString("is_vip", isVip) }
            return fragment
        }

        fun setIsVip(isVip: String) {
            this.isVip  = isVip
        }

        fun getVipBean(): VipBuyBean {
            return vipBean
        }

        fun setVipBean(vipBean: VipBuyBean) {
            this.vipBean = vipBean
        }
    }

    /**
     * The order matters: the bean must be restored first, because every setup method reads
     * vipBean; the dialog must exist before listeners can show it; and startLoad lays the overlay
     * over the views the setup methods then fill.
     */
    override fun initData() {
        // Re-created after process death, the fragment finds the companion empty and takes the bean
        // and flag back from the arguments newInstance gave it.
        if (isVip == "") arguments?.let { setVipBean(it.getSerializable(EXTRA_KEY) as VipBuyBean); setIsVip(it.getString("is_vip", "")) }
        Logger.log("IS VIP initData = " + isVip)
        loadingDialog = LoadingDialog(requireActivity())
        startLoad()
        setupChatColor()
        setupVipRank()
        setupVipShow()
        setupLoverRank()
    }

    /**
     * Each reply is dispatched by its request path. The first three branches cast o to String and
     * parse it as JSON, where ret "1001" means success and code holds the text shown in the toast.
     * Any cast or missing-key failure is caught and only printed. The last two branches do not
     * read the body.
     */
    override fun <B> onSuccess(where: String?, o: B) {
        // A null path matches nothing, so the reply is ignored.
        if (where != null)
        when(where){
            "/VIP/editChatColor" -> {
                this.loadingDialog?.dismiss()
                try {
                    val json = o as String
                    val jsonObject = JSONObject(json)
                    val ret = jsonObject.getString("ret")
                    val code = jsonObject.getString("code")
                    if (ret == "1001") {
                        Toast.makeText(getActivity(), code, Toast.LENGTH_SHORT).show()
                        // Trace: a tap on "#FF0000" followed by Save sets pendingChatColor to
                        // "#FF0000"; on ret "1001" it is copied here and persisted, and on any
                        // other ret the preview goes back to the previous liveChatColor.
                        liveChatColor = pendingChatColor
                        UserPreferences.setUserLiveChatColor(liveChatColor)
                        loadingDialog!!.dismiss()
                        // Posts PERSON/REFRESH so that EventBus subscribers elsewhere reload the
                        // user's profile with the new color.
                        EventBus.getDefault().post(MessageEvent(EventConstants.PERSON, EventConstants.REFRESH))
                        LogFiles.writeLog("fm vip : chat color success")
                    } else {
                        // On failure, the preview text is restored to liveChatColor, the last
                        // saved color.
                        binding.tvChat.setTextColor(Color.parseColor(liveChatColor))
                        Toast.makeText(getActivity(), code, Toast.LENGTH_SHORT).show()
                        loadingDialog!!.dismiss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "/Userinfo/edit_is_vip_show" -> {
                if (loadingDialog != null)
                    loadingDialog!!.dismiss()
                try {
                    val json = o as String
                    val jsonObject = JSONObject(json)
                    val ret = jsonObject.getString("ret")
                    val code = jsonObject.getString("code")
                    if (ret == "1001") {
                        val data = jsonObject.getJSONObject("data")
                        // Stores the server's is_vip_show value, not the state of the switch, so
                        // preferences follow what the server confirmed.
                        UserPreferences.setUserIsVip(data.getString("is_vip_show"))
                        LogFiles.writeLog("fm vip : vip show success")
                    } else {
                        Toast.makeText(getActivity(), code, Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "/Userinfo/edit_vip_rank" -> {
                if (loadingDialog != null)
                    loadingDialog!!.dismiss()
                try {
                    val json = o as String
                    val jsonObject = JSONObject(json)
                    val ret = jsonObject.getString("ret")
                    val code = jsonObject.getString("code")
                    if (ret == "1001") {
                        val data = jsonObject.getJSONObject("data")
                        val vipRank = data.getString("vip_rank")
                        data.getString("vip_rank_image")
                        // When the server reports is_vip_rank "1", the returned vip_rank is stored
                        // and the picker selection is rebuilt from it. If that rank is "0",
                        // selection falls back to the locally chosen VipRankShow. If both are "0",
                        // the selection is left as it was. Example: vip_rank "0" and VipRankShow
                        // "3" selects only the item whose choose_id is "3".
                        if (data.getString("is_vip_rank") == "1") {
                            UserPreferences.setVipRank(vipRank)
                            if (!UserPreferences.getVipRank().equals("0")) {
                                for (i in 0 until vipBean.data_rank_choose.size)
                                    if (UserPreferences.getVipRank() == getVipBean().data_rank_choose[i].choose_id)
                                        getVipBean().data_rank_choose[i].select = true
                                    else
                                        getVipBean().data_rank_choose[i].select = false
                            } else {
                                if (!UserPreferences.getVipRankShow().equals("0")) {
                                    for (i in 0 until vipBean.data_rank_choose.size)
                                        if (UserPreferences.getVipRankShow() == getVipBean().data_rank_choose[i].choose_id)
                                            getVipBean().data_rank_choose[i].select = true
                                        else
                                            getVipBean().data_rank_choose[i].select = false
                                }
                            }
                            // Both preview images are loaded from the stored vip_rank, as "img"
                            // and "bg" variants of the same rank file path.
                            GlideImageLoader.loadFitCenterAuto(getActivity(), AppPreferences.getRankFilePath(UserPreferences.getVipRank(), "img"), binding.imgVipRank)
                            GlideImageLoader.loadFitCenterLarge(getActivity(), AppPreferences.getRankFilePath(UserPreferences.getVipRank(), "bg"), binding.imgBgWelcome)
                            rankAdapter?.notifyDataSetChanged()
                            LogFiles.writeLog("fm vip : rank show success")
                        } else
                            UserPreferences.setVipRank("")
                    } else {
                        Toast.makeText(getActivity(), code, Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "/Userinfo/edit_vip_rank_show" -> {
                // Success here is assumed from the callback alone; the body is not checked before
                // the refresh event is posted.
                LogFiles.writeLog("fm vip : edit rank success")
                if (loadingDialog != null)
                    loadingDialog!!.dismiss()
                EventBus.getDefault().post(MessageEvent(EventConstants.PERSON, EventConstants.REFRESH))
            }
            "/Userinfo/edit_lover_rank" -> {
                LogFiles.writeLog("fm vip : lover rank show success")
                // Only the dialog is closed; the preview and switch keep the state the user
                // toggled to.
                loadingDialog?.dismiss()
            }
        }
    }

    /**
     * Shows how the user appears in a guardian list: their own icon and nickname, or a hidden
     * placeholder when is_lover_rank is "2". Any other value counts as shown.
     */
    fun setupLoverRank() {
        var loverRank = vipBean.data.is_lover_rank
        // The first entry of R.array.list_guardian is used as the label, so that array must not be
        // empty.
        val guard_arr = requireContext().resources.getStringArray(R.array.list_guardian)

        binding.itemFragmentGuardian.nameGuardian.text = guard_arr[0]
        binding.itemFragmentGuardian.icRank.visibility = View.GONE

        // The switch is set before its listener is attached, so this initial setChecked does not
        // fire a request.
        if (loverRank == "2") {
            binding.itemFragmentGuardian.icon.setImageResource(R.mipmap.ic_hide_lover)
            binding.itemFragmentGuardian.name.text = getString(R.string.text_hide_me)
            binding.switchLoverRank.setChecked(false)
        }else {
            GlideImageLoader.loadCircleLoadingFirst(getActivity(), UserPreferences.getIcon(), binding.itemFragmentGuardian.icon)
            binding.itemFragmentGuardian.name.text = UserPreferences.getNickname()
            binding.switchLoverRank.setChecked(true)
        }

        // loverRank is captured by the listener, so each toggle overwrites it. The preview changes
        // at once, and then the new value ("1" for shown, "2" for hidden) is sent.
        binding.switchLoverRank.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                loverRank = "1"
                binding.itemFragmentGuardian.name.text = UserPreferences.getNickname()
                GlideImageLoader.loadCircleLoadingFirst(getActivity(), UserPreferences.getIcon(), binding.itemFragmentGuardian.icon)
            }
            else {
                loverRank = "2"
                binding.itemFragmentGuardian.name.text = getString(R.string.text_hide_me)
                binding.itemFragmentGuardian.icon.setImageResource(R.mipmap.ic_hide_lover)
            }

            if (loadingDialog != null)
                loadingDialog!!.show()
            val params = ParamsBuilder.getBaseParams()
            params["is_lover_rank"] = loverRank
            mPresenter.loadNetData2("/Userinfo/edit_lover_rank", params)
        }
    }

    /**
     * Syncs the VIP badge switch and image with is_vip_show ("1" visible, anything else hidden).
     * As in setupLoverRank, the listener is attached after setChecked so startup sends nothing.
     */
    fun setupVipShow(){
        var vipShow = vipBean.data.is_vip_show
        if (vipShow == "1") {
            binding.imgVipSetting.visibility = View.VISIBLE
            binding.switchVIP.setChecked(true)
        } else {
            binding.imgVipSetting.visibility = View.GONE
            binding.switchVIP.setChecked(false)
        }

        binding.tvNameVip.text = UserPreferences.getNickname()

        // Each toggle hides or shows the badge immediately and sends "1" or "2"; preferences are
        // updated only in the onSuccess branch for this path.
        binding.switchVIP.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                vipShow = "1"
                binding.imgVipSetting.visibility = View.VISIBLE
            }
            else {
                vipShow = "2"
                binding.imgVipSetting.visibility = View.GONE
            }

            if (loadingDialog != null)
                loadingDialog!!.show()
            val params = ParamsBuilder.getBaseParams()
            params["is_vip_show"] = vipShow
            mPresenter.loadNetData2("/Userinfo/edit_is_vip_show", params)
        }
    }

    /**
     * Builds the rank picker. Items are preselected only when they match the stored VipRank. The
     * preview images come from VipRank, or from VipRankShow when VipRank is "0". The Save button
     * sends the chosen rank, and the switch turns the whole rank display on or off on the server.
     */
    fun setupVipRank(){
        Logger.log("setVipRank getVipRank " + UserPreferences.getVipRank())
        Logger.log("setVipRank getVipRankShow " + UserPreferences.getVipRankShow())
        var isVipRank = vipBean.data.is_vip_rank

        // This starts at the preselected item, or 0 when none matches, and follows each rank tap.
        var rankPosition = 0

        for (i in 0 until vipBean.data_rank_choose.size) {
            // Every item's select flag is recomputed, so stale selections from an earlier bind are
            // cleared; if several items share the stored id, the last one sets rankPosition.
            vipBean.data_rank_choose[i].select = UserPreferences.getVipRank() == vipBean.data_rank_choose[i].choose_id
            if (vipBean.data_rank_choose[i].select) rankPosition = i
        }
        // 排行展示
        GlideImageLoader.loadFitCenterAuto(getActivity(), AppPreferences.getRankFilePath(UserPreferences.getVipRank(), "img"), binding.imgVipRank)
        // These loads are replaced by the next block when VipRank is "0".
        GlideImageLoader.loadFitCenterLarge(getActivity(), AppPreferences.getRankFilePath(UserPreferences.getVipRank(), "bg"), binding.imgBgWelcome)

        // Example: VipRank "0" and VipRankShow "5" end with both images showing rank "5".
        if (UserPreferences.getVipRank().equals("0"))
        {
            GlideImageLoader.loadFitCenterAuto(getActivity(), AppPreferences.getRankFilePath(UserPreferences.getVipRankShow(), "img"), binding.imgVipRank)
            GlideImageLoader.loadFitCenterLarge(getActivity(), AppPreferences.getRankFilePath(UserPreferences.getVipRankShow(), "bg"), binding.imgBgWelcome)
        }

        // Only "1" shows the rank image, background and picker; any other value hides all three.
        if (isVipRank == "1") {
            binding.switchRank.setChecked(true)
            binding.imgVipRank.visibility = View.VISIBLE
            binding.imgBgWelcome.visibility = View.VISIBLE
            binding.layoutArrayRankTopup.visibility = View.VISIBLE

        }else {
            binding.switchRank.setChecked(false)
            binding.imgVipRank.visibility = View.GONE
            binding.imgBgWelcome.visibility = View.GONE
            binding.layoutArrayRankTopup.visibility = View.GONE
        }

        if (vipBean.data_rank_choose.size > 0) {
            rankAdapter = VipRankRecyclerAdapter(R.layout.item_vip_select_vip_rank, vipBean.data_rank_choose)

            // A tap clears every flag, selects the tapped item and writes its choose_id to
            // VipRankShow locally before anything is sent. The server hears about it only when
            // Save is pressed.
            rankAdapter!!.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                (0 until getVipBean().data_rank_choose.size).forEach { getVipBean().data_rank_choose[it].select = false }
                rankPosition = position
                getVipBean().data_rank_choose[position].select = true
                UserPreferences.setVipRankShow((getVipBean().data_rank_choose[rankPosition].choose_id))
                GlideImageLoader.loadFitCenterWithListener(getActivity(), AppPreferences.getRankFilePath(getVipBean().data_rank_choose[position].choose_id, "img"), binding.imgVipRank)
                GlideImageLoader.loadFitCenterLarge(getActivity(), AppPreferences.getRankFilePath(getVipBean().data_rank_choose[position].choose_id, "bg"), binding.imgBgWelcome)
                if (rankAdapter != null)
                    rankAdapter?.notifyDataSetChanged()
            })

            // Flexbox lets the rank items wrap onto several rows instead of scrolling in one line.
            val layoutManager = FlexboxLayoutManager(getContext())
            layoutManager.flexDirection = 0
            layoutManager.justifyContent = 2
            layoutManager.alignItems = 2
            binding.recyclerRank.layoutManager = layoutManager
            binding.recyclerRank.adapter = rankAdapter

            // The Save button appears only when there are choices, so rankPosition always indexes
            // an existing item when its handler runs.
            binding.btnSaveVipRank.visibility = View.VISIBLE
            binding.btnSaveVipRank.setOnClickListener {
                if (loadingDialog != null)
                    loadingDialog!!.show()
                val params = ParamsBuilder.getBaseParams()
                // The request uses the last tapped position, or the preselected one before any tap.
                params["choose_id"] = vipBean.data_rank_choose[rankPosition].choose_id
                mPresenter.loadNetData2("/Userinfo/edit_vip_rank_show", params)
            }
        }else {
            // 没有可选排行
            binding.btnSaveVipRank.visibility = View.GONE
        }

        binding.tvName.text = UserPreferences.getNickname()

        // Turning the switch on shows the rank images only when choices exist and the stored
        // VipRank is not "0". The picker area is shown either way, and turning it off hides
        // everything. A request with is_vip_rank "1" or "2" is sent on every toggle.
        binding.switchRank.setOnCheckedChangeListener { compoundButton, b ->
                if (b) {
                    isVipRank = "1"
                    if (vipBean.data_rank_choose.size > 0) {
                        if (UserPreferences.getVipRank().equals("0")) {
                            binding.imgBgWelcome.visibility = View.GONE
                            binding.imgVipRank.visibility = View.GONE
                        } else {
                            binding.imgBgWelcome.visibility = View.VISIBLE
                            binding.imgVipRank.visibility = View.VISIBLE
                        }
                    }
                    binding.layoutArrayRankTopup.visibility = View.VISIBLE
                }
            else {
                    isVipRank = "2"
                    binding.imgVipRank.visibility = View.GONE
                    binding.imgBgWelcome.visibility = View.GONE
                    binding.layoutArrayRankTopup.visibility = View.GONE
                }
                if (loadingDialog != null)
                    loadingDialog!!.show()
                val params = ParamsBuilder.getBaseParams()
                params["is_vip_rank"] = isVipRank
                mPresenter.loadNetData2("/Userinfo/edit_vip_rank", params)
                // With no choices, turning the switch on still sends the request and then warns
                // with a toast that the user has no rank.
                if (vipBean.data_rank_choose.size <= 0)
                    if (b)
                        Toast.makeText(getContext(), getString(R.string.text_you_don_rank), Toast.LENGTH_SHORT).show()

        }

    }

    /**
     * Called from initData before the setup methods. Only isVip "1" removes the overlay; any other
     * value, including empty, keeps it visible.
     */
    override fun startLoad() {
        Logger.log("IS VIP = " + isVip)
        if (isVip == "1"){
            binding.empty.visibility = View.GONE
        } else {
            binding.empty.visibility = View.VISIBLE
            binding.tvEmpty.text = getString(R.string.text_vip_privileges_setting)
            // Swallow all touches so non-VIP users cannot change the settings below
            binding.empty.setOnTouchListener { view, event -> true }
        }
    }

    /**
     * Builds the color swatch list from data_chat_color and marks the entry equal to the saved
     * color. Matching is exact string equality, so "#ff0000" does not match "#FF0000".
     */
    fun setupChatColor() {
        liveChatColor = UserPreferences.getUserLiveChatColor()

        val colorList: ArrayList<ChatColorItem> = ArrayList()

        // This starts at the saved color's index, or 0 when none matches, and follows each tap.
        var selectColorPosition = 0

        for(i in 0 until vipBean.data_chat_color.size){
            colorList.add(ChatColorItem(vipBean.data_chat_color[i], liveChatColor == vipBean.data_chat_color[i]))
            if (colorList[i].getSelect()) selectColorPosition = i
        }

        // Color.parseColor throws IllegalArgumentException unless the saved string is a format it
        // accepts, such as "#RRGGBB".
        binding.tvChat.setTextColor(Color.parseColor(liveChatColor))

        val adapter = ColorRecyclerAdapter(R.layout.item_vip_select_color, colorList)

        // A tap only previews the color; nothing is sent or saved until btnSaveChatColor is
        // pressed.
        adapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, view, position ->
            (0 until colorList.size).forEach { colorList[it].setSelect2(false) }
            selectColorPosition = position
            colorList[position].setSelect2(true)
            binding.tvChat.setTextColor(Color.parseColor(colorList[position].getColor()))
            adapter.notifyDataSetChanged()
        })

        val layoutManager: LinearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerColor.layoutManager = layoutManager
        binding.recyclerColor.adapter = adapter
        adapter.notifyDataSetChanged()

        binding.btnSaveChatColor.setOnClickListener {
            loadingDialog?.show()
            val params = ParamsBuilder.getBaseParams()
            // Reads the tapped index when the button is pressed, so the last tap before Save is
            // the color that gets sent.
            pendingChatColor = colorList[selectColorPosition].getColor()
            params["chat_color"] = pendingChatColor
            mPresenter.loadNetData2("/VIP/editChatColor", params)
        }
    }

    /**
     * Draws each swatch: the selected item gets the dark frame background and the others a
     * transparent one, and the inner view is filled with the item's parsed color.
     */
    class ColorRecyclerAdapter(layoutId: Int, data: List<ChatColorItem>) : BaseQuickAdapter<ChatColorItem, BaseViewHolder>(layoutId, data){
        override fun convert(helper: BaseViewHolder, item: ChatColorItem) {
            val frameColor = helper.getView<FrameLayout>(R.id.frameColor)
            val viewColor = helper.getView<View>(R.id.viewColor)

            if(item.getSelect())
                frameColor.setBackgroundResource(R.color.f4c4c4c)
            else
                frameColor.setBackgroundResource(R.color.transparent)

            viewColor.setBackgroundColor(Color.parseColor(item.getColor()))
        }
    }

    /**
     * The color string never changes, while the select flag is changed in place by setSelect2; the
     * adapter reads it on the next rebind after notifyDataSetChanged.
     */
    class ChatColorItem(private val color: String, private var select : Boolean){
        fun getColor(): String{
            return color
        }
        fun getSelect(): Boolean{
            return select
        }
        fun setSelect2(select : Boolean){
            this.select = select
        }
    }

    /**
     * Binds the same RankChooseData objects whose select flags the fragment changes on taps and in
     * onSuccess. A selected item gets the pink card background, and the item's images are loaded
     * into the same ImageView on top of it.
     */
    class VipRankRecyclerAdapter(layoutId: Int, data: List<VipBuyBean.RankChooseData>) : BaseQuickAdapter<VipBuyBean.RankChooseData, BaseViewHolder>(layoutId, data) {
        override fun convert(helper: BaseViewHolder, item: VipBuyBean.RankChooseData) {
            val vipRank = helper.getView<ImageView>(R.id.vip_rank)

            if(item.select)
                vipRank.setBackgroundResource(R.drawable.bg_card_pink)
            else
                vipRank.setBackgroundResource(R.drawable.btn_bg_sdk_gary)

            GlideImageLoader.loadFitCenterAuto(mContext, item.images, vipRank)
        }
    }
}
