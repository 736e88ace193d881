/*
 * Pairs a credit id with one of three coarse statuses.
 */
package uz.gallenex.retail.ui.main.fragments.home.model

data class InstallmentIssue(
    val creditId: Long,
    val status: STATUS
) {
    enum class STATUS {
        OFFERED,REJECTED,WAITING
    }
}
