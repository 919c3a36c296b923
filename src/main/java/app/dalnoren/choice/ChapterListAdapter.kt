/*
 * Binds a list of chapter records to RecyclerView rows, showing a status icon, a cover, progress
 * text and a video preview, and routes the play and map buttons to a purchase dialog, a server
 * play check or a chapter map. A row's preview plays only when its chapter's boo flag is set.
 * selectItem and the play and map clicks change those flags and trigger rebinds, which start or
 * stop playback. The player lives on the listener's fragment, so one ExoPlayer is shared and
 * replaced for each preview. The busy flag is set on each play or map click and blocks later
 * clicks on either button while it stays true.
 */
package app.dalnoren.choice

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import api.ApiConfig
import app.chapter.CouponCallback
import app.chapter.ChapterCheckCallback
import app.chapter.ChapterListener
import app.chapter.PlayerReadyListener
import app.layouts.MovieBinding
import app.util2.ApiClient
import app.util2.AppLog
import app.util2.RequestParams
import app.util2.startSpin
import app.util2.stopSpin
import com.bumptech.glide.Glide
import com.zensatec.dalnoren.R
import com.zensatec.dalnoren.model.LpChapterListInfo
import lp.dialog.BuyChapterDialog
import lp.dialog.ChapterMapDialog

