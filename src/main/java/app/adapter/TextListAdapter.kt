/*
 * Shows a list of strings, one per tag row, by putting each string into tvTag. Rows have no click
 * handling.
 */
package app.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TagSeriesItemBinding

class TextListAdapter(
    private val listData: List<Any?>): RecyclerView.Adapter<TextListAdapter.TextViewHolder>() {

    inner class TextViewHolder(val binding: TagSeriesItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = TagSeriesItemBinding.inflate(inflater, parent, false)
        return TextViewHolder(binding)
    }

    override fun getItemCount(): Int = listData.size

    @SuppressLint("UseRequireInsteadOfGet", "UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        // Every element must be a non-null String, because a null or any other type throws on this
        // cast.
        val text = listData[position] as String

        holder.binding.tvTag.text = text
    }
}
