/*
 * Keeps the last filtered age tariff list from each voucher state and sets the holder's continue
 * button enabled exactly when the new list is non-empty.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.replenish.voucher.data.model.clean.SkiPassTariffAge

class TariffListBinder(
    val holder: TicketTypeViewHolder
) : ValueListener<Any> {
    var tariffs: List<SkiPassTariffAge>? = null

    override fun accept(value: Any) {
        val voucherState = value as SkiPassVoucherState
        val newItems = voucherState.filteredAgeList
        val oldItems = tariffs
        tariffs = newItems
        // The button is left alone when the new list equals the previous one.
        if (oldItems == null || newItems != oldItems) {
            holder.continueButton.isEnabled = newItems.isNotEmpty()
        }
    }
}
