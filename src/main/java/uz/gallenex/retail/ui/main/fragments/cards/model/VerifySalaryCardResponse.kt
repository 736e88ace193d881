package uz.gallenex.retail.ui.main.fragments.cards.model

/**
 * This is a plain class, not a data class, so equality is by identity and no copy() exists.
 */
class VerifySalaryCardResponse(
    val applicationId: Long?,
    val pinfl: String?,
    val passportSeries: String?,
    val passportNumber: String?,
    val issueDate: String?,
    val expireDate: String?
) {
    /** The answer's code, errors and status, as the add-card code dialog sets them on a verified card. */
    var code: Int = 0
    var errors: String? = null
    var status: String? = null
}
