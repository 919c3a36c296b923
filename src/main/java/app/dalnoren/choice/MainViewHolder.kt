package app.dalnoren.choice

import androidx.recyclerview.widget.RecyclerView
import app.layouts.MessageBinding

/**
 * View Holder class for the top tab RecyclerView.
 *
 * This class holds the views for each tab in the RecyclerView.
 * It uses View Binding to reference the views directly.
 *
 * Dependencies:
 * - `MessageBinding`: The binding of the inflated `lp_item_main` layout.
 *
 * Input parameters:
 * - `mainBinding`: The `MessageBinding` instance that represents the binding of the layout resources.
 *
 * Outputs:
 * - Provides access to the `TextView` for displaying the tab name and the root `View` for user interaction.
 */
class MainViewHolder(val mainBinding: MessageBinding) : RecyclerView.ViewHolder(mainBinding.rootLayout)
