/*
 * Shows or hides the price container from each ski pass voucher state.
 */
package uz.myid.android.sdk

import android.view.View

internal class ContainerPriceBinder(
    private val binding: TicketTypeViewHolder,
) : ValueListener<Any> {
    private var lastVisible: Boolean? = null

    override fun accept(model: Any) {
        // A model that is not a SkiPassVoucherState throws ClassCastException.
        val containerPriceVisible = (model as SkiPassVoucherState).containerPriceVisible
        val prevVisible = lastVisible
        lastVisible = containerPriceVisible
        // The view is touched only for the first state, or when the visibility differs from the
        // last one seen.
        if (prevVisible == null || containerPriceVisible != prevVisible) {
            binding.containerPrice.visibility = if (containerPriceVisible) View.VISIBLE else View.GONE
        }
    }
}
