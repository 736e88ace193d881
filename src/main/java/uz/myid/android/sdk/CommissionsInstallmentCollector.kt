/*
 * Turns amount ticks into installment offers. Each sampled amount at or above the installment
 * minimum shows the map and requests a commission in UZS for the selected card. On success it
 * dispatches a prepared payment built from the returned monthly plans; on failure it hides the map
 * and redirects.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.sample
import uz.gallenex.common.card.manager.base.Currency

class CommissionsInstallmentCollector(
    private val store: PaymentViewModel,
    private val state: PayState,
) {

    /**
     * sample keeps only the latest tick in each 1000 ms window, so a burst of amounts sends at
     * most one request per second.
     */
    @OptIn(FlowPreview::class)
    suspend fun collect() = store.ticks.sample(1000L).collect { value ->
        val min = state.currentInstallmentLimits?.minAmount ?: 0L
        // With no limits the minimum is 0. With min 500, a tick of 300 sends nothing and leaves
        // the map as it was.
        if (min <= value) {
            store.dispatch(PaymentAction.MapVisibilityChanged(true))
            val response = store.commissionRepository.payCommission(
                PayCommissionRequest(
                    agentTranId = randomUuid(),
                    amount = value,
                    currency = Currency.UZS.code,
                    pan = state.selectedCard?.token.orEmpty(),
                )
            )

            response.onSuccess {
                val sender = DetailsToModelMapper(it).map()
                // This is null when the slider is unset or no plan has its period, and then
                // recipient and limitsData are null too.
                val currentLimit = sender.monthlyPayments?.find { p ->
                    p.period == state.currentSliderValue?.period
                }

                val transferStartModel = currentLimit?.let { limit ->
                    InstallmentConditionsMapper(limit, state.currentSliderValue?.id).map()
                }

                // Every plan becomes a slider value, with its list position as the id.
                val stepSlider = sender.monthlyPayments?.mapIndexed() { index, limit ->
                    InstallmentConditionsMapper(limit, index).map()
                }

                val transferStart = state.amountStepSliderModel?.copy(
                    values = stepSlider ?: emptyList()
                )

                store.dispatch(
                    PaymentAction.PaymentPrepared(
                        transferStart = transferStart,
                        recipient = transferStartModel,
                        senderData = sender,
                        limitsData = currentLimit,
                    )
                )
            }

            response.onFailure {
                store.dispatch(PaymentAction.MapVisibilityChanged(false))
                store.navigate(NavigationEvent.Redirect(it.message))
            }
        }
    }
}
