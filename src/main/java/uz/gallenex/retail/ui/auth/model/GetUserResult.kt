/*
 * Four fixed result values, held by ClientRequestModel.requestStatus.
 */
package uz.gallenex.retail.ui.auth.model

enum class GetUserResult {
    WAITING,
    CANCELED,
    CHANGED_TO_FULL,
    SUCCESSFULLY_FINISHED
}
