package uz.gallenex.retail.ui.main.fragments.payments.cashback.raise

import uz.myid.android.sdk.Cr3
import uz.myid.android.sdk.ResultP2P

/**
 * One-shot outcomes for the screen to consume once, unlike persistent state.
 */
sealed interface Effect {
    data class ShowRecommendation(val value: Double) : Effect
    data class ShowError(val throwable: Throwable) : Effect
    /**
     * Carries the Cr3 result to display as a cheque.
     */
    data class ShowCheque(val data: Cr3) : Effect {
        /** The transfer's outcome as the cheque screen takes it. */
        val result: ResultP2P
            get() = ResultP2P(data.amount, data.agentTranId, data.success, data.sender, data.recipient, null)
    }

    /** The screen opens the card picker for the transfer's source. */
    object SelectReceiver : Effect
}
