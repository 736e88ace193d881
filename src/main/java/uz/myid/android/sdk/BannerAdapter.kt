/*
 * Claims list items that are BannerListItem2 and shows each one in a new BannerView. Binding wires
 * the close icon to one shared close callback and a click on the whole view to the item callback,
 * after filling in the title, subtitle and image.
 */
package uz.myid.android.sdk

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class BannerAdapter(
    private val onCloseBannerClick: () -> Unit,
    private val onClick: (BannerListItem2) -> Unit
) : AdapterDelegate<BannerListItem2, BannerAdapter.BannerViewHolder>() {

    override fun isForItem(item: ListItemPayload): Boolean {
        return item is BannerListItem2
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BannerViewHolder(BannerView(parent.context, null))
    }

    inner class BannerViewHolder(private val bannerView: BannerView) :
        AdapterDelegate.ItemViewHolder(bannerView, 0) {

        override fun bind(item: ListItemPayload) {
            item as BannerListItem2
            bannerView.setOnCloseIconClickListener(onCloseBannerClick)
            // A null title or content is shown as empty text, so the earlier subtitle never
            // stays visible.
            bannerView.setTitle(item.title ?: "")
            bannerView.setSubtitle(item.content ?: "")
            bannerView.setImgUrl(item.imageUrl)
            // The lambda captures the item being bound, so a rebind replaces the listener and
            // clicks always report the current item.
            bannerView.setOnClickListener { onClick.invoke(item) }
        }
    }
}
