/*
 * Pairs a non-null otpId with its otp String, both serialized by Gson.
 */
package uz.gallenex.retail.ui.main.fragments.p2p.model

import com.google.gson.annotations.SerializedName


data class VerificationOTP(
    @SerializedName("otpId") val otpId: String,
    @SerializedName("otp") val otp: String,
)
