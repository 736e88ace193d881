/*
 * Delivery detail model marked as an ApiResponse; the address parts default to null, while the id
 * defaults to 0 and the phone number and courier comment default to empty strings.
 */
package uz.gallenex.feature.installment.delivery.detail.data.model

import uz.myid.android.sdk.ApiResponse

data class DeliveryDetail(
    val id: Long = 0L,
    val regionTextValue: String? = null,
    val districtTextValue: String? = null,
    val streetTextValue: String? = null,
    val houseTextValue: String? = null,
    val apartmentTextValue: String? = null,
    val phoneNumberTextValue: String = "",
    val commentToCourierTextValue: String = "",
) : ApiResponse
