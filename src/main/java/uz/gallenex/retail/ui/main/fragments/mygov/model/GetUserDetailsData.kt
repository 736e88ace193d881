/*
 * Address details of a user, with each field nullable and bound to its JSON key; registration_date
 * keeps the snake_case key as its property name.
 */
package uz.gallenex.retail.ui.main.fragments.mygov.model

import uz.myid.android.sdk.SerializedName

data class GetUserDetailsData(
    @SerializedName("country")
    val country: String?,

    @SerializedName("region")
    val region: String?,

    @SerializedName("district")
    val district: String?,

    @SerializedName("address")
    val address: String?,

    @SerializedName("registration_date")
    val registration_date: String?
)
