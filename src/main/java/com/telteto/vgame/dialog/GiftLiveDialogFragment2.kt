/*
 * A gift sheet that many setters configure before or while it is shown; in onViewCreated it loads
 * the gift list and the balance through BasePresenter, which answers in onSuccess or onFailed
 * keyed by request path. GiftSelector reports the tapped gift into selectedGift. send checks the
 * price against the cached balance, builds the /Gift/giveGift parameters from the receiver, room,
 * group and PK state, and remembers the gift in sending. On success the response fields are copied
 * onto that gift, which goes to GiftSendListener with the new balance. Many setters are aliases of
 * one another and write the same fields.
 */
package com.telteto.vgame.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.adapter.FragmentTabAdapter
import app.binding.DialogGiftLiveListBinding
import app.live2.GiftPagerFragment
import app.log.LogFiles
import app.log.Logger
import app.motion.GiftSelector
import app.settings.PreferenceStore
import app.util.ParamsBuilder
import com.google.android.material.tabs.TabLayout
import com.telteto.vgame.R
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.GiftLiveBean
import com.telteto.vgame.bean.GiftLiveBean.MoreGiftBean
import com.telteto.vgame.bean.MoneyData
import com.telteto.vgame.bean.SendGiftBean
import com.telteto.vgame.data.UrlConfig

/**
 * The gift sheet of live rooms, calls and clips: gift tabs from /Gift/giftList_Live for the room
 * tag, the sender's balance, and /Gift/giveGift for the chosen gift and amount.
 */
open class GiftLiveDialogFragment2 : DialogFragment(), BaseView {

    interface GiftSendListener {
        fun onGiftSelected(bean: MoreGiftBean?)
        fun onInsufficientBalance()
        fun onGiftSendStart(bean: MoreGiftBean?)
        fun onTopUp()
        fun onGiftSent(bean: MoreGiftBean?, amount: String, isCombo: Boolean)
        fun onAutoSend(bean: MoreGiftBean?, amount: String)
        fun onDismiss()
    }

    /**
     * newInstance is the JvmStatic entry point for Java callers; both functions store senderId
     * under "sender_id" in the arguments.
     */
    companion object FACTORY {
        @JvmStatic
        fun newInstance(context: Context, senderId: String): GiftLiveDialogFragment2 = create(context, senderId)

        fun create(context: Context, senderId: String): GiftLiveDialogFragment2 =
            GiftLiveDialogFragment2().apply { arguments = Bundle().apply { putString("sender_id", senderId) } }
    }

    private var binding: DialogGiftLiveListBinding? = null
    /**
     * Every request goes through this presenter, which calls back onSuccess or onFailed on this
     * view once attachView has run in onCreate.
     */
    private val presenter = BasePresenter()
    @JvmField protected var listener: GiftSendListener? = null
    private var baseUrlGift = ""
    /**
     * The room tag, sent as type with both gift requests and handed to GiftSelector as its source.
     */
    private var type = ""
    private var receiverId = ""
    private var receiverName = ""
    private var vjId = ""
    private var roomId = ""
    private var groupId = ""
    private var matchId = ""
    private var pkId = ""
    private var roundId = ""
    private var pkMode = false
    /**
     * PK and round ids kept apart from pkId and roundId; send uses them only for action_type "1"
     * gifts when PK mode with a pkId does not apply.
     */
    private var pkBoom: PkInfo? = null
    private var sendToAll = false
    /**
     * When true, loadGifts requests the list; showGifts clears it after a load.
     */
    private var loadNew = true
    /**
     * Cached balance text as the server sent it, which may contain thousands commas.
     */
    private var balance = ""
    private var consumptionCall = ""
    /**
     * Gift ids sent with is_gift_target "1" and copied into each gift page.
     */
    private val targetIds = ArrayList<String>()
    private var selectedGift: MoreGiftBean? = null
    /**
     * Only the latest sent gift is kept; each giveGift answer is applied to whatever gift is
     * stored here when the answer arrives.
     */
    private var sending: MoreGiftBean? = null
    private var sendingCombo = false

