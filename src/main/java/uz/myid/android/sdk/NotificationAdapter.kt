/*
 * Binds paged notification models into list rows that show an image, a title, an HTML body with
 * tappable links, counts and a date. The click listener is copied into each view holder when the
 * holder is created. DiffUtil matches rows by title and rebinds them when the models differ.
 */
package uz.myid.android.sdk

import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import uz.gallenex.retail.ui.main.fragments.notifications.notifies.StaticNotificationModel
import uz.anormobile.retail.R

class NotificationAdapter: PagingDataAdapter<StaticNotificationModel, NotificationAdapter.NotificationViewHolder>(
    NotificationDiffCallback
) {

    /**
     * Must be assigned before rows are created: each holder keeps the value it had at creation, so
     * later changes reach only new holders.
     */
    var itemClickListener: ((notification: StaticNotificationModel) -> Unit)? = null


    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val item = getItem(position)
        // A null item, such as a paging placeholder, leaves the holder showing whatever it was
        // last bound to.
        item?.let {
            holder.binding.apply {
                Glide.with(imageViewNotificationHeader).load(it.imageUrl).into(imageViewNotificationHeader)
                root.setOnClickListener {
                    holder.onItemClick?.invoke(item)
                }
                textViewImageTitle.text = item.imageTitle
                textViewHeaderContent.text = item.title
                textViewBodyContent.isClickable = true
                textViewBodyContent.movementMethod = LinkMovementMethod.getInstance()
                // From API 24 the legacy HTML mode flag is passed; older versions use the
                // single-argument call.
                textViewBodyContent.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                    item.text,
                    Html.FROM_HTML_MODE_LEGACY
                ) else Html.fromHtml(item.text)
                textViewLikeCount.text = item.likeCount.toString()
                textViewViewCount.text = item.viewCount.toString()
                textViewDateNotification.text = item.createdDate
            }
            // Made visible on every bound row and never hidden here.
            holder.binding.blurLayout.visibility = View.VISIBLE

        }
    }



    class NotificationViewHolder(val binding: ItemNewBankNotificationBinding, val onItemClick: ((notification: StaticNotificationModel) -> Unit)?) : RecyclerView.ViewHolder(
        binding.root
    ) {
        companion object { const val VIEW_TYPE = 0 }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        return NotificationViewHolder(
            ItemNewBankNotificationBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_new_bank_notification, parent, false)), itemClickListener
        )
    }

    /**
     * Null items report -1. onCreateViewHolder ignores the type, so every type gets the same
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item?.viewType ?: -1

    }

    object NotificationDiffCallback : DiffUtil.ItemCallback<StaticNotificationModel>(){
        override fun areItemsTheSame(oldItem: StaticNotificationModel, newItem: StaticNotificationModel): Boolean {
            // Rows with matching titles count as the same entry, and areContentsTheSame then uses
            // full equality to decide whether to rebind.
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(oldItem: StaticNotificationModel, newItem: StaticNotificationModel): Boolean {
            return oldItem == newItem
        }
    }
}
