/*
 * Serializable body holding an entered code and an optional hash.
 */
package uz.gallenex.feature.account.change.phone.number.otp.data.rest.model

import kotlinx.serialization.Serializable


@Serializable
internal class OtpVerifyRequest(
  val hashCode: String?,
  val code: String,
)
