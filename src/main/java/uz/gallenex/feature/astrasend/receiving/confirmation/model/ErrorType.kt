/*
 * Separates rate errors from server errors.
 */
package uz.gallenex.feature.astrasend.receiving.confirmation.model

enum class ErrorType {
    RATE_ERROR,
    /**
     * Default type of ErrorBottomSheetModel.
     */
    SERVER_ERROR
}
