/*
 * Holds a client's living region, district and address as three required strings under snake_case
 * serialized keys.
 */
package uz.gallenex.retail.ui.main.model

import uz.myid.android.sdk.SerializedName

data class ClientAdditionalInfo(
    @SerializedName("region_living")   val region_living    :String,
    @SerializedName("district_living")   val district_living    :String,
    @SerializedName("address_living")   val address_living    :String

    )
