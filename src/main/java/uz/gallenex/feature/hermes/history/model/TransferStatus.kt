/*
 * The three statuses a history transfer can show.
 */
package uz.gallenex.feature.hermes.history.model

enum class TransferStatus {
    SUCCESS, PROGRESS, CANCELLED
}
