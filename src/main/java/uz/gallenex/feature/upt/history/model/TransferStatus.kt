/*
 * The three statuses a history transfer can carry.
 */
package uz.gallenex.feature.upt.history.model

enum class TransferStatus {
    SUCCESS,
    PROGRESS,
    CANCELLED
}
