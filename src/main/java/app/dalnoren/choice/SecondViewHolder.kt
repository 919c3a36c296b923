package app.dalnoren.choice

import androidx.recyclerview.widget.RecyclerView
import app.layouts.ChoiceSecondBinding

/**
 * View Holder class for RecyclerView items.
 *
 * This class is responsible for holding the views for each item in the RecyclerView, using View Binding for easy view access.
 *
 * Dependencies:
 * - `ChoiceSecondBinding`: The layout binding whose root view backs the ViewHolder.
 *
 * Input parameters:
 * - `secondBinding`: The `ChoiceSecondBinding` instance that represents the binding of the layout resources.
 */
class SecondViewHolder(val secondBinding: ChoiceSecondBinding) : RecyclerView.ViewHolder(secondBinding.rootLayout)
