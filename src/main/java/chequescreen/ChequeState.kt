package chequescreen

import gallenex.legacy.insurances.expect.models.Arguments

/** The insurance cheque: its lines, its total, and whether it loads or the policy downloads (as the built PreviewState). */
data class ChequeState(
    val info: List<Arguments.Preview>,
    val details: Arguments.Amount,
    val isLoading: Boolean,
    val isDownloading: Boolean,
)
