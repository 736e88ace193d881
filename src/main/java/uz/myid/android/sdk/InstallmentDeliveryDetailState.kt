/*
 * Immutable UI state for a delivery-address screen, holding region and district choices, loading
 * status and the entered delivery detail. The status property is derived from the detail fields
 * when each instance is built, so every copy() with a new deliveryDetail recomputes it.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.installment.delivery.detail.data.model.DeliveryDetail
import uz.gallenex.feature.installment.delivery.detail.data.model.ParcelableDistrict
import uz.gallenex.feature.installment.delivery.detail.data.model.ParcelableRegion

data class DeliveryDetailState(
    val phoneNumberLength: Int = 9,
    val isRegionSelectorVisible: Boolean = false,
    val isDistrictSelectorVisible: Boolean = false,
    val allRegions: List<ParcelableRegion> = emptyList(),
    val deliveryDetail: DeliveryDetail = DeliveryDetail(),
    val loadingStatus: StatusUiState? = null,
    val selectedRegion: ParcelableRegion? = null,
    val selectedDistrict: ParcelableDistrict? = null,
) {

    sealed interface ActivityStatus {
        data object Active : ActivityStatus

        data object Inactive : ActivityStatus
    }

    /**
     * Active only when region, district, street, house and apartment text are all non-null and
     * non-empty; a single blank field makes it Inactive.
     */
    val status: ActivityStatus = when {
        deliveryDetail.regionTextValue.isNullOrEmpty().not() &&
                deliveryDetail.districtTextValue.isNullOrEmpty().not() &&
                deliveryDetail.streetTextValue.isNullOrEmpty().not() &&
                deliveryDetail.houseTextValue.isNullOrEmpty().not() &&
                deliveryDetail.apartmentTextValue.isNullOrEmpty().not() -> {
            ActivityStatus.Active
        }

        else -> {
            ActivityStatus.Inactive
        }
    }
}
