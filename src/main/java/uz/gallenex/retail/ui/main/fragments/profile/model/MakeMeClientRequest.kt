package uz.gallenex.retail.ui.main.fragments.profile.model

import uz.myid.android.sdk.Jm4

/**
 * Carries only the mobile phone number, under the key "phoneMobile".
 */
data class MakeMeClientRequest(
    @Jm4("phoneMobile") val phoneMobile: String,
)
