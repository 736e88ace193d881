/*
 * Maps a SingleCreditModel's finalStatus string onto the three-value InstallmentIssue status, and
 * carries its id over as a Long.
 */
package uz.gallenex.retail.ui.main.fragments.home.model

import uz.gallenex.retail.ui.main.model.SingleCreditModel

/**
 * These are raw finalStatus values, and the mapper below matches them by exact, case-sensitive
 * equality.
 */
private const val BAD_RESPONSE_FROM_ELMA = "BAD_RESPONSE_FROM_ELMA"
private const val REJECTED_FROM_CLIENT = "REJECTED_FROM_CLIENT"
private const val REJECTED_FROM_SCORING = "REJECTED_FROM_SCORING"
private const val REJECTED = "REJECTED"
private const val TIMEOUT_FORM = "TIMEOUT_FORM"
private const val ELMA_OFFERED = "ELMA_OFFERED"
private const val SUCCESS = "SUCCESS"

fun SingleCreditModel.toInstallmentIssueStatus(): InstallmentIssue {
    val rejectedStatuses = listOf(BAD_RESPONSE_FROM_ELMA, REJECTED_FROM_CLIENT, REJECTED_FROM_SCORING, REJECTED, TIMEOUT_FORM)
    val waitingStatuses = listOf(ELMA_OFFERED, SUCCESS)

    // The rejected list is checked first: TIMEOUT_FORM gives REJECTED, SUCCESS gives OFFERED, and
    // any status in neither list gives WAITING.
    return InstallmentIssue(
        id.toLong(),
        when (finalStatus) {
            in rejectedStatuses -> InstallmentIssue.STATUS.REJECTED
            in waitingStatuses -> InstallmentIssue.STATUS.OFFERED
            else -> InstallmentIssue.STATUS.WAITING
        }
    )
}