class ChapterListAdapter(
    context: Context,
    list: ArrayList<*>,
    onClickListener: ChapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every access casts elements to LpChapterData, so every element must be of that type or
     * binding throws ClassCastException.
     */
    val chapters: ArrayList<*> = list
    val listener: ChapterListener? = onClickListener

    /**
     * onCreateViewHolder sets this index's boo flag and the play button clears it, but only
     * selectItem moves the index itself.
     */
    var selectedPosition: Int = 0
    /**
     * Shared by the play and map buttons; each click sets it and then starts PlayClickResetThread
     * with this adapter.
     */
    var busy = false

    /**
     * Out-of-range or already-selected positions are ignored; otherwise the old flag is cleared
     * and the new one set before every row is redrawn. For example, with selectedPosition 0 and
     * pos 2, chapter 0 loses its flag, chapter 2 gains it, and the rebind starts the preview of
     * row 2.
     */
    fun selectItem(pos: Int) {
        if (pos < 0 || pos > chapters.size - 1) return

        if ((chapters[pos] as LpChapterListInfo.LpChapterData).boo) return

        (chapters[selectedPosition] as LpChapterListInfo.LpChapterData).boo = false

        (chapters[pos] as LpChapterListInfo.LpChapterData).boo = true

        notifyDataSetChanged()

        // Updating this after notifyDataSetChanged still works, because that call only schedules
        // the rebind.
        selectedPosition = pos
    }

    /**
     * Runs on every bind; it sets every view of the row and replaces its click listeners, which
     * capture position i.
     */
    fun bindChapter(holder: MovieViewHolder, i: Int) {

        // -------------------------
        // ICON THEO TRẠNG THÁI
        // -------------------------
        if ((chapters[i] as LpChapterListInfo.LpChapterData).chapter_is_buy == "0") {

            holder.binding.imgPlay.setImageResource(R.drawable.lp_btn_play)

        } else if ((chapters[i] as LpChapterListInfo.LpChapterData).chapter_already_buy == "0") {

            // The lock appears only when chapter_is_buy is not "0" and chapter_already_buy is "0".
            // For example, is_buy "1" with already_buy "0" gives the lock, and already_buy "1"
            // gives the play icon.
            holder.binding.imgPlay.setImageResource(R.drawable.lp_btn_lock)

        } else {

            holder.binding.imgPlay.setImageResource(R.drawable.lp_btn_play)
        }

        // -------------------------
        // ẢNH CHAPTER
        // -------------------------
        if (
            !TextUtils.isEmpty(
                (chapters[i] as LpChapterListInfo.LpChapterData).chapter_tag
            )
            &&
            (chapters[i] as LpChapterListInfo.LpChapterData).chapter_tag != ""
        ) {

            // TextUtils.isEmpty already covers null and the empty string. The cover is shown with
            // the spin started by startSpin and a loading placeholder while Glide loads the tag
            // image.
            holder.binding.imgCover.visibility = View.VISIBLE

            startSpin(holder.binding.imgCover)

            Glide.with(holder.binding.imgCover)
                .load(
                    (chapters[i] as LpChapterListInfo.LpChapterData).chapter_tag
                )
                .placeholder(R.mipmap.lp_icon_loading1)
                .listener(
                    MovieCoverLoadListener(holder)
                )
                .into(holder.binding.imgCover)

        } else {

            // Without a tag the cover is removed from the layout entirely.
            holder.binding.imgCover.visibility = View.GONE
        }

        // -------------------------
        // NÚT PLAY
        // -------------------------
        holder.binding.imgPlay.setOnClickListener { view ->

            if (busy) return@setOnClickListener

            // Set before any branch, so a second tap on play or map during this handling is
            // ignored.
            busy = true

            AppLog.clickedPosition = i

            // reset chapter cũ
            (chapters[selectedPosition] as LpChapterListInfo.LpChapterData)
                .boo = false

            // Only the previously selected row is redrawn, and in the video branch this detaches
            // its player. selectedPosition itself stays unchanged.
            notifyItemChanged(selectedPosition)

            // chapter trả phí
            if (
                (chapters[i] as LpChapterListInfo.LpChapterData)
                    .chapter_is_buy == "1"
            ) {

                // chapter chưa mua
                if (
                    (chapters[i] as LpChapterListInfo.LpChapterData)
                        .chapter_already_buy == "0"
                ) {

                    if (listener != null) {
                        // A chapter that is paid and not yet bought (chapter_is_buy "1",
                        // chapter_already_buy "0") opens the purchase dialog instead of playing.
                        openBuyDialog(listener, i)
                    }

                } else {

                    // load percent
                    AppLog.percentPresent =
                        (chapters[i] as LpChapterListInfo.LpChapterData)
                            .chapter_percent_present!!

                    // The !! above requires chapter_percent_present to be non-null for any
                    // playable chapter, otherwise the click throws NullPointerException.
                    if (listener != null) {
                        playChapter(listener, i)
                    }
                }

            } else {

                // Any chapter_is_buy other than "1" counts as free and goes straight to
                // playChapter.
                AppLog.percentPresent =
                    (chapters[i] as LpChapterListInfo.LpChapterData)
                        .chapter_percent_present!!

                if (listener != null) {
                    playChapter(listener, i)
                }
            }

            // reset click
            PlayClickResetThread(this@ChapterListAdapter).start()
        }

        // progress
        holder.binding.tvProgress.setText(
            ((chapters[i] as LpChapterListInfo.LpChapterData)
                .chapter_percent_present + "%")
        )

        // -------------------------
        // MỞ DIALOG MAP
        // -------------------------
        holder.binding.imgMap.setOnClickListener { view ->

            if (busy) return@setOnClickListener

            // The map button follows the same purchase gate as play but opens the chapter map.
            // Unlike play, it does not clear the current selection flag first.
            busy = true

            AppLog.clickedPosition = i

            // chapter trả phí
            if (
                (chapters[i] as LpChapterListInfo.LpChapterData)
                    .chapter_is_buy == "1"
            ) {

                // chưa mua
                if (
                    (chapters[i] as LpChapterListInfo.LpChapterData)
                        .chapter_already_buy == "0"
                ) {

                    if (listener != null) {
                        openBuyDialog(listener, i)
                    }

                } else {

                    AppLog.percentPresent =
                        (chapters[i] as LpChapterListInfo.LpChapterData)
                            .chapter_percent_present!!

                    if (listener != null) {
                        openChapterMap(listener, i)
                    }
                }

            } else {

                AppLog.percentPresent =
                    (chapters[i] as LpChapterListInfo.LpChapterData)
                        .chapter_percent_present!!

                if (listener != null) {
                    openChapterMap(listener, i)
                }
            }

            // reset click
            PlayClickResetThread(this@ChapterListAdapter).start()
        }

        // click item
        holder.binding.videoView.setOnClickListener { view ->
            selectItem(i)
        }

        holder.binding.tvMovieName.setText(
            (chapters[i] as LpChapterListInfo.LpChapterData)
                .chapter_title
        )

        holder.binding.tvMovieDesc.setText(
            (chapters[i] as LpChapterListInfo.LpChapterData)
                .chapter_description
        )

        holder.binding.imgScore.setOnClickListener { view ->

            // the score button has no action yet; only the chapter id is read
            if (listener != null) {
                (chapters[i] as LpChapterListInfo.LpChapterData)
                    .chapter_master_id
            }
        }

        // -------------------------
        // VIDEO
        // -------------------------
        if (
            (chapters[i] as LpChapterListInfo.LpChapterData).boo &&
            (chapters[i] as LpChapterListInfo.LpChapterData)
                .chapter_video != null
        ) {

            // A selected row with a video URL hides the still cover and shows the loading image
            // until the ready callback hides it.
            holder.binding.imgVdoCover.visibility = View.GONE

            holder.binding.imgVdoLoading.visibility = View.VISIBLE

            if (listener != null) {
                playVideo(
                    listener,

                    (chapters[i] as LpChapterListInfo.LpChapterData)
                        .chapter_video ?: "",

                    holder.binding.videoView
                ) {
                    // Passed to PlayerReadyListener. It hides only the loading image, because the
                    // still cover is already hidden.
                    hideVideoCover(holder)
                }
            }

        } else {

            // Unselected rows detach the player, so the shared fragment player is drawn only in
            // the selected row. The still image chapter_pic01 is shown instead.
            holder.binding.videoView.setPlayer(null)

            holder.binding.imgVdoLoading.visibility = View.GONE

            holder.binding.imgVdoCover.visibility = View.VISIBLE

            Glide.with(holder.binding.imgVdoCover)
                .load(
                    (chapters[i] as LpChapterListInfo.LpChapterData)
                        .chapter_pic01
                )
                .placeholder(R.mipmap.lp_icon_loading1)
                .into(holder.binding.imgVdoCover)
        }
    }

    // Shows the purchase dialog for a locked chapter
    private fun openBuyDialog(listener: ChapterListener, i: Int) {
        // The id is read from this adapter's list and the price from listener.chapterList.data,
        // both at index i. The two lists must therefore hold the same chapters in the same order.
        val groupId = (chapters[i] as LpChapterListInfo.LpChapterData)
            .chapter_master_id!!

        val dialog = BuyChapterDialog(
            groupId,
            (listener.chapterList.data[i] as LpChapterListInfo.LpChapterData)
                .chapter_is_buy_price
        )
        dialog.callback = CouponCallback(listener.fragment)
        dialog.show(listener.fragment.childFragmentManager, "Buy Chapter")
    }

    // Stores the selected chapter and asks the server whether it can be played
    private fun playChapter(listener: ChapterListener, i: Int) {
        // The !! requires chapter_master_id and chapter_title to be non-null.
        val groupId = (chapters[i] as LpChapterListInfo.LpChapterData)
            .chapter_master_id!!
        val title = (chapters[i] as LpChapterListInfo.LpChapterData)
            .chapter_title!!

        val fragment = listener.fragment
        // Any pending scrollRunnable on the fragment's handler is cancelled before the anchor
        // fields change.
        fragment.handler.removeCallbacks(fragment.scrollRunnable)
        fragment.anchorId = groupId
        fragment.anchorTitle = title

        // Posts user_uid and group_id to the check_chapter_sub_present path, and
        // ChapterCheckCallback gets the fragment, id and title to handle the reply. Any exception
        // while building or sending is printed and swallowed, so the click still completes.
        try {
            val params = RequestParams.create()
            params["user_uid"] = AppLog.userUid
            params["group_id"] = groupId
            ApiClient(ChapterCheckCallback(fragment, groupId, title))
                .post(ApiConfig.baseUrl, "/Getchapter/check_chapter_sub_present", params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Clears the selection, pauses the preview and opens the chapter map
    private fun openChapterMap(listener: ChapterListener, i: Int) {
        val groupId = (chapters[i] as LpChapterListInfo.LpChapterData)
            .chapter_master_id!!
        val title = (chapters[i] as LpChapterListInfo.LpChapterData)
            .chapter_title!!

        // Flags are cleared on the fragment's adapter, which may be this one. With no flag set,
        // every rebind takes the else branch and detaches the preview player.
        val chapterAdapter = listener.fragment.adapter
        if (chapterAdapter != null) {
            val size = chapterAdapter.chapters.size
            for (index in 0 until size) {
                (chapterAdapter.chapters[index] as LpChapterListInfo.LpChapterData).boo = false
                chapterAdapter.notifyDataSetChanged()
            }
        }

        // Pauses the shared preview before the map dialog opens; when no player exists, the safe
        // call skips this.
        listener.fragment.player?.pause()

        ChapterMapDialog(groupId, title, "0").show(listener.fragment.childFragmentManager, "map")
    }

    // Replaces the fragment's player with a new one that loops the preview video
    private fun playVideo(
        listener: ChapterListener,
        vdoUrl: String,
        playerView: PlayerView,
        onReady: () -> Unit
    ) {
        // Range bytes=0- asks for the whole file from its first byte. These headers go with every
        // HTTP request of the new player.
        val headers = mapOf(
            "User-Agent" to "Mozilla/5.0",
            "Range" to "bytes=0-",
            "Accept" to "*/*"
        )

        val fragment = listener.fragment
        // Only one player is kept: the previous one is paused and released before a new one is
        // built, so the earlier row loses its playback.
        if (fragment.player != null) {
            fragment.player?.pause()
            fragment.player?.release()
            fragment.player = null
        }

        // Buffer durations in ms are min 1500, max 5000, 1500 before first playback and 1500 after
        // a rebuffer. Playback can therefore start once 1.5 s of media is buffered.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(1500, 5000, 1500, 1500)
            .build()
        val dataSourceFactory = DefaultHttpDataSource.Factory()
            .setDefaultRequestProperties(headers)

        fragment.player = ExoPlayer.Builder(fragment.requireActivity())
            .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
            .setLoadControl(loadControl)
            .build()

        playerView.player = fragment.player
        // No playback controls are shown on the preview.
        playerView.useController = false

        fragment.player?.addListener(PlayerReadyListener(onReady))
        // With a single media item, REPEAT_MODE_ALL loops the preview endlessly.
        fragment.player?.repeatMode = Player.REPEAT_MODE_ALL

        val mediaItem = MediaItem.fromUri(vdoUrl)
        fragment.player?.setMediaItem(mediaItem)
        fragment.player?.prepare()

        val player = fragment.player
        // On a freshly prepared player the position is normally 0 and play starts at once;
        // otherwise it first seeks to 0. Either way, playback begins at the start.
        if (player != null && player.currentPosition.toInt() == 0) {
            fragment.player?.play()
        } else {
            fragment.player?.seekTo(0L)
            fragment.player?.play()
        }
    }

    /**
     * Hides only the loading image; imgVdoCover stays as bindChapter left it.
     */
    private fun hideVideoCover(holder: MovieViewHolder) {
        holder.binding.imgVdoLoading.visibility = View.GONE
    }

    override fun getItemCount(): Int {
        return chapters.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Each new holder marks selectedPosition again, so the selected row starts its preview
        // when bound. An empty list skips this to avoid an out-of-range index.
        if (chapters.size > 0) {
            (chapters[selectedPosition] as LpChapterListInfo.LpChapterData).boo = true
        }

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.lp_item_movie_list, parent, false)

        // id of the first required child view that is missing
        var missingId = R.id.cardContainer
        // A one-pass do-while(false): each break leaves missingId at the first absent id, and the
        // throw after the loop reports that id. cardContainer, imgCard, imgNext, imgProgress and
        // view2 are only checked for presence and are not passed into MovieBinding.
        bind@ do {
            if (ViewBindings.findChildViewById<CardView>(view, missingId) == null) break@bind

            missingId = R.id.imgCard
            if (ViewBindings.findChildViewById<CardView>(view, missingId) == null) break@bind

            missingId = R.id.imgCover
            val imgCover = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: break@bind

            missingId = R.id.imgMap
            val imgMap = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: break@bind

            missingId = R.id.imgNext
            if (ViewBindings.findChildViewById<ImageView>(view, missingId) == null) break@bind

            missingId = R.id.imgPlay
            val imgPlay = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: break@bind

            missingId = R.id.imgProgress
            if (ViewBindings.findChildViewById<ImageView>(view, missingId) == null) break@bind

            missingId = R.id.imgScore
            val imgScore = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: break@bind

            missingId = R.id.imgVdoCover
            val imgVdoCover = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: break@bind

            missingId = R.id.imgVdoLoading
            val imgVdoLoading = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: break@bind

            missingId = R.id.tvMovieDesc
            val tvMovieDesc = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind

            missingId = R.id.tvMovieName
            val tvMovieName = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind

            missingId = R.id.tvProgress
            val tvProgress = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind

            missingId = R.id.videoView
            val videoView = ViewBindings.findChildViewById<PlayerView>(view, missingId) ?: break@bind

            missingId = R.id.view2
            if (ViewBindings.findChildViewById<View>(view, missingId) == null) break@bind

            // The root is cast to ConstraintLayout, so lp_item_movie_list must have one as its
            // root.
            val binding = MovieBinding(
                view as ConstraintLayout,
                imgCover,
                imgMap,
                imgPlay,
                imgScore,
                imgVdoCover,
                imgVdoLoading,
                tvMovieDesc,
                tvMovieName,
                tvProgress,
                videoView
            )
            return MovieViewHolder(binding)
        } while (false)

        // Reached only by a break. For example, if imgMap is absent, missingId is R.id.imgMap and
        // the message names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns MovieViewHolder, so this cast holds.
        bindChapter(holder as MovieViewHolder, position)
    }
}
