/*
 * Holds a pinfl, an issue date and a Base64 photo as one request value.
 */
package uz.gallenex.retail.ui.auth.liveness.model

data class ReqExternalServiceParam(
    val pinfl : String,
    val issue_date : String,
    val photo_base64 : String
)
