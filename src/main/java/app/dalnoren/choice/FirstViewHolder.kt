package app.dalnoren.choice

import androidx.recyclerview.widget.RecyclerView
import app.layouts.CardItemBinding

/**
 * View Holder class for RecyclerView items.
 *
 * This class is responsible for holding the views for each item in the RecyclerView, using View Binding for easy view access.
 *
 * Dependencies:
 * - `CardItemBinding`: The layout binding whose root view backs the ViewHolder.
 *
 * Input parameters:
 * - `firstBinding`: The `CardItemBinding` instance that represents the binding of the layout resources.
 */
class FirstViewHolder(val firstBinding: CardItemBinding) : RecyclerView.ViewHolder(firstBinding.rootLayout)
