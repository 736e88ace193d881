/*
 * Pairs a message to show with whether the client is blocked.
 */
package uz.gallenex.feature.main.data.model

data class CreditHistoryModel(
    val message: MessageModel,
    val isClientBlocked: Boolean
)
