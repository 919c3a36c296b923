package app.dalnoren.choice

import androidx.recyclerview.widget.RecyclerView
import app.layouts.ChoiceListBinding

/**
 * View Holder class for RecyclerView items.
 *
 * This class is responsible for holding the views for each item in the RecyclerView, using View Binding for easy view access.
 *
 * Dependencies:
 * - `ChoiceListBinding`: The layout binding whose root view backs the ViewHolder.
 *
 * Input parameters:
 * - `thirdBinding`: The `ChoiceListBinding` instance that represents the binding of the layout resources.
 */
class ThirdViewHolder(val thirdBinding: ChoiceListBinding) : RecyclerView.ViewHolder(thirdBinding.rootLayout)
