package uz.gallenex.retail.ui.credit.model

import uz.myid.android.sdk.Jm4

/**
 * Request body for accepting a credit offer. Each property is sent under the key given in its
 * annotation, so "Delivery_time" keeps its capital D. Most fields are nullable and default to
 * null.
 */
data class AcceptOfferRequest(
    @Jm4("id")
    val id: Long,
    @Jm4("product_id")
    val productId: Long?,
    @Jm4("latitude")
    val latitude: Double? = null,
    @Jm4("longitude")
    val longitude: Double? = null,
    @Jm4("address")
    val address: String?,
    @Jm4("region_living")
    val region_living: String?,
    @Jm4("district_living")
    val district_living: String?,
    @Jm4("Delivery_time")
    val deliveryTime: String? = "",
    @Jm4("country_code")
    val countryCode: String? = null,
    @Jm4("pick_up_point")
    val pickUpPoint: String? = null,
    @Jm4("region_id")
    val regionId: String? = null,
    @Jm4("print_region")
    val printRegion: Int? = null
)
