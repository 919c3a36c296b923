/*
 * Marks allowed https links in text as UrlSpans and delivers taps on them to a listener through a
 * touch listener rather than through span clicks. linkify finds and trims URLs and adds spans for
 * those that pass isAllowedLinkUrl. The touch listener maps each DOWN or UP event to a character
 * offset and looks for a UrlSpan there. It then chooses between a link click and a long press.
 */
package app.util

import android.graphics.Color
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView

object LinkSpanHelper {

    interface LinkClickListener {
        fun onLinkClick(url: String)
    }

    @JvmStatic
    fun createTouchListener(listener: LinkClickListener): View.OnTouchListener {
        return View.OnTouchListener { view, event ->
            onTouch(listener, view, event)
        }
    }

    private fun onTouch(listener: LinkClickListener, view: View, event: MotionEvent): Boolean {
        if (view !is TextView) return false
        val action = event.action
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP) return false

        val urlSpan = findUrlSpanAt(view, event) ?: return false
        return when (action) {
            // Consuming DOWN on a non-clickable TextView keeps the gesture, so the UP event still
            // reaches this listener; a clickable view consumes DOWN by itself.
            MotionEvent.ACTION_DOWN -> !view.isClickable
            MotionEvent.ACTION_UP -> {
                // For example, with a 500 ms timeout, an UP 600 ms after DOWN counts as a long
                // press and fires no link click.
                val isLongPress = (event.eventTime - event.downTime) > ViewConfiguration.getLongPressTimeout()
                when {
                    isLongPress -> {
                        // Because DOWN was consumed here, the view's own long-press handling never
                        // started, so the nearest long-clickable view, checking this view first,
                        // gets performLongClick.
                        if (!view.isClickable) {
                            var v: View? = view
                            while (v != null) {
                                if (v.isLongClickable) {
                                    v.performLongClick()
                                    break
                                }
                                v = v.parent as? View
                            }
                            true
                        } else {
                            false
                        }
                    }
                    else -> {
                        listener.onLinkClick(urlSpan.url)
                        true
                    }
                }
            }
            else -> false
        }
    }

    private fun findUrlSpanAt(view: TextView, event: MotionEvent): UrlSpan? {
        val text = view.text
        val layout = view.layout
        if (text !is Spanned || layout == null) return null

        // Subtracting the padding and adding the scroll turns view coordinates into layout
        // coordinates before the line and offset lookup.
        val x = event.x.toInt() - view.totalPaddingLeft + view.scrollX
        val line = layout.getLineForVertical(event.y.toInt() - view.totalPaddingTop + view.scrollY)
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())
        return text.getSpans(offset, offset, UrlSpan::class.java).firstOrNull()
    }

    private val URL_PATTERN = Regex("""https://[^\s<>"']+""")

    /**
     * True when the link's scheme is [label], or [label] is a whole label of its host: "line.me"
     * matches "line", "online.example" does not. Case is ignored.
     */
    @JvmStatic
    fun hasSchemeOrHostLabel(url: String, label: String): Boolean {
        val uri = Uri.parse(url)
        return uri.scheme.equals(label, true) || uri.host?.split('.')?.any { it.equals(label, true) } == true
    }

    @JvmStatic
    fun isAllowedLinkUrl(url: String): Boolean {
        return try {
            val host = Uri.parse(url).host?.lowercase() ?: return false
            // The leading dot stops a host such as "badapp-links.example" from matching the
            // suffix.
            host == "app-links.example" || host.endsWith(".app-links.example")
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun linkify(text: CharSequence): CharSequence {
        val urls = URL_PATTERN.findAll(text)
        var result: SpannableStringBuilder? = null
        for (match in urls) {
            val raw = match.range.first
            var end = match.range.last + 1
            while (end > raw && text[end - 1] in ".,;:!?)]}") end--
            val url = text.subSequence(raw, end).toString()
            if (isAllowedLinkUrl(url)) {
                // The builder is made only on the first allowed URL, so text without one is
                // returned as the same object.
                val builder = result ?: SpannableStringBuilder(text).also { result = it }
                builder.setSpan(UrlSpan(url), raw, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return result ?: text
    }

    class UrlSpan(val url: String) : ClickableSpan() {
        /**
         * This is empty because taps are delivered by the touch listener instead.
         */
        override fun onClick(widget: View) {}
        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#66B2FF")
            ds.isUnderlineText = true
        }
    }
}
