package uz.gallenex.retail.ui.main.fragments.payments.cashback.raise

import uz.myid.android.sdk.Cr3

/**
 * One-shot outcomes for the screen to consume once, unlike persistent state.
 */
sealed interface Effect {
    data class ShowRecommendation(val value: Double) : Effect
    data class ShowError(val throwable: Throwable) : Effect
    /**
     * Carries the Cr3 result to display as a cheque.
     */
    data class ShowCheque(val data: Cr3) : Effect
}
