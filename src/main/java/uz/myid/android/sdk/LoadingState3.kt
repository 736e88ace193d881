package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments

/**
 * Whether the OSAGO list screen shows its loading indicator, and the client's policies loaded so far.
 */
data class LoadingState3(
    val isShow: Boolean,
    val allContracts: List<Arguments.Transaction> = emptyList(),
) {
    val isLoading: Boolean
        get() = isShow
}
