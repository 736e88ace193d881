/*
 * Pairs a credit id with its status: offered, rejected or waiting.
 */
package uz.gallenex.feature.transactions.main.data.model

class InstallmentIssue(
    val creditId: Long,
    val status: STATUS,
) {
    enum class STATUS {
        OFFERED, REJECTED, WAITING
    }
}
