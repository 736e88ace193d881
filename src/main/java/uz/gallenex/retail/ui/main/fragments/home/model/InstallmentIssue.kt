package uz.gallenex.retail.ui.main.fragments.home.model

import uz.gallenex.retail.ui.main.model.SingleCreditModel

data class InstallmentIssue(
    val creditId: Long,
    val status: STATUS
) {
    enum class STATUS {
        OFFERED,REJECTED,WAITING
    }
}

/**
 * The installment application's state as the home reads it: an offer (or a success) is OFFERED,
 * the rejecting statuses are REJECTED, and every other status is still WAITING.
 */
fun SingleCreditModel.toInstallmentIssueStatus(): InstallmentIssue = InstallmentIssue(
    creditId = id,
    status = when (finalStatus) {
        "SUCCESS", "ELMA_OFFERED" -> InstallmentIssue.STATUS.OFFERED
        "BAD_RESPONSE_FROM_ELMA", "REJECTED_FROM_CLIENT", "REJECTED_FROM_SCORING", "REJECTED", "TIMEOUT_FORM" ->
            InstallmentIssue.STATUS.REJECTED
        else -> InstallmentIssue.STATUS.WAITING
    },
)
