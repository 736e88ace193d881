/*
 * Carries a client request's status as a nullable GetUserResult value.
 */
package uz.gallenex.retail.ui.auth.model

data class ClientRequestModel(
    val requestStatus: GetUserResult?
)
