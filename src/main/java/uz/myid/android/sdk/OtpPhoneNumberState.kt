package uz.myid.android.sdk

import uz.anormobile.retail.R

class OtpPhoneNumberState(
    val phoneNumber: String,
    val maxLength: Int,
    val pageHeaderType: PageHeaderType = PageHeaderType.HeadingHeader(R.string.otp_input_sms_confirmation),
    val phoneNumberTitle: Any = R.string.otp_input_sent_to_number,
) {

    /** Seconds before the code may be sent again. */
    var resendCounter: Int = 60
        private set

    /** The form that the screens build: the shown number, the countdown, the header and the title. */
    constructor(headerText: String, resendCounter: Int, pageHeader: PageHeaderType, heading: Int, codeLength: Int) :
        this(headerText, codeLength, pageHeader, heading) {
        this.resendCounter = resendCounter
    }

    val pinLength: Int = 6

    val maskedPhoneNumber: String =
        runCatching { phoneNumber.maskPhoneNumber() }.getOrDefault(phoneNumber)

    companion object {
        // Hides the middle digits of a 12-digit number and splits the rest into groups.
        private fun String.maskPhoneNumber(): String {
            // Only 12-character input is masked; any other length is shown unchanged.
            if (this.length != 12) {
                return this
            }
            // Any non-digit, such as a leading '+', also leaves the number unchanged.
            val rawTextLength = this.count { it.isDigit() }
            if (rawTextLength != this.length) {
                return this
            }
            val phone = this
            return buildString {
                phone.forEachIndexed { index, symbol ->
                    when {
                        // Indices 3..7 are hidden, so the first three and last four digits stay
                        // visible.
                        index in 3..7 -> append('•')
                        else -> append(symbol)
                    }
                    // For example, "998901234567" becomes "998•• ••• 45 67".
                    if (index == 4 || index == 7 || index == 9) {
                        append(' ')
                    }
                }
            }
        }
    }
}
