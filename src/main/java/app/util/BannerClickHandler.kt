/*
 * Routes banner taps and banner ids to the right screen. Callers either pass banner fields already
 * in hand to handleBannerClick, or pass a banner id to openRoomBanner, openRoomBannerWithoutAction
 * or openInnerBanner. Those fetch the banner detail through requestBanner, then branch on
 * web_open_type, or on the inner entry's open_type, to a web dialog, OpenWebActivity, an external
 * link, an in-app screen, the Love Play SDK or the caller's listeners. Fetch failures and unusable
 * responses end in a short toast. attachBannerIcon places a draggable icon beside an anchor view,
 * and tapping that icon starts the inner-banner flow.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import app.live.announce.DraggableItemView
import app.log.Logger
import com.bumptech.glide.Glide
import com.telteto.vgame.R
import com.telteto.vgame.activity.OpenWebActivity
import com.telteto.vgame.app.App
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.BannerDetailBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.WebBannerDialog
import com.telteto.vgame.inapp.InAppSDK

object BannerClickHandler {

    /**
     * Tag used for the get_banner request and response log lines.
     */
    private const val T_GET_BANNER = "get_banner"
    /**
     * Banner type sent for room banners. The same value as a web_open_type selects a plain web
     * link in dispatchBannerClick and handleBannerData.
     */
    private const val DEF_BANNER_TYPE_NORMAL = "1"
    /**
     * Banner type sent when fetching the detail of an inner banner entry.
     */
    private const val DEF_BANNER_TYPE_INNER = "3"

    /**
     * Marker interface with no members; openRoomBanner and loadBannerAndHandle accept an instance
     * and hand it on to handleBannerData.
     */
    interface BannerFlowToken
    /**
     * Receives the data part of a successful get_banner response; requestBanner calls it only when
     * that data is not null.
     */
    fun interface BannerDataListener {
        fun onBannerData(data: BannerDetailBean.Data)
    }

    /**
     * Uses the application instance rather than a caller's context, so it can run from network
     * callbacks that hold no screen.
     */
    fun showOpenFailedToast() {
        val ctx = App.getInstance()
        val msg = ctx.getString(R.string.text_banner_open_failed)
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun notifyOpenFailed(handler: BannerClickHandler) {
        handler.showOpenFailedToast()
    }

    /**
     * Empty runnable target; openInnerBanner passes it as runNext, so an inner entry with no id
     * only logs and stops.
     */
    @JvmStatic
    fun doNothing() {}

    /**
     * เปิด banner ตาม web_open_type
     *
     * @param webOpenType       ประเภทการเปิด เช่น "1","2","3","4" : ดู BannerClickHandler
     * @param gameId            ค่าที่ส่งให้ onJoinRoom / onOpenSeatGift
     * @param link              ลิงก์ที่เปิดเมื่อ webOpenType == "1"
     * @param title             title link
     * @param onJoinRoom        เรียกเมื่อ webOpenType == "2"
     * @param onOpenSeatGift    เรียกเมื่อ webOpenType == "4"
     */
    @JvmStatic
    fun handleBannerClick(
        context: Context,
        webOpenType: String?,
        gameId: String?,
        link: String?,
        title: String?,
        inner: BannerDetailBean.Inner?,
        onJoinRoom: OnWebActionListener?,
        onOpenSeatGift: OnWebActionListener?
    ) {
        // Passes false for the Love Play flag. A web_open_type of "3" coming through this entry
        // point therefore matches its branch and does nothing, not even the unsupported-type log.
        dispatchBannerClick(
            context, webOpenType, gameId, link, title, inner,
            onJoinRoom, onOpenSeatGift, false,null
        )
    }

    /**
     * @param showLovePlaySdkIfAllowed  เปิด Love Play SDK เมื่อ webOpenType == "3"
     * @param openType                  data.getOpen_type() ถ้า "2" = เปิดลิงก์ภายนอก
     */
    @JvmStatic
    fun dispatchBannerClick(
        context: Context,
        webOpenType: String?,
        gameId: String?,
        link: String?,
        title: String?,
        inner: BannerDetailBean.Inner?,
        onJoinRoom: OnWebActionListener?,
        onOpenSeatGift: OnWebActionListener?,
        showLovePlaySdkIfAllowed: Boolean = false,
        openType: String? = null
    ) {
        // Null or unknown types fall to the log branch. Example: web_open_type "2" with gameId
        // null calls onJoinRoom with "". With both listeners null, types "2" and "4" are silently
        // dropped.
        when (webOpenType) {
            DEF_BANNER_TYPE_NORMAL -> openWebLink(context, link, title, inner, openType)
            "2" -> onJoinRoom?.onAction(gameId ?: "")
            "3" -> if (showLovePlaySdkIfAllowed) {
                LovePlaySdk().setCloseListener(object : LovePlaySdk.LovePlayCloseListener {
                    override fun onClose() {
                        // On close, the SDK-related fields kept in AppUtils are cleared.
                        AppUtils.lpConfig = null
                        AppUtils.callback = null
                    }
                })
                val loveSdk = LovePlaySdk()
                loveSdk.showLovePlay(
                    UserPreferences.getCpRefAcc(),
                    context.packageName,
                    UserPreferences.getUserId(),
                    UserPreferences.getIcon(),
                    UserPreferences.getNickname(),
                    context,
                    context.getString(R.string.id_admob_interstitial_love_play)
                )
            }
            "4" -> onOpenSeatGift?.onAction(gameId ?: "")
            else -> Logger.log("BannerClick web_open_type ไม่รองรับ = $webOpenType")
        }
    }

    /**
     * โหลด banner ประเภท "1" แล้วจัดการตาม web_open_type
     *
     * @param bannerId              ID ของ banner
     * @param runNext               เรียกเมื่อไม่มี banner_id หรือ web_open_type ว่าง
     * @param onJoinRoom            เมื่อ web_open_type == "2"
     * @param onOpenSeatGift        เมื่อ web_open_type == "4"
     */
    @JvmStatic
    fun openRoomBanner(
        context: Context,
        bannerId: String?,
        groupTitle: String?,
        tabSelected: String,
        gId: String,
        runNext: Runnable,
        onJoinRoom: OnWebActionListener?,
        onOpenSeatGift: OnWebActionListener?,
        lovePlaySdkContext: BannerFlowToken?
    ) {
        // Always fetches with banner type "1" and keeps the caller's listeners and token.
        loadBannerAndHandle(
            context, bannerId, DEF_BANNER_TYPE_NORMAL,
            groupTitle, tabSelected, gId,
            runNext, onJoinRoom, onOpenSeatGift,
            lovePlaySdkContext
        )
    }

    /**
     * โหลด banner ประเภท "2" โดยไม่มี listener
     *
     * @param bannerId  ID ของ banner
     * @param runNext   เรียกเมื่อไม่มี banner_id หรือ web_open_type ว่าง
     */
    @JvmStatic
    fun openRoomBannerWithoutAction(
        context: Context,
        bannerId: String?,
        roomId: String,
        gId: String,
        runNext: Runnable
    ) {
        // Fetches with banner type "2", sends an empty group title and the room id as tabSelected,
        // and passes no listeners, so responses with web_open_type "2" or "4" do nothing.
        loadBannerAndHandle(
            context, bannerId, "2", "", roomId, gId,
            runNext, null, null, null
        )
    }

    fun loadBannerAndHandle(
        context: Context,
        bannerId: String?,
        bannerType: String,
        groupTitle: String?,
        tabSelected: String,
        gId: String,
        runNext: Runnable,
        onJoinRoom: OnWebActionListener?,
        onOpenSeatGift: OnWebActionListener?,
        lovePlaySdkContext: BannerFlowToken?
    ) {
        // runNext is shared: requestBanner runs it when bannerId is empty, and handleBannerData
        // runs it when the response has no web_open_type. A failed request runs neither and shows
        // the toast instead.
        requestBanner(bannerId, bannerType, runNext) { data ->
            handleBannerData(lovePlaySdkContext, runNext, context, groupTitle, tabSelected,
                gId, onJoinRoom, onOpenSeatGift, data)
        }
    }

    @JvmStatic
    fun openInnerBanner(
        context: Context,
        inner: BannerDetailBean.Inner,
        roomId: String,
        gId: String
    ) {
        // The inner entry's own id is the banner id, so an inner entry with no id ends in
        // doNothing.
        requestBanner(inner.id, DEF_BANNER_TYPE_INNER,
            BannerClickHandler::doNothing
        ) { data ->
            handleInnerBannerData(inner, context, roomId, gId, data)
        }
    }

    @JvmStatic
    fun requestBanner(
        bannerId: String?,
        bannerType: String,
        runNext: Runnable,
        listener: BannerDataListener
    ) {
        // Both null and "" take this path, and no request is made.
        if (bannerId.isNullOrEmpty()) {
            Logger.log("BannerClick no banner_id → fallback")
            runNext.run()
            return
        }
        val params = ParamsBuilder.getBaseParams()
        params["banner_id"] = bannerId
        params["banner_type"] = bannerType
        // The stored placeholder text is sent as stay_page alongside the base parameters.
        params["stay_page"] = AppPreferences.placeholderText

        Logger.log("$T_GET_BANNER >> banner_id=$bannerId banner_type=$bannerType stay_page=${AppPreferences.placeholderText}")

        // A fresh presenter with an anonymous view is created per request; each callback detaches
        // it first, so the view is released after one response.
        val presenter = BasePresenter()
        presenter.attachView(object : BaseView {
            override fun showLoading() {}
            override fun hideLoading() {}
            override fun <B> onFailed(url: String?, msg: String?, response: B) {
                presenter.detachView()
                Logger.logTag(T_GET_BANNER, "failed msg=$msg response=$response")
                notifyOpenFailed(this@BannerClickHandler)
            }
            override fun <B> onSuccess(url: String?, response: B) {
                presenter.detachView()
                // A response of another type, or one whose data is null, counts as a failure and
                // only shows the toast.
                val data = (response as? BannerDetailBean)?.data
                Logger.logTag(T_GET_BANNER, "response(1001) $data")
                if (data == null) {
                    notifyOpenFailed(this@BannerClickHandler)
                    return
                }
                listener.onBannerData(data)
            }
        })
        presenter.loadNetData("/Index/get_banner", params, BannerDetailBean::class.java, false)
    }

    private fun handleBannerData(
        lovePlaySdkContext: BannerFlowToken?,
        runNext: Runnable,
        context: Context,
        groupTitle: String?,
        tabSelected: String,
        gId: String,
        onJoinRoom: OnWebActionListener?,
        onOpenSeatGift: OnWebActionListener?,
        data: BannerDetailBean.Data
    ) {
        // An empty web_open_type means the banner has no action, so the caller's fallback runs
        // instead.
        if (data.web_open_type.isNullOrEmpty()) {
            runNext.run()
            return
        }
        // Type "1" opens inside the app unless open_type is "2". With open_type "2" it falls
        // through to dispatchBannerClick, where openWebLink hands the link to ExternalLinkOpener.
        val isExternalWebLink = data.web_open_type == DEF_BANNER_TYPE_NORMAL
                && data.open_type != "2"
        if (isExternalWebLink) {
            if (!data.link.isNullOrEmpty()) {
                // The dialog gets the group title (or ""), the link, the tab and gId, plus the
                // inner entry from data.inner().
                val webDialog = WebBannerDialog(
                    context, groupTitle ?: "", data.link, tabSelected, gId)
                webDialog.setBanner(data.inner())
                webDialog.show()
            } else {
                // A type "1" banner without a link shows the toast rather than opening an empty
                // page.
                showOpenFailedToast()
            }
            return
        }
        // Passes true so web_open_type "3" starts the Love Play SDK here, and forwards open_type
        // so openWebLink can pick the external opener.
        dispatchBannerClick(
            context,
            data.web_open_type,
            data.game_id,
            data.link,
            groupTitle,
            data.inner(),
            onJoinRoom,
            onOpenSeatGift,
            true,
            data.open_type
        )
    }

    // open_type "1" เปิด WebBannerDialog, "2" เปิด InAppSDK
    private fun handleInnerBannerData(
        inner: BannerDetailBean.Inner,
        context: Context,
        roomId: String,
        gId: String,
        data: BannerDetailBean.Data
    ) {
        // Branches on the inner entry's open_type, not on the fetched data's; the fetched data
        // only supplies the link.
        val openType = inner.open_type
        when (openType) {
            "1" -> {
                if (!data.link.isNullOrEmpty()) {
                    WebBannerDialog(context, inner.name ?: "", data.link, roomId, gId).show()
                } else {
                    showOpenFailedToast()
                }
            }
            "2" -> {
                val intent = Intent(context, InAppSDK::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // The "type" extra is the integer 1.
                intent.putExtra("type", 1)
                context.startActivity(intent)
            }
            else -> showOpenFailedToast()
        }
    }
    @JvmStatic
    fun openWebLink(
        context: Context,
        link: String?,
        title: String?,
        inner: BannerDetailBean.Inner?,
        openType: String? = null
    ) {
        // An empty link returns silently, with no toast, unlike handleBannerData.
        if (link.isNullOrEmpty()) return
        if (openType == "2") {
            ExternalLinkOpener.openLink(context, link)
            return
        }
        Logger.log("BannerClick open web link=$link")
        val intent = Intent(context, OpenWebActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("link", link)
        intent.putExtra("title", title ?: "")
        intent.putExtra("type", "banner")
        // Inner extras are added only when the entry has a non-empty id; a null name, img or
        // open_type is sent as "".
        if (inner != null && !inner.id.isNullOrEmpty()) {
            intent.putExtra("inner_id", inner.id)
            intent.putExtra("inner_open_type", inner.open_type ?: "")
            intent.putExtra("inner_name", inner.name ?: "")
            intent.putExtra("inner_img", inner.img ?: "")
        }
        context.startActivity(intent)
    }

    /**
     * แสดง icon banner ลอยข้าง anchorView
     *
     * @param rootView          ViewGroup ที่ใส่ icon
     * @param anchorView        View ที่ใช้กำหนดตำแหน่ง icon
     * @param existingIcon      icon เดิม ({@code null} = สร้างใหม่)
     * @param inner             ข้อมูล banner ({@code id, img, name, open_type})
     * @param roomId            ID ห้องสำหรับ web banner
     * @param gId               ID สำหรับ web banner
     * @return                  icon หรือ {@code null} ถ้า inner ไม่มี id หรือ img
     */
    @JvmStatic
    fun showFloatingBanner(
        rootView: ViewGroup,
        anchorView: View,
        existingIcon: DraggableItemView?,
        inner: BannerDetailBean.Inner?,
        roomId: String,
        gId: String
    ): DraggableItemView? {
        // Default placement: a 48 dp icon to the left of the anchor, with no game-top view.
        return attachBannerIcon(
            rootView, anchorView, existingIcon, inner,
            roomId, gId, false, null
        )
    }

    @JvmStatic
    fun attachBannerIcon(
        rootView: ViewGroup,
        anchorView: View,
        existingIcon: DraggableItemView?,
        inner: BannerDetailBean.Inner?,
        roomId: String,
        gId: String,
        placeAboveAnchor: Boolean = false,
        gameTop: View? = null
    ): DraggableItemView? {
        // With nothing to show, a previous icon is removed from rootView and null is returned, so
        // callers can store the result as the new current icon.
        if (inner == null || inner.id.isNullOrEmpty() || inner.img.isNullOrEmpty()) {
            if (existingIcon != null) rootView.removeView(existingIcon)
            return null
        }
        val context = rootView.context
        val iconSizeDp = if (placeAboveAnchor) 58 else 48
        val iconSizePx = AppUtils.dpToPx(iconSizeDp, context)

        val icon: DraggableItemView
        // An icon is reused only while it still sits in rootView. One removed after a tap has
        // another parent, so a new icon is built and added.
        if (existingIcon == null || existingIcon.getParent() !== rootView) {
            icon = DraggableItemView(context)
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER)
            rootView.addView(icon, ViewGroup.LayoutParams(iconSizePx, iconSizePx))
            // position after layout, relative to rootView
            rootView.post {
                val anchorLoc = IntArray(2)
                val rootLoc = IntArray(2)
                anchorView.getLocationInWindow(anchorLoc)
                rootView.getLocationInWindow(rootLoc)
                if (placeAboveAnchor) {
                    // Places the icon 8 dp to the right of the anchor, clamped inside rootView.
                    // Example: root 1080 px wide, icon 174 px, anchor at x 900 and 120 px wide, 8
                    // dp = 24 px: 900+120+24 = 1044, which is clamped to 906.
                    val maxX = kotlin.math.max(rootView.width - iconSizePx, 0)
                    icon.setX(
                        kotlin.math.min(
                            anchorLoc[0] - rootLoc[0] + anchorView.width + AppUtils.dpToPx(8, context),
                            maxX
                        ).toFloat()
                    )
                    // Top-aligned with gameTop when it is given; otherwise the icon sits above the
                    // anchor with an 8 dp gap.
                    if (gameTop != null) {
                        val topLoc = IntArray(2)
                        gameTop.getLocationInWindow(topLoc)
                        icon.setY((topLoc[1] - rootLoc[1]).toFloat())
                        Logger.log(
                            "innerIcon(above) gameTopLoc=${topLoc[0]},${topLoc[1]} gameSize=${gameTop.width}x${gameTop.height}"
                        )
                    } else {
                        icon.setY(
                            (anchorLoc[1] - rootLoc[1] - iconSizePx - AppUtils.dpToPx(8, context)).toFloat()
                        )
                    }
                    Logger.log(
                        "innerIcon(above) anchorLoc=${anchorLoc[0]},${anchorLoc[1]} anchorSize=${anchorView.width}x${anchorView.height} rootLoc=${rootLoc[0]},${rootLoc[1]} rootSize=${rootView.width}x${rootView.height} iconSize=$iconSizePx -> x=${icon.getX()} y=${icon.getY()}"
                    )
                } else {
                    // Default mode places the icon left of the anchor with a 5 dp gap, top-aligned
                    // with it.
                    icon.setX(
                        (anchorLoc[0] - rootLoc[0] - iconSizePx - AppUtils.dpToPx(5, context)).toFloat()
                    )
                    icon.setY((anchorLoc[1] - rootLoc[1]).toFloat())
                }
            }
        } else {
            icon = existingIcon
        }
        // Description, image and drag listener are set again on every call, for new and reused
        // icons alike, so they follow the latest inner entry.
        icon.setContentDescription(inner.name)
        Glide.with(icon).load(inner.img).into(icon)
        icon.setOnDragMoveListener(object : DraggableItemView.DragListener {
            override fun onDragStart(view: View) {}
            override fun onDragEnd(view: View) {}
            // A tap fetches the inner banner detail and removes the icon from whatever parent it
            // has at that moment.
            override fun onItemClick(view: View) {
                openInnerBanner(context, inner, roomId, gId)
                val parentView = view.parent as? ViewGroup
                parentView?.removeView(view)
            }
        })
        return icon
    }

    /**
     * Receives gameId, or "" when it is null, for web_open_type "2" and "4".
     */
    fun interface OnWebActionListener {
        fun onAction(value: String)
    }
}
