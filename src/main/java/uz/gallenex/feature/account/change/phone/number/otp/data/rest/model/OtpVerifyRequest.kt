package uz.gallenex.feature.account.change.phone.number.otp.data.rest.model

import uz.myid.android.sdk.vm4

/**
 * The fields hashCode and code map straight to the request body; hashCode may be null.
 */
@vm4
internal class OtpVerifyRequest(
  val hashCode: String?,
  val code: String,
)
