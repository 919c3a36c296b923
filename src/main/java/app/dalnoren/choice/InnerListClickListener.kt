package app.dalnoren.choice

import android.view.View

/** A tap in the nested choice list goes through the outer adapter's choice rules. */
class InnerListClickListener(private val adapter: ChoiceAdapter) {
    fun onChoiceClick(position: Int, view: View) {
        adapter.onSecondChoiceClick(position, view)
    }
}
