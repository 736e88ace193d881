/*
 * States of one OTP cell; each picks its color and background.
 */
package uz.gallenex.uikit.view.input.otp

enum class OtpInputItemState {
    NORMAL,
    FILLED,
    ACTIVE,
    INACTIVE,
    ERROR,
    SUCCESS;

    companion object
}
