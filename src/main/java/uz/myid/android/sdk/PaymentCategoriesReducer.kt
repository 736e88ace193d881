/*
 * Computes the next PaymentsState for a message by returning a copy of the given state with some
 * fields replaced. Messages fall into groups that each touch their own fields: category loading
 * and filtering, on-spot payments with their recipients, location permission, GPS and location
 * lookup, banners, quick actions and scroll position. Any message that is not a listed
 * PaymentCategoriesMessage case returns the state unchanged.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.data.model.request.RequestPaymentCategoriesEmptyStateListItem
import uz.gallenex.feature.payments.data.model.request.RequestPaymentCategoriesFailedStateListItem
import uz.gallenex.feature.payments.data.model.request.RequestPaymentCategoriesLoadingStateListItem

internal class PaymentCategoriesReducer : Reducer<PaymentsState, Any> {

    /**
     * Because msg is typed Any, object cases match by equality and data cases by type, and
     * anything else reaches the final branch that returns this.
     */
    override fun reduce(state: PaymentsState, msg: Any): PaymentsState = with(state) {
        when (msg) {

            // Only the status item changes, so the category lists already held are kept.
            PaymentCategoriesMessage.Empty -> {
                copy(
                    requestPaymentCategoriesStateListItem = RequestPaymentCategoriesEmptyStateListItem,
                )
            }

            PaymentCategoriesMessage.Failed -> {
                copy(
                    requestPaymentCategoriesStateListItem = RequestPaymentCategoriesFailedStateListItem,
                )
            }

            // Loading clears the tag list and the full item list, but leaves
            // filteredCategoryListItems and selectedPaymentCategoryTag as they were until Loaded
            // replaces the filtered list.
            PaymentCategoriesMessage.Loading -> {
                copy(
                    paymentCategoryTagList = null,
                    paymentCategoryListItems = emptyList(),
                    requestPaymentCategoriesStateListItem = RequestPaymentCategoriesLoadingStateListItem,
                )
            }

            is PaymentCategoriesMessage.Loaded -> {
                // The full list and the filtered list are both set to msg.b, so a fresh load drops
                // any earlier filter result. Setting the status item to null removes it, and the
                // selected tag is not reset here.
                copy(
                    paymentCategoryTagList = msg.a,
                    paymentCategoryListItems = msg.b,
                    filteredCategoryListItems = msg.b,
                    requestPaymentCategoriesStateListItem = null,
                )
            }

            is PaymentCategoriesMessage.Selected -> {
                // Only the filtered list changes, and the full list is kept for later filtering.
                // The status item becomes the empty item only when msg.b is empty: a tag with zero
                // matches shows it, and a tag with three matches sets it to null.
                copy(
                    filteredCategoryListItems = msg.b,
                    selectedPaymentCategoryTag = msg.a,
                    requestPaymentCategoriesStateListItem = msg.b.takeIf { it.isEmpty() }
                        ?.let { RequestPaymentCategoriesEmptyStateListItem },
                )
            }

            is PaymentCategoriesMessage.ScrollPosition -> {
                copy(
                    lastVisibleItemPosition = msg.a,
                )
            }

            // Starting an on-spot load empties both the payment items and the recipients map, so
            // no earlier entries remain next to the loading state.
            PaymentCategoriesMessage.OnSpotLoading -> {
                copy(
                    onSpotPaymentListItems = emptyList(),
                    recipientsMap = emptyMap(),
                    onSpotPaymentsRequestState = PaymentsState.OnSpotPaymentsRequestState.LoadingRequestState,
                )
            }

            is PaymentCategoriesMessage.OnSpotLoaded -> {
                copy(
                    onSpotPaymentListItems = msg.a,
                    recipientsMap = msg.b,
                    onSpotPaymentsRequestState = PaymentsState.OnSpotPaymentsRequestState.SucceededRequestState,
                )
            }

            // A failure keeps whatever items and recipients are already held, which are empty if
            // OnSpotLoading came first.
            PaymentCategoriesMessage.OnSpotFailed -> {
                copy(
                    onSpotPaymentsRequestState = PaymentsState.OnSpotPaymentsRequestState.FailedRequestState,
                )
            }

            is PaymentCategoriesMessage.LocationPermission -> {
                copy(
                    locationPermissionGranted = msg.a
                )
            }

            is PaymentCategoriesMessage.GpsEnabled -> {
                copy(
                    gpsEnabled = msg.a
                )
            }

            is PaymentCategoriesMessage.Banners -> {
                copy(
                    bannerListItems = msg.a
                )
            }

            is PaymentCategoriesMessage.QuickActions -> {
                copy(
                    quickActionList = msg.a
                )
            }

            // A copy() with no arguments yields an equal state, so Reset changes no field.
            PaymentCategoriesMessage.Reset -> {
                copy()
            }

            PaymentCategoriesMessage.ClearBanners -> {
                copy(
                    bannerListItems = emptyList()
                )
            }

            // The three location messages only switch determineLocationState. The permission and
            // GPS flags are set by their own messages.
            PaymentCategoriesMessage.LocationLoading -> {
                copy(
                    determineLocationState = PaymentsState.DetermineLocationState.LoadingLocationState
                )
            }

            PaymentCategoriesMessage.LocationFailed -> {
                copy(
                    determineLocationState = PaymentsState.DetermineLocationState.FailedLocationState
                )
            }

            PaymentCategoriesMessage.LocationSucceeded -> {
                copy(
                    determineLocationState = PaymentsState.DetermineLocationState.SucceededLocationState
                )
            }

            else -> this
        }
    }
}
