/*
 * Shows the user's follow list in a drawer. Opening the drawer asks the server for the list
 * through a BasePresenter, and this class receives the reply as its BaseView. The reply is kept
 * for later openings and passed to FollowListener.onFollowLoaded, so the host fills the list.
 * FollowAdapter and FollowViewHolder draw each followed room. The presenter is attached to this
 * view only in onDrawerSlide, so attachment depends on slide events arriving before or while the
 * drawer opens.
 */
package com.telteto.vgame.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.log.Logger
import app.util.GlideImageLoader
import app.util.ParamsBuilder
import app.util.UserDisplayUtils
import com.telteto.vgame.R
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.FollowBean
import com.telteto.vgame.data.AppPreferences

/**
 * drawerLayout is the drawer this listener serves. swipeRefresh's spinner marks a load in
 * progress, and its pull gesture reloads the list.
 */
class FollowDrawerView(
    private val context: Context,
    private val drawerLayout: DrawerLayout,
    private val swipeRefresh: SwipeRefreshLayout
) : DrawerLayout.DrawerListener, BaseView {

    private val presenter = BasePresenter()

    private var listener: FollowListener? = null
    /**
     * Last successful response, null until the first load succeeds. onDrawerOpened reads it to
     * decide whether a new request is needed.
     */
    private var followData: FollowBean? = null
    /**
     * The previous toast is cancelled before a new one is shown, so messages replace each other
     * instead of queueing.
     */
    private var currentToast: Toast? = null

    /**
     * Set through setForceReload to make the next opening reload even when data is held; cleared
     * as soon as that request is issued.
     */
    private var forceReload = false

    /**
     * The host implements this: onClose runs after the drawer has fully closed, and onFollowLoaded
     * runs with every successful list response.
     */
    interface FollowListener {
        fun onClose()
        fun onFollowLoaded(bean: FollowBean)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onDrawerOpened(drawerView: View) {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)

        // Reloads when nothing has loaded yet, when the held data_follow list is empty, or when
        // forceReload is set. A held non-empty list is reused as is. A held response whose
        // data_follow is null is also reused unless the reload is forced.
        if (followData == null
            || (followData != null && followData!!.data_follow != null && followData!!.data_follow.isEmpty()) || forceReload ) {
            val params = ParamsBuilder.getBaseParams()
            presenter.loadNetData("/Userinfo/followlist_live", params, FollowBean::class.java,false)
            // The spinner stays on until onSuccess hides it a second later, or until onFailed
            // hides it.
            swipeRefresh.setRefreshing(true)
            forceReload = false
        }

        // Installed again on every opening; a pull reloads regardless of followData or
        // forceReload.
        swipeRefresh.setOnRefreshListener { loadFollowList() }
    }

    override fun onDrawerClosed(drawerView: View) {
        // Locked closed so edge swipes can't open it; onDrawerOpened unlocks it again.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // Clears a spinner left on by a request still in progress.
        swipeRefresh.setRefreshing(false)
        listener?.onClose()
    }

    override fun onDrawerStateChanged(newState: Int) {}

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        // Runs on every slide frame, so attachView is called many times per opening; this is the
        // only place the presenter is given this view.
        presenter.attachView(this)
    }

    fun setListener(listener: FollowListener) {
        this.listener = listener
    }

    /** ---------------------------------------------------------
     *   API Load Logic
     * --------------------------------------------------------- */

    private fun loadFollowList() {
        // Pull-to-refresh path. Unlike onDrawerOpened, it hides the spinner right after sending
        // the request instead of leaving that to onSuccess.
        val params = ParamsBuilder.getBaseParams()
        presenter.loadNetData("/Userinfo/followlist_live", params, FollowBean::class.java,false)
        swipeRefresh.setRefreshing(false)
    }

    private fun hideRefresh() {
        swipeRefresh.setRefreshing(false)
    }

    /**
     * A null s is passed to makeText unchanged, and any exception while making or showing the
     * toast is swallowed.
     */
    fun showToast(s: String?) {
        try {
            if (currentToast != null) {
                currentToast!!.cancel()
            }
            currentToast = Toast.makeText(context, s, Toast.LENGTH_SHORT)
            currentToast?.show()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Takes effect at the next onDrawerOpened, not at once.
     */
    fun setForceReload(g: Boolean) {
        forceReload = g
    }

    /** ---------------------------------------------------------
     *   Adapter + ViewHolder
     * --------------------------------------------------------- */

    class FollowAdapter(private val context: Context) :
        ListAdapter<FollowBean.DataBean, RecyclerView.ViewHolder>(
            FollowAdapter.FollowDiffCallback()
        ) {

        private var itemClickListener: OnFollowItemClickListener? = null

        /**
         * Receives the adapter position that was passed to the bind call that set up the row.
         */
        fun interface OnFollowItemClickListener {
            fun onItemClick(position: Int)
        }

        fun setItemClickListener(listener: OnFollowItemClickListener) {
            itemClickListener = listener
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_drawer_follow_ui, parent, false)
            return FollowViewHolder(view)
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // onCreateViewHolder only ever returns FollowViewHolder, so this check always passes.
            if (holder is FollowViewHolder) {
                val d = getItem(position)
                val label = UserDisplayUtils.firstNonEmpty(d.user_describe, "")


                holder.nameText.text = d.user_name
                holder.signText.text = label
                GlideImageLoader.loadCenterCropUrl(context, d.user_logo, holder.icon)

                UserDisplayUtils.setCrownIcon(holder.vipIcon, d.is_vip)

                // The rating star is shown only when is_vj equals "2"; TextUtils.equals treats a
                // null is_vj as unequal, so the star is hidden. Its image path comes from
                // AppPreferences.getRatingStarImages(rating_star).
                if (TextUtils.equals("2", d.is_vj)) {
                    val ratingStarSrc = AppPreferences.getRatingStarImages(d.rating_star)
                    GlideImageLoader.loadFitCenterAuto(context, ratingStarSrc, holder.ratingStarIcon)
                    holder.ratingStarIcon.visibility = View.VISIBLE
                } else {
                    holder.ratingStarIcon.visibility = View.GONE
                }


                // The English-speaker icon appears only when speak_language is exactly "1".
                if (TextUtils.equals("1", d.speak_language)) {
                    holder.speakEnIcon.visibility = View.VISIBLE
                } else {
                    holder.speakEnIcon.visibility = View.GONE
                }


                Logger.log("country : "+d.user_country)

                holder.callCostText.text = d.ccuid_now
                // The rank icon is hidden only when vip_rank equals "". For any other value, its
                // image path is built by getRankFilePath with the "img" argument.
                if (!TextUtils.equals("", d.vip_rank)) {
                    holder.vipRankIcon.visibility = View.VISIBLE
                    GlideImageLoader.loadFitCenterAuto(context, AppPreferences.getRankFilePath(d.vip_rank, "img"), holder.vipRankIcon)
                } else {
                    holder.vipRankIcon.visibility = View.GONE
                }


                // room_type "1" shows the lock layout. A type_lock of 4, 5, 6 or 7 picks the
                // ticket lock image; any other value picks the plain lock.
                if (TextUtils.equals("1", d.room_type)) {
                    holder.lockRoomLayout.visibility = View.VISIBLE
                    if (TextUtils.equals(d.type_lock, "4") || TextUtils.equals(d.type_lock, "5") || TextUtils.equals(d.type_lock, "6") || TextUtils.equals(d.type_lock, "7")) {
                        holder.lockIcon.setImageResource(R.mipmap.bg_lock_show_list_ticket)
                    } else {
                        holder.lockIcon.setImageResource(R.mipmap.ic_lock_show_list)
                    }
                } else {
                    holder.lockRoomLayout.visibility = View.GONE
                }

                // This runs after the room_type block. For live_vdo it sets lockRoomLayout
                // visibility and lockIcon again, so its values win: the layout is shown with a rerun
                // icon chosen by room_type. Any other sub type shows the live status and keeps the
                // lock layout set above.
                if (TextUtils.equals(d.ui_sub_type, "live_vdo")) {
                    holder.statusIcon.setImageResource(R.mipmap.ic_vdo_live)
                    holder.statusText.text = "Rerun"
                    holder.lockRoomLayout.visibility = View.VISIBLE
                    if (TextUtils.equals("1", d.room_type)) {
                        holder.lockIcon.setImageResource(R.mipmap.ic_vdo_live_lock_white)
                    } else {
                        holder.lockIcon.setImageResource(R.mipmap.ic_vdo_live_white)
                    }
                } else {
                    holder.statusIcon.setImageResource(R.drawable.ic_status_live)
                    holder.statusText.text = context.resources.getString(R.string.text_Live)
                }


                if (TextUtils.equals("1", d.is_pk_live)) {
                    holder.pkIcon.visibility = View.VISIBLE
                } else {
                    holder.pkIcon.visibility = View.GONE
                }

                // The click reports the holder's current adapter position at the time of the tap.
                holder.itemView.setOnClickListener {
                    val currentPosition = holder.adapterPosition
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        itemClickListener?.onItemClick(currentPosition)
                    }
                }
            }
        }

        /**
         * Rows are matched by room_id. A matched row is redrawn only when oldItem == newItem is
         * false.
         */
        class FollowDiffCallback : DiffUtil.ItemCallback<FollowBean.DataBean>() {
            override fun areItemsTheSame(
                oldItem: FollowBean.DataBean,
                newItem: FollowBean.DataBean
            ): Boolean = isSameRoom(oldItem, newItem)

            override fun areContentsTheSame(
                oldItem: FollowBean.DataBean,
                newItem: FollowBean.DataBean
            ): Boolean = isSameContent(oldItem, newItem)

            @SuppressLint("LongLogTag")
            fun isSameContent(oldItem: FollowBean.DataBean, newItem: FollowBean.DataBean): Boolean {
                Logger.log("dataModels areContentsTheSame olditem " + oldItem.ccuid_now + " newitem " + newItem.ccuid_now)
                return oldItem == newItem
            }

            fun isSameRoom(oldItem: FollowBean.DataBean, newItem: FollowBean.DataBean): Boolean {
                return oldItem.room_id == newItem.room_id
            }
        }
    }

    /**
     * Finds each child view once when a row is inflated, so binding does not search the view tree
     * again.
     */
    class FollowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(R.id.tvName)
        val lockRoomLayout: FrameLayout = itemView.findViewById(R.id.flLockRoom)
        val vipIcon: ImageView = itemView.findViewById(R.id.imgVip)
        val icon: ImageView = itemView.findViewById(R.id.imgIcon)
        val vipRankIcon: ImageView = itemView.findViewById(R.id.imgVipRank)
        val ratingStarIcon: ImageView = itemView.findViewById(R.id.imgRatingStar)
        val speakEnIcon: ImageView = itemView.findViewById(R.id.img_speak_en)
        val statusText: TextView = itemView.findViewById(R.id.tvStatus)
        val flagIcon: ImageView = itemView.findViewById(R.id.imgFlag)
        val statusLayout: FrameLayout = itemView.findViewById(R.id.flStatus)
        val statusIcon: ImageView = itemView.findViewById(R.id.imgStatus)
        val signText: TextView = itemView.findViewById(R.id.tvSign)
        val callCostText: TextView = itemView.findViewById(R.id.tvCallCost)
        val pkIcon: ImageView = itemView.findViewById(R.id.imgPK)
        val lockIcon: ImageView = itemView.findViewById(R.id.imgLock)
    }

    override fun showLoading() {}
    override fun hideLoading() {}

    /**
     * Only failures of the follow-list request are handled: the server message is shown as a toast
     * and the spinner is cleared.
     */
    override fun <B> onFailed(url: String?, s: String?, data: B) {
        if (TextUtils.equals("/Userinfo/followlist_live", url)) {
            showToast(s)
            swipeRefresh.setRefreshing(false)
        }
    }

    /**
     * The cast assumes the presenter parsed the reply as the FollowBean class requested. The
     * cached value feeds onDrawerOpened's reload check.
     */
    override fun <B> onSuccess(url: String?, payload: B) {
        if (TextUtils.equals("/Userinfo/followlist_live", url)) {
            followData = payload as FollowBean
            listener?.onFollowLoaded(payload)
            try {
                // Handler() binds to the calling thread's Looper. If creating it throws, the
                // exception is swallowed, and the spinner stays until the drawer closes.
                Handler().postDelayed({ this.hideRefresh() }, 1000)
            } catch (ignored: Exception) {
            }
        }
    }
}
