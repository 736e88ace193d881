/*
 * Shows banner items whose list id names one of two image layouts as clickable cards. isForItem
 * picks the items, and onCreateViewHolder inflates one layout and binds its views by id. The
 * holder's bind then fills in text, colors, badges and an image loaded through Coil, and attaches
 * a click listener built from the adapter and the item.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import uz.gallenex.feature.payments.data.model.item.banners.BannerItemModel
import uz.gallenex.feature.payments.data.model.item.banners.BannerListItem
import uz.gallenex.uikit.view.badge.CashbackBadge
import uz.gallenex.uikit.view.badge.InstallmentBadge
import uz.gallenex.uikit.view.textview.AnorTextView
import uz.anormobile.retail.R

class BannerAdapter3(val onBannerClick: (BannerListItem) -> Unit) :
    AdapterDelegate<BannerItemModel, BannerAdapter3.BannerViewHolder>(), DelegateMarker {
    /**
     * Both list ids are inflated with the same layout; any other id, or an item that is not a
     * BannerItemModel, gives false.
     */
    override fun isForItem(item: ListItemPayload): Boolean {
        return item is BannerItemModel && (item.listId == "WITH_IMAGE_HALF_V2" || item.listId == "WITH_IMAGE_TWO_THIRDS")
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.payments_banner_with_image_half_v2, parent, false)
        // missingId is set to each view's id before that view is looked up, so when a lookup
        // returns null the exception names that view; if the barrier is absent, the barrier's name
        // is reported.
        var missingId = R.id.barrier
        // The barrier is only checked for presence and is not handed to the binding.
        if (ViewFinder.findChildViewById(R.id.barrier, view) as Barrier? != null) {
            missingId = R.id.container
            val container = ViewFinder.findChildViewById(R.id.container, view) as ConstraintLayout?
            if (container != null) {
                missingId = R.id.img
                val img = ViewFinder.findChildViewById(R.id.img, view) as ImageView?
                if (img != null) {
                    missingId = R.id.tv_subTitle
                    val tvSubTitle = ViewFinder.findChildViewById(R.id.tv_subTitle, view) as AnorTextView?
                    if (tvSubTitle != null) {
                        missingId = R.id.tv_title
                        val tvTitle = ViewFinder.findChildViewById(R.id.tv_title, view) as AnorTextView?
                        if (tvTitle != null) {
                            missingId = R.id.view_cashback
                            val viewCashback = ViewFinder.findChildViewById(R.id.view_cashback, view) as CashbackBadge?
                            if (viewCashback != null) {
                                missingId = R.id.view_installment
                                val viewInstallment = ViewFinder.findChildViewById(R.id.view_installment, view) as InstallmentBadge?
                                if (viewInstallment != null) {
                                    // Reached only when all seven lookups found their view; the
                                    // root view must be a CardView or the cast throws.
                                    val binding = PaymentsBannerWithImageHalfV2Binding(
                                        view as CardView, container, img, tvSubTitle, tvTitle, viewCashback, viewInstallment
                                    )
                                    return BannerViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    inner class BannerViewHolder(val binding: PaymentsBannerWithImageHalfV2Binding) : AdapterDelegate.ItemViewHolder(binding) {
        /**
         * Layout defaults are captured once per holder so that bind can restore them when a
         * recycled holder shows an item without its own colors; the background keeps its constant
         * state so each restore gets a fresh drawable.
         */
        private val defaultBackground = binding.container.background?.constantState
        private val defaultTitleColors = binding.tvTitle.textColors
        private val defaultSubtitleColors = binding.tvSubTitle.textColors
        override fun bind(item: ListItemPayload) {
            val merchantListItem = item as BannerItemModel
            val subtitleTextView = binding.tvSubTitle
            binding.tvTitle.text = merchantListItem.title
            subtitleTextView.setTextOrHide(merchantListItem.subtitle)
            // Colors are optional; when null the layout's own color is restored.
            merchantListItem.backgroundColor?.let { binding.container.setBackgroundColor(it.toInt()) }
                ?: binding.container.setBackground(defaultBackground?.newDrawable())
            merchantListItem.titleColor?.let { binding.tvTitle.setTextColor(it.toInt()) }
                ?: binding.tvTitle.setTextColor(defaultTitleColors)
            merchantListItem.subtitleColor?.let { subtitleTextView.setTextColor(it.toInt()) }
                ?: subtitleTextView.setTextColor(defaultSubtitleColors)
            binding.viewCashback.setPercentage(merchantListItem.cashback)
            // 0 and 8 are View.VISIBLE and View.GONE, so the installment badge takes no space when
            // the item has no installment.
            binding.viewInstallment.setVisibility(if (merchantListItem.installment) 0 else 8)
            val imageView = binding.img
            val logo = merchantListItem.logo
            // The request is queued on the context's shared Coil image loader, and its result is
            // written straight into the image view; bind does not wait for it.
            val imageLoader = imageView.context.imageLoader
            val builder = ImageRequest.Builder(imageView.context)
            builder.data(logo)
            builder.target(imageView)
            imageLoader.enqueue(builder.build())
            // The listener is replaced on each bind, so a recycled card reports the item it
            // currently shows.
            binding.root.setOnClickListener(BannerClickListener3(this@BannerAdapter3, merchantListItem))
        }
    }
}
