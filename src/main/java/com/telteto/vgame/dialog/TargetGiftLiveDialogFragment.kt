/*
 * Shows a bottom-anchored dialog with up to three gift targets for a live room, each with its
 * received and target counts, above a paged list of senders and their gift totals, and sends gifts
 * through a presenter. The host sets the fields through the setter methods before showing;
 * onViewCreated then attaches the presenter, sizes the window and requests the target list.
 * Replies come back through onSuccess or onFailed, chosen by the URL path. A list reply redraws
 * the target rows and fills userList, and a giveGift reply fills selectedGift and passes it to the
 * listener. updateGiftCount applies live gift events to the on-screen counters and reloads the
 * list when a gift is not tracked yet.
 */
package com.telteto.vgame.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import androidx.core.content.res.ResourcesCompat
import app.adapter.TargetGiftAdapter
import app.binding.TargetGiftDialogBinding
import app.log.LogFiles
import app.log.Logger
import com.telteto.vgame.dialog.PkInfo
import app.settings.PreferenceStore
import app.util.AppUtils
import app.util.ParamsBuilder

import com.bumptech.glide.Glide
import com.telteto.vgame.R
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.GiftLiveBean.MoreGiftBean
import com.telteto.vgame.bean.SendGiftBean
import com.telteto.vgame.bean.TargetGiftLiveBean
import com.telteto.vgame.bean.TargetGiftLiveBean.DataTarget
import com.telteto.vgame.bean.TargetGiftLiveBean.DataUser
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
/**
 * Implements BaseView so the presenter can deliver results to onSuccess and onFailed; the
 * presenter is attached in onViewCreated before the first load is made.
 */
class TargetGiftLiveDialogFragment : DialogFragment(), BaseView {

    /**
     * Inflated on first access from the fragment's layoutInflater; onCreateView returns this root,
     * so every later binding access works on the same view tree.
     */
    private val binding: TargetGiftDialogBinding by lazy {
        TargetGiftDialogBinding.inflate(layoutInflater)
    }

    /**
     * Filled only by setArguments and empty until then; type "" makes loadTargetData use apiUrl,
     * and type "content" shows the send buttons on the target rows.
     */
    private var roomId = ""
    private var title = ""
    private var icon = ""
    private var type = ""
    private var typeId = ""
    private var userId = ""
    private var otherName = ""
    private var baseUrlGift = ""

    /**
     * Set by sendGift so the giveGift reply can find the matching giftList entry; sendGiftLive
     * clears it so that search finds nothing.
     */
    private var selectedGiftId = ""
    /**
     * Page number kept as a string; "0" is the first page, and it only moves forward after a reply
     * with at least 10 users.
     */
    private var page = "0"
    /**
     * Ids of the targets at positions 0, 1 and 2 from showTargetGifts; both send paths compare
     * against them to set is_gift_target, and recordTargetGiftId sorts seen ids by them.
     */
    private var firstTargetGiftId = ""
    private var secondTargetGiftId = ""
    private var thirdTargetGiftId = ""
    /**
     * "1" or "0" from the last send request, copied into selectedGift.is_target_gift when the
     * giveGift reply arrives.
     */
    private var isGiftTarget = ""
    /**
     * Set by updateGiftCount when a sender's gift entry matches the event, and cleared after every
     * successful list reply.
     */
    private var pendingGiftId = ""
    /**
     * pkId and roundId come from setPkId and matchId from setMatchId; pkBoomInfo is the pair used
     * only when pkId is empty.
     */
    private var pkId = ""
    private var roundId = ""
    private var matchId = ""
    private var pkBoomInfo: PkInfo? = null

    /**
     * Holds a default instance until a send; the giveGift reply changes this object in place and
     * hands the same object to onGiftSent.
     */
    private var selectedGift = MoreGiftBean()

    private val presenter = BasePresenter()
    /**
     * Nullable; every call goes through ?. or a null check, so with no listener the events are
     * simply dropped.
     */
    private var listener: TargetGiftListener? = null
    private var adapter: TargetGiftAdapter? = null
    /**
     * Backing list for the adapter; it is replaced on page "0" and extended on later pages, and
     * setupRecyclerView builds a new adapter over it after each reply.
     */
    private var userList = ArrayList<DataUser>()
    private var targetGiftList = ArrayList<DataTarget>()
    private var giftList = ArrayList<MoreGiftBean>()
    /**
     * Filled by recordTargetGiftId from the gift ids found in the users' gift data;
     * checkTargetGiftId matches ids against these three values.
     */
    private var firstTargetGiftSelected = ""
    private var secondTargetGiftSelected = ""
    private var thirdTargetGiftSelected = ""

