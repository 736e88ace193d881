/*
 * Pairs a ReqExternalServiceParam with a secret string in one request value.
 */
package uz.gallenex.retail.ui.auth.liveness.model

data class CompareFaceRequest(
    val reqExternalServiceParam: ReqExternalServiceParam,
    val secret:String
)
