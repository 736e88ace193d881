/*
 * Holds a request payload whose fields Gson maps to the JSON keys named in each SerializedName
 * annotation, including the capitalised "Delivery_time" key.
 */
package uz.gallenex.retail.ui.credit.model

import com.google.gson.annotations.SerializedName


/**
 * Fields without defaults must be passed by every caller, even as null, while deliveryTime
 * defaults to an empty string rather than null.
 */
data class AcceptOfferRequest(
    @SerializedName("id")
    val id: Long,
    @SerializedName("product_id")
    val productId: Long?,
    @SerializedName("latitude")
    val latitude: Double? = null,
    @SerializedName("longitude")
    val longitude: Double? = null,
    @SerializedName("address")
    val address: String?,
    @SerializedName("region_living")
    val region_living: String?,
    @SerializedName("district_living")
    val district_living: String?,
    @SerializedName("Delivery_time")
    val deliveryTime: String? = "",
    @SerializedName("country_code")
    val countryCode: String? = null,
    @SerializedName("pick_up_point")
    val pickUpPoint: String? = null,
    @SerializedName("region_id")
    val regionId: String? = null,
    @SerializedName("print_region")
    val printRegion: Int? = null
)
