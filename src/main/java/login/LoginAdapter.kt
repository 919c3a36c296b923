/*
 * Shows login options from loginList as icon rows in a RecyclerView, each popping in with a scale
 * animation and showing tvLast when booLast is set. A tap first checks connectivity and shows a
 * toast if there is none. With a network, an entry whose icon is ic_dismiss removes itself from
 * the list, and any other entry reports its view and position to the listener.
 */
package login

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
import com.telteto.vgame.R
import login2.LoginInfo

/**
 * loginList is the caller's own list, so removals made here change it for the caller as well.
 */
class LoginAdapter(private val loginList: ArrayList<LoginInfo>, private val context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var listener: OnItemClickListener? = null
    private var enabled: Boolean = true
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
    /**
     * Returns false when there is no active network, otherwise whether that network is connected
     * or connecting.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }
    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return loginList.count()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_login_sdk, parent, false)
        return LoginViewHolder(view)
    }

    /**
     * The click listener captures idx at bind time, and the animation replays on every bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, idx: Int) {
        if (holder is LoginViewHolder) {
            holder.imageView.setImageResource(loginList[idx].imageIcon)
            playScaleAnimation(holder.rootView)
            if (loginList[idx].booLast) {
                holder.lastTextView.visibility = View.VISIBLE
            } else {
                holder.lastTextView.visibility = View.GONE
            }
            holder.rootView.setOnClickListener {view ->
                handleLoginClick(idx, holder, view)
            }
        }
    }

    private fun playScaleAnimation(view: View) {
        // Grows the view from zero to full size in both axes around its centre (0.5 of its own
        // width and height) over 1000 ms.
        val scaleAnimation = ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.duration = 1000
        view.startAnimation(scaleAnimation)
    }
    private fun handleLoginClick(idx: Int, holder: RecyclerView.ViewHolder, view: View) {
        if (isNetworkAvailable(context)) {
            // Entries with this icon remove themselves from the list instead of notifying the listener
            if (loginList[idx].imageIcon == R.drawable.ic_dismiss) {
                // Removes an element equal to a new LoginInfo built from the clicked entry's
                // fields with booLast false; which element matches depends on LoginInfo's equals.
                loginList.remove(LoginInfo(loginList[idx].name, loginList[idx].type, loginList[idx].loginUrl, loginList[idx].accountIs, loginList[idx].booSocial, loginList[idx].imageIcon, false))
                enabled = false
                // Rebinds every row so each captured idx again matches the shortened list.
                notifyDataSetChanged()
            } else {
                // The cast holds because onCreateViewHolder only creates LoginViewHolder
                // instances.
                this.listener?.onItemClick((holder as LoginViewHolder).rootView, idx)
            }
        } else {
            Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_SHORT).show()
        }
    }

    class LoginViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val rootView: View = view
        val imageView: ImageView = view.findViewById(R.id.img_login)
        val lastTextView: TextView = view.findViewById(R.id.tvLast)
    }
}
