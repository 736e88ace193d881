/*
 * Lists the four statuses that a requestStatus field can hold.
 */
package uz.gallenex.retail.ui.auth.remote.model

enum class CreateUserResult {
    WAITING,
    CANCELED,
    CHANGED_TO_FULL,
    SUCCESSFULLY_FINISHED
}
