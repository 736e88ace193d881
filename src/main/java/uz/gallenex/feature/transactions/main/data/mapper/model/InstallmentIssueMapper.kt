/*
 * Maps a credit history response to an InstallmentIssue by sorting its final status string into
 * rejected, offered or waiting.
 */
package uz.gallenex.feature.transactions.main.data.mapper.model

import uz.gallenex.feature.transactions.main.data.model.InstallmentIssue
import uz.myid.android.sdk.CreditHistoryResponse
import uz.myid.android.sdk.Mapper

private const val ELMA_OFFERED = "ELMA_OFFERED"
private const val SUCCESS = "SUCCESS"
private const val BAD_RESPONSE_FROM_ELMA = "BAD_RESPONSE_FROM_ELMA"
private const val REJECTED_FROM_CLIENT = "REJECTED_FROM_CLIENT"
private const val REJECTED_FROM_SCORING = "REJECTED_FROM_SCORING"
private const val REJECTED = "REJECTED"
private const val TIMEOUT_FORM = "TIMEOUT_FORM"

internal fun CreditHistoryResponse.toInstallmentIssueStatus() = object :
    Mapper<CreditHistoryResponse, InstallmentIssue>() {

    override fun map(): InstallmentIssue {
        val rejectedStatus = listOf(
            BAD_RESPONSE_FROM_ELMA,
            REJECTED_FROM_CLIENT,
            REJECTED_FROM_SCORING,
            REJECTED,
            TIMEOUT_FORM
        )
        val successStatus = listOf(ELMA_OFFERED, SUCCESS)
        // Matching uses exact string equality against the lists, with rejected checked first. Any
        // value in neither list, including an unknown or differently cased one such as "PENDING",
        // yields WAITING.
        val status = when (finalStatus) {
            in rejectedStatus -> InstallmentIssue.STATUS.REJECTED
            in successStatus -> InstallmentIssue.STATUS.OFFERED
            else -> InstallmentIssue.STATUS.WAITING
        }
        return InstallmentIssue(creditId = id, status = status)
    }
}
