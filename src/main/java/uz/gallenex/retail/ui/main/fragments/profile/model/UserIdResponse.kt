package uz.gallenex.retail.ui.main.fragments.profile.model

import uz.myid.android.sdk.Jm4

/**
 * The key "registeredDate" differs from the property registrationDate. Both fields may be null.
 */
data class UserIdResponse(
    @Jm4("customerUserId") val customerUserId: String?,
    @Jm4("registeredDate") val registrationDate: String?,
)
