/*
 * Carries a login and its online flag under matching JSON keys.
 */
package uz.gallenex.retail.ui.main.fragments.profile.model

import uz.myid.android.sdk.SerializedName

data class ChangeClientStatus(
    @SerializedName("login")
    val login: String,
    @SerializedName("isOnline")
    val isOnline: Boolean
)