    fun setListener(listener: GiftSendListener) { this.listener = listener }
    fun setApiBaseUrl(url: String?) { baseUrlGift = url.orEmpty() }
    fun setApiPrefix(url: String?) = setApiBaseUrl(url)
    fun addTargetId(giftId: String?) { if (!giftId.isNullOrEmpty()) targetIds.add(giftId) }
    /**
     * A different tag marks the list stale, while the same tag leaves loadNew as it is; for
     * example, "live" then "pk" sets loadNew to true.
     */
    fun setLiveStatus(tag: String?) { if (type != tag.orEmpty()) loadNew = true; type = tag.orEmpty() }
    fun setTitleTag(tag: String?) = setLiveStatus(tag)
    fun setUserInfo(userId: String?, userName: String?) { receiverId = userId.orEmpty(); setTargetName(userName) }
    fun setPkRoomInfo(userId: String?, userName: String?) = setUserInfo(userId, userName)
    fun setSelectedUser(userId: String?, userName: String?) = setUserInfo(userId, userName)
    fun setTargetUser(userId: String?, userName: String?) = setUserInfo(userId, userName)
    fun setTargetName(name: String?) { receiverName = name.orEmpty(); showReceiver() }
    fun setSendToAll(all: Boolean) { sendToAll = all; showReceiver() }
    fun setVjId(id: String?) { vjId = id.orEmpty() }
    fun setRoomId(id: String?) { roomId = id.orEmpty() }
    fun setLiveRoom(id: String?) = setRoomId(id)
    fun setPkRoomId(id: String?) = setRoomId(id)
    fun setGroupId(id: String?) { groupId = id.orEmpty() }
    fun setMatchId(id: String?) { matchId = id.orEmpty() }
    fun setPkId(id: String?) = setMatchId(id)
    /**
     * Sets both the ids used in PK mode and pkBoom, whereas recordPkIds changes only pkBoom.
     */
    fun setPkIds(pk: String?, round: String?) { pkId = pk.orEmpty(); roundId = round.orEmpty(); pkBoom = PkInfo(pkId, roundId) }
    fun setPkInfo(pk: String?, round: String?) = setPkIds(pk, round)
    fun setPkDetails(pk: String?, round: String?) = setPkIds(pk, round)
    fun recordPkIds(pk: String?, round: String?) { pkBoom = PkInfo(pk.orEmpty(), round.orEmpty()) }
    fun setPkIdText(pk: String?) { pkId = pk.orEmpty() }

    /** A new PK round changes the gifts on offer, so the list is loaded again on the next show. */
    fun checkPkRound(pk: String?, round: String?) {
        // Compares against the stored ids without storing the new ones, so pkId and roundId stay
        // until a setter changes them.
        if (pkId != pk.orEmpty() || roundId != round.orEmpty()) loadNew = true
    }

    fun setPkMode(on: Boolean) { pkMode = on }
    fun setPkActive(on: Boolean) = setPkMode(on)
    fun setPkVisible(on: Boolean) = setPkMode(on)
    /**
     * Turning off clears pkBoom; turning on leaves it as it is.
     */
    fun setPkBoomEnabled(on: Boolean) { if (!on) pkBoom = null }
    fun setPkStatus(status: String?) { if (status.isNullOrEmpty()) pkBoom = null }
    /**
     * An empty pk clears pkBoom; otherwise pkBoom takes the given pk and round.
     */
    fun setPkBannerText(pk: String?, round: String?) { if (pk.isNullOrEmpty()) pkBoom = null else recordPkIds(pk, round) }

    fun setPkExited(exited: Boolean) {
        if (!exited) return
        // Clears every PK field, so later sends carry no pk_id, round_id or match_id.
        pkMode = false; pkId = ""; roundId = ""; matchId = ""; pkBoom = null
    }

    fun setLoadNew(load: Boolean) { loadNew = load }

    fun setBalance(balance: String?) {
        this.balance = balance.orEmpty()
        // Before the view exists only the field changes; onViewCreated shows it.
        binding?.tvCoupon?.text = this.balance
    }

    fun getConsumptionCall(): String = consumptionCall

    /**
     * Showing does nothing while the fragment is added, and dismissing does nothing while it is
     * not; dismissal allows state loss, so it can run after the host has saved its state.
     */
    fun showDialog(manager: FragmentManager, tag: String?) { if (!isAdded) show(manager, tag) }
    fun dismissDialog() { if (isAdded) dismissAllowingStateLoss() }
    fun closeDialog() = dismissDialog()
    fun dismissPanel() = dismissDialog()

