/*
 * Holds a key and value string pair and an optional logo, null by default, each labeled with
 * SerializedName.
 */
package uz.gallenex.retail.ui.main.fragments.new_monitoring.model

import uz.myid.android.sdk.SerializedName

data class ItemMonitoring(
    @SerializedName("key") val key: String,
    @SerializedName("value") val value: String,
    @SerializedName("logo") val logo: String? = null
)
