package uz.myid.android.sdk

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.uikit.view.icon.IconCell
import uz.anormobile.retail.R

class SpotPaymentsAdapterDelegate(
    val onClickOnSpotPaymentsListItem: (Recipient3) -> Unit,
    private val fullWidth: Boolean,
) : AdapterDelegate<Recipient3, SpotPaymentsAdapterDelegate.SpotPaymentViewHolder>() {

    private companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val view = SpotPaymentView(context)
        // Width mode is fixed at creation, so every holder from this delegate shares it.
        view.fullWidth = fullWidth
        return SpotPaymentViewHolder(view)
    }

    override fun isForViewType(item: ListItemPayload): Boolean {
        return item is Recipient3
    }

    inner class SpotPaymentViewHolder(
        val view: SpotPaymentView,
    ) : AdapterDelegate.ItemViewHolder(view, DEFAULT_FLAG) {
        override fun bind(item: ListItemPayload) {
            // The cast assumes isForViewType already routed only Recipient3 items here; any other
            // payload throws ClassCastException.
            val recipient = (item as Recipient3)

            val iconUrl = recipient.imageUrl
            val addressRes = recipient.address
            val distance = recipient.distance
            val title = recipient.title
            val cashbackPercentage = recipient.cashbackPercentage
            val badgeRes = recipient.installmentBadgeVisible

            // The suffix is appended after a space, so a distance of 120 renders as "120" followed
            // by the meters string.
            val suffixText = view.resources.getText(R.string.payments_on_spot_meters)
            val imageLoader = IconImageLoaders.get(view.context)
            // Extra request configuration applied after the defaults; none is needed here.
            val builder: (IconRequest.Builder) -> Unit = {}
            val iconCell: IconCell = view.iconView
            val request = IconRequest.Builder(iconCell.context)
            request.data = iconUrl
            request.target(iconCell)
            request.placeholder(R.drawable.ic_shop)
            // Defaults are applied before the builder lambda so that any extra configuration can
            // override them.
            request.applyDefaults()
            builder(request)
            // Loading is asynchronous; the placeholder shows until the image arrives or if it
            // fails.
            imageLoader.enqueue(request.build())

            view.setTitle(title)
            view.setAddress(addressRes)
            view.setDistance(value = "$distance $suffixText")
            view.setCashbackPercentage(cashbackPercentage)
            view.setInstallmentBadgeVisibility(badgeRes)
            // Rebinding replaces the listener, so a recycled view always reports the recipient it
            // currently shows.
            view.setOnClickListener { onClickOnSpotPaymentsListItem(recipient) }
        }
    }
}
