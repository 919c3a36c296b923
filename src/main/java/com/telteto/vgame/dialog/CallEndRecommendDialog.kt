/*
 * Shows a dialog of recommended users after a call ends, paged with a ViewPager2 and a row of
 * indicator dots that track the current page. setData must run before the view is created; with an
 * empty list the dialog closes at once. Each page binds the user's name, status, description and
 * price, plus either a round avatar or a looping clip that starts when the page attaches and is
 * released when it detaches. Follow taps go through BasePresenter one at a time, and a success
 * marks the item and redraws only its follow button. The call button picks voice or video for the
 * current page's user.
 */
package com.telteto.vgame.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.DialogCallEndRecommendBinding
import app.binding.ItemCallEndRecommendBinding
import app.log.Logger
import app.util.AppUtils
import app.util.ParamsBuilder
import app.util.UserDisplayUtils
import com.bumptech.glide.Glide
import com.telteto.vgame.R
import com.telteto.vgame.activity.ProfileDetailActivity
import com.telteto.vgame.base.BaseCall
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.EndCallBean
import java.text.NumberFormat
import java.util.Locale

class CallEndRecommendDialog : DialogFragment(), BaseView {
    /**
     * Attached in onViewCreated and detached in onDestroyView; its results arrive in onSuccess and
     * onFailed.
     */
    private val presenter = BasePresenter()
    private var binding: DialogCallEndRecommendBinding? = null
    private var dataList: List<EndCallBean.DataBean> = emptyList()
    /**
     * "2" means voice (it is checked against the voice flags in isCallTypeAvailable); any other
     * value is treated as video.
     */
    private var typeCall = "1"
    /**
     * User id of the follow request in flight; while non-null, requestFollow ignores further taps
     * until onSuccess or onFailed clears it.
     */
    private var followingUserId: String? = null
    /**
     * Shared by every view holder, so a mute toggle on one page sets the starting volume of clips
     * on later pages; starts muted.
     */
    private var muted = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return (DialogCallEndRecommendBinding.inflate(inflater, container, false).also { binding = it }).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentBinding = binding ?: return
        presenter.attachView(this)
        // dataList is only filled by setData and is not written to saved state, so a dialog shown
        // without data, or recreated, closes here.
        if (dataList.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        currentBinding.pager.adapter = RecommendAdapter(dataList)
        // The dots must exist before updatePageIndicator runs, since it only styles children that
        // are already there.
        buildIndicatorDots(dataList.size)
        currentBinding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updatePageIndicator(position)
            }
        })
        // Sets the counter, the dots and the call button for the first page right away.
        updatePageIndicator(0)
        currentBinding.btnCancel.setOnClickListener { dismiss() }
        currentBinding.btnCall.setOnClickListener { startCall() }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Full width, height fitted to content; the transparent window lets the layout's own
            // background shape show.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
        // The adapter is dropped before the binding is cleared, so pages and their players do not
        // outlive the view.
        binding?.pager?.adapter = null
        binding = null
    }

    /**
     * Call before showing. typeCall is the type of the call that ended and decides which call type
     * resolveCallType tries first.
     */
    fun setData(list: List<EndCallBean.DataBean>, typeCall: String) {
        dataList = list
        this.typeCall = typeCall
    }

    /**
     * Only the follow result is handled: every item with the followed user id is marked, and the
     * "follow" payload makes the adapter redraw just the follow button, so a playing clip is not
     * restarted.
     */
    override fun <B> onSuccess(link: String, obj: B) {
        if (link == "/Userinfo/setFollow") {
            // A result that arrives with no pending id is ignored.
            val followedId = followingUserId ?: return
            followingUserId = null
            dataList.forEachIndexed { index, item ->
                if (item.user_id == followedId) {
                    item.is_follow = "1"
                    binding?.pager?.adapter?.notifyItemChanged(index, "follow")
                }
            }
        }
    }

    /**
     * A failed follow only clears the pending id, so the user can tap again; the item keeps its
     * old state.
     */
    override fun <B> onFailed(link: String, desc: String?, obj: B) {
        if (link == "/Userinfo/setFollow") {
            followingUserId = null
        }
    }

    override fun showLoading() = Unit

    override fun hideLoading() = Unit

    private fun updatePageIndicator(position: Int) {
        val currentBinding = binding ?: return
        // For example, position 2 in a list of 5 shows "3 / 5".
        currentBinding.tvCount.text = "${position + 1} / ${dataList.size}"
        for (index in 0 until currentBinding.layoutDots.childCount) {
            val isSelected = index == position
            val dot = currentBinding.layoutDots.getChildAt(index)
            dot.setBackgroundResource(
                if (isSelected) R.drawable.bg_call_end_recommend_dot_on else R.drawable.bg_call_end_recommend_dot_off
            )
            val params = dot.layoutParams
            // The selected dot stretches to an 18dp pill; all others stay 8dp wide.
            params.width = dp(if (isSelected) 18 else 8)
            dot.layoutParams = params
        }
        // When neither call type is available for this page's user, the button is disabled and
        // dimmed to 40%.
        val canCall = resolveCallType(dataList[position]).isNotEmpty()
        currentBinding.btnCall.isEnabled = canCall
        currentBinding.btnCall.alpha = if (canCall) 1f else 0.4f
    }

    private fun buildIndicatorDots(size: Int) {
        val currentBinding = binding ?: return
        currentBinding.layoutDots.removeAllViews()
        // Each dot is an 8x8dp view with 3dp side margins; its look is set later by
        // updatePageIndicator.
        repeat(size) {
            val dot = View(requireContext())
            val params = LinearLayout.LayoutParams(dp(8), dp(8))
            params.marginStart = dp(3)
            params.marginEnd = dp(3)
            currentBinding.layoutDots.addView(dot, params)
        }
    }

    private fun startCall() {
        val currentBinding = binding ?: return
        // Uses the page currently shown, not the one last tapped.
        val item = dataList.getOrNull(currentBinding.pager.currentItem) ?: return
        val resolvedType = resolveCallType(item)
        if (resolvedType.isEmpty()) {
            return
        }
        // The price passed matches the resolved type: the voice price for "2", the video price
        // otherwise. Start and error callbacks are ignored.
        BaseCall(
            requireContext(),
            item.user_id,
            "",
            item.user_name,
            item.user_logo
        ).callOutWithType(if (resolvedType == "2") item.user_voice_gold else item.user_gold, resolvedType, object : BaseCall.onCallBack {
            override fun onStart(msg: String?) = Unit

            override fun onError(msg: String?) = Unit
        })
    }

    // Prefers the type of the call that just ended and falls back to the other one.
    private fun resolveCallType(item: EndCallBean.DataBean): String {
        // Any typeCall other than "2" counts as "1".
        val selectedType = if (typeCall == "2") "2" else "1"
        val fallbackType = if (selectedType == "2") "1" else "2"
        // For example, with typeCall "2", voice unavailable and video available, the result is
        // "1"; with neither available it is "", which disables the call button.
        return when {
            isCallTypeAvailable(item, selectedType) -> selectedType
            isCallTypeAvailable(item, fallbackType) -> fallbackType
            else -> ""
        }
    }

    private fun isCallTypeAvailable(item: EndCallBean.DataBean, type: String): Boolean {
        // A type is available only if both the item's own flag and its is_user flag are "1".
        return if (type == "2") {
            item.is_call_voice == "1" && item.is_user_call_voice == "1"
        } else {
            item.is_call_vdo == "1" && item.is_user_call_vdo == "1"
        }
    }

    private fun formatNumber(value: String): String {
        // Commas are stripped before parsing. A value that is not numeric returns "", which leaves
        // the price line blank.
        val number = value.replace(",", "").toDoubleOrNull() ?: return ""
        // US grouping with up to two decimals; for example "1500" becomes "1,500" and "2.5" stays
        // "2.5".
        return NumberFormat.getInstance(Locale.US).apply {
            maximumFractionDigits = 2
        }.format(number)
    }

    private fun launchProfile(userId: String) {
        // Taps on users without an id do nothing.
        if (userId.isEmpty()) {
            return
        }
        Logger.log("CallEndRecommendDialog openProfile uid=$userId")
        startActivity(Intent(requireContext(), ProfileDetailActivity::class.java).apply {
            putExtra("uid", userId)
        })
    }

    private fun isFollowed(item: EndCallBean.DataBean): Boolean {
        return item.is_follow == "1"
    }

    private fun requestFollow(item: EndCallBean.DataBean) {
        val userId = item.user_id
        // Skips users with no id, users already followed, and any tap while another follow request
        // is pending, so only one request runs per dialog.
        if (userId.isEmpty() || isFollowed(item) || followingUserId != null) {
            return
        }
        followingUserId = userId
        Logger.log("CallEndRecommendDialog follow uid=$userId")
        presenter.loadNetData(
            "/Userinfo/setFollow",
            ParamsBuilder.buildParams(userId),
            BaseBean::class.java,
            false
        )
    }

    private fun applyFollowState(binding: ItemCallEndRecommendBinding, item: EndCallBean.DataBean) {
        val followed = isFollowed(item)
        binding.tvFollow.setText(if (followed) R.string.text_have_concern else R.string.text_attention)
        binding.tvFollow.setBackgroundResource(
            if (followed) R.drawable.bg_call_end_recommend_followed else R.drawable.bg_call_end_recommend_follow
        )
        // A followed user's button is disabled, so it cannot send a second request.
        binding.tvFollow.isEnabled = !followed
    }

    // Treats the source as a clip when its path looks like a video file or stream.
    private fun isPlayableVideo(source: String?): Boolean {
        if (source.isNullOrBlank()) {
            return false
        }
        val normalized = source.replace("\\", "/")
            .substringBefore('?')
            .substringBefore('#')
            .lowercase()
        return normalized.endsWith(".mp4") ||
            normalized.endsWith(".webm") ||
            normalized.endsWith(".mov") ||
            normalized.endsWith(".m3u8") ||
            normalized.contains("/video/")
    }

    private fun dp(value: Int): Int {
        // Converts dp to pixels, truncated. For example, at density 2.75, 8dp gives 22px.
        return (value * resources.displayMetrics.density).toInt()
    }

    /**
     * Inner so it can use the dialog's helpers and the shared muted flag.
     */
    private inner class RecommendAdapter(
        private val items: List<EndCallBean.DataBean>
    ) : RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder>() {

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendViewHolder {
            val binding = ItemCallEndRecommendBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RecommendViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecommendViewHolder, position: Int) {
            val item = items[position]
            val binding = holder.binding
            val context = binding.root.context

            binding.tvName.text = item.user_name
            val openProfile = View.OnClickListener {
                launchProfile(item.user_id)
            }
            binding.layoutAvatar.setOnClickListener(openProfile)
            binding.tvName.setOnClickListener(openProfile)
            binding.playerAvatar.setOnClickListener(openProfile)

            applyFollowState(binding, item)
            binding.tvFollow.setOnClickListener {
                requestFollow(item)
            }

            // Age and tags are never shown in this dialog.
            binding.tvAge.visibility = View.GONE
            binding.layoutTags.visibility = View.GONE

            val avatarSeed = item.user_name.trim().toString()
            // The initial is the first character of the trimmed name; an empty name leaves it
            // blank.
            binding.tvInitial.text = avatarSeed.take(1).uppercase()
            binding.viewClipScrim.visibility = View.GONE
            binding.progressClip.visibility = View.GONE
            // For a clip, the static avatar is hidden and the previous image is cleared; playback
            // starts only when the page attaches in onViewAttachedToWindow.
            if (isPlayableVideo(item.user_logo)) {
                binding.layoutAvatar.visibility = View.GONE
                binding.ivAvatar.setImageDrawable(null)
            } else {
                binding.layoutAvatar.visibility = View.VISIBLE
                Glide.with(binding.ivAvatar)
                    .load(item.user_logo)
                    .circleCrop()
                    .into(binding.ivAvatar)
            }

            // An empty state is treated as "0", which gets no status icon through the else branch.
            val state = item.state.ifEmpty { "0" }
            binding.tvStatus.text = UserDisplayUtils.getCallStatusText(context, state)
            when (state) {
                "1" -> binding.ivStatus.setImageResource(R.drawable.ic_status_online)
                "2" -> binding.ivStatus.setImageResource(R.drawable.ic_status_inline)
                "3" -> binding.ivStatus.setImageResource(R.drawable.ic_status_busy)
                "4" -> binding.ivStatus.setImageResource(R.drawable.ic_status_offline)
                else -> binding.ivStatus.setImageResource(0)
            }

            binding.tvDesc.text = item.user_describe
            binding.tvDesc.visibility = if (item.user_describe.isNotEmpty()) View.VISIBLE else View.GONE

            // The price shown is always user_gold, the price also used for video calls, whichever
            // call type the button will use.
            val priceText = formatNumber(item.user_gold)
            binding.tvPrice.text = if (priceText.isEmpty()) "" else context.getString(R.string.text_n_coupon_per_minutes, priceText)
        }

        override fun onBindViewHolder(holder: RecommendViewHolder, position: Int, payloads: MutableList<Any>) {
            // Any payload, which notifyItemChanged only sends as "follow", refreshes only the
            // follow button; otherwise the page is fully rebound.
            if (payloads.isNotEmpty()) {
                applyFollowState(holder.binding, items[position])
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        }

        override fun onViewAttachedToWindow(holder: RecommendViewHolder) {
            super.onViewAttachedToWindow(holder)
            // The holder may have no adapter position here (-1); getOrNull then gives null and no
            // clip starts.
            val position = holder.bindingAdapterPosition
            val item = items.getOrNull(position)
            val playableSource = item?.user_logo
            if (!playableSource.isNullOrEmpty() && isPlayableVideo(playableSource)) {
                holder.playVideo(playableSource)
            }
        }

        override fun onViewDetachedFromWindow(holder: RecommendViewHolder) {
            super.onViewDetachedFromWindow(holder)
            // Freeing the player on detach means only pages attached to the window hold a player.
            holder.releasePlayer()
        }

        override fun onViewRecycled(holder: RecommendViewHolder) {
            super.onViewRecycled(holder)
            holder.releasePlayer()
        }

        inner class RecommendViewHolder(val binding: ItemCallEndRecommendBinding) : RecyclerView.ViewHolder(binding.root) {
            /**
             * Created in playVideo and freed in releasePlayer; at most one per holder.
             */
            private var player: ExoPlayer? = null

            init {
                // Clips the player view to 20dp rounded corners through RoundOutlineProvider.
                val radius = dp(20).toFloat()
                binding.playerAvatar.outlineProvider = RoundOutlineProvider(radius)
                binding.playerAvatar.clipToOutline = true
            }

            fun playVideo(url: String) {
                // Frees any earlier player first, so a second attach does not leave one running.
                releasePlayer()
                val context = binding.root.context
                val request = AppUtils.getRequestHeaders()
                // The request headers from AppUtils go on every HTTP request the clip makes.
                val httpFactory = DefaultHttpDataSource.Factory().setDefaultRequestProperties(request)
                val mediaSourceFactory = DefaultMediaSourceFactory(httpFactory)
                player = ExoPlayer.Builder(context)
                    .setMediaSourceFactory(mediaSourceFactory)
                    .setLoadControl(AppUtils.buildLoadControl())
                    .build()
                    .also {
                        // The starting volume follows the shared muted flag.
                        it.volume = if (muted) 0f else 1f
                        updateSpeakerIcon()
                        binding.btnMute.visibility = View.VISIBLE
                        // The toggle flips the shared flag but only changes this holder's player
                        // now; other pages pick up the flag in their next playVideo.
                        binding.btnMute.setOnClickListener {
                            muted = !muted
                            player?.volume = if (muted) 0f else 1f
                            updateSpeakerIcon()
                        }
                        it.setRepeatMode(Player.REPEAT_MODE_ALL)
                        it.addListener(object : Player.Listener {
                            // On a playback error the spinner goes and the avatar layout comes
                            // back in place of the clip.
                            override fun onPlayerError(error: PlaybackException) {
                                Logger.log("CallEndRecommendDialog clip error ${error.errorCodeName}")
                                binding.progressClip.visibility = View.GONE
                                binding.layoutAvatar.visibility = View.VISIBLE
                            }

                            // The spinner stays until the first frame is drawn, and only then is
                            // the scrim over the clip shown.
                            override fun onRenderedFirstFrame() {
                                binding.progressClip.visibility = View.GONE
                                binding.viewClipScrim.visibility = View.VISIBLE
                            }
                        })
                    }
                binding.layoutAvatar.visibility = View.GONE
                binding.progressClip.visibility = View.VISIBLE
                binding.playerAvatar.player = player
                // Uses the same slash fix as isPlayableVideo, and also trims spaces.
                val mediaItem = MediaItem.fromUri(url.replace("\\", "/").trim())
                player?.setMediaItem(mediaItem)
                player?.prepare()
                player?.playWhenReady = true
            }

            private fun updateSpeakerIcon() {
                binding.btnMute.setImageResource(
                    if (muted) R.mipmap.ic_speaker_mute_call else R.mipmap.ic_speaker_call
                )
            }

            fun releasePlayer() {
                // Returns the page to its non-playing look; with no player it only resets the
                // views.
                binding.btnMute.visibility = View.GONE
                binding.playerAvatar.player = null
                player?.release()
                player = null
                binding.progressClip.visibility = View.GONE
                binding.viewClipScrim.visibility = View.GONE
            }

            private inner class RoundOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // The rounded rectangle covers the whole view at its current size.
                    outline.setRoundRect(0, 0, view.width, view.height, radius)
                }
            }
        }
    }
}
