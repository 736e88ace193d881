package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.load
import uz.gallenex.feature.payments.data.model.item.banners.BannerItemModel
import uz.gallenex.feature.payments.data.model.item.banners.BannerListItem
import uz.anormobile.retail.R

/**
 * A payments-tab banner of one of the types that the banners request keeps (SIMPLE, PARAGRAPH,
 * WITH_IMAGE_FULL; the half-image types have BannerAdapter2 and 3), drawn in the banner card:
 * title, the subtitle or, for a paragraph, the description, cashback and installment badges, and
 * the logo where the type has an image.
 */
abstract class PaymentBannerDelegate(
    private val type: String,
    private val showsImage: Boolean,
    private val showsDescription: Boolean,
    val onBannerClick: (BannerListItem) -> Unit,
) : AdapterDelegate<BannerItemModel, PaymentBannerDelegate.BannerViewHolder>(), BannerDelegate {

    override fun isForViewType(item: ListItemPayload): Boolean =
        item is BannerItemModel && item.listId == type

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.payments_banner_with_image_half_v1, parent, false)
        return BannerViewHolder(BannerItemBinding.bind(view))
    }

    inner class BannerViewHolder(val view: BannerItemBinding) : AdapterDelegate.ItemViewHolder(view) {
        private val defaultBackground = view.container.background?.constantState
        private val defaultTitleColors = view.tvTitle.textColors
        private val defaultSubtitleColors = view.tvSubTitle.textColors

        override fun bind(item: ListItemPayload) {
            item as BannerItemModel
            view.tvTitle.text = item.title
            view.tvSubTitle.setTextOrHide(if (showsDescription) item.description else item.subtitle)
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
            view.img.isVisible = showsImage
            if (showsImage) view.img.load(item.logo)
            view.root.setOnClickListener { onBannerClick(item) }
        }
    }
}

/** SIMPLE banners: text only. */
class SimpleBannerAdapter(onBannerClick: (BannerListItem) -> Unit) :
    PaymentBannerDelegate("SIMPLE", showsImage = false, showsDescription = false, onBannerClick)

/** PARAGRAPH banners: the title over the banner's description. */
class BannerAdapter4(onBannerClick: (BannerListItem) -> Unit) :
    PaymentBannerDelegate("PARAGRAPH", showsImage = false, showsDescription = true, onBannerClick)

/** WITH_IMAGE_FULL banners: text with the banner's image. */
class BannerAdapter5(onBannerClick: (BannerListItem) -> Unit) :
    PaymentBannerDelegate("WITH_IMAGE_FULL", showsImage = true, showsDescription = false, onBannerClick)
