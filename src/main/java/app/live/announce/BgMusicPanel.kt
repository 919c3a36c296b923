/*
 * Binds a background-music playlist panel to a BgMusicPlayerManager and wires its close, add, mini
 * play/pause and search controls. The panel registers as a manager listener, so each state change
 * rebuilds the list through refreshList, which is the single render path. refreshList filters
 * manager.tracks by the search text but keeps each track's position in the full list. Row taps and
 * deletes send that full-list position back to the manager, so filtering never changes which track
 * is played or removed. show and hide attach and detach the listener as well as toggling
 * visibility.
 */
package app.live.announce

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.BgMusicPlaylistBinding
import app.binding.MusicTrackItemBinding
import com.telteto.vgame.R
import com.telteto.vgame.utils.livekit.BgMusicPlayerManager
import com.telteto.vgame.utils.livekit.BgMusicTrack

class BgMusicPanel(
    private val binding: BgMusicPlaylistBinding,
    private val manager: BgMusicPlayerManager,
    private val onAddFilesRequest: Runnable,
    private val onClose: Runnable
) : BgMusicPlayerManager.Listener {
    /**
     * Empty means no filter; the value is stored trimmed, so a query of only spaces shows every
     * track.
     */
    private var searchQuery = ""
    private val adapter = TrackAdapter()

    init {
        binding.rvBgMusicTracks.layoutManager = LinearLayoutManager(binding.root.context)
        binding.rvBgMusicTracks.adapter = adapter
        binding.imgBgMusicListClose.setOnClickListener { onClose.run() }
        binding.imgBgMusicAdd.setOnClickListener { onAddFilesRequest.run() }
        binding.imgBgMusicMiniPlayPause.setOnClickListener { manager.togglePlayPause() }
        binding.etBgMusicSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                searchQuery = s?.toString().orEmpty().trim()
                refreshList()
            }
        })
        // Registering in init means callbacks arrive even before show is called; hide is the only
        // place that removes this listener.
        manager.addListener(this)
        refreshList()
    }

    fun show() {
        binding.root.visibility = View.VISIBLE
        // Removing and then adding lets show be called repeatedly, or after hide, and still end
        // with this panel listening.
        manager.removeListener(this)
        manager.addListener(this)
        // Catches up on any state changes missed while the panel was hidden.
        refreshList()
    }

    fun hide() {
        manager.removeListener(this)
        binding.root.visibility = View.GONE
    }

    override fun onStateChanged() {
        refreshList()
    }

    override fun onError(message: String) {
    }

    private fun refreshList() {
        // withIndex keeps the full-list position: tracks [A, B, C] with query "c" give [(2, C)],
        // so tapping that row plays index 2, not 0.
        val filtered = manager.tracks.withIndex().filter {
            searchQuery.isEmpty() || it.value.title.contains(searchQuery, ignoreCase = true)
        }.map { it.index to it.value }
        // manager.currentIndex is a full-list index and is compared against the stored indexes,
        // not against adapter positions.
        adapter.submitTracks(filtered, manager.currentIndex)
        binding.tvBgMusicEmpty.visibility = if (filtered.isEmpty()) View.VISIBLE else View.GONE
        binding.tvBgMusicMiniTitle.text = manager.currentTrack()?.title ?: binding.root.context.getString(R.string.text_bg_music_none)
        binding.imgBgMusicMiniPlayPause.setImageResource(
            if (manager.isPlaying()) R.drawable.ic_bg_pause else R.drawable.ic_bg_play
        )
    }

    private inner class TrackAdapter : RecyclerView.Adapter<TrackAdapter.TrackViewHolder>() {
        private var tracks: List<Pair<Int, BgMusicTrack>> = emptyList()
        /**
         * -1 matches no stored index, so no row is highlighted before the first submit.
         */
        private var currentIndex = -1

        fun submitTracks(newItems: List<Pair<Int, BgMusicTrack>>, index: Int) {
            tracks = newItems
            currentIndex = index
            // Every visible row is rebound because the highlight can move even when the filtered
            // list itself is unchanged.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder {
            val binding = MusicTrackItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TrackViewHolder(binding)
        }

        override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
            val (index, track) = tracks[position]
            val context = holder.itemBinding.root.context
            holder.itemBinding.tvTrackTitle.text = track.title
            holder.itemBinding.tvTrackDuration.text = formatTime(track.durationMs)
            val highlight = index == currentIndex
            val color = if (highlight) context.getColor(R.color.app_pink) else Color.BLACK
            holder.itemBinding.tvTrackTitle.setTextColor(color)
            holder.itemBinding.tvTrackDuration.setTextColor(
                if (highlight) color else context.getColor(R.color.gray_false)
            )
            // The clicks use the full-list index captured at bind time; each refresh rebinds every
            // row, so the captured indexes follow the manager's list.
            holder.itemBinding.root.setOnClickListener { manager.playIndex(index) }
            holder.itemBinding.imgTrackDelete.setOnClickListener { manager.removeTrack(index) }
        }

        override fun getItemCount(): Int = tracks.size

        inner class TrackViewHolder(val itemBinding: MusicTrackItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root)
    }

    /**
     * Truncates to whole seconds and clamps negatives to zero: 125900 ms gives 125 s, shown as
     * "02:05". Minutes do not roll into hours, so 3600000 ms shows "60:00".
     */
    private fun formatTime(durationMs: Long): String {
        val totalSeconds = (durationMs / 1000L).coerceAtLeast(0L)
        return String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60)
    }
}
