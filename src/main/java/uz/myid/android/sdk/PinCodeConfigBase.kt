package uz.myid.android.sdk

/**
 * What the PIN entry view draws: the PIN's length, whether it is typed twice (the field then takes
 * [totalPinCodeLength] digits, the PIN and its repeat), and the error shown under it.
 */
abstract class PinCodeConfigBase {
    abstract val id: String
    abstract val pinCodeLength: Int
    abstract val errorMessage: String?
    abstract val requireConfirmation: Boolean
    abstract val totalPinCodeLength: Int

    // The names that PinCodeView reads.
    val pinLength: Int get() = pinCodeLength
    val isConfirmation: Boolean get() = requireConfirmation
    val error: String? get() = errorMessage
    val maxLength: Int get() = totalPinCodeLength
}

typealias PinCodeModel = PinCodeConfigBase
