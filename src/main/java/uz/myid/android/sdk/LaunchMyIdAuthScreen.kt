/*
 * Navigation result carrying passport data, birth date, an optional external id and a residency
 * flag.
 */
package uz.myid.android.sdk

internal data class LaunchMyIdAuthScreen(
    val passportData: String,
    val birthDate: String,
    val externalId: String?,
    val isNotResident: Boolean,
) : NavResult
