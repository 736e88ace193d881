/*
 * Binds the selected ski-pass tariff route into the ticket-type view and skips redraws when the
 * route is unchanged.
 */
package uz.myid.android.sdk

import androidx.core.view.isVisible
import uz.gallenex.feature.amirsoy.replenish.voucher.data.model.clean.SkiPassTariffRoute

/**
 * [SkiPassTicketTypeBinder] слушает данные из viewModel для отображения информации о типе выбранного билета.
 */
class SkiPassTicketTypeBinder(private val binding: TicketTypeViewHolder) : ValueListener<SkiPassVoucherState> {

    /**
     * Holds the last route seen and is updated before the comparison.
     */
    private var previousState: SkiPassTariffRoute? = null

    override fun accept(model: SkiPassVoucherState) {
        val tariffRoute = model.selectedRoute
        val oldState = previousState
        previousState = tariffRoute
        // A repeated null is not skipped, so a null route hides the container again each time.
        if (oldState != null && tariffRoute == oldState) {
            return
        }
        with(binding) {
            ticketTypeView.text = tariffRoute?.name
            containerTicketType.isVisible = tariffRoute != null
        }
    }
}
