package uz.myid.android.sdk

/**
 * Pure reducer: each intent yields a new state by copy, and the receiver is never mutated.
 */
object DeliveryDetailReducer : Reducer<DeliveryDetailState, DeliveryDetailIntent> {
    override fun DeliveryDetailState.reduce(msg: DeliveryDetailIntent): DeliveryDetailState {
        return when (msg) {
            is DeliveryDetailIntent.RegionSelectorVisibilityChanged -> {
                copy(
                    isRegionSelectorVisible = msg.visible,
                )
            }

            is DeliveryDetailIntent.DistrictSelectorVisibilityChanged -> {
                copy(
                    isDistrictSelectorVisible = msg.visible,
                )
            }

            is DeliveryDetailIntent.RegionSelected -> {
                // Choosing a region closes its selector and clears the district, both selected and
                // named, so no district from another region survives.
                copy(
                    isRegionSelectorVisible = false,
                    deliveryDetail =
                        deliveryDetail.copy(
                            countryName = msg.region.countryName,
                            districtName = "",
                        ),
                    selectedRegion = msg.region,
                    selectedDistrict = null,
                )
            }

            is DeliveryDetailIntent.DistrictSelected -> {
                // Choosing a district closes its selector but leaves the region and its selector
                // flag untouched.
                copy(
                    isDistrictSelectorVisible = false,
                    deliveryDetail =
                        deliveryDetail.copy(
                            districtName = msg.district.name,
                        ),
                    selectedDistrict = msg.district,
                )
            }

            is DeliveryDetailIntent.CodeChanged -> {
                copy(
                    deliveryDetail =
                        deliveryDetail.copy(
                            code = msg.code,
                        ),
                )
            }

            is DeliveryDetailIntent.HouseChanged -> {
                copy(
                    deliveryDetail =
                        deliveryDetail.copy(
                            house = msg.house,
                        ),
                )
            }

            is DeliveryDetailIntent.ValueChanged -> {
                copy(
                    deliveryDetail =
                        deliveryDetail.copy(
                            value = msg.value,
                        ),
                )
            }

            is DeliveryDetailIntent.NameChanged -> {
                copy(
                    deliveryDetail =
                        deliveryDetail.copy(
                            name = msg.name,
                        ),
                )
            }

            is DeliveryDetailIntent.ApartmentChanged -> {
                copy(
                    deliveryDetail =
                        deliveryDetail.copy(
                            apartment = msg.apartment,
                        ),
                )
            }

            is DeliveryDetailIntent.LoadingDetailScreen -> {
                // Only the loading status changes, so entered fields and loaded regions are kept
                // while progress shows.
                copy(loadingStatus = StatusUiState.ProgressState)
            }

            is DeliveryDetailIntent.LoadingFailedWindowClosed -> {
                // Closing the failure window clears the status without retrying or touching other
                // fields.
                copy(loadingStatus = null)
            }

            is DeliveryDetailIntent.RegionsLoaded -> {
                // A successful load replaces the region list and ends any progress or failure
                // state in one step.
                copy(
                    allRegions = msg.regions,
                    loadingStatus = null,
                )
            }

            // No payload, so this branch matches the object itself, and each failure builds a new
            // FailState.
            DeliveryDetailIntent.ApproveFailed -> {
                copy(loadingStatus = StatusUiState.FailState())
            }
        }
    }
}
