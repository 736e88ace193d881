/*
 * Fetches the installment card and publishes it to the store. On success it sends the card and
 * builds a card model from the taken installment, the limits and the default period. It then sends
 * the token as the PAN and, the first time only, stores it and starts monitoring. A failed request
 * or a null card sets the card model to loading, not to an error.
 */
package uz.myid.android.sdk

import java.text.SimpleDateFormat
import java.util.Locale
import uz.gallenex.feature.installment.main.data.model.CardModel

internal suspend fun InstallmentMainExecutor.loadInstallmentCard(state: InstallmentMainState) {
    // The cast throws ClassCastException if the repository is any other implementation.
    val result = (installmentRepository as InstallmentRepositoryImpl).getInstallmentCard()
    if (result.isSuccess) {
        val card = result.getOrNull()
        if (card != null) {
            sendAction(InstallmentMainMessage.CardLoaded(card))
            val installmentId = state.takenInstallment?.installmentId.orEmpty()
            val limits = when (val limitStatus = state.installmentLimitsRequestStatus) {
                is Resource.SuccessResource -> limitStatus.data
                else -> null
            }
            // Limits are read from the passed state, but the default period is read from
            // this.state(), so the two can come from different snapshots.
            val defaultPeriod = when (val periodStatus = this.state().defaultPeriodRequestStatus) {
                is Resource.SuccessResource -> periodStatus.data
                else -> null
            }
            // Either input is null when its request has not succeeded.
            val amount = InstallmentMainExecutor.createAmount(defaultPeriod, limits)
            val gradient = InstallmentBackground
            sendAction(
                InstallmentMainMessage.CardModelChanged(
                    Resource.SuccessResource(
                        CardModel(
                            amount,
                            InstallmentCardUi(
                                "unspecified",
                                SpacingValue.Default,
                                gradient,
                                CardNumberFormatter.format(card.token),
                                card.expireDate?.let {
                                    // Prints a two-digit month and year separated by a slash. A
                                    // null expiry gives an empty string.
                                    SimpleDateFormat("MM/yy", Locale.getDefault()).format(it)
                                } ?: "",
                                installmentId,
                                true,
                            ),
                        ),
                    ),
                ),
            )
            sendAction(InstallmentMainMessage.PanChanged(card.token))
            // The check uses the passed snapshot, so later loads that already have a PAN don't
            // restart monitoring.
            if (state.pan == null) {
                setPan(card.token)
                requestMonitoring(card.token)
            }
        } else {
            sendAction(InstallmentMainMessage.CardModelChanged(Resource.LoadingResource))
        }
    } else {
        sendAction(InstallmentMainMessage.CardModelChanged(Resource.LoadingResource))
    }
}
