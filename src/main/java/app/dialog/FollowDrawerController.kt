/*
 * Drives a side drawer that lists followed users who are live. DrawerLayout events trigger a fetch
 * of the follow list through BasePresenter, and the results come back into onSuccess or onFailed,
 * which this class implements as a BaseView. The latest FollowBean is cached, so reopening the
 * drawer refetches only when nothing is cached, the cached list is empty, or forceRefresh was set.
 * Loaded data goes to a FollowListener rather than being bound here. FollowAdapter renders each
 * entry with FollowViewHolder and reports taps by position.
 */
package app.dialog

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
import app.config.PrefsStore
import app.log.Logger
import app.util.ImageLoader
import app.util.UrlSigner
import app.util.UserViewUtils
import com.telteto.vgame.R
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.FollowBean

class FollowDrawerController(
    private val context: Context,
    private val drawerLayout: DrawerLayout,
    private val swipeRefresh: SwipeRefreshLayout
) : DrawerLayout.DrawerListener, BaseView {
    private val presenter = BasePresenter()
    private var toast: Toast? = null
    /**
     * Holds the last successful follow-list response. It is null until the first load and decides
     * whether opening the drawer needs a new request.
     */
    private var followBean: FollowBean? = null
    /**
     * Callers set this to make the next onDrawerOpened refetch even when a non-empty list is
     * cached. It is cleared as soon as that request is issued, so it covers one open only.
     */
    var forceRefresh: Boolean = false
    /**
     * Receives drawer-close events and each loaded FollowBean. Until setFollowListener is called
     * it stays null and those events are dropped.
     */
    private var listener: FollowListener? = null
    
    interface FollowListener {
        fun onDrawerClosed()
        fun onFollowLoaded(followBean: FollowBean)
    }
    
    fun setFollowListener(listener: FollowListener) {
        this.listener = listener
    }
    
    override fun onDrawerOpened(drawerView: View) {
        // The drawer can be swiped only while it is open; onDrawerClosed locks it closed again.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        
        // 如果列表为空或强制刷新，则加载数据
        if (followBean == null || (followBean != null && followBean!!.data_follow?.isEmpty() == true) || forceRefresh) {
            val params = UrlSigner.buildBaseParams()
            presenter.loadNetData("/Userinfo/followlist_live", params, FollowBean::class.java, false)
            swipeRefresh.isRefreshing = true
            forceRefresh = false
        }

        // Pull-to-refresh refetches regardless of the cache. The listener is reassigned on every
        // open, replacing the previous one.
        swipeRefresh.setOnRefreshListener {
            val params = UrlSigner.buildBaseParams()
            presenter.loadNetData("/Userinfo/followlist_live", params, FollowBean::class.java, false)
            swipeRefresh.isRefreshing = false
        }
    }
    
    override fun onDrawerClosed(drawerView: View) {
        // Locking it closed stops an edge swipe from reopening the drawer, and clearing the
        // spinner keeps it from showing on the next open.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        swipeRefresh.isRefreshing = false
        listener?.onDrawerClosed()
    }
    
    override fun onDrawerStateChanged(newState: Int) {}
    
    /**
     * Attaches this view to the presenter on every slide event, so the attachment is in place by
     * the time onDrawerOpened issues its request.
     */
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        presenter.attachView(this)
    }
    
    override fun showLoading() {}
    
    override fun hideLoading() {}
    
    /**
     * Cancels the previous toast first so rapid messages replace each other instead of queueing.
     * Exceptions from creating or showing the toast are swallowed.
     */
    fun showToast(message: String?) {
        try {
            toast?.cancel()
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
            toast?.show()
        } catch (e: Exception) {
            // Ignore
        }
    }
    
    /**
     * Handles only follow-list failures: it shows the server message and stops the spinner.
     * Failures for other URLs are ignored.
     */
    override fun <B> onFailed(url: String?, message: String?, failedBean: B) {
        if (url == "/Userinfo/followlist_live") {
            showToast(message)
            swipeRefresh.isRefreshing = false
        }
    }
    
    /**
     * Caches the response for the open-time check and forwards it to the listener for display. It
     * then stops the spinner after one second, so the spinner stays visible briefly even for a
     * fast response.
     */
    override fun <B> onSuccess(url: String?, baseBean: B) {
        if (url == "/Userinfo/followlist_live") {
            val followBeanData = baseBean as FollowBean
            followBean = followBeanData
            listener?.onFollowLoaded(followBeanData)
            
            // 延迟停止刷新动画
            try {
                Handler().postDelayed({ swipeRefresh.isRefreshing = false }, 1000)
            } catch (e: Exception) {
                // Ignore
            }
        }
    }
    
    /**
     * Looks up the row's child views once per inflated item_drawer_follow_ui layout, so binding
     * does not repeat findViewById.
     */
    class FollowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(R.id.tvName)
        val signText: TextView = itemView.findViewById(R.id.tvSign)
        val iconImage: ImageView = itemView.findViewById(R.id.imgIcon)
        val vipImage: ImageView = itemView.findViewById(R.id.imgVip)
        val ratingStarImage: ImageView = itemView.findViewById(R.id.imgRatingStar)
        val vipRankImage: ImageView = itemView.findViewById(R.id.imgVipRank)
        val speakEnImage: ImageView = itemView.findViewById(R.id.img_speak_en)
        val statusText: TextView = itemView.findViewById(R.id.tvStatus)
        val statusImage: ImageView = itemView.findViewById(R.id.imgStatus)
        val lockRoomLayout: FrameLayout = itemView.findViewById(R.id.flLockRoom)
        val lockImage: ImageView = itemView.findViewById(R.id.imgLock)
        val statusLayout: FrameLayout = itemView.findViewById(R.id.flStatus)
        val callCostText: TextView = itemView.findViewById(R.id.tvCallCost)
        val flagImage: ImageView = itemView.findViewById(R.id.imgFlag)
        val pkImage: ImageView = itemView.findViewById(R.id.imgPK)
    }
    
    /**
     * Renders follow entries. Lists are submitted through ListAdapter, and FollowDiffCallback
     * decides which rows change.
     */
    class FollowAdapter(private val context: Context) : 
        ListAdapter<FollowBean.DataBean, RecyclerView.ViewHolder>(FollowDiffCallback()) {
        
        private var itemClickListener: OnItemClickListener? = null
        
        interface OnItemClickListener {
            fun onClick(position: Int)
        }
        
        fun setOnItemClickListener(listener: OnItemClickListener) {
            this.itemClickListener = listener
        }
        
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_drawer_follow_ui, parent, false)
            return FollowViewHolder(view)
        }
        
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is FollowViewHolder) {
                val iconStatus = holder.statusImage
                val img_speak_en = holder.speakEnImage
                val rating_star = holder.ratingStarImage
                val web_follow = getItem(position)
                val user_describe = UserViewUtils.firstNotBlank(web_follow.user_describe, "")
                
                holder.nameText.text = web_follow.user_name
                holder.signText.text = user_describe
                
                // 使用ImageLoader加载头像
                ImageLoader.loadBitmapAvatarWithPlaceholder(context, web_follow.user_logo, holder.iconImage)
                
                UserViewUtils.setCrownVisibility(holder.vipImage, web_follow.is_vip)
                
                // Each indicator's visibility is set in both branches because holders are
                // recycled; otherwise a row bound earlier with a star would keep it. The star
                // appears only when is_vj is "2", and PrefsStore picks its image from rating_star.
                if (TextUtils.equals("2", web_follow.is_vj)) {
                    val url = PrefsStore.getRatingStarImage(web_follow.rating_star)
                    ImageLoader.loadImageOrFile(context, url, rating_star)
                    rating_star.visibility = View.VISIBLE
                } else {
                    rating_star.visibility = View.GONE
                }
                
                if (TextUtils.equals("1", web_follow.speak_language)) {
                    img_speak_en.visibility = View.VISIBLE
                } else {
                    img_speak_en.visibility = View.GONE
                }
                
                Logger.requireMessage("country : " + web_follow.user_country)
                
                // Every row gets the same live text and icon; no field of the entry changes this
                // status.
                val statusString = context.resources.getString(R.string.text_Live)
                holder.statusText.text = statusString
                iconStatus.setImageResource(R.drawable.ic_status_live)
                holder.callCostText.text = web_follow.ccuid_now
                
                // 使用ImageLoader加载图片
                if (!TextUtils.equals("", web_follow.vip_rank)) {
                    // Shown whenever vip_rank differs from the empty string. PrefsStore builds the
                    // image URL from the rank and "img".
                    holder.vipRankImage.visibility = View.VISIBLE
                    ImageLoader.loadImageOrFile(context, PrefsStore.buildRankUrl(web_follow.vip_rank, "img"), holder.vipRankImage)
                } else {
                    holder.vipRankImage.visibility = View.GONE
                }
                
                val type_lock = web_follow.room_type // 1上锁
                // A room_type of "1" marks a locked room and shows the lock overlay.
                if (TextUtils.equals("1", type_lock)) {
                    holder.lockRoomLayout.visibility = View.VISIBLE
                    // type_lock values "4" through "7" get the ticket-lock image, and any other
                    // value gets the plain lock. For example, "5" shows bg_lock_show_list_ticket
                    // and "2" shows ic_lock_show_list.
                    if (web_follow.type_lock == "4" || web_follow.type_lock == "5" || web_follow.type_lock == "6" || web_follow.type_lock == "7") {
                        holder.lockImage.setImageResource(R.mipmap.bg_lock_show_list_ticket)
                    } else {
                        holder.lockImage.setImageResource(R.mipmap.ic_lock_show_list)
                    }
                } else {
                    holder.lockRoomLayout.visibility = View.GONE
                }
                
                // Only the exact string "1" counts as a PK live; any other value hides the badge.
                val is_pk_live = web_follow.is_pk_live == "1"
                
                if (is_pk_live) {
                    holder.pkImage.visibility = View.VISIBLE
                } else {
                    holder.pkImage.visibility = View.GONE
                }

                // The click reports the holder's current adapter position at the time of the tap.
                holder.itemView.setOnClickListener { view ->
                    val currentPosition = holder.adapterPosition
                    // NO_POSITION means the row is no longer bound to an item, for instance after
                    // removal during an update, so the tap is dropped.
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        itemClickListener?.onClick(currentPosition)
                    }
                }
            }
        }
        
        /**
         * Rows are matched by room_id. An entry that keeps its room but changes fields is treated
         * as a change, not as a removal plus an insertion.
         */
        class FollowDiffCallback : DiffUtil.ItemCallback<FollowBean.DataBean>() {
            override fun areContentsTheSame(
                oldItem: FollowBean.DataBean,
                newItem: FollowBean.DataBean
            ): Boolean {
                Logger.requireMessage("dataModels areContentsTheSame olditem " + oldItem.ccuid_now + " newitem " + newItem.ccuid_now)
                // Content equality relies on DataBean's equals; the log line records ccuid_now for
                // each comparison.
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: FollowBean.DataBean,
                newItem: FollowBean.DataBean
            ): Boolean {
                return oldItem.room_id == newItem.room_id
            }

        }
    }
}
