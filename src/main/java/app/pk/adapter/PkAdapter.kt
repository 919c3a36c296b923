/*
 * Shows login options as icon tiles from a list of LoginInfo, and each tile plays a scale-in
 * animation every time it is bound. A tap first checks connectivity and shows a toast when
 * offline. Tapping the dismiss icon removes that entry from the backing list and refreshes the
 * list. Any other tap passes the view and position to the ItemClickListener set through
 * setItemClickListener.
 */
package app.pk.adapter

import android.content.Context
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.model.LoginInfo
import com.telteto.vgame.R

class PkAdapter(
    private val listLogin: ArrayList<LoginInfo>,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Stays null until setItemClickListener is called; until then, taps on non-dismiss tiles do
     * nothing.
     */
    private var listener: ItemClickListener? = null

    private var showAll = true

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView: View = view
        val imageView: ImageView = view.findViewById(R.id.img_login)
        val textView: TextView = view.findViewById(R.id.tvLast)
    }

    override fun getItemCount(): Int {
        return listLogin.size
    }

    /**
     * Grows the view from zero to full size around its centre over 1000 ms.
     */
    fun startScaleAnimation(view: View) {
        val scaleAnimation = ScaleAnimation(
            0f, 1f,
            0f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.duration = 1000
        view.startAnimation(scaleAnimation)
    }

    fun setItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            holder.imageView.setImageResource(listLogin[position].imageIcon)
            startScaleAnimation(holder.rootView)

            // The tvLast label is visible only for entries whose last flag is true.
            if (listLogin[position].last) {
                holder.textView.visibility = View.VISIBLE
            } else {
                holder.textView.visibility = View.GONE
            }

            holder.rootView.setOnClickListener {

                // The connectivity check runs on every tap, before either the dismiss branch or
                // the listener, so neither one runs while offline.
                if (!isNetworkConnected(context)) {
                    Toast.makeText(context, context.getString(R.string.noConnection), Toast.LENGTH_SHORT)
                        .show()
                    return@setOnClickListener
                }

                if (listLogin[position].imageIcon == R.drawable.ic_dismiss) {
                    // Removed by value; the last constructor argument keeps its default
                    listLogin.remove(
                        LoginInfo(
                            listLogin[position].name,
                            listLogin[position].type,
                            listLogin[position].loginUrl,
                            listLogin[position].accountIs,
                            listLogin[position].social,
                            listLogin[position].imageIcon
                        )
                    )
                    showAll = false
                    notifyDataSetChanged()
                } else {
                    listener?.onItemClick(holder.rootView, position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_login_sdk, parent, false))
    }

    /**
     * Returns true when an active network exists and is connected or connecting. No active network
     * gives false.
     */
    fun isNetworkConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting
    }
}
