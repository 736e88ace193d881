/*
 * Lists the one-off OTP screen effects: a send failure, a payment error, or a successful payment
 * carrying cheque arguments.
 */
package uz.gallenex.legacy.tinkoff.presenter.screens.otp

import gallenex.legacy.feature.tinkoff.api.models.Arguments

interface OTPEffect3 {
    data class FailureMessageShow(val message: String) : OTPEffect3

    data class OTPError(val message: String) : OTPEffect3
    data class OTPSuccess(val arg: Arguments.Cheque) : OTPEffect3
}
