/*
 * Immutable pin-code settings with their own hash and text form.
 */
package uz.myid.android.sdk

data class PinCodeConfig(
    override val id: String,
    override val pinCodeLength: Int,
    override val errorMessage: String?,
    override val requireConfirmation: Boolean,
    override val totalPinCodeLength: Int
) : PinCodeConfigBase() {

    /**
     * Mixes all five fields with multiplier 31, in the order id, pinCodeLength,
     * totalPinCodeLength, requireConfirmation, errorMessage. A null errorMessage adds 0, and equal
     * configs always hash equally.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + pinCodeLength
        result = result * 31 + totalPinCodeLength
        result = result * 31 + requireConfirmation.hashCode()
        return result * 31 + (errorMessage?.hashCode() ?: 0)
    }

    /**
     * Labels the printed value DefaultImpl rather than PinCodeConfig.
     */
    override fun toString(): String =
        "DefaultImpl(id=$id, pinCodeLength=$pinCodeLength, totalPinCodeLength=$totalPinCodeLength, " +
            "requireConfirmation=$requireConfirmation, errorMessage=$errorMessage)"
}
