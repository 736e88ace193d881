package uz.myid.android.sdk

/** Checks of the issuing form's passport fields: two capital letters and seven digits. */
object InputValidators {
    fun isValid(text: String): Boolean = text.isValidPassport()
}

/** The owner passport field's name for the same check. */
typealias InputValidator = InputValidators