    /**
     * Clears only this sheet's selection and its description text.
     */
    fun reset() { selectedGift = null; binding?.tvDescription?.text = "" }
    fun resetState() = reset()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attachView(this)
        // No title and R.style.dialog; onStart then pins the window to the bottom at full width
        // with a transparent background.
        setStyle(STYLE_NO_TITLE, R.style.dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogGiftLiveListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        // GiftSelector gets the room tag and a fresh listener each time the view is created; the
        // listener writes selectedGift and the description.
        GiftSelector.setSource(type)
        GiftSelector.setListener(object : GiftSelector.GiftUpdateListener {
            override fun onGiftSelected(mGiftLiveBean: MoreGiftBean) {
                selectedGift = mGiftLiveBean
                // Shows gift_description_th when the stored language is "th" and
                // gift_description_en otherwise.
                b.tvDescription.text = if (TextUtils.equals("th", PreferenceStore(requireContext()).getLanguageVgame()))
                    mGiftLiveBean.gift_description_th else mGiftLiveBean.gift_description_en
                listener?.onGiftSelected(mGiftLiveBean)
            }
        })
        b.btnSend.setOnClickListener { sendGift(selectedGift) }
        b.btnTopup.setOnClickListener { listener?.onTopUp() }
        b.popupGiftLive.setOnClickListener { dismissAllowingStateLoss() }
        b.tvCoupon.text = balance
        showReceiver()
        // Forced to true so that every new view requests the list, because showGifts needs a view
        // to fill.
        loadNew = true
        loadGifts()
        // The balance is fetched on every view creation, and its answer goes through setBalance.
        presenter.loadNetData("/Userinfo/Money", ParamsBuilder.getBaseParams(), MoneyData::class.java, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            decorView.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    /**
     * An empty base URL falls back to UrlConfig.mainUrl, so the gift requests and the path
     * stripping in onSuccess use the same prefix.
     */
    private fun giftUrl(): String = baseUrlGift.ifEmpty { UrlConfig.mainUrl }

    private fun loadGifts() {
        if (!loadNew) return
        val params = ParamsBuilder.getBaseParams()
        params["type"] = type
        presenter.loadNetData(giftUrl() + "/Gift/giftList_Live", params, GiftLiveBean::class.java, false)
    }

    private fun showReceiver() {
        // "All" is shown only in send-to-all mode with no name set; a set name wins even in that
        // mode.
        binding?.tvSendTo?.text = if (sendToAll && receiverName.isEmpty()) getString(R.string.text_all) else receiverName
    }

    /** Sends the gift at its chosen amount; a gift without a fixed price (action 4) is handed back for its own dialog. */
    fun sendGift(bean: MoreGiftBean?) = send(bean, false)

    fun sendAutoGift(bean: MoreGiftBean?) = send(bean, true)

    private fun send(bean: MoreGiftBean?, combo: Boolean) {
        if (bean == null) {
            Toast.makeText(context, R.string.text_unlock_gift_not_select, Toast.LENGTH_SHORT).show()
            return
        }
        listener?.onGiftSendStart(bean)
        // action_type "4" skips the balance check and the request; onAutoSend receives the raw
        // balance text instead.
        if (TextUtils.equals(bean.action_type, "4")) {
            listener?.onAutoSend(bean, balance)
            return
        }
        // A number of 0 or less counts as 1.
        val number = if (bean.number > 0) bean.number else 1
        val have = balance.replace(",", "").toDoubleOrNull()
        val cost = (bean.gold?.replace(",", "")?.toDoubleOrNull() ?: 0.0) * number
        // Commas are stripped before parsing: a balance of "1,200" against gold "150" at number 10
        // gives 1200 < 1500, so the send stops. An unparsable balance skips the check, and an
        // unparsable gold counts as 0.
        if (have != null && have < cost) {
            listener?.onInsufficientBalance()
            Toast.makeText(context, R.string.text_no_coupon, Toast.LENGTH_SHORT).show()
            return
        }
        // The receiver falls back to vjId when no user has been set.
        val params = ParamsBuilder.getUserParams(receiverId.ifEmpty { vjId })
        params["gift_id"] = bean.gift_id
        params["gift_number"] = number.toString()
        params["type"] = type
        params["room_id"] = roomId
        params["is_gift_target"] = if (targetIds.contains(bean.gift_id)) "1" else "0"
        if (groupId.isNotEmpty()) params["group_id"] = groupId
        // PK mode with a non-empty pkId takes priority; otherwise only action_type "1" gifts use
        // pkBoom, and match_id is added only when PK ids are sent.
        val pk = if (pkMode && pkId.isNotEmpty()) PkInfo(pkId, roundId)
            else if (TextUtils.equals(bean.action_type, "1")) pkBoom else null
        if (pk != null) {
            params["pk_id"] = pk.pkId
            params["round_id"] = pk.roundId
            if (matchId.isNotEmpty()) params["match_id"] = matchId
        }
        // Stored before the request so that onSuccess can find the gift and whether the send was a
        // combo.
        sending = bean
        sendingCombo = combo
        presenter.loadNetData(giftUrl() + "/Gift/giveGift", params, SendGiftBean::class.java, false)
        LogFiles.writeLog(" Send Gift : " + bean.name + " x" + number)
    }

    override fun <B> onSuccess(url: String?, data: B) {
        // Both prefixes are stripped so the same when branch matches whichever base a request
        // used; for example, a mainUrl balance request becomes "/Userinfo/Money".
        val path = url.orEmpty().replace(giftUrl(), "").replace(UrlConfig.mainUrl, "")
        when (path) {
            "/Userinfo/Money" -> setBalance((data as MoneyData).balance)
            "/Gift/giftList_Live" -> showGifts(data as GiftLiveBean)
            "/Gift/giveGift" -> {
                val r = data as SendGiftBean
                // An answer that arrives with no gift stored is ignored.
                val gift = sending ?: return
                gift.user_id = receiverId
                gift.user_name = receiverName
                gift.gachapon = r.gachapon
                gift.gachapon_jackpot = r.gachapon_jackpot
                gift.gachapon_jackpot_time = r.gachapon_jackpot_time
                gift.gachapon_jackpot_type = r.gachapon_jackpot_type
                gift.order_item_no = r.order_item_no
                gift.time_press = r.time_press
                // The sent count is replaced by the server's gift_number.
                gift.number = r.gift_number
                gift.date_time = r.date_time
                gift.mdoll_receive_all = r.mdoll_receive_all
                gift.mbull_receive_all = r.mbull_receive_all
                gift.data_bonus = r.data_bonus
                gift.data_rank = r.data_rank
                gift.score1 = r.score1
                gift.score2 = r.score2
                gift.gachapon_message = r.announce_gachapon?.gachapon_message
                gift.pack_effect_type = r.pack_effect_type
                gift.pack_gift_id_ref = r.pack_gift_id_ref
                gift.isCartoon = r.isCartoon
                gift.englishName = r.englishName
                gift.receive_bonus_text = r.receive_bonus_text
                gift.mtoken_receive_all = r.mtoken_receive_all
                gift.jr_receive_all = r.jr_receive_all
                gift.jr_point = r.jr_point
                gift.auto_send_gift_delay = r.auto_send_gift_delay
                // An empty value keeps the last figure that getConsumptionCall returns.
                if (!r.consumption_gift_call.isNullOrEmpty()) consumptionCall = r.consumption_gift_call
                // Commas are removed before the balance is cached and passed to onGiftSent, so
                // "1,050" becomes "1050".
                val left = r.balance.orEmpty().replace(",", "")
                setBalance(left)
                listener?.onGiftSent(gift, left, sendingCombo)
            }
        }
    }

    private fun showGifts(bean: GiftLiveBean) {
        val b = binding ?: return
        loadNew = false
        val titles = ArrayList<String>()
        val pages = ArrayList<GiftPagerFragment>()
        // One tab and one page per group, in response order; each page gets its own copy of the
        // gifts and of targetIds.
        for (group in bean.data) {
            titles.add(group.type_name)
            pages.add(GiftPagerFragment.newInstance(ArrayList(group.moregift), ArrayList(targetIds)))
        }
        b.tabGroup.tabGravity = TabLayout.GRAVITY_FILL
        // The pager is attached before its adapter is set; TabLayout picks up the adapter change
        // through setupWithViewPager's listener.
        b.tabGroup.setupWithViewPager(b.viewPager)
        b.viewPager.adapter = FragmentTabAdapter(childFragmentManager, titles, pages)
    }

    override fun <B> onFailed(url: String?, alert: String?, data: B) {
        Logger.log("GiftLiveDialogFragment2 onFailed $url $alert")
        // Only send failures show a toast; the response's code wins over alert, and an empty text
        // is shown when both are null.
        if (url.orEmpty().endsWith("/Gift/giveGift")) {
            val code = (data as? SendGiftBean)?.code ?: alert
            context?.let { Toast.makeText(it, code ?: "", Toast.LENGTH_SHORT).show() }
        }
    }

    /**
     * These requests show no loading UI.
     */
    override fun showLoading() {}
    override fun hideLoading() {}
}
