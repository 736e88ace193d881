package uz.myid.android.sdk

/**
 * The credit card calculator's screen state (CreditCardViewModel): whether a request runs, and
 * whether the last one failed.
 */
data class CreditCalcState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
)
