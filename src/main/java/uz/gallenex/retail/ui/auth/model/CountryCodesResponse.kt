package uz.gallenex.retail.ui.auth.model

import uz.myid.android.sdk.Jm4

/**
 * One country entry: its phone prefix, the number pattern and mask, and a flag link.
 */
data class CountryCodesResponse(
    @Jm4("id")
    val id: Long,
    @Jm4("phonePrefix")
    val phonePrefix: Int,
    @Jm4("countryCode")
    val countryCode: String,
    @Jm4("regEx")
    val regEx: String,
    @Jm4("flagLink")
    val flagLink: String,
    @Jm4("name")
    val name: String,
    @Jm4("mask")
    val mask: String
)
