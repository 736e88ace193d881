package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments
import java.util.Date

/**
 * Loading flags and content visibility live beside the form values, so one copy updates the whole
 * screen.
 */
data class DriverState(
    val order: Int,

    val isRelativeRequired: Boolean,
    val residentLoading: Boolean,
    val relativeLoading: Boolean,

    val resident: Arguments.Resident?,

    val passportSerialNumber: String,
    val ownerPassportInCorrect: Boolean,
    val ownerPassportInCorrectMessage: Int?,

    val birthDate: Date?,
    val name: String,
    val patronym: String,
    val surname: String,
    val pinfl: String,
    val licDate: Date?,
    val licSerialNumber: String,

    val relative: Arguments.Relative?,

    val visibleContentView: Boolean,
    val loading: Boolean
) {

    /**
     * False whenever resident is null.
     */
    val isUzbCitizen: Boolean
        get() = resident == Arguments.Resident.UzbCitizen
}
