package uz.gallenex.retail.ui.main.fragments.mygov.model

import uz.myid.android.sdk.Jm4

/**
 * Only pinfl is required; fullName and birthDate may be absent or null.
 */
data class PinflDetails(
    @Jm4("pinfl")
    val pinfl: String,
    @Jm4("fullName")
    val fullName: String?,
    @Jm4("birthDate")
    val birthDate: String?,
)
