/*
 * Immutable snapshot of the passport entry screen: document fields, identifier strings, the birth
 * date in text and parsed forms, optional string resource ids for errors, and flags for continuing
 * and residency. Every property is val, so changes go through copy.
 */
package uz.myid.android.sdk

import androidx.annotation.StringRes

import java.time.LocalDate

data class PassportState(
    val typeDocument: Int = 6,
    val expireDate: String? = null,
    val givenDate: String? = null,
    val pnfl: String? = null,
    val enteredPnfl: String? = null,
    val passportSeries: String? = null,
    val passportNumber: String? = null,
    val birthDateString: String? = null,
    val birthDate: LocalDate? = null,
    @StringRes val birthDateErrorTextResId: Int? = null,
    @StringRes val documentErrorTextResId: Int? = null,
    val isContinueToFaceScanEnabled: Boolean = false,
    val isExternalIdUpdating: Boolean = false,
    val phoneNumber: String? = null,
    val isPassportEntered: Boolean = true,
    val isNotResident: Boolean = false,
) {
    /**
     * Replaces the generated text with a State(...) label listing all sixteen properties in
     * declaration order; equals, hashCode and copy stay generated.
     */
    override fun toString(): String =
        "State(typeDocument=$typeDocument, expireDate=$expireDate, givenDate=$givenDate, pnfl=$pnfl, " +
            "enteredPnfl=$enteredPnfl, passportSeries=$passportSeries, passportNumber=$passportNumber, " +
            "birthDateString=$birthDateString, birthDate=$birthDate, " +
            "birthDateErrorTextResId=$birthDateErrorTextResId, documentErrorTextResId=$documentErrorTextResId, " +
            "isContinueToFaceScanEnabled=$isContinueToFaceScanEnabled, isExternalIdUpdating=$isExternalIdUpdating, " +
            "phoneNumber=$phoneNumber, isPassportEntered=$isPassportEntered, isNotResident=$isNotResident)"
}
