/*
 * Keeps a ChoiceBinding for a RecyclerView row, using its root as the item view.
 */
package app.dalnoren.choice

import androidx.recyclerview.widget.RecyclerView
import app.layouts.ChoiceBinding

class ChoiceViewHolder(choiceBinding: ChoiceBinding) : RecyclerView.ViewHolder(choiceBinding.root) {
    val binding: ChoiceBinding = choiceBinding
}
