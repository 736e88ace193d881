/*
 * Sets a ticket type row's tariff age label from the voucher state's selected age, skipping
 * updates when the age is unchanged.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.replenish.voucher.data.model.clean.SkiPassTariffAge

class SkiPassTariffWatcher(
        private val holder: TicketTypeViewHolder
) : ValueListener<Any> {
    /**
     * Null before the first call, so the first state always sets the label.
     */
    private var previous: SkiPassTariffAge? = null
    override fun accept2(model: Any) {
        (model as SkiPassVoucherState).run {
            selectedAge.let { selected ->
                previous.also { this@SkiPassTariffWatcher.previous = selected }?.let { previous ->
                    if (selected == previous) {
                        return
                    }
                }
                holder.tvTariffAge.text = selected?.name
            }
        }
    }
}
