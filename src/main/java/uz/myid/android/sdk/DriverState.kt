package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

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
     * The form opened on a driver to edit, or blank (order 1) when a driver is added.
     */
    constructor(driver: Arguments.Driver?, isRelativeRequired: Boolean = true) : this(
        driver?.order ?: 1,
        isRelativeRequired,
        false,
        false,
        driver?.resident,
        driver?.passportText() ?: "",
        false,
        null,
        parseFormDate(driver?.birthDate),
        driver?.name ?: "",
        driver?.patronym ?: "",
        driver?.surname ?: "",
        driver?.pinfl ?: "",
        parseFormDate(driver?.licDate),
        driver?.licenseText() ?: "",
        driver?.relative,
        false,
        false
    )

    /**
     * False whenever resident is null.
     */
    val isUzbCitizen: Boolean
        get() = resident == Arguments.Resident.UzbCitizen
}

/**
 * Dates travel in the driver argument as dd.MM.yyyy; a missing or unparsable one gives null.
 */
private fun parseFormDate(value: String?): Date? =
    value?.let { runCatching { SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).parse(it) }.getOrNull() }