    /**
     * Callbacks to the host: a user id from an avatar or row tap, a low-balance signal, a sent
     * gift with the balance string stripped of commas, and the dialog closing.
     */
    interface TargetGiftListener {
        fun onUserSelected(userId: String)
        fun onNoCoupon()
        fun onGiftSent(gift: MoreGiftBean, balance: String)
        fun onDismiss()
    }

    /**
     * Plain setters that keep the values only in fields. They should run before the dialog is
     * shown, because onViewCreated reads title, icon and userId and loads with roomId.
     */
    fun setArguments(
        roomId: String,
        title: String,
        icon: String,
        type: String,
        typeId: String,
        userId: String,
        otherName: String,
        baseUrlGift: String
    ) {
        this.roomId = roomId
        this.title = title
        this.icon = icon
        this.type = type
        this.typeId = typeId
        this.userId = userId
        this.otherName = otherName
        this.baseUrlGift = baseUrlGift
    }

    /**
     * Also stores the same pair as pkBoomInfo, so both send methods see these ids.
     */
    fun setPkId(pk_id: String, round_id: String) {
        Logger.log("TargetGift SetPkId $pk_id $round_id")
        pkId = pk_id
        roundId = round_id
        setPkBoom(pk_id, round_id)
    }

    /**
     * Called alone, it leaves pkId empty. sendGift then always sends these ids, while sendGiftLive
     * sends them only for gifts whose action_type is "1".
     */
    fun setPkBoom(pk_id: String, round_id: String) {
        Logger.log("TargetGift setPkBoomID $pk_id $round_id")
        pkBoomInfo = PkInfo(pk_id, round_id)
    }

    fun setMatchId(string: String) {
        Logger.log("TargetGift setMatchIdPK $string")
        matchId = string
    }

    /**
     * Keeps the caller's list itself; it is read only in the giveGift reply, and while it is empty
     * onGiftSent is never called.
     */
    fun setGiftList(list: ArrayList<MoreGiftBean>) {
        this.giftList = list
    }

    fun setListener(listener: TargetGiftListener) {
        this.listener = listener
    }

    /**
     * Each id that matches neither the first nor the second target id goes to the third slot,
     * whether or not it is a target. Example: targets A, B, C and seen ids A then X give first = A
     * and third = X.
     */
    fun recordTargetGiftId(giftId: String) {
        when (giftId) {
            firstTargetGiftId -> {
                firstTargetGiftSelected = giftId
            }

            secondTargetGiftId -> {
                secondTargetGiftSelected = giftId
            }

            else -> {
                thirdTargetGiftSelected = giftId
            }
        }
    }

    /**
     * Returns the id when it equals any of the three recorded values, else "". Example: with first
     * = A and third = X recorded, A gives A, X gives X and Y gives "". Callers treat "" as
     * untracked.
     */
    fun checkTargetGiftId(giftId: String): String {
        return when (giftId) {
            firstTargetGiftSelected -> {
                giftId
            }

            secondTargetGiftSelected -> {
                giftId
            }

            thirdTargetGiftSelected -> {
                giftId
            }

            else -> {
                ""
            }
        }
    }

