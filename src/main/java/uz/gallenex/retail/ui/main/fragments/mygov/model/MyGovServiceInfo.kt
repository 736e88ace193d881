/*
 * Service details mapped by Gson. Organization, contact, synchronization date and price all stay
 * strings, so any date or price parsing falls to callers.
 */
package uz.gallenex.retail.ui.main.fragments.mygov.model

import com.google.gson.annotations.SerializedName


data class MyGovServiceInfo(
    @SerializedName("organization")
    val organization: String,
    @SerializedName("contact")
    val contact: String,
    @SerializedName("synchronizationDate")
    val synchronizationDate: String,
    @SerializedName("servicePrice")
    val servicePrice: String,
)
