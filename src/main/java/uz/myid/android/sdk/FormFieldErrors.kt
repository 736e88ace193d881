package uz.myid.android.sdk

/**
 * Validation flags of the policy issuing form, in the order the issuing view model computes them;
 * a true flag marks that part of the form as failing.
 */
data class FormFieldErrors(
    val seriesInvalid: Boolean,
    val birthDateMissing: Boolean,
    val phoneIncomplete: Boolean,
    val driversEmpty: Boolean,
    val invalidDriver: Boolean,
    val effectiveDateMissing: Boolean,
    val ownerInfoNotAccepted: Boolean,
    val termsNotAccepted: Boolean
) {
    fun isAnyInvalid(): Boolean = seriesInvalid || birthDateMissing || phoneIncomplete || driversEmpty ||
        invalidDriver || effectiveDateMissing || ownerInfoNotAccepted || termsNotAccepted
}
