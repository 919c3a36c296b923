/*
 * Shows one timeline picture with its comment list and lets the viewer like it, send gifts, share
 * it, and add, edit or delete comments. initData copies the post's fields from intent extras,
 * builds a header view with the picture and counters, wires its buttons, and starts the list
 * refresh. startLoad and loadData fetch comment pages, and onSuccess dispatches each response by
 * API name. A sent comment is shown at once as a local row counted in list_temp and flagged by
 * pendingRefresh, so the next page load removes those rows before adding server rows. Every
 * counter change rebuilds the RESULT_OK intent with isLike, numLikeTemp, numComment and gift_num,
 * so the caller gets the latest values.
 */
package com.telteto.vgame.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.binding.CommentTimelineBinding
import org.json.JSONObject
import org.json.JSONException
import app.live2.CommentOptionsSheet
import app.live2.ImageLikeSheet
import app.log.Logger
import app.log.UiTextUtils
import app.util.AppUtils
import app.util.AssetTextReader
import app.util.DeviceInfo
import app.util.DialogLayouts
import app.util.GlideImageLoader
import app.util.ParamsBuilder
import app.util.UserDisplayUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.telteto.vgame.R
import com.telteto.vgame.base.BaseListActivity
import com.telteto.vgame.bean.AddCommentTimeLineBean
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.CommontTimeLineBean
import com.telteto.vgame.bean.CommontTimeLineBean.DataBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.GiftDialog
import com.telteto.vgame.dialog.LoginDialog
import com.telteto.vgame.dialog.ShareDialog

class CommentTimeLineActivity : BaseListActivity<DataBean?, CommentTimelineBinding>() {
    /**
     * String cursor sent as "page". startLoad resets it to "0", and it is replaced by the server's
     * page after each response that carries rows.
     */
    var page = "0"
    var userId = ""
    var imgId = ""
    var imgUrl = ""
    var userName = ""
    var title = ""
    var userLogo = ""
    var myLogo = ""
    var numComment = ""
    var isLike = ""
    var numLike = ""
    /**
     * The header's comment-count view. It stays null until initData inflates the header, so every
     * write below checks for null first.
     */
    var tvNumComment: TextView? = null
    var giftNumTemp = ""
    /**
     * Like count that heart clicks change and the result intent reports. numLike keeps the count
     * the caller passed in.
     */
    var numLikeTemp = ""
    /**
     * Filtered text of the last sent comment. It is held until the add response builds the local
     * row, then cleared.
     */
    var pendingComment = ""
    /**
     * One entry per locally added comment. Only its size is used, to know how many trailing rows
     * to drop on the next page load.
     */
    val list_temp = ArrayList<String>()
    var giftId = ""
    var giftNum = ""

    /**
     * Set by the add-comment response and cleared by the next list response that carries rows.
     */
    var pendingRefresh = false
    var giftName = ""
    var giftIcon = ""
    var giftGold = ""
    var isVip = ""
    var vipRank = ""
    var vipRankImage = ""

    override fun beforeOncreate() {
        super.beforeOncreate()
        // ADJUST_PAN pans the window instead of resizing it, so the message field stays visible
        // when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun getViewBinding(): CommentTimelineBinding {
        return CommentTimelineBinding.inflate(layoutInflater)
    }

    override fun getItemLayoutById(): Int {
        return R.layout.item_comment_timeline
    }

