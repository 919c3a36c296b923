/*
 * Builds each row as ArrayAdapter does, then sets it GONE; only getView is overridden, so dropdown
 * rows keep ArrayAdapter's default.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

class HiddenArrayAdapter<T>(context: Context, resource: Int, objects: List<T>) :
    ArrayAdapter<T>(context, resource, objects) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val input = super.getView(position, convertView, parent)
        input.visibility = View.GONE
        return input
    }
}
