/*
 * Shows the given notifications as bare TextViews, one per title. The item count and each bound
 * item are read from the list passed in, each time RecyclerView asks.
 */
package uz.myid.android.sdk

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.main.fragments.notifications.notifies.StaticNotificationModel

/** The bank's notifications; a row shows the title and a tap hands the notification to [onItemClick]. */
class NotificationsAdapter(
    private val notifications: List<StaticNotificationModel>,
    private val onItemClick: ((StaticNotificationModel) -> Unit)?,
) : RecyclerView.Adapter<NotificationsAdapter.NotificationViewHolder>() {

    /**
     * Each holder carries the adapter's onItemClick, which may be null, alongside its text view.
     */
    class NotificationViewHolder(val textView: TextView, val onItemClick: ((StaticNotificationModel) -> Unit)?) :
        RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = NotificationViewHolder(TextView(parent.context), onItemClick)

    override fun getItemCount() = notifications.size

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val item = notifications[position]
        holder.textView.text = item.title
        // The listener is replaced on every bind, so a recycled holder's tap carries the item now
        // shown, not the one it showed before.
        holder.textView.setOnClickListener(ClickDispatcher7(13, holder, item))
    }
}