    override fun getListViewBindingLayout(): ViewBinding {
        return CommentTimelineBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        try {
            // getStringExtra returns null for a missing key, and Kotlin's toString on null gives
            // the text "null". A missing extra therefore becomes "null" rather than "", and the
            // empty and "0" checks below treat that as a present value.
            userId = intent.getStringExtra("user_id").toString()
            imgId = intent.getStringExtra("id_img").toString()
            imgUrl = intent.getStringExtra("img").toString()
            userName = intent.getStringExtra("name").toString()
            title = intent.getStringExtra("title").toString()
            userLogo = intent.getStringExtra("user_logo").toString()
            myLogo = intent.getStringExtra("my_logo").toString()
            numComment = intent.getStringExtra("numComment").toString()
            isLike = intent.getStringExtra("isLike").toString()
            numLike = intent.getStringExtra("numLike").toString()
            giftId = intent.getStringExtra("gift_id").toString()
            giftNum = intent.getStringExtra("gift_num").toString()
            giftName = intent.getStringExtra("gift_name").toString()
            giftIcon = intent.getStringExtra("gift_icon").toString()
            giftGold = intent.getStringExtra("gift_gold").toString()
            isVip = intent.getStringExtra("is_vip").toString()
            vipRank = intent.getStringExtra("vip_rank").toString()
            vipRankImage = intent.getStringExtra("vip_rank_image").toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The word list must be loaded before the first send, because the send handler filters
        // through it.
        loadSensitiveWords()
        // The working like count starts from the caller's value, so later toggles count up or down
        // from there.
        numLikeTemp = numLike

        val mgr = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        mgr.showSoftInput(binding.editTextMsg, InputMethodManager.SHOW_FORCED)

        binding.tvName.text = "${getString(R.string.text_post)} $userName"
        GlideImageLoader.loadCircleThumbnail(mContext, userLogo, binding.imgLogo)

        // The header is inflated without a parent; it joins the list through addHeaderView at the
        // end of this method.
        val header = View.inflate(this, R.layout.header_comment_timeline, null)
        val pic = header.findViewById<ImageView>(R.id.pic)
        val tvLike = header.findViewById<TextView>(R.id.tvLike)
        val sign = header.findViewById<TextView>(R.id.sign)
        val imgHeart = header.findViewById<ImageView>(R.id.imgHeart)
        tvNumComment = header.findViewById(R.id.tvNumComment)
        val share = header.findViewById<ImageView>(R.id.imgShare)
        val send = header.findViewById<ImageView>(R.id.imgSendGift)
        val imgGift = header.findViewById<ImageView>(R.id.imgGift)
        val tvMyNumGift = header.findViewById<TextView>(R.id.tvMyNumGift)

        tvMyNumGift.text = giftNum
        GlideImageLoader.loadFitCenterAuto(this, vipRankImage, binding.imgVipRank)
        UserDisplayUtils.setCrownIcon(binding.imgVip, isVip)

        // The send-gift button and gift icon are shown only when a gift id other than "" or "0" is
        // present.
        if (giftId != "" && giftId != "0") {
            imgGift.visibility = ImageView.VISIBLE
            send.visibility = ImageView.VISIBLE
        } else {
            imgGift.visibility = ImageView.GONE
            send.visibility = ImageView.GONE
        }

        // This overrides the icon's visibility from the previous check. For example, giftId "5"
        // with giftNum "0" leaves the send button visible but hides the icon.
        if (giftNum != "" && giftNum != "0") {
            imgGift.visibility = ImageView.VISIBLE
        } else {
            imgGift.visibility = ImageView.GONE
        }

        GlideImageLoader.loadFitCenterCached(this, giftIcon, send)

        send.setOnClickListener {
            val giftDialog = GiftDialog(this, userId, imgId, giftId, giftIcon, giftGold, userName)
            giftDialog.setListener(object : GiftDialog.OnGiftSentListener {
                override fun onGiftSent(countGift: Int) {
                    // The login check runs only after the dialog reports a send. A logged-out user
                    // gets the login dialog and the counts stay unchanged.
                    if (!isLogin) {
                        LoginDialog(mContext).show()
                        return
                    }
                    // For example, giftNum "3" plus countGift 2 gives "5". If giftNum is not
                    // numeric, the caught exception leaves 0, so the count resets to 0 instead of
                    // growing.
                    var giftNumInt = 0
                    try {
                        giftNumInt = Integer.valueOf(giftNum) + countGift
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                    giftNum = "" + giftNumInt
                    giftNumTemp = "" + giftNumInt
                    tvMyNumGift.text = "" + giftNumInt

                    // The result is rebuilt with all four values, so the caller never sees a stale
                    // mix after any single change.
                    val i = Intent()
                    i.putExtra("isLike", isLike)
                    i.putExtra("numLikeTemp", numLikeTemp)
                    i.putExtra("numComment", numComment)
                    i.putExtra("gift_num", giftNum)
                    setResult(RESULT_OK, i)
                }
            })
            DialogLayouts.showFullscreen(giftDialog)
        }

        if (tvNumComment != null) {
            tvNumComment!!.text = numComment
        }

        tvLike.text = numLike

        // An empty title only hides the caption; setExpandableText below still runs with the empty
        // text.
        if (title == "") {
            sign.visibility = View.GONE
        }

        UiTextUtils.setExpandableText(sign, title.trim(), 3)
        GlideImageLoader.loadFitCenter(mContext, imgUrl, pic)

        // Only "0" counts as not liked. Any other value, including "null", shows the active heart.
        if (isLike == "0") {
            imgHeart.setImageResource(R.mipmap.ic_heart)
        } else {
            imgHeart.setImageResource(R.mipmap.ic_heart_active)
        }

        tvLike.setOnClickListener { view: View? ->
            val dd = ImageLikeSheet.newInstance(imgId, numLikeTemp)
            dd.setListener(object : ImageLikeSheet.OnLikeCountListener {
                override fun onLikeCountChanged(s: String?) {
                    tvLike.text = s
                }
            })
            dd.showSheet(supportFragmentManager, "TAG")
        }

        share.setOnClickListener { v: View? ->
            val shareDialog = ShareDialog(this)
            val bundle = Bundle()
            bundle.putString("ui_sub_type", "timeline")
            bundle.putString("user_id", userId)
            bundle.putString("user_name", userName)
            bundle.putString("user_logo", userLogo)
            bundle.putString("user_desc", "")
            shareDialog.arguments = bundle
            shareDialog.showDialog(supportFragmentManager, "")
            shareDialog.setShareData(
                imgId, imgUrl, title, numComment, isLike, numLike,
                giftId, giftNum, giftName, giftIcon, giftGold,
                isVip, vipRank, AppPreferences.getRankFilePath(vipRank, "img")
            )
            shareDialog.setTimelineListener(object : ShareDialog.ShareTimelineListener {
                // onSuccess has no branch for this API, so nothing on screen changes when the
                // album deletion returns.
                override fun onDelete() {
                    val map = ParamsBuilder.getBaseParams()
                    map.put("userPicId", imgId)
                    mPresenter.loadNetData("/Userinfo/delAlbum", map, BaseBean::class.java, false)
                }

                override fun onBlockChat() {
                    Logger.log("Test on click timeline onClickBlockChat")
                    val map = ParamsBuilder.getUserParams(userId)
                    mPresenter.loadNetData("/Userinfo/add_chatblack", map, BaseBean::class.java, false)
                }

                override fun onBlacklist() {
                    Logger.log("Test on click timeline onClickBlackList")
                    val map = ParamsBuilder.getUserParams(userId)
                    mPresenter.loadNetData("/Userinfo/addBlack", map, BaseBean::class.java, false)
                }
            })
        }

        // The toggle updates the icon and count locally before the request is sent. For example,
        // isLike "0" and numLikeTemp "7" become "1" and "8".
        imgHeart.setOnClickListener { view: View? ->
            if (isLike == "0") {
                isLike = "1"
                imgHeart.setImageResource(R.mipmap.ic_heart_active)
                numLikeTemp = "" + (numLikeTemp.toInt() + 1)
                tvLike.text = numLikeTemp
            } else {
                isLike = "0"
                imgHeart.setImageResource(R.mipmap.ic_heart)
                numLikeTemp = "" + (numLikeTemp.toInt() - 1)
                tvLike.text = numLikeTemp
            }

            val i = Intent()
            i.putExtra("isLike", isLike)
            i.putExtra("numLikeTemp", numLikeTemp)
            i.putExtra("numComment", numComment)
            i.putExtra("gift_num", giftNum)
            setResult(RESULT_OK, i)

            // The request carries the new is_like value, so the server gets the state the user
            // just set.
            val map = ParamsBuilder.getBaseParams()
            map.put("id_img", imgId)
            map.put("user_id_follow", userId)
            map.put("is_like", isLike)
            mPresenter.loadNetData("/Userinfo/PressLike", map, BaseBean::class.java)
        }

        // Removing any existing header first keeps exactly one header if this runs again.
        removeHeaderView()
        addHeaderView(header)
        // The refresh starts only after the header is attached, so the first page lands below it.
        binding.superRecyclerView.startRefresh()
    }

    override fun loadData() {
        // Each call asks for the current cursor; the response then sets page for the following
        // call.
        val map = ParamsBuilder.getBaseParams()
        map.put("id_img", imgId)
        map.put("page", page)
        mPresenter.loadNetData("/Userinfo/imgList_Comment_List", map, CommontTimeLineBean::class.java)
    }

    override fun <B> onSuccess(apiName: String?, result: B) {
        if (apiName != null) {
            when (apiName) {
                "/Userinfo/imgList_Comment_List" -> {
                    val timeLineBean = result as CommontTimeLineBean
                    Logger.log("timeLineBean " + mList.size)
                    Logger.log("CommentNum " + timeLineBean.commentNum)

                    // The server's comment count replaces any count that was raised or lowered
                    // locally.
                    numComment = timeLineBean.commentNum
                    if (tvNumComment != null) {
                        tvNumComment!!.text = numComment
                    }
                    try {
                        // Takes gift_num from the first gift_data entry. An empty or missing list
                        // throws, the exception is caught, and the previous giftNum stays.
                        giftNum = timeLineBean.gift_data[0].gift_num
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    val i = Intent()
                    i.putExtra("isLike", isLike)
                    i.putExtra("numLikeTemp", numLikeTemp)
                    i.putExtra("numComment", numComment)
                    i.putExtra("gift_num", giftNum)
                    setResult(RESULT_OK, i)

                    // Only isNull "0" adds rows and advances page. Any other value leaves the list
                    // and cursor as they are, but completeLoad below still runs.
                    if (timeLineBean.isNull == "0") {
                        // Drop the locally appended comments before the server rows are added
                        if (pendingRefresh) {
                            pendingRefresh = false
                            Logger.log("list_temp " + list_temp.size)
                            // For example, with two local comments, list_temp has size 2 and the
                            // last two rows of mList are removed before the server rows, which
                            // include those comments, are appended.
                            for (i0 in list_temp.indices) {
                                // The local comments sit at the end of mList; after a refresh
                                // cleared the list there is nothing left to remove.
                                if (mList.isNotEmpty()) {
                                    removeListItem(mList.size - 1)
                                }
                            }
                            list_temp.clear()
                        }
                        mList.addAll(timeLineBean.data)
                        // The next loadData sends this cursor.
                        page = timeLineBean.page.toString()
                        mAdapter.notifyDataSetChanged()
                    }
                    binding.superRecyclerView.completeLoad()
                }

                "/Userinfo/imgList_Comment_Add" -> {
                    val addCommentTimeLineBean = result as AddCommentTimeLineBean
                    Logger.log("id_img_comment : " + addCommentTimeLineBean.id_img_comment)
                    // Marks that local rows now exist, so the next list response removes them.
                    pendingRefresh = true

                    val userId = UserPreferences.getUserId()
                    val uid = UserPreferences.getUserUid()
                    val nickname = UserPreferences.getNickname()
                    val userLogo = UserPreferences.getIcon()
                    val isVip = UserPreferences.getUserIsVip()
                    val isVj = UserPreferences.getIsVj()
                    val imgIdComment = addCommentTimeLineBean.id_img_comment
                    val comment = pendingComment
                    val date = DeviceInfo.getDataTime()

                    // The row is built from the signed-in user's stored profile. Several of the
                    // same fields are set again below from the same sources.
                    val dataBean = DataBean(
                        userId, uid, nickname, "", "",
                        userLogo, isVip, "", isVj,
                        imgIdComment, comment, date, "", ""
                    )
                    dataBean.id_img_comment = addCommentTimeLineBean.id_img_comment
                    dataBean.user_id = UserPreferences.getUserId()
                    dataBean.user_name = UserPreferences.getNickname()
                    dataBean.user_logo = UserPreferences.getIcon()
                    dataBean.comment = pendingComment
                    dataBean.date = DeviceInfo.getDataTime()
                    mList.add(dataBean)

                    // Only the count of entries matters here. It tells the next list response how
                    // many trailing rows to remove.
                    list_temp.add(pendingComment)
                    mAdapter.notifyDataSetChanged()
                    // Adapter positions include the header, so position mList.size is the row just
                    // added.
                    binding.superRecyclerView.recyclerView.scrollToPosition(mList.size)

                    pendingComment = ""
                    hideKeyboard(binding.editTextMsg)

                    // A push request goes out only when the add response returned a non-empty
                    // order_notification; loadNetData2 takes no result class.
                    val orderNotification = addCommentTimeLineBean.order_notification
                    if (orderNotification != "") {
                        val map = ParamsBuilder.getBaseParams()
                        map.put("order_notification", orderNotification)
                        mPresenter.loadNetData2("/Userinfo/TimeLine_SendPush", map)
                    }
                }

                "/Userinfo/addBlack" -> toastShow(getString(R.string.text_alert_block_success))
                "/Userinfo/add_chatblack" -> toastShow(getString(R.string.text_alert_block_success))
            }
        }
    }

    override fun setUpViewButton() {
        super.setUpViewButton()

        binding.imgBack.setOnClickListener { v: View? -> finish() }

        binding.sendMsg.setOnClickListener { v: View? ->
            if (binding.editTextMsg.text.toString().trim() == "") {
                toastShow(getString(R.string.text_not_null_comment))
                return@setOnClickListener
            }

            // The count is raised before the server confirms. For example, "4" becomes "5", and
            // the next list response overwrites it with the server's count.
            numComment = "" + (numComment.toInt() + 1)
            if (tvNumComment != null) {
                tvNumComment!!.text = numComment
            }

            val i = Intent()
            i.putExtra("isLike", isLike)
            i.putExtra("numLikeTemp", numLikeTemp)
            i.putExtra("numComment", numComment)
            i.putExtra("gift_num", giftNum)
            setResult(RESULT_OK, i)

            // The filtered copy is used only for the local row. The server receives the raw field
            // text from the next lines.
            pendingComment = binding.editTextMsg.text.toString().filterSensitiveWords()

            val map = ParamsBuilder.getBaseParams()
            map.put("id_img", imgId)
            map.put("comment", binding.editTextMsg.text.toString())

            mPresenter.loadNetData("/Userinfo/imgList_Comment_Add", map, AddCommentTimeLineBean::class.java)
            // The field is cleared only after its text has been read for both the filtered copy
            // and the request.
            binding.editTextMsg.setText("")
            AppUtils.trackPageEvent("Timeline", "SendMsg Timeline")
        }

        binding.imgLogo.setOnClickListener {
            val intent = Intent(this, ProfileDetailActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("uid", userId)
            startActivity(intent)
        }
    }

    /**
     * A reset starts from page "0" with an empty list. list_temp and pendingRefresh are left as
     * they are; the removal loop in onSuccess skips removal when the list is already empty.
     */
    override fun startLoad() {
        page = "0"
        mList.clear()
        loadData()
    }

    override fun bindItemData(helper: BaseViewHolder?, item: DataBean?) {
        val imgIcon = helper?.getView<ImageView>(R.id.icon)
        // Each row shows date, name, comment text, avatar, crown and rank image. The comment is
        // trimmed and shortened to three lines in gray.
        helper?.setText(R.id.tvDate, item?.date)
        val tvName = helper?.getView<TextView>(R.id.name)
        val tvComment = helper?.getView<TextView>(R.id.tvComment)
        tvName?.text = item?.user_name

        val cmt = item?.comment?.trim()
        UiTextUtils.setExpandableTextWithColor(tvComment, cmt, 3, R.color.gray)
        GlideImageLoader.loadCircleThumbnail(mContext, item?.user_logo, imgIcon)

        val imgVip = helper?.getView<ImageView>(R.id.img_vip)
        val imgVipRankTimeline = helper?.getView<ImageView>(R.id.img_vip_rank)
        UserDisplayUtils.setCrownIcon(imgVip, item?.is_vip)
        GlideImageLoader.loadFitCenterAuto(mContext, AppPreferences.getRankFilePath(item?.vip_rank, "img"), imgVipRankTimeline)

        // Tapping a name appends " @" plus that name to the message field and moves the cursor to
        // the end.
        tvName?.setOnClickListener { view: View? ->
            binding.editTextMsg.setText(binding.editTextMsg.text.toString() + " @" + item?.user_name)
            binding.editTextMsg.setSelection(binding.editTextMsg.text.length)
            binding.editTextMsg.requestFocus()
        }

        imgIcon?.setOnClickListener { view: View? ->
            val intent = Intent(this@CommentTimeLineActivity, ProfileDetailActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("uid", item?.user_id)
            startActivity(intent)
        }

        // A long press opens the options sheet for this comment. The post owner's id and the
        // comment's author id are both passed in the arguments.
        helper?.itemView?.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                val menuSheet = CommentOptionsSheet()
                val bundle = Bundle()
                bundle.putString("user_id_post", userId)
                bundle.putString("user_id_comment", item?.user_id)
                bundle.putString("comment", item?.comment)
                bundle.putString("id_img_comment", item?.id_img_comment)
                menuSheet.setArguments(bundle)
                menuSheet.showSheet(supportFragmentManager, "TAG")
                menuSheet.setListener(object : CommentOptionsSheet.CommentActionListener {
                    override fun onEditConfirmed(text: String?) {
                        if (text != null) {
                            item?.comment = text
                            // The local row is changed and redrawn before the edit request is
                            // sent, so the screen shows the new text at once.
                            val position = helper!!.adapterPosition
                            mAdapter.notifyItemChanged(position)
                            menuSheet.hideSheet()

                            val map = ParamsBuilder.getBaseParams()
                            map.put("user_uid", UserPreferences.getUserId())
                            map.put("id_img_comment", item?.id_img_comment)
                            map.put("comment", text)
                            mPresenter.loadNetData("/Userinfo/imgList_Comment_Edit", map, BaseBean::class.java)
                        }
                    }

                    override fun onDeleteConfirmed(id: String?) {
                        // The count is lowered locally; the next list response replaces it with
                        // the server's value.
                        numComment = "" + (numComment.toInt() - 1)
                        if (tvNumComment != null) {
                            tvNumComment!!.text = numComment
                        }
                        // Adapter positions include the header view
                        mAdapter.remove(helper!!.adapterPosition - 1)

                        val map = ParamsBuilder.getBaseParams()
                        // user_id_owner is added only when the viewer owns the post. It is sent
                        // together with the comment id.
                        if (userId == UserPreferences.getUserId()) {
                            map.put("user_id_owner", userId)
                        }
                        map.put("id_img_comment", id)
                        mPresenter.loadNetData("/Userinfo/imgList_Comment_Delete", map, BaseBean::class.java)
                    }

                    override fun onEditCancelled() {
                        menuSheet.hideSheet()
                    }
                })
                // Returning false leaves the long press unconsumed, so other handlers on the item
                // view can still react.
                return false
            }
        })
    }

    private fun hideKeyboard(view: View) {
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.applicationWindowToken, 0)
    }

    /**
     * Removes a row by index. An out-of-range index is caught and printed instead of being thrown.
     */
    fun removeListItem(pos: Int) {
        try {
            mList.removeAt(pos)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Taps on a whole row do nothing; row actions come from the name, avatar and long-press
     * listeners.
     */
    override fun onItemClick(view: View?, position: Int, item: DataBean?) {}

    // ===== sensitive words =====
    val sensitiveWords = ArrayList<String>()

    fun loadSensitiveWords() {
        // A word list stored in preferences is used first. The bundled asset file is read only
        // when that value is null or empty.
        val json = if (AppPreferences.getIsSensitiveWord() != null && AppPreferences.getIsSensitiveWord() != "") {
            AppPreferences.getIsSensitiveWord()
        } else {
            AssetTextReader.readAssetText("sensitiveword.json")
        }
        parseSensitiveWords(json!!)
    }

    /**
     * Only JSONException is caught. If it is thrown partway through the array, the words added
     * before it stay in the list.
     */
    private fun parseSensitiveWords(json: String) {
        try {
            // Expects an object whose "word" key holds an array of strings.
            val jsonObject = JSONObject(json)
            val jsonArray = jsonObject.getJSONArray("word")

            val length = jsonArray.length()
            // Words are appended without removing duplicates, so loading the list twice would add
            // each word twice.
            for (i in 0 until length) {
                val word = jsonArray.getString(i)
                sensitiveWords.add(word)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    // Each word is matched literally and masked with asterisks of the word's length
    fun String.filterSensitiveWords(): String {
        var result = this

        // Words are applied in list order, each to the result of the previous one. For example,
        // the word "ab" turns "xaby" into "x**y", because a zero-filled CharArray of length 2 has
        // each zero replaced with '*'.
        sensitiveWords.forEach { bad ->
            result = Regex.fromLiteral(bad).replace(result, String(CharArray(bad.length)).replace('\u0000', '*'))
        }
        return result
    }
}
