/*
 * Shows seat counts as a single-choice list. One position is held as selected, and each bound row
 * marks it through the root view's selected state. A tap moves the selection and reports the
 * tapped seat value to the callback.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSeatCountBinding

class SeatNumberAdapter(
    private val seats: List<Int>,
    selectedSeat: Int,
    private val onSeatSelected: (Int) -> Unit
) : RecyclerView.Adapter<SeatNumberAdapter.SeatNumberViewHolder>() {

    /**
     * Falls back to the first entry when selectedSeat is not in the list, e.g. seats [1,2,3] with
     * 5 selects 1.
     */
    private var selectedPosition: Int = seats.indexOf(selectedSeat).takeIf { it >= 0 } ?: 0

    /**
     * Indexes seats directly, so the list must be non-empty.
     */
    fun getSelectedSeat(): Int = seats[selectedPosition]

    inner class SeatNumberViewHolder(private val binding: ItemSeatCountBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(seat: Int, position: Int) {
            // Set the seat number text
            binding.tvSeatCount.text = seat.toString()

            // Highlight the selected seat
            binding.root.isSelected = position == selectedPosition

            binding.root.setOnClickListener {
                val previousPosition = selectedPosition
                // Both the old and new rows are rebound so that exactly one row shows as selected.
                selectedPosition = adapterPosition
                notifyItemChanged(previousPosition)
                notifyItemChanged(selectedPosition)
                onSeatSelected(seat)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeatNumberViewHolder {
        val binding = ItemSeatCountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SeatNumberViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SeatNumberViewHolder, position: Int) {
        holder.bind(seats[position], position)
    }

    override fun getItemCount(): Int = seats.size
}
