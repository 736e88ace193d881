/*
 * An adapter delegate that takes only BannerItemModel items whose listId is "WITH_IMAGE_HALF_V1".
 * It inflates the half-image banner layout and binds the title, subtitle, colours, cashback,
 * installment badge and logo. Tapping a row passes its item to onBannerClick.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.load
import kotlin.Unit
import uz.gallenex.feature.payments.data.model.item.banners.BannerItemModel
import uz.gallenex.feature.payments.data.model.item.banners.BannerListItem
import uz.anormobile.retail.R

class BannerAdapter2(
    val onBannerClick: (BannerListItem) -> Unit
) : AdapterDelegate<BannerItemModel, BannerAdapter2.BannerViewHolder>(), SearchMerchantMarker {


    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.payments_banner_with_image_half_v1, parent, false)
        return BannerViewHolder(BannerItemBinding.bind(view))
    }

    override fun isForViewType(item: ListItemPayload): Boolean {
        return item is BannerItemModel && item.listId == "WITH_IMAGE_HALF_V1"
    }

    inner class BannerViewHolder(
        val view: BannerItemBinding
    ) : AdapterDelegate.ItemViewHolder(view) {

        /**
         * The defaults are captured when the holder is created, before any bind changes them.
         * Holders are recycled, so without these a banner with no colour would keep the previous
         * item's colour. The constant state is kept so that each reset gets a new drawable.
         */
        private val defaultBackground = view.container.background?.constantState
        private val defaultTitleColors = view.tvTitle.textColors
        private val defaultSubtitleColors = view.tvSubTitle.textColors

        override fun bind(item: ListItemPayload) {
            // This cast throws for any other type, so it relies on isForViewType having routed
            // only matching items here.
            item as BannerItemModel
            view.tvTitle.text = item.title
            view.tvSubTitle.setTextOrHide(item.subtitle)
            // Missing colours fall back to the layout defaults captured when the holder was
            // created.
            item.backgroundColor?.let { view.container.setBackgroundColor(it) }
                ?: run { view.container.background = defaultBackground?.newDrawable() }
            item.titleColor?.let { view.tvTitle.setTextColor(it) }
                ?: view.tvTitle.setTextColor(defaultTitleColors)
            item.subtitleColor?.let { view.tvSubTitle.setTextColor(it) }
                ?: view.tvSubTitle.setTextColor(defaultSubtitleColors)
            view.viewCashback.setPercentage(item.cashback)
            view.viewInstallment.isVisible = item.installment
            view.img.load(item.logo)
            // The listener is replaced on every bind, so a click always reports the item currently
            // shown.
            view.root.setOnClickListener {
                onBannerClick(item)
            }
        }
    }


}
