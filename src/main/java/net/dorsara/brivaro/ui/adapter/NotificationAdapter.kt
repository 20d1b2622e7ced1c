/*
 * Renders NotificationInfo rows whose icon, text styling and tap handling are chosen by the
 * numeric type field, and routes taps to a SelectionListener. bind first resets the state a
 * recycled holder may carry. It then either sets plain text and a drawable or, for the action
 * types, loads the image and builds a spannable message. In that message applyMentions turns each
 * {{@name}} token into a bold, clickable name that calls onSelected, and lays a type-specific
 * clickable span over the text between names. Row taps find their item through the position stored
 * in itemView.tag, so bind must run before onClick can resolve anything.
 */
package net.dorsara.brivaro.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlin.properties.Delegates

import net.dorsara.brivaro.R
import net.dorsara.brivaro.ui.component.TypefaceSpan
import net.dorsara.brivaro.util.TextStyleUtils
import net.dorsara.brivaro.util.TimeUtils

import unnamed.ImageLoader
import unnamed.NotificationInfo
import unnamed.NotificationItemBinding

class NotificationAdapter(
    private val context: Context,
    private val onNotificationAction: SelectionListener
) : RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {

    /**
     * Any assignment redraws all rows, which also refreshes the position tags that onClick reads
     * back.
     */
    var data: List<NotificationInfo> by Delegates.observable(listOf()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.bind(position, data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val binding = NotificationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NotificationViewHolder(binding, onNotificationAction)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class NotificationViewHolder(
        private val binding: NotificationItemBinding,
        private val action: SelectionListener
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        private var mentionPattern: Pattern = Pattern.compile("(\\{\\{[@]([.\\w]+)\\}\\})")
        private val boldSpan: TypefaceSpan =
            TypefaceSpan(ResourcesCompat.getFont(context, R.font.kol_bold)!!)

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * Picks the span for the text around names. For type 6002 the span calls onCountChanged
         * only while the notification is unread, and there is no span once it is read. Every other
         * type reaching here gets a span that calls onRemoved with the notification id. Returns
         * the first mentioned name, or null when there is none.
         */
        private fun buildActionText(position: Int, notification: NotificationInfo): String? {
            var span: ClickableSpan? = null
            if (notification.type == 6002) {
                if (!notification.isRead) {
                    span = TextStyleUtils.createClickableSpan {
                        action.onCountChanged(position)
                    }
                }
            } else {
                span = TextStyleUtils.createClickableSpan {
                    action.onRemoved(notification.id)
                }
            }
            return applyMentions(notification.message, span)
        }

        private fun applyMentions(
            value: String,
            span: ClickableSpan?
        ): String? {
            // Tokens are rewritten in place while spans are added, so all later offsets come from
            // the builder, not from the original string.
            val builder = SpannableStringBuilder(value)
            val matcher: Matcher = mentionPattern.matcher(value)
            var startSpanPos = 0
            var link: String? = null
            while (matcher.find()) {
                val fullMention = matcher.group(1)
                val username = matcher.group(2)
                if (link == null) {
                    link = username
                }
                // Apply font to whole username
                // Clickable span based on notification
                // Clickable username
                val start = builder.indexOf(fullMention)
                // Earlier tokens are already replaced, so the first remaining match in the builder
                // is the current token, and end is measured on the shorter name. For example, "Hi
                // {{@ann.b}} liked" gives start 3 and end 8, and the text becomes "Hi ann.b
                // liked".
                val end = start + username.length
                builder.replace(start, start + fullMention.length, username)
                builder.setSpan(
                    TypefaceSpan(ResourcesCompat.getFont(context, R.font.kol_bold)!!),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                if (span != null) {
                    // Covers the stretch from the end of the previous name, or the message start,
                    // up to this name, so action text and names never share a span range.
                    TextStyleUtils.applySpan(builder, startSpanPos, start, span)
                }
                TextStyleUtils.applyClickableSpan(builder, start, end) {
                    action.onSelected(username)
                }
                startSpanPos = end
            }
            // Special span for just the action part
            if (span != null) {
                // Covers what follows the last name; with no mentions startSpanPos is still 0 and
                // the span covers the whole message.
                TextStyleUtils.applySpan(builder, startSpanPos, builder.length, span)
            }
            binding.message.text = builder
            // LinkMovementMethod lets the clickable spans receive taps; bind clears it first so
            // rows built without spans do not keep it.
            binding.message.movementMethod = LinkMovementMethod.getInstance()
            return link
        }

        private fun bindAction(position: Int, notification: NotificationInfo) {
            ImageLoader.load(notification.imageUrl, binding.icon)
            val link = buildActionText(position, notification)
            // The icon opens the first mentioned name; with no mention it keeps the null listener
            // set in bind.
            link?.let { username ->
                binding.icon.setOnClickListener {
                    action.onSelected(username)
                }
            }
        }

        fun bind(position: Int, notificationInfo: NotificationInfo) {
            // Read back by onClick from the tapped view's tag to find this row's item in data.
            itemView.tag = position
            binding.unreadDot.visibility = if (notificationInfo.isRead) View.GONE else View.VISIBLE
            // Clears handlers left by a previous binding of this recycled holder before the type
            // decides which ones to set again.
            binding.message.movementMethod = null
            binding.icon.setOnClickListener(null)
            binding.icon.isClickable = false
            // Unread rows use the medium font and read rows the regular one; each branch below
            // then sets the text.
            binding.message.setTypeface(
                ResourcesCompat.getFont(
                    context,
                    if (notificationInfo.isRead) R.font.kol_regular else R.font.kol_medium
                ),
                Typeface.NORMAL
            )
            binding.timeText.text = TimeUtils.getTimeAgo(notificationInfo.timestamp)
            // Types not listed here set no icon or message text in this method.
            when (notificationInfo.type) {
                3001 -> {
                    binding.icon.setImageResource(R.drawable.ic_notification_new)
                    binding.message.text = notificationInfo.message
                }

                5001 -> {
                    binding.icon.setImageResource(R.drawable.ic_notification_remind)
                    binding.message.text = notificationInfo.message
                }

                4001 -> {
                    binding.icon.setImageResource(R.drawable.ic_notification_plan_upgrade)
                    binding.message.text = notificationInfo.message
                }

                4002 -> {
                    binding.icon.setImageResource(R.drawable.ic_notification_alert)
                    binding.message.text = notificationInfo.message
                }

                6001 -> {
                    binding.icon.setImageResource(R.drawable.ic_notification_store)
                    binding.message.text = notificationInfo.message
                }

                1000,
                1001,
                7001 -> {
                    binding.icon.setImageDrawable(null)
                    binding.message.text = notificationInfo.message
                }

                6002,
                2001,
                2002,
                2003,
                2004,
                2005 -> bindAction(position, notificationInfo)
            }
        }

        override fun onClick(v: View?) {
            // Ignores taps on a view without an Int tag; types missing from the when below do
            // nothing.
            val position = v?.tag as? Int ?: return
            val notification = data[position]
            when (notification.type) {
                1000,
                1001,
                4002,
                6002,
                7001 -> action.onCountChanged(position)
                // This type passes empty strings as the last two arguments.
                3001 -> action.onSubmit(
                    notification.key,
                    notification.isRead,
                    "",
                    ""
                )
                5001 -> action.onRangeChanged(
                    notification.key,
                    notification.id,
                    notification.isRead
                )
                4001 -> action.onToggle(
                    notification.key,
                    notification.isRead
                )
                6001 -> action.onOptionToggled(
                    notification.key,
                    notification.isRead
                )
                2001,
                2002,
                2003,
                2004,
                2005 -> action.onRemoved(notification.id)
            }
        }
    }

}
