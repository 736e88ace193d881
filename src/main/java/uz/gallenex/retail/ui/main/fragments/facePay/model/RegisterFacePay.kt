package uz.gallenex.retail.ui.main.fragments.facePay.model

import uz.myid.android.sdk.Jm4

/**
 * Every field is nullable, so a payload missing any key still builds; callers must handle null for
 * each value.
 */
data class RegisterFacePay(
    @Jm4("first_name")
    val firstName: String?,
    @Jm4("last_name")
    val lastName: String?,
    @Jm4("phone_number")
    val phoneNumber: String?,
    @Jm4("card_token")
    val cardToken: String?,
    @Jm4("image")
    val image: String?,
    @Jm4("pinfl")
    val pinfl: String?

)
