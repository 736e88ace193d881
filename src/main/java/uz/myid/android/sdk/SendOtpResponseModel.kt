/*
 * Holds the OTP id and the masked phone number returned after an OTP is sent.
 */
package uz.myid.android.sdk

data class SendOtpResponseModel(val otpId: String, val maskedPhoneNumber: String)