    // Adds received gifts to the target counters and the user list, reloading when the gift is not tracked
    fun updateGiftCount(count: Int, giftId: String, userId: String) {
        // Counters are only touched while dialog reports showing. Otherwise the call does nothing and
        // no reload is requested.
        if (dialog?.isShowing == true) {
            // List positions 0, 1 and 2 map to target rows 1, 2 and 3; positions beyond 2 match no
            // branch and change nothing.
            if (targetGiftList.size > 0) {
                for (kk in targetGiftList.indices) {
                    if (giftId == targetGiftList[kk].gift_id) {
                        when (kk) {
                            0 -> {
                                // The current count is read back from the label by taking the text
                                // before "/", so the text_target_gift_receive format must put the
                                // count first. Example: "4/…" with count 3 gives 7, and once 7
                                // reaches the number in tvAmountTargetGift1 the check and gray
                                // background appear. Text that is not numeric throws
                                // NumberFormatException.
                                val receive = binding.tvReceiveTargetGift1.text.toString()
                                    .split("/").toTypedArray()
                                val receiveQty = Integer.parseInt(receive[0])
                                val _qty = receiveQty + count
                                binding.tvReceiveTargetGift1.text =
                                    getString(R.string.text_target_gift_receive, _qty.toString())

                                if (_qty >= Integer.parseInt(binding.tvAmountTargetGift1.text.toString())) {
                                    binding.imgCheckGift1.visibility = View.VISIBLE
                                    binding.conGiftTarget1.setBackgroundColor(
                                        ResourcesCompat.getColor(
                                            resources,
                                            R.color.gray,
                                            null
                                        )
                                    )
                                }
                            }

                            // Same steps as the first row, using the second row's views.
                            1 -> {
                                val receive = binding.tvReceiveTargetGift2.text.toString()
                                    .split("/").toTypedArray()
                                val receiveQty = Integer.parseInt(receive[0])
                                val _qty = receiveQty + count
                                binding.tvReceiveTargetGift2.text =
                                    getString(R.string.text_target_gift_receive, _qty.toString())

                                if (_qty >= Integer.parseInt(binding.tvAmountTargetGift2.text.toString())) {
                                    binding.imgCheckGift2.visibility = View.VISIBLE
                                    binding.conGiftTarget2.setBackgroundColor(
                                        ResourcesCompat.getColor(
                                            resources,
                                            R.color.gray,
                                            null
                                        )
                                    )
                                }
                            }

                            // Same steps as the first row, using the third row's views.
                            2 -> {
                                val receive = binding.tvReceiveTargetGift3.text.toString()
                                    .split("/").toTypedArray()
                                val receiveQty = Integer.parseInt(receive[0])
                                val _qty = receiveQty + count
                                binding.tvReceiveTargetGift3.text =
                                    getString(R.string.text_target_gift_receive, _qty.toString())

                                if (_qty >= Integer.parseInt(binding.tvAmountTargetGift3.text.toString())) {
                                    binding.imgCheckGift3.visibility = View.VISIBLE
                                    binding.conGiftTarget3.setBackgroundColor(
                                        ResourcesCompat.getColor(
                                            resources,
                                            R.color.gray,
                                            null
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // For the matching sender and gift entry, a recorded id gets its num_total raised,
            // while an unrecorded id triggers a full reload instead.
            if (userList.size > 0) {
                for (data in userList.indices) {
                    if (userId == userList[data].user_id) {
                        for (gift in userList[data].gift_data.indices) {
                            if (giftId == userList[data].gift_data[gift].gift_id) {
                                pendingGiftId = userList[data].gift_data[gift].gift_id
                                if (checkTargetGiftId(pendingGiftId) == "") {
                                    loadTargetData()
                                } else {

                                    val giftCount =
                                        Integer.parseInt(userList[data].gift_data[gift].num_total)
                                    // num_total is kept as a decimal string and goes up by count
                                    // per call.
                                    userList[data].gift_data[gift].num_total =
                                        (giftCount + count).toString()
                                }
                            }
                        }
                    }
                }

                // A reload is also requested when no gift entry matched, which leaves
                // pendingGiftId empty, for example when the sender is not in the list yet.
                if (pendingGiftId == "" || pendingGiftId != giftId) {
                    loadTargetData()
                }

                // Redraws the rows so changed num_total values become visible.
                adapter?.notifyDataSetChanged()
            } else {
                // With no users loaded yet, an event can only be shown by fetching the list.
                loadTargetData()
            }

        }
    }

    /**
     * Builds the base params plus room and page and uses webUrl unless type is empty. The reply
     * reaches onSuccess under "/Live/target_data_list" once the host prefix is stripped. It always
     * sends the current page, so load-more asks for the page stored by the last full reply.
     */
    private fun loadTargetData() {
        val param = ParamsBuilder.getBaseParams()
        param["room_id"] = roomId
        param["page"] = page

        var url: String = UrlConfig.webUrl
        if (type == "") {
            url = UrlConfig.apiUrl
        }

        presenter.loadNetData(
            "$url/Live/target_data_list",
            param,
            TargetGiftLiveBean::class.java,
            false
        )
    }

    /**
     * Used by the three target buttons, always with count "1". Unlike sendGiftLive, it always
     * sends type and room_id, and it adds the pkBoomInfo ids whenever pkId is empty. The reply is
     * handled by the giveGift branch, where selectedGiftId selects the giftList entry.
     */
    fun sendGift(gift_id: String, gift_number: String) {
        val params = ParamsBuilder.getUserParams(userId)
        selectedGiftId = gift_id
        params["gift_id"] = gift_id
        params["gift_number"] = gift_number
        params["type"] = typeId
        params["room_id"] = roomId

        if (firstTargetGiftId == gift_id || secondTargetGiftId == gift_id || thirdTargetGiftId == gift_id) {
            params["is_gift_target"] = "1"
            isGiftTarget = "1"
        } else {
            params["is_gift_target"] = "0"
            isGiftTarget = "0"
        }

        if ("" != pkId) {
            params["pk_id"] = pkId
            params["round_id"] = roundId
            if (matchId != "") {
                params["match_id"] = matchId
            }
        } else {
            if (pkBoomInfo != null) {
                params["pk_id"] = pkBoomInfo!!.pkId
                params["round_id"] = pkBoomInfo!!.roundId
                if (matchId != "") {
                    params["match_id"] = matchId
                }
            }
        }

        Logger.log("GiftLiveDialogFragment sendGift = ${UrlConfig.mainUrl}")
        presenter.loadNetData(
            "$baseUrlGift/Gift/giveGift",
            params,
            SendGiftBean::class.java,
            false
        )
    }

    /**
     * Sends the gift chosen in the host's picker after a balance check. It stores the bean as
     * selectedGift first, so the giveGift reply fills that object unless a giftList entry is
     * found.
     */
    fun sendGiftLive(mSelectedBean: MoreGiftBean, balance: Double) {
        Logger.log("GiftLiveBean sendGiftLive ")
        selectedGift = mSelectedBean
        selectedGiftId = ""
        val gold = mSelectedBean.gold
        // The first value of the parsed pair is cast to Number?; a null price counts as 0.0, so
        // any non-negative balance passes. Example: price 500 with balance 300 calls onNoCoupon,
        // shows a toast and sends nothing.
        val price = AppUtils.parseLocalizedNumber(gold).first as Number?
        // Not enough balance for the selected gift
        if (balance < (price ?: 0.0).toDouble()) {
            listener?.onNoCoupon()
            Toast.makeText(context, getString(R.string.text_no_coupon), Toast.LENGTH_SHORT).show()
            return
        }
        TextUtils.equals(mSelectedBean.action_type, "1")
        TextUtils.equals(mSelectedBean.action_type, "2")
        val params = ParamsBuilder.getUserParams(userId)
        params["gift_id"] = mSelectedBean.gift_id
        params["gift_number"] = "" + mSelectedBean.number
        // type and room_id are sent only when typeId is not empty.
        if ("" != typeId) {
            params["type"] = typeId
            params["room_id"] = roomId
        }

        // PK ids from setPkId take priority; otherwise pkBoomInfo is used only for gifts whose
        // action_type is "1".
        if ("" != pkId) {
            params["pk_id"] = pkId
            params["round_id"] = roundId
            if (matchId != "") {
                params["match_id"] = matchId
            }
        } else if (TextUtils.equals(mSelectedBean.action_type, "1")) {
            if (pkBoomInfo != null) {
                params["pk_id"] = pkBoomInfo!!.pkId
                params["round_id"] = pkBoomInfo!!.roundId
                if (matchId != "") {
                    params["match_id"] = matchId
                }
            }
        }

        if (firstTargetGiftId == mSelectedBean.gift_id || secondTargetGiftId == mSelectedBean.gift_id
            || thirdTargetGiftId == mSelectedBean.gift_id
        ) {
            params["is_gift_target"] = "1"
            isGiftTarget = "1"
        } else {
            params["is_gift_target"] = "0"
            isGiftTarget = "0"
        }

        Logger.log("GiftLiveDialogFragment gift_send_gift = $userId")
        Logger.log("GiftLiveDialogFragment sendGiftLive = ${UrlConfig.mainUrl}")
        presenter.loadNetData(
            "$baseUrlGift/Gift/giveGift",
            params,
            SendGiftBean::class.java,
            false
        )
        // A failure while writing the log line is printed and not rethrown, so the send already
        // made is not affected.
        try {
            LogFiles.writeLog(" Send Gift : " + mSelectedBean.name + " x" + mSelectedBean.number)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills up to three rows from positions 0 to 2 and ignores the rest; rows for positions not in
     * the list keep their previous visibility. The name comes from name_th when the stored
     * language is "th". This method only sets the check mark and gray background when receive_qty
     * reaches target_qty; it never clears them.
     */
    @SuppressLint("StringFormatInvalid")
    fun showTargetGifts(item: ArrayList<DataTarget>) {
        val prefs = PreferenceStore(context)
        if (item.size > 0) {
            for (jj in item.indices) {
                when (jj) {
                    0 -> {
                        binding.linearGiftTarget1.visibility = View.VISIBLE
                        firstTargetGiftId = item[jj].gift_id

                        val name = if (TextUtils.equals("th", prefs.getLanguageVgame())) {
                            item[jj].name_th
                        } else {
                            item[jj].name
                        }
                        binding.tvNameTargetGift1.text = name


                        binding.tvReceiveTargetGift1.text =
                            getString(R.string.text_target_gift_receive, item[jj].receive_qty.toString())
                        binding.tvAmountTargetGift1.text = item[jj].target_qty
                        Glide.with(binding.imgTargetGift1).load(item[jj].icon)
                            .into(binding.imgTargetGift1)

                        if (type == "content") {
                            binding.btnGiftTarget1.visibility = View.VISIBLE
                        } else {
                            binding.btnGiftTarget1.visibility = View.GONE
                        }

                        // target_qty is a string and is parsed here, so a value that is not
                        // numeric throws NumberFormatException.
                        if (item[jj].receive_qty >= Integer.parseInt(item[jj].target_qty)) {

                            binding.imgCheckGift1.visibility = View.VISIBLE
                            binding.conGiftTarget1.setBackgroundColor(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.gray,
                                    null
                                )
                            )
                        }

                        // The lambda captures this list and index; each call sets a new listener,
                        // so taps always use the latest list.
                        binding.btnGiftTarget1.setOnClickListener {
                            onFirstTargetGiftClick(item, jj, it)
                        }
                    }

                    // Second row, filled the same way as the first.
                    1 -> {
                        binding.linearGiftTarget2.visibility = View.VISIBLE
                        secondTargetGiftId = item[jj].gift_id

                        val name = if (TextUtils.equals("th", prefs.getLanguageVgame())) {
                            item[jj].name_th
                        } else {
                            item[jj].name
                        }
                        binding.tvNameTargetGift2.text = name


                        binding.tvReceiveTargetGift2.text =
                            getString(R.string.text_target_gift_receive, item[jj].receive_qty.toString())
                        binding.tvAmountTargetGift2.text = item[jj].target_qty
                        Glide.with(binding.imgTargetGift2).load(item[jj].icon)
                            .into(binding.imgTargetGift2)

                        if (type == "content") {
                            binding.btnGiftTarget2.visibility = View.VISIBLE
                        } else {
                            binding.btnGiftTarget2.visibility = View.GONE
                        }

                        if (item[jj].receive_qty >= Integer.parseInt(item[jj].target_qty)) {

                            binding.imgCheckGift2.visibility = View.VISIBLE
                            binding.conGiftTarget2.setBackgroundColor(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.gray,
                                    null
                                )
                            )
                        }

                        binding.btnGiftTarget2.setOnClickListener {
                            onSecondTargetGiftClick(item, jj, it)
                        }
                    }

                    // Third row, filled the same way as the first.
                    2 -> {
                        binding.linearGiftTarget3.visibility = View.VISIBLE
                        thirdTargetGiftId = item[jj].gift_id
                        val name = if (TextUtils.equals("th", prefs.getLanguageVgame())) {
                            item[jj].name_th
                        } else {
                            item[jj].name
                        }
                        binding.tvNameTargetGift3.text = name

                        binding.tvReceiveTargetGift3.text =
                            getString(R.string.text_target_gift_receive, item[jj].receive_qty.toString())
                        binding.tvAmountTargetGift3.text = item[jj].target_qty
                        Glide.with(binding.imgTargetGift3).load(item[jj].icon)
                            .into(binding.imgTargetGift3)

                        if (type == "content") {
                            binding.btnGiftTarget3.visibility = View.VISIBLE
                        } else {
                            binding.btnGiftTarget3.visibility = View.GONE
                        }

                        if (item[jj].receive_qty >= Integer.parseInt(item[jj].target_qty)) {

                            binding.imgCheckGift3.visibility = View.VISIBLE
                            binding.conGiftTarget3.setBackgroundColor(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.gray,
                                    null
                                )
                            )
                        }

                        binding.btnGiftTarget3.setOnClickListener {
                            onThirdTargetGiftClick(item, jj, it)
                        }
                    }
                }
            }

        }
    }

    /**
     * Runs after every successful list reply that has data. It creates a new adapter over the
     * current userList and registers load-more and refresh again; a row tap forwards that user's
     * id to the listener.
     */
    @SuppressLint("StringFormatInvalid")
    private fun setupRecyclerView() {
        binding.rvGetCoupon.visibility = View.VISIBLE
        adapter = TargetGiftAdapter(userList, requireContext(), object : TargetGiftAdapter.TargetGiftClickListener{
            override fun onTargetUserClicked(userId: String) {
                listener?.onUserSelected(userId)
            }
        })

        // Load-more requests the stored page; since page only moves after a full reply, the same
        // page may be requested again.
        binding.rvGetCoupon.setOnLoadMoreListerner(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadTargetData()
            }
        })

        // A pull-to-refresh resets page to "0", so the next reply replaces userList instead of
        // adding to it.
        binding.rvGetCoupon.setOnRefreshListerner { onRefresh(it) }

        binding.rvGetCoupon.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        binding.rvGetCoupon.setAdapter(adapter)
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Resets paging to the first page and reloads.
     */
    fun onRefresh(refreshLay: RefreshLayout) {
        page = "0"
        loadTargetData()
    }

    /**
     * Kept empty; progress is shown only by the list view, which finishLoading stops.
     */
    override fun showLoading() {}
    override fun hideLoading() {}

    /**
     * The path is found by removing the api, main, web and gift base URLs from the request URL.
     * Example: webUrl + "/Live/target_data_list" becomes "/Live/target_data_list". Any other path
     * is ignored.
     */
    override fun <B> onSuccess(url: String?, response: B) {
        when (url?.replace(UrlConfig.apiUrl, "")
            ?.replace(UrlConfig.mainUrl, "")
            ?.replace(UrlConfig.webUrl, "")
            ?.replace(baseUrlGift, "")) {
            "/Live/target_data_list" -> {
                Logger.log("OnSuccess live_target_data_list")
                val response = response as TargetGiftLiveBean
                // Targets are redrawn only when the reply has some, so an empty target_data keeps
                // the rows already shown.
                if (response.target_data.size > 0) {
                    targetGiftList = response.target_data
                    showTargetGifts(response.target_data)
                }
                // isNull "0" means the reply has users. Any other value shows the empty view only
                // on page "0"; on later pages it just stops loading.
                if (response.isNull == "0") {
                    binding.empty.visibility = View.GONE
                    // The first page replaces the list. A later page adds the senders not listed
                    // yet, as a short page is asked for again by the next load-more.
                    if (page == "0") userList = response.data
                    else userList.addAll(response.data.filter { u -> userList.none { it.user_id == u.user_id } })
                    // Every gift id of every listed user is recorded, so checkTargetGiftId
                    // recognises it in later live events.
                    for (i in 0 until userList.size) {
                        for (g in 0 until userList[i].gift_data.size) {
                            recordTargetGiftId(userList[i].gift_data[g].gift_id)
                        }
                    }
                    // Example: a reply with 10 users and page 2 stores "2", while a reply with 7
                    // users leaves page unchanged.
                    if (response.data.size >= 10) {
                        page = response.page.toString()
                    }
                    setupRecyclerView()
                } else {
                    if (page == "0") {
                        binding.rvGetCoupon.visibility = View.GONE
                        binding.empty.visibility = View.VISIBLE
                        binding.tvEmpty.text = "nodata"
                    }
                }
                // Cleared so the next updateGiftCount starts without an earlier match.
                pendingGiftId = ""
                // Runs after both branches above, so the load indicator stops whether or not data
                // came back.
                binding.rvGetCoupon.finishLoading()
            }

            "/Gift/giveGift" -> {
                Logger.log("OnSuccess gift_send_gift")
                // The listener is called only when giftList is not empty. The reply's fields are
                // copied onto selectedGift, with the random icon taken from the gift's own icon
                // and the random id and picture from the reply.
                val response = response as SendGiftBean
                if (giftList.size > 0) {
                    run {
                        for (i in giftList.indices) {
                            // selectedGiftId is set by sendGift and cleared by sendGiftLive. When
                            // no entry matches, selectedGift stays as sendGiftLive left it.
                            if (("" != selectedGiftId) and (selectedGiftId == giftList[i].gift_id)) {
                                selectedGift = giftList[i]
                                break
                            }
                        }
                    }
                    selectedGift.user_id = userId
                    selectedGift.user_name = otherName
                    selectedGift.gachapon = response.gachapon
                    selectedGift.gachapon_jackpot = response.gachapon_jackpot
                    selectedGift.gachapon_jackpot_time = response.gachapon_jackpot_time
                    selectedGift.gachapon_jackpot_type = response.gachapon_jackpot_type
                    selectedGift.order_item_no = response.order_item_no
                    selectedGift.time_press = response.time_press
                    selectedGift.number = response.gift_number
                    selectedGift.date_time = response.date_time
                    selectedGift.mdoll_receive_all = response.mdoll_receive_all
                    selectedGift.mbull_receive_all = response.mbull_receive_all
                    selectedGift.data_bonus = response.data_bonus
                    selectedGift.data_rank = response.data_rank
                    selectedGift.score1 = response.score1
                    selectedGift.score2 = response.score2
                    selectedGift.gachapon_message = response.announce_gachapon.gachapon_message
                    selectedGift.pack_effect_type = response.pack_effect_type
                    selectedGift.pack_gift_id_ref = response.pack_gift_id_ref
                    selectedGift.gift_icon_random = selectedGift.icon
                    selectedGift.gift_random_id = response.gift_id
                    selectedGift.gift_random_pic = response.gift_icon
                    selectedGift.isCartoon = response.isCartoon
                    selectedGift.englishName = response.englishName
                    selectedGift.receive_bonus_text = response.receive_bonus_text
                    selectedGift.is_target_gift = isGiftTarget
                    selectedGift.mtoken_receive_all = response.mtoken_receive_all
                    selectedGift.jr_receive_all = response.jr_receive_all
                    selectedGift.jr_point = response.jr_point
                    selectedGift.auto_send_gift_delay = response.auto_send_gift_delay
                    // Commas are removed from the balance, so "1,250" is passed as "1250".
                    listener?.onGiftSent(selectedGift, response.balance.replace(",", ""))
                }
            }
        }
    }

    override fun <B> onFailed(url: String?, extra: String?, response: B) {
        // For giveGift failures, the response's code string is shown to the user as the toast
        // text. A failed list request only stops the loading indicator.
        when (url?.replace(UrlConfig.apiUrl, "")
            ?.replace(UrlConfig.mainUrl, "")
            ?.replace(UrlConfig.webUrl, "")
            ?.replace(baseUrlGift, "")) {
            "/Live/target_data_list" -> {
                binding.rvGetCoupon.finishLoading()
            }

            "/Gift/giveGift" -> {
                // The reply is cast to SendGiftBean; context?.let skips the toast when the
                // fragment has no context.
                val response = response as SendGiftBean
                Logger.log("On Failed gift send target dialog " + response.ret)
                Logger.log("On Failed gift send target dialog " + response.code)
                context?.let { Toast.makeText(it, response.code, Toast.LENGTH_SHORT).show() }
            }
        }
    }

    /**
     * Disables the button for 200 ms through a main-looper handler, so taps within that time
     * cannot send again, then sends one unit of that target gift.
     */
    fun onFirstTargetGiftClick(list: ArrayList<DataTarget>, position: Int, it: View?) {
        binding.btnGiftTarget1.isEnabled = false
        Handler(Looper.getMainLooper()).postDelayed({
            enableFirstTargetGift()
        }, 200)
        sendGift(list[position].gift_id, "1")
    }
    /**
     * Posted by the first row's click handler to re-enable its button.
     */
    fun enableFirstTargetGift() {
        binding.btnGiftTarget1.isEnabled = true
    }

    /**
     * Same 200 ms lock and single send, using the second row's button.
     */
    fun onSecondTargetGiftClick(list: ArrayList<DataTarget>, position: Int, it: View?) {
        binding.btnGiftTarget2.isEnabled = false
        Handler(Looper.getMainLooper()).postDelayed({
            enableSecondTargetGift()
        }, 200)
        sendGift(list[position].gift_id, "1")
    }
    fun enableSecondTargetGift() {
        binding.btnGiftTarget2.isEnabled = true
    }

    /**
     * Same 200 ms lock and single send, using the third row's button.
     */
    fun onThirdTargetGiftClick(list: ArrayList<DataTarget>, position: Int, it: View?) {
        binding.btnGiftTarget3.isEnabled = false
        Handler(Looper.getMainLooper()).postDelayed({
            enableThirdTargetGift()
        }, 200)
        sendGift(list[position].gift_id, "1")
    }
    fun enableThirdTargetGift() {
        binding.btnGiftTarget3.isEnabled = true
    }

    /**
     * Returns the root of the lazily inflated binding, so the views exist before onViewCreated
     * runs.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Attached before loadTargetData below, so the first reply reaches this view.
        presenter.attachView(this)

        // Filled from the window's display when every link in the chain is present; otherwise the
        // metrics stay at zero and both sizes below become 0.
        val metrics = DisplayMetrics()
        if (dialog != null && dialog!!.window != null && dialog!!.window!!
                .windowManager != null && dialog!!.window!!.windowManager!!.defaultDisplay != null
        ) {
            dialog!!.window!!.windowManager!!.defaultDisplay!!.getMetrics(metrics)
        }

        // Integer math multiplies before dividing. Example: a 2400-pixel height gives 70 * 2400 /
        // 100 = 1680, and the width stays the full screen width.
        val deviceHeight = 70 * metrics.heightPixels / 100
        val deviceWidth = 100 * metrics.widthPixels / 100

        // Anchors the window at the bottom, matches the screen width, and removes the decor's
        // background and padding so only the layout's own background shows.
        if (dialog != null && dialog!!.window != null) {
            val window = dialog!!.window
            window!!.setGravity(Gravity.BOTTOM)
            window.setLayout(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val decorView = window.decorView
            decorView.setBackgroundColor(Color.TRANSPARENT)
            decorView.minimumWidth = metrics.widthPixels
            val dialogWindow = dialog?.window
            if (dialogWindow != null) {
                dialogWindow.setLayout(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            decorView.setPadding(0, 0, 0, 0)
            decorView.layoutParams = RelativeLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            )
            decorView.invalidate()
        }

        // Gives the main container the computed size, so the content takes 70 % of the screen
        // height.
        val params: ViewGroup.LayoutParams = binding.linearMainShow.layoutParams
        params.width = deviceWidth
        params.height = deviceHeight
        binding.linearMainShow.requestLayout()

        binding.tvTitle.text = title
        loadTargetData()
        Glide.with(binding.imgProfile).load(icon).optionalCircleCrop().into(binding.imgProfile)

        // When the dialog is about the current user, the VJ title is shown and the avatar is
        // hidden.
        if (userId == UserPreferences.getUserId()) {
            binding.tvTargetLiveTitle.text = getString(R.string.text_today_target_live_vj)
            binding.imgProfile.visibility = View.GONE
        } else {
            binding.imgProfile.visibility = View.VISIBLE
            binding.tvTargetLiveTitle.text = getString(R.string.text_today_target_live)
        }

        binding.imgProfile.setOnClickListener {
            onAvatarClick(it)
        }

        // Tapping the title frame closes the dialog, which in turn calls onDismiss.
        binding.frameMainTitle.setOnClickListener {
            onCloseClick(it)
        }
    }

    /**
     * Passes the dialog's userId to the host, not the id of a listed sender.
     */
    fun onAvatarClick(view: View?) {
        if (listener != null) {
            listener!!.onUserSelected(userId)
        }
    }

    fun onCloseClick(view: View?) {
        dismiss()
    }

    /**
     * The listener is told after the base class has finished its own dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (listener != null) {
            listener!!.onDismiss()
        }
    }
}
