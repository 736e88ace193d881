/*
 * Builds each new delivery-detail state from the previous one and an intent through data-class
 * copy, so the input state is never changed. Selector visibility, the form's text fields, the
 * chosen region and district, the loaded region list and the loading status all live in one state.
 * Selecting a region also resets the district so the two stay consistent.
 */
package uz.myid.android.sdk

object DeliveryDetailReducer : Reducer<DeliveryDetailState, DeliveryDetailIntent> {
    /**
     * The interface entry point only forwards to the extension below, so every caller goes through
     * one set of transitions.
     */
    override fun reduce(state: DeliveryDetailState, message: DeliveryDetailIntent) = state.reduce(message)

    /**
     * The JVM name keeps this extension, which compiles to reduce(state, msg), from clashing with
     * the override above.
     */
    @JvmName("reduceMessage")
    fun DeliveryDetailState.reduce(msg: DeliveryDetailIntent): DeliveryDetailState {
        // The when is the returned value, so it must cover every intent type; each branch copies
        // only the fields it changes.
        return when (msg) {
            is DeliveryDetailIntent.EnabledChanged -> {
                copy(
                    isRegionSelectorVisible = msg.enabled,
                )
            }

            is DeliveryDetailIntent.VisibilityChanged -> {
                copy(
                    isDistrictSelectorVisible = msg.visible,
                )
            }

            is DeliveryDetailIntent.RegionSelected -> {
                // Choosing a region closes its selector and clears the district text and
                // selection, because a district picked under the previous region no longer
                // applies.
                copy(
                    isRegionSelectorVisible = false,
                    deliveryDetail =
                        deliveryDetail.copy(
                            regionTextValue = msg.selectedRegion.countryName,
                            districtTextValue = "",
                        ),
                    selectedRegion = msg.selectedRegion,
                    selectedDistrict = null,
                )
            }

            is DeliveryDetailIntent.DistrictSelected -> {
                // Choosing a district closes only the district selector and leaves the region
                // untouched.
                copy(
                    isDistrictSelectorVisible = false,
                    deliveryDetail =
                        deliveryDetail.copy(
                            districtTextValue = msg.selectedDistrict.name,
                        ),
                    selectedDistrict = msg.selectedDistrict,
                )
            }

            is DeliveryDetailIntent.CodeChanged -> {
                // Each text intent replaces one deliveryDetail field: CodeChanged sets house,
                // HouseChanged phone number, ValueChanged street, NameChanged courier comment,
                // ApartmentChanged apartment.
                copy(
                    deliveryDetail =
                        deliveryDetail.copy(
                            houseTextValue = msg.newValue,
                        ),
                )
            }

            is DeliveryDetailIntent.HouseChanged -> {
                copy(
                    deliveryDetail =
                        deliveryDetail.copy(
                            phoneNumberTextValue = msg.newValue,
                        ),
                )
            }

            is DeliveryDetailIntent.ValueChanged -> {
                copy(
                    deliveryDetail =
                        deliveryDetail.copy(
                            streetTextValue = msg.newValue,
                        ),
                )
            }

            is DeliveryDetailIntent.NameChanged -> {
                copy(
                    deliveryDetail =
                        deliveryDetail.copy(
                            commentToCourierTextValue = msg.newValue,
                        ),
                )
            }

            is DeliveryDetailIntent.ApartmentChanged -> {
                copy(
                    deliveryDetail =
                        deliveryDetail.copy(
                            apartmentTextValue = msg.newValue,
                        ),
                )
            }

            is DeliveryDetailIntent.LoadingDetailScreen -> {
                // Loading status is a progress state while loading, null once regions arrive or
                // the failure window closes, and ErrorState when approval fails.
                copy(loadingStatus = StatusUiState.ProgressState())
            }

            is DeliveryDetailIntent.LoadingFailedWindowClosed -> {
                copy(loadingStatus = null)
            }

            is DeliveryDetailIntent.RegionsLoaded -> {
                copy(
                    allRegions = msg.list,
                    loadingStatus = null,
                )
            }

            // ApproveFailed carries no data, so it is matched as a single value rather than by
            // type.
            DeliveryDetailIntent.ApproveFailed -> {
                copy(loadingStatus = StatusUiState.ErrorState)
            }
        }
    }
}
